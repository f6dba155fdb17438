/*
 * Records one registration form state transition and who caused it: a caller type, an optional
 * user summary and a caller name. The form is referenced only by identifier.
 */
package solutions.lunalabs.hermes.model.customer.registrationform;

import java.util.UUID;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.enums.CallerType;
import solutions.lunalabs.hermes.enums.RegistrationFormState;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;

@Getter
@Setter
@NoArgsConstructor
public class RegistrationFormStateChangeLogDto extends BaseDtoModel {

    private UUID registrationFormId;
    private CallerType callerType;
    private UserSimpleDto user;
    private String callerName;
    /**
     * Both states are nullable references.
     */
    private RegistrationFormState fromState;
    private RegistrationFormState toState;

}
