/*
 * Holds one RegistrationFormDtoRequest for a registration form search. The constructor fills in
 * search text, paging and sorting, the set...Filter methods add optional filters, and
 * getRequestObject hands back that same object. Filters that are never set are left untouched on
 * the request.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.time.ZonedDateTime;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.RegistrationFormState;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.customer.RegistrationFormSortInfo;
import solutions.lunalabs.hermes.transport.customer.RegistrationFormDtoRequest;
import solutions.lunalabs.hermes.transport.customer.RegistrationFormDtoResponse;

public class SearchRegistrationForms extends AbstractSyncer<RegistrationFormDtoRequest, RegistrationFormDtoResponse> {

    /**
     * Shared by every getRequestObject call and never copied, so a filter set after a call also
     * changes the object that call returned.
     */
    private final RegistrationFormDtoRequest registrationFormDtoRequest = new RegistrationFormDtoRequest();

    public SearchRegistrationForms(final String searchString, final PageInfo pageInfo, final RegistrationFormSortInfo sortInfo) {
        this.registrationFormDtoRequest.setSearchString(searchString);
        this.registrationFormDtoRequest.setPageInfo(pageInfo);
        this.registrationFormDtoRequest.setSortInfo(sortInfo);
    }

    /**
     * Passing null overwrites any earlier value with null.
     */
    public void setIsConfirmedFilter(final Boolean isConfirmed) {
        this.registrationFormDtoRequest.setIsConfirmed(isConfirmed);
    }

    /**
     * Upper bound of the creation-time range; setCreatedAtFromFilter sets the lower bound
     * separately.
     */
    public void setCreatedAtToFilter(final ZonedDateTime to) {
        this.registrationFormDtoRequest.setCreatedTo(to);
    }

    public void setCreatedAtFromFilter(final ZonedDateTime from) {
        this.registrationFormDtoRequest.setCreatedFrom(from);
    }

    public void setRegistrationFormStateFilter(final RegistrationFormState state) {
        this.registrationFormDtoRequest.setRegistrationFormState(state);
    }

    @Override
    protected String getUrlExtension() {
        return "registration_form/search_registration_forms";
    }

    @Override
    protected RegistrationFormDtoRequest getRequestObject() {
        return this.registrationFormDtoRequest;
    }
}
