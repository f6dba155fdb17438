/*
 * Lists one customer's subscriptions in a dialog, with one SubscriptionHolderPresenter per
 * subscription, and closes when a holder reports an update. Callers set the RFID log,
 * predefined-visits mode and listener before setSubscriptions, because each holder is built with
 * the values present at that moment. In predefined mode a selection goes to the listener. The
 * cancel listener then runs with a null event. Cancel records an RFID cancellation when a log was
 * given, and postpone goes to the listener.
 */
package solutions.lunalabs.blagajna.base.customers.overview360.selectactivesubscription;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.customers.overview360.subscriptionholder.SubscriptionHolderPresenter;
import solutions.lunalabs.blagajna.cardreader.RfidUtil;
import solutions.lunalabs.blagajna.infrastructure.common.SubscriptionEvent;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.model.base.RfidLogDto;
import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;

public class SelectActiveSubscriptionPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;

    @FXML
    private VBox fieldsContainer;

    @FXML
    private Label customerNameLbl;

    @FXML
    private VBox subscriptionsContainer;

    @FXML
    private HBox buttonsContainer;

    private SubscriptionSelectedListener subscriptionSelectedListener;
    /**
     * Set to false in initializePresenter. It is read both when holders are built and when their
     * events fire.
     */
    private Boolean predefinedVisits;
    private Label visitTimeLbl;
    private JFXButton postponeBtn;
    private RfidLogDto rfidLog;

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        predefinedVisits = false;
        setFocus(subscriptionsContainer);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("chooseSubscriptionUC");
    }

    public void setSubscriptions(List<SubscriptionSimpleDto> subscriptions, Long visitTime) {
        // The name comes from the first subscription, so an empty list throws
        // IndexOutOfBoundsException.
        customerNameLbl.setText(subscriptions.get(0).getCustomerName());

        if (visitTime != null) {
            visitTimeLbl = new Label();
            visitTimeLbl.setText(DateTimeUtil.formatTimestamp(visitTime));
            // Inserted at index 2, so fieldsContainer must already hold at least two children.
            fieldsContainer.getChildren().add(2, visitTimeLbl);
        }

        for (SubscriptionSimpleDto s : subscriptions) {
            SubscriptionHolderPresenter presenter = new SubscriptionHolderPresenter();
            // rfidLog is passed at build time, so setRfidLog must come before setSubscriptions.
            presenter.setRfidLog(rfidLog);

            if (predefinedVisits) {
                presenter.setPredefinedVisits();
            }

            presenter.enableHandlingVisits();
            presenter.setSubscription(s);
            presenter.setSubscriptionUpdateEvent(event -> {
                SubscriptionEvent subscriptionEvent = (SubscriptionEvent) event;

                // In predefined mode a listener must be set, because it is called without a null
                // check.
                if (predefinedVisits) {
                    subscriptionSelectedListener.subscriptionSelected(subscriptionEvent.getSubscription());
                }

                // This runs after a selection too, so the caller's cancel handler fires on every
                // close caused by a holder.
                if (getOnCancelListener() != null) {
                    getOnCancelListener().handle(null);
                }

                closeView();
            });
            presenter.attachToView(subscriptionsContainer, false);
        }
    }

    public void setPredefinedVisitsMode() {
        predefinedVisits = true;
    }

    public void setSubscriptionSelectedListener(SubscriptionSelectedListener subscriptionSelectedListener) {
        this.subscriptionSelectedListener = subscriptionSelectedListener;
    }

    public void setRfidLog(RfidLogDto rfidLog) {
        this.rfidLog = rfidLog;
    }

    @Override
    public void cancelClicked(ActionEvent actionEvent) {
        if (rfidLog != null) {
            RfidUtil.saveRfidLogCanceledEvent(rfidLog);
        }

        closeView(actionEvent);
    }

    /**
     * Each call adds another button at the end of buttonsContainer.
     */
    public void enablePostpone() {
        postponeBtn = new JFXButton();
        postponeBtn.setText(Lbl.forKey("laterUC"));
        postponeBtn.setOnAction(event -> postponeClicked(event));
        buttonsContainer.getChildren().add(postponeBtn);
    }

    public void postponeClicked(ActionEvent actionEvent) {
        // Here the listener is optional, unlike in predefined selection.
        if (subscriptionSelectedListener != null) {
            subscriptionSelectedListener.postponeClicked();
        }

        closeView(actionEvent);
    }
}
