/*
 * A general settings form for this instance, backed by cachedInstanceSettings, a new instance
 * built from the device session's settings. On start it configures the inputs, loads the country
 * list and then fills the form from the cache. A company lookup can fill the identity fields, and
 * a bank account picker fills the main account fields. Saving first validates, then writes the
 * form back into the cache with attachValues and sends UpdateInstanceSettings. Only after that
 * completes does it run SyncDeviceInfo, rebuild the cache from the session, redraw the form and
 * notify changeListener. The NPZ password, connection check and hibernation dialogs attach to this
 * view's container.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.splosnenastavitve;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.instancebankaccounts.selectinstancebankaccount.SelectInstanceBankAccountPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.splosnenastavitve.changenpzpassword.ChangeNpzPasswordPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.splosnenastavitve.checknpzconnection.CheckNpzConnectionPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.splosnenastavitve.hibernation.HibernationPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.LookupCompany;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateInstanceSettings;
import solutions.lunalabs.blagajna.util.MailUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.SelectListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.SyncDeviceInfo;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.ObjectToRepresentedName;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalFileSelector;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.CountryHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.standalone.SelectSearchResultPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.util.AddressUtil;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.base.administration.InstanceBankAccountDto;
import solutions.lunalabs.hermes.model.base.administration.InstanceHeadQuartersAddressDto;
import solutions.lunalabs.hermes.model.base.administration.InstanceSettingsDto;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.utils.BankAccountUtil;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

public class SplosneNastavitvePresenter extends AbstractSettingsPresenter {

    @FXML
    private HorizontalTextFieldSearchDtoButton lookup;

    @FXML
    private HorizontalTextInput idDDV;

    @FXML
    private HorizontalCheckboxDtoInput liableForTax;

    @FXML
    private HorizontalTextInput shortName;

    @FXML
    private HorizontalTextInput longName;

    @FXML
    private HorizontalTextInput director;

    @FXML
    private HorizontalTextInput vat;

    @FXML
    private HorizontalTextInput registrationNumber;

    @FXML
    private AddressInput hqAddress;

    @FXML
    private HorizontalTextInput documentHeader;

    @FXML
    private HorizontalTextInput documentFooter;

    @FXML
    private HorizontalFileSelector pdfCompanyLogo;

    @FXML
    private HorizontalFileSelector directorSignature;

    @FXML
    private HorizontalComboboxDtoInput<CountryHolder> countries;

    @FXML
    private HorizontalTextInput replyToEmail;

    @FXML
    private HorizontalTextFieldSearchDtoButton<InstanceBankAccountDto> mainBankAccount;

    @FXML
    private LabelDisplay mainBankName;

    @FXML
    private LabelDisplay mainBankIban;

    @FXML
    private HorizontalTextInput noprintzUsername;

    @FXML
    private JFXButton hibernationBtn;

    @FXML
    private JFXButton save;

    @FXML
    private HorizontalFileSelector gdprPdfFileSelector;

    /**
     * Working copy that setInstanceSettings reads from and attachValues writes into. It is
     * replaced by a fresh copy after each successful save.
     */
    private InstanceSettingsDto cachedInstanceSettings;

    private List<CountryHolder> countryHolders;

    /**
     * Optional callback, run only after a save and device sync have both finished. It may stay
     * null.
     */
    private EventHandler changeListener;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        // build() yields a new object, so attachValues edits this copy and not the session's
        // object until the save and sync bring back server values.
        cachedInstanceSettings = DeviceSession.getInstance().getInstanceSettings().toBuilder().build();

        // VAT should only have 8 digits
        FormattingUtil.numericFormatter(this.vat);  // 12345678
        // Combined with the numeric formatter, this accepts "12345678" and rejects a ninth
        // character.
        FormattingUtil.addTextLimiter(this.vat, 8);

        this.hqAddress.lockToAddressType(0);

        setupLookup();
        setupBankAccounts();
        // This must run before setInstanceSettings, which looks up the default country in
        // countryHolders.
        initializeCountries();
        setInstanceSettings();

        // If current user is Administrator -> enable hibernation button
        if (BooleanUtils.isTrue(UserSessionV2.getInstance().getUser().getIsAdmin())) {
            // This code only ever enables the button; for other users it keeps the state set by
            // the view definition.
            this.hibernationBtn.setDisable(false);
        }

        this.setFocus(this.save);
    }

    private void setupBankAccounts() {

        // Each click builds a new single-select picker, so no selection carries over between
        // opens.
        this.mainBankAccount.getSearchButton().setOnAction(event -> {

            SelectInstanceBankAccountPresenter selectInstanceBankAccountPresenter = new SelectInstanceBankAccountPresenter();
            selectInstanceBankAccountPresenter.disableMultiselect();

            selectInstanceBankAccountPresenter.setItemSelectedListener(new DtoItemSelectedListener<InstanceBankAccountDto>() {

                @Override
                public void selectedItem(InstanceBankAccountDto singleItem) {

                    // The text, selected object and both labels are set together. attachValues
                    // saves only the selected object, so the text alone would not persist.
                    mainBankAccount.setText(BankAccountUtil.getBankAccountText(singleItem));
                    mainBankAccount.setSelectedObject(singleItem);
                    mainBankName.setText(BankAccountUtil.getBankAccountName(singleItem));
                    mainBankIban.setText(BankAccountUtil.getBankAccountIban(singleItem));

                }

            });

            selectInstanceBankAccountPresenter.attachToView(getContainer());

        });

    }

    private void setupLookup() {

        this.lookup.getSearchButton().setOnAction(event -> {

            // Queries of zero or one character do nothing and show no message.
            if (this.lookup.getText().length() > 1) {

                LookupCompany lookupCompany = new LookupCompany(this.lookup.getText());

                lookupCompany.asyncWithHandler(value -> {

                    // One match fills the form directly, several open a chooser, and none shows
                    // the "notFound" snackbar.
                    List<CompanyDto> companies = lookupCompany.getValue().getCompanies();

                    if (companies.size() == 1) {

                        updateForObject(companies.get(0));

                    } else if (!companies.isEmpty()) {

                        SelectSearchResultPresenter obj = new SelectSearchResultPresenter();

                        // Each chooser row has three newline-separated parts: first name, then
                        // getTaxId when the tax payer flag is true (otherwise getDavcna), then the
                        // address.
                        obj.setObjectToRepresentedName((ObjectToRepresentedName<CompanyDto>) companyDto -> {

                            String name = "";

                            name += companyDto.getFirstName() + "\n";

                            // A null tax payer flag is treated as false, as in updateForObject.
                            if (BooleanUtils.isTrue(companyDto.getDavcniZavezanec())) {
                                name += companyDto.getTaxId() + "\n";
                            } else {
                                name += companyDto.getDavcna() + "\n";
                            }

                            name += StringUtils.getAddress(companyDto);

                            return name;

                        });

                        obj.setSelectListener((SelectListener<CompanyDto>) element -> {

                            updateForObject(element);
                            // The chooser closes only after the form has been filled from the
                            // chosen company.
                            obj.closeView();

                        });

                        obj.setResultObjects(companies);
                        obj.attachToView(this.getContainer());

                    } else {

                        Components.showSnackbar(Lbl.forKey("notFound"));

                    }

                });

            }

        });

    }

    /**
     * Fills only the identity fields. Director, document texts, files, country, email, bank
     * account and NPZ username keep their current values.
     */
    private void updateForObject(CompanyDto item) {

        this.longName.setText(StringUtils.getPersonName(item));
        this.shortName.setText(item.getShortName());
        this.hqAddress.setAddress(item);
        this.vat.setText(item.getDavcna());
        // The prefix follows the tax payer flag. For example, with the flag true and davcna
        // "12345678", idDDV becomes "SI12345678"; with it false, it is just "12345678".
        this.idDDV.setText((BooleanUtils.isTrue(item.getDavcniZavezanec()) ? "SI" : "") + item.getDavcna());
        this.liableForTax.setSelected(BooleanUtils.isTrue(item.getDavcniZavezanec()));
        this.registrationNumber.setText(item.getMaticnaStevilka());

    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("generalSettingsUC");
    }

    private void initializeCountries() {

        // The combobox shows each country by its readable name.
        this.countries.setObjectToRepresentedName(CountryHolder::getReadableName);

        try {

            this.countryHolders = AddressUtil.getAllCountries();
            this.countries.replaceContent(this.countryHolders);

        } catch (Exception e) {

            // If loading fails, the error is reported and countryHolders keeps its previous value,
            // which is null on the first call.
            ErrorHandler.handle(e);

        }

    }

    @Override
    public void setChangeListener(EventHandler changeListener) {
        this.changeListener = changeListener;
    }

    public void changeNpzPassword(ActionEvent actionEvent) {

        ChangeNpzPasswordPresenter changeNpzPasswordPresenter = new ChangeNpzPasswordPresenter();
        // The dialog receives the same cached instance this form edits, not a separate copy.
        changeNpzPasswordPresenter.setInstanceSettings(this.cachedInstanceSettings);
        changeNpzPasswordPresenter.attachToView(this.getContainer());

    }

    public void checkNpzConnection(ActionEvent actionEvent) {

        CheckNpzConnectionPresenter checkNpzConnectionPresenter = new CheckNpzConnectionPresenter();
        checkNpzConnectionPresenter.attachToView(this.getContainer());

    }

    public void activateHibernation(ActionEvent actionEvent) {

        HibernationPresenter hibernationPresenter = new HibernationPresenter();
        hibernationPresenter.attachToView(this.getContainer());

    }

    /**
     * Steps run in a fixed order: validate fields, check the email, copy the form into the cache,
     * update the server, sync device info, then redraw. A failed check returns before the cache is
     * touched.
     */
    public void saveClicked(ActionEvent actionEvent) {

        if (this.validateFields(this)) {

            // Runs only after the general field validation passes. An invalid address aborts the
            // save with a red snackbar.
            if (!MailUtil.validate(replyToEmail.getText())) {
                Components.showSnackbarRed(Lbl.forKey("infoEmailInvalid"));
                return;
            }

            // The cache is changed before the request is sent, so it holds the edited values even
            // if the update later fails.
            this.attachValues();

            try {

                UpdateInstanceSettings updateInstanceSettingsCommand = new UpdateInstanceSettings(cachedInstanceSettings);

                // SyncDeviceInfo starts only inside the update's handler, so the session is
                // refreshed after the server has the new settings.
                updateInstanceSettingsCommand.asyncWithHandler(event -> {

                    SyncDeviceInfo info = new SyncDeviceInfo();

                    info.asyncWithHandler(event1 -> {

                        Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));

                        // Get latest values stored in device session (are fetched during SyncDevice sync operation)
                        cachedInstanceSettings = DeviceSession.getInstance().getInstanceSettings().toBuilder().build();
                        setInstanceSettings();

                        if (changeListener != null) {
                            // The listener receives the sync's event, not the click event.
                            changeListener.handle(event1);
                        }

                    });

                });

            } catch (Exception e) {
                // Errors raised while creating or starting the update command are passed to
                // ErrorHandler here.
                ErrorHandler.handle(e, false, false);
            }

        }

    }

    /**
     * Fills every input from cachedInstanceSettings. It runs at start and again after each
     * successful save.
     */
    private void setInstanceSettings() {

        this.shortName.setText(cachedInstanceSettings.getShortName());
        this.longName.setText(cachedInstanceSettings.getLongName());
        this.director.setText(cachedInstanceSettings.getDirector());
        this.vat.setText(cachedInstanceSettings.getVat());
        this.idDDV.setText(cachedInstanceSettings.getIdZaDDV());
        this.liableForTax.setSelected(BooleanUtils.isTrue(cachedInstanceSettings.getLiableForTax()));
        this.registrationNumber.setText(cachedInstanceSettings.getRegistrationNumber());
        this.hqAddress.setAddress(cachedInstanceSettings.getHqAddress());
        this.documentHeader.setText(cachedInstanceSettings.getDocumentHeader());
        this.documentFooter.setText(cachedInstanceSettings.getDocumentFooter());
        this.pdfCompanyLogo.setStoredFileDto(cachedInstanceSettings.getPdfCompanyLogo());
        this.directorSignature.setStoredFileDto(cachedInstanceSettings.getDirectorSigImage());

        // A null or empty code selects index 0. Otherwise the holder matching the code is looked
        // up in countryHolders.
        if (cachedInstanceSettings.getDefaultCountryCode() != null && !cachedInstanceSettings.getDefaultCountryCode().isEmpty()) {
            this.countries.setSelectedItem(AddressUtil.getCountryHolder(this.countryHolders, cachedInstanceSettings.getDefaultCountryCode()));
        } else {
            // attachValues stores the country of whatever is selected, so an unset code is saved
            // back as the first country's code.
            this.countries.setSelectedItem(0);
        }

        this.replyToEmail.setText(cachedInstanceSettings.getReplyToEmail());

        // Main bank account
        if (cachedInstanceSettings.getMainBankAccount() != null) {

            this.mainBankAccount.setText(BankAccountUtil.getBankAccountText(cachedInstanceSettings.getMainBankAccount()));
            this.mainBankAccount.setSelectedObject(cachedInstanceSettings.getMainBankAccount());
            this.mainBankName.setText(BankAccountUtil.getBankAccountName(cachedInstanceSettings.getMainBankAccount()));
            this.mainBankIban.setText(BankAccountUtil.getBankAccountIban(cachedInstanceSettings.getMainBankAccount()));

        } else {

            this.mainBankAccount.setText("");
            this.mainBankAccount.setSelectedObject(null);
            this.mainBankName.setText("");
            this.mainBankIban.setText("");

        }

        this.noprintzUsername.setText(cachedInstanceSettings.getNpzUsername());

        // A null file leaves the selector with whatever it already held. attachValues then writes
        // that file back on the next save.
        if (cachedInstanceSettings.getGdprPdf() != null) {
            gdprPdfFileSelector.setStoredFileDto(cachedInstanceSettings.getGdprPdf());
        }

        // Save button label
        this.save.setText(Lbl.forKey("saveUC"));

    }

    /**
     * Reverse of setInstanceSettings: it copies each input into the cache before the update
     * command is built.
     */
    private void attachValues() {

        cachedInstanceSettings.setShortName(this.shortName.getText());
        cachedInstanceSettings.setLongName(this.longName.getText());
        cachedInstanceSettings.setDirector(this.director.getText());
        cachedInstanceSettings.setVat(this.vat.getText());
        cachedInstanceSettings.setIdZaDDV(this.idDDV.getText());
        cachedInstanceSettings.setLiableForTax(this.liableForTax.isSelected());
        cachedInstanceSettings.setRegistrationNumber(this.registrationNumber.getText());
        // A fresh address object is filled on each save, so address fields that AddressInput does
        // not set take the new object's defaults instead of the old values.
        cachedInstanceSettings.setHqAddress(new InstanceHeadQuartersAddressDto());
        this.hqAddress.attachValues(cachedInstanceSettings.getHqAddress());
        cachedInstanceSettings.setDocumentHeader(this.documentHeader.getText());
        cachedInstanceSettings.setDocumentFooter(this.documentFooter.getText());
        cachedInstanceSettings.setPdfCompanyLogo(this.pdfCompanyLogo.getStoredFileDto());
        cachedInstanceSettings.setDirectorSigImage(this.directorSignature.getStoredFileDto());

        // No selection stores a null country code, which setInstanceSettings later shows as the
        // first country.
        if (this.countries.getSelectedObject() != null) {
            cachedInstanceSettings.setDefaultCountryCode(this.countries.getSelectedObject().getCountryCode());
        } else {
            cachedInstanceSettings.setDefaultCountryCode(null);
        }

        cachedInstanceSettings.setReplyToEmail(this.replyToEmail.getText());

        if (this.mainBankAccount.getSelectedObject() != null) {
            cachedInstanceSettings.setMainBankAccount(this.mainBankAccount.getSelectedObject());
        } else {
            cachedInstanceSettings.setMainBankAccount(null);
        }

        // A non-empty username leaves the stored password untouched; the password is changed only
        // through the NPZ password dialog.
        if (StringUtils.notEmpty(this.noprintzUsername.getText())) {
            cachedInstanceSettings.setNpzUsername(this.noprintzUsername.getText()); // NPZ username
        } else {
            // Clearing the username also clears the NPZ password, so no password is kept without a
            // username.
            cachedInstanceSettings.setNpzUsername(null);
            cachedInstanceSettings.setNpzPassword(null);
        }

        // Written on every save, including null when the selector holds no file.
        cachedInstanceSettings.setGdprPdf(gdprPdfFileSelector.getStoredFileDto());

    }

}
