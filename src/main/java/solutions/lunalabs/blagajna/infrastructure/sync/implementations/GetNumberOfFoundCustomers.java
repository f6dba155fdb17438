/*
 * Asks the endpoint "customer/get_number_of_found_customers" for a count of customers that match a
 * set of filters, and receives a ResultsDtoResponse. Callers set the filters through the Lombok
 * setters. getRequestObject then copies their current values into a new SmsNotificationDtoRequest,
 * so the setters must run before the request object is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.transport.base.ResultsDtoResponse;
import solutions.lunalabs.hermes.transport.mailing.SmsNotificationDtoRequest;

public class GetNumberOfFoundCustomers extends AbstractSyncer<SmsNotificationDtoRequest, ResultsDtoResponse> {

    @Override
    protected String getUrlExtension() {
        return "customer/get_number_of_found_customers";
    }
    @Setter
    private String filterFirstName;
    @Setter
    private String filterLastName;
    @Setter
    private String filterCountry;
    @Setter
    private Boolean filterMembership;
    @Setter
    private Boolean filterSubscription;
    @Setter
    private Boolean filterSubscriptionContract;
    /**
     * This field is primitive, so it is false when never set, while every other filter stays null
     * until set.
     */
    @Setter
    private boolean filterActive;
    @Setter
    private List<CustomFieldDto> filterCustomFields;

    /**
     * A new request is built on each call, so filter changes made between calls are picked up.
     */
    @Override
    protected SmsNotificationDtoRequest getRequestObject() {
        SmsNotificationDtoRequest req = new SmsNotificationDtoRequest();
        req.setFilterFirstName(filterFirstName);
        req.setFilterLastName(filterLastName);
        req.setFilterCountry(filterCountry);
        req.setFilterMembership(filterMembership);
        req.setFilterSubscription(filterSubscription);
        req.setFilterSubscriptionContract(filterSubscriptionContract);
        req.setFilterActive(filterActive);
        req.setFilterCustomFields(filterCustomFields);
        return req;
    }
}
