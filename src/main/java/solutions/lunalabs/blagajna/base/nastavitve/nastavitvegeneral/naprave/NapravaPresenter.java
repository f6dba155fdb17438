/*
 * Backs the device settings form. initializePresenter wires the picker buttons and fills the
 * printer, currency and language lists, then setDevice copies the session's DeviceDto into the
 * inputs. Each picker writes both the display text and the selected object, and attachValues later
 * reads the selected objects rather than the text to build a new DeviceDto. saveClicked validates
 * the form, builds that DTO (creating the documents folder if it is missing) and sends it with
 * UpdateOwnDevice; on success it stores the device name in file preferences and runs
 * SyncDeviceInfo.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.naprave;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextField;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.ResourceBundle;

import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Tooltip;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.businesspremises.selectbusinesspremise.SelectBusinessPremisePresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.naprave.editdocumentclausessettings.EditDocumentClausesSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.printers.selectprinter.SelectPrinterPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.warehousepriority.selectwarehousepriority.SelectWarehousePriorityPresenter;
import solutions.lunalabs.blagajna.base.nativelayouts.select.NativeSelectPresenter;
import solutions.lunalabs.blagajna.infrastructure.print.PrinterService;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWhPriorityGroup;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateOwnDevice;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.SyncDeviceInfo;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.session.FilePreferences;
import solutions.lunalabs.hermes.common.gui.session.FilePreferencesFactory;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.util.FileChooserUtil;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.Language;
import solutions.lunalabs.hermes.enums.NativeType;
import solutions.lunalabs.hermes.model.base.BusinessPremiseDto;
import solutions.lunalabs.hermes.model.base.DeviceDto;
import solutions.lunalabs.hermes.model.base.PrinterDto;
import solutions.lunalabs.hermes.model.base.locations.LocationDto;
import solutions.lunalabs.hermes.model.pos.DocumentClauseDto;
import solutions.lunalabs.hermes.model.stock.WhPriorityGroupDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseSimpleDto;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Naprave presenter
 */
public class NapravaPresenter extends AbstractSettingsPresenter {
    
    /**
     * Text fields are read back with getText in attachValues; the search-button fields are read
     * back through getSelectedObject, so text typed into them without a pick is not saved.
     */
    @FXML private HorizontalTextInput zahvala;
    @FXML private HorizontalTextFieldSearchDtoButton<PrinterDto> printer;
    @FXML private HorizontalComboboxDtoInput<SimpleDtoString> installedPrinterName;
    @FXML private HorizontalComboboxDtoInput<SimpleDtoString> valuta;
    @FXML private HorizontalComboboxDtoInput<SimpleDtoString> language;
    @FXML private HorizontalTextInput naziv;
    @FXML private HorizontalTextInput lokacija;
    @FXML private HorizontalTextFieldSearchDtoButton<LocationDto> locationObjectInput;
    @FXML private HorizontalCheckboxDtoInput aktivno;
    @FXML private HorizontalTextInput fursElectronicDeviceId;
    @FXML private HorizontalTextFieldSearchDtoButton<BusinessPremiseDto> fursBusinessPremiseId;
    @FXML private HorizontalTextFieldSearchDtoButton<WhPriorityGroupDto> warehousePriorityTf;
    @FXML private JFXTextField documentsFolder;
    @FXML private JFXButton editDocumentClausesBtn;
    @FXML private JFXButton save;
    private WarehouseSimpleDto warehouse;
    /**
     * Clauses sent with the next save; loaded from the session device in setDevice and replaced
     * whole by the clauses dialog in showDocumentClausesSettings.
     */
    private List<DocumentClauseDto> documentClauses;

    /**
     * Initialize the presenter.
     *
     * @param location location of the component
     * @param resources resource bundles for labels
     */
    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        String basicCharacters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPRSTUVWXYZ0123456789";
        // Limits what can be typed into the FURS device id to the characters listed in
        // basicCharacters.
        FormattingUtil.charFilter(fursElectronicDeviceId.getTextField(), basicCharacters);
        printer.getTextField().setTooltip(new Tooltip(Lbl.forKey("infoPrinterConfigTooltip")));

        // The folder can only be changed through the chooser, since the field is not editable by
        // typing.
        documentsFolder.setOnMouseClicked(event -> selectHomeFolder());
        documentsFolder.setEditable(false);

