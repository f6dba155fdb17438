/*
 * Edits one construction-site diary entry in a popup form. A diary arrives either directly or by
 * an asynchronous fetch by UUID, and updateFields then copies it into the header, weather, worker,
 * machine and message controls. Machine lists are edited in separate dialogs whose listeners write
 * back into the shared conDiary and re-render the comma-joined names. On save, editClicked first
 * copies every control back into that same DTO through attachValues, then sends it asynchronously.
 * The action listener is told the diary was edited or added, depending on whether it already had a
 * guid, and the view closes. Worker checkboxes gate three groups of numeric count fields, and a
 * cleared group is forced to zero.
 */
package solutions.lunalabs.blagajna.base.projects.condiaries.editcondiary;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;
import com.jfoenix.controls.JFXTextArea;
import com.jfoenix.controls.JFXTextField;
import com.jfoenix.controls.JFXTimePicker;

import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.util.converter.LocalTimeStringConverter;

import solutions.lunalabs.blagajna.base.projects.condiaries.editcondiary.editcondiarycontractormachines.EditConDiaryContractorMachinesPresenter;
import solutions.lunalabs.blagajna.base.projects.condiaries.editcondiary.editcondiaryothermachines.EditConDiaryOtherMachinesPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetConDiary;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateConDiary;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.base.administration.settings.construction.SettingsConstructionDto;
import solutions.lunalabs.hermes.model.project.workdiary.ConDiaryContractorMachineDto;
import solutions.lunalabs.hermes.model.project.workdiary.ConDiaryDto;
import solutions.lunalabs.hermes.model.project.workdiary.ConDiaryOtherMachineDto;

/**
 * Popup presenter whose controls all mirror the single conDiary DTO. It relies on
 * CloseablePresenter for the parent container, the action listener, focus handling and closing.
 */
public class EditConDiaryPresenter extends CloseablePresenter {

    // Region Header
    @FXML
    private LabelDisplay dateLbl;
    @FXML
    private LabelDisplay siteNameLbl;
    @FXML
    private LabelDisplay siteManagerLbl;
    @FXML
    private HorizontalTimeDtoInput startTime;
    @FXML
    private HorizontalTimeDtoInput endTime;
    @FXML
    private HorizontalTextDtoInput signer;
    @FXML
    private HorizontalTextDtoInput supervisor;
    @FXML
    private JFXButton editBtn;
    // End Region Header

    // Region Weather
    @FXML
    private JFXTimePicker morTime, midTime, aftTime;
    @FXML
    private JFXTextField morWeather, morTemp, morPreciHeight, morWaterLevel, morWindSpeed, morOtherCond;
    @FXML
    private JFXTextField midWeather, midTemp, midPreciHeight, midWaterLevel, midWindSpeed, midOtherCond;
    @FXML
    private JFXTextField aftWeather, aftTemp, aftPreciHeight, aftWaterLevel, aftWindSpeed, aftOtherCond;
    // End Region Weather

    // Region Workers
    @FXML
    private JFXTextField conWorkersLeaders, conWorkersConstr, conWorkersCraft, conWorkersInstall, conWorkersOther;
    @FXML
    private JFXTextField hiredWorkersLeaders, hiredWorkersConstr, hiredWorkersCraft, hiredWorkersInstall, hiredWorkersOther;
    @FXML
    private JFXTextField subconWorkersLeaders, subconWorkersConstr, subconWorkersCraft, subconWorkersInstall, subconWorkersOther;
    @FXML
    private JFXCheckBox conWorkersCheckBox, hiredWorkersCheckBox, subconWorkersCheckBox;
    // End Region Workers

    // Region Machines
    @FXML
    private JFXTextField conMachines, otherMachines;
    @FXML
    private HBox machineRow1, machineRow2;
    // End Region Machines

    @FXML
    private JFXTextArea messages;

    // Region markedForRequired
    @FXML
    private Label  timeLbl, weatherLbl, temparatureLbl,
            precipitationHeightLbl, waterLevelLbl, windSpeedLbl, otherConditionsLbl;
    // End Region markedForRequired

