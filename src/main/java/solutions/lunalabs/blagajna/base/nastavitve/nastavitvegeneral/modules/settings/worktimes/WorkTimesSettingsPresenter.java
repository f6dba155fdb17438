/*
 * Drives the JavaFX form for work-time settings. On init it sets up the table columns and combo
 * boxes, then loads the settings asynchronously into cachedSettings, and setSettings copies them
 * into the inputs and the work-plan table. Work-plan adds and removes change the list inside
 * cachedSettings, and updateOpeningTimes rebuilds the table rows from that list. Saving validates
 * the form, copies the inputs back through attachValues, sends the update, then runs a
 * module-settings sync and reloads the form from the update response.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.worktimes;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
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
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.worktimes.workplan.EditSettingsWorkPlanPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.LocalTimeColumnCallBack;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSettingsWorkTime;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateSettingsWorkTime;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.blagajna.util.NumbersUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.SyncModuleSettings;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.base.administration.settings.worktime.SettingsWorkPlanDto;
import solutions.lunalabs.hermes.model.base.administration.settings.worktime.SettingsWorkTimeDto;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

public class WorkTimesSettingsPresenter
        extends AbstractSettingsPresenter {

    /**
     * Rate fields get a decimal formatter at init and are read back with fromStringToDouble2 on
     * save.
     */
    @FXML private HorizontalTextInput weekendRate;
    @FXML private HorizontalTextInput holidayRate;

    /**
     * Holds display labels from StringConvert.fromWorkTimePrecedence, not stored codes;
     * attachValues converts the chosen label back with toWorkTimePrecedence.
     */
    @FXML private HorizontalComboboxDtoInput<SimpleDtoString> comboBoxPrecedence;

    @FXML private HorizontalTextInput defaultHoursPerDay;
    @FXML private HorizontalTextInput autoFinishTime;

    /**
     * Hour and minute inputs are filled with the plain integer text of the settings and read back
     * with getInteger, so non-numeric text makes attachValues fail.
     */
    @FXML private HorizontalTextInput startHour;
    @FXML private HorizontalTextInput startMin;

    @FXML private HorizontalTextInput nightStartHour;
    @FXML private HorizontalTextInput nightStartMin;
    @FXML private HorizontalTextInput nightEndHour;
    @FXML private HorizontalTextInput nightEndMin;

    /**
     * Each holds minute strings from "60" down to "0"; "0" is shown as the withoutRounding label.
     */
    @FXML private HorizontalComboboxDtoInput<SimpleDtoString> comboBoxStartRoundToMin;
    @FXML private HorizontalComboboxDtoInput<SimpleDtoString> comboBoxStopRoundToMin;

    @FXML private HorizontalCheckboxDtoInput allowEditStartEndTime;

    /**
     * Rows wrap each SettingsWorkPlanDto with its own remove button; items are a SortedList over a
     * FilteredList over workPlans.
     */
    @FXML private TableView<ActionableDtoRowHolder<SettingsWorkPlanDto>> tableWorkPlans;
    @FXML private TableColumn<ActionableDtoRowHolder<SettingsWorkPlanDto>, String> colWPWeekDay;
    @FXML private TableColumn<ActionableDtoRowHolder<SettingsWorkPlanDto>, LocalTime> colWPStartTime;
    @FXML private TableColumn<ActionableDtoRowHolder<SettingsWorkPlanDto>, LocalTime> colWPEndTime;
    @FXML private TableColumn<ActionableDtoRowHolder<SettingsWorkPlanDto>, JFXButton> colWPRemove;

    @FXML private JFXButton save;

    /**
     * Created in setSettings and rebuilt by updateOpeningTimes, so it stays null until the first
     * load handler has run.
     */
    private ObservableList<ActionableDtoRowHolder<SettingsWorkPlanDto>> workPlans;
    /**
     * Its predicate accepts every row, so it currently passes all of workPlans through to the
     * sorted view.
     */
    private FilteredList<ActionableDtoRowHolder<SettingsWorkPlanDto>> workPlansFilteredData;
    /**
     * The one settings DTO the form edits: the load replaces it, work-plan changes mutate its list
     * in place, and a successful save replaces it with the server's response.
     */
    private SettingsWorkTimeDto cachedSettings;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // A single callback instance formats both time columns with the HH:mm pattern.
        LocalTimeColumnCallBack<ActionableDtoRowHolder<SettingsWorkPlanDto>> timeColumnCallback = new LocalTimeColumnCallBack<>("HH:mm");

        colWPWeekDay.setCellValueFactory(cellData -> new SimpleStringProperty(StringConvert.fromWeekdayCalendar(cellData.getValue().getEntity().getDayOfWeek())));
        colWPStartTime.setCellFactory(timeColumnCallback);
        colWPStartTime.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getStartTime()));
        colWPEndTime.setCellFactory(timeColumnCallback);
        colWPEndTime.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getEndTime()));
        // PropertyValueFactory looks up the holder's "button" property by name, which is the
        // remove button set in updateOpeningTimes.
        colWPRemove.setCellValueFactory(new PropertyValueFactory<>("button"));

        comboBoxPrecedence.setObjectToRepresentedName(SimpleDtoString::getValue);
        setupComboboxPrecedence();
        setupComboboxRoundToMin();

        FormattingUtil.numericDecimalFormatter(weekendRate);
        FormattingUtil.numericDecimalFormatter(holidayRate);

        // The handler runs only after the response arrives; cachedSettings must be set before
        // setSettings reads it.
        GetSettingsWorkTime get = new GetSettingsWorkTime();
        get.asyncWithHandler(event -> {
            cachedSettings = get.getValue().getSettingsWorkTime();
            setSettings();
        });

        setFocus(save);
    }

    /**
     * Items are converted labels, so setSettings must compare against converted labels when
     * selecting the stored precedence.
     */
    private void setupComboboxPrecedence() {
        comboBoxPrecedence.replaceContent(
                Arrays.asList(
                        new SimpleDtoString(StringConvert.fromWorkTimePrecedence("HOLIDAY")),
                        new SimpleDtoString(StringConvert.fromWorkTimePrecedence("WEEKEND"))
                )
                , false);
    }

    private void setupComboboxRoundToMin() {
        configureRoundingCombobox(comboBoxStartRoundToMin);
        configureRoundingCombobox(comboBoxStopRoundToMin);

    }

    /**
     * Shared setup for both rounding combos; selecting "0" gives a default that setSettings later
     * overrides with the loaded value.
     */
    private void configureRoundingCombobox(HorizontalComboboxDtoInput<SimpleDtoString> comboBox) {
        comboBox.setObjectToRepresentedName(
                e -> e.getValue().equals("0") ? Lbl.forKey("withoutRounding") : e.getValue());
        comboBox.replaceContent(
                Arrays.asList(
                        new SimpleDtoString("60"),
                        new SimpleDtoString("30"),
                        new SimpleDtoString("15"),
                        new SimpleDtoString("10"),
                        new SimpleDtoString("5"),
                        new SimpleDtoString("3"),
                        new SimpleDtoString("2"),
                        new SimpleDtoString("1"),
                        new SimpleDtoString("0")
                ), false);
        comboBox.setSelectedItem(new SimpleDtoString("0"));
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("workTimesSettingsUC");
    }

    /**
     * Rebuilds every row from cachedSettings.getWorkPlans(); each row's remove button drops its
     * DTO from that list and calls this method again, so the table always mirrors the cached list.
     * Changes stay local until save.
     */
    private void updateOpeningTimes() {

        // Clearing first keeps a rebuild from appending duplicate rows.
        workPlans.clear();
        for (SettingsWorkPlanDto workPlanDto : cachedSettings.getWorkPlans()) {
            ActionableDtoRowHolder<SettingsWorkPlanDto> holder = ActionableDtoRowHolder.create(workPlanDto, Components.buttonRemove());
            holder.getButton().setOnAction(event -> {
                cachedSettings.getWorkPlans().remove(workPlanDto);
                updateOpeningTimes();
            });

            workPlans.add(holder);
        }
    }

    /**
     * If validateFields fails nothing happens here; if attachValues fails a red snackbar is shown
     * and nothing is sent.
     */
    public void saveClicked(ActionEvent actionEvent) {

        if (validateFields(this)) {
            if (attachValues()) {
                UpdateSettingsWorkTime update = new UpdateSettingsWorkTime(cachedSettings);
                // The sync is started inside the update handler, so it runs only after the update
                // has completed, and the success steps run only after the sync.
                update.asyncWithHandler(event -> new SyncModuleSettings().asyncWithHandler(evt -> {
                    Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
                    // The form then reflects what the server returned, including any work plans it
                    // changed, before listeners are notified.
                    cachedSettings = update.getValue().getSettingsWorkTime();
                    updateOpeningTimes();
                    notifyAboutChange();
                }));
            } else Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
        }
    }

    /**
     * Rates and auto-finish time are left as they are when null; defaultHoursPerDay is formatted
     * without a null check.
     */
    private void setSettings() {

        if (cachedSettings.getWeekendRate() != null)
            weekendRate.setText(FormattingUtil.fromDoubleToString2(cachedSettings.getWeekendRate()));
        if (cachedSettings.getHolidayRate() != null)
            holidayRate.setText(FormattingUtil.fromDoubleToString2(cachedSettings.getHolidayRate()));
        // The stored code is converted to its label and matched against the item values, e.g. a
        // stored "WEEKEND" selects the item whose value equals fromWorkTimePrecedence("WEEKEND");
        // if nothing matches, the selection is left unchanged.
        if (StringUtils.notEmpty(cachedSettings.getPrecedence()))
            comboBoxPrecedence.getItems().stream()
                    .filter(pv -> pv instanceof SimpleDtoString
                            && ((SimpleDtoString) pv).getValue() != null
                            && ((SimpleDtoString) pv).getValue().equals(StringConvert.fromWorkTimePrecedence(cachedSettings.getPrecedence())))
                    .findFirst().ifPresent(pv -> comboBoxPrecedence.setSelectedItem(pv));
        defaultHoursPerDay.setText(FormattingUtil.fromDoubleToString2(cachedSettings.getDefaultHoursPerDay()));
        if (cachedSettings.getAutoFinishTime() != null)
            autoFinishTime.setText(FormattingUtil.fromDoubleToString2(cachedSettings.getAutoFinishTime()));

        // String concatenation turns each number into text, e.g. a start hour of 8 becomes "8".
        startHour.setText("" + cachedSettings.getStartHour());
        startMin.setText("" + cachedSettings.getStartMinute());
        nightStartHour.setText("" + cachedSettings.getNightStartHour());
        nightStartMin.setText("" + cachedSettings.getNightStartMinute());
        nightEndHour.setText("" + cachedSettings.getNightEndHour());
        nightEndMin.setText("" + cachedSettings.getNightEndMinute());

        // The stored minutes become the matching item string, e.g. 15 becomes "15" and 0 becomes
        // "0", which is shown as withoutRounding.
        comboBoxStartRoundToMin.setSelectedItem(new SimpleDtoString(NumbersUtil.toString(Integer.valueOf(cachedSettings.getRoundStartToMinutes()))));
        comboBoxStopRoundToMin.setSelectedItem(new SimpleDtoString(NumbersUtil.toString(Integer.valueOf(cachedSettings.getRoundStopToMinutes()))));

        allowEditStartEndTime.setSelected(cachedSettings.getAllowEditStartEndTime());

        // A new list is built on every load and the table is rebound to a fresh sorted view before
        // the rows are filled.
        workPlans = FXCollections.observableArrayList();
        workPlansFilteredData = new FilteredList<>(workPlans, p -> true);
        SortedList<ActionableDtoRowHolder<SettingsWorkPlanDto>> sortedData = new SortedList<>(workPlansFilteredData);
        tableWorkPlans.setItems(sortedData);
        updateOpeningTimes();

        save.setText(Lbl.forKey("saveUC"));
    }

    /**
     * Returns false only when a step inside the try throws; ErrorHandler reports the exception and
     * cachedSettings may already hold some of the new values.
     */
    private Boolean attachValues() {
        try {
            // Each decimal field is parsed by fromStringToDouble2, so a malformed entry lands in
            // the catch below.
            cachedSettings.setWeekendRate(FormattingUtil.fromStringToDouble2(weekendRate.getText()));
            cachedSettings.setHolidayRate(FormattingUtil.fromStringToDouble2(holidayRate.getText()));
            cachedSettings.setDefaultHoursPerDay(FormattingUtil.fromStringToDouble2(defaultHoursPerDay.getText()));
            cachedSettings.setAutoFinishTime(FormattingUtil.fromStringToDouble2(autoFinishTime.getText()));

            // getInteger reads each field as a whole number for the start and night-window times.
            cachedSettings.setStartHour(startHour.getInteger());
            cachedSettings.setStartMinute(startMin.getInteger());
            cachedSettings.setNightStartHour(nightStartHour.getInteger());
            cachedSettings.setNightStartMinute(nightStartMin.getInteger());
            cachedSettings.setNightEndHour(nightEndHour.getInteger());
            cachedSettings.setNightEndMinute(nightEndMin.getInteger());

            cachedSettings.setAllowEditStartEndTime(allowEditStartEndTime.isSelected());
        } catch (Exception e) {
            ErrorHandler.handle(e);
            return false;
        }

        // These combo reads sit outside the try, so an exception here is not handled by
        // ErrorHandler and attachValues does not return false for it.
        cachedSettings.setPrecedence(StringConvert.toWorkTimePrecedence(comboBoxPrecedence.getSelectedObject().getValue()));
        // The chosen minute string is turned back into a number, e.g. "30" gives 30 and "0" gives
        // 0.
        cachedSettings.setRoundStartToMinutes(NumbersUtil.toInteger(comboBoxStartRoundToMin.getSelectedObject().getValue()));
        cachedSettings.setRoundStopToMinutes(NumbersUtil.toInteger(comboBoxStopRoundToMin.getSelectedObject().getValue()));
        return true;
    }

    /**
     * Opens the work-plan editor in this presenter's container; an added plan goes into the cached
     * list and the table is rebuilt, and it is sent to the server only on the next save.
     */
    public void addWorkPlanClicked(ActionEvent actionEvent) {
        EditSettingsWorkPlanPresenter editWorkPlanPresenter = new EditSettingsWorkPlanPresenter();
        editWorkPlanPresenter.setActionListener(new ActionListener<SettingsWorkPlanDto>() {
            // Editing existing plans is not handled here; this callback does nothing.
            @Override
            public void edited() {}

            @Override
            public void added(SettingsWorkPlanDto element) {
                cachedSettings.getWorkPlans().add(element);
                updateOpeningTimes();
            }
        });
        editWorkPlanPresenter.attachToView(getContainer());
    }
}
