/*
 * Dialog that resolves a delivery document conflict in one of two ways: confirm the document as
 * delivered, or redeliver it on a chosen active planned route. Both options need
 * deliveryDocumentGuid to be set beforehand; without it they only show an error snackbar. Each
 * option goes through a confirmation prompt before sending ResolveConflictingDeliveryDocument
 * asynchronously. On success it shows a snackbar, calls the optional refresh listener and closes
 * the dialog. Hover handlers switch each option's border colour to give visual feedback.
 */
package solutions.lunalabs.blagajna.base.transportation.deliverydocumentoverview.resolveconflictdialog;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.Setter;

import solutions.lunalabs.blagajna.JFXBlagajna;
import solutions.lunalabs.blagajna.base.transportation.selectactiveplannedroutes.SelectActivePlannedRoutePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ResolveConflictingDeliveryDocument;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.RefreshListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.enums.DeliveryDocumentResolutionStrategy;
import solutions.lunalabs.hermes.model.transportation.PlannedRouteSimpleDto;

public class ResolveConflictDialogPresenter extends CloseablePresenter {

    @FXML
    private VBox confirmAsDeliveredOption;

    @FXML
    private VBox moveToRedeliveryOption;

    @FXML
    private JFXButton closeBtn;

    @FXML
    private StackPane container;

    @FXML
    private Label explanationLabel;

    /**
     * Optional; when set, it is refreshed after either resolution succeeds.
     */
    @Setter
    private RefreshListener refreshListener;

    /**
     * Must be set through the Lombok setter before either option is clicked. Both click handlers
     * check it for null first.
     */
    @Setter
    private UUID deliveryDocumentGuid;

    /**
     * Bound from FXML to a mouse click on the confirm-as-delivered option box.
     */
    @FXML
    public void confirmAsDeliveredClicked(MouseEvent mouseEvent) {
        if (deliveryDocumentGuid == null) {
            Components.showSnackbarRed(Lbl.forKey("infoError"));
            return;
        }
        // Nothing is sent until the user presses OK in this prompt; cancelling leaves the conflict
        // untouched.
        ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
        confirmPresenter.setTitle(Lbl.forKey("confirmDeliveryAsDeliveredTitle"));
        confirmPresenter.setContent(Lbl.forKey("confirmDeliveryAsDeliveredMessage"));
        confirmPresenter.setComponentReadableName(Lbl.forKey("confirmUC"));
        confirmPresenter.setOkClicked(event -> {
            // This strategy needs no target route, so the route argument is null.
            ResolveConflictingDeliveryDocument resolve = new ResolveConflictingDeliveryDocument(
                    deliveryDocumentGuid,
                    DeliveryDocumentResolutionStrategy.MARK_CURRENT_AS_DELIVERED,
                    null
            );
            // The same success sequence as the redelivery path: snackbar, optional refresh, then
            // close this dialog.
            resolve.asyncWithHandler(successEvent -> {
                Components.showSnackbar(Lbl.forKey("success"));
                if (refreshListener != null) {
                    refreshListener.refresh();
                }
                closeView();
            });
        });
        // The prompt is attached to this dialog's own container, so it appears over the dialog.
        confirmPresenter.attachToView(container);
    }

    @FXML
    public void moveToRedeliveryClicked(MouseEvent mouseEvent) {
        if (deliveryDocumentGuid == null) {
            Components.showSnackbarRed(Lbl.forKey("infoError"));
            return;
        }
        // First step of the redelivery path: pick the route the document should go to.
        SelectActivePlannedRoutePresenter presenter = new SelectActivePlannedRoutePresenter();
        // Multiselect is turned off because the resolution takes exactly one target route.
        presenter.disableMultiselect();
        // Runs when the user picks a route. The confirmation prompt is built only at that point,
        // so it can capture the chosen route.
        presenter.setItemSelectedListener(new DtoItemSelectedListener<PlannedRouteSimpleDto>() {
            @Override
            public void selectedItem(PlannedRouteSimpleDto selectedRoute) {
                // A missing route or route id stops the flow with an error, before any request is
                // built.
                if (selectedRoute == null || selectedRoute.getGuid() == null) {
                    Components.showSnackbarRed(Lbl.forKey("infoError"));
                    return;
                }
                ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
                confirmPresenter.setTitle(Lbl.forKey("confirmRedeliveryTitle"));
                confirmPresenter.setContent(Lbl.forKey("confirmRedeliveryMessage"));
                confirmPresenter.setComponentReadableName(Lbl.forKey("confirmUC"));
                confirmPresenter.setOkClicked(event -> {
                    // Redelivery sends the selected route's id as the target; this is the only
                    // place a non-null route is passed.
                    ResolveConflictingDeliveryDocument resolve = new ResolveConflictingDeliveryDocument(
                            deliveryDocumentGuid,
                            DeliveryDocumentResolutionStrategy.REDELIVER,
                            selectedRoute.getGuid()
                    );

                    resolve.asyncWithHandler(successEvent -> {
                        Components.showSnackbar(Lbl.forKey("success"));
                        if (refreshListener != null) {
                            refreshListener.refresh();
                        }
                        closeView();
                    });
                });
                // The qualified this reaches the outer dialog's container from inside the
                // anonymous listener. The prompt is placed over this dialog rather than over the
                // route picker's root pane.
                confirmPresenter.attachToView(ResolveConflictDialogPresenter.this.container);
            }
        });

        // The route picker is attached to the application's root stack pane, not to this dialog's
        // container.
        presenter.attachToView(JFXBlagajna.getRootStackPane());
    }

    /**
     * Left empty; the dialog acts only through the two option boxes.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Hover handlers are installed once here; the close button then takes focus.
        setupHoverEffects();
        setFocus(closeBtn);
    }

    /**
     * The entered and exited styles are identical except for the border colour: green on hover,
     * grey otherwise. setStyle replaces the whole inline style, so every property is repeated in
     * each string. Any style change must be made in all four strings to keep them consistent.
     */
    private void setupHoverEffects() {
        confirmAsDeliveredOption.setOnMouseEntered(e ->
                confirmAsDeliveredOption.setStyle("-fx-padding: 15; -fx-background-color: #f5f5f5; " +
                        "-fx-background-radius: 5; -fx-cursor: hand; -fx-border-color: #4caf50; " +
                        "-fx-border-width: 2; -fx-border-radius: 5;")
        );
        confirmAsDeliveredOption.setOnMouseExited(e ->
                confirmAsDeliveredOption.setStyle("-fx-padding: 15; -fx-background-color: #f5f5f5; " +
                        "-fx-background-radius: 5; -fx-cursor: hand; -fx-border-color: #cccccc; " +
                        "-fx-border-width: 2; -fx-border-radius: 5;")
        );

        moveToRedeliveryOption.setOnMouseEntered(e ->
                moveToRedeliveryOption.setStyle("-fx-padding: 15; -fx-background-color: #f5f5f5; " +
                        "-fx-background-radius: 5; -fx-cursor: hand; -fx-border-color: #4caf50; " +
                        "-fx-border-width: 2; -fx-border-radius: 5;")
        );
        moveToRedeliveryOption.setOnMouseExited(e ->
                moveToRedeliveryOption.setStyle("-fx-padding: 15; -fx-background-color: #f5f5f5; " +
                        "-fx-background-radius: 5; -fx-cursor: hand; -fx-border-color: #cccccc; " +
                        "-fx-border-width: 2; -fx-border-radius: 5;")
        );
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("resolveDeliveryConflictsUC");
    }
}
