/*
 * Lets the user export one row's data as a filled PDF form, either for the selected export
 * instruction, for every listed instruction, or with an email sent along. setEntityInfo stores the
 * row and asynchronously loads the instructions that apply to it into the combobox. Each action
 * builds an ExportInstructionDtoRequest from an instruction id, the row id and the add-to-entity
 * checkbox, then passes it to DownloadGenericPdfFormExport. The email path opens a second popup
 * with an ExportAndSendHolder, and that popup's confirm calls back into exportData. Whenever an
 * action listener is set, it is told after each export run.
 */
package solutions.lunalabs.blagajna.base.generic.overview.exportselection;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.generic.overview.exportselection.exportselectionandsend.ExportAndSendHolder;
import solutions.lunalabs.blagajna.base.generic.overview.exportselection.exportselectionandsend.ExportSelectionAndSendPresenter;
import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadGenericPdfFormExport;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchExportInstructions;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.enums.DataEntryType;
import solutions.lunalabs.hermes.model.generic.data.CellEntryDto;
import solutions.lunalabs.hermes.model.generic.data.RowEntryDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.EmailCellDto;
import solutions.lunalabs.hermes.model.generic.export.ExportInstructionEmailDto;
import solutions.lunalabs.hermes.model.generic.export.ExportInstructionSimpleDto;
import solutions.lunalabs.hermes.model.generic.layout.CellDisplayDto;
import solutions.lunalabs.hermes.transport.generic.ExportInstructionDtoRequest;
import solutions.lunalabs.hermes.transport.generic.ExportInstructionDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

