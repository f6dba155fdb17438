/*
 * Groups a stock record with the text field that holds a quantity for it.
 */
package solutions.lunalabs.blagajna.base.stock.itemreleases.edititemrelease;

import com.jfoenix.controls.JFXTextField;

import solutions.lunalabs.blagajna.model.stock.Stock;

public class ItemReleaseHolder {

    private Stock stock;
    private JFXTextField quantity;

}
