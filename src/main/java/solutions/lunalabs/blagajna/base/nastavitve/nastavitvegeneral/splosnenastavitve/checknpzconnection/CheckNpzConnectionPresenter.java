/*
 * Popup that asks the server for the Npz account state and adapts its label, the agreement
 * checkbox and the activate button to the answer. initializePresenter shows a checking message,
 * disables activation and hides the checkbox before the first refresh, so nothing can be activated
 * until an answer arrives. refresh runs GetNpzLoginInfo asynchronously and, in its handler, picks
 * one of three states: error, activated or not activated. Only the not-activated state makes the
 * label clickable, shows the checkbox and enables the button. activateAccount then sends
 * ActivateNpzAccount and calls refresh again, so the popup shows the state the server reports
 * afterwards.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.splosnenastavitve.checknpzconnection;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ActivateNpzAccount;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetNpzLoginInfo;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.util.NetUtil;
import solutions.lunalabs.hermes.transport.npz.NpzDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

public class CheckNpzConnectionPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;

    @FXML
    private Label contentLbl;

    @FXML
    private HorizontalCheckboxDtoInput confirmAgreementCb;

    @FXML
    private JFXButton closeBtn;

    @FXML
    private JFXButton activateBtn;

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {
        contentLbl.setText(Lbl.forKey("checkingAccountStatus") + "...");
        activateBtn.setDisable(true);

        // The contains checks before each add and remove keep the checkbox in the editing fields
        // at most once, however often refresh runs.
        if(container.getEditingFields().contains(confirmAgreementCb)) {
            container.getEditingFields().remove(confirmAgreementCb);
        }
        refresh();
        setFocus(closeBtn);

    }

    private void refresh() {
        GetNpzLoginInfo getInfo = new GetNpzLoginInfo();
        // The handler reads the result from the same GetNpzLoginInfo instance that was started,
        // which is why the request is kept in a local variable.
        getInfo.asyncWithHandler(event -> {
            String errorString = getInfo.getValue().getError();
            if(StringUtils.notEmpty(errorString)) {
                contentLbl.setOnMouseReleased(null);
                // Codes 400 and 403 are treated as a rejected login and get their own message. Any
                // other non-empty error text is shown as a connection failure.
                if(errorString.equals("400") || errorString.equals("403")) {
                    contentLbl.setText(Lbl.forKey("npzAccountIncorrectLoginDescription"));
                } else {
                    contentLbl.setText(Lbl.forKey("unableToConnect"));
                }
                if(container.getEditingFields().contains(confirmAgreementCb)) {
                    container.getEditingFields().remove(confirmAgreementCb);
                }
                activateBtn.setDisable(true);

            } else {
                if (BooleanUtils.isTrue(getInfo.getValue().getAccountActivated())) {
                    contentLbl.setText(Lbl.forKey("npzAccountActivatedDescription"));
                    contentLbl.setOnMouseReleased(null);
                    if (contentLbl.getStyleClass().contains("clickable")) {
                        contentLbl.getStyleClass().remove("clickable");
                    }
                    if (container.getEditingFields().contains(confirmAgreementCb)) {
                        container.getEditingFields().remove(confirmAgreementCb);
                    }
                    activateBtn.setDisable(true);
                } else {
                    contentLbl.setText(Lbl.forKey("npzAccountNotActivatedDescription"));
                    // In the not-activated state, releasing the mouse on the label opens the
                    // agreement document in the browser through NetUtil. This handler is set again
                    // on every such refresh and cleared in the other states.
                    contentLbl.setOnMouseReleased(mouseEvent -> {
                        String npzUserAgreementUrl = "https://app.noprintz.si/terms/F4G-izdajatelj-racunov-pogodba-inSPP.pdf";
                        NetUtil.openWebpage(npzUserAgreementUrl);
                    });
                    // The clickable style class is added once here and removed again in the
                    // activated branch.
                    if (!contentLbl.getStyleClass().contains("clickable")) {
                        contentLbl.getStyleClass().add("clickable");
                    }
                    if (!container.getEditingFields().contains(confirmAgreementCb)) {
                        container.getEditingFields().add(confirmAgreementCb);
                    }
                    activateBtn.setDisable(false);
                }
            }
        });
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("checkConnectionUC");
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    public void activateAccount(ActionEvent actionEvent) {
        // Activation requires the agreement checkbox to be ticked. Otherwise a red snackbar asks
        // for confirmation and no request is sent.
        if(confirmAgreementCb.isSelected()) {
            // refresh runs whatever the activation outcome, so the label and button follow the
            // state the server reports after the attempt.
            new ActivateNpzAccount().asyncWithHandler(event -> refresh());
        } else {
            Components.showSnackbarRed(Lbl.forKey("infoConfirmAgreement"));
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }
}
