/*
 * Edits or creates a subscription type through a name field and an active checkbox. For an
 * existing type, the public setSubscriptionType takes a guid, loads the DTO from the server
 * asynchronously and fills the form once the reply arrives. Until then the form stays in add mode
 * with the box checked. On click, valid input is copied into the DTO and sent to the server. When
 * the save completes, the listener gets either added(), with the item the server returned, or
 * edited(), and then the view closes.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.subscriptiontype.editsubscriptiontype;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSubscriptionType;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateSubscriptionType;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.pos.SubscriptionTypeDto;

public class EditSubscriptionTypePresenter extends CloseablePresenter {

    @FXML
    private StackPane container;

    @FXML
    private HorizontalTextInput name;

    @FXML
    private HorizontalCheckboxDtoInput cbActive;

    private SubscriptionTypeDto subscriptionType;

    private boolean newEntry;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        newEntry = true;
        setFocus(name.getTextField());
        // New subscription types default to active, in case no existing type is ever loaded.
        cbActive.setSelected(true);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editUC") + " " + Lbl.forKey("subscriptionTypeUC");
    }

    private void updateFields() {
        if (subscriptionType != null) {
            newEntry = false;
            name.setText(subscriptionType.getName());
            // A null active value from the server is shown as unchecked.
            cbActive.setSelected(subscriptionType.getActive() != null ? subscriptionType.getActive() : false);
        } else {
            newEntry = true;
            cbActive.setSelected(true);
        }
    }

    // Loads the subscription type from the server and fills the form with it.
    public void setSubscriptionType(UUID guid) {
        GetSubscriptionType s = new GetSubscriptionType(guid.toString());
        // The callback calls the private overload, which takes a DTO instead of a UUID; a null
        // guid would throw at toString before any request is made.
        s.asyncWithHandler(event -> setSubscriptionType((SubscriptionTypeDto) s.getValue().getItem()));
    }

    private void updateSubscriptionType(SubscriptionTypeDto subscriptionType) {
        UpdateSubscriptionType updateSubscriptionType = new UpdateSubscriptionType(subscriptionType);
        updateSubscriptionType.asyncWithHandler(event -> {
            // The mode flag from updateFields picks the notification, and a new entry passes the
            // server's returned item instead of the DTO that was sent.
            if (newEntry) actionAdded(updateSubscriptionType.getValue().getItem());
            else actionEdited();
            // The view closes only after the server call has completed, not when the button is
            // pressed.
            closeView();
        });
    }

    private void setSubscriptionType(SubscriptionTypeDto subscriptionType) {
        this.subscriptionType = subscriptionType;
        updateFields();
    }

    @Override
    public Pane getContainer() { return container; }

    private void attachValues() {
        // In add mode no DTO exists yet, so a new one is made and then saved as a new entry.
        if (subscriptionType == null) subscriptionType = new SubscriptionTypeDto();
        subscriptionType.setName(name.getText());
        subscriptionType.setActive(cbActive.isSelected());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // If validation fails, nothing is copied into the DTO or sent to the server, and the view
        // stays open.
        if (validateFields(this)) {
            attachValues();
            updateSubscriptionType(subscriptionType);
        }
    }


}
