/*
 * Carries one customer visit as a plain data holder: start and end times, location, the confirming
 * user and device, and compact summaries of the card, subscription and customer involved.
 */
package solutions.lunalabs.hermes.model.customer;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.DeviceSimpleDto;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.ActiveCardSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;

/**
 * Lombok generates accessors, both constructors and a builder whose toBuilder() returns a
 * prefilled copy; the all-args constructor follows field order, so reordering fields changes its
 * signature.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class VisitDto extends BaseDtoModel {

    private Long visitTime;
    private Long visitEnded;
    private String location;
    private UserSimpleDto userConfirmation;
    private DeviceSimpleDto device;
    private ActiveCardSimpleDto activeCard;
    private SubscriptionSimpleDto subscription;
    private CustomerSimpleDto customer;
    private Integer visits;
}
