/*
 * Groups ItemReleaseNote data, WhMovement records, WSOAvailableMaterial entries and two
 * WorkSubOrder lists with PageInfo. Lombok generates only getters and setters, so the class keeps
 * Object's equals and toString.
 */
package solutions.lunalabs.blagajna.transport.stock;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.project.workorder.WSOAvailableMaterial;
import solutions.lunalabs.blagajna.model.project.workorder.WorkSubOrder;
import solutions.lunalabs.blagajna.model.stock.ItemReleaseNote;
import solutions.lunalabs.blagajna.model.stock.WhMovement;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Getter
@Setter
public class ItemReleaseResponse {
  private List<ItemReleaseNote> itemReleaseNotes;
  private ItemReleaseNote itemReleaseNote;

  private List<WhMovement> whMovements;
  private List<WSOAvailableMaterial> availableMaterials;

  /**
   * Two independent WorkSubOrder lists, told apart only by field name.
   */
  private List<WorkSubOrder> queuedWorkSubOrders;
  private List<WorkSubOrder> workSubOrders;

  private PageInfo pageInfo;
}
