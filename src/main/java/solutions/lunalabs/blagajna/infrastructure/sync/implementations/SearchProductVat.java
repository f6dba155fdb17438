/*
 * Code-list search for product VAT entries: it selects the PRODUCT_VAT list type, and the
 * no-argument form asks SearchCodeLists for active entries only, with no search text or page info.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.pos.ProductVatDto;

public class SearchProductVat extends SearchCodeLists<ProductVatDto> {
    public SearchProductVat() {
        super(null, null, true);
    }

    public SearchProductVat(String search, Boolean onlyActive) {
        super(search, null, onlyActive);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.PRODUCT_VAT;
    }
}
