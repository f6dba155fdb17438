/*
 * Has the same fields as ExportInstructionNamingDto plus a suffix: a cell display, its position
 * given by orderNumber, a subfield picked by SubfieldEnum or by a subfield cell display id, a
 * suffix string and a reorder guid.
 */
package solutions.lunalabs.hermes.model.generic.inserts;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.SubfieldEnum;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class InsertInstructionNamingDto extends BaseDtoModel {

    private UUID cellDisplayId;
    private Integer orderNumber;
    private SubfieldEnum subfieldEnum;
    private UUID subfieldCellDisplayId;
    private String suffix;
    private UUID reorderGuid;
}
