/*
 * Customer check-in and check-out settings: card scanning flags, popup and auto-checkout timing,
 * and the queue check interval.
 */
package solutions.lunalabs.hermes.model.base.administration.settings.customer;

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
public class SettingsCustomerDto extends BaseDtoModel {

    private Boolean showScannedCustomer;
    /**
     * Numeric settings are boxed Integers with no unit fixed here and no range check, so they can
     * be null, zero or negative.
     */
    private Integer customerPopupTime;
    private Boolean autoCheckInWithCard;
    private Integer autoCheckInThreshold;
    private Boolean allowCheckoutWithCard;
    private Boolean logVisitsUsingDoorScanner;
    private Integer checkForCardsInQueueInterval;
    private Boolean autoCheckoutCustomer;
    private Integer customerAutoCheckoutTime;
}
