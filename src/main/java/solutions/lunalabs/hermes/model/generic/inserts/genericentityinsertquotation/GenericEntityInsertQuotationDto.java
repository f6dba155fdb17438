/*
 * Settings for creating a quotation from a generic row: the naming cells, a rule for the customer,
 * a rule plus a static BigDecimal value for quantity, and another such pair for price. It also
 * holds the unitOfMeasure and a VAT value. Quantity and price each have both a rule field and a
 * static field, and nothing in this class decides between them.
 */
package solutions.lunalabs.hermes.model.generic.inserts.genericentityinsertquotation;

import java.math.BigDecimal;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.generic.inserts.InsertInstructionNamingDto;
import solutions.lunalabs.hermes.model.generic.inserts.InsertInstructionRuleDto;
import solutions.lunalabs.hermes.model.pos.MerskaEnotaDto;
import solutions.lunalabs.hermes.model.pos.ProductVatDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class GenericEntityInsertQuotationDto extends BaseDtoModel {

    private List<InsertInstructionNamingDto> nameCells;
    private InsertInstructionRuleDto customerRule;
    private InsertInstructionRuleDto quantityRule;
    private BigDecimal quantityStaticValue;
    private InsertInstructionRuleDto priceRule;
    private BigDecimal priceStaticValue;
    private MerskaEnotaDto unitOfMeasure;
    private ProductVatDto vatValue;
}
