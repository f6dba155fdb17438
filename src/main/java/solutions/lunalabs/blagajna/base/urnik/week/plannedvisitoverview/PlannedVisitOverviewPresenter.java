/*
 * Shows a planned visit's details in a closable view and lets the user record attendance or finish
 * the visit. setPlannedVisit loads the visit asynchronously by GUID, stores it in plannedVisit and
 * calls setFields. setFields fills the inputs and adds or removes optional nodes (the attendance
 * row, the confirm and finish buttons, the used-elements table and the comment) according to the
 * visit's attended flag and status. initializePresenter must run first, because it detaches those
 * optional nodes and wires the cell factories and checkbox handlers. confirm and finishVisit copy
 * the attendance checkboxes into plannedVisit, send it to the server and refresh the view from the
 * result.
 */
package solutions.lunalabs.blagajna.base.urnik.week.plannedvisitoverview;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.Getter;

import solutions.lunalabs.blagajna.base.urnik.week.finishpersonalvisit.FinishPersonalVisitPresenter;
import solutions.lunalabs.blagajna.infrastructure.gui.CustomerOverviewSelector;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.FinishPlannedVisit;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetPlannedVisit;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePlannedVisit;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.util.AddressUtil;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.ReservationUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressDisplay;
import solutions.lunalabs.hermes.model.library.ElementDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedVisitDto;
import solutions.lunalabs.hermes.transport.scheduler.PlannedVisitDtoResponse;
import solutions.lunalabs.hermes.transport.scheduler.ReservationDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;
import solutions.lunalabs.hermes.utils.SubscriptionDtoUtil;

public class PlannedVisitOverviewPresenter extends CloseablePresenter {

    public StackPane parentContainer;

    public Label name;
    public HorizontalTextInput start;
    public HorizontalTextInput finish;
    public HorizontalTextInput subscription;
    public HorizontalTextInput usedSubscription;
    public HorizontalTextInput customer;
    public HorizontalTextInput user;
    public HorizontalTextInput place;
    public HorizontalTextInput createdBy;
    public HorizontalTextInput creatorMessage;
    public HorizontalTextInput closingReason;
    public VBox fieldAddressContainer;
    public AddressDisplay addressDisplay;

    public VBox buttons;

    public VBox fieldsContainer;

    public VBox att;
    /**
     * attChk and attInj show the attendance already stored on the visit, while attCheck and
     * attInjustified below are the inputs the user edits before confirming.
     */
    public JFXCheckBox attChk;
    public JFXCheckBox attInj;

    public JFXCheckBox attCheck;
    public JFXCheckBox attInjustified;

    public TableView<ElementDto> tableEventElements;
    public TableColumn<ElementDto, String> colEleName;

    public TableView<ElementDto> tableUsedElements;
    public TableColumn<ElementDto, String> colUsedEleName;


    public HBox buttons2;
    public JFXButton confirmAttendance;
    public JFXButton finishVisit;
    public VBox tablesContainer;
    public ScrollPane usedElementsContainer;
    public HBox commentContainer;

    public TextArea comment;

    public HorizontalCheckboxDtoInput notificationInAdvanceMailSent;
    public HorizontalTextInput notificationInAdvanceMailSentTime;
    public HorizontalTextInput notificationInAdvanceMailErrorDesc;
    public HorizontalCheckboxDtoInput notificationInAdvanceSmsSent;
    public HorizontalTextInput notificationInAdvanceSmsSentTime;
    public HorizontalTextInput notificationInAdvanceSmsErrorDesc;
    public ScrollPane reservationTypesContainer;
    public TableView<String> tableReservationTypes;
    public TableColumn<String, String> colResTypeName;
    public Label reservationRemovedLbl;

    private List<ElementDto> selectedElements;
    private List<ElementDto> selectedUsedElements;

    /**
     * Documentation keys returned by getDocumentationKeyGuid, one for each stage of the visit.
     */
    private static final String docsBeforeFinish = "8cb4a08a-5ad6-4339-8435-54f9c08d3f21";
    private static final String docsHaveToFinish = "015a668b-50f9-43cc-8575-7aa9ca93f9e6";
    private static final String docsAfterFinish = "4f08539d-526c-4028-b46a-80f78f15692f";

    /**
     * Holds null until the first asynchronous load finishes; it is replaced by each fetch and by
     * the finish response, and the handlers mutate it directly.
     */
    @Getter
    private PlannedVisitDto plannedVisit;

