/*
 * Form for creating or editing one payment type: its name, description, provider, several flags,
 * active state and bank account. The caller constructs it, sets an action listener, then calls
 * setPaymentType, which fills the fields and sets add or save mode through newEntry. When the edit
 * button is pressed, attachValues copies the form into the DTO. The listener is then told either
 * added, with a new object, or edited, after the existing object was changed in place, and the
 * view closes.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.nacinplacila.editnacinplacila;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.instancebankaccounts.selectinstancebankaccount.SelectInstanceBankAccountPresenter;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.enums.ProviderType;
import solutions.lunalabs.hermes.model.base.administration.InstanceBankAccountDto;
import solutions.lunalabs.hermes.model.pos.PaymentTypeDto;
import solutions.lunalabs.hermes.utils.BankAccountUtil;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class EditNacinPlacilaPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;
    @FXML
    private HorizontalTextInput name;
    @FXML
    private HorizontalTextInput description;
    @FXML
    public HorizontalComboboxDtoInput<SimpleDtoString> provider;
    @FXML
    private HorizontalCheckboxDtoInput cbCash;
    @FXML
    private HorizontalCheckboxDtoInput cbChangeLog;
    @FXML
    private HorizontalCheckboxDtoInput cbSepaDb;
    @FXML
    private HorizontalCheckboxDtoInput cbGenerateUpnQr;
    @FXML
    private HorizontalCheckboxDtoInput cbActive;
    @FXML
    private HorizontalTextFieldSearchDtoButton<InstanceBankAccountDto> bankAccount;
    @FXML
    private JFXButton edit;

    /**
     * The object being edited, held by reference so that saving changes the caller's instance; it
     * is null while adding.
     */
    private PaymentTypeDto paymentType;
    /**
     * Combobox entries, kept so updateFields can find the entry matching a stored provider.
     */
    private List<SimpleDtoString> providers;
    /**
     * True means add mode; editClicked reads it to choose between added and edited.
     */
    private boolean newEntry;

    @Override
    public void initializePresenter(final URL location, final ResourceBundle resources) {
        // Starts in add mode with the active box ticked until setPaymentType supplies an existing
        // object.
        newEntry = true;

        cbActive.setSelected(true);
        prepareProviders();
        setupBankAccount();

        this.setFocus(name.getTextField());
    }

    private void setupBankAccount() {
        // The search button opens a single-select bank account picker inside this form's
        // container. The chosen account is stored as the selected object and shown as text.
        bankAccount.getSearchButton().setOnAction(e -> {
            SelectInstanceBankAccountPresenter presenter = new SelectInstanceBankAccountPresenter();
            presenter.disableMultiselect();
            presenter.setItemSelectedListener(new DtoItemSelectedListener<>() {
                @Override
                public void selectedItem(InstanceBankAccountDto singleItem) {
                    bankAccount.setSelectedObject(singleItem);
                    bankAccount.setText(BankAccountUtil.getBankAccountText(singleItem));
                }
            });
            presenter.attachToView(container);
        });
    }

    private void prepareProviders() {
        provider.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);

        providers = new ArrayList<>();
        // A leading entry whose value is the text "null" and whose displayed name is blank,
        // offered ahead of the real providers.
        providers.add(new SimpleDtoString("null", ""));

        // Each provider offered to users is stored by its label, with the localized text for that
        // label as its displayed name.
        providers.addAll(ProviderType.getShowToUserValues()
                .stream()
                .map(p -> new SimpleDtoString(p.getLabel(), Lbl.forKey(p.getLabel())))
                .collect(Collectors.toList()));
        provider.replaceContent(providers, false);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editUC") + " " + Lbl.forKey("paymentTypeUC");
    }

    private void updateFields() {
        if (paymentType != null) {
            newEntry = false;
            name.setText(paymentType.getName());
            description.setText(paymentType.getDescription());

            if (paymentType.getProvider() != null) {
                // Matches by resolving each entry's value back to a ProviderType and comparing it
                // with ==. A provider missing from the user-visible list finds no entry and leaves
                // the selection unchanged.
                providers.stream()
                        .filter(p -> ProviderType.getByLabel(p.getValue()).orElse(null) == paymentType.getProvider())
                        .findFirst()
                        .ifPresent(provider::setSelectedItem);
                // A provider whose integration is not editable locks the combobox.
                if (!paymentType.getProvider().isIntegrationEditable()) {
                    provider.setEditable(false);
                }
            }

            cbGenerateUpnQr.setSelected(BooleanUtils.isTrue(paymentType.getGenerateUpnQrCode()));
            cbCash.setSelected(BooleanUtils.isTrue(paymentType.getCashPayment()));
            cbChangeLog.setSelected(BooleanUtils.isTrue(paymentType.getChangeLogging()));
            cbSepaDb.setSelected(BooleanUtils.isTrue(paymentType.getSepaDd()));
            cbActive.setSelected(BooleanUtils.isTrue(paymentType.getActive()));

            // Without a bank account, both the selected object and the text are cleared.
            if (paymentType.getBankAccount() != null) {
                bankAccount.setSelectedObject(paymentType.getBankAccount());
                bankAccount.setText(BankAccountUtil.getBankAccountText(paymentType.getBankAccount()));
            } else {
                bankAccount.setSelectedObject(null);
                bankAccount.setText("");
            }

            edit.setText(Lbl.forKey("saveUC"));
        } else {
            // A null object keeps add mode and labels the button for adding.
            newEntry = true;
            edit.setText(Lbl.forKey("addUC"));
        }
    }

    public void setPaymentType(final PaymentTypeDto paymentType) {
        this.paymentType = paymentType;
        updateFields();
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    private void attachValues() {
        // Creates the DTO when adding, then overwrites every form-backed field on it.
        if (paymentType == null) {
            paymentType = new PaymentTypeDto();
        }

        paymentType.setName(name.getText());
        paymentType.setDescription(description.getText());

        // If nothing is selected, or the selected label does not resolve to a ProviderType, the
        // provider is stored as null.
        if (provider.getSelectedObject() != null) {
            paymentType.setProvider(ProviderType.getByLabel(provider.getSelectedObject().getValue()).orElse(null));
        } else {
            paymentType.setProvider(null);
        }

        paymentType.setCashPayment(cbCash.isSelected());
        paymentType.setGenerateUpnQrCode(cbGenerateUpnQr.isSelected());
        paymentType.setChangeLogging(cbChangeLog.isSelected());
        paymentType.setSepaDd(cbSepaDb.isSelected());
        paymentType.setActive(cbActive.isSelected());
        paymentType.setBankAccount(bankAccount.getSelectedObject());
    }

    @Override
    public void editClicked(final ActionEvent actionEvent) {
        // In add mode a fresh DTO is built and passed to added(). Otherwise the existing instance
        // is changed in place, and because edited() carries no argument, the caller must still
        // hold that same object.
        if (newEntry) {
            paymentType = new PaymentTypeDto();
            attachValues();
            this.getActionListener().added(paymentType);
            closeView(actionEvent);
        } else {
            attachValues();
            this.getActionListener().edited();
            closeView(actionEvent);
        }
    }
}
