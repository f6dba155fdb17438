/*
 * Edits the VOD export settings: two buyer ids plus eleven pairs of an entry type, picked from a
 * combo box, and a conto text. On start the combo boxes get the list of VodEntryType choices and
 * the buyer id fields a length limit; then the stored settings are fetched asynchronously and the
 * handler copies them onto the form through refresh. Saving validates, copies every field back
 * into the cached DTO and sends it as an update, whose reply becomes the new cache. Entry types
 * are stored in the DTO as strings: getComboBoxStringValue turns a selection into the enum's value
 * string, and setComboBoxStringValue turns a stored string back into a selection via
 * VodEntryType.fromValue.
 */
package solutions.lunalabs.blagajna.base.nastavitve.newlayout.integrations;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.fxml.FXML;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSettings;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateSettings;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.enums.SettingsType;
import solutions.lunalabs.hermes.enums.VodEntryType;
import solutions.lunalabs.hermes.model.base.administration.settings.integration.SettingsVodExportDto;
import solutions.lunalabs.hermes.transport.base.SettingsDtoRequest;

public class SettingsVodExportPresenter extends AbstractSettingsPresenter {

	@FXML private HorizontalTextInput physicalBuyerId;
	@FXML private HorizontalTextInput overrideBuyerId;

	/**
	 * Each combo box declared here is paired with the conto text field after it, and the two are
	 * read and written together in constructUpdateRequest and refresh.
	 */
	@FXML private HorizontalComboboxDtoInput<SimpleEnumString<VodEntryType>> serviceRevenueEntryEnum;
	@FXML private HorizontalTextInput serviceRevenueEntryConto;
	@FXML private HorizontalComboboxDtoInput<SimpleEnumString<VodEntryType>> goodsRevenueEntryEnum;
	@FXML private HorizontalTextInput goodsRevenueEntryConto;
	@FXML private HorizontalComboboxDtoInput<SimpleEnumString<VodEntryType>> bankTransferPaymentEnum;
	@FXML private HorizontalTextInput bankTransferPaymentConto;
	@FXML private HorizontalComboboxDtoInput<SimpleEnumString<VodEntryType>> creditCardPaymentEnum;
	@FXML private HorizontalTextInput creditCardPaymentConto;
	@FXML private HorizontalComboboxDtoInput<SimpleEnumString<VodEntryType>> cashPaymentEnum;
	@FXML private HorizontalTextInput cashPaymentConto;
	@FXML private HorizontalComboboxDtoInput<SimpleEnumString<VodEntryType>> vatExcusedEnum;
	@FXML private HorizontalTextInput vatExcusedConto;
	@FXML private HorizontalComboboxDtoInput<SimpleEnumString<VodEntryType>> vatSpecialReducedEnum;
	@FXML private HorizontalTextInput vatSpecialReducedConto;
	@FXML private HorizontalComboboxDtoInput<SimpleEnumString<VodEntryType>> vatReducedEnum;
	@FXML private HorizontalTextInput vatReducedConto;
	@FXML private HorizontalComboboxDtoInput<SimpleEnumString<VodEntryType>> vatStandardEnum;
	@FXML private HorizontalTextInput vatStandardConto;
	/**
	 * The closeDemandToBuyers controls map to the DTO's CloseDemandTowardBuyers properties; the
	 * names differ on purpose of the DTO, not by mistake in the mapping.
	 */
	@FXML private HorizontalComboboxDtoInput<SimpleEnumString<VodEntryType>> closeDemandToBuyersEnum;
	@FXML private HorizontalTextInput closeDemandToBuyersConto;
	@FXML private HorizontalComboboxDtoInput<SimpleEnumString<VodEntryType>> closeCreditCardPaymentEnum;
	@FXML private HorizontalTextInput closeCreditCardPaymentConto;

	@FXML private JFXButton save;

	/**
	 * Last DTO received from the server, or an empty one created by refresh; it is reused as the
	 * body of every update request.
	 */
	private SettingsVodExportDto cachedSettings;

	@Override
	public void initializePresenter(URL location, ResourceBundle resources) {

		// Limits both buyer id inputs to 20 characters; no other input here gets a length limit.
		physicalBuyerId.setMaxLength(20);
		overrideBuyerId.setMaxLength(20);

		// The combo boxes are filled and given their display function before the fetch starts, so
		// they already hold choices when the async handler calls refresh.
		populateEnumComboBoxes();

		GetSettings getSettings = new GetSettings(SettingsType.VOD_EXPORT);
		getSettings.asyncWithHandler(event -> {

			cachedSettings = getSettings.getValue().getSettingsVodExport();
			refresh();
		});

		setFocus(save);
	}

	@Override
	public String getComponentReadableName() {
		return Lbl.forKey("settingsVodExportUC");
	}

