/*
 * Loads reminder settings asynchronously into a form and a table of per-company delivery-document
 * reminders, then writes edits back and saves them. The cachedSettings DTO is the shared state:
 * setSettings copies it into the inputs, attachValues copies the inputs back into it, and the
 * table rows are rebuilt from its reminder list whenever that list changes. Adding and deleting
 * rows change that list directly, so nothing reaches the server until save sends the whole DTO
 * through UpdateSettingsReminder. The custom-field combo and the settings load in separate async
 * calls, and both call updateValueInactiveSubscribersVisitReminderCustomFieldFilter. As a result,
 * whichever call finishes last selects the stored field.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.reminder;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.reminder.editcompanydeliverydocumentremindeersettings.EditCompanyDeliveryDocumentReminderSettingsPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomFields;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSettingsReminder;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateSettingsReminder;
import solutions.lunalabs.blagajna.util.ObjectUtils;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.Icons;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.SyncModuleSettings;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.CustomFieldGroup;
import solutions.lunalabs.hermes.enums.CustomFieldType;
import solutions.lunalabs.hermes.model.base.administration.settings.reminder.CompanyDeliveryDocumentReminderSettingsDto;
import solutions.lunalabs.hermes.model.base.administration.settings.reminder.SettingsReminderDto;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySuperSimpleDto;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * initializePresenter is the entry point called through the base class, and setFocus, getContainer
 * and notifyAboutChange are inherited from it.
 */
public class ReminderSettingsPresenter extends AbstractSettingsPresenter {

    @FXML
    private HorizontalTextInput remindMeInMinutes;
    @FXML
    private HorizontalCheckboxDtoInput showUnhandledReminders;
    @FXML
    private HorizontalTextInput showTakeoverReminderAfterDays;
    @FXML
    private HorizontalTextInput takeoverReminderName;
    @FXML
    private HorizontalTextInput takeoverReminderContent;
    @FXML
    private HorizontalTextInput inactiveSubscribersVisitReminderAfterDays;
    @FXML
    private HorizontalTextInput inactiveSubscribersVisitReminderName;
    @FXML
    private HorizontalTextInput inactiveSubscribersVisitReminderContent;
    /**
     * Offers only boolean custom fields of the customers group, and the selection is persisted as
     * the field's guid rather than the object.
     */
    @FXML
    private HorizontalComboboxDtoInput<CustomFieldDto> inactiveSubscribersVisitReminderCustomFieldFilter;

    @FXML
    private TableView<ActionableDtoRowHolder<CompanyDeliveryDocumentReminderSettingsDto>> deliveryDocumentReminderTable;
    @FXML
    private TableColumn<ActionableDtoRowHolder<CompanyDeliveryDocumentReminderSettingsDto>, String> colCompanies;
    @FXML
    private TableColumn<ActionableDtoRowHolder<CompanyDeliveryDocumentReminderSettingsDto>, String> colCheckForTime;
    @FXML
    private TableColumn<ActionableDtoRowHolder<CompanyDeliveryDocumentReminderSettingsDto>, String> colWeekdays;
    @FXML
    private TableColumn<ActionableDtoRowHolder<CompanyDeliveryDocumentReminderSettingsDto>, String> colHour;
    @FXML
    private TableColumn<ActionableDtoRowHolder<CompanyDeliveryDocumentReminderSettingsDto>, JFXButton> colEdit;
    @FXML
    private TableColumn<ActionableDtoRowHolder<CompanyDeliveryDocumentReminderSettingsDto>, JFXButton> colDelete;

    @FXML
    private JFXButton save;

    /**
     * Backs the table and is only ever cleared and refilled from cachedSettings, so the rows never
     * hold state of their own.
     */
    private ObservableList<ActionableDtoRowHolder<CompanyDeliveryDocumentReminderSettingsDto>> deliveryDocumentReminderSettings;

