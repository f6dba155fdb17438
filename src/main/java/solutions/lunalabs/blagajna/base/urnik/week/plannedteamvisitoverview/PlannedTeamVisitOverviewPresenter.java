/*
 * Shows one planned team visit loaded by GUID, fills its read-only fields, and lists one row per
 * attendee, with actions to add, remove, reorder, confirm and finish attendance. Data flows from
 * setPlannedTeamVisit (async fetch) to setFields (fields and button visibility) to
 * refreshAttendance (async attendee fetch and row building). Every change is routed through
 * updateWithPrompt, which for visits in a repeat group may ask whether to apply it to linked
 * events, and then updateWithDecision picks the sync call by a string key. Each successful sync
 * call reloads through setPlannedTeamVisit, so the view is rebuilt from server data rather than
 * patched locally.
 */
package solutions.lunalabs.blagajna.base.urnik.week.plannedteamvisitoverview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import javax.swing.Timer;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.customers.overview360.attendancelog.AttendanceLogPresenter;
import solutions.lunalabs.blagajna.base.customers.selectcustomer.SelectCustomerPresenter;
import solutions.lunalabs.blagajna.base.employees.EmployeeSelectedListener;
import solutions.lunalabs.blagajna.base.urnik.notinsertedcustomers.NotInsertedCustomersPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.finishplannedvisit.FinishPlannedVisitPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.linkedeventsprompt.LinkedEventsPromptListener;
import solutions.lunalabs.blagajna.base.urnik.week.linkedeventsprompt.LinkedEventsPromptPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.plannedteamvisitoverview.editattendees.ReorderAttendeesPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.plannedteamvisitoverview.finishedteamvisitattendeeholder.FinishedTeamVisitAttendeeHolderPresenter;
import solutions.lunalabs.blagajna.infrastructure.gui.CustomerOverviewSelector;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ConfirmAttendance;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeleteAttendance;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.FinishAttendance;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetAttendance;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetPlannedTeamVisit;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RefreshAttendees;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ReorderAttendance;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateAttendance;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateAttendeeComment;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.util.AddressUtil;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.blagajna.util.ObjectUtils;
import solutions.lunalabs.blagajna.util.ReservationUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.Icons;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressDisplay;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.library.ElementDto;
import solutions.lunalabs.hermes.model.scheduler.AttendeDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedTeamVisitDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.PlannedTeamVisitSimpleDto;
import solutions.lunalabs.hermes.transport.scheduler.AttendeDtoResponse;
import solutions.lunalabs.hermes.transport.scheduler.ReservationDtoResponse;
import solutions.lunalabs.hermes.utils.AttendeDtoUtil;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Presenter for the visit detail view; the public fields are view nodes that must be injected
 * before initializePresenter runs, since it touches them directly.
 */
@Slf4j
public class PlannedTeamVisitOverviewPresenter extends CloseablePresenter {

    public StackPane container;

    public VBox fieldsContainer;

    public Label name;
    public HorizontalTextInput start;
    public HorizontalTextInput finish;
    public HorizontalTextInput subscription;
    public HorizontalTextInput freeSpace;
    public HorizontalTextInput registered;
    public HorizontalTextInput queue;
    public HorizontalTextInput attendance;
    public HorizontalTextInput user;
    public HorizontalTextInput place;
    public HorizontalTextInput createdBy;
    public HorizontalTextInput creatorMessage;
    public HorizontalTextInput closingReason;
    public VBox finishedAttendeesContainer;

    public JFXButton historyBtn;
    public JFXButton addAttendance;
    public JFXButton confirmAttendance;
    public JFXButton reorderAttendees;

    public VBox finishVisitBtnHolder;
    public JFXButton finishVisit;
    public HBox bttnHolder;

    public VBox ptvDataContainer;
    public TableView<String> tableReservationTypes;
    public TableColumn<String, String> colResTypeName;

    public HBox reservationRemovedContainer;
    public Label reservationRemovedLbl;
    public HorizontalTextInput minAttendance;
    public HorizontalTextInput potentialCancellationTime;
    public HorizontalTextInput latestHepalRemoveAttendeeTime;
    public VBox fieldAddressContainer;
    public AddressDisplay addressDisplay;

