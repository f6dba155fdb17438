/*
 * Collects the settings of a repeating calendar event from a form and hands the result to the
 * action listener. initializePresenter sets up the count fields, the pair of end-condition radios
 * and the type combobox, whose listener swaps which of the days, weeks or months panels sits in
 * typeContainer. setStartDate supplies the start time and day of month that attachValues later
 * compares and copies, so with the end-date radio chosen it must run before the edit button is
 * pressed. editClicked runs attachValues, which fills the shared RepeatingEvent and marks invalid
 * fields with a red border. On success the event goes to the listener's added and the view closes,
 * while closeClicked passes null there instead.
 */
package solutions.lunalabs.blagajna.base.urnik.week.repeatingevent;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXDatePicker;
import com.jfoenix.controls.JFXTextField;

import java.net.URL;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.RepeatingType;
import solutions.lunalabs.hermes.model.scheduler.RepeatingEvent;
import solutions.lunalabs.hermes.utils.StringUtils;

public class RepeatingEventPresenter extends CloseablePresenter {

    @FXML private VBox typeContainer;

    @FXML private HBox daysContainer;
    @FXML private HBox weeksContainer;
    @FXML private HorizontalTextInput repeatingNumber;
    @FXML private HorizontalComboboxDtoInput<SimpleEnumString<RepeatingType>> repeatingType;

    @FXML
    private HorizontalCheckboxDtoInput byDaysIgnoreWeekends;

    @FXML private HorizontalCheckboxDtoInput mondayCb;
    @FXML private HorizontalCheckboxDtoInput tuesdayCb;
    @FXML private HorizontalCheckboxDtoInput wednesdayCb;
    @FXML private HorizontalCheckboxDtoInput thursdayCb;
    @FXML private HorizontalCheckboxDtoInput fridayCb;
    @FXML private HorizontalCheckboxDtoInput saturdayCb;
    @FXML private HorizontalCheckboxDtoInput sundayCb;

    @FXML private VBox monthsContainer;

    @FXML
    private HorizontalCheckboxDtoInput byMonthsIgnoreWeekends;

    @FXML private Label monthlyLbl;

    @FXML private RadioButton endDateRadio;
    @FXML private RadioButton endOccurrencesRadio;
    @FXML private JFXDatePicker endDate;
    @FXML private JFXTextField occurrencesTf;
    @FXML private Label occurrencesLbl;

    @FXML private JFXButton edit;

    @FXML private StackPane container;

    private RepeatingEvent repeatingEvent;

    private boolean newEntry;
    /**
     * Start date in milliseconds, set by setStartDate; an end date is accepted only if it is
     * strictly later than this.
     */
    private Long startTime;

    /**
     * Day of the month of the start date, copied onto the event and shown in the monthly label.
     */
    private Integer dayOfMonth;

    private Integer occurrences;

    /**
     * Last type picked in the combobox; it both suppresses redundant panel swaps and is the type
     * written to the event.
     */
    private RepeatingType oldType;

    private ToggleGroup radioGroup;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        this.newEntry = true;
        this.repeatingEvent = new RepeatingEvent();

        // Both count fields get the numeric formatter and a two-character limit before
        // attachValues parses them with Integer.valueOf.
        FormattingUtil.numericFormatter(repeatingNumber);
        FormattingUtil.addTextLimiter(repeatingNumber, 2);

        FormattingUtil.numericFormatter(occurrencesTf);
        FormattingUtil.addTextLimiter(occurrencesTf, 2);



        // Swaps the style class so the monthly label uses the base label style instead of the
        // normal-weight one.
        monthlyLbl.getStyleClass().remove("label-normalWeight");
        monthlyLbl.getStyleClass().add("label");

        radioGroup = new ToggleGroup();
        endDateRadio.setToggleGroup(radioGroup);
        endDateRadio.getStyleClass().add("radio-button-normal");
        endOccurrencesRadio.setToggleGroup(radioGroup);
        endOccurrencesRadio.getStyleClass().add("radio-button-normal");

        // The end date is the default end condition, so the occurrence field and its label start
        // disabled to match.
        endDateRadio.setSelected(true);
        endDate.setDisable(false);
        occurrencesTf.setDisable(true);
        occurrencesLbl.setDisable(true);

        // Choosing the end date clears and disables the occurrence count, so only one end
        // condition holds a value at a time.
        endDateRadio.setOnAction(event -> {
            endDate.setDisable(false);
            occurrencesTf.setText("");
            occurrencesTf.setDisable(true);
            occurrencesLbl.setDisable(true);
        });
        // Mirror of the handler above: clears the date and disables the picker when ending by
        // occurrence count.
        endOccurrencesRadio.setOnAction(event -> {
            occurrencesTf.setDisable(false);
            occurrencesLbl.setDisable(false);
            endDate.setValue(null);
            endDate.setDisable(true);
        });

        // Only the days panel is shown at first, which matches oldType being DAYS after
        // setupRepeatingTypes.
        typeContainer.getChildren().clear();
        typeContainer.getChildren().add(daysContainer);

