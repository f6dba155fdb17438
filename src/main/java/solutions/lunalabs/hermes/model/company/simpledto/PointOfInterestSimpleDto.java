/*
 * List form of a point of interest: the inherited address plus name and type, with the owner
 * flattened into the single ownerString instead of the nested company object that
 * PointOfInterestDto carries.
 */
package solutions.lunalabs.hermes.model.company.simpledto;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.IPointOfInterest;
import solutions.lunalabs.hermes.enums.POIType;
import solutions.lunalabs.hermes.model.common.AddressDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class PointOfInterestSimpleDto extends AddressDto implements IPointOfInterest {

    private String name;
    private POIType poiType;
    private String ownerString;
}
