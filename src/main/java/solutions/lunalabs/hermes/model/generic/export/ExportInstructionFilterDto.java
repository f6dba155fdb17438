/*
 * One filter of an export instruction: the cell display it applies to, given by id, and the
 * combobox values it lists for that cell, each as a separate value object.
 */
package solutions.lunalabs.hermes.model.generic.export;

import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.generic.export.filtervalues.ExportInstructionFilterComboboxValueDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ExportInstructionFilterDto extends BaseDtoModel {

    private UUID cellDisplayId;
    private List<ExportInstructionFilterComboboxValueDto> exportInstructionFilterComboboxValues;
}
