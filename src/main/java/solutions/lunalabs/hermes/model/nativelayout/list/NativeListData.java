/*
 * Holds one page of list rows together with the paging details that describe which page was
 * returned.
 */
package solutions.lunalabs.hermes.model.nativelayout.list;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import solutions.lunalabs.hermes.model.base.PageInfo;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class NativeListData {
    private List<NativeListRow> rows;
    private PageInfo pageInfo;
}
