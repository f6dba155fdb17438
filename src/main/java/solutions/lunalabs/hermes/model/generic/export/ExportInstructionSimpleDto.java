/*
 * Short form of an export instruction: the title, the notes and the email entries, without the
 * rules, filters, namings, form and data entity id that the full form has.
 */
package solutions.lunalabs.hermes.model.generic.export;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ExportInstructionSimpleDto extends BaseDtoModel {

    private String title;
    private String notes;
    private List<ExportInstructionEmailDto> exportInstructionEmails;
}
