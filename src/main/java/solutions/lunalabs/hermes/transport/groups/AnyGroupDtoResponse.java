/*
 * Mutable result bean with one group, group lists and paging data; Lombok generates accessors,
 * equality, toString and the no-argument constructor.
 */
package solutions.lunalabs.hermes.transport.groups;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.groups.AnyGroupDto;
import solutions.lunalabs.hermes.model.groups.PartOfGroupDto;

@NoArgsConstructor
@Data
public class AnyGroupDtoResponse {
    private AnyGroupDto anyGroup;
    /**
     * With no initializer, it stays null until set.
     */
    private List<AnyGroupDto> anyGroups;
    private List<PartOfGroupDto> partOfGroups;
    private PageInfo pageInfo;
}
