/*
 * Backs a settings screen that edits API integration settings: a Stripe secret key, a device
 * record, a payment type, and a table of Stripe webhooks. On startup the inputs are wired up,
 * webhooks are fetched, and the settings are fetched asynchronously into cachedSettings, which
 * refresh then copies into the fields. Saving validates a few inputs and writes the field values
 * back into that same cachedSettings object through constructUpdateRequest. It then sends the
 * object and replaces the cache with the server's reply before refreshing again. Webhook rows are
 * loaded on their own path and reloaded after each confirmed deletion.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.stripe;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.businesspremises.selectbusinesspremise.SelectBusinessPremisePresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.warehousepriority.selectwarehousepriority.SelectWarehousePriorityPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeleteStripeWebhook;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetApiSettings;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWhPriorityGroup;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWebhooks;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateApiSettings;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.RemoveListener;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntityHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.Language;
import solutions.lunalabs.hermes.model.base.BusinessPremiseDto;
import solutions.lunalabs.hermes.model.base.DeviceDto;
import solutions.lunalabs.hermes.model.base.administration.settings.integration.SettingsApiDto;
import solutions.lunalabs.hermes.model.base.administration.settings.integration.StripeWebhookDto;
import solutions.lunalabs.hermes.model.pos.PaymentTypeDto;
import solutions.lunalabs.hermes.model.stock.WhPriorityGroupDto;
import solutions.lunalabs.hermes.transport.base.ApiSettingsDtoRequest;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Relies on setFocus and getContainer from AbstractSettingsPresenter; every selection dialog and
 * confirmation prompt here is attached to that container.
 */
public class ApiSettingsPresenter extends AbstractSettingsPresenter {

  @FXML private HorizontalTextInput nameInput;
  @FXML private HorizontalTextInput locationInput;
  @FXML private HorizontalCheckboxDtoInput activeInput;

  /**
   * The text of this field is written to the device's electronic device id on save, and it is one
   * of the four inputs checked by requiredFieldsNotEmpty.
   */
  @FXML private HorizontalTextInput fursElectronicDeviceId;
  /**
   * Holds both display text and a selected BusinessPremiseDto; only the selected object is sent on
   * save, while the text shows the premise's business premise id.
   */
  @FXML private HorizontalTextFieldSearchDtoButton<BusinessPremiseDto> fursBusinessPremiseId;
  @FXML private HorizontalComboboxDtoInput<SimpleDtoString> language;
  @FXML private HorizontalComboboxDtoInput<SimpleDtoString> currency;
  @FXML private HorizontalTextFieldSearchDtoButton<WhPriorityGroupDto> warehousePriorityTf;
  /**
   * The four payment type inputs map one to one onto the PaymentTypeDto kept inside
   * cachedSettings.
   */
  @FXML public HorizontalTextInput paymentTypeName;
  @FXML public HorizontalTextInput paymentTypeDescription;
  @FXML public HorizontalCheckboxDtoInput paymentTypeCbCash;
  @FXML public HorizontalCheckboxDtoInput paymentTypeCbChangeLog;

  @FXML private HorizontalTextInput secretKey;
  @FXML private SelectedDtoEntitiesTable<StripeWebhookDto> webhooksTable;
  @FXML private JFXButton save;

  /**
   * The settings object last received from the server, or the object being edited for the next
   * save. It is null until the first GetApiSettings reply arrives, after which refresh replaces
   * null with an empty SettingsApiDto. constructUpdateRequest changes it in place, so edited
   * values stay in it until a server reply replaces it.
   */
  private SettingsApiDto cachedSettings;

  @Override
  public void initializePresenter(URL location, ResourceBundle resources) {
    // the electronic device id may only contain letters and digits
    String basicCharacters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    FormattingUtil.charFilter(fursElectronicDeviceId.getTextField(), basicCharacters);
    setupComboboxes();
    setupBusinessPremiseSelection();
    setupWarehouseSelection();
    setupWebhooksTable();
    // The webhook load and the settings load below run independently and may complete in either
    // order.
    loadWebhooks();
    GetApiSettings getApiSettings = new GetApiSettings();
    // The handler must assign cachedSettings before calling refresh, because refresh reads
    // everything it shows from that field.
    getApiSettings.asyncWithHandler(
        event -> {
          cachedSettings = getApiSettings.getValue().getApiSettingDto();
          refresh();
        });
    setFocus(save);
  }

