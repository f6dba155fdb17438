/*
 * Edits the door-control settings. On initialization it wires the table columns and input limits,
 * then fetches the stored settings asynchronously into cachedSettings and copies them into the
 * inputs and the opening-times table. cachedSettings is the shared state: adding or removing an
 * opening time changes its list directly and then rebuilds the table rows from that list. On save,
 * attachValues first copies the inputs and rows back into cachedSettings, and the update request
 * sends that object. The settings returned by the server then replace the cache, and the rows are
 * rebuilt.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.doorcontrol;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.doorcontrol.openingtime.EditOpeningTimePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSettingsDoorControl;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateSettingsDoorControl;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.model.base.administration.settings.doorcontrol.OpeningTimeDto;
import solutions.lunalabs.hermes.model.base.administration.settings.doorcontrol.SettingsDoorControlDto;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

public class DoorControlSettingsPresenter extends AbstractSettingsPresenter {
    @FXML
    private HorizontalTextInput apiKey;
    @FXML
    private HorizontalTextInput controllerName;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> accessDataUpdateHour;
    @FXML
    private HorizontalTextInput holdOpenLockSeconds;
    @FXML
    private HorizontalTextInput beepOk;
    @FXML
    private HorizontalTextInput beepFail;
    @FXML
    private TableView<ActionableDtoRowHolder<OpeningTimeDto>> tableOpeningTimes;
    @FXML
    private TableColumn<ActionableDtoRowHolder<OpeningTimeDto>, String> colOTStartDay;
    @FXML
    private TableColumn<ActionableDtoRowHolder<OpeningTimeDto>, String> colOTStartTime;
    @FXML
    private TableColumn<ActionableDtoRowHolder<OpeningTimeDto>, String> colOTEndDay;
    @FXML
    private TableColumn<ActionableDtoRowHolder<OpeningTimeDto>, String> colOTEndTime;
    @FXML
    private TableColumn<ActionableDtoRowHolder<OpeningTimeDto>, JFXButton> colOTRemove;
    /**
     * Backing rows for the table, one per opening time. updateOpeningTimes rebuilds them from
     * cachedSettings, and attachValues reads them back.
     */
    private ObservableList<ActionableDtoRowHolder<OpeningTimeDto>> openingTimes;
    /**
     * Its predicate passes every row. The table shows it through a SortedList, so sorting by a
     * column header does not reorder openingTimes itself.
     */
    private FilteredList<ActionableDtoRowHolder<OpeningTimeDto>> openingTimesFilteredData;
    @FXML
    private JFXButton save;
    /**
     * Null until the fetch handler in initializePresenter runs. After that it holds the last
     * loaded or saved settings, and the remove and add actions edit its opening-times list in
     * place.
     */
    private SettingsDoorControlDto cachedSettings;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Day columns show the localized label of the weekday. Time columns join the hour and
        // minute, each passed through getTwoDigits, with a colon.
        colOTStartDay.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getStartDayOfTheWeek().getLabel())));
        colOTStartTime.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getTwoDigits(cellData.getValue().getEntity().getStartHour()) + ":" + StringUtils.getTwoDigits(cellData.getValue().getEntity().getStartMinute())));
        colOTEndDay.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getEndDayOfTheWeek().getLabel())));
        colOTEndTime.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getTwoDigits(cellData.getValue().getEntity().getEndHour()) + ":" + StringUtils.getTwoDigits(cellData.getValue().getEntity().getEndMinute())));
        // Reads the row holder's "button" property, which is the remove button created in
        // updateOpeningTimes.
        colOTRemove.setCellValueFactory(new PropertyValueFactory<>("button"));

        openingTimes = FXCollections.observableArrayList();
        openingTimesFilteredData = new FilteredList<>(openingTimes, p -> true);
        SortedList<ActionableDtoRowHolder<OpeningTimeDto>> sortedData = new SortedList<>(openingTimesFilteredData);
        tableOpeningTimes.setItems(sortedData);

        holdOpenLockSeconds.setIntegerOnly(true);
        holdOpenLockSeconds.setMaxInteger(60);

        accessDataUpdateHour.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);
        // Builds 24 choices whose value is the hour as plain text and whose label is zero-padded.
        // For example, i = 7 gives value "7" and label "07:00", and i = 13 gives "13" and "13:00".
        // setSettings and attachValues parse the value back to an int.
        List<SimpleDtoString> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            SimpleDtoString ss = new SimpleDtoString(String.valueOf(i), (i < 10 ? "0" : "") + i + ":00");
            hours.add(ss);
        }
        accessDataUpdateHour.replaceContent(hours, false);

        beepOk.setIntegerOnly(true);
        beepOk.setMaxInteger(10);

        beepFail.setIntegerOnly(true);
        beepFail.setMaxInteger(10);

        GetSettingsDoorControl get = new GetSettingsDoorControl();
        // Runs when the response arrives. A missing opening-times list is replaced by an empty
        // one, because the add, remove and clear steps all call methods on that list.
        get.asyncWithHandler(event -> {
            cachedSettings = get.getValue().getSettingsDoorControl();
            if (cachedSettings.getOpeningTimes() == null) {
                cachedSettings.setOpeningTimes(new ArrayList<>());
            }
            setSettings();
        });

        // Focus is set right away, before the fetched settings have been filled in.
        setFocus(save);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("doorControlSettingsUC");
    }

    public void saveClicked(ActionEvent actionEvent) {
        // Must run first: the update request is built from cachedSettings, so the current input
        // values have to be copied into it beforehand.
        attachValues();
        UpdateSettingsDoorControl update = new UpdateSettingsDoorControl(cachedSettings);
        update.asyncWithHandler(event -> {
            Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
            // Swaps in the server's copy and rebuilds the rows, so each remove button acts on an
            // entry of the newly cached list.
            cachedSettings = update.getValue().getSettingsDoorControl();
            updateOpeningTimes();
            notifyAboutChange();
        });
    }

    private void setSettings() {
        // Selects the entry whose parsed value equals the stored hour. For example, a stored 13
        // matches the entry labelled "13:00". If the hour is null or matches no entry, the
        // selection is left unchanged.
        if (cachedSettings.getAccessDataUpdateHour() != null) {
            for (SimpleDtoString ss : accessDataUpdateHour.getTypedItems()) {
                int intValue = Integer.parseInt(ss.getValue());
                if (intValue == cachedSettings.getAccessDataUpdateHour()) {
                    accessDataUpdateHour.setSelectedItem(ss);
                    break;
                }
            }
        }
        setInputText(cachedSettings.getApiKey(), apiKey);
        setInputText(cachedSettings.getControllerName(), controllerName);
        // The Integer overload turns null into an empty field.
        setInputText(cachedSettings.getHoldOpenLockSeconds(), holdOpenLockSeconds);
        setInputText(cachedSettings.getBeepNumberOk(), beepOk);
        setInputText(cachedSettings.getBeepNumberFail(), beepFail);

        updateOpeningTimes();

        save.setText(Lbl.forKey("saveUC"));
    }

    private void updateOpeningTimes() {
        // Clears and recreates every row. Each remove button takes its own DTO out of
        // cachedSettings' list and rebuilds again, so the rows and the list stay in step.
        openingTimes.clear();
        for (OpeningTimeDto time : cachedSettings.getOpeningTimes()) {
            ActionableDtoRowHolder<OpeningTimeDto> holder = ActionableDtoRowHolder.create(time, Components.buttonRemove());
            holder.getButton().setOnAction(event -> {
                cachedSettings.getOpeningTimes().remove(time);
                updateOpeningTimes();
            });
            openingTimes.add(holder);
        }
    }

    /**
     * Text that fails notEmpty, such as null, clears the input instead of being shown.
     */
    private void setInputText(String text, HorizontalTextInput input) {
        if (StringUtils.notEmpty(text)) {
            input.setText(text);
        } else {
            input.setText("");
        }
    }

    /**
     * Null becomes an empty field; any other value is shown as its decimal text, for example 5
     * becomes "5".
     */
    private void setInputText(Integer value, HorizontalTextInput input) {
        if (value == null) {
            setInputText("", input);
        } else {
            setInputText(value.toString(), input);
        }
    }

    private void attachValues() {
        // The hour is only overwritten when an entry is selected; otherwise the cached value is
        // kept.
        if (accessDataUpdateHour.getSelectedObject() != null) {
            cachedSettings.setAccessDataUpdateHour(Integer.parseInt(accessDataUpdateHour.getSelectedObject().getValue()));
        }
        cachedSettings.setApiKey(apiKey.getText());
        cachedSettings.setControllerName(controllerName.getText());
        cachedSettings.setHoldOpenLockSeconds(holdOpenLockSeconds.getInteger());
        cachedSettings.setBeepNumberOk(beepOk.getInteger());
        cachedSettings.setBeepNumberFail(beepFail.getInteger());
        // The list is emptied before it is refilled, so it ends up holding exactly the DTOs of the
        // current rows, in backing-list order, with none doubled.
        cachedSettings.getOpeningTimes().clear();
        cachedSettings.getOpeningTimes().addAll(openingTimes.stream().map(ActionableDtoRowHolder::getEntity).collect(Collectors.toList()));
    }

    /**
     * Shows the popup in this presenter's container. Only the added callback does anything: it
     * appends the new time and rebuilds the rows. The edited callback is empty.
     */
    public void addOpeningTimeClicked(ActionEvent actionEvent) {
        EditOpeningTimePresenter editOpeningTimePresenter = new EditOpeningTimePresenter();
        editOpeningTimePresenter.setActionListener(new ActionListener<OpeningTimeDto>() {
            @Override
            public void edited() {
            }

            @Override
            public void added(OpeningTimeDto openingTime) {
                cachedSettings.getOpeningTimes().add(openingTime);
                updateOpeningTimes();
            }
        });
        editOpeningTimePresenter.attachToView(getContainer());
    }
}
