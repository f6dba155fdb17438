/*
 * Mutable bundle of registration-form data: one form with its type and state-change log, or a list
 * of forms with paging. Lombok's @Data generates accessors, equals, hashCode and toString, and
 * unset fields read as null.
 */
package solutions.lunalabs.hermes.transport.customer;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormDto;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormStateChangeLogDto;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormTypeDto;

@Data
public class RegistrationFormDtoResponse {
    private RegistrationFormTypeDto registrationFormType;
    private String registrationFormTypeUrl;
    private RegistrationFormDto registrationForm;
    private List<RegistrationFormStateChangeLogDto> stateChangeLog;
    private List<RegistrationFormDto> registrationForms;
    /**
     * Boxed Long, so a count that was never set stays null instead of reading as zero.
     */
    private Long openRegFormCount;
    private PageInfo pageInfo;
}
