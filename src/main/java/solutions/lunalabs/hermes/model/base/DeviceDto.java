/*
 * Full device configuration as a mutable Lombok bean: plain settings plus nested premise,
 * location, printer and clause objects. toBuilder() copies field references only, so a copy shares
 * those nested objects and the clause list with the original.
 */
package solutions.lunalabs.hermes.model.base;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.Language;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.locations.LocationDto;
import solutions.lunalabs.hermes.model.pos.DocumentClauseDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class DeviceDto extends BaseDtoModel {

    private String name;
    private String location;
    /**
     * Primitive boolean: it defaults to false and Lombok names its getter isActive, unlike the
     * boxed hasApiKey below, which can be null and has getHasApiKey.
     */
    private boolean active;
    private Boolean hasApiKey;
    private String documentsFolder;
    private Language language;
    private String currency;
    private String thanks;
    private String installedPrinterName;
    private String defaultWarehouseId;
    private String whPriorityGroupId;
    private String fursElectronicDeviceId;
    private BusinessPremiseDto businessPremise;
    private LocationDto locationEntity;
    private PrinterDto printerConfig;
    private List<DocumentClauseDto> defaultDocumentClauses;
}
