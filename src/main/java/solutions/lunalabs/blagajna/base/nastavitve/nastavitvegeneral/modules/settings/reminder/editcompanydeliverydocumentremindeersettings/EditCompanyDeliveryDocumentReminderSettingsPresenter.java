/*
 * Drives a popup for creating or editing one company delivery-document reminder setting: which
 * companies it covers, the hour of day, a minimum document count, a same-day or next-day check and
 * the weekdays it runs on. initializePresenter wires the controls first, then setReminderSetting
 * either starts a blank DTO or loads an existing one into the inputs. The companies table is
 * always rebuilt from the selectedCompanies list, which the company picker and each row's remove
 * button both modify. On confirm, editClicked validates the form, writes the inputs back into the
 * DTO, tells the action listener whether the entry was added or edited, and closes the popup.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.reminder.editcompanydeliverydocumentremindeersettings;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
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
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.companies.selectsimplecompany.SelectSimpleCompanyPresenter;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.Icons;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.DeliveryDocumentReminderCheckForTime;
import solutions.lunalabs.hermes.model.base.SimpleDto;
import solutions.lunalabs.hermes.model.base.administration.settings.reminder.CompanyDeliveryDocumentReminderSettingsDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySuperSimpleDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditCompanyDeliveryDocumentReminderSettingsPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;

    @FXML
    private ViewTitle viewTitle;

    @FXML
    private JFXButton selectCompaniesButton;

    @FXML
    private TableView<ActionableDtoRowHolder<CompanySuperSimpleDto>> companiesTable;

    @FXML
    private TableColumn<ActionableDtoRowHolder<CompanySuperSimpleDto>, String> colCompanyName;

    @FXML
    private TableColumn<ActionableDtoRowHolder<CompanySuperSimpleDto>, JFXButton> colRemoveCompany;

    @FXML
    private HorizontalTextInput hourOfDayInput;

    @FXML
    private HorizontalTextInput minNumberOfDocumentsInput;

    @FXML
    private HorizontalComboboxDtoInput<SimpleDto> checkForTimeCombo;

    @FXML
    private HorizontalCheckboxDtoInput mondayCheckbox;

    @FXML
    private HorizontalCheckboxDtoInput tuesdayCheckbox;

    @FXML
    private HorizontalCheckboxDtoInput wednesdayCheckbox;

    @FXML
    private HorizontalCheckboxDtoInput thursdayCheckbox;

    @FXML
    private HorizontalCheckboxDtoInput fridayCheckbox;

    @FXML
    private HorizontalCheckboxDtoInput saturdayCheckbox;

    @FXML
    private HorizontalCheckboxDtoInput sundayCheckbox;

    /**
     * The DTO being edited. For an existing entry this is the caller's own instance, and
     * attachValues writes into it directly, so edited() needs no argument for the caller to see
     * the changes.
     */
    private CompanyDeliveryDocumentReminderSettingsDto setting;
    /**
     * Holds the companies the table shows. The picker listener replaces its contents in place,
     * updateFields swaps in a copy of the DTO's list, and remove buttons delete from it.
     */
    private List<CompanySuperSimpleDto> selectedCompanies = new ArrayList<>();
    /**
     * Stays null until setupCompaniesTable runs; refreshCompaniesTable returns early while it is
     * null.
     */
    private ObservableList<ActionableDtoRowHolder<CompanySuperSimpleDto>> companiesData;

    /**
     * Set to true only by setReminderSetting(null). editClicked uses it to choose between
     * added(setting) and edited().
     */
    private boolean newEntry = false;

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {
        // Each setup step runs only if FXML injected its control, so a layout that lacks a control
        // skips that step.
        if (companiesTable != null) {
            setupCompaniesTable();
        }
        if (selectCompaniesButton != null) {
            setupCompanySelection();
        }
        if (minNumberOfDocumentsInput != null) {
            FormattingUtil.numericFormatter(minNumberOfDocumentsInput);
        }
        if (hourOfDayInput != null) {
            FormattingUtil.numericFormatter(hourOfDayInput);
            // Limits the hour to a day-clock range, so 0 and 23 are accepted and 24 is not.
            hourOfDayInput.setMinInteger(0);
            hourOfDayInput.setMaxInteger(23);
        }
        if (checkForTimeCombo != null) {
            setupCheckType();
        }
        setFocus(hourOfDayInput);
    }

    /**
     * Must be called after initializePresenter, because updateFields matches against combo items
     * that setupCheckType adds. A null argument means add mode: the inputs stay empty and a blank
     * DTO from the builder is filled on confirm.
     */
    public void setReminderSetting(CompanyDeliveryDocumentReminderSettingsDto setting) {
        if (setting == null) {
            newEntry = true;
            viewTitle.setLabel(Lbl.forKey("addDeliveryDocumentReminderUC"));
            this.setting = CompanyDeliveryDocumentReminderSettingsDto.builder().build();
        } else {
            viewTitle.setLabel(Lbl.forKey("editDeliveryDocumentReminderUC"));
            this.setting = setting;
            updateFields(this.setting);
        }
    }

    private void setupCompaniesTable() {
        companiesData = FXCollections.observableArrayList();
        companiesTable.setItems(companiesData);

        colCompanyName.setCellValueFactory(cellData -> new SimpleStringProperty(
                StringUtils.getPersonName(cellData.getValue().getEntity())));

        // The cell reads the row holder's "button" property, which is the trash button built in
        // createCompanyRow.
        colRemoveCompany.setCellValueFactory(new PropertyValueFactory<>("button"));
    }

    private void setupCompanySelection() {
        // Each click opens a new multiselect picker with the current list preselected. On confirm,
        // the list contents are replaced in place and the table is rebuilt. The picker is attached
        // to this popup's container.
        selectCompaniesButton.setOnAction(event -> {
            SelectSimpleCompanyPresenter presenter = new SelectSimpleCompanyPresenter();
            presenter.enableMultiselect();
            presenter.setSelectedItems(selectedCompanies);
            presenter.setItemSelectedListener(new DtoItemSelectedListener<>() {
                @Override
                public void selectedItems(List<CompanySuperSimpleDto> selectedItems) {
                    selectedCompanies.clear();
                    selectedCompanies.addAll(selectedItems);
                    refreshCompaniesTable();
                }
            });
            presenter.attachToView(getContainer());
        });
    }

    /**
     * Clears and recreates every row from selectedCompanies, so each row gets a remove button tied
     * to its own company.
     */
    private void refreshCompaniesTable() {
        if (companiesTable == null || companiesData == null) {
            return;
        }

        companiesData.clear();
        for (CompanySuperSimpleDto company : selectedCompanies) {
            ActionableDtoRowHolder<CompanySuperSimpleDto> row = createCompanyRow(company);
            companiesData.add(row);
        }
    }

    private ActionableDtoRowHolder<CompanySuperSimpleDto> createCompanyRow(CompanySuperSimpleDto company) {
        JFXButton removeBtn = new JFXButton();
        Components.buttonWithIcon(removeBtn, Icons.trashBin);
        // List.remove(Object) matches by equals and drops only the first equal entry. The table is
        // then rebuilt without it.
        removeBtn.setOnAction(event -> {
            selectedCompanies.remove(company);
            refreshCompaniesTable();
        });
        return ActionableDtoRowHolder.create(company, removeBtn);
    }

    private void setupCheckType() {
        // Combo entries carry the enum constant name so the selection can be mapped back with valueOf
        SimpleDto sameDay = SimpleDto.builder()
                .guid(null)
                .name(DeliveryDocumentReminderCheckForTime.SAME_DAY.name())
                .build();
        SimpleDto nextDay = SimpleDto.builder()
                .guid(null)
                .name(DeliveryDocumentReminderCheckForTime.NEXT_DAY.name())
                .build();

        // Items appear as SAME_DAY then NEXT_DAY. The displayed text is the label key that valueOf
        // maps each stored constant name to, and both names come from real constants.
        checkForTimeCombo.getItems().addAll(sameDay, nextDay);
        checkForTimeCombo.setObjectToRepresentedName(type -> {
            DeliveryDocumentReminderCheckForTime enumType =
                    DeliveryDocumentReminderCheckForTime.valueOf(type.getName());
            return Lbl.forKey(enumType.getLabel());
        });
    }

    /**
     * Copies only non-null values into the inputs; any field that is null in the DTO leaves its
     * input as it was. The company list is copied, so removing rows does not change the DTO's list
     * until attachValues runs.
     */
    private void updateFields(CompanyDeliveryDocumentReminderSettingsDto setting) {
        if (setting != null) {
            if (setting.getCompanies() != null) {
                selectedCompanies = new ArrayList<>(setting.getCompanies());
                refreshCompaniesTable();
            }

            if (setting.getHourOfDay() != null) {
                hourOfDayInput.setText(setting.getHourOfDay().toString());
            }

            if (setting.getMinimumDocumentCount() != null) {
                minNumberOfDocumentsInput.setText(setting.getMinimumDocumentCount().toString());
            }

            if (setting.getCheckForTime() != null && checkForTimeCombo != null) {
                // Matches combo entries to the stored enum by constant name and selects the first
                // match. The selection is cleared if nothing matches.
                List<SimpleDto> filtered = checkForTimeCombo.getTypedItems().stream()
                        .filter(e -> e.getName().equals(setting.getCheckForTime().name()))
                        .collect(Collectors.toList());

                if (!filtered.isEmpty()) {
                    checkForTimeCombo.setSelectedItem(filtered.get(0));
                } else {
                    checkForTimeCombo.setSelectedItem(null);
                }
            }

            if (mondayCheckbox != null) {
                // Boolean.TRUE.equals treats a null day flag as unchecked.
                mondayCheckbox.setSelected(Boolean.TRUE.equals(setting.getSendOnMonday()));
            }
            if (tuesdayCheckbox != null) {
                tuesdayCheckbox.setSelected(Boolean.TRUE.equals(setting.getSendOnTuesday()));
            }
            if (wednesdayCheckbox != null) {
                wednesdayCheckbox.setSelected(Boolean.TRUE.equals(setting.getSendOnWednesday()));
            }
            if (thursdayCheckbox != null) {
                thursdayCheckbox.setSelected(Boolean.TRUE.equals(setting.getSendOnThursday()));
            }
            if (fridayCheckbox != null) {
                fridayCheckbox.setSelected(Boolean.TRUE.equals(setting.getSendOnFriday()));
            }
            if (saturdayCheckbox != null) {
                saturdayCheckbox.setSelected(Boolean.TRUE.equals(setting.getSendOnSaturday()));
            }
            if (sundayCheckbox != null) {
                sundayCheckbox.setSelected(Boolean.TRUE.equals(setting.getSendOnSunday()));
            }
        }
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Nothing is written and the popup stays open unless validation passes. When it passes,
        // values are written before the listener is notified, and the view closes whether or not a
        // listener is set.
        if (validateFields(this)) {
            attachValues();
            if (getActionListener() != null) {
                if (newEntry) {
                    getActionListener().added(setting);
                } else {
                    getActionListener().edited();
                }
            }
            closeView();
        }
    }

    private void attachValues() {
        // Stores a fresh copy, so later changes to selectedCompanies do not reach the saved DTO.
        setting.setCompanies(new ArrayList<>(selectedCompanies));

        // Empty text leaves the DTO's previous hour in place. Text that does not parse, such as
        // 3000000000 (above Integer.MAX_VALUE), throws NumberFormatException and stores null.
        if (StringUtils.notEmpty(hourOfDayInput.getText())) {
            try {
                setting.setHourOfDay(Integer.parseInt(hourOfDayInput.getText()));
            } catch (NumberFormatException e) {
                setting.setHourOfDay(null);
            }
        }

        // Same rules as the hour: empty text keeps the old count, and unparsable text stores null.
        if (StringUtils.notEmpty(minNumberOfDocumentsInput.getText())) {
            try {
                setting.setMinimumDocumentCount(Integer.parseInt(minNumberOfDocumentsInput.getText()));
            } catch (NumberFormatException e) {
                setting.setMinimumDocumentCount(null);
            }
        }

        // With no selection, the DTO keeps its previous checkForTime. Otherwise the entry's name
        // is turned back into the enum constant.
        if (checkForTimeCombo != null && checkForTimeCombo.getSelectedObject() != null) {
            SimpleDto selectedCheckType = checkForTimeCombo.getSelectedObject();
            DeliveryDocumentReminderCheckForTime enumType =
                    DeliveryDocumentReminderCheckForTime.valueOf(selectedCheckType.getName());
            setting.setCheckForTime(enumType);
        }

        // A missing checkbox counts as false, so every day flag ends up non-null after this point.
        setting.setSendOnMonday(mondayCheckbox != null && mondayCheckbox.isSelected());
        setting.setSendOnTuesday(tuesdayCheckbox != null && tuesdayCheckbox.isSelected());
        setting.setSendOnWednesday(wednesdayCheckbox != null && wednesdayCheckbox.isSelected());
        setting.setSendOnThursday(thursdayCheckbox != null && thursdayCheckbox.isSelected());
        setting.setSendOnFriday(fridayCheckbox != null && fridayCheckbox.isSelected());
        setting.setSendOnSaturday(saturdayCheckbox != null && saturdayCheckbox.isSelected());
        setting.setSendOnSunday(sundayCheckbox != null && sundayCheckbox.isSelected());
    }

    /**
     * Before editClicked this is the DTO as loaded or freshly built; afterwards it holds the
     * values from the form.
     */
    public CompanyDeliveryDocumentReminderSettingsDto getSetting() {
        return setting;
    }

    @Override
    public String getComponentReadableName() {
        // Returns the edit label whether the popup is in add or edit mode.
        return Lbl.forKey("editDeliveryDocumentReminderUC");
    }
}
