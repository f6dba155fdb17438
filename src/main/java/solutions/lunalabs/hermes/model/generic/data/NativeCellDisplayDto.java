/*
 * Describes a native cell display through the ICellDisplay contract: a label, a description,
 * flags, and the link target given as a linked entity type, a data entity or a generic entity
 * name.
 */
package solutions.lunalabs.hermes.model.generic.data;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.ICellDisplay;
import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class NativeCellDisplayDto extends BaseDtoModel implements ICellDisplay {

    private String label;
    private String description;
    /**
     * mandatory is a primitive that defaults to false, while multiselect is a Boolean and can also
     * be null.
     */
    private boolean mandatory;
    private Boolean multiselect;
    private LinkedEntityType linkedEntityType;
    private DataEntityDto dataEntity;
    private String genericEntityName;
}
