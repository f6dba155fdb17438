/*
 * A mutable Lombok data bean carrying name, country, three nullable flags, an active flag and
 * custom-field criteria, with generated accessors, equals, hashCode and toString.
 */
package solutions.lunalabs.blagajna.model.sms;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.blagajna.model.customer.customfields.CustomField;

@Data
public class SmsNotificationFilter {

    private String filterFirstName;
    private String filterLastName;
    private String filterCountry;

    private Boolean filterMembership;
    private Boolean filterSubscription;
    private Boolean filterSubscriptionContract;

    /**
     * Primitive, so it reads false when never set, unlike the Boolean flags above, which can be
     * null.
     */
    private boolean filterActive;

    private List<CustomField> filterCustomFields;

}
