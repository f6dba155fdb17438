/*
 * Full export instruction for one data entity: a title and notes, the PDF form to fill, and four
 * lists that configure it. Rules map PDF field ids to cell displays, filters list combobox values
 * for a cell display, namings order cell displays by orderNumber, and email entries reference cell
 * displays.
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
import solutions.lunalabs.hermes.model.pdfform.PdfFormDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ExportInstructionDto extends BaseDtoModel {

    private String title;
    private String notes;
    private UUID dataEntityId;
    private PdfFormDto pdfForm;
    private List<ExportInstructionRuleDto> exportInstructionRules;
    private List<ExportInstructionFilterDto> exportInstructionFilters;
    private List<ExportInstructionNamingDto> exportInstructionNamings;
    private List<ExportInstructionEmailDto> exportInstructionEmails;
}
