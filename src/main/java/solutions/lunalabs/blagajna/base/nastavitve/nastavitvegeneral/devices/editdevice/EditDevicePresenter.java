/*
 * Shows a popup form for editing one device record. setDevice fetches the device by GUID in the
 * background, and its handler stores the result and fills every input through updateFields. Search
 * buttons open nested single-select popups for premise, warehouse priority, location and printer,
 * and each popup writes its choice back into its input. On save, editClicked validates the form,
 * and attachValues writes the inputs back onto the same device object. updateDevice then sends the
 * device, runs a device-info sync, and closes the view. The documentClauses field is shared by
 * loading, the clause editor and saving.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.devices.editdevice;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.businesspremises.selectbusinesspremise.SelectBusinessPremisePresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.naprave.editdocumentclausessettings.EditDocumentClausesSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.printers.selectprinter.SelectPrinterPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.warehousepriority.selectwarehousepriority.SelectWarehousePriorityPresenter;
import solutions.lunalabs.blagajna.base.nativelayouts.select.NativeSelectPresenter;
import solutions.lunalabs.blagajna.infrastructure.print.PrinterService;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetDevice;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWhPriorityGroup;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateDevice;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.SyncDeviceInfo;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.Language;
import solutions.lunalabs.hermes.enums.NativeType;
import solutions.lunalabs.hermes.model.base.BusinessPremiseDto;
import solutions.lunalabs.hermes.model.base.DeviceDto;
import solutions.lunalabs.hermes.model.base.PrinterDto;
import solutions.lunalabs.hermes.model.base.locations.LocationDto;
import solutions.lunalabs.hermes.model.pos.DocumentClauseDto;
import solutions.lunalabs.hermes.model.stock.WhPriorityGroupDto;
import solutions.lunalabs.hermes.transport.base.DevicesDtoResponse;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditDevicePresenter extends CloseablePresenter {

	@FXML
	private PopupContainer container;
	@FXML
	private JFXButton edit;

	@FXML
	private HorizontalTextInput zahvala;

	@FXML
	private HorizontalTextFieldSearchDtoButton<PrinterDto> printer;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> installedPrinterName;
	@FXML
	private HorizontalComboboxDtoInput<SimpleDtoString> valuta;
	@FXML
	private HorizontalComboboxDtoInput<SimpleDtoString> language;
	@FXML
	private HorizontalTextInput name;
	@FXML
	private HorizontalTextInput lokacija;
	@FXML
	private HorizontalCheckboxDtoInput aktivno;
	@FXML
	private HorizontalCheckboxDtoInput hasApiKey;
	@FXML
	private HorizontalTextInput fursElectronicDeviceId;
	@FXML
	private HorizontalTextFieldSearchDtoButton<BusinessPremiseDto> fursBusinessPremiseId;
	@FXML
	private HorizontalTextFieldSearchDtoButton<WhPriorityGroupDto> warehousePriorityTf;
	@FXML
	private HorizontalTextFieldSearchDtoButton<LocationDto> locationObjectInput;
	@FXML
	private HorizontalTextInput documentsFolder;

	/**
	 * Starts as the loaded device's default clauses, is replaced whenever the clause editor
	 * reports a new list, and is written back to the device only in attachValues.
	 */
	private List<DocumentClauseDto> documentClauses;

	/**
	 * Null until the GetDevice handler runs. attachValues changes this same instance in place, so
	 * device properties the form does not show still hold their loaded values when UpdateDevice
	 * sends it.
	 */
	private DeviceDto device;

	@Override
	public void initializePresenter(URL location, ResourceBundle resources) {
		// These 62 ASCII letters and digits are the only characters handed to charFilter as the
		// allowed set for the electronic device ID.
		String basicCharacters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

		FormattingUtil.charFilter(fursElectronicDeviceId.getTextField(), basicCharacters);

        printer.getTextField().setTooltip(new Tooltip(Lbl.forKey("infoPrinterConfigTooltip")));

        installedPrinterName.setObjectToRepresentedName(SimpleDtoString::getValue);
		// The printer list is read once, when the presenter initializes. Each name is wrapped in a
		// SimpleDtoString so updateFields can later match the device's saved installed printer by
		// its string value.
		List<String> availablePrinters = PrinterService.getPrinters();
		List<SimpleDtoString> printerItems = new ArrayList<>();
		for (String printerNameStr : availablePrinters) {
			printerItems.add(new SimpleDtoString(printerNameStr));
		}
		installedPrinterName.replaceContent(false, printerItems.toArray(new SimpleDtoString[0]));

		// Each search button below follows one pattern: it opens a single-select popup inside this
		// container, and its listener puts display text in the field and stores the whole DTO.
		// attachValues reads only the stored object, never the text.
		fursBusinessPremiseId
				.getSearchButton()
				.setOnAction(event -> {
					SelectBusinessPremisePresenter selectBusinessPremisePresenter = new SelectBusinessPremisePresenter();
					selectBusinessPremisePresenter.disableMultiselect();
					selectBusinessPremisePresenter
							.setItemSelectedListener(new DtoItemSelectedListener<BusinessPremiseDto>() {
								@Override
								public void selectedItem(BusinessPremiseDto singleItem) {
									// The visible text is the premise identifier, while the
									// selected object keeps the full premise for saving.
									fursBusinessPremiseId.setText(singleItem.getBusinessPremiseId());
									fursBusinessPremiseId.setSelectedObject(singleItem);
								}
							});
					selectBusinessPremisePresenter.attachToView(container);
				});

		warehousePriorityTf.getSearchButton().setOnAction(event -> {
			SelectWarehousePriorityPresenter selectWarehousePriorityPresenter = new SelectWarehousePriorityPresenter();
			selectWarehousePriorityPresenter.disableMultiselect();
			selectWarehousePriorityPresenter.setItemSelectedListener(new DtoItemSelectedListener<WhPriorityGroupDto>() {
				@Override
				public void selectedItem(WhPriorityGroupDto singleItem) {
					warehousePriorityTf.setText(singleItem.getName());
					warehousePriorityTf.setSelectedObject(singleItem);

				}
			});
			selectWarehousePriorityPresenter.attachToView(container);
		});

		locationObjectInput.getSearchButton().setOnAction(event -> {
			// Locations use the generic native selector built for NativeType.LOCATION, and its
			// listener is registered with setHereItemSelectedListener instead of
			// setItemSelectedListener.
			NativeSelectPresenter<LocationDto> selectPopup = NativeSelectPresenter.create(NativeType.LOCATION);
			selectPopup.setHereItemSelectedListener(new DtoItemSelectedListener<LocationDto>() {
				@Override
				public void selectedItem(LocationDto singleItem) {
					locationObjectInput.setText(singleItem.getNaziv());
					locationObjectInput.setSelectedObject(singleItem);
				}
			});
			selectPopup.attachToView(container);
		});

		printer.getSearchButton().setOnAction(event -> {
			SelectPrinterPresenter selectPrinterPresenter = new SelectPrinterPresenter();
			selectPrinterPresenter.disableMultiselect();
			selectPrinterPresenter.setItemSelectedListener(new DtoItemSelectedListener<PrinterDto>() {
				@Override
				public void selectedItem(PrinterDto singleItem) {
					printer.setText(singleItem.getName());
					printer.setSelectedObject(singleItem);
				}
			});
			selectPrinterPresenter.attachToView(container);
		});

		// The comboboxes are filled here, before setDevice's handler calls updateFields, so that
		// updateFields has items to match the device's currency and language against.
		setupComboboxes();
		setFocus(name);
	}

	@Override
	public String getComponentReadableName() {
		return Lbl.forKey("editUC") + " " + Lbl.forKey("deviceUC");
	}

	/**
	 * Lists every currency the JVM knows by its ISO code, since Currency.toString gives the code,
	 * and sorts the codes alphabetically, so "EUR" comes before "USD".
	 */
	private void setupComboboxes() {
		valuta.setObjectToRepresentedName(SimpleDtoString::getValue);
		List<String> stringCurrencies = new ArrayList<>();
		List<Currency> currencies = new ArrayList<>(Currency.getAvailableCurrencies());
		currencies.forEach(currency -> {
			stringCurrencies.add(currency.toString());
		});
		Collections.sort(stringCurrencies);
		List<SimpleDtoString> simpleCurrencies = new ArrayList<>();
		for (int i = 0; i != stringCurrencies.size(); i++) {
			simpleCurrencies.add(new SimpleDtoString(stringCurrencies.get(i)));
		}
		valuta.replaceContent(simpleCurrencies);

		// Offers only SL and EN. attachValues passes the chosen text to Language.valueOf, so each
		// option must be the exact name of a Language constant.
		language.setObjectToRepresentedName(SimpleDtoString::getValue);
		List<SimpleDtoString> simpleLanguages = new ArrayList<>(Arrays.asList(
				new SimpleDtoString("SL"),
				new SimpleDtoString("EN")
		));
		language.replaceContent(simpleLanguages);
	}

	/**
	 * Copies the loaded device into the inputs. It runs inside the GetDevice handler, after the
	 * comboboxes have been filled in initializePresenter.
	 */
	private void updateFields() {
		name.setText(device.getName());
		lokacija.setText(device.getLocation());
		aktivno.setSelected(device.isActive());
		// hasApiKey is a nullable Boolean; when it is null the checkbox keeps its default state
		// instead of failing on unboxing.
		if (device.getHasApiKey() != null) {
			hasApiKey.setSelected(device.getHasApiKey());
		}
		fursElectronicDeviceId.setText(device.getFursElectronicDeviceId());
		PrinterDto printerConfig = device.getPrinterConfig();
		if (printerConfig != null) {
			printer.setText(printerConfig.getName());
			printer.setSelectedObject(printerConfig);
		}
		if(device.getInstalledPrinterName() != null) {
			String installedPrinter = device.getInstalledPrinterName();
			// Matches by exact string equality. If the saved printer is not among the installed
			// printers found at startup, the combobox stays unselected, and saving then clears the
			// saved name.
			installedPrinterName.getTypedItems().stream()
					.filter(item -> item != null && item.getValue() != null && item.getValue().equals(installedPrinter))
					.findFirst()
					.ifPresent(item -> installedPrinterName.setSelectedItem(item));
        }
		// A missing thank-you text is shown as an empty field rather than null.
		if (device.getThanks() != null) {
			zahvala.setText(device.getThanks());
		} else {
			zahvala.setText("");
		}
		if (device.getCurrency() != null) {
			// Each item is checked with instanceof before it is cast and compared with the
			// device's currency code, and the first equal code is selected.
			valuta.getItems().stream()
					.filter(v -> v instanceof SimpleDtoString &&
								 ((SimpleDtoString) v).getValue() != null &&
								 ((SimpleDtoString) v).getValue().equals(device.getCurrency()))
					.findFirst()
					.ifPresent(v -> valuta.setSelectedItem(v));
		}
		if(StringUtils.notEmpty(device.getDocumentsFolder())) {
			documentsFolder.setText(device.getDocumentsFolder());
		}
		// The device holds only the warehouse priority group id, so its name is fetched by a
		// second asynchronous request. The field is filled when that request returns, and stays
		// empty if no group comes back.
		if(StringUtils.notEmpty(device.getWhPriorityGroupId())) {
			GetWhPriorityGroup getWhPriorityGroup = new GetWhPriorityGroup(device.getWhPriorityGroupId());
			getWhPriorityGroup.asyncWithHandler(event -> {
				if(getWhPriorityGroup.getValue().getItem() != null) {
					warehousePriorityTf.setSelectedObject((WhPriorityGroupDto) getWhPriorityGroup.getValue().getItem());
					warehousePriorityTf.setText(
							((WhPriorityGroupDto) getWhPriorityGroup.getValue().getItem()).getName()
					);
				}
			});
		}
		if (device.getBusinessPremise() != null) {
			fursBusinessPremiseId.setSelectedObject(device.getBusinessPremise());
			fursBusinessPremiseId.setText(device.getBusinessPremise().getBusinessPremiseId());
		}
		if(device.getLocationEntity() != null) {
			locationObjectInput.setSelectedObject(device.getLocationEntity());
			locationObjectInput.setText(device.getLocationEntity().getNaziv());
		}
		if (device.getLanguage() != null) {
			// The language is set both as a value and as the matching list item, comparing by enum
			// constant name, so that attachValues finds a SimpleDtoString value.
			language.setValue(device.getLanguage().name());
			language.getItems().stream()
					.filter(l -> l instanceof SimpleDtoString &&
								 ((SimpleDtoString) l).getValue() != null &&
								 ((SimpleDtoString) l).getValue().equals(device.getLanguage().name()))
					.findFirst()
					.ifPresent(l -> language.setSelectedItem(l));
		}

		// Keeps the device's own list reference rather than a copy.
		this.documentClauses = device.getDefaultDocumentClauses();
	}

	/**
	 * A null GUID is rejected at once with an IllegalArgumentException whose message is a label
	 * key. Otherwise the device arrives asynchronously, and the form stays unfilled until the
	 * handler runs.
	 */
	public void setDevice(UUID deviceGuid) {
		if (deviceGuid == null) {
			throw new IllegalArgumentException("infoMandatoryDataNotSet");
		}
		GetDevice get = new GetDevice(deviceGuid);
		get.asyncWithHandler((event) -> {
			this.device = get.getValue().getDevice();
			updateFields();
		});
	}

	@Override
	public Pane getContainer() {
		return container;
	}

	/**
	 * The editor starts from the current clause list. Its result replaces the field but reaches
	 * the device only when attachValues runs on save, so closing without saving discards it.
	 */
	public void showDocumentClausesSettings(ActionEvent actionEvent) {
		EditDocumentClausesSettingsPresenter presenter = new EditDocumentClausesSettingsPresenter();
		presenter.setDocumentClauses(documentClauses);
		presenter.setDocumentClausesSelectedListener(documentClauses -> {
			this.documentClauses = documentClauses;
		});
		presenter.attachToView(container);
	}

	private void attachValues() throws IllegalStateException {
		// An empty folder is stored as null rather than as an empty string.
		if(StringUtils.notEmpty(documentsFolder.getText())) {
			device.setDocumentsFolder(documentsFolder.getText());
		} else {
			device.setDocumentsFolder(null);
		}

		device.setName(name.getText());
		device.setLocation(lokacija.getText());
		device.setActive(aktivno.getSelected());
		device.setHasApiKey(hasApiKey.getSelected());
		device.setFursElectronicDeviceId(fursElectronicDeviceId.getText());
		if (warehousePriorityTf.getSelectedObject() != null) {
			// Stores the group's GUID as a string, the same form that updateFields passes to
			// GetWhPriorityGroup.
			device.setWhPriorityGroupId(warehousePriorityTf.getSelectedObject().getGuid().toString());
		} else {
			device.setWhPriorityGroupId(null);
		}

		// When nothing is selected, these setters receive null and clear the device's premise and
		// location.
		device.setBusinessPremise(fursBusinessPremiseId.getSelectedObject());
		device.setLocationEntity(locationObjectInput.getSelectedObject());
		PrinterDto printerDto = printer.getSelectedObject();
		if (printerDto != null) {
			device.setPrinterConfig(printerDto);
		} else {
			device.setPrinterConfig(null);
		}
        if(installedPrinterName.getSelectedObject() != null) {
            device.setInstalledPrinterName(installedPrinterName.getSelectedObject().getValue());
        } else {
            device.setInstalledPrinterName(null);
        }

		device.setThanks(zahvala.getText());
		// When the selected value is not a SimpleDtoString, for example when nothing is chosen,
		// the currency is cleared to null.
		if (valuta.getValue() instanceof SimpleDtoString) {
			device.setCurrency(((SimpleDtoString) valuta.getValue()).getValue());
		} else {
			device.setCurrency(null);
		}
		if(language.getValue() instanceof SimpleDtoString) {
			// Language.valueOf throws IllegalArgumentException for any text that is not a constant
			// name, such as "DE". The SL and EN options both need matching constants.
			device.setLanguage(Language.valueOf(((SimpleDtoString) language.getValue()).getValue()));
		} else {
			device.setLanguage(null);
		}

		device.setDefaultDocumentClauses(this.documentClauses);
	}

	@Override
	public void editClicked(ActionEvent actionEvent) {
		// The generic field validation runs first, then the name length check: "AB" has length 2,
		// so the snackbar appears and nothing is saved, while "ABC" passes.
		if (validateFields(this)) {
			if (name.getText().length() < 3) {
				Components.showSnackbar(Lbl.forKey("infoDeviceName3Chars"));
				return;
			}

			attachValues();
			updateDevice();
		}
	}

	/**
	 * The three steps run in a fixed order through nested handlers: the device update, then the
	 * device-info sync, and only after the sync handler runs does the view close.
	 */
	private void updateDevice() {
		UpdateDevice update = new UpdateDevice(device);
		update.asyncWithHandler(event -> {
			new SyncDeviceInfo().asyncWithHandler(evt -> {
				closeView();
			});
		});
	}
}
