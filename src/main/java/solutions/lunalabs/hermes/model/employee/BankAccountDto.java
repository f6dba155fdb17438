/*
 * Adds no fields, so it holds only what BankAccountInfoDto holds; Lombok supplies accessors and a
 * builder whose toBuilder copies an instance.
 */
package solutions.lunalabs.hermes.model.employee;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.common.BankAccountInfoDto;

@Getter
@Setter
@NoArgsConstructor
@SuperBuilder(toBuilder = true)
public class BankAccountDto extends BankAccountInfoDto {

}
