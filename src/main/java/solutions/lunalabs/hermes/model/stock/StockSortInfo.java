package solutions.lunalabs.hermes.model.stock;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Sort order of a list request: the fields to sort by and the direction.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class StockSortInfo {
    /**
     * One ascending flag applies to every listed field; no field can sort the other way.
     */
    private List<Field> fields;
    private boolean ascending;

    public enum Field {
        QUANTITY,
        WAREHOUSE_ITEM_CIPHER,
        WAREHOUSE_ITEM_DESCRIPTION,
        WAREHOUSE_ITEM_DISPLAYED_NAME,
        WAREHOUSE_ITEM_EAN,
        WAREHOUSE_ITEM_MEASURING_UNIT,
        WAREHOUSE_ITEM_NAME
    }
}