    @FXML
    private PopupContainer container;

    /**
     * The diary being edited, shared by every load, save and machine-dialog path. It stays unset
     * until one of the setConDiary overloads runs, so updateFields, attachValues and the machine
     * dialogs may only be used after that.
     */
    private ConDiaryDto conDiary;

    /**
     * Runs once when the view is built, before any diary is assigned. It configures only the
     * controls and wiring, not the values, which updateFields supplies later.
     */
    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The header time inputs are made non-typable, so a value can only be picked in the picker
        // popup and never needs text parsing.
        startTime.getTimePicker().setEditable(false);
        endTime.getTimePicker().setEditable(false);
        // Each weather time picker shows a 24-hour clock, uses a LocalTime string converter, and
        // blocks typed input, the same as the header pickers.
        morTime.set24HourView(true);
        morTime.setConverter(new LocalTimeStringConverter());
        morTime.setEditable(false);
        midTime.set24HourView(true);
        midTime.setConverter(new LocalTimeStringConverter());
        midTime.setEditable(false);
        aftTime.set24HourView(true);
        aftTime.setConverter(new LocalTimeStringConverter());
        aftTime.setEditable(false);

        // Machine fields are read-only; they are filled through the machine edit dialogs
        conMachines.setEditable(false);
        otherMachines.setEditable(false);

        // Appends " *" to each weather label to mark it as required; the text is extended in
        // place, so running this a second time would add a second star.
        timeLbl.setText(timeLbl.getText() + " *");
        weatherLbl.setText(weatherLbl.getText() + " *");
        temparatureLbl.setText(temparatureLbl.getText() + " *");
        precipitationHeightLbl.setText(precipitationHeightLbl.getText() + " *");
        waterLevelLbl.setText(waterLevelLbl.getText() + " *");
        windSpeedLbl.setText(windSpeedLbl.getText() + " *");
        otherConditionsLbl.setText(otherConditionsLbl.getText() + " *");

        // Builds the edit button for contractor machines at a fixed 35×35 size and adds it to the
        // first machine row. The other-machines button below is 40×40.
        JFXButton editConMachinesBttn = Components.buttonEditUser();
        editConMachinesBttn.setMinHeight(35);
        editConMachinesBttn.setMaxHeight(35);
        editConMachinesBttn.setMaxWidth(35);
        editConMachinesBttn.setMinWidth(35);
        // The button and a click on the read-only text field both open the same
        // contractor-machines dialog.
        editConMachinesBttn.setOnMouseReleased(event -> editConMachines());
        machineRow1.getChildren().add(editConMachinesBttn);
        conMachines.setOnMouseReleased(event -> editConMachines());

        // Same wiring for other machines: the button in the second row and a click on the text
        // field both open the other-machines dialog.
        JFXButton editOtherMachinesBttn = Components.buttonEditUser();
        editOtherMachinesBttn.setMinHeight(40);
        editOtherMachinesBttn.setMaxHeight(40);
        editOtherMachinesBttn.setMaxWidth(40);
        editOtherMachinesBttn.setMinWidth(40);
        editOtherMachinesBttn.setOnMouseReleased(event -> editOtherMachines());
        machineRow2.getChildren().add(editOtherMachinesBttn);
        otherMachines.setOnMouseReleased(event -> editOtherMachines());

        // Numeric formatters are attached once here. The worker checkbox handlers later only
        // toggle disabled state and write "0".
        setWorkerFields();

