package solutions.lunalabs.hermes.model.nativelayout.list;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import solutions.lunalabs.hermes.enums.CustomFieldType;
import solutions.lunalabs.hermes.enums.NativeField;
import solutions.lunalabs.hermes.enums.NativeFieldType;
import solutions.lunalabs.hermes.model.BaseDtoModel;

/**
 * One column of a native list layout. An actual label, when set, is shown instead of the translated
 * label key.
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
@ToString
public class NativeColumn extends BaseDtoModel {
    /**
     * callSuper = false makes equals and hashCode ignore base model fields, so only the column's
     * own fields decide equality.
     */
    private NativeField nativeField;
    private NativeFieldType fieldType;
    private CustomFieldType customFieldType;
    private String labelKey;
    private String actualLabel;
    private Integer position;
    private Double preferredWidth;
    /**
     * The boolean flags are primitive and default to false when unset.
     */
    private boolean sortable;
    private boolean displayList;
    private boolean displaySelect;
    private boolean useForDefaultSort;
}
