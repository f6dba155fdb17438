/*
 * Maps one PDF form field, given by its id string, to a cell display and that display's label, and
 * to a subfield given as a SubfieldEnum and a subfield cell display id.
 */
package solutions.lunalabs.hermes.model.generic.export;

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
public class ExportInstructionRuleDto extends BaseDtoModel {

    private String pdfFieldId;
    private UUID cellDisplayId;
    private String cellDisplayLabel;
    private SubfieldEnum subfieldEnum;
    private UUID subfieldCellDisplayId;
}
