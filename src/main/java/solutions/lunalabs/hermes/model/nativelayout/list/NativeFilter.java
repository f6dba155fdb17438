package solutions.lunalabs.hermes.model.nativelayout.list;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import solutions.lunalabs.hermes.enums.NativeFieldType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.nativelayout.NativeSimpleDto;

/**
 * One filter of a native list layout. A literal name, when set, is shown instead of the translated
 * name label.
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
@ToString
public class NativeFilter extends BaseDtoModel {
    /**
     * callSuper = false makes equality look only at field type, names and options, not at base
     * model fields.
     */
    private NativeFieldType fieldType;
    private String name;
    private String nameLbl;
    private List<NativeSimpleDto> options;
}
