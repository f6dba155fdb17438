/*
 * One instance record: domain, display and admin data, country and an active flag, as a mutable
 * Lombok bean whose all-args constructor takes these twelve fields in declared order.
 */
package solutions.lunalabs.hermes.model.base;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.Country;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class InstanceDto extends BaseDtoModel {

    private String domain;
    private String password;
    private String logoBase64;
    private String readableName;
    private String unsubscribeMail;
    private String adminUsername;
    private String adminPassword;
    private String supervisorFirstName;
    private String supervisorLastName;
    private String registrationKeyId;
    private Country country;
    /**
     * Boxed, so null is possible besides true and false; the getter is getActive.
     */
    private Boolean active;
}
