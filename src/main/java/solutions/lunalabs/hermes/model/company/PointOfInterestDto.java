package solutions.lunalabs.hermes.model.company;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.IPointOfInterest;
import solutions.lunalabs.hermes.enums.POIType;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;
import solutions.lunalabs.hermes.model.common.AddressDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySuperSimpleDto;

/**
 * Fields declared here are edited through the generated form (EditObject); signers and images have their own views.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class PointOfInterestDto extends AddressDto implements IPointOfInterest {

    private String name;
    private String description;
    private String additionalInfo;
    private String gln;
    private POIType poiType;
    private CompanySuperSimpleDto owner;
    private List<PoiSignerDto> signers;
    private List<StoredFileDto> images;
}
