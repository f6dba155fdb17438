/*
 * Describes a list layout as filters, columns and a list of ids, plus two row flags.
 */
package solutions.lunalabs.hermes.model.nativelayout.list;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import solutions.lunalabs.hermes.abstraction.INativeLayout;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class NativeListLayout implements INativeLayout {
    private List<NativeFilter> filters;
    private List<NativeColumn> columns;
    private List<String> rcIds;
    /**
     * Both flags are primitive booleans, so they default to false when unset and rows stay neither
     * editable nor addable.
     */
    private boolean editableRows; // rows are editable
    private boolean addableRows; // Rows are addable

}
