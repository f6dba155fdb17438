/*
 * Confirmation popup that shows planned-visit conflicts in three tables: main, breaking and
 * warning. On initialization every table gets five text columns, all three sections are removed
 * from the popup container's editing fields, and focus goes to OK. Each conflict setter then
 * either fills its table and puts its section back, or keeps the section hidden for a null or
 * empty list. OK and cancel close the view first and then call the optional handler set by the
 * caller. Callers can also replace the title, explanation text and readable name.
 */
package solutions.lunalabs.blagajna.base.urnik.week.editvisit.conflictsconfirmpresenter;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import lombok.Setter;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.enums.ConflictType;
import solutions.lunalabs.hermes.model.scheduler.PlannedVisitConflict;
import solutions.lunalabs.hermes.model.scheduler.simpledto.ReservationSimpleDto;
import solutions.lunalabs.hermes.utils.DateTimeUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

public class ConflictsConfirmPresenter extends CloseablePresenter {

    public PopupContainer container;

    public JFXButton okBttn;

    public JFXButton cancelBttn;

    public Label explanationLabel;

    public ViewTitle title;

    public VBox mainConflictContainer;

    public Label mainConflictLabel;

    public TableView<PlannedVisitConflict> mainConflictTable;

    public TableColumn<PlannedVisitConflict, String> mainEventColumn;

    public TableColumn<PlannedVisitConflict, String> mainEventTimeColumn;

    public TableColumn<PlannedVisitConflict, String> mainConflictWithColumn;

    public TableColumn<PlannedVisitConflict, String> mainConflictWithTimeColumn;

    public TableColumn<PlannedVisitConflict, String> mainTypeColumn;

    public VBox breakingConflictsContainer;

    public Label breakingConflictsLabel;

    public TableView<PlannedVisitConflict> breakingConflictsTable;

    public TableColumn<PlannedVisitConflict, String> breakingEventColumn;

    public TableColumn<PlannedVisitConflict, String> breakingEventTimeColumn;

    public TableColumn<PlannedVisitConflict, String> breakingConflictWithColumn;

    public TableColumn<PlannedVisitConflict, String> breakingConflictWithTimeColumn;

    public TableColumn<PlannedVisitConflict, String> breakingTypeColumn;

    public VBox warningConflictsContainer;

    public Label warningConflictsLabel;

    public TableView<PlannedVisitConflict> warningConflictsTable;

    public TableColumn<PlannedVisitConflict, String> warningEventColumn;

    public TableColumn<PlannedVisitConflict, String> warningEventTimeColumn;

    public TableColumn<PlannedVisitConflict, String> warningConflictWithColumn;

    public TableColumn<PlannedVisitConflict, String> warningConflictWithTimeColumn;

    public TableColumn<PlannedVisitConflict, String> warningTypeColumn;

    /**
     * This is a raw EventHandler that receives the button's ActionEvent after the view is closed.
     * When it is null, OK only closes the popup.
     */
    @Setter
    private EventHandler okClicked;

    @Setter
    private EventHandler cancelClicked;

    /**
     * A null or empty value falls back to the localized default in getComponentReadableName.
     */
    private String componentReadableName;

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {
        // All sections start hidden, so only those later given a non-empty list by their setter
        // are shown.
        setupTables();
        hideAllConflictSections();
        setFocus(okBttn);
    }

    private void setupTables() {
        setupTable(mainEventColumn, mainEventTimeColumn, mainConflictWithColumn, mainConflictWithTimeColumn, mainTypeColumn);
        setupTable(breakingEventColumn, breakingEventTimeColumn, breakingConflictWithColumn, breakingConflictWithTimeColumn, breakingTypeColumn);
        setupTable(warningEventColumn, warningEventTimeColumn, warningConflictWithColumn, warningConflictWithTimeColumn, warningTypeColumn);
    }