public class ExportSelectionPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;

    @FXML
    private HorizontalComboboxDtoInput<ExportInstructionSimpleDto> availableExports;

    @FXML
    private HorizontalCheckboxDtoInput addToEntity;

    private UUID dataEntityId;
    private RowEntryDto rowEntry;
    /**
     * Stays null until the send popup first confirms; from then on it prefills the next send
     * popup. Only the send popup's export sends the email.
     */
    private ExportAndSendHolder emailSendData;

    private JFXButton generateAll;
    private JFXButton exportAndSend;

    /**
     * Adds two buttons to the popup's action bar next to the inherited edit action, and makes the
     * combobox show each instruction by its title.
     */
    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {
        availableExports.setObjectToRepresentedName(ExportInstructionSimpleDto::getTitle);

        generateAll = new JFXButton(Lbl.forKey("exportAllUC"));
        generateAll.setOnAction(event -> generateAllClicked(event));
        container.getActionButtons().add(generateAll);

        exportAndSend = new JFXButton(Lbl.forKey("exportAndSendUC"));
        exportAndSend.setOnAction(event -> openSendMailWithExport(event));
        container.getActionButtons().add(exportAndSend);

        setFocus(availableExports);
    }

    /**
     * Validates the whole form first, including the instruction selection, so that
     * getMailToForExport and the later exportData call have an instruction to read.
     */
    private void openSendMailWithExport(ActionEvent event) {
        if (!validateFields(this)) {
            Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
            return;
        }

        ExportSelectionAndSendPresenter exportSelectionAndSendPresenter = new ExportSelectionAndSendPresenter();

        // A new holder is built on every open, so the popup never edits the stored one in place
        // and values typed into a cancelled popup are dropped.
        ExportAndSendHolder holder;
        // Copies the earlier holder so subject, cc and template typed last time reappear, but the
        // recipient is always overwritten below from the selected instruction.
        if (emailSendData != null) {
            holder = new ExportAndSendHolder();
            holder.setSubject(emailSendData.getSubject());
            holder.setReplayTo(emailSendData.getReplayTo());
            holder.setCc(emailSendData.getCc());
            holder.setBcc(emailSendData.getBcc());
            holder.setTemplate(emailSendData.getTemplate());
        } else {
            holder = new ExportAndSendHolder();
        }

        // The recipient is recomputed from the current row and selection each time, as a
        // comma-joined list such as "a@x,b@y".
        holder.setRecipient(getMailToForExport(availableExports.getSelectedObject()));

        exportSelectionAndSendPresenter.setData(holder);
        // The holder is stored only when the user confirms, so cancelling the popup leaves the
        // next popup's prefill unaffected.
        exportSelectionAndSendPresenter.setSendListener(event1 -> {
            emailSendData = holder;
            // Passing the holder, rather than null, makes exportData put the email fields on the
            // request.
            exportData(holder);
        });

        exportSelectionAndSendPresenter.attachToView(container);
    }

    /**
     * Collects the addresses from the row's EMAIL cells whose display id is listed in the
     * instruction's email entries, joined by commas. It returns an empty string when there is no
     * instruction, no email entries or no matching non-empty value.
     */
    private String getMailToForExport(ExportInstructionSimpleDto exportInstructionSimpleDto) {
        StringBuilder defaultEmailsSb = new StringBuilder();
        if (exportInstructionSimpleDto == null) {
            return defaultEmailsSb.toString();
        }

        List<ExportInstructionEmailDto> emailFieldInstructions = exportInstructionSimpleDto.getExportInstructionEmails();
        if (emailFieldInstructions == null || emailFieldInstructions.isEmpty()) {
            return defaultEmailsSb.toString();
        }

        List<UUID> emailFields = emailFieldInstructions.stream()
                                                       .map(ExportInstructionEmailDto::getCellDisplayId)
                                                       .collect(Collectors.toList());

        // The row is read here, so setEntityInfo must have been called first.
        for (CellEntryDto cell : rowEntry.getCells()) {
            if (cell.getType() != DataEntryType.EMAIL) {
                continue;
            }

            CellDisplayDto cellDisplay = cell.getCellDisplay();
            if (emailFields.contains(cellDisplay.getGuid())) {
                // Removing the id means each configured display contributes at most once. A second
                // EMAIL cell with the same display is skipped.
                emailFields.remove(cellDisplay.getGuid());

                EmailCellDto emailCell = cell.getEmailValue();
                if (emailCell != null && !StringUtils.empty(emailCell.getValue())) {
                    defaultEmailsSb.append(emailCell.getValue()).append(",");
                }
            }
        }

        // Drops the trailing comma: "a@x,b@y," becomes "a@x,b@y". Nothing is deleted when nothing
        // was appended.
        if (defaultEmailsSb.length() != 0) {
            defaultEmailsSb.deleteCharAt(defaultEmailsSb.length() - 1);
        }

        return defaultEmailsSb.toString();
    }

    /**
     * Exports every instruction in the combobox for the current row, one download each, using the
     * same add-to-entity choice for all of them.
     */
    private void generateAllClicked(ActionEvent event) {
        List<Object> excludeInputs = new ArrayList<>();
        // The selection is left out of validation because every listed instruction is exported, so
        // only the other required inputs are checked.
        excludeInputs.add(availableExports);

        if (!validateFields(this, null, excludeInputs)) {
            Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
            return;
        }

        // The items come back as plain objects and are cast. With an empty list no request is
        // sent, but the listener below is still notified.
        for (Object instructionObject : availableExports.getItems()) {
            ExportInstructionSimpleDto exportInstruction = (ExportInstructionSimpleDto) instructionObject;
            ExportInstructionDtoRequest exportInstructionDtoRequest = new ExportInstructionDtoRequest();

            exportInstructionDtoRequest.setExportInstructionId(exportInstruction.getGuid());
            exportInstructionDtoRequest.setRowEntryId(rowEntry.getGuid());
            exportInstructionDtoRequest.setSaveDocToEntity(addToEntity.isSelected());

            DownloadGenericPdfFormExport.downloadAndShowFilledPdfForm(exportInstructionDtoRequest);
        }

        // The listener is notified once after the whole loop, not once per instruction.
        if (getActionListener() != null) {
            getActionListener().edited();
        }
    }

    /**
     * Must be called before any export. It replaces the row the exports refer to and reloads the
     * instructions for it.
     */
    public void setEntityInfo(UUID dataEntityId, RowEntryDto rowEntry) {
        this.dataEntityId = dataEntityId;
        this.rowEntry = rowEntry;

        refresh();
    }

    /**
     * Without a row id there is nothing to search for, so the combobox keeps its current content.
     */
    private void refresh() {
        if (rowEntry == null || rowEntry.getGuid() == null) {
            return;
        }

        SearchExportInstructions search = new SearchExportInstructions(dataEntityId, null, null, rowEntry.getGuid(), null);
        search.asyncWithHandler(event -> {
            // Runs when the search completes and fills the combobox with the instructions returned
            // for this row.
            availableExports.replaceContent(((ExportInstructionDtoResponse) search.getValue())
                    .getSimpleExportInstructions(), false);
        });
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("exportUC");
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Plain export of the selected instruction. The null holder means no email fields are set on
     * the request.
     */
    @Override
    public void editClicked(ActionEvent event) {
        if (!validateFields(this)) {
            Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
            return;
        }

        exportData(null);
    }

    /**
     * Assumes an instruction is selected; callers validate first, otherwise getSelectedObject may
     * be null here. The email is sent only when emailSendData is given (null for a plain export).
     */
    public void exportData(ExportAndSendHolder emailSendData) {
        // A request cannot be built without a row id, so the user gets an error snackbar instead.
        if (rowEntry == null || rowEntry.getGuid() == null) {
            Components.showSnackbarRed(Lbl.forKey("exportingFileError"));
            return;
        }

        ExportInstructionDtoRequest exportInstructionDtoRequest = new ExportInstructionDtoRequest();
        exportInstructionDtoRequest.setExportInstructionId(availableExports.getSelectedObject().getGuid());
        exportInstructionDtoRequest.setRowEntryId(rowEntry.getGuid());
        exportInstructionDtoRequest.setSaveDocToEntity(addToEntity.isSelected());

        // The email fields are copied only on the send path, and setSendEmail(true) marks the
        // request to send them.
        if (emailSendData != null) {
            exportInstructionDtoRequest.setSendEmail(true);
            exportInstructionDtoRequest.setSendTo(emailSendData.getRecipient());
            exportInstructionDtoRequest.setSubject(emailSendData.getSubject());
            exportInstructionDtoRequest.setReplyTo(emailSendData.getReplayTo());
            exportInstructionDtoRequest.setCc(emailSendData.getCc());
            exportInstructionDtoRequest.setBcc(emailSendData.getBcc());
            exportInstructionDtoRequest.setEmailTemplate(emailSendData.getTemplate());
        }

        DownloadGenericPdfFormExport.downloadAndShowFilledPdfForm(exportInstructionDtoRequest);

        // The listener is notified after every export, with or without an email.
        if (getActionListener() != null) {
            getActionListener().edited();
        }
    }

}
