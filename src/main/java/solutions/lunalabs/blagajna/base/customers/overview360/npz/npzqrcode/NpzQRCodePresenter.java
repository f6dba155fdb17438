/*
 * Shows a QR code for one customer and waits on a socket client until a code for that customer is
 * sent back, then saves it. setCustomer stores the customer id and starts getF4GCode, which opens
 * a HermesSocketClient on a background thread. The listener draws a QR image when a unique code
 * arrives and saves the received code when it arrives. All screen work is moved to the JavaFX
 * thread with Platform.runLater. The client is kept in a field so the after-close listener can
 * shut its socket.
 */
package solutions.lunalabs.blagajna.base.customers.overview360.npz.npzqrcode;

import com.jfoenix.controls.JFXButton;

import java.io.File;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import net.glxn.qrgen.javase.QRCode;

import solutions.lunalabs.blagajna.base.customers.overview360.npz.NpzF4GListener;
import solutions.lunalabs.blagajna.base.customers.overview360.npz.hermessocketclient.HermesSocketClient;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateCustomerF4G;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class NpzQRCodePresenter extends CloseablePresenter {

    @FXML
    private StackPane container;

    @FXML
    private VBox qrCodeContainer;

    @FXML
    private Label receivingLbl;

    @FXML
    private JFXButton close;

    private String customerId;
    /**
     * Null until the background thread builds the client. It is written on that thread and read by
     * closeSocket when the view closes.
     */
    private HermesSocketClient hermesSocketClient;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Adds an ellipsis to whatever text the label got from its FXML.
        receivingLbl.setText(receivingLbl.getText() + "...");
        setFocus(close);

        // Closing the view, by any path, also closes the socket, so the connection does not
        // outlive the dialog.
        setInternalAfterCloseListener(event -> closeSocket());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("qrCodeUC");
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * The client runs on its own thread so the JavaFX thread is not blocked. The third argument to
     * getF4G closes the view, on the FX thread. Each call makes a new client and overwrites the
     * field.
     */
    public void getF4GCode() {
        new Thread(() -> {
            try {
                hermesSocketClient = new HermesSocketClient();
                hermesSocketClient.getF4G(customerId, createListener(),
                        event -> Platform.runLater(() -> closeView()));
            } catch (Exception e) {
                ErrorHandler.handle(e);
            }
        }).start();
    }

    private NpzF4GListener createListener() {
        return new NpzF4GListener() {
            @Override
            public void receivedUniqueCode(String uniqueCode) {
                // The QR image is built and placed inside runLater, so the scene graph is changed
                // only on the FX thread.
                Platform.runLater(() -> {
                    File qrImageFile = QRCode.from(uniqueCode)
                            .withCharset("UTF-8")
                            .withSize(400, 400)
                            .file();

                    if (qrImageFile != null) {
                        // Clearing first means a later code replaces the earlier image instead of
                        // stacking under it.
                        qrCodeContainer.getChildren().clear();

                        Image img = new Image(qrImageFile.toURI().toString());
                        ImageView imageView = new ImageView(img);
                        imageView.setFitWidth(400);
                        imageView.setFitHeight(400);
                        qrCodeContainer.getChildren().add(imageView);
                    }
                });
            }

            @Override
            public void receivedF4G(String f4g) {
                Platform.runLater(() -> {
                    // Only a value that StringUtils.empty does not reject is saved. The snackbar
                    // and close wait for the async save handler.
                    if (!StringUtils.empty(f4g)) {
                        new UpdateCustomerF4G(customerId, f4g)
                                .asyncWithHandler(event -> {
                                    Components.showSnackbar(Lbl.forKey("noprintzCustomerIdentificationSaved"));
                                    closeView();
                                });
                    } else {
                        // This throw runs inside the runLater task, so it reaches the FX thread,
                        // not the catch in getF4GCode.
                        throw new IllegalStateException(Lbl.forKey("errorCustomerNpzIdCodeNotReceivedUC"));
                    }
                });
            }
        };
    }

    public void closeSocket() {
        // the client is missing if the view closes before or after a failed connection
        if (hermesSocketClient != null) {
            hermesSocketClient.closeSocket();
        }
    }

    public void setCustomer(String customerId) {
        // The id must be stored before getF4GCode starts, because the thread reads it.
        this.customerId = customerId;
        getF4GCode();
    }

}