        setFocus(startTime.getTimePicker());
    }

    /**
     * Applies FormattingUtil's numeric formatter to all fifteen worker count fields, three groups
     * of five. attachValues passes their text straight to Integer.parseInt.
     */
    private void setWorkerFields() {
        FormattingUtil.numericFormatter(conWorkersLeaders);
        FormattingUtil.numericFormatter(conWorkersConstr);
        FormattingUtil.numericFormatter(conWorkersCraft);
        FormattingUtil.numericFormatter(conWorkersInstall);
        FormattingUtil.numericFormatter(conWorkersOther);
        FormattingUtil.numericFormatter(hiredWorkersLeaders);
        FormattingUtil.numericFormatter(hiredWorkersConstr);
        FormattingUtil.numericFormatter(hiredWorkersCraft);
        FormattingUtil.numericFormatter(hiredWorkersInstall);
        FormattingUtil.numericFormatter(hiredWorkersOther);
        FormattingUtil.numericFormatter(subconWorkersLeaders);
        FormattingUtil.numericFormatter(subconWorkersConstr);
        FormattingUtil.numericFormatter(subconWorkersCraft);
        FormattingUtil.numericFormatter(subconWorkersInstall);
        FormattingUtil.numericFormatter(subconWorkersOther);
    }

    /**
     * Opens the contractor-machines dialog on the current list. The listener swaps in the returned
     * list and redraws the text field, so nothing is written back unless the dialog reports a
     * selection.
     */
    private void editConMachines() {
        EditConDiaryContractorMachinesPresenter machinesPresenter = new EditConDiaryContractorMachinesPresenter();
        // Hands the dialog the diary's current list, which may be null before the first save, as
        // the starting selection.
        machinesPresenter.setMachines(conDiary.getContractorMachines());
        // The callback replaces the whole list, not merged with the old one, then refreshes both
        // machine text fields from the DTO.
        machinesPresenter.setConDiaryContractorMachinesSelectedListener(
                conDiaryMachines -> {
                    conDiary.setContractorMachines(conDiaryMachines);
                    refreshMachines();
                }
        );
        // The dialog is attached to this presenter's parent container, so it appears alongside
        // this popup rather than inside it.
        machinesPresenter.attachToView(this.getParentContainer());
    }

    /**
     * Mirror of editConMachines for other machines: it passes the current list, replaces it on
     * selection and redraws through refreshMachines.
     */
    private void editOtherMachines() {
        EditConDiaryOtherMachinesPresenter machinesPresenter = new EditConDiaryOtherMachinesPresenter();
        machinesPresenter.setMachines(conDiary.getOtherMachines());
        machinesPresenter.setConDiaryOtherMachinesSelectedListener(
                conDiaryMachines -> {
                    conDiary.setOtherMachines(conDiaryMachines);
                    refreshMachines();
                }
        );
        machinesPresenter.attachToView(this.getParentContainer());
    }

    /**
     * Renders each machine list as its names joined by ", ". For example, a list named Crane,
     * Loader, Roller gives "Crane, Loader, Roller". A null list leaves that text field as it was,
     * and an empty list clears it.
     */
    private void refreshMachines() {
        if (conDiary.getContractorMachines() != null) {
            StringBuilder sb = new StringBuilder();
            for (ConDiaryContractorMachineDto machine : conDiary.getContractorMachines()) {
                // The first name is appended bare; any later name gets a ", " prefix. "Is this the
                // first name" is decided by whether the builder is still empty.
                if (sb.toString().equals("")) {
                    sb.append(machine.getName());
                } else {
                    sb.append(", " + machine.getName());
                }
            }
            // The whole string is set at once, replacing any earlier text rather than appending to
            // it.
            conMachines.setText(sb.toString());
        }

        // Same join for other machines, done on its own, so one list being null does not stop the
        // other from refreshing.
        if (conDiary.getOtherMachines() != null) {
            StringBuilder sb = new StringBuilder();
            for (ConDiaryOtherMachineDto machine : conDiary.getOtherMachines()) {
                if (sb.toString().equals("")) {
                    sb.append(machine.getName());
                } else {
                    sb.append(", " + machine.getName());
                }
            }
            otherMachines.setText(sb.toString());
        }
    }

    /**
     * Enables or disables the five contractor worker fields to match the checkbox. FXML calls it
     * on user clicks, and updateFields calls it with a null event, which it never reads.
     */
    public void conWorkersCheckBoxClicked(ActionEvent actionEvent) {
        if (conWorkersCheckBox.isSelected()) {
            conWorkersLeaders.setDisable(false);
            conWorkersConstr.setDisable(false);
            conWorkersCraft.setDisable(false);
            conWorkersInstall.setDisable(false);
            conWorkersOther.setDisable(false);
        } else {
            // Unchecking disables each field and resets it to "0". Numbers typed earlier are
            // thrown away, and attachValues then stores zeros for an inactive group.
            conWorkersLeaders.setDisable(true);
            conWorkersLeaders.setText("0");
            conWorkersConstr.setDisable(true);
            conWorkersConstr.setText("0");
            conWorkersCraft.setDisable(true);
            conWorkersCraft.setText("0");
            conWorkersInstall.setDisable(true);
            conWorkersInstall.setText("0");
            conWorkersOther.setDisable(true);
            conWorkersOther.setText("0");
        }
    }

    /**
     * Same enable-or-reset logic for the hired worker group. Unchecking writes "0" into all five
     * fields.
     */
    public void hiredWorkersCheckBoxClicked(ActionEvent actionEvent) {
        if (hiredWorkersCheckBox.isSelected()) {
            hiredWorkersLeaders.setDisable(false);
            hiredWorkersConstr.setDisable(false);
            hiredWorkersCraft.setDisable(false);
            hiredWorkersInstall.setDisable(false);
            hiredWorkersOther.setDisable(false);
        } else {
            hiredWorkersLeaders.setDisable(true);
            hiredWorkersLeaders.setText("0");
            hiredWorkersConstr.setDisable(true);
            hiredWorkersConstr.setText("0");
            hiredWorkersCraft.setDisable(true);
            hiredWorkersCraft.setText("0");
            hiredWorkersInstall.setDisable(true);
            hiredWorkersInstall.setText("0");
            hiredWorkersOther.setDisable(true);
            hiredWorkersOther.setText("0");
        }
    }

    /**
     * Same enable-or-reset logic for the subcontractor worker group. Unchecking writes "0" into
     * all five fields.
     */
    public void subconWorkersCheckBoxClicked(ActionEvent actionEvent) {
        if (subconWorkersCheckBox.isSelected()) {
            subconWorkersLeaders.setDisable(false);
            subconWorkersConstr.setDisable(false);
            subconWorkersCraft.setDisable(false);
            subconWorkersInstall.setDisable(false);
            subconWorkersOther.setDisable(false);
        } else {
            subconWorkersLeaders.setDisable(true);
            subconWorkersLeaders.setText("0");
            subconWorkersConstr.setDisable(true);
            subconWorkersConstr.setText("0");
            subconWorkersCraft.setDisable(true);
            subconWorkersCraft.setText("0");
            subconWorkersInstall.setDisable(true);
            subconWorkersInstall.setText("0");
            subconWorkersOther.setDisable(true);
            subconWorkersOther.setText("0");
        }
    }

    /**
     * Copies conDiary into every control. Times fall back to the module's construction settings
     * only when the diary has none. The weather parts and the three worker groups are read without
     * null checks, so the DTO must carry them.
     */
    private void updateFields() {
        // Session construction settings provide the default diary and weather times used for
        // diaries that have no time saved.
        SettingsConstructionDto settings = ModuleSettingsSession.getInstance().getSettingsConstruction();

        // The date and the site fields are display-only labels; only signer and supervisor are
        // editable text in the header.
        dateLbl.setText(DateTimeUtil.formatMillisToLocalDate(conDiary.getDate()));
        siteNameLbl.setText(conDiary.getSiteName());
        siteManagerLbl.setText(conDiary.getSiteManager());
        signer.setText(conDiary.getSigner());
        supervisor.setText(conDiary.getSupervisor());

        // A saved start time wins. If it is missing, the settings default is used. If both are
        // null, the picker keeps whatever value it had.
        if (conDiary.getStartTime() != null) {
            startTime.setValue(
                    DateTimeUtil.millisToLocalTime(conDiary.getStartTime())
            );
        } else {
            // Millisecond settings are turned into LocalTime through DateTimeUtil, the same
            // conversion used for saved diary times.
            if (settings.getDefaultDiaryStartTime() != null) {
                startTime.setValue(
                        DateTimeUtil.millisToLocalTime(settings.getDefaultDiaryStartTime())
                );
            }
        }

        if (conDiary.getEndTime() != null) {
            endTime.setValue(
                    DateTimeUtil.millisToLocalTime(conDiary.getEndTime())
            );
        } else {
            if (settings.getDefaultDiaryEndTime() != null) {
                endTime.setValue(
                        DateTimeUtil.millisToLocalTime(settings.getDefaultDiaryEndTime())
                );
            }
        }

        // Each weather slot applies the same rule as the header times: a saved time first, then
        // the settings default for that part of the day, otherwise unchanged.
        if (conDiary.getWeatherMorning().getWeatherTime() != null) {
            morTime.setValue(
                    DateTimeUtil.millisToLocalTime(conDiary.getWeatherMorning().getWeatherTime())
            );
        } else {
            if (settings.getDefaultWeatherMorningTime() != null) {
                morTime.setValue(
                        DateTimeUtil.millisToLocalTime(settings.getDefaultWeatherMorningTime())
                );
            }
        }

        if (conDiary.getWeatherMidday().getWeatherTime() != null) {
            midTime.setValue(
                    DateTimeUtil.millisToLocalTime(conDiary.getWeatherMidday().getWeatherTime())
            );
        } else {
            if (settings.getDefaultWeatherMiddayTime() != null) {
                midTime.setValue(
                        DateTimeUtil.millisToLocalTime(settings.getDefaultWeatherMiddayTime())
                );
            }
        }

        if (conDiary.getWeatherAfternoon().getWeatherTime() != null) {
            aftTime.setValue(
                    DateTimeUtil.millisToLocalTime(conDiary.getWeatherAfternoon().getWeatherTime())
            );
        } else {
            if (settings.getDefaultWeatherAfternoonTime() != null) {
                aftTime.setValue(
                        DateTimeUtil.millisToLocalTime(settings.getDefaultWeatherAfternoonTime())
                );
            }
        }

        // Weather values are free text copied in and out as-is; only the times are converted.
        morWeather.setText(conDiary.getWeatherMorning().getWeather());
        morTemp.setText(conDiary.getWeatherMorning().getTemperature());
        morPreciHeight.setText(conDiary.getWeatherMorning().getPrecipitationHeight());
        morWaterLevel.setText(conDiary.getWeatherMorning().getWaterlevel());
        morWindSpeed.setText(conDiary.getWeatherMorning().getWindSpeed());
        morOtherCond.setText(conDiary.getWeatherMorning().getOtherConditions());

        midWeather.setText(conDiary.getWeatherMidday().getWeather());
        midTemp.setText(conDiary.getWeatherMidday().getTemperature());
        midPreciHeight.setText(conDiary.getWeatherMidday().getPrecipitationHeight());
        midWaterLevel.setText(conDiary.getWeatherMidday().getWaterlevel());
        midWindSpeed.setText(conDiary.getWeatherMidday().getWindSpeed());
        midOtherCond.setText(conDiary.getWeatherMidday().getOtherConditions());

        aftWeather.setText(conDiary.getWeatherAfternoon().getWeather());
        aftTemp.setText(conDiary.getWeatherAfternoon().getTemperature());
        aftPreciHeight.setText(conDiary.getWeatherAfternoon().getPrecipitationHeight());
        aftWaterLevel.setText(conDiary.getWeatherAfternoon().getWaterlevel());
        aftWindSpeed.setText(conDiary.getWeatherAfternoon().getWindSpeed());
        aftOtherCond.setText(conDiary.getWeatherAfternoon().getOtherConditions());

        // The active flag drives the checkbox, and counts are loaded only for an active group,
        // since an inactive group shows zeros anyway.
        conWorkersCheckBox.setSelected(conDiary.getContractorWorkers().getActive());
        // For an active group each count is rendered with toString, so active groups must have
        // non-null counts.
        if (conWorkersCheckBox.isSelected()) {
            conWorkersLeaders.setText(conDiary.getContractorWorkers().getLeadership().toString());
            conWorkersConstr.setText(conDiary.getContractorWorkers().getConstructionWork().toString());
            conWorkersCraft.setText(conDiary.getContractorWorkers().getCraftWork().toString());
            conWorkersInstall.setText(conDiary.getContractorWorkers().getInstallationWork().toString());
            conWorkersOther.setText(conDiary.getContractorWorkers().getOtherWork().toString());
        }
        // Calling the handler directly applies the enabled or disabled state. For an inactive
        // group it also overwrites the fields with "0", so the checkbox must be set before this
        // call.
        conWorkersCheckBoxClicked(null);

        hiredWorkersCheckBox.setSelected(conDiary.getHiredWorkers().getActive());
        if (hiredWorkersCheckBox.isSelected()) {
            hiredWorkersLeaders.setText(conDiary.getHiredWorkers().getLeadership().toString());
            hiredWorkersConstr.setText(conDiary.getHiredWorkers().getConstructionWork().toString());
            hiredWorkersCraft.setText(conDiary.getHiredWorkers().getCraftWork().toString());
            hiredWorkersInstall.setText(conDiary.getHiredWorkers().getInstallationWork().toString());
            hiredWorkersOther.setText(conDiary.getHiredWorkers().getOtherWork().toString());
        }
        hiredWorkersCheckBoxClicked(null);

        subconWorkersCheckBox.setSelected(conDiary.getSubcontractorWorkers().getActive());
        if (subconWorkersCheckBox.isSelected()) {
            subconWorkersLeaders.setText(conDiary.getSubcontractorWorkers().getLeadership().toString());
            subconWorkersConstr.setText(conDiary.getSubcontractorWorkers().getConstructionWork().toString());
            subconWorkersCraft.setText(conDiary.getSubcontractorWorkers().getCraftWork().toString());
            subconWorkersInstall.setText(conDiary.getSubcontractorWorkers().getInstallationWork().toString());
            subconWorkersOther.setText(conDiary.getSubcontractorWorkers().getOtherWork().toString());
        }
        subconWorkersCheckBoxClicked(null);

        // Machine text fields are rebuilt from the DTO lists; a null list leaves its field
        // untouched.
        refreshMachines();

        messages.setText(conDiary.getMessages());

        // The action button is relabelled as save every time a diary is loaded.
        editBtn.setText(Lbl.forKey("saveUC"));
    }

    /**
     * Copies all controls back into conDiary in place. editClicked runs it just before sending, so
     * the request sees the latest form state.
     */
    private void attachValues() {
        // One Calendar, anchored on the diary's date, is reused for every time value. Each step
        // sets hour, minute, second and millisecond, so nothing carries over from the step before.
        Calendar cal = Calendar.getInstance();

        // Worked example: a diary date of a day at 00:00 plus a start pick of 07:30 stores that
        // same day at 07:30:00.000, in the default time zone.
        cal.setTimeInMillis(conDiary.getDate());
        // A null picker leaves the DTO's existing time unchanged instead of clearing it.
        if (startTime.getValue() != null) {
            cal.set(Calendar.HOUR_OF_DAY, startTime.getValue().getHour());
            cal.set(Calendar.MINUTE, startTime.getValue().getMinute());
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            conDiary.setStartTime(cal.getTimeInMillis());
        }
        // The end time goes on the same day as the start. A time earlier than the start is not
        // moved to the next day.
        if (endTime.getValue() != null) {
            cal.set(Calendar.HOUR_OF_DAY, endTime.getValue().getHour());
            cal.set(Calendar.MINUTE, endTime.getValue().getMinute());
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            conDiary.setEndTime(cal.getTimeInMillis());
        }
        conDiary.setSigner(signer.getText());
        conDiary.setSupervisor(supervisor.getText());

        // Weather times are placed on the diary date in the same way; a null picker keeps the
        // stored weather time.
        if (morTime.getValue() != null) {
            cal.set(Calendar.HOUR_OF_DAY, morTime.getValue().getHour());
            cal.set(Calendar.MINUTE, morTime.getValue().getMinute());
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            conDiary.getWeatherMorning().setWeatherTime(cal.getTimeInMillis());
        }
        if (midTime.getValue() != null) {
            cal.set(Calendar.HOUR_OF_DAY, midTime.getValue().getHour());
            cal.set(Calendar.MINUTE, midTime.getValue().getMinute());
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            conDiary.getWeatherMidday().setWeatherTime(cal.getTimeInMillis());
        }
        if (aftTime.getValue() != null) {
            cal.set(Calendar.HOUR_OF_DAY, aftTime.getValue().getHour());
            cal.set(Calendar.MINUTE, aftTime.getValue().getMinute());
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            conDiary.getWeatherAfternoon().setWeatherTime(cal.getTimeInMillis());
        }

        // Free-text weather values are written back verbatim, including empty strings.
        conDiary.getWeatherMorning().setWeather(morWeather.getText());
        conDiary.getWeatherMorning().setTemperature(morTemp.getText());
        conDiary.getWeatherMorning().setPrecipitationHeight(morPreciHeight.getText());
        conDiary.getWeatherMorning().setWaterlevel(morWaterLevel.getText());
        conDiary.getWeatherMorning().setWindSpeed(morWindSpeed.getText());
        conDiary.getWeatherMorning().setOtherConditions(morOtherCond.getText());

        conDiary.getWeatherMidday().setWeather(midWeather.getText());
        conDiary.getWeatherMidday().setTemperature(midTemp.getText());
        conDiary.getWeatherMidday().setPrecipitationHeight(midPreciHeight.getText());
        conDiary.getWeatherMidday().setWaterlevel(midWaterLevel.getText());
        conDiary.getWeatherMidday().setWindSpeed(midWindSpeed.getText());
        conDiary.getWeatherMidday().setOtherConditions(midOtherCond.getText());

        conDiary.getWeatherAfternoon().setWeather(aftWeather.getText());
        conDiary.getWeatherAfternoon().setTemperature(aftTemp.getText());
        conDiary.getWeatherAfternoon().setPrecipitationHeight(aftPreciHeight.getText());
        conDiary.getWeatherAfternoon().setWaterlevel(aftWaterLevel.getText());
        conDiary.getWeatherAfternoon().setWindSpeed(aftWindSpeed.getText());
        conDiary.getWeatherAfternoon().setOtherConditions(aftOtherCond.getText());

        // The active flag and all five counts are saved whatever the checkbox state. Disabled
        // groups hold "0" from the handler, so they save as zeros.
        conDiary.getContractorWorkers().setActive(conWorkersCheckBox.isSelected());
        // Empty text counts as 0; any other text goes to Integer.parseInt, which relies on the
        // numeric formatter to keep the field to digits.
        conDiary.getContractorWorkers().setLeadership(
                conWorkersLeaders.getText().equals("") ? 0 : Integer.parseInt(conWorkersLeaders.getText())
        );
        conDiary.getContractorWorkers().setConstructionWork(
                conWorkersConstr.getText().equals("") ? 0 : Integer.parseInt(conWorkersConstr.getText())
        );
        conDiary.getContractorWorkers().setCraftWork(
                conWorkersCraft.getText().equals("") ? 0 : Integer.parseInt(conWorkersCraft.getText())
        );
        conDiary.getContractorWorkers().setInstallationWork(
                conWorkersInstall.getText().equals("") ? 0 : Integer.parseInt(conWorkersInstall.getText())
        );
        conDiary.getContractorWorkers().setOtherWork(
                conWorkersOther.getText().equals("") ? 0 : Integer.parseInt(conWorkersOther.getText())
        );

        conDiary.getHiredWorkers().setActive(hiredWorkersCheckBox.isSelected());
        conDiary.getHiredWorkers().setLeadership(
                hiredWorkersLeaders.getText().equals("") ? 0 : Integer.parseInt(hiredWorkersLeaders.getText())
        );
        conDiary.getHiredWorkers().setConstructionWork(
                hiredWorkersConstr.getText().equals("") ? 0 : Integer.parseInt(hiredWorkersConstr.getText())
        );
        conDiary.getHiredWorkers().setCraftWork(
                hiredWorkersCraft.getText().equals("") ? 0 : Integer.parseInt(hiredWorkersCraft.getText())
        );
        conDiary.getHiredWorkers().setInstallationWork(
                hiredWorkersInstall.getText().equals("") ? 0 : Integer.parseInt(hiredWorkersInstall.getText())
        );
        conDiary.getHiredWorkers().setOtherWork(
                hiredWorkersOther.getText().equals("") ? 0 : Integer.parseInt(hiredWorkersOther.getText())
        );

        conDiary.getSubcontractorWorkers().setActive(subconWorkersCheckBox.isSelected());
        conDiary.getSubcontractorWorkers().setLeadership(
                subconWorkersLeaders.getText().equals("") ? 0 : Integer.parseInt(subconWorkersLeaders.getText())
        );
        conDiary.getSubcontractorWorkers().setConstructionWork(
                subconWorkersConstr.getText().equals("") ? 0 : Integer.parseInt(subconWorkersConstr.getText())
        );
        conDiary.getSubcontractorWorkers().setCraftWork(
                subconWorkersCraft.getText().equals("") ? 0 : Integer.parseInt(subconWorkersCraft.getText())
        );
        conDiary.getSubcontractorWorkers().setInstallationWork(
                subconWorkersInstall.getText().equals("") ? 0 : Integer.parseInt(subconWorkersInstall.getText())
        );
        conDiary.getSubcontractorWorkers().setOtherWork(
                subconWorkersOther.getText().equals("") ? 0 : Integer.parseInt(subconWorkersOther.getText())
        );

        // Null machine lists are replaced with empty lists before saving, so the update always
        // carries both lists.
        if (conDiary.getContractorMachines() == null) {
            conDiary.setContractorMachines(new ArrayList<>());
        }
        if (conDiary.getOtherMachines() == null) {
            conDiary.setOtherMachines(new ArrayList<>());
        }

        // Messages are stored as the raw text area content.
        conDiary.setMessages(messages.getText());
    }

    /**
     * Loads the diary by id on a background request. conDiary is assigned and the form filled only
     * inside the completion handler, so until it finishes the presenter has no diary.
     */
    public void setConDiary(UUID conDiaryGuid) {
        GetConDiary get = new GetConDiary(conDiaryGuid);
        // The handler reads the fetched diary from the request's result and then fills every
        // control.
        get.asyncWithHandler(
                event -> {
                    this.conDiary = get.getValue().getConDiary();
                    updateFields();
                }
        );
    }

    /**
     * Takes a diary object that is already loaded and fills the form at once. This instance
     * becomes the one edited and sent by save.
     */
    public void setConDiary(ConDiaryDto conDiary) {
        this.conDiary = conDiary;
        updateFields();
    }

    /**
     * Save action: writing the form into the DTO must come before the update, or stale DTO values
     * would be sent.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        attachValues();
        updateConDiary();
    }

    /**
     * Sends conDiary asynchronously, then reports the result and closes the popup from the
     * completion handler.
     */
    private void updateConDiary() {
        UpdateConDiary update = new UpdateConDiary(conDiary);
        update.asyncWithHandler(
                event -> {
                    // Without a registered listener the result is not reported, but the view still
                    // closes.
                    if (getActionListener() != null) {
                        // A guid already on the diary means it existed, so only edited() is
                        // signalled. With no guid the server's returned diary is passed to
                        // added().
                        if (conDiary.getGuid() != null) {
                            getActionListener().edited();
                        } else {
                            getActionListener().added(update.getValue().getConDiary());
                        }
                    }
                    // Closing happens after the listener is notified, regardless of which branch
                    // ran.
                    closeView();
                }
        );
    }

    /**
     * The FXML root container this presenter is mounted in.
     */
    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Localised title of this popup, looked up from the label bundle.
     */
    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editConstructionSiteDiaryUC");
    }

}
