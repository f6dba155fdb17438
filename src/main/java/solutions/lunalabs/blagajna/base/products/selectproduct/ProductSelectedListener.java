package solutions.lunalabs.blagajna.base.products.selectproduct;

import solutions.lunalabs.blagajna.model.pos.Product;

/**
 * Specifies where is selected result to be passed
 */
public interface ProductSelectedListener {

    /**
     * To be called when product is selected
     * @param product - selected product
     */
    void selected(Product product);
}
