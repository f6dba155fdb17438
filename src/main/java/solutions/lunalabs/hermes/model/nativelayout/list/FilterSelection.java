package solutions.lunalabs.hermes.model.nativelayout.list;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * A filter of the layout together with the value picked for it; a null filter value means the
 * filter is not applied.
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class FilterSelection {
    /**
     * Lombok equals and hashCode use both fields, so selections compare by value.
     */
    private NativeFilter nativeFilter;
    private FilterValue filterValue;
}
