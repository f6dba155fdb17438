/*
 * Reduced link between a customer and a company: the company id and name plus the customer's name
 * and mail, without the two permission flags of the full form.
 */
package solutions.lunalabs.hermes.model.customer.simpledto;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class CustomerCompanyConnectionSimpleDto extends BaseDtoModel {

    private UUID companyId;
    private String companyName;
    private String customerName;
    private String customerMail;
}