    /**
     * The event columns read the row's conflicting event and the conflict-with columns read its
     * inConflictWith reservation. Each call wraps the formatted text in a new
     * SimpleStringProperty, so cells reflect a row object only when they are rendered and are not
     * bound to later changes in it.
     */
    private void setupTable(
        final TableColumn<PlannedVisitConflict, String> eventCol,
        final TableColumn<PlannedVisitConflict, String> eventTimeCol,
        final TableColumn<PlannedVisitConflict, String> conflictWithCol,
        final TableColumn<PlannedVisitConflict, String> conflictWithTimeCol,
        final TableColumn<PlannedVisitConflict, String> typeCol) {

        eventCol.setCellValueFactory(cellData -> new SimpleStringProperty(formatReservationName(cellData.getValue().getConflictingEvent())));

        eventTimeCol.setCellValueFactory(cellData -> new SimpleStringProperty(formatReservationTime(cellData.getValue().getConflictingEvent())));

        conflictWithCol.setCellValueFactory(cellData -> new SimpleStringProperty(formatReservationName(cellData.getValue().getInConflictWith())));

        conflictWithTimeCol.setCellValueFactory(cellData -> new SimpleStringProperty(formatReservationTime(cellData.getValue().getInConflictWith())));

        typeCol.setCellValueFactory(cellData -> new SimpleStringProperty(formatConflictTypes(cellData.getValue().getConflictTypes())));

        // Enable column resizing
        eventCol.setResizable(true);
        conflictWithCol.setResizable(true);
        typeCol.setResizable(true);
    }

    @Override
    public String getComponentReadableName() {
        // An empty name counts as unset, just like null.
        if (componentReadableName != null && !componentReadableName.isEmpty()) {
            return componentReadableName;
        }
        return Lbl.forKey("conflictsDetectedUC");
    }

    public void setComponentReadableName(final String name) {
        this.componentReadableName = name;
    }

    public void setTitle(final String text) {
        title.setLabel(text);
    }

    public void setExplanationText(final String text) {
        explanationLabel.setText(text);
    }

    /**
     * FXCollections.observableArrayList copies the list, so later changes to the caller's list are
     * not shown. An empty call hides the section but leaves the previous items in the table.
     */
    public void setMainConflicts(final List<PlannedVisitConflict> conflicts) {
        if (conflicts == null || conflicts.isEmpty()) {
            hideMainConflictSection();
        } else {
            var observableConflicts = FXCollections.observableArrayList(conflicts);
            mainConflictTable.setItems(observableConflicts);
            showMainConflictSection();
        }
    }

    public void setBreakingConflicts(final List<PlannedVisitConflict> conflicts) {
        if (conflicts == null || conflicts.isEmpty()) {
            hideBreakingConflictsSection();
        } else {
            var observableConflicts = FXCollections.observableArrayList(conflicts);
            breakingConflictsTable.setItems(observableConflicts);
            showBreakingConflictsSection();
        }
    }

    public void setWarningConflicts(final List<PlannedVisitConflict> conflicts) {
        if (conflicts == null || conflicts.isEmpty()) {
            hideWarningConflictsSection();
        } else {
            var observableConflicts = FXCollections.observableArrayList(conflicts);
            warningConflictsTable.setItems(observableConflicts);
            showWarningConflictsSection();
        }
    }

    /**
     * Labels are joined with ", ", and the separator is added only before the second and later
     * entries. For example, PLACE_CONFLICT and USER_CONFLICT give the locationConflict label, ",
     * ", then the userConflict label.
     */
    private String formatConflictTypes(final List<ConflictType> conflictTypes) {
        if (conflictTypes == null || conflictTypes.isEmpty()) {
            return "";
        }

        var conflictTypesText = new StringBuilder();

        for (int i = 0; i < conflictTypes.size(); i++) {
            final ConflictType type = conflictTypes.get(i);

            if (i > 0) {
                conflictTypesText.append(", ");
            }
            conflictTypesText.append(getConflictTypeText(type));
        }

        return conflictTypesText.toString();
    }

