/*
 * A horizontal row, loaded from offeritemnode.fxml, that shows one offer item's name and quantity.
 * setOfferItemDto keeps the DTO for the getter and fills both labels, and setInputWidth gives the
 * same width to both.
 */
package solutions.lunalabs.blagajna.base.offers.offerstoprojects.editoffertoproject.offeritemnode;

import javafx.fxml.FXML;
import javafx.scene.layout.HBox;

import lombok.Getter;

import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.offer.OfferItemDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;

public class OfferItemNode extends HBox {

  @FXML private LabelDisplay displayedName;

  @FXML private LabelDisplay quantity;

  @Getter private OfferItemDto dto;

  public OfferItemNode() {
    LFXMLLoader.loadRoot("offeritemnode.fxml", this);
  }

  /**
   * dto must be non-null, because its fields are read right away; the quantity is shown through
   * DecimalUtil's BigDecimal formatting.
   */
  public void setOfferItemDto(OfferItemDto dto) {
    this.dto = dto;
    displayedName.setText(dto.getDisplayedName());
    quantity.setText(DecimalUtil.formatBigDecimal(dto.getQuantity()));
  }

  public void setInputWidth(double width) {
    displayedName.setInputWidth(width);
    quantity.setInputWidth(width);
  }
}