        // Combobox entries are shown by their wrapped string value.
        installedPrinterName.setObjectToRepresentedName(SimpleDtoString::getValue);

        List<String> availablePrinters = PrinterService.getPrinters();
        List<SimpleDtoString> printerItems = new ArrayList<>();
        for (String printerNameStr : availablePrinters) {
            printerItems.add(new SimpleDtoString(printerNameStr));
        }
        // The installed printer list must be filled before setDevice runs, because setDevice picks
        // the stored printer by matching against these items.
        installedPrinterName.replaceContent(false, printerItems.toArray(new SimpleDtoString[0]));

        // Each search button below follows the same pattern: it opens a single-select picker over
        // this view's container. The listener then sets both the visible text and the selected
        // object, so the saved value and the shown label stay in step.
        fursBusinessPremiseId.getSearchButton().setOnAction(event -> {
            SelectBusinessPremisePresenter presenter = new SelectBusinessPremisePresenter();
            presenter.disableMultiselect();
            presenter.setItemSelectedListener(new DtoItemSelectedListener<BusinessPremiseDto>() {
                @Override public void selectedItem(BusinessPremiseDto singleItem) {
                    // The business premise is shown by its premise id, not by a name.
                    fursBusinessPremiseId.setText(singleItem.getBusinessPremiseId());
                    fursBusinessPremiseId.setSelectedObject(singleItem);
                }
            });
            presenter.attachToView(getContainer());
        });

        warehousePriorityTf.getSearchButton().setOnAction(event -> {
            SelectWarehousePriorityPresenter presenter = new SelectWarehousePriorityPresenter();
            presenter.disableMultiselect();
            presenter.setItemSelectedListener(new DtoItemSelectedListener<WhPriorityGroupDto>() {
                @Override
                public void selectedItem(WhPriorityGroupDto singleItem) {
                    warehousePriorityTf.setText(singleItem.getName());
                    warehousePriorityTf.setSelectedObject(singleItem);
                }
            });
            presenter.attachToView(getContainer());
        });

        locationObjectInput.getSearchButton().setOnAction(event -> {
            // Locations use the generic native picker created for NativeType.LOCATION, which takes
            // its listener through setHereItemSelectedListener instead of setItemSelectedListener.
            NativeSelectPresenter<LocationDto> presenter = NativeSelectPresenter.create(NativeType.LOCATION);
            presenter.disableMultiselect();
            presenter.setHereItemSelectedListener(new DtoItemSelectedListener<LocationDto>() {
                @Override public void selectedItem(LocationDto singleItem) {
                    locationObjectInput.setText(singleItem.getNaziv());
                    locationObjectInput.setSelectedObject(singleItem);
                }
            });
            presenter.attachToView(getContainer());
        });

        printer.getSearchButton().setOnAction(event -> {
            SelectPrinterPresenter presenter = new SelectPrinterPresenter();
            presenter.disableMultiselect();
            presenter.setItemSelectedListener(new DtoItemSelectedListener<PrinterDto>() {
                @Override public void selectedItem(PrinterDto singleItem) {
                    printer.setText(singleItem.getName());
                    printer.setSelectedObject(singleItem);
                }
            });
            presenter.attachToView(getContainer());
        });

        // Order matters: setDevice selects the stored currency and language by searching the
        // combobox items, so the items must exist first or nothing would be selected.
        setupComboboxes();
        setDevice();

