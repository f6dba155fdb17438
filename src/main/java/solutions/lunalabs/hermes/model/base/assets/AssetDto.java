/*
 * Holds seven asset fields marked with FieldDescription and one unmarked list of NativeRowEntryDto
 * values. It implements INativeEntity without hand-written methods, so Lombok's accessors here
 * must cover that interface's abstract methods. Lombok also supplies both constructors and a
 * toBuilder-enabled builder.
 */
package solutions.lunalabs.hermes.model.base.assets;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.INativeEntity;
import solutions.lunalabs.hermes.generator.FieldDescription;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.administration.settings.assets.DepreciationGroupDto;
import solutions.lunalabs.hermes.model.generic.data.NativeRowEntryDto;

/**
 * A fixed asset, edited through the generated form (EditObject): each field as its FieldDescription
 * labels it; the form picks the depreciation group, whose rate fills the depreciation rate.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class AssetDto extends BaseDtoModel implements INativeEntity {

    @FieldDescription("assetNumberUC")
    private String assetNumber;
    /**
     * Only name sets mandatory = true; the other six annotations pass just a label key.
     */
    @FieldDescription(value = "nameUC", mandatory = true)
    private String name;
    @FieldDescription("shortDescriptionUC")
    private String shortDescription;
    @FieldDescription("acquisitionDateUC")
    private LocalDate acquisitionDate;
    @FieldDescription("activationDateUC")
    private LocalDate activationDate;
    @FieldDescription("assetsDepreciationGroupUC")
    private DepreciationGroupDto depreciationGroup;
    @FieldDescription("depreciationRateUC")
    private BigDecimal depreciationRate;
    /**
     * This is the only field without FieldDescription, so anything that reads that annotation
     * finds none here.
     */
    private List<NativeRowEntryDto> nativeRowEntries;
}
