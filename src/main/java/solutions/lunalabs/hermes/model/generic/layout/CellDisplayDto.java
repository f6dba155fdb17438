/*
 * Layout definition of one field of a generic entity, implementing ICellDisplay: its label, data
 * entry type and link target, together with its flags, display order, input filter settings,
 * defaults, element list and show-on filter. CellEntrySimpleDto embeds it directly, and
 * ExportInstructionCreationDataDto and RelatedCellDisplay hold lists of it.
 */
package solutions.lunalabs.hermes.model.generic.layout;

import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.ICellDisplay;
import solutions.lunalabs.hermes.enums.DataEntryType;
import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class CellDisplayDto extends BaseDtoModel implements ICellDisplay {

    private String label;
    private String description;
    private DataEntryType type;
    private LinkedEntityType linkedEntityType;
    private UUID genericEntityId;
    private String genericEntityName;
    /**
     * mandatory and updatable are primitives that default to false, while the Boolean flags and
     * defaults below can also be null as a third state beside true and false.
     */
    private boolean mandatory;
    private boolean updatable;
    private Boolean multiselect;
    private Boolean mainDisplayField;
    private Integer displayOrder;
    private String filterCharacters;
    private Integer filterLength;
    private String defaultValue;
    private Boolean defaultChecked;
    private Boolean defaultCurrentDateTime;
    private String overviewLabelId;
    private List<CellDisplayCbElementDto> cellDisplayCbElements;
    private ShowOnCellDisplayFilterDto showOnCellDisplayFilter;
}
