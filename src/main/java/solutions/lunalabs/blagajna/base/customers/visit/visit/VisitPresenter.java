/*
 * Dialog that lets the cashier confirm one subscription visit, showing the customer, product,
 * remaining count and period, with arrival date and time preset to now. Confirming, or the edit
 * action, sends a LogCustomerVisit with the chosen arrival, card code and location. On success it
 * passes the returned subscription to the confirmed handler, saves the scan log as logged and
 * closes. Cancelling records a cancelled scan only when the log was flagged for it. The confirmed
 * handler must be set before confirm, and setSubscription writes to the controls, so they must
 * already be injected when it is called.
 */
package solutions.lunalabs.blagajna.base.customers.visit.visit;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.util.converter.LocalTimeStringConverter;

import solutions.lunalabs.blagajna.cardreader.RfidUtil;
import solutions.lunalabs.blagajna.infrastructure.common.SubscriptionEvent;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.LogCustomerVisit;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeInput;
import solutions.lunalabs.hermes.enums.RfidEvent;
import solutions.lunalabs.hermes.model.base.RfidLogDto;
import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;
import solutions.lunalabs.hermes.transport.customer.LogVisitDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.SubscriptionDtoUtil;

public class VisitPresenter extends CloseablePresenter  {

    @FXML private Label type;
    @FXML private Label nazivProdukta;
    @FXML private HBox periodHolder;
    @FXML private Label period;
    @FXML private HBox countHolder;
    @FXML private Label count;
    @FXML private VBox fieldsContainer;
    @FXML private HorizontalDateInput arrivalDate;
    @FXML private HorizontalTimeInput arrivalTime;
    @FXML private JFXButton cancelBtn;
    @FXML private StackPane container;

    /**
     * Created only when the subscription has a non-empty customer name, and then inserted at the
     * top of fieldsContainer.
     */
    private Label customerName;

    private SubscriptionSimpleDto subscription;
    private String cardCodeUsed;
    private RfidLogDto rfidLog;
    /**
     * Defaults to this device's location in initializePresenter; a setLocation call made before
     * that is overwritten.
     */
    private String location;

    private EventHandler<SubscriptionEvent> visitConfirmedHandler;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Arrival time uses a 24-hour picker with a LocalTime converter for its text.
        arrivalTime.setTwentyFourHourView(true);
        arrivalTime.setConverter(new LocalTimeStringConverter());
        setFocus(cancelBtn);
        this.location = DeviceSession.getInstance().getThisDevice().getLocation();
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("visitUC");
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setCardCodeUsed(String cardCodeUsed, RfidLogDto rfidLog) {
        this.cardCodeUsed = cardCodeUsed;
        this.rfidLog = rfidLog;
    }

    public void setSubscription(SubscriptionSimpleDto subscription) {
        this.subscription = subscription;
        // An inactive subscription fills nothing and instead fires the cancel listener with a null
        // event, if one is set.
        if (SubscriptionDtoUtil.isSubscriptionActive(subscription)) {
            updateView();
        } else if (getOnCancelListener() != null) {
            getOnCancelListener().handle(null);
        }
    }

    /**
     * Rows without data are removed rather than left empty: the count row needs a current count
     * and an initial count above zero, and the period row needs a start date.
     */
    private void updateView() {
        if (subscription.getCustomerName() != null && !subscription.getCustomerName().isEmpty()) {
            customerName = new Label();
            customerName.setText(subscription.getCustomerName());
            fieldsContainer.getChildren().add(0, customerName);
        }

        type.setText(SubscriptionDtoUtil.getSubscriptionType(subscription));
        if (subscription.getProductName() != null) {
            nazivProdukta.setText(subscription.getProductName());
        }
        if (subscription.getCurrentCount() != null && subscription.getInitialCount() > 0) {
            count.setText(subscription.getCurrentCount() + "");
        } else {
            fieldsContainer.getChildren().remove(countHolder);
        }
        if (subscription.getStart() != null) {
            period.setText(DateTimeUtil.formatDate(subscription.getStart()) +
                    " - " +
                    DateTimeUtil.formatDate(subscription.getFinish()));
        } else {
            fieldsContainer.getChildren().remove(periodHolder);
        }


        // Arrival defaults to the current moment; the cashier can edit it before confirming.
        arrivalDate.setValue(DateTimeUtil.millisToLocalDate(System.currentTimeMillis()));
        arrivalTime.setValue(DateTimeUtil.millisToLocalTime(System.currentTimeMillis()));
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // The edit action behaves exactly like confirm.
        confirmClicked(actionEvent);
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Runs only when the superclass validation passes and both arrival fields are filled;
     * otherwise a red snackbar asks for the required data.
     */
    public void confirmClicked(ActionEvent actionEvent) {
        if (validateFields(this)) {

            if (arrivalDate.getValue() != null && arrivalTime.getValue() != null) {
                LogCustomerVisit logVisit = new LogCustomerVisit();
                logVisit.setSubscriptionId(subscription.getGuid().toString());
                logVisit.setCardCodeUsed(cardCodeUsed);
                logVisit.setLocation(location);

                // Arrival is the date's millis plus hours and minutes; seconds are dropped.
                // Example: 14:30 adds 14 × 3,600,000 + 30 × 60,000 = 52,200,000 ms. The int
                // products stay below 2^31 for any hour up to 23.
                long arrival = DateTimeUtil.localDateToMillis(arrivalDate.getValue());
                arrival += 1000 * 60 * 60 * arrivalTime.getValue().getHour();
                arrival += 1000 * 60 * arrivalTime.getValue().getMinute();
                logVisit.setArrival(arrival);

                logVisit.onSuccess(event -> {
                    SubscriptionEvent mEvent = new SubscriptionEvent();
                    // The handler receives the subscription as returned with the first visit in
                    // the server response.
                    mEvent.setSubscription(logVisit.getValue().getVisits().get(0).getSubscription());
                    visitConfirmedHandler.handle(mEvent);
                    if (rfidLog != null) {
                        rfidLog.setScanResult(RfidEvent.VISIT_LOGGED);
                        RfidUtil.saveRfidLog(rfidLog);
                    }
                    closeView();
                    Components.showSnackbar(Lbl.forKey("infoVisitLogged"));
                });

                try {
                    logVisit.async();
                } catch (Exception e) {
                    if (rfidLog != null) {
                        RfidUtil.saveRfidLogFailedEvent(rfidLog);
                    }
                    ErrorHandler.handle(e);
                }
            } else {
                Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
            }
        }
    }

    @Override
    public void cancelClicked(ActionEvent actionEvent) {
        // Only scans that VisitHandler flagged for a new-visit event are recorded as cancelled;
        // other openings close without a log entry.
        if (rfidLog != null && BooleanUtils.isTrue(rfidLog.getLogCancelEvent())) {
            RfidUtil.saveRfidLogCanceledEvent(rfidLog);
        }
        closeView(actionEvent);
    }

    public void setVisitConfirmedHandler(EventHandler<SubscriptionEvent> visitConfirmedHandler) {
        this.visitConfirmedHandler = visitConfirmedHandler;
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "031fe077-b3d7-4f59-b832-8100cda9f1fe";
    }
}
