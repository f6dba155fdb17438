/*
 * Runs a three-tab registration wizard: tax number and registration key, then pricing with consent
 * to the terms, then domain details and admin credentials. Each step forward is gated. The key is
 * checked asynchronously with CheckDomainRegistrationKey, and the returned RegistrationKeyDto is
 * stored. Consent must be ticked before the domain tab unlocks. Only the current tab stays
 * enabled, and the PopupContainer's action buttons are swapped to match it. Finishing validates
 * the fields, builds an InstanceDto from the inputs and the stored key, and creates it
 * asynchronously behind a waiting prompt. The wizard then closes and opens an overview in
 * parentContainer, handing over its select listener.
 */
package solutions.lunalabs.blagajna.companylogin.domainregistration;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.SingleSelectionModel;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.pricing.PricingPresenter;
import solutions.lunalabs.blagajna.companylogin.domainregistration.registrationoverview.DomainRegistrationOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CheckDomainRegistrationKey;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CreateInstance;
import solutions.lunalabs.blagajna.util.MailUtil;
import solutions.lunalabs.blagajna.util.PasswordUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.SpecialValidator;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.util.NetUtil;
import solutions.lunalabs.hermes.enums.Country;
import solutions.lunalabs.hermes.model.base.InstanceDto;
import solutions.lunalabs.hermes.model.customer.RegistrationKeyDto;
import solutions.lunalabs.hermes.transport.InstanceDtoResponse;
import solutions.lunalabs.hermes.transport.base.RegistrationKeyDtoResponse;

