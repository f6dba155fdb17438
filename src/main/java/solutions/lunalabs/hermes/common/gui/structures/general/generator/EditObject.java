/*
 * Builds an edit view for one BaseDtoModel object: a FieldsView that creates its input fields and
 * a ViewTitle whose label comes from the class's FieldDescription annotation, with "editUC" used
 * as the default. validate collects every field view that implements Validator and succeeds only
 * if none of them fails.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.generator;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.layout.StackPane;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.structures.general.generator.fields.FieldsView;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.generator.FieldDescription;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Slf4j
public class EditObject<T extends BaseDtoModel> extends StackPane implements Validator {
    @Getter
    private FieldsView<T> editingFields;
    @Getter
    private ViewTitle title;

    public EditObject(Class<T> clazz, T object, boolean insertDefaults) {
        this(clazz, object, insertDefaults, null);
    }

    /**
     * The caller's handler is passed to FieldsView for field types it has no built-in view for.
     * Any exception is only logged, so editingFields or title can stay null.
     */
    public EditObject(Class<T> clazz, T object, boolean insertDefaults, Function<GenericFieldHolder, Node> unknownTypeHandler) {
        try {
            this.editingFields = new FieldsView<>(clazz, object, insertDefaults, unknownTypeHandler);
            this.title = new ViewTitle();

            FieldDescription fdesc = clazz.getAnnotation(FieldDescription.class);

            this.title.setLabel(EditObjectUtil.getEditLabelFromAnnotationOrDefaultLabel(fdesc, "editUC"));
        } catch (Exception e) {
            log.error(e.getLocalizedMessage(), e);
        }
    }


    public GenericFields getGenericFields() {
        return editingFields.getGenericFields();
    }

    /**
     * Keeps only the field views that implement Validator, such as DateRangeFilter; other fields
     * are never checked.
     */
    public List<Validator> getInputs() {
        return editingFields.getGenericFields().getFields().stream().filter(goi -> {
            return goi.getView() instanceof Validator;
        }).map(goi -> (Validator) goi.getView()).collect(Collectors.toList());
    }

    /**
     * Filtering and then counting runs validate on every input rather than stopping at the first
     * failure, so each input updates its own error marking; with no inputs the count is 0 and the
     * result is true.
     */
    @Override
    public boolean validate() {
        return getInputs().stream().filter(v -> !v.validate()).count() == 0;
    }
}
