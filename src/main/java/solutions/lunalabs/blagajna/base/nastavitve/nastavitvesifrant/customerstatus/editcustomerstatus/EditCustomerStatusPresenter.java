/*
 * Popup form that edits an existing customer status or creates a new one and sends it to the
 * server. The caller sets a listener and a status (or null), then attaches the view.
 * setCustomerStatus copies the DTO into the controls. On save, attachValues copies them back and
 * UpdateCustomerStatus is sent asynchronously. The campaign-related checkboxes appear only when
 * the server reports that integration as supported.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.customerstatus.editcustomerstatus;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.IsIntegrationEnabled;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateCustomerStatus;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.enums.SettingsType;
import solutions.lunalabs.hermes.model.customer.CustomerStatusDto;
import solutions.lunalabs.hermes.transport.base.FunctionalityDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class EditCustomerStatusPresenter extends CloseablePresenter {

    public HorizontalTextInput name;
    public JFXButton edit;
    public JFXButton close;

    @FXML
    private HorizontalCheckboxDtoInput active;
    @FXML
    private HorizontalCheckboxDtoInput addToNewCustomer;
    @FXML
    private VBox activeCampaignFields;
    @FXML
    private HorizontalCheckboxDtoInput exportToActiveCampaign;
    @FXML
    private HorizontalCheckboxDtoInput listForActiveCampaign;
    @FXML
    private HorizontalCheckboxDtoInput tagForActiveCampaign;

    @FXML
    private PopupContainer container;

    private CustomerStatusDto customerStatus;

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {
        // The campaign fields are taken out first and put back only in the async handler, so they
        // stay hidden unless the response says the feature is supported. When they are re-added
        // they go at the end of the editing fields list.
        container.getEditingFields().remove(activeCampaignFields);

        IsIntegrationEnabled isEnabled = new IsIntegrationEnabled(SettingsType.ACTIVE_CAMPAIGN);
        isEnabled.asyncWithHandler(event -> {
            FunctionalityDtoResponse response = isEnabled.getValue();
            if (response.isSupported()) {
                container.getEditingFields().add(activeCampaignFields);
            }
        });

        setFocus(name.getTextField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editUC") + " "+ Lbl.forKey("customerStatusUC");
    }

    /**
     * In add mode (status null) a new DTO is created here, so after saving customerStatus refers
     * to it. Every field is overwritten from the controls. The method always returns true, so the
     * check in editClicked never blocks a save.
     */
    private boolean attachValues() {
        if (customerStatus == null) {
            customerStatus = new CustomerStatusDto();
        }
        customerStatus.setActive(active.isSelected());
        customerStatus.setName(name.getText());
        customerStatus.setAddToNewCustomer(addToNewCustomer.isSelected());
        customerStatus.setShouldSyncActiveCampaign(exportToActiveCampaign.isSelected());
        customerStatus.setListForActiveCampaign(listForActiveCampaign.isSelected());
        customerStatus.setTagForActiveCampaign(tagForActiveCampaign.isSelected());
        return true;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // On failed validation nothing happens and the popup stays open for correction.
        if (!validateFields(this)) {
            // field is invalid, do nothing
        } else {
            if (attachValues()) {
                UpdateCustomerStatus updateCustomerStatus = new UpdateCustomerStatus(customerStatus);
                updateCustomerStatus.asyncWithHandler(event -> {
                    // The listener is optional. Only edited() is called, for both new and existing
                    // statuses, and the popup closes only after the update response arrives.
                    if (getActionListener() != null) {
                        getActionListener().edited();
                    }
                    closeView();
                });
            }
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * A null argument selects add mode. updateFields writes into the injected controls, so those
     * must already exist when this is called.
     */
    public void setCustomerStatus(CustomerStatusDto customerStatus) {
        this.customerStatus = customerStatus;
        updateFields();
    }

    /**
     * With a status, each flag goes through BooleanUtils.isTrue before setting its checkbox, and
     * the button reads "save". Without one, the controls keep their defaults and the button reads
     * "add".
     */
    private void updateFields() {
        if (customerStatus != null) {
            name.setText(customerStatus.getName());
            active.setSelected(BooleanUtils.isTrue(customerStatus.getActive()));
            addToNewCustomer.setSelected(BooleanUtils.isTrue(customerStatus.getAddToNewCustomer()));
            exportToActiveCampaign.setSelected(BooleanUtils.isTrue(customerStatus.getShouldSyncActiveCampaign()));
            listForActiveCampaign.setSelected(BooleanUtils.isTrue(customerStatus.getListForActiveCampaign()));
            tagForActiveCampaign.setSelected(BooleanUtils.isTrue(customerStatus.getTagForActiveCampaign()));
            edit.setText(Lbl.forKey("saveUC"));
        } else {
            edit.setText(Lbl.forKey("addUC"));
        }
    }
}
