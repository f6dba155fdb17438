/*
 * The same shape for generic groups: one AnyGroup, a list of them, PartOfGroup entries and paging
 * info, exposed only through Lombok getters and setters.
 */
package solutions.lunalabs.blagajna.transport.group;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.groups.AnyGroup;
import solutions.lunalabs.blagajna.model.groups.PartOfGroup;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Setter @Getter
public class GroupResponse {
  private AnyGroup anyGroup;
  private List<AnyGroup> anyGroups;
  private List<PartOfGroup> partOfGroups;
  private PageInfo pageInfo;
}
