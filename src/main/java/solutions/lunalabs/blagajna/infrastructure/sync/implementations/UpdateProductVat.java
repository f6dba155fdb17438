/*
 * Updates a product VAT entry through UpdateCodeListItem, which receives the item, while
 * getCodeListType selects PRODUCT_VAT.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.pos.ProductVatDto;

public class UpdateProductVat extends UpdateCodeListItem<ProductVatDto> {
    public UpdateProductVat(ProductVatDto item) {
        super(item);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.PRODUCT_VAT;
    }
}