        setFocus(save);
    }

    /**
     * @return Name/label of this use-case/component.
     */
    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("deviceSettingsUC");
    }

    /**
     * Pick home folder.
     */
    private void selectHomeFolder() {
        // A null result means the chooser was closed without a choice, and the field keeps its
        // previous path.
        File file = FileChooserUtil.searchFolder();
        if (file != null) {
            String pot = file.getAbsolutePath();
            this.documentsFolder.setText(pot);
        }
    }

    /**
     * Fill the form with the values of this device.
     */
    private void setDevice() {
        // Every value comes from DeviceSession's current device; the form always starts from what
        // is stored for this device.
        naziv.setText(DeviceSession.getInstance().getThisDevice().getName());
        lokacija.setText(DeviceSession.getInstance().getThisDevice().getLocation());
        aktivno.setSelected(DeviceSession.getInstance().getThisDevice().isActive());
        fursElectronicDeviceId.setText(DeviceSession.getInstance().getThisDevice().getFursElectronicDeviceId());
        PrinterDto printerConfig = DeviceSession.getInstance().getThisDevice().getPrinterConfig();
        if (printerConfig != null) {
            printer.setText(printerConfig.getName());
            printer.setSelectedObject(printerConfig);
        }
        // The stored printer is selected only if a printer with exactly that name is in the
        // installed list. If it is no longer installed, nothing is selected, and the next save
        // sends null for it.
        if (DeviceSession.getInstance().getThisDevice().getInstalledPrinterName() != null) {
            String installedPrinter = DeviceSession.getInstance().getThisDevice().getInstalledPrinterName();
            installedPrinterName.getTypedItems().stream()
                    .filter(item -> item != null && item.getValue() != null && item.getValue().equals(installedPrinter))
                    .findFirst()
                    .ifPresent(item -> installedPrinterName.setSelectedItem(item));
        }
        // A null thanks text is shown as an empty field.
        if (DeviceSession.getInstance().getThisDevice().getThanks() != null) {
            zahvala.setText(DeviceSession.getInstance().getThisDevice().getThanks());
        } else {
            zahvala.setText("");
        }
        if (DeviceSession.getInstance().getThisDevice().getCurrency() != null) {
            // The currency is matched by its code string, for example "EUR" against the "EUR" item
            // built in setupComboboxes.
            valuta.getItems().stream()
                    .filter(v -> v instanceof SimpleDtoString && ((SimpleDtoString)v).getValue() != null && ((SimpleDtoString)v).getValue().equals(DeviceSession.getInstance().getThisDevice().getCurrency()))
                    .findFirst()
                    .ifPresent(v -> valuta.setSelectedItem(v));
        }
        // With no stored folder, the default is the user's home folder plus "Hermes", for example
        // "/home/user/Hermes" on Linux. The folder is only created when the form is saved.
        if (DeviceSession.getInstance().getThisDevice().getDocumentsFolder() == null) {
            documentsFolder.setText(System.getProperty("user.home") + File.separator + "Hermes");
        } else {
            documentsFolder.setText(DeviceSession.getInstance().getThisDevice().getDocumentsFolder());
        }
        // Only the group id is stored on the device, so the group's name is fetched
        // asynchronously. The field stays empty until the handler runs, and stays empty if the
        // response has no item.
        if (StringUtils.notEmpty(DeviceSession.getInstance().getThisDevice().getWhPriorityGroupId())) {
            GetWhPriorityGroup getWhPriorityGroup = new GetWhPriorityGroup(
                    DeviceSession.getInstance().getThisDevice().getWhPriorityGroupId());
            getWhPriorityGroup.asyncWithHandler((WorkerStateEvent event) -> {
                if (getWhPriorityGroup.getValue().getItem()!=null){
                    warehousePriorityTf.setSelectedObject((WhPriorityGroupDto) getWhPriorityGroup.getValue().getItem());
                    warehousePriorityTf.setText(((WhPriorityGroupDto) getWhPriorityGroup.getValue().getItem()).getName());
                }
            });
        }
        if (DeviceSession.getInstance().getThisDevice().getBusinessPremise() != null) {
            fursBusinessPremiseId.setSelectedObject(DeviceSession.getInstance().getThisDevice().getBusinessPremise());
            fursBusinessPremiseId.setText(DeviceSession.getInstance().getThisDevice().getBusinessPremise().getBusinessPremiseId());
        }
        if (DeviceSession.getInstance().getThisDevice().getLocationEntity() != null) {
            locationObjectInput.setSelectedObject(DeviceSession.getInstance().getThisDevice().getLocationEntity());
            locationObjectInput.setText(DeviceSession.getInstance().getThisDevice().getLocationEntity().getNaziv());
        }
        if (DeviceSession.getInstance().getThisDevice().getLanguage() != null) {
            // The language is both set as the combobox value and, when a matching item exists,
            // selected as an item, because attachValues reads it back through getValue.
            language.setValue(DeviceSession.getInstance().getThisDevice().getLanguage().name());
                language.getItems().stream()
                        .filter(l -> l instanceof SimpleDtoString && ((SimpleDtoString)l).getValue() != null && ((SimpleDtoString)l).getValue().equals(DeviceSession.getInstance().getThisDevice().getLanguage().name()))
                        .findFirst()
                        .ifPresent(l -> language.setSelectedItem(l));
        }
        // The list is taken from the session device as returned, without copying it.
        documentClauses = DeviceSession.getInstance().getThisDevice().getDefaultDocumentClauses();
        save.setText(Lbl.forKey("saveUC"));
    }

    /**
     * Setup comboboxes (valuta, language).
     */
    private void setupComboboxes() {
        valuta.setObjectToRepresentedName(SimpleDtoString::getValue);
        List<String> stringCurrencies = new ArrayList<>();
        // Currency.toString gives the ISO 4217 code. Sorting the codes puts, for example, "CHF"
        // before "EUR" before "USD" in the list.
        List<Currency> currencies = new ArrayList<>(Currency.getAvailableCurrencies());
        currencies.forEach(currency -> stringCurrencies.add(currency.toString()));
        Collections.sort(stringCurrencies);

        List<SimpleDtoString> simpleCurrencies = new ArrayList<>();
        for (int i = 0; i != stringCurrencies.size(); i++){
            simpleCurrencies.add(new SimpleDtoString(stringCurrencies.get(i)));
        }

        valuta.replaceContent(simpleCurrencies);

        language.setObjectToRepresentedName(SimpleDtoString::getValue);
        // These strings must equal names of Language constants, since setDevice matches them
        // against getLanguage().name() and attachValues turns them back with Language.valueOf,
        // which throws IllegalArgumentException for an unknown name.
        List<SimpleDtoString> simpleLanguages = new ArrayList<>(Arrays.asList(new SimpleDtoString("SL"), new SimpleDtoString("EN")));

        language.replaceContent(simpleLanguages);
    }

    /**
     * Attach settings from a form to new DeviceDto for update/save action.
     *
     * @return formed DeviceDto
     * @throws IllegalStateException if the directory is not writable or could not be created
     */
    private DeviceDto attachValues() throws IllegalStateException {
        // Builds a fresh DTO rather than changing the session device, so the session copy stays as
        // it was until the server answers and SyncDeviceInfo runs.
        DeviceDto device = new DeviceDto();

        // create folder
        Path path = Paths.get(documentsFolder.getText());
        // Kept as a fallback, so a path without a parent is tested for write permission on itself.
        String check = documentsFolder.getText();
        // Takes the parent folder of the folder text to test for write permission. For example,
        // "/home/ana/Hermes" becomes "/home/ana". A root folder has no parent and is kept as is.
        Path parent = path.toAbsolutePath().getParent();
        check = parent != null ? parent.toString() : check;

        // Folder checks happen only for a path that does not exist yet. An existing path is
        // accepted as typed, without a write check.
        if (Files.notExists(path)) {
            File checkFolder = new File(check);
            File folder = new File(documentsFolder.getText());
            // The write test is on the parent, because the folder itself does not exist yet. For a
            // relative text such as "docs", the parent is the working directory, since the path
            // was made absolute first.
            if (!checkFolder.canWrite()) {
                Components.showSnackbarRed(Lbl.forKey("infoNoPermWritingDirUC"));
                throw new IllegalStateException();
            }
            try {
            // mkdirs also creates missing intermediate folders, and returns false when it cannot
            // create the folder.
            if (!folder.mkdirs()) {
                Components.showSnackbarRed(Lbl.forKey("infoDirCreationErrorUC"));
                throw new IllegalStateException();
            }
            device.setDocumentsFolder(documentsFolder.getText());

            } catch (Exception e) {
                Components.showSnackbarRed(Lbl.forKey("infoDirCreationErrorUC"));
                throw new IllegalStateException();
            }

        } else{
            device.setDocumentsFolder(documentsFolder.getText());
        }

        // The GUID is copied from the session device so the update targets this device and not a
        // new one.
        device.setGuid(DeviceSession.getInstance().getThisDevice().getGuid());
        device.setName(naziv.getText());
        device.setLocation(lokacija.getText());
        device.setActive(aktivno.getSelected());
        device.setFursElectronicDeviceId(fursElectronicDeviceId.getText());
        if (warehousePriorityTf.getSelectedObject() != null) {
            // Only the group's GUID as a string is sent; clearing the picker leaves no selected
            // object, and the id is then sent as null.
            device.setWhPriorityGroupId(warehousePriorityTf.getSelectedObject().getGuid().toString());
        } else {
            device.setWhPriorityGroupId(null);
        }
        // Both the business premise and the location are sent as whole DTOs, and may be null when
        // nothing has been picked.
        device.setBusinessPremise(fursBusinessPremiseId.getSelectedObject());
        device.setLocationEntity(locationObjectInput.getSelectedObject());
        PrinterDto printerDto = printer.getSelectedObject();
        if (printerDto != null) {
            device.setPrinterConfig(printerDto);
        } else {
            device.setPrinterConfig(null);
        }
        if (installedPrinterName.getSelectedObject() != null) {
            device.setInstalledPrinterName(installedPrinterName.getSelectedObject().getValue());
        } else {
            device.setInstalledPrinterName(null);
        }
        // The thanks text is sent as typed, so an empty field sends an empty string, not null.
        device.setThanks(zahvala.getText());
        // The instanceof test also covers an empty combobox, whose null value gives a null
        // currency.
        if (valuta.getValue() instanceof SimpleDtoString) {
            device.setCurrency(((SimpleDtoString)valuta.getValue()).getValue());
        } else {
            device.setCurrency(null);
        }
        if (language.getValue() instanceof SimpleDtoString) {
            device.setLanguage(Language.valueOf(((SimpleDtoString)language.getValue()).getValue()));
        } else {
            device.setLanguage(null);
        }
        // Sends the clauses field as it stands, including changes from the clauses dialog that
        // have not been saved yet.
        device.setDefaultDocumentClauses(documentClauses);

        return device;
    }

    /**
     * Save button action.
     * 
     * @param actionEvent save button click event
     */
    public void saveClicked(ActionEvent actionEvent) {

        // validateFields, from the parent class, checks the form's inputs first. The name length
        // check comes only after it passes.
        if (validateFields(this)) {

            // For example, "AB" is rejected with a message and nothing is sent, while "ABC"
            // passes.
            if (naziv.getText().length() < 3) {

                    Components.showSnackbar(Lbl.forKey("infoDeviceName3Chars"));
                    return;
                }

            // If the folder check fails, attachValues has already shown a message and throws, so
            // no update request is created.
            DeviceDto device = attachValues();
            UpdateOwnDevice ud = new UpdateOwnDevice(device);
            ud.asyncWithHandler(event -> {
                SettingsDtoResponse value = ud.getValue();
                // The handler runs after the async update finishes, and the success flag in the
                // response decides between the two branches.
                if (value.isSuccess()) {

                    // shrani v lokalno shrambo
                    FilePreferencesFactory factory = new FilePreferencesFactory();
                    // The device name is written under the "DEVICE" node with key "DEVICE_NAME",
                    // using the name the server returned, not the typed one.
                    FilePreferences devicePref = factory.userRoot().childSpi("DEVICE");
                    devicePref.putSpi("DEVICE_NAME", ud.getValue().getDevice().getName());

                    // sinhroniziraj podatke naprave
                    SyncDeviceInfo syncDeviceInfo = new SyncDeviceInfo();
                    // The success message appears only after the device info sync finishes, not
                    // when the update itself succeeds.
                    syncDeviceInfo.asyncWithHandler(event1 -> {
                        Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
                    });
                } else {
                    // The server's error message is appended right after the translated label,
                    // with no separator added here.
                    Components.showSnackbar(Lbl.forKey("infoSettingsUpdateError") + value.getErrorMessage());
                }
            });
        }
    }

    public void showDocumentClausesSettings(ActionEvent actionEvent) {
        // The dialog gets the current list, and its listener replaces the field with the list it
        // returns. Nothing is sent to the server until Save is clicked.
        EditDocumentClausesSettingsPresenter presenter = new EditDocumentClausesSettingsPresenter();
        presenter.setDocumentClauses(documentClauses);
        presenter.setDocumentClausesSelectedListener(documentClauses -> this.documentClauses = documentClauses);
        presenter.attachToView(getContainer());
    }
}