    /**
     * Each known type maps to a Lbl key. Any other constant gets the literal, unlocalized
     * "Unknown". A null element makes the switch throw NullPointerException.
     */
    private String getConflictTypeText(final ConflictType conflictType) {
        switch (conflictType) {
            case TIME_MISMATCH:
                return Lbl.forKey("timeMismatch");
            case PLACE_CONFLICT:
                return Lbl.forKey("locationConflict");
            case USER_CONFLICT:
                return Lbl.forKey("userConflict");
            case PLACE_CLOSED:
                return Lbl.forKey("placeClosed");
            default:
                return "Unknown";
        }

    }

    /**
     * A missing reservation shows as an empty cell instead of failing inside the cell value
     * factory.
     */
    private String formatReservationName(final ReservationSimpleDto reservation) {
        if (reservation == null) {
            return "";
        }

        return StringUtils.getTextForUI(reservation.getName());
    }

    /**
     * Start and finish are each formatted by DateTimeUtil.formatTimestamp and joined as "start -
     * finish". A null reservation gives "" rather than a lone " - ".
     */
    private String formatReservationTime(final ReservationSimpleDto reservation) {
        if (reservation == null) {
            return "";
        }

        String startTime = DateTimeUtil.formatTimestamp(reservation.getStart());
        String finishTime = DateTimeUtil.formatTimestamp(reservation.getFinish());

        return startTime + " - " + finishTime;
    }

    private void hideAllConflictSections() {
        hideMainConflictSection();
        hideBreakingConflictsSection();
        hideWarningConflictsSection();
    }

    private void showMainConflictSection() {
        // The contains check keeps this idempotent, so calling the setter again does not add the
        // container a second time. If the VBox was not injected, the method does nothing.
        if (mainConflictContainer != null && !container.getEditingFields().contains(mainConflictContainer)) {
            container.getEditingFields().add(mainConflictContainer);
        }
    }

    private void hideMainConflictSection() {
        // The section is removed only if it is present, so hiding an already hidden section is a
        // no-op.
        if (mainConflictContainer != null && container.getEditingFields().contains(mainConflictContainer)) {
            container.getEditingFields().remove(mainConflictContainer);
        }
    }

    private void showBreakingConflictsSection() {
        if (breakingConflictsContainer != null && !container.getEditingFields().contains(breakingConflictsContainer)) {
            container.getEditingFields().add(breakingConflictsContainer);
        }
    }

    private void hideBreakingConflictsSection() {
        if (breakingConflictsContainer != null && container.getEditingFields().contains(breakingConflictsContainer)) {
            container.getEditingFields().remove(breakingConflictsContainer);
        }
    }

    private void showWarningConflictsSection() {
        if (warningConflictsContainer != null && !container.getEditingFields().contains(warningConflictsContainer)) {
            container.getEditingFields().add(warningConflictsContainer);
        }
    }

    private void hideWarningConflictsSection() {
        if (warningConflictsContainer != null && container.getEditingFields().contains(warningConflictsContainer)) {
            container.getEditingFields().remove(warningConflictsContainer);
        }
    }

    /**
     * The view closes before the handler runs, so the handler receives the same event after the
     * popup is gone.
     */
    public void okClicked(final ActionEvent actionEvent) {
        closeView(actionEvent);
        if (okClicked != null) {
            okClicked.handle(actionEvent);
        }
    }

    @Override
    public void cancelClicked(final ActionEvent actionEvent) {
        // Cancel follows the same close-then-notify order as OK.
        closeView(actionEvent);
        if (cancelClicked != null) {
            cancelClicked.handle(actionEvent);
        }
    }

    /**
     * Left empty on purpose, so an edit action does nothing in this popup.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    @Override
    public Pane getContainer() {
        return container;
    }
}
