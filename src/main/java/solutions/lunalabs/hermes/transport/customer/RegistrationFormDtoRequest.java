/*
 * Gathers the filters for registration form queries: form, state, customer and form IDs, search
 * text, confirmation flag and creation time window, plus sort and paging data; Lombok @Data
 * supplies accessors and value equality.
 */
package solutions.lunalabs.hermes.transport.customer;

import java.time.ZonedDateTime;
import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.enums.RegistrationFormState;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.customer.RegistrationFormSortInfo;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormDto;

@Data
public class RegistrationFormDtoRequest {
    private RegistrationFormDto registrationForm;
    private RegistrationFormState state;
    private UUID customerId;
    private UUID registrationFormId;
    private String searchString;
    private Boolean isConfirmed;

    /**
     * Both creation bounds are ZonedDateTime values, so each one carries its own zone.
     */
    private ZonedDateTime createdFrom;
    private ZonedDateTime createdTo;

    /**
     * This field shares the enum type of state but is a separate property with its own accessors.
     */
    private RegistrationFormState registrationFormState;

    private RegistrationFormSortInfo sortInfo;
    private PageInfo pageInfo;
}
