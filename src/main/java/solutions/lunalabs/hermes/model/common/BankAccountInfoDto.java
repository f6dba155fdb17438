/*
 * Holds one bank account entry: a BankDto, an IBAN string, an active flag and a BankAccountStatus.
 * active and the status are separate fields, and nothing here keeps them consistent.
 */
package solutions.lunalabs.hermes.model.common;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.BankAccountStatus;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.employee.basic.BankDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class BankAccountInfoDto extends BaseDtoModel {

    private BankDto bank;
    private String iban;
    private Boolean active;
    private BankAccountStatus bankAccountStatus;
}