	public void saveClicked() {
		// If validation of the presenter's inputs fails, no request is sent and the cache is not
		// touched.
		if (!validateFields(this)) return;

		UpdateSettings updateSettings = new UpdateSettings(constructUpdateRequest());
		updateSettings.asyncWithHandler(event -> {

			// The reply's DTO becomes the cache and is shown again, so the form displays what the
			// server stored.
			cachedSettings = updateSettings.getValue().getSettingsVodExport();
			refresh();
			Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
		});
	}

	private SettingsDtoRequest constructUpdateRequest() {

		cachedSettings.setPhysicalBuyerId(physicalBuyerId.getText());
		cachedSettings.setOverrideBuyerId(overrideBuyerId.getText());
		// Each entry type goes into the DTO as the enum's value string, or null if nothing is
		// selected; the conto texts are copied as typed.
		cachedSettings.setServiceRevenueEntryEnum(getComboBoxStringValue(serviceRevenueEntryEnum));
		cachedSettings.setServiceRevenueEntryConto(serviceRevenueEntryConto.getText());
		cachedSettings.setGoodsRevenueEntryEnum(getComboBoxStringValue(goodsRevenueEntryEnum));
		cachedSettings.setGoodsRevenueEntryConto(goodsRevenueEntryConto.getText());
		cachedSettings.setBankTransferPaymentEnum(getComboBoxStringValue(bankTransferPaymentEnum));
		cachedSettings.setBankTransferPaymentConto(bankTransferPaymentConto.getText());
		cachedSettings.setCreditCardPaymentEnum(getComboBoxStringValue(creditCardPaymentEnum));
		cachedSettings.setCreditCardPaymentConto(creditCardPaymentConto.getText());
		cachedSettings.setCashPaymentEnum(getComboBoxStringValue(cashPaymentEnum));
		cachedSettings.setCashPaymentConto(cashPaymentConto.getText());
		cachedSettings.setVatExcusedEnum(getComboBoxStringValue(vatExcusedEnum));
		cachedSettings.setVatExcusedConto(vatExcusedConto.getText());
		cachedSettings.setVatSpecialReducedEnum(getComboBoxStringValue(vatSpecialReducedEnum));
		cachedSettings.setVatSpecialReducedConto(vatSpecialReducedConto.getText());
		cachedSettings.setVatReducedEnum(getComboBoxStringValue(vatReducedEnum));
		cachedSettings.setVatReducedConto(vatReducedConto.getText());
		cachedSettings.setVatStandardEnum(getComboBoxStringValue(vatStandardEnum));
		cachedSettings.setVatStandardConto(vatStandardConto.getText());
		cachedSettings.setCloseDemandTowardBuyersEnum(getComboBoxStringValue(closeDemandToBuyersEnum));
		cachedSettings.setCloseDemandTowardBuyersConto(closeDemandToBuyersConto.getText());
		cachedSettings.setCloseCreditCardPaymentEnum(getComboBoxStringValue(closeCreditCardPaymentEnum));
		cachedSettings.setCloseCreditCardPaymentConto(closeCreditCardPaymentConto.getText());

		SettingsDtoRequest request = new SettingsDtoRequest();
		request.setSettingsType(SettingsType.VOD_EXPORT);
		request.setSettingsVodExport(cachedSettings);

		return request;
	}

	private void refresh() {

		// With no stored VOD export settings, an empty DTO is used, which leaves every text field
		// empty and every combo box cleared.
		if (cachedSettings == null) {
			cachedSettings = new SettingsVodExportDto();
		}

		physicalBuyerId.setText(cachedSettings.getPhysicalBuyerId());
		overrideBuyerId.setText(cachedSettings.getOverrideBuyerId());

		// The combo-and-conto pairs are filled in the same order as constructUpdateRequest reads
		// them, which keeps the two methods easy to compare when a pair is added.
		setComboBoxStringValue(serviceRevenueEntryEnum, cachedSettings.getServiceRevenueEntryEnum());
		serviceRevenueEntryConto.setText(cachedSettings.getServiceRevenueEntryConto());

		setComboBoxStringValue(goodsRevenueEntryEnum, cachedSettings.getGoodsRevenueEntryEnum());
		goodsRevenueEntryConto.setText(cachedSettings.getGoodsRevenueEntryConto());

		setComboBoxStringValue(bankTransferPaymentEnum, cachedSettings.getBankTransferPaymentEnum());
		bankTransferPaymentConto.setText(cachedSettings.getBankTransferPaymentConto());

		setComboBoxStringValue(creditCardPaymentEnum, cachedSettings.getCreditCardPaymentEnum());
		creditCardPaymentConto.setText(cachedSettings.getCreditCardPaymentConto());

		setComboBoxStringValue(cashPaymentEnum, cachedSettings.getCashPaymentEnum());
		cashPaymentConto.setText(cachedSettings.getCashPaymentConto());

		setComboBoxStringValue(vatExcusedEnum, cachedSettings.getVatExcusedEnum());
		vatExcusedConto.setText(cachedSettings.getVatExcusedConto());

		setComboBoxStringValue(vatSpecialReducedEnum, cachedSettings.getVatSpecialReducedEnum());
		vatSpecialReducedConto.setText(cachedSettings.getVatSpecialReducedConto());

		setComboBoxStringValue(vatReducedEnum, cachedSettings.getVatReducedEnum());
		vatReducedConto.setText(cachedSettings.getVatReducedConto());

		setComboBoxStringValue(vatStandardEnum, cachedSettings.getVatStandardEnum());
		vatStandardConto.setText(cachedSettings.getVatStandardConto());

		setComboBoxStringValue(closeDemandToBuyersEnum, cachedSettings.getCloseDemandTowardBuyersEnum());
		closeDemandToBuyersConto.setText(cachedSettings.getCloseDemandTowardBuyersConto());

		setComboBoxStringValue(closeCreditCardPaymentEnum, cachedSettings.getCloseCreditCardPaymentEnum());
		closeCreditCardPaymentConto.setText(cachedSettings.getCloseCreditCardPaymentConto());
	}

