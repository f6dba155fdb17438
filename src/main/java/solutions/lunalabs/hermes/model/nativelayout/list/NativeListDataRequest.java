/*
 * Carries the criteria for fetching list rows: a native type, a requested page, search text and
 * selected filters.
 */
package solutions.lunalabs.hermes.model.nativelayout.list;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import solutions.lunalabs.hermes.enums.NativeType;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class NativeListDataRequest {
    private NativeType nativeType;
    private PageInfo pageInfo;
    private String searchString;
    private List<FilterSelection> filters;
    /**
     * Field and direction to sort by; see NativeSortInfo.
     */
    private NativeSortInfo sortInfo;
}