    /**
     * Stays null until GetSettingsReminder completes; setSettings, attachValues, the delete button
     * and the added callback all dereference it, so they rely on that first load having finished.
     */
    private SettingsReminderDto cachedSettings;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        FormattingUtil.numericFormatter(remindMeInMinutes);
        showTakeoverReminderAfterDays.setIntegerOnly(true);
        inactiveSubscribersVisitReminderAfterDays.setIntegerOnly(true);

        inactiveSubscribersVisitReminderCustomFieldFilter.setObjectToRepresentedName(CustomFieldDto::getName);
        // The combo's item list arrives asynchronously and independently of the settings load, so
        // its selection is synced again inside setSettings.
        setupInactiveSubscribersVisitReminderCustomFieldFilter();

        // The table list must exist before the settings handler runs, because
        // loadCompanyDeliveryDocumentReminders clears it first.
        setupDeliveryDocumentReminderTable();

        GetSettingsReminder get = new GetSettingsReminder();
        // The form is filled before the table rows are built, and both read the freshly cached
        // DTO.
        get.asyncWithHandler(e -> {
            cachedSettings = get.getValue().getSettingsReminder();
            setSettings();
            loadCompanyDeliveryDocumentReminders();
        });
        setFocus(save);
    }

    private void setupDeliveryDocumentReminderTable() {
        deliveryDocumentReminderSettings = FXCollections.observableArrayList();
        deliveryDocumentReminderTable.setItems(deliveryDocumentReminderSettings);

        // Joins company names with a comma, so two companies render as "A, B"; a null or empty
        // list renders as "-".
        colCompanies.setCellValueFactory(param -> {
            List<CompanySuperSimpleDto> companies = param.getValue().getEntity().getCompanies();
            if (companies != null && !companies.isEmpty()) {
                String companiesStr = companies.stream()
                    .map(StringUtils::getPersonName)
                    .collect(Collectors.joining(", "));
                return new SimpleStringProperty(companiesStr);
            }
            return new SimpleStringProperty("-");
        });

        colCheckForTime.setCellValueFactory(param -> {
            if (param.getValue().getEntity().getCheckForTime() != null) {
                return new SimpleStringProperty(Lbl.forKey(param.getValue().getEntity().getCheckForTime().getLabel()));
            }
            return new SimpleStringProperty("-");
        });

        // Collects days in Monday-to-Sunday order and treats a null flag as not selected; with
        // only Monday and Friday set the cell reads their two short labels joined by ", ", and
        // with none set it is an empty string rather than "-".
        colWeekdays.setCellValueFactory(param -> {
            List<String> days = new ArrayList<>();
            CompanyDeliveryDocumentReminderSettingsDto dto = param.getValue().getEntity();
            if (Boolean.TRUE.equals(dto.getSendOnMonday())) days.add(Lbl.forKey("mondayShort2"));
            if (Boolean.TRUE.equals(dto.getSendOnTuesday())) days.add(Lbl.forKey("tuesdayShort2"));
            if (Boolean.TRUE.equals(dto.getSendOnWednesday())) days.add(Lbl.forKey("wednesdayShort2"));
            if (Boolean.TRUE.equals(dto.getSendOnThursday())) days.add(Lbl.forKey("thursdayShort2"));
            if (Boolean.TRUE.equals(dto.getSendOnFriday())) days.add(Lbl.forKey("fridayShort2"));
            if (Boolean.TRUE.equals(dto.getSendOnSaturday())) days.add(Lbl.forKey("saturdayShort2"));
            if (Boolean.TRUE.equals(dto.getSendOnSunday())) days.add(Lbl.forKey("sundayShort2"));
            return new SimpleStringProperty(String.join(", ", days));
        });

        // No zero padding is applied, so hour 7 renders as "7:00" and hour 14 as "14:00".
        colHour.setCellValueFactory(param -> {
            if (param.getValue().getEntity().getHourOfDay() != null) {
                return new SimpleStringProperty(param.getValue().getEntity().getHourOfDay().toString() + ":00");
            }
            return new SimpleStringProperty("-");
        });

        // PropertyValueFactory reads the row holder's properties named button and button2 by
        // reflection, so those names must match the holder or these cells come out empty.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));
        colDelete.setCellValueFactory(new PropertyValueFactory<>("button2"));
    }

    private void setupInactiveSubscribersVisitReminderCustomFieldFilter() {
        GetCustomFields getCustomFields = new GetCustomFields(CustomFieldGroup.CUSTOMERS);
        getCustomFields.asyncWithHandler(e -> {
            // Only BOOLEAN custom fields are kept; the filter presumably matches customers on a
            // yes/no field.
            List<CustomFieldDto> customFields = getCustomFields.getValue().getCustomFields().stream()
                .filter(k -> CustomFieldType.BOOLEAN.equals(k.getCustomFieldType()))
                .collect(Collectors.toList());

            // With no boolean fields, the combo is left as it was and no selection is attempted.
            if (customFields.size() > 0) {
                inactiveSubscribersVisitReminderCustomFieldFilter.replaceContent(customFields, true);
                updateValueInactiveSubscribersVisitReminderCustomFieldFilter();
            }
        });
    }

    private void updateValueInactiveSubscribersVisitReminderCustomFieldFilter() {
        // Both guards are needed because this runs from two async handlers, and either one may
        // fire before the other has populated its half.
        if (cachedSettings != null && inactiveSubscribersVisitReminderCustomFieldFilter.getItems() != null) {
            // Matches by guid through ObjectUtils.sameGuids against the stored filter id, taking
            // the first hit.
            Optional<CustomFieldDto> filteredCustomField =
                inactiveSubscribersVisitReminderCustomFieldFilter.getItems().stream().filter(i ->
                    i instanceof CustomFieldDto
                        && ObjectUtils.sameGuids(((CustomFieldDto) i).getGuid(), cachedSettings.getInactiveSubscribersVisitReminderCustomFieldFilterId())
                ).findFirst();
            if (filteredCustomField.isPresent()) {
                inactiveSubscribersVisitReminderCustomFieldFilter.setSelectedItem(filteredCustomField.get());
            } else {
                inactiveSubscribersVisitReminderCustomFieldFilter.setSelectedItem(null);
            }
        }
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("reminderSettingsUC");
    }

    /**
     * Checks rows in table order and stops at the first problem, so only one snackbar shows per
     * save attempt.
     */
    private boolean validateDeliveryDocumentReminderSettings() {
        for (ActionableDtoRowHolder<CompanyDeliveryDocumentReminderSettingsDto> row : deliveryDocumentReminderSettings) {
            CompanyDeliveryDocumentReminderSettingsDto setting = row.getEntity();
            
            if (setting.getCompanies() == null || setting.getCompanies().isEmpty()) {
                Components.showSnackbar(Lbl.forKey("validationCompanyRequired"));
                return false;
            }
            
            // Accepts 0 through 23 inclusive; 24 or a negative hour is rejected.
            if (setting.getHourOfDay() == null || setting.getHourOfDay() < 0 || setting.getHourOfDay() > 23) {
                Components.showSnackbar(Lbl.forKey("validationHourOfDayRange"));
                return false;
            }
            
            // The count must be at least 1, and zero is rejected along with null.
            if (setting.getMinimumDocumentCount() == null || setting.getMinimumDocumentCount() <= 0) {
                Components.showSnackbar(Lbl.forKey("validationMinDocumentCountPositive"));
                return false;
            }
            
            if (setting.getCheckForTime() == null) {
                Components.showSnackbar(Lbl.forKey("validationCheckTypeRequired"));
                return false;
            }
            
            // Check if at least one weekday is selected
            if (!Boolean.TRUE.equals(setting.getSendOnMonday()) &&
                !Boolean.TRUE.equals(setting.getSendOnTuesday()) &&
                !Boolean.TRUE.equals(setting.getSendOnWednesday()) &&
                !Boolean.TRUE.equals(setting.getSendOnThursday()) &&
                !Boolean.TRUE.equals(setting.getSendOnFriday()) &&
                !Boolean.TRUE.equals(setting.getSendOnSaturday()) &&
                !Boolean.TRUE.equals(setting.getSendOnSunday())) {
                Components.showSnackbar(Lbl.forKey("validationAtLeastOneWeekdayRequired"));
                return false;
            }
        }
        return true;
    }

    /**
     * Validation covers only the table rows; the plain form inputs are copied as they are.
     */
    public void saveClicked(ActionEvent actionEvent) {
        if (!validateDeliveryDocumentReminderSettings()) {
            return;
        }

        // Inputs must be written into cachedSettings before the update is built, because the
        // update sends that same object.
        attachValues();
        UpdateSettingsReminder update = new UpdateSettingsReminder(cachedSettings);
        update.asyncWithHandler(e -> {
            // The success message, refresh and change notification wait until both the update and
            // the module settings sync have finished.
            new SyncModuleSettings().asyncWithHandler(s -> {
                Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
                // The server's returned copy replaces the local DTO, so the table afterwards shows
                // what was actually stored.
                cachedSettings = update.getValue().getSettingsReminder();
                loadCompanyDeliveryDocumentReminders();
                notifyAboutChange();
            });
        });
    }

    @FXML
    private void addNewDeliveryDocumentReminderClicked(ActionEvent actionEvent) {
        // A null setting means the edit presenter is creating a new entry, which comes back
        // through the added callback.
        editDeliveryDocumentReminder(null);
    }

    private void editDeliveryDocumentReminder(CompanyDeliveryDocumentReminderSettingsDto existingSetting) {
        EditCompanyDeliveryDocumentReminderSettingsPresenter editPresenter = 
            new EditCompanyDeliveryDocumentReminderSettingsPresenter();
        
        // On edited only the table is rebuilt, while added also appends the new entry to the
        // cached list; neither path saves.
        editPresenter.setActionListener(new ActionListener<CompanyDeliveryDocumentReminderSettingsDto>() {
            @Override
            public void edited() {
                loadCompanyDeliveryDocumentReminders();
            }

            @Override
            public void added(CompanyDeliveryDocumentReminderSettingsDto setting) {
                // Settings that have never held a delivery reminder may have a null list, so it is
                // created on first add.
                if (cachedSettings.getCompanyDeliveryDocumentReminderSettings() == null) {
                    cachedSettings.setCompanyDeliveryDocumentReminderSettings(new ArrayList<>());
                }
                cachedSettings.getCompanyDeliveryDocumentReminderSettings().add(setting);
                loadCompanyDeliveryDocumentReminders();
            }
        });
        
        editPresenter.setReminderSetting(existingSetting);
        editPresenter.attachToView(getContainer());
    }

    /**
     * Rebuilding from scratch gives every row new buttons bound to its current DTO, so deleting or
     * adding never leaves stale handlers.
     */
    private void loadCompanyDeliveryDocumentReminders() {
        deliveryDocumentReminderSettings.clear();
        
        if (cachedSettings != null && cachedSettings.getCompanyDeliveryDocumentReminderSettings() != null) {
            for (CompanyDeliveryDocumentReminderSettingsDto setting : cachedSettings.getCompanyDeliveryDocumentReminderSettings()) {
                ActionableDtoRowHolder<CompanyDeliveryDocumentReminderSettingsDto> row = 
                    createReminderSettingRow(setting);
                deliveryDocumentReminderSettings.add(row);
            }
        }
    }

    private ActionableDtoRowHolder<CompanyDeliveryDocumentReminderSettingsDto> createReminderSettingRow(
            CompanyDeliveryDocumentReminderSettingsDto setting) {
        
        JFXButton editButton = Components.buttonEditUser();
        // The handler captures this exact DTO instance, so the edit presenter works on the object
        // held in cachedSettings.
        editButton.setOnAction(e -> editDeliveryDocumentReminder(setting));
        
        JFXButton deleteButton = new JFXButton();
        Components.buttonWithIcon(deleteButton, Icons.trashBin);
        deleteButton.setOnAction(e -> {
            // Removes by the DTO's equality, and the removal stays local until the next save.
            cachedSettings.getCompanyDeliveryDocumentReminderSettings().remove(setting);
            loadCompanyDeliveryDocumentReminders();
        });
        
        return ActionableDtoRowHolder.create(setting, editButton, deleteButton);
    }

    /**
     * Null remind-later minutes default to 10 and a null unhandled flag defaults to checked, while
     * the two day counts leave their fields untouched when null.
     */
    private void setSettings() {
        if (cachedSettings.getRemindMeLaterMinutes() != null) {
            remindMeInMinutes.setText(cachedSettings.getRemindMeLaterMinutes().toString());
        } else {
            remindMeInMinutes.setText("10");
        }
        if (cachedSettings.getShowUnhandledReminders() != null) {
            showUnhandledReminders.setSelected(cachedSettings.getShowUnhandledReminders());
        } else {
            showUnhandledReminders.setSelected(true);
        }

        if (cachedSettings.getTakeoverReminderAfterDays() != null) {
            showTakeoverReminderAfterDays.setText(cachedSettings.getTakeoverReminderAfterDays().toString());
        }
        takeoverReminderName.setText(cachedSettings.getTakeoverReminderName());
        takeoverReminderContent.setText(cachedSettings.getTakeoverReminderContent());

        if (cachedSettings.getInactiveSubscribersVisitReminderAfterDays() != null) {
            inactiveSubscribersVisitReminderAfterDays.setText(cachedSettings.getInactiveSubscribersVisitReminderAfterDays().toString());
        }
        inactiveSubscribersVisitReminderName.setText(cachedSettings.getInactiveSubscribersVisitReminderName());
        inactiveSubscribersVisitReminderContent.setText(cachedSettings.getInactiveSubscribersVisitReminderContent());
        // Selects the stored field if the combo items already arrived; otherwise the custom-field
        // handler does it later.
        updateValueInactiveSubscribersVisitReminderCustomFieldFilter();

        // The save button's caption is set only once settings have loaded.
        save.setText(Lbl.forKey("saveUC"));
    }

    /**
     * An empty remind-later or takeover-days field keeps the previous value, whereas an empty
     * inactive-days field stores null; clearing "30" from takeover days therefore still saves 30.
     */
    private void attachValues() {
        if (StringUtils.notEmpty(remindMeInMinutes.getText())) {
            cachedSettings.setRemindMeLaterMinutes(remindMeInMinutes.getInteger());
        }
        cachedSettings.setShowUnhandledReminders(showUnhandledReminders.isSelected());

        if (StringUtils.notEmpty(showTakeoverReminderAfterDays.getText())) {
            cachedSettings.setTakeoverReminderAfterDays(showTakeoverReminderAfterDays.getInteger());
        }
        cachedSettings.setTakeoverReminderName(takeoverReminderName.getText());
        cachedSettings.setTakeoverReminderContent(takeoverReminderContent.getText());

        if (StringUtils.notEmpty(inactiveSubscribersVisitReminderAfterDays.getText())) {
            cachedSettings.setInactiveSubscribersVisitReminderAfterDays(inactiveSubscribersVisitReminderAfterDays.getInteger());
        } else {
            cachedSettings.setInactiveSubscribersVisitReminderAfterDays(null);
        }
        cachedSettings.setInactiveSubscribersVisitReminderName(inactiveSubscribersVisitReminderName.getText());
        cachedSettings.setInactiveSubscribersVisitReminderContent(inactiveSubscribersVisitReminderContent.getText());

        // With nothing selected, the filter id is cleared so the saved settings no longer point at
        // a field.
        if (inactiveSubscribersVisitReminderCustomFieldFilter.getSelectedObject() != null) {
            cachedSettings.setInactiveSubscribersVisitReminderCustomFieldFilterId(
                inactiveSubscribersVisitReminderCustomFieldFilter.getSelectedObject().getGuid()
            );
        } else {
            cachedSettings.setInactiveSubscribersVisitReminderCustomFieldFilterId(null);
        }
    }

}
