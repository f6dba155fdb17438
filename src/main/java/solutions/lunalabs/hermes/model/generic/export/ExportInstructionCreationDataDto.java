/*
 * Bundles the inputs for building an export instruction: the entity's cell displays, the cell
 * displays of linked entities grouped by data entity guid, and the available PDF forms.
 */
package solutions.lunalabs.hermes.model.generic.export;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.model.generic.layout.CellDisplayDto;
import solutions.lunalabs.hermes.model.pdfform.PdfFormDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ExportInstructionCreationDataDto {

    private List<CellDisplayDto> cellDisplays;
    private List<RelatedCellDisplay> relatedCellDisplays;
    private List<PdfFormDto> pdfForms;
}
