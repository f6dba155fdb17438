/*
 * Request body for export-instruction calls, combining lookup ids, search, paging and sorting
 * input with options for saving the generated document and emailing it. Only getters, setters and
 * two constructors are generated, so equality is by identity.
 */
package solutions.lunalabs.hermes.transport.generic;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.email.EmailTemplateDto;
import solutions.lunalabs.hermes.model.generic.export.ExportInstructionDto;
import solutions.lunalabs.hermes.model.generic.export.ExportInstructionSortingInfo;

/**
 * The all-args constructor takes fields in declaration order, so reordering them changes its
 * signature.
 */
@Setter
@Getter
@AllArgsConstructor
@NoArgsConstructor
public class ExportInstructionDtoRequest {
    private UUID dataEntityId;
    private String searchString;
    private PageInfo pageInfo;
    private ExportInstructionDto exportInstruction;
    private ExportInstructionSortingInfo sortingInfo;
    private UUID filterByRowEntryId;
    private UUID exportInstructionId;
    private UUID rowEntryId;

    /**
     * Boolean wrappers, so each option can be null as well as true or false.
     */
    private Boolean saveDocToEntity;
    private Boolean sendEmail;
    private String subject;
    private String sendTo;
    private String replyTo;
    private String cc;
    private String bcc;
    private EmailTemplateDto emailTemplate;
}
