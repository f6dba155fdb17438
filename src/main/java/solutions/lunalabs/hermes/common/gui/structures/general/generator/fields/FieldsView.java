/*
 * Builds a vertical form for one object: every field declared directly by the given class becomes
 * a GenericObjectInfo, then each field gets an input node appended in sortIndex order. All infos
 * are created before any input, so the caller's unknownTypeHandler receives a holder whose field
 * set is already complete and can consult other fields. The handler gets the first chance at every
 * field; otherwise ignored fields are skipped and the rest get a built-in input chosen by exact
 * field type. In strict mode a build failure is rethrown; otherwise it is only logged and the form
 * keeps the inputs added so far.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.generator.fields;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.function.Function;

import javafx.scene.Node;
import javafx.scene.layout.VBox;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.generator.EditObjectInputs;
import solutions.lunalabs.hermes.common.gui.structures.general.generator.EditObjectUtil;
import solutions.lunalabs.hermes.common.gui.structures.general.generator.GenericFieldHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.generator.GenericFields;
import solutions.lunalabs.hermes.common.gui.structures.general.generator.GenericObjectInfo;
import solutions.lunalabs.hermes.enums.DeliveryDocumentStatus;
import solutions.lunalabs.hermes.enums.POIType;
import solutions.lunalabs.hermes.enums.PlannedRouteStatus;
import solutions.lunalabs.hermes.enums.ProductFinancialType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.scheduler.PlaceDto;

@Slf4j
public class FieldsView<T extends BaseDtoModel> extends VBox {

    /**
     * Shared with every handler call through GenericFieldHolder.
     */
    @Getter
    private final GenericFields genericFields;

    public void addNode(Node node) {
        getChildren().add(node);
    }

    /**
     * The index counts existing children, which after construction follow field sort order.
     */
    public void addNode(int index, Node node) {
        getChildren().add(index, node);
    }

    public FieldsView(Class<T> clazz, T object, boolean insertDefaults, Function<GenericFieldHolder, Node> unknownTypeHandler) {
        // Non-strict, so build errors are logged and swallowed.
        this(clazz, object, insertDefaults, unknownTypeHandler, false);
    }

    public FieldsView(Class<T> clazz, T object, boolean insertDefaults, Function<GenericFieldHolder, Node> unknownTypeHandler, boolean strict) {
        // Loads the layout with this VBox as its root before any field input is appended.
        LFXMLLoader.loadRoot("FieldsView.fxml", this);

        genericFields = new GenericFields();
        try {
            // getDeclaredFields includes private fields but not inherited ones, so fields declared
            // only in superclasses of clazz get no inputs.
            Field[] declaredFields = clazz.getDeclaredFields();
            for (Field field : declaredFields) {
                // Needed because GenericObjectInfo later reads and writes the field through
                // reflection, including private fields.
                field.setAccessible(true);
                // Each add re-sorts, so after this loop the list is in sortIndex order rather than
                // declaration order.
                genericFields.add(new GenericObjectInfo(field, object, insertDefaults));
            }

            for (GenericObjectInfo info : genericFields.getFields()) {
                GenericFieldHolder holder = new GenericFieldHolder(genericFields, info);
                // The handler runs before the ignored check, so it can still supply an input for
                // an ignored field; returning null falls through to the built-in handling.
                if (unknownTypeHandler != null) {
                    Node input = unknownTypeHandler.apply(holder);
                    if (input != null) {
                        info.setView(input);
                        getChildren().add(input);
                        continue;
                    }
                }

                if (info.isIgnored()) {
                    continue;
                }

                // Fields of unsupported types get no input
                Node input = createNodeIfPossible(info);
                if (input != null) {
                    info.setView(input);
                    getChildren().add(input);
                }
            }

            log.debug("Declared fields: {}", (Object[]) declaredFields);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage(), e);
            if (strict) {
                throw new IllegalStateException("Error while loading fields", e);
            }
        }
    }

    /**
     * Types are compared with ==, so only these exact classes match; primitive int, long or
     * boolean fields and subclasses of the listed DTOs get no input. The enum and DTO selectors
     * receive the annotation's predefinedValue string as their default, except
     * ProductFinancialType, which receives the annotation's productFinancialType value.
     */
    private Node createNodeIfPossible(GenericObjectInfo info) throws ParseException, InvocationTargetException, IllegalAccessException {
        if (info.getField().getType() == String.class) {
            return EditObjectInputs.getStringInput(info);
        }

        if (info.getField().getType() == BigDecimal.class) {
            return EditObjectInputs.getBigDecimalInput(info);
        }

        if (info.getField().getType() == Integer.class) {
            return EditObjectInputs.getIntegerInput(info);
        }

        if (info.getField().getType() == Long.class) {
            return EditObjectInputs.getLongInput(info);
        }

        if (info.getField().getType() == Boolean.class) {
            return EditObjectInputs.getBooleanInput(info);
        }

        if (info.getField().getType() == LocalDate.class) {
            return EditObjectInputs.getLocalDateInput(info);
        }

        if (info.getField().getType() == LocalDateTime.class) {
            return EditObjectInputs.getLocalDateTimeInput(info);
        }

        if (info.getField().getType() == LocalTime.class) {
            return EditObjectInputs.getLocalTimeInput(info);
        }

        if (info.getField().getType() == PlannedRouteStatus.class) {
            return EditObjectInputs.setupPlannedRouteStatus(info, EditObjectUtil.defaultValue(info.getFieldDescription()));
        }

        if (info.getField().getType() == ProductFinancialType.class) {
            return EditObjectInputs.setupProductFinancialTypes(info, EditObjectUtil.productFinancialTypeDefault(info.getFieldDescription()));
        }

        if (info.getField().getType() == POIType.class) {
            return EditObjectInputs.setupPoiTypes(info, EditObjectUtil.defaultValue(info.getFieldDescription()));
        }

        if (info.getField().getType() == DeliveryDocumentStatus.class) {
            return EditObjectInputs.setupDeliveryDocumentStatus(info, EditObjectUtil.defaultValue(info.getFieldDescription()));
        }

        if (info.getField().getType() == UserSimpleDto.class) {
            return EditObjectInputs.setupUserSelection(info, EditObjectUtil.defaultValue(info.getFieldDescription()));
        }

        if (info.getField().getType() == PlaceDto.class) {
            return EditObjectInputs.setupPlaceSelection(info, EditObjectUtil.defaultValue(info.getFieldDescription()));
        }

        if (!"guid".equals(info.getField().getName()) && !"version".equals(info.getField().getName()) &&
            !"createdAt".equals(info.getField().getName()) && "updatedAt".equals(info.getField().getName())) {
        }

        return null;
    }

}
