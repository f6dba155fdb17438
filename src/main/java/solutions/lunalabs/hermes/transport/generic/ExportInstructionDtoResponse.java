/*
 * Response body that can carry simple export instructions, one full instruction, PDF forms,
 * creation data and page info; fields left unset stay null.
 */
package solutions.lunalabs.hermes.transport.generic;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.generic.export.ExportInstructionCreationDataDto;
import solutions.lunalabs.hermes.model.generic.export.ExportInstructionDto;
import solutions.lunalabs.hermes.model.generic.export.ExportInstructionSimpleDto;
import solutions.lunalabs.hermes.model.pdfform.PdfFormDto;

/**
 * No equals or toString is generated, and the all-args constructor follows field order, so moving
 * a field breaks positional callers.
 */
@Setter
@Getter
@AllArgsConstructor
@NoArgsConstructor
public class ExportInstructionDtoResponse {
    private List<ExportInstructionSimpleDto> simpleExportInstructions;
    private ExportInstructionDto exportInstruction;
    private List<PdfFormDto> pdfForms;
    private ExportInstructionCreationDataDto exportInstructionCreationData;
    private PageInfo pageInfo;
}
