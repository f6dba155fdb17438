/*
 * Carries one ItemDeliveryNote or a list of them, plus WhMovement records and PageInfo, through
 * Lombok getters and setters.
 */
package solutions.lunalabs.blagajna.transport.stock;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.stock.ItemDeliveryNote;
import solutions.lunalabs.blagajna.model.stock.WhMovement;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Getter
@Setter
public class ItemDeliveryResponse {
  private List<ItemDeliveryNote> itemDeliveryNotes;
  private ItemDeliveryNote itemDeliveryNote;

  /**
   * Nothing initializes the fields, so any left unset stays null.
   */
  private List<WhMovement> whMovements;

  private PageInfo pageInfo;
}
