/*
 * Annotation kept at runtime so reflection can read it, placed on types or fields to attach
 * display and editing metadata. Every element has a default, so a bare @FieldDescription is valid.
 */
package solutions.lunalabs.hermes.generator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import solutions.lunalabs.hermes.enums.ProductFinancialType;

@Target({ ElementType.TYPE, ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldDescription {

	// Shared string constants; as members of an annotation they are implicitly public, static and
	// final.
	String DEFAULT_CURRENT_DATE = "currentDate";
	String BOOLEAN_TRUE = "true";
	String BOOLEAN_FALSE = "false";

	String value() default "";

	String editLabel() default "";

	String predefinedValue() default "";

	boolean mandatory() default false;

	boolean longText() default false;

	int sortIndex() default 0;

	boolean editable() default true;

	// Defaults to -1, which lies outside the range of real lengths.
	int maxLength() default -1;

	ActualFieldViewHandler fieldViewHandler() default ActualFieldViewHandler.NO_OVERRIDE;

	ProductFinancialType productFinancialType() default ProductFinancialType.SERVICE;

	boolean ignored() default false;
}
