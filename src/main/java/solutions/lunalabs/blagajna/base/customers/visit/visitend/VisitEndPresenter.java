/*
 * Ends a customer's ongoing visit. setVisit loads the visit asynchronously and shows its customer,
 * subscription and arrival, while initializePresenter prefills the departure date and time with
 * the current moment. On confirm, the chosen date and minute are turned into epoch milliseconds
 * and sent with the visit guid and location through EndCustomerVisit. When an RFID log is attached
 * through setRfidLog, the outcome is recorded on it: ended on success, failed when starting the
 * request throws, and canceled when the user cancels. The location defaults to this device's
 * location but can be replaced through setLocation.
 */
package solutions.lunalabs.blagajna.base.customers.visit.visitend;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.util.converter.LocalTimeStringConverter;

import solutions.lunalabs.blagajna.cardreader.RfidUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.EndCustomerVisit;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetVisit;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalLabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeInput;
import solutions.lunalabs.hermes.enums.RfidEvent;
import solutions.lunalabs.hermes.model.base.RfidLogDto;
import solutions.lunalabs.hermes.model.customer.VisitDto;
import solutions.lunalabs.hermes.transport.customer.VisitDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

public class VisitEndPresenter  extends CloseablePresenter  {

    public Label type;
    public Label count;
    public VBox fieldsContainer;
    public HorizontalDateInput departureDate;
    public HorizontalTimeInput departureTime;
    public JFXButton cancelBtn;
    public HorizontalLabelDisplay customerLbl;
    public HorizontalLabelDisplay subscriptionLbl;
    public HorizontalLabelDisplay arrival;
    @FXML
    private StackPane container;

    /**
     * Location sent with the end request; initializePresenter fills it from the device session.
     */
    private String location;
    private String visitGuid;
    /**
     * Optional card-scan log; when it is null, no RFID outcome is recorded anywhere in this
     * presenter.
     */
    private RfidLogDto rfidLog;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        departureTime.setTwentyFourHourView(true);
        departureTime.setConverter(new LocalTimeStringConverter());

        setFocus(cancelBtn);

        // This overwrites any value passed to setLocation earlier, so setLocation only takes
        // effect when it is called after initialization.
        this.location = DeviceSession.getInstance().getThisDevice().getLocation();

        updateView();
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("visitUC");
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setVisit(String visitGuid){

        // The guid is kept for confirmClicked, which sends it with the departure time; the labels
        // fill only once the asynchronous fetch completes.
        this.visitGuid = visitGuid;
        GetVisit getVisit = new GetVisit(visitGuid);
        getVisit.asyncWithHandler(
                event -> {
                    VisitDto visit = getVisit.getValue().getVisit();
                    customerLbl.setText(StringUtils.getPersonName(visit.getCustomer()));

                    // Builds the subscription text from type and product name on separate lines:
                    // type "Monthly" and product "Gym" give "Monthly\nGym", while the product
                    // alone gives "\nGym".
                    StringBuilder stringBuilder = new StringBuilder("");

                    if(visit.getSubscription() != null){
                        if(StringUtils.notEmpty(visit.getSubscription().getType())){
                            stringBuilder.append(visit.getSubscription().getType());
                        }

                        if(StringUtils.notEmpty(visit.getSubscription().getProductName())){
                            stringBuilder.append("\n").append(visit.getSubscription().getProductName());
                        }

                    }

                    // With no subscription, or with both parts empty, the subscription label keeps
                    // its previous text.
                    if(StringUtils.notEmpty(stringBuilder.toString())){
                        subscriptionLbl.setText(stringBuilder.toString());
                    }
                    arrival.setText(DateTimeUtil.formatTimestamp(visit.getVisitTime()));
                }
        );
    }

    private void updateView() {
        // Prefills the departure with the current date and time, so confirming without edits ends
        // the visit now.
        departureDate.setValue(DateTimeUtil.millisToLocalDate(System.currentTimeMillis()));
        departureTime.setValue(DateTimeUtil.millisToLocalTime(System.currentTimeMillis()));
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // The edit action is the confirm action here.
        confirmClicked(actionEvent);
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    public void confirmClicked(ActionEvent actionEvent) {
        // The end request is only built when validateFields accepts the form and both date and
        // time are set; a missing date or time shows a red snackbar instead.
        if(validateFields(this)){
            if(departureDate.getValue() != null && departureTime.getValue() != null){
                EndCustomerVisit endCustomerVisit = new EndCustomerVisit();
                endCustomerVisit.setLocation(location);
                // departure = start of the chosen day + chosen hours and minutes
                long departure = DateTimeUtil.localDateToMillis(departureDate.getValue());
                // Seconds are dropped: choosing 14:30 adds 14*3,600,000 + 30*60,000 = 52,200,000
                // ms to the start of the chosen day.
                departure += (3600 * 1000)*departureTime.getValue().getHour();
                departure += (60 * 1000)*departureTime.getValue().getMinute();
                endCustomerVisit.setDeparture(departure);
                endCustomerVisit.setVisit(visitGuid);
                endCustomerVisit.onSuccess(
                        event2 -> {
                            // The log is marked VISIT_ENDED only after the server accepts the
                            // request, before the view closes.
                            if(rfidLog != null){
                                rfidLog.setScanResult(RfidEvent.VISIT_ENDED);
                                RfidUtil.saveRfidLog(rfidLog);
                            }

                            closeView();
                            Components.showSnackbar(Lbl.forKey("visitFinished"));
                        }
                );

                try{
                    endCustomerVisit.async();
                }
                catch(Exception e){
                    if(rfidLog != null){
                        RfidUtil.saveRfidLogFailedEvent(rfidLog);
                    }
                    ErrorHandler.handle(e);
                }

            }
            else{
                Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
            }
        }
    }

    public void setRfidLog(RfidLogDto rfidLog) {
        this.rfidLog = rfidLog;
    }

    @Override
    public void cancelClicked(ActionEvent actionEvent) {
        // A cancel with a pending card scan is recorded as a canceled event before the view
        // closes.
        if(rfidLog != null){
            RfidUtil.saveRfidLogCanceledEvent(rfidLog);
        }
        closeView(actionEvent);
    }
}
