/*
 * Holds one row of the product collections table: the collection data, the row's edit button and a
 * selection checkbox, with Lombok-generated accessors.
 */
package solutions.lunalabs.blagajna.base.stock.productcollections;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.stock.ProductCollectionDto;

@Getter
@Setter
public class ProductCollectionHolder {

   private JFXButton bttn;
   private JFXCheckBox selected;
   private ProductCollectionDto productCollection;
}
