/*
 * Contract for bill row views bound to a BillItemHolder, which they redraw through
 * repopulateFields. The unit and VAT setters default to no-ops, so rows without such choices need
 * not implement them.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.rows;

import java.util.List;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.BillItemHolder;
import solutions.lunalabs.hermes.model.pos.MerskaEnotaDto;
import solutions.lunalabs.hermes.model.pos.ProductVatDto;

public interface TransactionRowItem {

    /**
     * Refreshes the row's fields from the backing bill item holder.
     */
    void repopulateFields();

    void setBillItemHolder(BillItemHolder billItemHolder);

    BillItemHolder getBillItemHolder();

    default void setAvailableUnitsOfMeasure(List<MerskaEnotaDto> unitsOfMeasure) {

    }

    default void setAvailableVats(List<ProductVatDto> productVats) {

    }

}