    /**
     * Null until the first GetPlannedTeamVisit handler runs; most actions dereference it, so they
     * only work after a load has completed.
     */
    @Getter
    private PlannedTeamVisitDto plannedTeamVisit;
    /**
     * Rows built by the editable branch of refreshAttendance; addAttendance, confirmAttendance and
     * finishVisit read attendees and checkbox states from these holders, not from the server list.
     */
    private ObservableList<FinishedTeamVisitAttendeeHolderPresenter> attendeesList;
    /**
     * Raw attendee list from the last GetAttendance response, stored in both display branches;
     * editOrder hands it to the reorder dialog.
     */
    private List<AttendeDto> currentAttendees;

    public TableView<ElementDto> tableEventElements;
    public TableColumn<ElementDto, String> colEleName;
    /**
     * Kept in a field so the finish dialog created inside the RefreshAttendees handler stays
     * reachable after that handler returns.
     */
    FinishPlannedVisitPresenter finishPresenter;
    /**
     * Linked-events answer reused by updateWithPrompt: null means ask again, true or false means
     * apply without asking until the timer resets it to null.
     */
    private Boolean rememberedDecision;
    private Boolean defaultUrl;

    /**
     * Documentation keys returned by getDocumentationKeyGuid, one per visit phase: before start,
     * started but not finished, and finished.
     */
    private static final String docsBeforeFinish = "d929c3be-23d8-47ea-93f1-a914a1f6a073";
    private static final String docsHaveToFinish = "32d6e918-ea4d-4e23-9bd9-d72fe784dff3";
    private static final String docsAfterFinish = "c0eb36be-e289-4c0e-b933-38a6b7236a4a";

