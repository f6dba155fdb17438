/*
 * Edits or creates a PDF form entry from title, description, active and file inputs, then reports
 * to the attached action listener and closes. The newEntry flag decides the mode.
 * initializePresenter sets add mode, and setPdfForm switches to edit mode when given a non-null
 * form, so it must be called after initialization or the flag is reset. In edit mode the given DTO
 * is updated in place; in add mode a new DTO is built and passed to added.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.pdfform.editpdfform;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalFileSelector;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.pdfform.PdfFormDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class EditPdfFormPresenter extends CloseablePresenter {

    public HorizontalTextInput title;
    public HorizontalTextInput description;
    @FXML
    private HorizontalFileSelector fileSelector;
    public HorizontalCheckboxDtoInput active;
    public JFXButton edit;
    public JFXButton close;
    @FXML
    private StackPane container;
    private PdfFormDto pdfForm;
    private boolean newEntry;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        newEntry = true;
        setFocus(title.getTextField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editUC") + " " +  Lbl.forKey("pdfFormUC");
    }

    /**
     * Copies all four inputs onto pdfForm, creating a DTO first if none is held. Every field is
     * overwritten, even when unchanged.
     */
    private void attachValues() {
        if (pdfForm == null) {
            pdfForm = new PdfFormDto();
        }
        pdfForm.setActive(active.isSelected());
        pdfForm.setTitle(title.getText());
        pdfForm.setDescription(description.getText());
        pdfForm.setPdfFile(fileSelector.getStoredFileDto());

    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

        // Add mode replaces any held DTO with a fresh one, so an object passed earlier through
        // setPdfForm is not reused.
        if (newEntry) {
            pdfForm = new PdfFormDto();
            attachValues();
            getActionListener().added(pdfForm);
            closeView(actionEvent);
        } else {
            // edited() carries no argument, so the caller sees the changes only through the same
            // DTO object it passed to setPdfForm.
            attachValues();
            getActionListener().edited();
            closeView(actionEvent);
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    public void setPdfForm(PdfFormDto pdfForm) {
        this.pdfForm = pdfForm;
        updateFields();
    }

    private void updateFields() {
        if (pdfForm != null) {
            newEntry = false;

            title.setText(pdfForm.getTitle());
            description.setText(pdfForm.getDescription());
            active.setSelected(BooleanUtils.isTrue(pdfForm.getActive()));


            fileSelector.setStoredFileDto(pdfForm.getPdfFile());

            // The action button's label shows save versus add. Passing null switches back to add
            // mode but leaves the fields as they were.
            edit.setText(Lbl.forKey("saveUC"));
        } else {
            newEntry = true;
            edit.setText(Lbl.forKey("addUC"));
        }
    }
}