	private void populateEnumComboBoxes() {

		// Builds one wrapper per VodEntryType constant, holding the enum and its getValue string
		// as display text; the same list is given to all eleven combo boxes.
		List<SimpleEnumString<VodEntryType>> enumObjects = Arrays.stream(VodEntryType.values())
				.map(enumValue -> new SimpleEnumString<VodEntryType>(enumValue, enumValue.getValue()))
				.collect(Collectors.toList());

		// Each combo box is told to show a wrapper's displayed value, which is the enum's getValue
		// string built above.
		setComboBoxObjectToRepresentedName(serviceRevenueEntryEnum);
		setComboBoxObjectToRepresentedName(goodsRevenueEntryEnum);
		setComboBoxObjectToRepresentedName(bankTransferPaymentEnum);
		setComboBoxObjectToRepresentedName(creditCardPaymentEnum);
		setComboBoxObjectToRepresentedName(cashPaymentEnum);
		setComboBoxObjectToRepresentedName(vatExcusedEnum);
		setComboBoxObjectToRepresentedName(vatSpecialReducedEnum);
		setComboBoxObjectToRepresentedName(vatReducedEnum);
		setComboBoxObjectToRepresentedName(vatStandardEnum);
		setComboBoxObjectToRepresentedName(closeDemandToBuyersEnum);
		setComboBoxObjectToRepresentedName(closeCreditCardPaymentEnum);

		serviceRevenueEntryEnum.replaceContent(enumObjects);
		goodsRevenueEntryEnum.replaceContent(enumObjects);
		bankTransferPaymentEnum.replaceContent(enumObjects);
		creditCardPaymentEnum.replaceContent(enumObjects);
		cashPaymentEnum.replaceContent(enumObjects);
		vatExcusedEnum.replaceContent(enumObjects);
		vatSpecialReducedEnum.replaceContent(enumObjects);
		vatReducedEnum.replaceContent(enumObjects);
		vatStandardEnum.replaceContent(enumObjects);
		closeDemandToBuyersEnum.replaceContent(enumObjects);
		closeCreditCardPaymentEnum.replaceContent(enumObjects);
	}

	private void setComboBoxObjectToRepresentedName(HorizontalComboboxDtoInput<SimpleEnumString<VodEntryType>> comboBox) {
		comboBox.setObjectToRepresentedName(simpleEnumString -> simpleEnumString.getDisplayedValue());
	}

	private String getComboBoxStringValue(HorizontalComboboxDtoInput<SimpleEnumString<VodEntryType>> comboBox) {
		SimpleEnumString<VodEntryType> value = comboBox.getSelectedObject();

		if (value == null) return null;

		// Returns the enum's value string, not its constant name; setComboBoxStringValue reads it
		// back with fromValue, so a selection whose value is "v" is saved as "v" and shown again
		// as the same type after refresh.
		return value.getKey().getValue();
	}

	private void setComboBoxStringValue(HorizontalComboboxDtoInput<SimpleEnumString<VodEntryType>> comboBox, String value) {
		// Null, empty or whitespace-only strings such as "  " all clear the selection.
		if (value == null || value.trim().isEmpty()) {
			comboBox.setSelectedItem((SimpleEnumString<VodEntryType>) null);
			return;
		}

		// When fromValue finds no matching type and returns null, nothing is selected here and the
		// combo box keeps whatever selection it had.
		VodEntryType enumValue = VodEntryType.fromValue(value);
		if (enumValue != null) {
			// A new wrapper is built for the selection instead of taking the matching entry from
			// the list set in populateEnumComboBoxes.
			SimpleEnumString<VodEntryType> enumObject = new SimpleEnumString<>(enumValue, enumValue.getValue());
			comboBox.setSelectedItem(enumObject);
		}
	}

}
