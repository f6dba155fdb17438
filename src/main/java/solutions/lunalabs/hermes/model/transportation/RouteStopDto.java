/*
 * Represents one stop of a route with its order number, location, signer and delivery
 * confirmations. It exposes the confirmations through the IRouteStop interface by returning the
 * same list under the interface element type.
 */
package solutions.lunalabs.hermes.model.transportation;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnore;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.IDeliveryConfirmation;
import solutions.lunalabs.hermes.abstraction.IRouteStop;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.company.PoiSignerDto;
import solutions.lunalabs.hermes.model.company.PointOfInterestDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class RouteStopDto extends BaseDtoModel implements IRouteStop {

    /**
     * Primitive int, so an unset sequence reads as 0.
     */
    private int sequence;
    private PointOfInterestDto location;
    private PoiSignerDto poiSigner;
    private List<DeliveryConfirmationDto> deliveryConfirmations;

    /**
     * Ignored by JSON so the list is not serialized twice; returns the same list, not a copy.
     */
    @Override
    @JsonIgnore
    public List<IDeliveryConfirmation> getIDeliveryConfirmations() {
        // The raw List cast lets a List<DeliveryConfirmationDto> be returned as
        // List<IDeliveryConfirmation>, because generic lists are not covariant. No element is
        // converted or checked, and a null field returns null.
        return (List) deliveryConfirmations;
    }
}