  /**
   * Each click on the search button creates a fresh single-select dialog. The chosen premise
   * becomes the selected object that constructUpdateRequest puts on the device.
   */
  private void setupBusinessPremiseSelection() {
    fursBusinessPremiseId
        .getSearchButton()
        .setOnAction(
            event -> {
              SelectBusinessPremisePresenter presenter = new SelectBusinessPremisePresenter();
              presenter.disableMultiselect();
              presenter.setItemSelectedListener(
                  new DtoItemSelectedListener<BusinessPremiseDto>() {
                    @Override
                    public void selectedItem(BusinessPremiseDto singleItem) {
                      fursBusinessPremiseId.setText(singleItem.getBusinessPremiseId());
                      fursBusinessPremiseId.setSelectedObject(singleItem);
                    }
                  });
              presenter.attachToView(getContainer());
            });
  }

  /**
   * The currency list holds every currency the JVM reports, as codes from Currency.toString,
   * sorted alphabetically, so "EUR" comes before "USD". The language list has only "SL" and "EN".
   * refresh matches these strings against the saved device values, and save turns the language
   * string back into a Language.
   */
  private void setupComboboxes() {
    currency.setObjectToRepresentedName(SimpleDtoString::getValue);
    List<String> stringCurrencies = new ArrayList<>();
    List<Currency> currencies = new ArrayList<>(Currency.getAvailableCurrencies());
    currencies.forEach(currency -> stringCurrencies.add(currency.toString()));
    Collections.sort(stringCurrencies);
    List<SimpleDtoString> simpleCurrencies = new ArrayList<>();
    for (int i = 0; i != stringCurrencies.size(); i++) {
      simpleCurrencies.add(new SimpleDtoString(stringCurrencies.get(i)));
    }
    currency.replaceContent(simpleCurrencies);

    language.setObjectToRepresentedName(SimpleDtoString::getValue);
    List<SimpleDtoString> simpleLanguages =
        Arrays.asList(new SimpleDtoString("SL"), new SimpleDtoString("EN"));
    language.replaceContent(simpleLanguages);
  }

  /**
   * Works like the business premise selection, but the field shows the group's name and save
   * stores the group's guid as a string.
   */
  private void setupWarehouseSelection() {
    warehousePriorityTf
        .getSearchButton()
        .setOnAction(
            event -> {
              SelectWarehousePriorityPresenter presenter = new SelectWarehousePriorityPresenter();
              presenter.disableMultiselect();
              presenter.setItemSelectedListener(
                  new DtoItemSelectedListener<WhPriorityGroupDto>() {
                    @Override
                    public void selectedItem(WhPriorityGroupDto singleItem) {
                      warehousePriorityTf.setText(singleItem.getName());
                      warehousePriorityTf.setSelectedObject(singleItem);
                    }
                  });
              presenter.attachToView(getContainer());
            });
  }

  /**
   * The add controls are removed, so webhooks can only be listed and deleted here. The three
   * columns are 300, 100 and 150 units wide.
   */
  private void setupWebhooksTable() {
    webhooksTable.removeAddControls();
    TableColumn<SelectedDtoEntityHolder<StripeWebhookDto>, String> colUrl =
        new TableColumn<>(Lbl.forKey("endpointUC"));
    colUrl.setCellValueFactory(
        cellData ->
            new SimpleStringProperty(cellData.getValue().getEntity().getEndpoint()));
    webhooksTable.addColumn(colUrl, 300D);

    TableColumn<SelectedDtoEntityHolder<StripeWebhookDto>, String> colApiVersion =
        new TableColumn<>(Lbl.forKey("apiVersionUC"));
    colApiVersion.setCellValueFactory(
        cellData ->
            new SimpleStringProperty(cellData.getValue().getEntity().getApiVersion()));
    webhooksTable.addColumn(colApiVersion, 100D);

    TableColumn<SelectedDtoEntityHolder<StripeWebhookDto>, String> colDeprecated =
        new TableColumn<>(Lbl.forKey("deprecatedAtUC"));
    // A webhook with no deprecation timestamp shows the localized "active" label instead of a
    // date.
    colDeprecated.setCellValueFactory(
        cellData ->
            new SimpleStringProperty(
                cellData.getValue().getEntity().getDeprecatedAt() != null
                    ? DateTimeUtil.formatTimestamp(cellData.getValue().getEntity().getDeprecatedAt())
                    : Lbl.forKey("activeUC")));
    webhooksTable.addColumn(colDeprecated, 150D);

    // Removing a row asks for confirmation first; nothing is deleted unless OK is clicked. The
    // prompt closes as soon as the delete request starts, not when it finishes. On success the
    // table is reloaded from the server rather than dropping the row locally.
    webhooksTable.setOnRemoveHandler(
        new RemoveListener() {
          @Override
          public void remove(UUID guid) {
            deleteWebhook(guid);
          }

          private void deleteWebhook(UUID guid) {
            ConfirmationPromptPresenter confirmationPresenter = new ConfirmationPromptPresenter();
            confirmationPresenter.setTitle(Lbl.forKey("confirmation"));
            confirmationPresenter.setContent(Lbl.forKey("confirmDeleteStripeWebhook"));
            confirmationPresenter.setOkClicked(
                event -> {
                  DeleteStripeWebhook deleteWebhook = new DeleteStripeWebhook(guid);
                  deleteWebhook.asyncWithHandler(
                      deleteEvent -> {
                        Components.showSnackbar(Lbl.forKey("infoWebhookDeleted"));
                        loadWebhooks();
                      });
                  confirmationPresenter.closeView();
                });
            confirmationPresenter.attachToView(getContainer());
          }
        });
  }

