/*
 * Popup that moves one delivery document to another date. The caller calls
 * setDeliveryDocumentGuid, which stores the id and starts an asynchronous fetch of the document.
 * When the fetch returns, the date input is prefilled with the day after the requested delivery
 * date, or with tomorrow. On confirm, editClicked validates the fields and sends a detach-and-move
 * request with the id and the chosen date. On success it shows a snackbar, calls the optional
 * refresh listener and closes the popup.
 */
package solutions.lunalabs.blagajna.base.transportation.deliverydocumentoverview.movetodate;

import java.net.URL;
import java.time.LocalDate;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import lombok.Setter;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DetachAndMoveDeliveryDocument;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetDeliveryDocument;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.RefreshListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.model.transportation.DeliveryDocumentDto;

public class MoveDeliveryDocumentToDatePresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private HorizontalDateInput dateInput;

    /**
     * Null until setDeliveryDocumentGuid runs; editClicked refuses to send the move while it is
     * null.
     */
    private UUID deliveryDocumentGuid;

    @Setter
    private RefreshListener refreshListener;

    /**
     * Set only inside the fetch handler, so it stays null until the fetch completes.
     */
    private DeliveryDocumentDto deliveryDocument;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Focus starts on the date picker, the only input in this popup.
        setFocus(dateInput.getDatePicker());
    }

    public void setDeliveryDocumentGuid(UUID deliveryDocumentGuid) {
        // The id is stored before the fetch starts, so a confirm does not depend on the fetch
        // having returned.
        this.deliveryDocumentGuid = deliveryDocumentGuid;

        GetDeliveryDocument getDeliveryDocument = new GetDeliveryDocument(deliveryDocumentGuid);
        // The handler runs after the fetch completes and overwrites the date input. A date the
        // user picked before then is replaced by the prefilled one.
        getDeliveryDocument.asyncWithHandler(event -> {
            this.deliveryDocument = getDeliveryDocument.getValue().getDeliveryDocument();

            setupDeliveryDate();
        });
    }

    private void setupDeliveryDate() {
        // Both the document and its requested date must be present. For example, a requested date
        // on the 10th prefills the 11th.
        if (deliveryDocument != null && deliveryDocument.getReqDeliveryDate() != null) {
            dateInput.setValue(deliveryDocument.getReqDeliveryDate().plusDays(1));
        } else {
            // Fallback when there is no document or no requested date: tomorrow, taken from the
            // system clock.
            dateInput.setValue(LocalDate.now().plusDays(1));
        }
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // If validation fails, nothing is sent and the popup stays open.
        if (!validateFields(this)) {
            return;
        }

        if (deliveryDocumentGuid != null) {
            // Sends whatever date the input holds at the moment of the click.
            DetachAndMoveDeliveryDocument detachAndMove = new DetachAndMoveDeliveryDocument(deliveryDocumentGuid, dateInput.getValue());
            // The success handler runs in this order: snackbar, optional refresh of the caller,
            // then close.
            detachAndMove.asyncWithHandler(event -> {
                Components.showSnackbar(Lbl.forKey("infoDeliveryDocumentSuccessfullyMoved"));
                if (refreshListener != null) {
                    refreshListener.refresh();
                }
                closeView();
            });
        } else {
            // Reached only when no id was ever set.
            Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("moveToAnotherDateUC");
    }
}
