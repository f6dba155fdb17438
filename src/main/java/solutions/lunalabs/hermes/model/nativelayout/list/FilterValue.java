/*
 * A chosen filter value: the filter and its id, plus a selection held as a GUID, a string, a
 * LocalDate, or a Long from/to pair. @EqualsAndHashCode covers all seven fields, including the
 * nested NativeFilter.
 */
package solutions.lunalabs.hermes.model.nativelayout.list;

import java.time.LocalDate;
import java.util.UUID;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class FilterValue {
    private NativeFilter nativeFilter;
    private Integer filterId;
    private UUID selectedValueGuid;
    private String selectedValue;
    private LocalDate selectedDate;
    private Long dateFrom;
    private Long dateTo;
}