    @Override
    public void initializePresenter(final URL location, final ResourceBundle resources) {
        // The "removed" label starts detached; setFields attaches it again only when the visit is
        // explicitly inactive.
        reservationRemovedContainer.getChildren().remove(reservationRemovedLbl);
        // Event elements are shown by name only, one row per ElementDto.
        colEleName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getName()));
        // Reservation type rows are plain strings, so the cell shows the row value itself.
        colResTypeName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue()));

        attendeesList = FXCollections.observableArrayList();
        finishVisit.setStyle("-fx-background-color: rgba(10, 200, 100, 1)");
        // Starts in the "ask" state, so the first change on a repeated visit always shows the
        // linked-events prompt.
        rememberedDecision = null;
        currentAttendees = new ArrayList<>();

        Components.attachImage(historyBtn, Icons.history, 20, 20);
        setFocus(name);
    }

    /**
     * Opens the attendee's customer overview as a pop-up over this view; a null selection is
     * ignored and any exception from building or opening the view goes to ErrorHandler instead of
     * propagating to the click handler.
     */
    private void customerClicked(AttendeDto selectedItem) {
        if (selectedItem != null) {
            try {
                CustomerOverviewSelector selector = new CustomerOverviewSelector(selectedItem.getCustomer().getGuid(), container);
                selector.setPopUp();
                selector.openView();
            } catch (Exception e) {
                ErrorHandler.handle(e);
            }
        }
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("plannedTeamVisitUC");
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Central reload entry point, called on first show and after every successful change; a null
     * GUID does nothing. The fetch runs asynchronously and its handler replaces plannedTeamVisit
     * before calling setFields, so fields always reflect the latest response.
     */
    public void setPlannedTeamVisit(UUID plannedTeamVisitGuid) {
        if (plannedTeamVisitGuid != null) {
            GetPlannedTeamVisit getPlannedTeamVisit = new GetPlannedTeamVisit(plannedTeamVisitGuid.toString());
            getPlannedTeamVisit.asyncWithHandler(event -> {
                plannedTeamVisit = ((ReservationDtoResponse) getPlannedTeamVisit.getValue()).getPlannedTeamVisit();
                setFields();
            });
        }
    }

    /**
     * Does nothing until a visit is loaded; button removals below are never undone, so once hidden
     * for a visit state they stay hidden for this presenter instance even after reloads.
     */
    private void setFields() {
        if (plannedTeamVisit != null) {
            // A visit with a recorded final attendance, or one explicitly marked inactive, is
            // treated as closed: add, confirm and reorder are removed and the whole finish area is
            // emptied. Removing a node that is already gone has no effect, so repeated reloads are
            // harmless.
            if (plannedTeamVisit.getAttendance() != null || BooleanUtils.isExplicitlyFalse(plannedTeamVisit.getActive())) {
                bttnHolder.getChildren().remove(addAttendance);
                bttnHolder.getChildren().remove(confirmAttendance);
                bttnHolder.getChildren().remove(reorderAttendees);
                finishVisitBtnHolder.getChildren().clear();
            }

            // 86 400 000 ms is 24 hours: a visit that ended more than a day ago can no longer get
            // new attendees or be reordered, but confirm stays available. Example: finish at
            // Monday 18:00 hides these buttons on reloads from Tuesday 18:00 on.
            if (plannedTeamVisit.getFinish() < System.currentTimeMillis() - 86400000L) {
                bttnHolder.getChildren().remove(addAttendance);
                bttnHolder.getChildren().remove(reorderAttendees);
            }

            // Checked only when fields are set, so the button does not appear by itself as time
            // passes; a reload is needed. Example: start at 10:00 keeps the button on reloads from
            // 09:00 on, since 3 600 000 ms is one hour.
            if (plannedTeamVisit.getStart() > System.currentTimeMillis() + 3600000L) { // event should start in 1 hour or less
                finishVisitBtnHolder.getChildren().remove(finishVisit);
            }

            name.setText(plannedTeamVisit.getName());
            start.setText(DateTimeUtil.formatTimestamp(plannedTeamVisit.getStart()));
            finish.setText(DateTimeUtil.formatTimestamp(plannedTeamVisit.getFinish()));
            subscription.setText(ReservationUtil.getReservationSubscriptions(plannedTeamVisit));
            // The mandatory mark is only ever switched on here, never off.
            if (BooleanUtils.isTrue(plannedTeamVisit.getMandatorySubscription())) {
                subscription.setMandatory(true);
            }
            freeSpace.setText(plannedTeamVisit.getFreeSpace() + "");

            registered.setText(plannedTeamVisit.getRegistered() + "");
            queue.setText(plannedTeamVisit.getQueue() + "");
            // Prefers the final attendance count, falls back to the temporary count, and shows an
            // empty field when neither is set.
            if (plannedTeamVisit.getAttendance() != null) {
                attendance.setText(plannedTeamVisit.getAttendance() + "");
            } else if (plannedTeamVisit.getTempAttendance() != null) {
                attendance.setText(plannedTeamVisit.getTempAttendance() + "");
            } else {
                attendance.setText("");
            }
            user.setText(StringUtils.getUserName(plannedTeamVisit.getUser()));
            place.setText(plannedTeamVisit.getPlace() != null ? plannedTeamVisit.getPlace().getName() : "");

            // Left untouched when no minimum is set, so the field keeps whatever text it had
            // before.
            if (plannedTeamVisit.getMinAttendance() != null) {
                minAttendance.setText("" + plannedTeamVisit.getMinAttendance());
            }

            if (plannedTeamVisit.getPotentialCancellationTime() != null && plannedTeamVisit.getStart() != null) {
                // Shown as whole hours before the start; integer division truncates. Example:
                // start 18:00 and cancellation time 12:30 differ by 5.5 hours, giving "5".
                potentialCancellationTime.setText("" + (plannedTeamVisit.getStart() - plannedTeamVisit.getPotentialCancellationTime()) / 3600000L);
            }

            // Same hours-before-start conversion for the latest time an attendee can be removed.
            if (plannedTeamVisit.getLatestHepalRemoveAttendeeTime() != null && plannedTeamVisit.getStart() != null) {
                latestHepalRemoveAttendeeTime.setText("" + (plannedTeamVisit.getStart() - plannedTeamVisit.getLatestHepalRemoveAttendeeTime()) / 3600000L);
            }

            createdBy.setText(StringUtils.getUserName(plannedTeamVisit.getCreatedBy()));
            creatorMessage.setText(plannedTeamVisit.getCreatorMessage());
            closingReason.setText(plannedTeamVisit.getClosingReason());

            // The address block is detached when the visit has no usable field address, and it is
            // not reattached on later reloads.
            if (AddressUtil.addressNotEmpty(plannedTeamVisit.getReservationFieldAddress())) {
                addressDisplay.setAddress(plannedTeamVisit.getReservationFieldAddress());
            } else {
                ptvDataContainer.getChildren().remove(fieldAddressContainer);
            }

            // Both tables are cleared before refilling so repeated reloads do not duplicate rows;
            // a null list leaves the table empty.
            tableEventElements.getItems().clear();
            if (plannedTeamVisit.getElements() != null) {
                tableEventElements.getItems().addAll(plannedTeamVisit.getElements());
            }

            tableReservationTypes.getItems().clear();
            if (plannedTeamVisit.getReservationTypes() != null) {
                tableReservationTypes.getItems().addAll(plannedTeamVisit.getReservationTypes());
            }

            // The contains check keeps repeated reloads from adding the label twice; nothing
            // removes it again for an active visit.
            if (BooleanUtils.isExplicitlyFalse(plannedTeamVisit.getActive())) {
                if (!reservationRemovedContainer.getChildren().contains(reservationRemovedLbl)) {
                    reservationRemovedContainer.getChildren().add(reservationRemovedLbl);
                }
            }

            // Runs last because it reads the attendance and active flags of the visit just stored.
            refreshAttendance();
        }
    }

    /**
     * Fetches attendees asynchronously and rebuilds the attendee area. It builds editable rows
     * while the visit has no final attendance and is not explicitly inactive (a null active flag
     * counts as active), and read-only rows otherwise.
     */
    private void refreshAttendance() {
        GetAttendance get = new GetAttendance();
        get.setPlannedTeamVisit(plannedTeamVisit);
        get.asyncWithHandler(event -> {
            AttendeDtoResponse res = (AttendeDtoResponse) get.getValue();
            currentAttendees = res.getAttendes();
            if (plannedTeamVisit.getAttendance() == null && !BooleanUtils.isExplicitlyFalse(plannedTeamVisit.getActive())) {
                // Both the holder list and the visual container are cleared so rows from a
                // previous load are not kept or shown twice.
                attendeesList.clear();
                finishedAttendeesContainer.getChildren().clear();
                List<AttendeDto> aList = res.getAttendes();
                // Sorting by sequence makes display order match the order the server numbered
                // attendees in.
                aList.sort(Comparator.comparingInt(AttendeDto::getSequence));
                for (int i = 0; i < aList.size(); i++) {
                    AttendeDto a = aList.get(i);
                    boolean first = i == 0;
                    boolean last = i >= aList.size() - 1;
                    final FinishedTeamVisitAttendeeHolderPresenter holder = new FinishedTeamVisitAttendeeHolderPresenter();
                    // The handler reads the attendee from the holder at click time, so it follows
                    // whatever attendee the holder carries then.
                    holder.setCustomerClickedHandler(clickEvent -> customerClicked(holder.getAttendee()));
                    holder.setAttendeeHolder(a);
                    holder.setParentContainer(getParentContainer());
                    // The edited comment is written into the attendee DTO and sent at once; if
                    // saving fails, the reload in updateAttendeeComment restores server data.
                    holder.setCommentEditedListener(comment -> {
                        a.setComment(comment);
                        updateAttendeeComment(a);
                    });
                    holder.getSubscriptionLbl().setText(a.getVisitsDisplay());
                    // Only attendees without a recorded attended value get a remove button;
                    // removal goes through the linked-events prompt with the "delete_attendance"
                    // key.
                    if (a.getAttended() == null) {
                        holder.setRemoveButton();
                        holder.getRemove().setOnAction(actionEvent -> updateWithPrompt("delete_attendance", a, null));
                    }

                    // A recorded attended value is shown and locked so confirmAttendance and
                    // finishVisit cannot change it from this row.
                    if (a.getAttended() != null) {
                        holder.getAttendedCb().setSelected(a.getAttended());
                        holder.getAttendedCb().getCheckbox().setDisable(true);
                    } else {
                        if (plannedTeamVisit.getAttendance() != null && plannedTeamVisit.getAttendance() != 0) {
                            holder.getAttendedCb().getCheckbox().setDisable(true);
                        }
                    }

                    // Same lock rule for the unjustified-absence flag: a recorded value is shown
                    // and cannot be changed.
                    if (a.getMissingUnjustified() != null) {
                        holder.getUnjustifiedCb().setSelected(a.getMissingUnjustified());
                        holder.getUnjustifiedCb().getCheckbox().setDisable(true);
                    } else {
                        if (plannedTeamVisit.getAttendance() != null && plannedTeamVisit.getAttendance() != 0) {
                            holder.getUnjustifiedCb().getCheckbox().setDisable(true);
                        }
                    }

                    // More than 24 hours after the finish, rows lose their edit buttons, matching
                    // the button removal in setFields.
                    if (plannedTeamVisit.getFinish() < System.currentTimeMillis() - 86400000L) {
                        holder.removeEditButtons();
                    }
                    // Rows whose sequence exceeds the free space are marked red. Example: free
                    // space 10 leaves sequences 1 to 10 plain and marks 11 and above. The contains
                    // checks keep the style class list free of duplicates.
                    if (holder.getAttendee().getSequence() <= plannedTeamVisit.getFreeSpace()) {
                        if (holder.getFieldsContainer().getStyleClass().contains("redBackgroundTransparent")) {
                            log.info("removing redBackgroundTransparent");
                            holder.getFieldsContainer().getStyleClass().remove("redBackgroundTransparent");
                        }
                    } else {
                        if (!holder.getFieldsContainer().getStyleClass().contains("redBackgroundTransparent")) {
                            log.info("adding redBackgroundTransparent");
                            holder.getFieldsContainer().getStyleClass().add("redBackgroundTransparent");
                        }
                    }
                    holder.attachToView(finishedAttendeesContainer);
                    attendeesList.add(holder);
                }
            } else {
                // Finished or inactive visits get read-only rows that are not added to
                // attendeesList, so the confirm, add and finish actions work from the editable
                // rows only.
                finishedAttendeesContainer.getChildren().clear();
                for (AttendeDto attendee : res.getAttendes()) {
                    final FinishedTeamVisitAttendeeHolderPresenter finishedAttendeePresenter = new FinishedTeamVisitAttendeeHolderPresenter();
                    finishedAttendeePresenter.setCustomerClickedHandler(clickEvent -> customerClicked(finishedAttendeePresenter.getAttendee()));
                    finishedAttendeePresenter.setFinishedAttendeeHolder(attendee);
                    // Inactive visits grey every row; otherwise rows whose attended box is
                    // selected are shown green.
                    if (BooleanUtils.isExplicitlyFalse(plannedTeamVisit.getActive())) {
                        log.info("adding lightGreyBackgroundTransparent");
                        finishedAttendeePresenter.getFieldsContainer().getStyleClass().add("lightGreyBackgroundTransparent");
                    } else if (finishedAttendeePresenter.getAttendedCb().isSelected()) {
                        if (!finishedAttendeePresenter.getFieldsContainer().getStyleClass().contains("greenBackgroundTransparent")) {
                            log.info("adding greenBackgroundTransparent");
                            finishedAttendeePresenter.getFieldsContainer().getStyleClass().add("greenBackgroundTransparent");
                        }
                    } else {
                        if (finishedAttendeePresenter.getFieldsContainer().getStyleClass().contains("greenBackgroundTransparent")) {
                            log.info("removing greenBackgroundTransparent");
                            finishedAttendeePresenter.getFieldsContainer().getStyleClass().remove("greenBackgroundTransparent");
                        }
                    }

                    finishedAttendeePresenter.attachToView(finishedAttendeesContainer);
                }
            }
        });
    }

    /**
     * Deletes one attendee, optionally on linked events too, and reloads the visit on success so
     * counts and sequences come from the server.
     */
    private void removeAtendee(AttendeDto a, Boolean removeForLinkedEvents) {
        new DeleteAttendance(a, removeForLinkedEvents).asyncWithHandler(event -> {
            setPlannedTeamVisit(plannedTeamVisit.getGuid());
        });
    }

    /**
     * Sends the new order, optionally for linked events, then reloads to show the server's
     * sequence numbers.
     */
    private void reorderAttendance(List<AttendeDto> attendees, Boolean reorderForLinkedEvents) {
        new ReorderAttendance(attendees, reorderForLinkedEvents).asyncWithHandler(event -> {
            setPlannedTeamVisit(plannedTeamVisit.getGuid());
        });
    }

    /**
     * On success only a snackbar is shown and the view is not reloaded; on failure the visit is
     * reloaded so the locally edited comment is replaced by server data.
     */
    private void updateAttendeeComment(AttendeDto a) {
        UpdateAttendeeComment update = new UpdateAttendeeComment(a);
        update.setOnFailed(event -> {
            setPlannedTeamVisit(plannedTeamVisit.getGuid());
        });
        update.asyncWithHandler(event -> {
            Components.showSnackbar(Lbl.forKey("infoCommentSaved"));
        });
    }

    /**
     * Opens the attendance log for this visit's GUID inside this view's container.
     */
    @FXML
    private void showHistory(ActionEvent actionEvent) {
        AttendanceLogPresenter presenter = new AttendanceLogPresenter();
        presenter.setEventId(plannedTeamVisit.getGuid());
        presenter.attachToView(container);
    }

    /**
     * Opens a multi-select picker limited to active customers and this visit's reservation types,
     * also allowing group and employee selection; chosen people become new attendees sent through
     * the linked-events prompt.
     */
    @FXML
    private void addAttendance(ActionEvent actionEvent) {
        SelectCustomerPresenter presenter = new SelectCustomerPresenter();
        presenter.setOnlyActiveCustomers(true);
        presenter.setReservationTypes(plannedTeamVisit.getReservationTypes());
        presenter.setOverridenDocumentationId("5f08322c-ffda-4614-8dbb-cb141b225f64");
        presenter.enableMultiselect();
        presenter.allowGroupSelect();
        presenter.allowEmployeeSelect();
        presenter.setCustomersSelectedListener(customers -> {
            // Customers already present as attendees are dropped by GUID comparison; removeIf
            // changes the list the picker passed in.
            for (FinishedTeamVisitAttendeeHolderPresenter ah : attendeesList) {
                customers.removeIf(customer -> ObjectUtils.sameGuids(customer, ah.getAttendee().getCustomer()));
            }
            final List<AttendeDto> newAttendees = new ArrayList<>();
            for (CustomerSimpleDto m : customers) {
                final AttendeDto a = new AttendeDto();
                // Every new attendee in one batch gets the same sequence, one past the current row
                // count. Example: 5 existing rows and 3 chosen customers give all three sequence
                // 6.
                a.setSequence(attendeesList.size() + 1);
                a.setPlannedTeamVisit(Dozer.mapIt(plannedTeamVisit, PlannedTeamVisitSimpleDto.class));
                a.setCustomer(Dozer.mapIt(m, CustomerDto.class));
                newAttendees.add(a);
            }
            // If every selected customer was already attending, nothing is sent.
            if (!newAttendees.isEmpty()) {
                updateWithPrompt("update_attendance", null, newAttendees);
            }
        });
        presenter.setEmployeeSelectedListener(new EmployeeSelectedListener() {
            @Override
            public void selectedMulti(List<EmployeeSimpleDto> employees, String groupName) {
                // Employees are filtered against existing attendees by GUID the same way,
                // comparing with each attendee's employee.
                for (FinishedTeamVisitAttendeeHolderPresenter ah : attendeesList) {
                    employees.removeIf(employee -> ObjectUtils.sameGuids(employee, ah.getAttendee().getEmployee()));
                }
                final List<AttendeDto> newAttendees = new ArrayList<>();
                for (EmployeeSimpleDto employee : employees) {
                    final AttendeDto a = new AttendeDto();
                    a.setSequence(attendeesList.size() + 1);
                    a.setPlannedTeamVisit(Dozer.mapIt(plannedTeamVisit, PlannedTeamVisitSimpleDto.class));
                    a.setEmployee(employee);
                    newAttendees.add(a);
                }
                if (!newAttendees.isEmpty()) {
                    updateWithPrompt("update_attendance", null, newAttendees);
                }
            }
        });
        presenter.attachToView(getParentContainer());
    }

    /**
     * Sends new attendees, optionally for linked events; any that the server reports as not
     * inserted are listed in a pop-up. The visit is reloaded in either case.
     */
    private void updateAttendance(List<AttendeDto> newAttendees, Boolean updateForLinkedEvents) {
        final UpdateAttendance update = new UpdateAttendance(newAttendees, updateForLinkedEvents);
        update.asyncWithHandler(event -> {
            if ((update.getValue()).getNotInserted() != null && !(update.getValue()).getNotInserted().isEmpty()) {
                NotInsertedCustomersPresenter.create(update.getValue().getNotInserted())
                        .attachToView(container);
            }
            setPlannedTeamVisit(plannedTeamVisit.getGuid());
        });
    }

    /**
     * Requires the group setting that allows confirming attendance; without it only a red snackbar
     * is shown.
     */
    @FXML
    private void confirmAttendance(ActionEvent actionEvent) {
        GroupSettingsHelper groupSettingsHelper = new GroupSettingsHelper();
        if (groupSettingsHelper.getAvtConfirmAttendance()) {
            List<AttendeDto> confirmed = new ArrayList<>();
            for (FinishedTeamVisitAttendeeHolderPresenter attendeHolder : attendeesList) {

                // Only rows without a recorded attended value and with at least one box ticked are
                // sent. Example: attended ticked and unjustified not gives attended true and
                // missingUnjustified false.
                if (attendeHolder.getAttendee().getAttended() == null && (attendeHolder.getAttendedCb().isSelected() || attendeHolder.getUnjustifiedCb().isSelected())) {
                    attendeHolder.getAttendee().setAttended(attendeHolder.getAttendedCb().isSelected());
                    attendeHolder.getAttendee().setMissingUnjustified(attendeHolder.getUnjustifiedCb().isSelected());
                    confirmed.add(attendeHolder.getAttendee());
                }
            }
            // Reloads after the server confirms so the confirmed rows come back locked.
            new ConfirmAttendance(confirmed).asyncWithHandler(event -> {
                setPlannedTeamVisit(plannedTeamVisit.getGuid());
            });
        } else {
            Components.showSnackbarRed(Lbl.forKey("infoNoPermConfirmAttendanceUC"));
        }
    }

    /**
     * Needs at least one attendee from the last fetch; the free space is passed along so the
     * dialog can tell which positions fit, and its result goes through the linked-events prompt as
     * "reorder_attendance".
     */
    public void editOrder(ActionEvent actionEvent) {
        if (currentAttendees != null && currentAttendees.size() > 0) {
            ReorderAttendeesPresenter reorderPresenter = new ReorderAttendeesPresenter();
            reorderPresenter.setAttendees(currentAttendees, plannedTeamVisit.getFreeSpace());
            reorderPresenter.setResulListener(reorderedAttendees -> {
                updateWithPrompt("reorder_attendance", null, reorderedAttendees);
            });
            reorderPresenter.attachToView(container);
        } else {
            Components.showSnackbarRed(Lbl.forKey("infoAddAttendeesFirst"));
        }
    }

    /**
     * Requires the group setting that allows finishing events. Gathers every editable row and the
     * subset with attended ticked, refreshes the ticked ones from the server, then opens the
     * finish dialog; its listener sends the final attendance for all rows.
     */
    public void finishVisit(ActionEvent actionEvent) {
        GroupSettingsHelper groupSettingsHelper = new GroupSettingsHelper();
        if (groupSettingsHelper.getAvtFinishEvents()) {
            List<AttendeDto> allAtt = new ArrayList<>();
            List<AttendeDto> allConfirmedAtt = new ArrayList<>();
            for (FinishedTeamVisitAttendeeHolderPresenter attendeHolder : attendeesList) {
                if (attendeHolder.getAttendedCb().isSelected()) {
                    allConfirmedAtt.add(attendeHolder.getAttendee());
                }
                allAtt.add(attendeHolder.getAttendee());
            }

            // The refresh fetches current data for attendees marked present before the finish
            // dialog uses them.
            RefreshAttendees ra = new RefreshAttendees(allConfirmedAtt);
            ra.asyncWithHandler(event -> {
                // The list is refilled in place with the refreshed attendees, so the same list
                // object reaches the finish dialog.
                allConfirmedAtt.clear();
                allConfirmedAtt.addAll(ra.getValue().getAttendes());

                // Each row whose customer GUID matches a refreshed attendee gets the refreshed
                // customer object.
                for (AttendeDto refreshed : allConfirmedAtt) {
                    for (FinishedTeamVisitAttendeeHolderPresenter ah : attendeesList) {
                        if (ObjectUtils.sameGuids(ah.getAttendee().getCustomer(), refreshed.getCustomer())) {
                            ah.getAttendee().setCustomer(refreshed.getCustomer());
                        }
                    }
                }
                finishPresenter = new FinishPlannedVisitPresenter();
                finishPresenter.setPlannedTeamVisit(plannedTeamVisit, allConfirmedAtt, allAtt);
                // Runs when the user completes the dialog; it sends every row, not only those
                // marked present.
                finishPresenter.setFinishPlannedVisitListener((attendes1, attendesComments) -> {
                    List<AttendeDto> confirmed = new ArrayList<>();
                    for (FinishedTeamVisitAttendeeHolderPresenter attendeHolder : attendeesList) {
                        // Values already recorded on the attendee are kept; only unset flags take
                        // the current checkbox state.
                        if (attendeHolder.getAttendee().getAttended() == null) {
                            attendeHolder.getAttendee().setAttended(attendeHolder.getAttendedCb().isSelected());
                        }

                        if (attendeHolder.getAttendee().getMissingUnjustified() == null) {
                            attendeHolder.getAttendee().setMissingUnjustified(attendeHolder.getUnjustifiedCb().isSelected());
                        }
                        // Elements and subscription come from the first dialog attendee that
                        // matches this row; rows with no match keep their own values.
                        for (AttendeDto a : attendes1) {
                            if (AttendeDtoUtil.compareAttendees(a, attendeHolder.getAttendee())) {
                                attendeHolder.getAttendee().setElements(a.getElements());
                                attendeHolder.getAttendee().setSubscriptionGuid(a.getSubscriptionGuid());
                                break;
                            }
                        }

                        // Comments are taken from the separate list the dialog returns, matched
                        // the same way.
                        for (AttendeDto a : attendesComments) {
                            if (AttendeDtoUtil.compareAttendees(a, attendeHolder.getAttendee())) {
                                attendeHolder.getAttendee().setComment(a.getComment());
                                break;
                            }
                        }
                        confirmed.add(attendeHolder.getAttendee());
                    }
                    FinishAttendance finishAttendance = new FinishAttendance(plannedTeamVisit);
                    finishAttendance.setAttendes(confirmed);
                    // The finish request carries the location of the device running this view.
                    finishAttendance.setLocation(DeviceSession.getInstance().getThisDevice().getLocation());
                    finishAttendance.asyncWithHandler(attendanceEvent -> {
                        setPlannedTeamVisit(plannedTeamVisit.getGuid());
                    });
                });
                finishPresenter.attachToView(getParentContainer());
            });
        } else {
            Components.showSnackbarRed(Lbl.forKey("infoNoPermFinishEventUC"));
        }
    }

    /**
     * Only visits in a repeat group can affect linked events; all others always apply the change
     * to this visit alone. With no remembered answer the prompt is shown and the change waits for
     * the user's choice; otherwise the remembered answer is used immediately.
     */
    private void updateWithPrompt(String component, AttendeDto a, List<AttendeDto> attendees) {
        if (plannedTeamVisit.getRepeatedGroupGuid() != null) {
            if (rememberedDecision == null) {
                LinkedEventsPromptPresenter promptPresenter = new LinkedEventsPromptPresenter();
                promptPresenter.setPromptListener(new LinkedEventsPromptListener() {
                    @Override
                    public void yesClicked(Boolean remember) {
                        // Ticking remember stores the answer and starts the reset timer; answering
                        // without it clears any stored answer, so the next change asks again.
                        if (remember) {
                            rememberedDecision = true;
                            startCancelDecisionTimer();
                        } else {
                            rememberedDecision = null;
                        }
                        updateWithDecision(component, true, a, attendees);
                    }

                    @Override
                    public void noClicked(Boolean remember) {
                        if (remember) {
                            rememberedDecision = false;
                            startCancelDecisionTimer();
                        } else {
                            rememberedDecision = null;
                        }
                        updateWithDecision(component, false, a, attendees);
                    }
                });
                promptPresenter.attachToView(getParentContainer());
            } else {
                updateWithDecision(component, rememberedDecision, a, attendees);
            }
        } else {
            updateWithDecision(component, false, a, attendees);
        }
    }

    /**
     * Dispatches on the component key: "update_attendance" and "reorder_attendance" use the
     * attendee list, "delete_attendance" uses the single attendee, and an unknown key does
     * nothing.
     */
    private void updateWithDecision(String component, Boolean updateForLinkedEvents, AttendeDto a, List<AttendeDto> attendees) {
        if (component.equals("update_attendance")) {
            updateAttendance(attendees, updateForLinkedEvents);
        } else if (component.equals("delete_attendance")) {
            removeAtendee(a, updateForLinkedEvents);
        } else if (component.equals("reorder_attendance")) {
            reorderAttendance(attendees, updateForLinkedEvents);
        }
    }

    /**
     * Ista odločitev ostane še za dvne minute in potem se zbriše
     */
    private void startCancelDecisionTimer() {
        // A one-shot Swing timer of 120 000 ms. Each remembered answer starts its own timer, so
        // the first timer to fire clears whatever decision is stored at that moment.
        Timer timer = new Timer(2 * 60 * 1000, e -> {
            rememberedDecision = null;
        });
        timer.setRepeats(false);
        timer.start();
    }

    /**
     * Picks the help page by phase: before the start, after the start with no final attendance, or
     * after finishing. Any exception, for example when no visit is loaded yet, falls back to the
     * before-start key.
     */
    @Override
    public String getDocumentationKeyGuid() {
        try {
            if (plannedTeamVisit.getStart() > System.currentTimeMillis()) {
                return docsBeforeFinish;
            } else if (plannedTeamVisit.getAttendance() == null) {
                return docsHaveToFinish;
            } else {
                return docsAfterFinish;
            }
        } catch (Exception e) {
            return docsBeforeFinish;
        }
    }

}
