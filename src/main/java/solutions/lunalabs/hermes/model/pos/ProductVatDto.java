/*
 * One VAT setting as its own record: a rate as a BigDecimal, its VatRateType and an active flag.
 */
package solutions.lunalabs.hermes.model.pos;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.VatRateType;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ProductVatDto extends BaseDtoModel {

    private BigDecimal vat;
    private VatRateType vatRateType;
    private Boolean active;
}
