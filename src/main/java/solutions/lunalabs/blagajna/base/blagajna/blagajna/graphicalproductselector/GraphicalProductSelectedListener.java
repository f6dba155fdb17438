/*
 * Callback for the product picker: reports a chosen product, or that products were edited.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.graphicalproductselector;

import solutions.lunalabs.hermes.model.pos.ProductDto;

public interface GraphicalProductSelectedListener {
    void productSelected(ProductDto productDto);
    void productEdited();
    }