    @Override
    public void initializePresenter (URL location, ResourceBundle resources) {

        // Detaches every node that depends on the visit's state, so setFields only has to add back
        // what applies.
        tablesContainer.getChildren().remove(usedElementsContainer);
        tablesContainer.getChildren().remove(reservationRemovedLbl);
        fieldsContainer.getChildren().remove(att);
        fieldsContainer.getChildren().remove(buttons);
        fieldsContainer.getChildren().remove(commentContainer);
        buttons2.getChildren().clear();

        colEleName.setCellValueFactory(cellData -> new SimpleStringProperty((cellData.getValue()).getName()));
        colUsedEleName.setCellValueFactory(cellData -> new SimpleStringProperty((cellData.getValue()).getName()));
        colResTypeName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue()));

        // By default the visit counts as attended, so "unjustified absence" is unchecked and
        // locked.
        attCheck.setSelected(true);
        attInjustified.setDisable(true);
        attInjustified.setSelected(false);

        selectedElements = new ArrayList<>();

        // Unjustified absence only makes sense when the visit was not attended: checking
        // attendance clears and disables it, and unchecking re-enables it without selecting it.
        attCheck.setOnAction(event -> {
            if (attCheck.isSelected()) {
                attInjustified.setDisable(true);
                attInjustified.setSelected(false);
            } else {
                attInjustified.setDisable(false);
            }
        });

        finishVisit.setStyle("-fx-background-color: rgb(10,200,100)");

        // Clicking the customer field opens that customer's overview as a popup. Any exception,
        // such as a visit with no customer yet, goes to ErrorHandler instead of escaping the click
        // handler.
        customer.getTextField().setOnMouseClicked(event -> {
            try {
                CustomerOverviewSelector selector = new CustomerOverviewSelector(plannedVisit.getCustomer().getGuid(), parentContainer);
                selector.setPopUp();
                selector.openView();
            } catch (Exception e) {
                ErrorHandler.handle(e);
            }
        });

        setFocus(name);
    }

    @Override
    public String getComponentReadableName () {
        return Lbl.forKey("plannedVisitUC");
    }

    @Override
    public void editClicked (ActionEvent actionEvent) {

    }

    @Override
    public Pane getContainer () {
        return parentContainer;
    }

    /**
     * A null GUID is ignored and the view keeps its current state. Otherwise the fields are filled
     * only when the async request completes, not on return from this method.
     */
    public void setPlannedVisit (UUID plannedVisitGuid) {
        if (plannedVisitGuid != null) {
            GetPlannedVisit getPlannedVisit = new GetPlannedVisit(plannedVisitGuid.toString());
            getPlannedVisit.asyncWithHandler(event -> {
                // The response is cast to ReservationDtoResponse; a response of another type
                // throws ClassCastException inside the handler.
                plannedVisit = ((ReservationDtoResponse)getPlannedVisit.getValue()).getPlannedVisit();
                setFields();
            });
        }
    }

    private void setFields() {

        // These nodes are removed on every call, because setFields runs again after each update
        // and finish and must not add them twice.
        fieldsContainer.getChildren().remove(buttons);
        buttons2.getChildren().remove(confirmAttendance);
        fieldsContainer.getChildren().remove(att);

        if (plannedVisit != null) {
            name.setText(plannedVisit.getName());
            start.setText(DateTimeUtil.formatTimestamp(plannedVisit.getStart()));
            finish.setText(DateTimeUtil.formatTimestamp(plannedVisit.getFinish()));
            subscription.setText(ReservationUtil.getReservationSubscriptions(plannedVisit));
            // Nothing here resets the mandatory flag, so it stays set once a loaded visit required
            // it.
            if (BooleanUtils.isTrue(plannedVisit.getMandatorySubscription())) {
                subscription.setMandatory(true);
            }
            customer.setText(StringUtils.getPersonName(plannedVisit.getCustomer()));
            user.setText(StringUtils.getUserName(plannedVisit.getUser()));
            place.setText(plannedVisit.getPlace() != null ? plannedVisit.getPlace().getName() : "");
            createdBy.setText(StringUtils.getUserName(plannedVisit.getCreatedBy()));
            creatorMessage.setText(plannedVisit.getCreatorMessage());
            closingReason.setText(plannedVisit.getClosingReason());

            // When the field address is empty its container is removed, and later calls do not add
            // it back.
            if (AddressUtil.addressNotEmpty(plannedVisit.getReservationFieldAddress())) {
                addressDisplay.setAddress(plannedVisit.getReservationFieldAddress());
            } else {
                fieldsContainer.getChildren().remove(fieldAddressContainer);
            }

            if (plannedVisit.getNotifyInfo() != null) {
                notificationInAdvanceMailSent.setSelected(BooleanUtils.isTrue(plannedVisit.getNotifyInfo().getNotifiedByMail()));
                notificationInAdvanceSmsSent.setSelected(BooleanUtils.isTrue(plannedVisit.getNotifyInfo().getNotifiedBySms()));
                notificationInAdvanceMailSentTime.setText(DateTimeUtil.formatTimestamp(plannedVisit.getNotifyInfo().getNotifiedByMailTime()));
                notificationInAdvanceSmsSentTime.setText(DateTimeUtil.formatTimestamp(plannedVisit.getNotifyInfo().getNotifiedBySmsTime()));

                // Error reasons are treated as label keys and translated; the description row is
                // removed when the reason is null.
                if (plannedVisit.getNotifyInfo().getNotifiedByMailErrorReason() != null) {
                    notificationInAdvanceMailErrorDesc.setText(Lbl.forKey(plannedVisit.getNotifyInfo().getNotifiedByMailErrorReason()));
                } else {
                    fieldsContainer.getChildren().remove(notificationInAdvanceMailErrorDesc);
                }

                if (plannedVisit.getNotifyInfo().getNotifiedBySmsErrorReason() != null) {
                    notificationInAdvanceSmsErrorDesc.setText(Lbl.forKey(plannedVisit.getNotifyInfo().getNotifiedBySmsErrorReason()));
                } else {
                    fieldsContainer.getChildren().remove(notificationInAdvanceSmsErrorDesc);
                }
            } else {
                fieldsContainer.getChildren().remove(notificationInAdvanceMailErrorDesc);
                fieldsContainer.getChildren().remove(notificationInAdvanceSmsErrorDesc);
            }

            // Attendance already recorded shows the read-only attendance row, and a null
            // missingUnjustified is shown as unchecked. The next block covers the opposite case,
            // so exactly one of the row or the confirm button is shown.
            if (plannedVisit.getAttended() != null) {
                fieldsContainer.getChildren().add(att);
                attChk.setSelected(plannedVisit.getAttended());
                attInj.setSelected(plannedVisit.getMissingUnjustified() != null ? plannedVisit.getMissingUnjustified() : false);
            }

            if (plannedVisit.getAttended() == null) {
                fieldsContainer.getChildren().add(buttons);
                buttons2.getChildren().add(confirmAttendance);
            }

            // The finish button is offered for any status other than "FINISHED"; the contains
            // check stops duplicates, because initializePresenter cleared buttons2 and later calls
            // may already hold it.
            if (!"FINISHED".equals(plannedVisit.getStatus())) {
                if (!buttons2.getChildren().contains(finishVisit)) {
                    buttons2.getChildren().add(finishVisit);
                }
            } else {
                buttons2.getChildren().remove(finishVisit);
            }

            tableReservationTypes.getItems().clear();
            if (plannedVisit.getReservationTypes() != null) {
                tableReservationTypes.getItems().addAll(plannedVisit.getReservationTypes());
            }

            // The "reservation removed" label appears only when active is explicitly false; a null
            // active does not count as removed.
            if (BooleanUtils.isExplicitlyFalse(plannedVisit.getActive()) && !tablesContainer.getChildren().contains(reservationRemovedLbl)) {
                tablesContainer.getChildren().add(reservationRemovedLbl);
            }
        }

        // The element tables below need a loaded visit, so a null visit leaves them as they were.
        if (plannedVisit == null) {
            return;
        }

        tableEventElements.getItems().clear();
        if (plannedVisit.getElements() != null) {
            tableEventElements.getItems().addAll(plannedVisit.getElements());
            // This keeps a reference to the visit's own list rather than a copy.
            selectedElements = plannedVisit.getElements();
        }

        // The used-elements table, used subscription and comment are only shown for finished
        // visits.
        if (StringUtils.notEmpty(plannedVisit.getStatus()) && plannedVisit.getStatus().equals("FINISHED")) {
            tableUsedElements.getItems().clear();
            if (plannedVisit.getExecutedElements() != null) {
                tableUsedElements.getItems().addAll(plannedVisit.getExecutedElements());

                selectedUsedElements = plannedVisit.getExecutedElements();
            }

            if (!tablesContainer.getChildren().contains(usedElementsContainer)) {
                // Index 1 puts the used-elements table directly after the first child of
                // tablesContainer.
                tablesContainer.getChildren().add(1, usedElementsContainer);
            }

            usedSubscription.setText(SubscriptionDtoUtil.getSubscriptionType(plannedVisit.getUsedSubscription()));
            comment.setText(plannedVisit.getComment());

            if (!fieldsContainer.getChildren().contains(commentContainer)) {
                // The comment row goes in at fixed index 12 of fieldsContainer, so fieldsContainer
                // must hold at least 12 children at this point or List.add throws
                // IndexOutOfBoundsException. Where it lands depends on which optional nodes were
                // removed above.
                fieldsContainer.getChildren().add(12, commentContainer);
            }
        }
    }

    /**
     * Saves the locally modified visit with notifications suppressed, then fetches it again by
     * GUID so the view shows the stored state rather than the local copy.
     */
    private void updatePlannedVisit () {
        UpdatePlannedVisit update = new UpdatePlannedVisit(plannedVisit);
        update.setSkipNotification(true);
        update.asyncWithHandler(event -> {
            setPlannedVisit(plannedVisit.getGuid());
        });
    }

    /**
     * Writes the two checkbox values onto the visit before saving. For example, attended unchecked
     * and unjustified checked is sent as attended=false and missingUnjustified=true.
     */
    public void confirm (ActionEvent actionEvent) {
        plannedVisit.setAttended(attCheck.isSelected());
        plannedVisit.setMissingUnjustified(attInjustified.isSelected());
        updatePlannedVisit();
    }

    private void attachValues() {
        plannedVisit.setAttended(attCheck.isSelected());
        plannedVisit.setMissingUnjustified(attInjustified.isSelected());
    }

    public void finishVisit (ActionEvent actionEvent) {
        // The checkbox values are copied onto the visit first, so the finish dialog and the
        // permission check both work with the user's current choice.
        attachValues();
        GroupSettingsHelper groupSettingsHelper = new GroupSettingsHelper();
        // Finishing requires the group setting; without it only a red snackbar is shown and the
        // visit is left with the copied, unsaved attendance values.
        if (groupSettingsHelper.getAvtFinishEvents()) {
            FinishPersonalVisitPresenter finishPresenter = new FinishPersonalVisitPresenter();
            finishPresenter.setPlannedVisit(plannedVisit);
            // An unattended visit opens the finish dialog with its attendance-related fields
            // disabled.
            if (!BooleanUtils.isTrue(plannedVisit.getAttended())) {
                finishPresenter.disableAttendedFields();
            }
            // The server call runs only once the finish dialog fires its listener. It sends the
            // visit with this device's location and replaces plannedVisit with the returned copy
            // before refreshing.
            finishPresenter.setFinishPersonalVisitListener(() -> {
                FinishPlannedVisit finish = new FinishPlannedVisit();
                finish.setLocation(DeviceSession.getInstance().getThisDevice().getLocation());
                finish.setPlannedVisit(plannedVisit);
                finish.asyncWithHandler(event -> {
                    plannedVisit = ((PlannedVisitDtoResponse) finish.getValue()).getPlannedVisit();
                    setFields();
                });
            });
            finishPresenter.attachToView(getParentContainer());
        } else {
            Components.showSnackbarRed(Lbl.forKey("infoNoPermFinishEventUC"));
        }
    }

    @Override
    public String getDocumentationKeyGuid() {
        // The chosen key depends on the visit's stage. A visit starting in the future gets the
        // "before" key; a visit that has started but has no attendance recorded gets the "have to
        // finish" key; any other visit gets the "after" key.
        try {
            if (plannedVisit.getStart() > System.currentTimeMillis()) {
                return docsBeforeFinish;
            } else if (plannedVisit.getAttended() == null) {
                return docsHaveToFinish;
            } else {
                return docsAfterFinish;
            }
        } catch (Exception e) {
            // Any exception, such as plannedVisit still being null before the load finishes, falls
            // back to the "before" key.
            return docsBeforeFinish;
        }
    }
}