  /**
   * The table is cleared and refilled only when both the reply and its webhook list are non-null.
   * Otherwise the rows already shown stay in place.
   */
  private void loadWebhooks() {
    SearchWebhooks getWebhooks = new SearchWebhooks(true, false);
    getWebhooks.asyncWithHandler(
        event -> {
          if (getWebhooks.getValue() != null
              && getWebhooks.getValue().getStripeWebhooks() != null) {
            webhooksTable.clear();
            webhooksTable.addEntities(getWebhooks.getValue().getStripeWebhooks(), true);
          }
        });
  }

  @Override
  public String getComponentReadableName() {
    return Lbl.forKey("stripeSettingsUC");
  }

  /**
   * If validation fails, a snackbar is shown and no request is sent. Otherwise the request carries
   * the current field values merged into cachedSettings.
   */
  public void saveClicked() {
    if (!requiredFieldsNotEmpty()) {
      Components.showSnackbar(Lbl.forKey("infoRequiredFieldsEmpty"));
      return;
    }
    UpdateApiSettings updateApiSettings = new UpdateApiSettings(constructUpdateRequest());
    updateApiSettings.asyncWithHandler(
        event -> {
          // The server's returned settings replace the edited cache, and refresh redraws the form
          // from them, so the fields show what was actually stored.
          cachedSettings = updateApiSettings.getValue().getApiSettingDto();
          refresh();
          Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
        });
  }

  /**
   * Because of the && chain, validation stops at the first failing input in the order secret key,
   * device id, business premise, currency. Inputs after it are not validated on that click.
   */
  private boolean requiredFieldsNotEmpty() {
    return secretKey.validate()
        && fursElectronicDeviceId.validate()
        && fursBusinessPremiseId.validate()
        && currency.validate();
  }

  /**
   * Builds the request by mutating cachedSettings itself, creating a device and a payment type
   * when they are missing. Blank device text becomes null through nullIfEmpty. The secret key and
   * the payment type name and description are copied as typed. An unselected language, currency or
   * warehouse group clears the matching device value.
   */
  private ApiSettingsDtoRequest constructUpdateRequest() {
    DeviceDto device = cachedSettings.getDevice();
    if (device == null) {
      device = new DeviceDto();
      cachedSettings.setDevice(device);
    }
    cachedSettings.setStripeSecretKey(secretKey.getText());
    device.setName(StringUtils.nullIfEmpty(nameInput.getText()));
    device.setLocation(StringUtils.nullIfEmpty(locationInput.getText()));
    device.setActive(activeInput.isSelected());
    device.setFursElectronicDeviceId(StringUtils.nullIfEmpty(fursElectronicDeviceId.getText()));
    device.setBusinessPremise(fursBusinessPremiseId.getSelectedObject());
    if (language.getSelectedObject() != null) {
      // The stored combobox value is "SL" or "EN", and Language.getLanguageOrDefault turns it into
      // a Language.
      device.setLanguage(Language.getLanguageOrDefault(language.getSelectedObject().getValue()));
    } else {
      device.setLanguage(null);
    }
    if (currency.getSelectedObject() != null) {
      device.setCurrency(currency.getSelectedObject().getValue());
    } else {
      device.setCurrency(null);
    }
    if (warehousePriorityTf.getSelectedObject() != null) {
      device.setWhPriorityGroupId(warehousePriorityTf.getSelectedObject().getGuid().toString());
    } else {
      device.setWhPriorityGroupId(null);
    }
    if (cachedSettings.getPaymentType() == null) {
      cachedSettings.setPaymentType(new PaymentTypeDto());
    }
    PaymentTypeDto paymentType = cachedSettings.getPaymentType();
    paymentType.setName(paymentTypeName.getText());
    paymentType.setCashPayment(paymentTypeCbCash.isSelected());
    paymentType.setChangeLogging(paymentTypeCbChangeLog.isSelected());
    paymentType.setDescription(paymentTypeDescription.getText());
    ApiSettingsDtoRequest request = new ApiSettingsDtoRequest();
    request.setApiSettingDto(cachedSettings);
    return request;
  }