public class DomainRegistrationPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private TabPane tabPane;
    @FXML
    private Tab tabTaxNumber;
    @FXML
    private Tab tabPricingAndAgreement;
    @FXML
    private Tab tabDomain;

    /* Tax number tab */
    @FXML
    private HorizontalTextInput taxCode;
    @FXML
    private HorizontalTextInput regKeyBox;

    /* Pricing tab */
    @FXML
    private StackPane pricingContainer;
    @FXML
    private HorizontalCheckboxDtoInput consentTermsAndConditionsCb;

    /* Domain tab */
    @FXML
    private HorizontalTextInput readableName;
    @FXML
    private HorizontalTextInput unsubscribeMail;
    @FXML
    private HorizontalTextInput adminUsername;
    @FXML
    private HorizontalTextInput adminPassword;

    /* Global buttons */
    @FXML
    private JFXButton closeBttn;
    @FXML
    private JFXButton previousTabBttn;
    @FXML
    private JFXButton nextTabBttn;
    @FXML
    private JFXButton finishBttn;

    /**
     * This is where the overview presenter is attached after a successful creation, so
     * setParentContainer must be called before the wizard can finish.
     */
    private StackPane parentContainer;
    private InstanceDto instance;
    /**
     * Set only when the key check grants access. attachValues reads the domain, supervisor names
     * and guid from it, so it must be set before the last tab is reached.
     */
    private RegistrationKeyDto registrationKey;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        /* Attach pricing module */
        PricingPresenter pricingPresenter = new PricingPresenter();
        // The pricing module is embedded in the pricing tab's container, and keepOnlyContent is
        // called on it once it is attached.
        pricingPresenter.attachToView(pricingContainer);
        pricingPresenter.keepOnlyContent();

        /* Add specific buttons needed */
        container.getActionButtons().clear();
        container.getActionButtons().add(closeBttn);
        container.getActionButtons().add(nextTabBttn);

        adminUsername.addSpecialValidator(new SpecialValidator() {
            @Override
            public boolean validate() {
                // The admin username must be 4 to 12 characters inclusive. For example, "abc" (3)
                // fails and "admin" (5) passes. The error label receives the same bounds as
                // arguments.
                return adminUsername.getText() != null &&
                        adminUsername.getText().length() >= 4 &&
                        adminUsername.getText().length() <= 12;
            }

            @Override
            public String errorDescription() {
                return Lbl.forKey("textDoesNotFitRule", "4", "12");
            }

        });

        // Pre-fills a generated password, built by PasswordUtil with the argument 6. The user may
        // replace it, and the validator below still requires 6 to 12 characters.
        adminPassword.setText(PasswordUtil.generatePassword(6));
        adminPassword.addSpecialValidator(new SpecialValidator() {
            @Override
            public boolean validate() {
                return adminPassword.getText() != null &&
                        adminPassword.getText().length() >= 6 &&
                        adminPassword.getText().length() <= 12;
            }

            @Override
            public String errorDescription() {
                return Lbl.forKey("textDoesNotFitRule", "6", "12");
            }
        });

        // Focus starts on the tax code because the first tab is the one open.
        setFocus(taxCode.getTextField());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // A fresh InstanceDto is built only when field validation passes. It is then sent for
        // creation only if attachValues accepts the entered values.
        if (validateFields(this)) {
            instance = new InstanceDto();
            if (attachValues()) {
                createInstanceAndFinish();
            }
        }
    }

    /**
     * Rejects an unsubscribe e-mail that MailUtil does not accept, showing a red snackbar and
     * returning false before anything is copied. Otherwise it fills instance from the domain-tab
     * inputs and the verified registrationKey, sets the country to SLO and marks the instance
     * active.
     */
    private Boolean attachValues() {
        if (!MailUtil.validate(unsubscribeMail.getText())) {
            Components.showSnackbarRed(Lbl.forKey("infoEmailInvalid"));
            return false;
        } else if (!MailUtil.validate(unsubscribeMail.getText())) {
            Components.showSnackbarRed(Lbl.forKey("infoEmailInvalid"));
            return false;
        } else if (!MailUtil.validate(unsubscribeMail.getText())) {
            Components.showSnackbarRed(Lbl.forKey("infoEmailInvalid"));
            return false;
        }

        instance.setReadableName(readableName.getText());
        instance.setDomain(registrationKey.getDomain());

        instance.setSupervisorFirstName(registrationKey.getSupervisorFirstName());
        instance.setSupervisorLastName(registrationKey.getSupervisorLastName());

        // The key's guid is stored in string form as the registration key id.
        instance.setRegistrationKeyId(registrationKey.getGuid().toString());
        instance.setUnsubscribeMail(unsubscribeMail.getText());
        instance.setAdminUsername(adminUsername.getText());
        instance.setAdminPassword(adminPassword.getText());

        instance.setCountry(Country.SLO);
        instance.setActive(true);

        return true;
    }

    private void createInstanceAndFinish() {
        // The waiting prompt has no title and no buttons, so the user cannot dismiss it. It is
        // closed either on failure or in getUserDataAndOpenOverview.
        ConfirmationPromptPresenter pleaseWaitPresenter = new ConfirmationPromptPresenter();
        pleaseWaitPresenter.setContent(Lbl.forKey("registrationPleaseWaitContent"));
        pleaseWaitPresenter.removeTitle();
        pleaseWaitPresenter.removeAllButtons();
        pleaseWaitPresenter.attachToView(container);

        CreateInstance createInstance = new CreateInstance(instance, true);
        // The built-in loader is turned off because the waiting prompt already serves as the
        // progress indicator.
        createInstance.setShowLoader(false);
        createInstance.setOnFailed(event -> {
            pleaseWaitPresenter.closeView();
            // The exception message is used as a label key, and the resulting text is shown for
            // 10000 ms, that is 10 seconds.
            Components.showSnackbarRed(Lbl.forKey(event.getSource().getException().getMessage()), 10000L);
        });
        // On success, the response's instance is the one passed on to the overview.
        createInstance.asyncWithHandler(event ->
                getUserDataAndOpenOverview(pleaseWaitPresenter,
                        createInstance.getValue().getInstance()));
    }

    /**
     * Closes the prompt and then the wizard itself. It then puts the admin username and password
     * entered in this form on the returned instance, so the overview and the select listener
     * receive the credentials exactly as the user typed them.
     */
    private void getUserDataAndOpenOverview(LPresenter pleaseWaitPresenter, InstanceDto newInstance) {
        pleaseWaitPresenter.closeView();
        closeView();

        newInstance.setAdminUsername(adminUsername.getText());
        newInstance.setAdminPassword(adminPassword.getText());

        DomainRegistrationOverviewPresenter overviewPresenter = new DomainRegistrationOverviewPresenter();
        overviewPresenter.setInstance(newInstance);
        overviewPresenter.setSelectListener(getSelectListener());
        overviewPresenter.attachToView(parentContainer);
    }

    public void nextTab(ActionEvent actionEvent) {
        SingleSelectionModel<Tab> selectionModel = tabPane.getSelectionModel();
        // On the first tab, moving forward waits for the asynchronous key check. On the second tab
        // it requires consent. On the third tab nothing happens, because the finish button takes
        // over there.
        if (selectionModel.getSelectedIndex() == 0) {
            checkTaxNumberAndRegKey(selectionModel);
        } else if (selectionModel.getSelectedIndex() == 1) {
            if (consentTermsAndConditionsCb.isSelected()) {
                selectionModel.select(2);
                // Next is replaced with finish, which sends the last step through editClicked.
                container.getActionButtons().remove(nextTabBttn);
                container.getActionButtons().add(finishBttn);
                tabPricingAndAgreement.setDisable(true);
                tabDomain.setDisable(false);
            } else {
                Components.showSnackbarRed(Lbl.forKey("infoConfirmTermsAndConditions"));
            }
        }
    }

    public void previousTab(ActionEvent actionEvent) {
        SingleSelectionModel<Tab> selectionModel = tabPane.getSelectionModel();
        // Undoes the forward transitions: going from the third tab to the second restores next in
        // place of finish. Going from the second tab to the first removes the previous button,
        // because the first tab has none. On the first tab this does nothing.
        if (selectionModel.getSelectedIndex() == 2) {
            selectionModel.select(1);
            container.getActionButtons().remove(finishBttn);
            container.getActionButtons().add(nextTabBttn);
            tabDomain.setDisable(true);
            tabPricingAndAgreement.setDisable(false);
        } else if (selectionModel.getSelectedIndex() == 1) {
            selectionModel.select(0);
            container.getActionButtons().remove(previousTabBttn);
            tabPricingAndAgreement.setDisable(true);
            tabTaxNumber.setDisable(false);
        }
    }

    private void checkTaxNumberAndRegKey(SingleSelectionModel<Tab> selectionModel) {
        // Builds the key-check request from the tax code and the key the user entered. The tab
        // moves forward only inside the callback, and only when access is granted.
        RegistrationKeyDto regKey = new RegistrationKeyDto();
        regKey.setTaxCode(taxCode.getText());
        regKey.setKey(regKeyBox.getText());

        CheckDomainRegistrationKey checkKey = new CheckDomainRegistrationKey(regKey);
        checkKey.asyncWithHandler(event -> {
                    RegistrationKeyDtoResponse response = checkKey.getValue();
                    if (response.getAccessGranted()) {
                        registrationKey = checkKey.getValue().getRegistrationKey();
                        selectionModel.select(1);
                        // Inserted at index 1 so the bar reads close, previous, next.
                        container.getActionButtons().add(1, previousTabBttn);
                        tabTaxNumber.setDisable(true);
                        tabPricingAndAgreement.setDisable(false);
                    } else {
                        Components.showSnackbarRed(Lbl.forKey("incorrectAccessData"));
                    }
                }
        );
    }

    public void termsAndConditionsClicked(ActionEvent actionEvent) {
        // Opens the terms document with NetUtil so the user can read it before ticking consent.
        NetUtil.openWebpage("https://terms.example/splosni_pogoji_platforma_current.pdf");
    }

    public void setParentContainer(StackPane parentContainer) {
        this.parentContainer = parentContainer;
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("registrationUC"); // USE CASE
    }

}
