/*
 * Names the field to sort by and whether to sort ascending, which defaults to false when unset.
 */
package solutions.lunalabs.hermes.model.nativelayout.list;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import solutions.lunalabs.hermes.enums.NativeField;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class NativeSortInfo {
    private NativeField nativeField;
    private boolean ascending;
}
