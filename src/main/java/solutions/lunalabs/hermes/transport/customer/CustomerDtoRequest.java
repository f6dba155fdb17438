/*
 * Holds the inputs of a customer request in one mutable bean: text, flag, time, gender and status
 * filters, paging and sorting, single or batched customer data, a stored file and registration
 * data; the class sets nothing itself, so every field is null until a caller fills it.
 */
package solutions.lunalabs.hermes.transport.customer;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.enums.Gender;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.CustomerRegistrationDto;
import solutions.lunalabs.hermes.model.customer.CustomerSortInfo;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for all fields, and a
 * no-argument constructor, since no field is final.
 */
@Data
public class CustomerDtoRequest {
    private String guid;
    private String searchString;
    /**
     * Boxed Boolean rather than boolean, so each flag can stay null, which is distinct from false.
     */
    private Boolean onlyActive;
    private Boolean flagActive;
    private Boolean flagSmsNotification;
    private Boolean flagEmailNotification;
    private Boolean flagHasF4GAccount;
    private Boolean flagHasActiveMembership;
    private Boolean flagHasActiveSubscription;
    private Boolean flagHasActiveSubContract;
    /**
     * Both time bounds are boxed Long and can be null independently.
     */
    private Long startTime;
    private Long endTime;
    private Gender gender;

    private CustomerDto updateCustomer;
    private List<CustomerDto> updateCustomers;

    private List<String> reservationTypes;
    private UUID customerStatusFilter;

    private PageInfo pageInfo;
    private CustomerSortInfo sortInfo;
    private StoredFileDto storedFileDto;
    private CustomerDto customer;
    private CustomerRegistrationDto customerRegistration;

    private List<CustomFieldDto> customFilters;
    private Map<String, String> stringFilters;
}
