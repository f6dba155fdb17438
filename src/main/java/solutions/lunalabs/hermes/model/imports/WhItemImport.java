package solutions.lunalabs.hermes.model.imports;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * One row of a warehouse item import sheet; providedSeq is the row number given in the sheet.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class WhItemImport {

    private Long providedSeq;
    private String cipher;
    private String ean;
    private String name;
    private String description;
    private String merskaEnota;
    private BigDecimal height;
    private BigDecimal width;
    private BigDecimal depth;
    private BigDecimal weight;
    private BigDecimal quantity;
    /**
     * createProduct is primitive, so a row that never sets it reads false.
     */
    private boolean createProduct;
    private String currency;
    /**
     * netPrice and vat are BigDecimal, which keeps decimal amounts exact. currency is free text.
     */
    private BigDecimal netPrice;
    private BigDecimal vat;
}
