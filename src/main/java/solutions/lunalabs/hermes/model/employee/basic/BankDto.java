/*
 * Describes a bank on top of AddressDto's fields: its name, BIC, VAT id and active flag; it can be
 * passed wherever IBank is expected.
 */
package solutions.lunalabs.hermes.model.employee.basic;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.IBank;
import solutions.lunalabs.hermes.model.common.AddressDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class BankDto extends AddressDto implements IBank {

    private String name;
    private String bic;
    private String vatId;
    private Boolean active;
}
