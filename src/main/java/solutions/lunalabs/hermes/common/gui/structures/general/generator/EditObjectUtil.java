/*
 * Reads attribute values from a FieldDescription annotation by name through reflection and turns
 * them into typed settings for generated edit forms, each with its own fallback. Every public
 * reader goes through getObject, which returns null both when no annotation is present and when
 * the annotation type declares no attribute of that name, so each fallback covers both cases. The
 * label readers pass annotation text through Lbl.forKey, and the view-handler reader maps the
 * NO_OVERRIDE constant to null.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.generator;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.enums.ProductFinancialType;
import solutions.lunalabs.hermes.generator.ActualFieldViewHandler;
import solutions.lunalabs.hermes.generator.FieldDescription;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditObjectUtil {

    /**
     * Scans the methods declared by the annotation's own type, which are its attributes, and
     * invokes the first one with the requested name on fs; a null fs or an unknown name yields
     * null.
     */
    private static Object getObject(FieldDescription fs, String methodName) throws InvocationTargetException, IllegalAccessException {
        if (fs != null) {
            Class<? extends Annotation> type = fs.annotationType();

            for (Method method : type.getDeclaredMethods()) {
                if (method != null && methodName.equals(method.getName())) {
                    return method.invoke(fs);
                }
            }
        }
        return null;
    }

    public static String defaultValue(FieldDescription fs) throws InvocationTargetException, IllegalAccessException {
        Object o = getObject(fs, "predefinedValue");
        if (o != null) {
            return (String) o;
        }
        return null;
    }

    public static int getSortIndex(FieldDescription fs) throws InvocationTargetException, IllegalAccessException {
        Object o = getObject(fs, "sortIndex");
        if (o != null) {
            // The cast unboxes an Integer, so an attribute of this name holding another type would
            // throw ClassCastException here rather than fall back to 0.
            return (int) o;
        }
        return 0;
    }

    public static boolean isLongText(FieldDescription fs) throws InvocationTargetException, IllegalAccessException {
        Object o = getObject(fs, "longText");
        if (o != null) {
            return (boolean) o;
        }
        return false;
    }

    public static boolean isMandatory(FieldDescription fs) throws InvocationTargetException, IllegalAccessException {
        Object o = getObject(fs, "mandatory");
        if (o != null) {
            return (boolean) o;
        }
        return false;
    }

    public static int getMaxLength(FieldDescription fs) throws InvocationTargetException, IllegalAccessException {
        Object o = getObject(fs, "maxLength");
        if (o != null) {
            return (int) o;
        }
        // Without an annotation or a maxLength attribute, the limit is 255 characters.
        return 255;
    }

    public static boolean isEditable(FieldDescription fs) throws InvocationTargetException, IllegalAccessException {
        Object o = getObject(fs, "editable");
        if (o != null) {
            return (boolean) o;
        }
        // Fields count as editable unless the annotation says otherwise; this is the only boolean
        // reader here whose fallback is true.
        return true;
    }

    public static boolean isIgnored(FieldDescription fs) throws InvocationTargetException, IllegalAccessException {
        Object o = getObject(fs, "ignored");
        if (o != null) {
            return (boolean) o;
        }
        return false;
    }

    /**
     * Only the annotation's label is looked up through Lbl.forKey; defaultReturn comes back
     * exactly as given, so passing a field name such as "price" yields the raw "price".
     */
    public static String getLabelFromAnnotationOrDefaultValue(FieldDescription fs, String defaultReturn) throws InvocationTargetException, IllegalAccessException {
        String labelFromAnnotation = getLabelFromAnnotation(fs);
        if (StringUtils.notEmpty(labelFromAnnotation)) {
            return Lbl.forKey(labelFromAnnotation);
        }
        return defaultReturn;
    }

    public static String getEditLabelFromAnnotationOrDefaultLabel(FieldDescription fs, String defaultLabel) throws InvocationTargetException, IllegalAccessException {
        Object o = getObject(fs, "editLabel");
        if (o != null && StringUtils.notEmpty((String) o)) {
            return Lbl.forKey((String) o);
        }
        // Unlike getLabelFromAnnotationOrDefaultValue, the fallback is also treated as a label key
        // and translated.
        return Lbl.forKey(defaultLabel);
    }

    public static String getLabelFromAnnotationOrDefaultLabel(FieldDescription fs, String defaultLabel) throws InvocationTargetException, IllegalAccessException {
        String labelFromAnnotation = getLabelFromAnnotation(fs);
        if (StringUtils.notEmpty(labelFromAnnotation)) {
            return Lbl.forKey(labelFromAnnotation);
        }
        return Lbl.forKey(defaultLabel);
    }

    public static String getLabelFromAnnotation(FieldDescription fs) throws InvocationTargetException, IllegalAccessException {
        // The label lives in the annotation's value attribute.
        Object o = getObject(fs, "value");
        if (o != null) {
            return (String) o;
        }
        return null;
    }

    public static ProductFinancialType productFinancialTypeDefault(FieldDescription fs) throws InvocationTargetException, IllegalAccessException {
        Object o = getObject(fs, "productFinancialType");
        if (o != null) {
            return (ProductFinancialType) o;
        }
        return null;
    }

    /**
     * Returns null when the attribute is missing, holds another type, or is the NO_OVERRIDE
     * marker, so callers only ever receive a handler that was actually chosen.
     */
    public static ActualFieldViewHandler getFieldViewHandler(FieldDescription fs) throws InvocationTargetException, IllegalAccessException {
        Object o = getObject(fs, "fieldViewHandler");
        if (o instanceof ActualFieldViewHandler) {
            ActualFieldViewHandler handler = (ActualFieldViewHandler) o;
            if (handler == ActualFieldViewHandler.NO_OVERRIDE) {
                return null;
            }
            return handler;
        }
        return null;
    }

}
