/*
 * Holds one planned-resource row. It keeps the planned-resource DTO, its product or warehouse
 * item, and the custom name and details. It also keeps the JavaFX controls bound to that row and
 * the unit of measure. Lombok generates every getter and setter, and the class has no logic.
 */
package solutions.lunalabs.blagajna.base.projects.worksuborders.editworksuborder;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;
import com.jfoenix.controls.JFXTextField;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.pos.simpledto.ProductSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WSOPlannedResourceSimpleDto;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;

@Getter
@Setter
public class WSOPlannedResourceHolder {
  private WSOPlannedResourceSimpleDto wsoPlannedResource;
  private ProductSimpleDto product;
  private WarehouseItemDto warehouseItem;
  // Custom resource specific fields
  private String customResourceName;
  private String customResourceDetails;

  private JFXButton bttn;
  private JFXCheckBox selected;
  private JFXTextField quantity;
  /**
   * Unlike quantity and hours, the unit of measure is held as plain text rather than as an
   * editable control.
   */
  private String unitOfMeasure;
  private JFXTextField hours;
  private JFXButton remove;
}
