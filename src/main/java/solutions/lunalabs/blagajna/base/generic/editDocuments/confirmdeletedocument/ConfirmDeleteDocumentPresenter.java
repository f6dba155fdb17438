/*
 * Confirms and deletes one row entry document. The GUID set through setToDelete is wrapped in a
 * one-element list and handed to RemoveRowEntryDocs, and the callback given to asyncWithHandler
 * notifies the optional deletion listener and then closes the view.
 */
package solutions.lunalabs.blagajna.base.generic.editDocuments.confirmdeletedocument;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Collections;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;

import lombok.Setter;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveRowEntryDocs;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;

public class ConfirmDeleteDocumentPresenter extends CloseablePresenter {

    @FXML
    private JFXButton edit;
    @FXML
    private StackPane container;
    @FXML
    private Text message;

    @Setter
    private UUID toDelete;
    @Setter
    private EventListener deletionListener;

    @Override
    public void editClicked(ActionEvent actionEvent) {
        new RemoveRowEntryDocs(Collections.singletonList(toDelete)).asyncWithHandler(event -> {
            if (deletionListener != null) {
                // The listener runs before closeView, so a caller refreshing its document list
                // does so while this dialog is still open.
                deletionListener.handle();
            }
            closeView();
        });
    }

    @Override
    public Pane getContainer() {
        return this.container;
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        message.setText(Lbl.forKey("confirmDeleteDocumentMessage"));
        // The confirm button starts with focus instead of the message text.
        setFocus(edit);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("deleteDocumentUC");
    }
}
