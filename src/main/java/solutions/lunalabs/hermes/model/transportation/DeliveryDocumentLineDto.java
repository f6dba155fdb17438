/*
 * Holds one line of a delivery document: position, description, quantity and weight as BigDecimal,
 * a unit of measure, batch number, barcode and two flags.
 */
package solutions.lunalabs.hermes.model.transportation;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.pos.MerskaEnotaDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class DeliveryDocumentLineDto extends BaseDtoModel {

    private Integer position;
    private String description;
    private BigDecimal qty;
    /**
     * The unit is held twice, as a MerskaEnotaDto here and as plain text below, and nothing here
     * keeps the two in step.
     */
    private MerskaEnotaDto uom;
    private String unitOfMeasure;
    private String batchNo;
    private String barcode;
    private BigDecimal weight;
    /**
     * Primitive flags read false unless set.
     */
    private boolean tempMeasureReq;
    private boolean userChangesAllowed;
}
