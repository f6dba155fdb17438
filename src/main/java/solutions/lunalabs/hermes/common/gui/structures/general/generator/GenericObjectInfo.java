/*
 * Captures one reflected field of a target object together with the edit settings read once from
 * its FieldDescription annotation, and reads or writes that field's value through reflection. The
 * view node is the only mutable state, set once the form input for the field is built.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.generator;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

import javafx.scene.Node;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.generator.ActualFieldViewHandler;
import solutions.lunalabs.hermes.generator.FieldDescription;

@Getter
@Setter
@AllArgsConstructor
public class GenericObjectInfo {
    /**
     * Null when the field carries no FieldDescription; the settings below then take
     * EditObjectUtil's fallbacks.
     */
    private final FieldDescription fieldDescription;
    private final String fieldLabel;
    private final boolean mandatory;
    private final boolean editable;
    private final boolean ignored;
    private final boolean longText;
    private final boolean insertDefaults;
    private final int sortIndex;
    private final int maxLength;
    private final String defaultValue;
    private final Field field;
    private final Object object;
    private final ActualFieldViewHandler fieldViewHandler;
    /**
     * Lombok generates a setter only for this non-final field.
     */
    private Node view;

    /**
     * The field must already be accessible for getValue and setValue to work on private fields.
     * Without an annotation the label is the raw field name, maxLength is 255, editable is true,
     * sortIndex is 0 and the other flags are false.
     */
    public GenericObjectInfo(Field field, Object object, boolean insertDefaults) throws InvocationTargetException, IllegalAccessException {
        this.field = field;
        fieldDescription = field.getAnnotation(FieldDescription.class);
        this.object = object;
        this.insertDefaults = insertDefaults;

        fieldLabel = EditObjectUtil.getLabelFromAnnotationOrDefaultValue(fieldDescription, field.getName());
        mandatory = EditObjectUtil.isMandatory(fieldDescription);
        editable = EditObjectUtil.isEditable(fieldDescription);
        ignored = EditObjectUtil.isIgnored(fieldDescription);
        longText = EditObjectUtil.isLongText(fieldDescription);
        sortIndex = EditObjectUtil.getSortIndex(fieldDescription);
        maxLength = EditObjectUtil.getMaxLength(fieldDescription);
        fieldViewHandler = EditObjectUtil.getFieldViewHandler(fieldDescription);
        defaultValue = EditObjectUtil.defaultValue(fieldDescription);
    }

    public Object getValue() {
        try {
            return field.get(object);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The class argument only fixes the return type; the cast itself is unchecked.
     */
    public <T> T getValue(Class<T> clazz) {
        Object o = getValue();
        if (o == null) {
            return null;
        }
        return (T) o;
    }

    public void setValue(Object value) {
        try {
            field.set(object, value);
        } catch (Exception e) {
            // Unlike reads, write failures propagate, with the field label in the message.
            throw new RuntimeException("Impossible to set the value for that object: " + fieldLabel, e);
        }
    }

}
