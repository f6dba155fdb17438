/*
 * Shows a popup form that creates a customer from names, address, phone, email and a GDPR
 * checkbox. Listeners on the phone and email inputs switch their mandatory flags so that at least
 * one contact is asked for. On save, the form validates the inputs, checks the formats of any
 * filled phone or email, and copies the values into a CustomerDto. Next it sets the GDPR flag and
 * sends CreateCustomer, but only if the instance settings hold a GDPR PDF with a guid. The popup
 * closes when the request completes.
 */
package solutions.lunalabs.blagajna.base.customers.createcustomer;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CreateCustomer;
import solutions.lunalabs.blagajna.util.MailUtil;
import solutions.lunalabs.blagajna.util.SMSUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressInput;
import solutions.lunalabs.hermes.common.gui.util.NetUtil;
import solutions.lunalabs.hermes.model.base.administration.InstanceSettingsDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class CreateCustomerPresenter extends CloseablePresenter {
    
    @FXML
    private PopupContainer container;
    
    @FXML
    private HorizontalTextInput firstName;
    
    @FXML
    private HorizontalTextInput lastName;
    
    @FXML
    private AddressInput address;
    
    @FXML
    private HorizontalTextInput phone;
    
    @FXML
    private HorizontalTextInput email;
    
    @FXML
    private HorizontalCheckboxDtoInput sendGDPR;
    
    @FXML
    private JFXButton close;
    
    @FXML
    private JFXButton edit;
    
    private CustomerDto customer;
    
    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The GDPR checkbox starts checked, so the flag is sent as true unless the user unticks
        // it.
        sendGDPR.setSelected(true);
        setFocus(firstName.getTextField());
        
        // Each listener passes its own input as the changed one and the other input as the
        // unchanged one.
        email.addTextChangeListener((observable, oldValue, newValue) -> contactInputChanged(email, phone));
        phone.addTextChangeListener((observable, oldValue, newValue) -> contactInputChanged(phone, email));
    }

    /**
     * Example: both inputs empty makes both mandatory. Email emptied while the phone is filled
     * (changed = email) makes email optional and phone mandatory. Email filled while the phone is
     * empty keeps email mandatory and makes phone optional.
     */
    private void contactInputChanged(HorizontalTextInput changed, HorizontalTextInput noChange) {
        if (StringUtils.empty(changed.getText()) && StringUtils.empty(noChange.getText())) {
            changed.setMandatory(true);
            noChange.setMandatory(true);
        } else if (StringUtils.empty(changed.getText())) {
            changed.setMandatory(false);
            noChange.setMandatory(true);
        } else if (StringUtils.empty(noChange.getText())) {
            changed.setMandatory(true);
            noChange.setMandatory(false);
        } else {
            changed.setMandatory(true);
            changed.setMandatory(true);
        }
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("addCustomerUC");
    }

    private void attachValues() {
        // The customer object is created once and reused. If a save attempt stops at the GDPR
        // check, the next click overwrites the fields on the same object.
        if (customer == null) customer = new CustomerDto();
        
        customer.setFirstName(firstName.getText());
        customer.setLastName(lastName.getText());
        
        address.attachValues(customer);
        
        customer.setTelefon(phone.getText());
        customer.setMail(email.getText());
    }
    
    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (validateFields(this)) {
            // Format checks run only on filled values, so an empty phone or email passes here. The
            // first failing check shows a red snackbar and returns before any customer is built.
            if (StringUtils.notEmpty(phone.getText()) && !SMSUtil.validatePhoneNumber(phone.getText())) {
                Components.showSnackbarRed(Lbl.forKey("rulePhoneNumber"));
                return;
            } else if (StringUtils.notEmpty(email.getText()) && !MailUtil.validate(email.getText())) {
                Components.showSnackbarRed(Lbl.forKey("infoEmailInvalid"));
                return;
            }
            
            attachValues();
            updateCustomer();
        }
    }

    private void updateCustomer() {
        // This flag follows the sendGDPR checkbox.
        customer.setSendGdpr(sendGDPR.isSelected());
        
        InstanceSettingsDto settings = DeviceSession.getInstance().getInstanceSettings();
        // Without a GDPR PDF guid in the device session settings, nothing is sent. A red snackbar
        // appears and the popup stays open.
        if (settings.getGdprPdf() != null && settings.getGdprPdf().getGuid() != null) {
            CreateCustomer createCustomer = new CreateCustomer(customer);
            createCustomer.asyncWithHandler(event -> closeView());
        } else Components.showSnackbarRed(Lbl.forKey("infoGdprPdfMissing"));
    }
    
    public void redirectToHelp(ActionEvent actionEvent) {
        // Opens a fixed help page in the browser through NetUtil.
        String helpLink = "https://docs.example/stranke/#dodajanjeurejanje-stranke";
        NetUtil.openWebpage(helpLink);
    }
    
    @Override
    public Pane getContainer() {
        return container;
    }
}
