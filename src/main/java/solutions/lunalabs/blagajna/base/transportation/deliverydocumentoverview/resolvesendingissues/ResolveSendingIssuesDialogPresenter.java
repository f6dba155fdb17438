/*
 * Shows a dialog with two clickable options for settling a delivery document's sending conflict.
 * Each option sends a ResolveConflictingDeliveryDocument request built from the injected document
 * GUID and one resolution strategy. When the request's handler runs, the dialog shows a success
 * snackbar, asks the injected listener to refresh, then closes itself. Both the GUID and the
 * refresh listener must be set through their setters before the user clicks.
 */
package solutions.lunalabs.blagajna.base.transportation.deliverydocumentoverview.resolvesendingissues;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.Setter;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ResolveConflictingDeliveryDocument;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.RefreshListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.enums.DeliveryDocumentResolutionStrategy;

public class ResolveSendingIssuesDialogPresenter extends CloseablePresenter {

    @FXML
    private VBox confirmAsSentOption;
    @FXML
    private VBox moveToResendOption;
    @FXML
    private JFXButton closeBtn;
    @FXML
    private StackPane container;

    /**
     * Optional: when null, a resolution still completes and the dialog still closes, but nothing
     * is told to reload.
     */
    @Setter
    private RefreshListener refreshListener;
    /**
     * Must be set by the opener before either option is clicked; a null value stops both handlers
     * with an error snackbar instead of sending a request.
     */
    @Setter
    private UUID deliveryDocumentGuid;

    @FXML
    public void confirmAsSentClicked(MouseEvent mouseEvent) {
        if (deliveryDocumentGuid == null) {
            Components.showSnackbarRed(Lbl.forKey("infoError"));
            return;
        }

        // Asks the resolver to keep the current document and mark it as already sent; the third
        // argument is passed as null.
        ResolveConflictingDeliveryDocument resolve = new ResolveConflictingDeliveryDocument(
                deliveryDocumentGuid,
                DeliveryDocumentResolutionStrategy.MARK_CURRENT_AS_SENT,
                null
        );
        // Success feedback, refresh and closing all run inside the handler, after the asynchronous
        // request completes, so the caller's list reloads only once the resolution has been
        // processed.
        resolve.asyncWithHandler(successEvent -> {
            Components.showSnackbar(Lbl.forKey("success"));
            if (refreshListener != null) {
                refreshListener.refresh();
            }
            closeView();
        });
    }

    @FXML
    public void moveToResendClicked(MouseEvent mouseEvent) {
        if (deliveryDocumentGuid == null) {
            Components.showSnackbarRed(Lbl.forKey("infoError"));
            return;
        }

        // Same flow as the confirm option, but with the RESEND strategy, which moves the document
        // back for sending again.
        ResolveConflictingDeliveryDocument resolve = new ResolveConflictingDeliveryDocument(
                deliveryDocumentGuid,
                DeliveryDocumentResolutionStrategy.RESEND,
                null
        );
        resolve.asyncWithHandler(successEvent -> {
            Components.showSnackbar(Lbl.forKey("success"));
            if (refreshListener != null) {
                refreshListener.refresh();
            }
            closeView();
        });
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Not used in this dialog
    }

    @Override
    public Pane  getContainer() {
        return container;
    }

    @Override
    public void initializePresenter(URL url, ResourceBundle res) {
        setupHoverEffects();
        // Starting focus goes to the close button rather than an option, so a stray Enter key does
        // not pick a resolution.
        setFocus(closeBtn);
    }

    private void setupHoverEffects() {
        setupHoverForItem(confirmAsSentOption);
        setupHoverForItem(moveToResendOption);
    }

    /**
     * The entered and exited inline styles differ only in border colour, so the border highlights
     * the option under the mouse while padding, background and radius stay fixed.
     */
    private void setupHoverForItem(VBox item) {
        item.setOnMouseEntered(e -> item.setStyle("-fx-padding: 15; -fx-background-color: #f5f5f5; -fx-background-radius: 5; -fx-cursor: hand; -fx-border-color: #4caf50; -fx-border-width: 2; -fx-border-radius: 5;"));
        item.setOnMouseExited(e -> item.setStyle("-fx-padding: 15; -fx-background-color: #f5f5f5; -fx-background-radius: 5; -fx-cursor: hand; -fx-border-color: #cccccc; -fx-border-width: 2; -fx-border-radius: 5;"));
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("resolveDeliveryConflictsUC");
    }

}
