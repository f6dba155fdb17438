/*
 * Holds the full, editable form of a point of interest by adding a name, descriptive text, a type,
 * an owner company and lists of signers and images to the inherited address fields. Both lists are
 * plain fields with no annotation, and the owner is nested as the reduced company form instead of
 * being flattened to text.
 */
package solutions.lunalabs.hermes.model.company;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.IPointOfInterest;
import solutions.lunalabs.hermes.enums.POIType;
import solutions.lunalabs.hermes.generator.FieldDescription;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;
import solutions.lunalabs.hermes.model.common.AddressDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySuperSimpleDto;

/**
 * Fields declared here are edited through the generated form (EditObject), labelled and preset as
 * their FieldDescription says; signers and images have their own views.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class PointOfInterestDto extends AddressDto implements IPointOfInterest {

    /**
     * name is the only field here marked mandatory; the others may be left empty.
     */
    @FieldDescription(value = "nameUC", mandatory = true)
    private String name;
    @FieldDescription("descriptionUC")
    private String description;
    @FieldDescription("additionalInfoUC")
    private String additionalInfo;
    @FieldDescription("glnUC")
    private String gln;
    /**
     * The preset is written as a plain string, so the compiler does not check it against the
     * POIType constants.
     */
    @FieldDescription(value = "typeUC", predefinedValue = "DELIVERY_POINT")
    private POIType poiType;
    /**
     * The owner uses the reduced company form, which carries a sequence number and tax id on top
     * of the person fields.
     */
    @FieldDescription("ownerUC")
    private CompanySuperSimpleDto owner;
    private List<PoiSignerDto> signers;
    private List<StoredFileDto> images;
}
