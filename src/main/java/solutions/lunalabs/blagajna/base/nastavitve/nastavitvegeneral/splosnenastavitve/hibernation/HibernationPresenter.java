/*
 * Popup that turns hibernation on or off through the SwitchHibernation request. It opens in the
 * activate state. When hibernation is already on, the caller calls setupDeactivate after
 * initialization, which flips the text and the activated flag that editClicked uses to pick the
 * direction. When the server answers that hibernation is on, the current user is logged out. When
 * it answers off, device info is synced and the optional event listener is notified. The popup
 * closes in both cases.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.splosnenastavitve.hibernation;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SwitchHibernation;
import solutions.lunalabs.blagajna.maincontainer.MainContainerPresenter;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.SyncDeviceInfo;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;

public class HibernationPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private Label contentLbl;

    @FXML
    private JFXButton closeBtn;
    @FXML
    private JFXButton editBtn;

    private EventListener eventListener;
    /**
     * Tracks what the popup offers: false means the button activates and true means it
     * deactivates. editClicked requests the opposite of this value.
     */
    private Boolean activated;

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {
        contentLbl.setText(Lbl.forKey("hibernationInactiveContent"));
        editBtn.setText(Lbl.forKey("activateUC"));
        activated = false;
        setFocus(closeBtn);
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        if(activated) {
            switchHibernation(false);
        } else {
            switchHibernation(true);
        }
    }

    public void setupDeactivate() {
        contentLbl.setText(Lbl.forKey("hibernationActiveContent"));
        editBtn.setText(Lbl.forKey("deactivateUC"));
        // Must run after initializePresenter, which resets the flag to false.
        activated = true;
    }

    /**
     * Public, so callers can also request a given state directly without going through the button.
     */
    public void switchHibernation(Boolean hibernate) {
        SwitchHibernation switchHibernation = new SwitchHibernation(hibernate);
        switchHibernation.asyncWithHandler(event -> {
            // Acts on the state returned by the server, not on the one requested, so the branch
            // taken follows the server's answer.
            Boolean hibernationResult = switchHibernation.getValue().getHibernation();
            if(hibernationResult) {
                MainContainerPresenter.getInstance().logoutUser();
            } else {
                if(eventListener != null) {
                    // The listener fires only after SyncDeviceInfo finishes, while closeView below
                    // runs at once without waiting for that sync.
                    new SyncDeviceInfo().asyncWithHandler(syncEvent -> eventListener.handle());
                }
            }
            closeView();
        });
    }

    @Override
    public Pane getContainer() {
        return container;
    }


    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("activateHibernationUC");
    }

    @Override
    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

}
