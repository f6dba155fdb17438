/*
 * Adds a new row entry document or edits an existing one, choosing the mode by whether the held
 * RowEntryDocDto has a GUID. initializeData swaps in a caller's DTO, and displayValues renders it,
 * picking the title and button labels and locking the file selector when a stored file already
 * exists. On click, editClicked requires a file for new documents, attachValues copies the form
 * into the DTO, and UploadRowEntryDoc sends it asynchronously. Its callback closes the view when
 * closeOnSave is set and notifies the optional update listener.
 */
package solutions.lunalabs.blagajna.base.generic.editDocuments.editRowEntryDoc;

import com.jfoenix.controls.JFXButton;

import java.io.File;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UploadRowEntryDoc;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalFileSelector;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;
import solutions.lunalabs.hermes.model.generic.data.RowEntryDocDto;

@Slf4j
public class EditRowEntryDocPresenter extends CloseablePresenter {

    @FXML
    private ViewTitle labelDisplay;
    @FXML
    private StackPane container;
    @FXML
    private HorizontalTextInput title;
    @FXML
    private HorizontalTextAreaDtoInput comment;
    @FXML
    private HorizontalFileSelector fileSelector;
    @FXML
    private JFXButton edit;

    /**
     * Starts as an empty DTO with no GUID, so the form opens in add mode until initializeData
     * supplies one.
     */
    private RowEntryDocDto rowEntryDocDto = new RowEntryDocDto();
    @Setter
    private EventListener updateListener;
    /**
     * Defaults to true; set it to false to keep the form open after the upload callback runs.
     */
    @Setter
    private boolean closeOnSave = true;

    public void initializeData(RowEntryDocDto rowEntryDocDto) {
        // A null argument is ignored, leaving the current DTO and display unchanged.
        if (rowEntryDocDto == null) {
            return;
        }
        this.rowEntryDocDto = rowEntryDocDto;
        displayValues();
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // This label is overwritten by displayValues on the next line, which picks the add or edit
        // text by GUID.
        edit.setText(Lbl.forKey("editUC"));
        displayValues();
        setFocus(title);
    }

    public void setFilePath(File filePath) {
        // Only the file's name and absolute path are recorded; a null file throws
        // NullPointerException on getName.
        StoredFileDto storedFile = new StoredFileDto(filePath.getName(), filePath.getAbsolutePath());
        fileSelector.setStoredFileDto(storedFile);
    }

    private void displayValues() {
        if (rowEntryDocDto == null || rowEntryDocDto.getGuid() == null) {
            labelDisplay.setLabel(Lbl.forKey("addDocumentUC"));
            edit.setText(Lbl.forKey("addUC"));
        } else {
            labelDisplay.setLabel(Lbl.forKey("editDocumentUC"));
            edit.setText(Lbl.forKey("editUC"));
            title.getTextField().setText(rowEntryDocDto.getTitle());
            comment.setText(rowEntryDocDto.getComment());
            // an already stored file cannot be replaced
            if (rowEntryDocDto.getStoredFile() != null && rowEntryDocDto.getStoredFile().getGuid() != null) {
                fileSelector.setDisable(true);
                fileSelector.setStoredFileDto(rowEntryDocDto.getStoredFile());
            } else {
                fileSelector.setDisable(false);
            }
        }
    }

    @Override
    public String getComponentReadableName() {
        if (rowEntryDocDto == null || rowEntryDocDto.getGuid() == null) {
            return Lbl.forKey("addDocumentUC");
        } else {
            return Lbl.forKey("editDocumentUC");
        }
    }

    @Override
    public Pane getContainer() {
        return this.container;
    }

    private void attachValues() {
        // The stored file is copied only for a new document; an existing one keeps its own stored
        // file, matching the disabled selector.
        if (rowEntryDocDto.getGuid() == null) {
            rowEntryDocDto.setStoredFile(fileSelector.getStoredFileDto());
        }
        rowEntryDocDto.setTitle(title.getText());
        rowEntryDocDto.setComment(comment.getText());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (rowEntryDocDto.getGuid() == null) {
            // New documents need a selected file with a filename: a selector with no file shows
            // the red fileRequired snackbar and nothing is uploaded. Edits skip this check.
            if (fileSelector.getStoredFileDto() == null || fileSelector.getStoredFileDto().getFilename() == null) {
                Components.showSnackbarRed(Lbl.forKey("fileRequired"));
                return;
            }
        }
        attachValues();
        try {
            new UploadRowEntryDoc(rowEntryDocDto).asyncWithHandler(event -> {
                if (closeOnSave) {
                    closeView();
                }
                if (updateListener != null) {
                    updateListener.handle();
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while creating or starting the upload land here; they are
            // logged and the view stays open.
            log.error(e.getLocalizedMessage(), e);
        }
    }
}
