/*
 * Shows one SMS notification read-only, with its send time, creator, content and recipient table.
 * initializePresenter binds the recipient table to an observable list and locks the content area.
 * setSmsNotification then fetches the notification by guid asynchronously, stores it and fills
 * every field from it. setSmsNotification relies on initializePresenter having run first, because
 * updateRecipients writes into the list created there.
 */
package solutions.lunalabs.blagajna.base.customers.smsnotifications.smsnotificationoverview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchSmsNotifications;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.mailing.SmsNotificationDto;
import solutions.lunalabs.hermes.transport.mailing.SmsNotificationDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

public class SmsNotificationOverviewPresenter extends CloseablePresenter{
    @FXML
    private StackPane container;

    @FXML
    private LabelDisplay sendTimeLbl;

    @FXML
    private LabelDisplay creatorLbl;

    @FXML
    private HorizontalTextAreaDtoInput content;

    //recipients
    @FXML
    private TableView<CustomerSimpleDto> tableRecipients;

    @FXML
    private TableColumn<CustomerSimpleDto, String> colFullName;

    @FXML
    private TableColumn<CustomerSimpleDto, String> colPhoneNumber;

    //close
    @FXML
    private JFXButton close;

    private SmsNotificationDto smsNotification;

    private ObservableList<CustomerSimpleDto> customers;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The table is bound to this one list, so later updates clear and refill it instead of
        // replacing it.
        customers = FXCollections.observableArrayList();

        //recipients
        colFullName.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue())));
        colPhoneNumber.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getTelefon()));
        tableRecipients.setItems(customers);

        // The content area shows the notification text but cannot be edited.
        content.setEditable(false);

        setFocus(close);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("smsNotificationUC");
    }

    /**
     * Starts the lookup and returns at once; the fields keep their current values until the
     * handler runs.
     */
    public void setSmsNotification(String guid) {
        SearchSmsNotifications searchSingle = new SearchSmsNotifications(guid);
        searchSingle.asyncWithHandler(event -> {
            // If the response holds no notification, this stays null and updateFields leaves every
            // field as it was.
            this.smsNotification = searchSingle.getValue().getSmsNotification();

            updateFields();
        });
    }

    private void updateFields() {
        if (this.smsNotification != null) {
            sendTimeLbl.setText(DateTimeUtil.formatTimestamp(smsNotification.getSendTime()));

            creatorLbl.setText(StringUtils.getPersonName(smsNotification.getCreator()));

            content.setText(smsNotification.getContent());

            updateRecipients();
        }
    }

    private void updateRecipients() {
        // Clearing first means a notification without a recipient list shows an empty table, not
        // the recipients of an earlier notification.
        customers.clear();

        if (smsNotification.getCustomers() != null) {
            customers.addAll(smsNotification.getCustomers());
        }
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    @Override
    public Pane getContainer() {
        return container;
    }
}
