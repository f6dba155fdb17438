/*
 * Edit form for one document clause: setDocumentClause fills the inputs from a given clause, or
 * resets them for a new one when given null. editClicked copies the inputs back into a clause,
 * reports it to the action listener and closes the view. The newEntry flag is set by
 * initialization and by updateFields. It decides whether the listener hears added with a fresh
 * object, or edited after the clause it supplied has been overwritten in place.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.documentclause.editdocumentclause;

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
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.pos.DocumentClauseDto;

public class EditDocumentClausePresenter extends CloseablePresenter {

    @FXML
    private StackPane container;
    @FXML
    private HorizontalTextInput code;
    @FXML
    private HorizontalTextAreaDtoInput content;
    @FXML
    private HorizontalCheckboxDtoInput autoAddToInvoice;
    @FXML
    private HorizontalCheckboxDtoInput autoAddToQuotation;
    @FXML
    private HorizontalCheckboxDtoInput active;
    @FXML
    private JFXButton edit;

    private DocumentClauseDto documentClause;

    private boolean newEntry;
    
    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Starts in add mode until a clause is supplied through setDocumentClause.
        newEntry = true;
        content.setMaxLength(250);
        active.setInputWidth(200.0);
        setFocus(code.getTextField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editDocumentClauseUC");
    }

    private void updateFields() {
        if (documentClause != null) {
            newEntry = false;
            code.setText(documentClause.getCode());
            content.setText(documentClause.getContent());
            autoAddToInvoice.setSelected(documentClause.isAutoAddToInvoice());
            autoAddToQuotation.setSelected(documentClause.isAutoAddToQuotation());
            // A null active flag on the clause shows as unchecked.
            active.setSelected(documentClause.getActive() != null ? documentClause.getActive() : false);
            edit.setText(Lbl.forKey("saveUC"));
        } else {
            newEntry = true;
            autoAddToInvoice.setSelected(false);
            autoAddToQuotation.setSelected(false);
            // New clauses start checked as active, with both auto-add options off.
            active.setSelected(true);
            edit.setText(Lbl.forKey("addUC"));
        }
    }

    public void setDocumentClause(DocumentClauseDto documentClause) {
        this.documentClause = documentClause;
        updateFields();
    }

    @Override
    public Pane getContainer() {
        return container;
    }



    private void attachValues() {
        // Creates an object only when none exists, so in edit mode the caller's clause is updated
        // in place rather than replaced.
        if (documentClause == null) {
            documentClause = new DocumentClauseDto();
        }
        documentClause.setCode(code.getText());
        documentClause.setContent(content.getText());
        documentClause.setAutoAddToInvoice(autoAddToInvoice.isSelected());
        documentClause.setAutoAddToQuotation(autoAddToQuotation.isSelected());
        documentClause.setActive(active.getSelected());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (newEntry) {
            // Add mode always starts from a new object, so a clause left from an earlier
            // setDocumentClause call is not reused.
            documentClause = new DocumentClauseDto();
            attachValues();
            getActionListener().added(documentClause);
            closeView(actionEvent);
        } else {
            attachValues();
            // edited carries no argument; the listener sees the changes through the same clause
            // object it passed to setDocumentClause.
            getActionListener().edited();
            closeView(actionEvent);
        }
    }
}
