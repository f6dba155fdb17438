/*
 * Shows a form for creating or editing one business premise and saving it to the server,
 * optionally registering it as well. setBusinessPremise either starts an empty form for a new
 * premise or fetches an existing one by guid, and updateFields then fills the inputs and picks
 * which buttons and fields stay visible. The save and register buttons both go through update: it
 * validates the form, copies the inputs into the DTO and sends an update request. When
 * registering, it then sends a register request, and finally tells the action listener and closes
 * the view.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.businesspremises.editbusinesspremise;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetBusinessPremise;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RegisterBusinessPremise;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateBusinessPremise;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.base.BusinessPremiseDto;
import solutions.lunalabs.hermes.utils.DateTimeUtil;

public class EditBusinessPremisePresenter extends CloseablePresenter {
    @FXML
    private PopupContainer container;

    @FXML private HorizontalTextDtoInput businessPremiseId;
    @FXML private HorizontalTextDtoInput country;
    @FXML private HorizontalTextDtoInput postCode;
    @FXML private HorizontalTextDtoInput city;
    @FXML private HorizontalTextDtoInput street;
    @FXML private HorizontalTextDtoInput houseNumber;
    @FXML private HorizontalTextDtoInput houseNumberAddition;
    @FXML private HorizontalTextDtoInput cadastralNumber;
    @FXML private HorizontalTextDtoInput buildingNumber;
    @FXML private HorizontalTextDtoInput buildingSectionNumber;
    @FXML private HorizontalTextDtoInput registered;

    @FXML private JFXButton register;
    @FXML private JFXButton close;
    @FXML private JFXButton edit;

    private BusinessPremiseDto businessPremise;

    /**
     * Decides whether notifyAndClose reports an addition or an edit; it is true until a loaded
     * premise reaches updateFields.
     */
    private boolean newEntry;

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {
        newEntry = true;
        // The ID accepts only the listed ASCII letters and digits, and the cadastral number only
        // digits.
        FormattingUtil.charFilter(businessPremiseId.getTextField(), "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789");
        FormattingUtil.charFilter(cadastralNumber.getTextField(), "0123456789");
        // The registration time is display-only; attachValues never copies it back.
        registered.setEditable(false);

        setFocus(businessPremiseId);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editBusinessPremiseUC");
    }

    /**
     * The chosen branch sets the mode. With a loaded premise the inputs are filled, and a set
     * register time locks the ID, shows the time and removes the register button; an unregistered
     * premise hides the time field instead. With no premise the form is in add mode, and both the
     * register button and the time field are removed.
     */
    private void updateFields() {
        if (businessPremise != null) {
            newEntry = false;

            businessPremiseId.setText(businessPremise.getBusinessPremiseId());
            country.setText(businessPremise.getCountry());
            postCode.setText(businessPremise.getPostCode());
            city.setText(businessPremise.getCity());
            street.setText(businessPremise.getStreet());
            houseNumber.setText(businessPremise.getHouseNumber());
            houseNumberAddition.setText(businessPremise.getHouseNumberAddition());
            cadastralNumber.setText(businessPremise.getCadastralNumber());
            buildingNumber.setText(businessPremise.getBuildingNumber());
            buildingSectionNumber.setText(businessPremise.getBuildingSectionNumber());

            if (businessPremise.getRegisterTime() != null) {
                businessPremiseId.setEditable(false);
                registered.setText(DateTimeUtil.formatTimestamp(businessPremise.getRegisterTime()));
                container.getActionButtons().remove(register);
            } else {
                container.getEditingFields().remove(registered);
            }

            edit.setText(Lbl.forKey("saveUC"));
        } else {
            newEntry = true;

            edit.setText(Lbl.forKey("addUC"));
            container.getActionButtons().remove(register);
            container.getEditingFields().remove(registered);
        }
    }

    /**
     * A null guid switches to add mode at once. Otherwise the fields stay in their initial state
     * until the asynchronous fetch finishes and its handler stores the premise and calls
     * updateFields.
     */
    public void setBusinessPremise(UUID guid) {
        if (guid == null) {
            updateFields();
        } else {
            GetBusinessPremise get = new GetBusinessPremise(guid);
            get.asyncWithHandler(event -> {
                businessPremise = get.getValue().getBusinessPremise();
                updateFields();
            });
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Reuses the loaded DTO so fields the form does not show, such as its guid, are kept. Only
     * when adding is a fresh DTO created.
     */
    private void attachValues() {
        if (businessPremise == null) {
            businessPremise = new BusinessPremiseDto();
        }

        businessPremise.setBusinessPremiseId(businessPremiseId.getText());
        businessPremise.setCity(city.getText());
        businessPremise.setCountry(country.getText());
        businessPremise.setPostCode(postCode.getText());
        businessPremise.setStreet(street.getText());
        businessPremise.setHouseNumber(houseNumber.getText());
        businessPremise.setHouseNumberAddition(houseNumberAddition.getText());
        businessPremise.setCadastralNumber(cadastralNumber.getText());
        businessPremise.setBuildingNumber(buildingNumber.getText());
        businessPremise.setBuildingSectionNumber(buildingSectionNumber.getText());
    }

    public void registerBusinessPremise(ActionEvent actionEvent) {
        update(true);
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        update(false);
    }

    /**
     * If validation fails nothing is sent and the view stays open. The register request is chained
     * inside the update handler, so it starts only after the save has returned. It uses the guid
     * from the saved result, which a new premise does not have beforehand.
     */
    private void update(boolean registerToo) {
        if (validateFields(this)) {
            attachValues();

            UpdateBusinessPremise update = new UpdateBusinessPremise(businessPremise);
            update.asyncWithHandler(event -> {
                if (registerToo) {
                    RegisterBusinessPremise register = new RegisterBusinessPremise(update.getValue().getBusinessPremise().getGuid());
                    register.asyncWithHandler(registerEvent -> notifyAndClose(register.getValue().getBusinessPremise()));
                } else {
                    notifyAndClose(update.getValue().getBusinessPremise());
                }
            });
        }
    }

    /**
     * The listener is optional. An addition passes the DTO returned by the server, while an edit
     * passes nothing. The view closes in both cases.
     */
    private void notifyAndClose(BusinessPremiseDto businessPremise) {
        if (getActionListener() != null) {
            if (newEntry) {
                getActionListener().added(businessPremise);
            } else {
                getActionListener().edited();
            }
        }

        closeView();
    }
}
