package solutions.lunalabs.blagajna.base.blagajna.blagajna;

import java.time.LocalDate;
import java.util.List;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Common part of the dialogs that describe a new period for a customer (subscription, subscription
 * contract, membership): start, duration in days, months and years, and finish. The caller reads
 * the result in its confirm handler and closes the dialog itself.
 */
public abstract class SelectPeriodPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private HorizontalDateDtoInput startDate;
    @FXML
    private HorizontalTextInput durationDays;
    @FXML
    private HorizontalTextInput durationMonths;
    @FXML
    private HorizontalTextInput durationYears;
    @FXML
    private HorizontalDateDtoInput finishDate;

    private EventHandler<ActionEvent> confirm;
    private EventHandler<ActionEvent> cancel;

    private String customerId;

    /**
     * Sets up the start, duration and finish fields; the other inputs given also take whole
     * numbers only. Subclasses call it from initializePresenter.
     */
    protected void setupPeriod(HorizontalTextInput... integerInputs) {
        // The start is required and defaults to today.
        startDate.setMandatory(true);
        startDate.setValue(LocalDate.now());

        for (HorizontalTextInput input : List.of(durationDays, durationMonths, durationYears)) {
            input.setIntegerOnly(true);
        }
        for (HorizontalTextInput input : integerInputs) {
            input.setIntegerOnly(true);
        }
        // The finish follows the start and the duration; it can still be changed by hand afterwards.
        startDate.setChangeListener((observable, oldValue, newValue) -> updateFinishDate());
        durationDays.addTextChangeListener((observable, oldValue, newValue) -> updateFinishDate());
        durationMonths.addTextChangeListener((observable, oldValue, newValue) -> updateFinishDate());
        durationYears.addTextChangeListener((observable, oldValue, newValue) -> updateFinishDate());
    }

    /**
     * The callers send the customer together with the new period, so it is only kept here.
     */
    public void setCustomer(String customerId) {
        this.customerId = customerId;
    }

    protected String getCustomerId() {
        return customerId;
    }

    public void setConfirm(EventHandler<ActionEvent> confirm) {
        this.confirm = confirm;
    }

    public void setCancel(EventHandler<ActionEvent> cancel) {
        this.cancel = cancel;
    }

    protected void setStartDate(LocalDate start) {
        startDate.setValue(start);
    }

    /**
     * Prefills the duration, e.g. from a product; a missing or zero part stays empty.
     */
    protected void setDuration(Integer days, Integer months, Integer years) {
        durationDays.setText(toText(days));
        durationMonths.setText(toText(months));
        durationYears.setText(toText(years));
        // Recomputes the finish once all three duration parts are set.
        updateFinishDate();
    }

    public int getDays() {
        return toInt(durationDays.getText());
    }

    public int getMonths() {
        return toInt(durationMonths.getText());
    }

    public int getYears() {
        return toInt(durationYears.getText());
    }

    protected Long getStartMillis() {
        return DateTimeUtil.localDateToMillis(startDate.getValue());
    }

    /**
     * The last millisecond of the finish day, or null when the period has no end date.
     */
    protected Long getFinishMillis() {
        return finishDate.getValue() != null ? DateTimeUtil.getEndOfDay(DateTimeUtil.localDateToMillis(finishDate.getValue())) : null;
    }

    protected static String toText(Integer value) {
        // Null, zero and negative values all give an empty field, so 0 is shown as "".
        return value != null && value > 0 ? value.toString() : "";
    }

    /**
     * Empty or non-numeric text counts as 0, so a blank duration part adds nothing.
     */
    protected static int toInt(String text) {
        if (StringUtils.empty(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The finish is the day before start plus the duration, so one month from 1 March ends on 31
     * March; with no duration the finish is left empty and the period has no end date.
     */
    private void updateFinishDate() {
        LocalDate start = startDate.getValue();
        // Without a start the finish is left as it is.
        if (start == null) {
            return;
        }
        int days = getDays();
        int months = getMonths();
        int years = getYears();
        // All parts zero or blank clear the finish, even one typed by hand.
        if (days == 0 && months == 0 && years == 0) {
            finishDate.setValue((LocalDate) null);
            return;
        }
        // Years, months and days are added in that order, and plusMonths clamps to the month's
        // end: 31 January 2023 plus one month is 28 February, so the finish is the 27th.
        finishDate.setValue(start.plusYears(years).plusMonths(months).plusDays(days).minusDays(1));
    }

    /**
     * validateFields scans the subclass's own fields, so the period fields declared here are
     * handed to it as well.
     */
    public void confirmClicked(ActionEvent actionEvent) {
        if (!validateFields(this, List.<Validator>of(startDate, durationDays, durationMonths, durationYears, finishDate))) {
            return;
        }
        // A finish equal to the start is allowed, giving a one-day period.
        if (finishDate.getValue() != null && finishDate.getValue().isBefore(startDate.getValue())) {
            Components.showSnackbarRed(Lbl.forKey("infoEndDateBeforeStartDate"));
            return;
        }
        // The dialog stays open; the confirm handler reads the result and closes it.
        if (confirm != null) {
            confirm.handle(actionEvent);
        }
    }

    @Override
    public void cancelClicked(ActionEvent actionEvent) {
        // The view is closed before the cancel handler runs.
        closeView(actionEvent);
        if (cancel != null) {
            cancel.handle(actionEvent);
        }
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // The edit action confirms, just like the confirm button.
        confirmClicked(actionEvent);
    }

    @Override
    public Pane getContainer() {
        return container;
    }
}