  /**
   * Does the reverse of constructUpdateRequest by copying cachedSettings into the inputs. The
   * cache and its payment type are created first when absent, so the getPaymentType calls below
   * never see null.
   */
  private void refresh() {
    if (cachedSettings == null) {
      cachedSettings = new SettingsApiDto();
    }
    if (cachedSettings.getPaymentType() == null) {
      cachedSettings.setPaymentType(new PaymentTypeDto());
    }
    setText(secretKey, cachedSettings.getStripeSecretKey());
    setText(paymentTypeName, cachedSettings.getPaymentType().getName());
    setText(paymentTypeDescription, cachedSettings.getPaymentType().getDescription());
    // a payment type that was never saved defaults to cash payment
    if (cachedSettings.getPaymentType().getGuid() != null) {
      setValue(paymentTypeCbCash, cachedSettings.getPaymentType().getCashPayment());
    } else {
      setValue(paymentTypeCbCash, true);
    }
    // A null change logging flag shows as unchecked through setValue.
    setValue(paymentTypeCbChangeLog, cachedSettings.getPaymentType().getChangeLogging());

    DeviceDto deviceDto = cachedSettings.getDevice();
    // Without a device, only the device text fields and the business premise are cleared. The
    // method returns before the language, currency and warehouse fields are touched.
    if (deviceDto == null) {
      nameInput.setText("");
      locationInput.setText("");
      activeInput.setSelected(false);
      fursElectronicDeviceId.setText("");
      fursBusinessPremiseId.setSelectedObject(null);
      fursBusinessPremiseId.setText("");
      return;
    }
    setText(nameInput, deviceDto.getName());
    setText(locationInput, deviceDto.getLocation());
    activeInput.setSelected(deviceDto.isActive());
    setText(fursElectronicDeviceId, deviceDto.getFursElectronicDeviceId());
    // When the device has no business premise, the premise field keeps whatever it showed before.
    if (deviceDto.getBusinessPremise() != null) {
      fursBusinessPremiseId.setSelectedObject(deviceDto.getBusinessPremise());
      fursBusinessPremiseId.setText(deviceDto.getBusinessPremise().getBusinessPremiseId());
    }
    // An item is chosen when its value equals the device language's toString. For example, if that
    // string is "EN", the EN entry is selected. If nothing matches, the current selection is left
    // unchanged.
    if (deviceDto.getLanguage() != null) {
      language.getItems().stream()
          .filter(
              item ->
                  item instanceof SimpleDtoString
                          && item != null
                          && ((SimpleDtoString) item).getValue() != null
                          && ((SimpleDtoString) item).getValue().equals(deviceDto.getLanguage().toString())
                      ? true
                      : false)
          .findFirst()
          .ifPresent(item -> language.setSelectedItem(item));
    }
    // The currency is matched by its code string. For example, a device currency of "EUR" selects
    // the "EUR" entry built in setupComboboxes.
    if (deviceDto.getCurrency() != null) {
      currency.getItems().stream()
          .filter(
              item ->
                  item instanceof SimpleDtoString
                          && item != null
                          && ((SimpleDtoString) item).getValue() != null
                          && ((SimpleDtoString) item).getValue().equals(deviceDto.getCurrency())
                      ? true
                      : false)
          .findFirst()
          .ifPresent(item -> currency.setSelectedItem(item));
    }
    // Only the group id is stored on the device, so the group is fetched asynchronously to show
    // its name. The field is filled only if the reply contains an item.
    if (deviceDto.getWhPriorityGroupId() != null) {
      GetWhPriorityGroup getWhPriorityGroup =
          new GetWhPriorityGroup(deviceDto.getWhPriorityGroupId());
      getWhPriorityGroup.asyncWithHandler(
          event -> {
            if (getWhPriorityGroup.getValue().getItem() != null) {
              warehousePriorityTf.setSelectedObject((WhPriorityGroupDto) getWhPriorityGroup.getValue().getItem());
              warehousePriorityTf.setText(((WhPriorityGroupDto) getWhPriorityGroup.getValue().getItem()).getName());
            }
          });
    }
  }

  /**
   * Maps a null value to an empty field, so clearing a value on the server also clears what is
   * shown.
   */
  private void setText(HorizontalTextInput input, String text) {
    if (text != null) {
      input.setText(text);
    } else {
      input.setText("");
    }
  }

  /**
   * A null Boolean is shown as unchecked. For example, a payment type with no cash flag and a
   * non-null guid ends up with the cash box cleared.
   */
  private void setValue(HorizontalCheckboxDtoInput input, Boolean value) {
    if (value != null) {
      input.setSelected(value);
    } else {
      input.setSelected(false);
    }
  }
}
