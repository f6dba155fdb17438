/*
 * Holds one registration form submission: the applicant's name and contact data plus inherited
 * address fields, its state and submission method, answers to extra fields, and the form type
 * used. Once confirmed, it also links the customer, the confirmation time and the confirming user.
 */
package solutions.lunalabs.hermes.model.customer.registrationform;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.UUID;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.abstraction.IRegistrationForm;
import solutions.lunalabs.hermes.enums.RegistrationFormMethod;
import solutions.lunalabs.hermes.enums.RegistrationFormState;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.common.AddressDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;

@Getter
@Setter
@NoArgsConstructor
public class RegistrationFormDto extends AddressDto implements IRegistrationForm {

    private String firstName;
    private String lastName;
    private String email;
    private String phone;

    private UUID transactionId;
    private RegistrationFormState state;

    /**
     * Each entry pairs a field definition with its answer text; no default is set, so the list may
     * be null.
     */
    private List<RegistrationFormExtraFieldValueDto> extraFieldValues;
    private RegistrationFormTypeDto formType;

    private RegistrationFormMethod method;

    private CustomerSimpleDto customer;
    private ZonedDateTime confirmedAt;
    private UserSimpleDto confirmedBy;

}
