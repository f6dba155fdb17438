/*
 * A registration key with a tax code and a domain, valid until a Long time, plus the supervisor's
 * first and last name.
 */
package solutions.lunalabs.hermes.model.customer;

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
public class RegistrationKeyDto extends BaseDtoModel {

    private String key;
    private String taxCode;
    private String domain;
    private Long validUntil;
    private String supervisorFirstName;
    private String supervisorLastName;
}
