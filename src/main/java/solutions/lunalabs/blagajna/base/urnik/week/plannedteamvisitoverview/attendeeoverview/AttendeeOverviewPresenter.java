/*
 * Shows the details of one attendee of a planned team visit. setAttende stores the attendee and
 * starts an asynchronous GetPlannedTeamVisit load keyed by the visit's GUID. Its handler stores
 * the loaded visit and calls setFields, which copies visit and attendee data into the text inputs,
 * check boxes, both element tables and the comment area. openEvent then opens the full visit
 * overview for that loaded visit in the same container.
 */
package solutions.lunalabs.blagajna.base.urnik.week.plannedteamvisitoverview.attendeeoverview;

import com.jfoenix.controls.JFXCheckBox;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.Getter;

import solutions.lunalabs.blagajna.base.urnik.week.plannedteamvisitoverview.PlannedTeamVisitOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetPlannedTeamVisit;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.ReservationUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.library.ElementDto;
import solutions.lunalabs.hermes.model.scheduler.AttendeDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedTeamVisitDto;
import solutions.lunalabs.hermes.utils.AttendeDtoUtil;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

public class AttendeeOverviewPresenter extends CloseablePresenter {

    public StackPane parentContainer;
    public HorizontalTextInput teamVisit;
    public HorizontalTextInput start;
    public HorizontalTextInput finish;
    public HorizontalTextInput subscription;
    public HorizontalTextInput usedSubscription;
    public HorizontalTextInput customer;
    public HorizontalTextInput user;
    public HorizontalTextInput place;
    public HorizontalTextInput creatorMessage;
    public HorizontalTextInput closingReason;
    public VBox fieldsContainer;
    public JFXCheckBox attChk;
    public JFXCheckBox attInj;
    public TableView<ElementDto> tableEventElements;
    public TableColumn<ElementDto,String> colEleName;
    public TableView<ElementDto> tableUsedElements;
    public TableColumn<ElementDto,String> colUsedEleName;
    public VBox tablesContainer;
    public HBox commentContainer;
    public TextArea comment;

    /**
     * Set only by the load handler in setAttende, so it stays null until the first load completes.
     */
    @Getter
    private PlannedTeamVisitDto plannedTeamVisit;

    @Getter
    private AttendeDto attendee;

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {
        // Both tables show only the element name, and each cell wraps it in a new, unbound
        // property holding the name as read at that moment.
        colEleName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getName()));
        colUsedEleName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getName()));
        setFocus(teamVisit.getTextField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("attendeeUC");
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    /**
     * A null attendee only clears the stored attendee: no load starts and the fields keep their
     * previous values.
     */
    public void setAttende(AttendeDto attende) {
        this.attendee = attende;
        if (attende != null) {
            GetPlannedTeamVisit getPlannedTeamVisit = new GetPlannedTeamVisit(attende.getPlannedTeamVisit().getGuid().toString());
            getPlannedTeamVisit.asyncWithHandler(event -> {
                // Runs when the load finishes; setFields must come after the visit is stored,
                // because it fills nothing while either value is null.
                plannedTeamVisit = getPlannedTeamVisit.getValue().getPlannedTeamVisit();
                setFields();
            });
        }
    }

    private void setFields() {
        // Both guards are needed, since the visit comes from the async load and the attendee from
        // setAttende.
        if (plannedTeamVisit != null && attendee != null) {
            teamVisit.setText(plannedTeamVisit.getName());
            start.setText(DateTimeUtil.formatTimestamp(plannedTeamVisit.getStart()));
            finish.setText(DateTimeUtil.formatTimestamp(plannedTeamVisit.getFinish()));
            subscription.setText(ReservationUtil.getReservationSubscriptions(plannedTeamVisit));
            usedSubscription.setText(attendee.getSubscriptionType());
            if (BooleanUtils.isTrue(plannedTeamVisit.getMandatorySubscription())) {
                // Overwrites the text set just above: for a mandatory subscription the field shows
                // the localized subscription label with a mandatory suffix instead of the visit's
                // subscription list.
                subscription.setText(Lbl.forKey("subscriptionUC") + " (" + Lbl.forKey("mandatoryUC") + ")");
            }
            customer.setText(StringUtils.getPersonName(AttendeDtoUtil.getAttendee(attendee)));
            user.setText(StringUtils.getUserName(plannedTeamVisit.getUser()));
            place.setText(plannedTeamVisit.getPlace().getName());
            creatorMessage.setText(plannedTeamVisit.getCreatorMessage());
            closingReason.setText(plannedTeamVisit.getClosingReason());
            // When attended is null, both check boxes keep their previous state; a null
            // missingUnjustified next to a non-null attended counts as unchecked.
            if (attendee.getAttended() != null) {
                attChk.setSelected(attendee.getAttended());
                attInj.setSelected(attendee.getMissingUnjustified() != null ? attendee.getMissingUnjustified() : false);
            }
            // Clearing first stops a repeated load from appending to the earlier rows; a null
            // element list leaves the table empty.
            tableEventElements.getItems().clear();
            if (plannedTeamVisit.getElements() != null) {
                tableEventElements.getItems().addAll(plannedTeamVisit.getElements());
            }
            tableUsedElements.getItems().clear();
            if (attendee.getElements() != null) {
                tableUsedElements.getItems().addAll(attendee.getElements());
            }
            comment.setText(attendee.getComment());
        }
    }

    /**
     * Depends on plannedTeamVisit having been loaded by setAttende, since its GUID is handed to
     * the new overview presenter attached in parentContainer.
     */
    public void openEvent(ActionEvent actionEvent) {
        PlannedTeamVisitOverviewPresenter presenter = new PlannedTeamVisitOverviewPresenter();
        presenter.setPlannedTeamVisit(plannedTeamVisit.getGuid());
        presenter.attachToView(parentContainer);
    }
}
