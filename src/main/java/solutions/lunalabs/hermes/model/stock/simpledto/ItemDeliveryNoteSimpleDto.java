/*
 * Reduced item delivery note with the supplier and warehouse turned into strings and a summary
 * amount added.
 */
package solutions.lunalabs.hermes.model.stock.simpledto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.ItemDeliverySource;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ItemDeliveryNoteSimpleDto extends BaseDtoModel {

    private String inputDocument;
    private Long deliveryDate;
    private String comment;
    private ItemDeliverySource source;
    private String supplierString;
    private String warehouseString;
    /**
     * A BigDecimal set by whoever builds the object; nothing here computes it from the note's
     * items.
     */
    private BigDecimal summary;
}