        setupRepeatingTypes();
        setFocus(repeatingNumber.getTextField());

    }

    private void setupRepeatingTypes() {
        repeatingType.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
        // Items go in the order DAYS, WEEKS, MONTHS, so index 0 selected below is DAYS, the value
        // oldType is set to.
        repeatingType.replaceContent(Arrays.asList(
                new SimpleEnumString<>(RepeatingType.DAYS, StringConvert.fromRepeatingType(RepeatingType.DAYS)),
                new SimpleEnumString<>(RepeatingType.WEEKS, StringConvert.fromRepeatingType(RepeatingType.WEEKS)),
                new SimpleEnumString<>(RepeatingType.MONTHS, StringConvert.fromRepeatingType(RepeatingType.MONTHS))
        ), false);
        repeatingType.setSelectedItem(0);
        oldType = RepeatingType.DAYS;

        repeatingType.setSelectionListener(event -> {
            SimpleEnumString<RepeatingType> selectedObject = repeatingType.getSelectedObject();
            // Reselecting the current type returns early, leaving the shown panel untouched.
            if (oldType.equals(selectedObject.getKey())) {
                return;
            }
            oldType = selectedObject.getKey();

            // Exactly one panel is kept in typeContainer; panels that are swapped out keep their
            // checkbox state.
            typeContainer.getChildren().clear();
            switch (oldType) {
                case DAYS:
                    typeContainer.getChildren().add(daysContainer);
                    break;
                case WEEKS:
                    typeContainer.getChildren().add(weeksContainer);
                    break;
                case MONTHS:
                    typeContainer.getChildren().add(monthsContainer);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editRepeatingEventUC");
    }

    /**
     * Returns true only when every required input is valid; it keeps going after a failure so all
     * invalid fields get marked in one pass.
     */
    private Boolean attachValues() {
        Boolean error = false;

        repeatingEvent.setRepeatingType(oldType);

        // An empty value or one that parses to zero is rejected: "03" gives 3 and is accepted,
        // while "0" or "00" gets the red border.
        if (StringUtils.notEmpty(repeatingNumber.getText())
                && !Integer.valueOf(repeatingNumber.getText()).equals(0)
        ) {
            repeatingEvent.setRepeatingNumber(Integer.valueOf(repeatingNumber.getText()));
            // Drops a red border left by an earlier failed attempt.
            repeatingNumber.getTextField().getStyleClass().remove("redborder");

        } else {
            // The contains check keeps the style class from being added twice on repeated
            // failures.
            if (!repeatingNumber.getTextField().getStyleClass().contains("redborder")) {
                repeatingNumber.getTextField().getStyleClass().add("redborder");
            }
            error = true;
        }

        // Ignore-weekends comes from the checkbox of the panel matching the type; for WEEKS
        // neither checkbox is read.
        if (oldType.equals(RepeatingType.DAYS)) {
            repeatingEvent.setIgnoreWeekends(byDaysIgnoreWeekends.getSelected());
        } else if (oldType.equals(RepeatingType.MONTHS)) {
            repeatingEvent.setIgnoreWeekends(byMonthsIgnoreWeekends.getSelected());
        }

        // Weekday flags are copied whatever the type is.
        repeatingEvent.setMonday(mondayCb.getSelected());
        repeatingEvent.setTuesday(tuesdayCb.getSelected());
        repeatingEvent.setWednesday(wednesdayCb.getSelected());
        repeatingEvent.setThursday(thursdayCb.getSelected());
        repeatingEvent.setFriday(fridayCb.getSelected());
        repeatingEvent.setSaturday(saturdayCb.getSelected());
        repeatingEvent.setSunday(sundayCb.getSelected());

        repeatingEvent.setDayOfMonth(dayOfMonth);


        if (endDateRadio.isSelected()) {
            // A date on the same day as the start gives equal milliseconds and fails the strict
            // comparison.
            if (endDate.getValue() != null && DateTimeUtil.localDateToMillis(endDate.getValue()) > startTime) {
                repeatingEvent.setEndDate(DateTimeUtil.localDateToMillis(endDate.getValue()));
                endDate.getStyleClass().remove("redborder");

            } else {
                if (!endDate.getStyleClass().contains("redborder")) {
                    endDate.getStyleClass().add("redborder");
                }
                error = true;
            }
        }

        if (endOccurrencesRadio.isSelected()) {
            // Only emptiness is checked for the occurrence count, so any digits the field holds
            // are parsed and stored.
            if (StringUtils.notEmpty(occurrencesTf.getText())) {
                repeatingEvent.setOccurrences(Integer.valueOf(occurrencesTf.getText()));
                occurrencesTf.getStyleClass().remove("redborder");
            } else {
                if (!occurrencesTf.getStyleClass().contains("redborder")) {
                    occurrencesTf.getStyleClass().add("redborder");
                }
                error = true;
            }
        }



        return !error;
    }

    /**
     * Must run before editClicked when ending by date, since attachValues unboxes startTime in its
     * comparison.
     */
    public void setStartDate(LocalDate startDate) {
        this.startTime = DateTimeUtil.localDateToMillis(startDate);
        this.dayOfMonth = startDate.getDayOfMonth();

        // For a start on the 15th the label reads the monthlyOn text, then "15.", then the
        // dayOfTheMonthLC text and a period.
        monthlyLbl.setText(Lbl.forKey("monthlyOn") + " " + dayOfMonth +". " + Lbl.forKey("dayOfTheMonthLC") + ".");

    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Recreates the event if it was cleared, so attachValues always has an object to fill.
        if (repeatingEvent == null) {
            repeatingEvent = new RepeatingEvent();
        }
        if (attachValues()) {
            if (getActionListener() != null) {
                getActionListener().added(repeatingEvent);
            }
            closeView();
        } else {
            Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
        }
    }

    /**
     * Cancels by passing null to the listener instead of an event, then closes.
     */
    public void closeClicked(ActionEvent actionEvent) {
        if (getActionListener() != null) {
            getActionListener().added(null);
        }
        closeView();
    }

}
