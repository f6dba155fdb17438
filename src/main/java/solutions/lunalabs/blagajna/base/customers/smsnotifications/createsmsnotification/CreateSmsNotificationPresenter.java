/*
 * Runs a three-step popup that creates an SMS notification: tab 0 holds the message template, tab
 * 1 collects customer filters, and reaching tab 2 shows how many customers match. The filter
 * inputs for customer custom fields are built from a request made at startup. nextTab checks the
 * template and then asks the server for the match count; only a returned count moves the wizard to
 * tab 2 and enables the edit button. editClicked sends the same filters with the chosen content
 * and send time, closes the view and hands the created notification to the action listener.
 */
package solutions.lunalabs.blagajna.base.customers.smsnotifications.createsmsnotification;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.time.LocalTime;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.SingleSelectionModel;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.util.CustomFieldUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomFields;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetNumberOfFoundCustomers;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SendSmsNotification;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.specific.TemplateEditor;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.enums.CustomFieldGroup;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;

@Slf4j
public class CreateSmsNotificationPresenter extends CloseablePresenter {

    // containers:
    @FXML
    private PopupContainer container;

    // buttons
    @FXML
    private JFXButton previousTabBttn;
    @FXML
    private JFXButton nextTabBttn;
    @FXML
    private JFXButton edit;
    @FXML
    private JFXButton close;

    // tab elements
    @FXML
    private TabPane tabPane;
    @FXML
    private TemplateEditor templateEditor;
    @FXML
    private HorizontalTextInput filterFirstName;
    @FXML
    private HorizontalTextInput filterLastName;
    @FXML
    private HorizontalTextInput filterCountry;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> filterMembership;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> filterSubscription;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> filterSubscriptionContract;
    @FXML
    private HorizontalCheckboxDtoInput filterActive;
    @FXML
    private VBox customFieldsContainer;
    @FXML
    private HorizontalTextInput numberOfSmsNotifications;
    @FXML
    private HorizontalDateInput sendingDate;
    @FXML
    private HorizontalTimeInput sendingTime;


    // helpers
    private List<CustomFieldDto> filterCustomFields;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Edit is enabled only by the count response on tab 1, and previousTab turns it off again,
        // so sending is reachable only on tab 2 after a fresh count.
        edit.setDisable(true);
        templateEditor.addCustomerHandling();

        // preselect datetime
        sendingDate.setValue(System.currentTimeMillis());
        sendingTime.setValue(LocalTime.now());

        // input member presets
        filterMembership.setObjectToRepresentedName(SimpleDtoString::getValue);
        // Each of these three comboboxes offers the yes/no options, and getComboboxFilterValue
        // maps the chosen label back to a Boolean filter.
        filterMembership.replaceContent(
                Components.yesNoSimpleDtoString(),
                true
        );
        filterSubscription.setObjectToRepresentedName(SimpleDtoString::getValue);
        filterSubscription.replaceContent(
                Components.yesNoSimpleDtoString(),
                true
        );
        filterSubscriptionContract.setObjectToRepresentedName(SimpleDtoString::getValue);
        filterSubscriptionContract.replaceContent(
                Components.yesNoSimpleDtoString(),
                true
        );
        // The custom-field request runs asynchronously, so its filter inputs can appear after the
        // popup is already visible.
        setupCustomFields();

        setFocus(filterFirstName);
    }

    @Override
    public void editClicked(ActionEvent actionEvent) { // confirmation
        // On tabs 0 and 1 the confirm button acts as "next", so validation and counting still run;
        // only tab 2 sends.
        if (tabPane.getSelectionModel().getSelectedIndex() != 2) {
            nextTab(null);
            return;
        }

        SendSmsNotification send = new SendSmsNotification();
        send.setContent(templateEditor.getContent());
        // The send request carries the same filters as the count request on tab 1.
        send.setFilterFirstName(filterFirstName.getText());
        send.setFilterLastName(filterLastName.getText());
        send.setFilterCountry(filterCountry.getText());
        send.setFilterMembership(getComboboxFilterValue(filterMembership));
        send.setFilterSubscription(getComboboxFilterValue(filterSubscription));
        send.setFilterSubscriptionContract(getComboboxFilterValue(filterSubscriptionContract));
        send.setFilterActive(filterActive.isSelected());
        // This reuses the custom-field values captured when the count was requested on tab 1
        // rather than reading the inputs again; leaving tab 2 disables edit, so a new count
        // refreshes them.
        send.setFilterCustomFields(filterCustomFields);
        send.setSendTime(getSendTime());
        // The response carries the created notification, whose recipient count is logged before
        // the view closes and the listener receives it.
        send.asyncWithHandler(event -> {
            log.info("Number of smses send: {}", send.getValue().getSmsNotification().getNumberOfRecipients());
            closeView();
            getActionListener().added(send.getValue().getSmsNotification());
        });
    }

    /**
     * Combines the picked date and time of day into one millisecond value by adding DateTimeUtil's
     * conversion of each.
     */
    private long getSendTime() {
        long sendTime = DateTimeUtil.localDateToMillis(sendingDate.getValue());
        sendTime += DateTimeUtil.localTimeToMillis(sendingTime.getValue());

        return sendTime;
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("createSmsNotificationUC");
    }

    // custom fields
    private void setupCustomFields() {
        // The filter inputs are created only when the server reports at least one customer custom
        // field; with none, the container stays empty.
        GetCustomFields getCustomFields = new GetCustomFields(CustomFieldGroup.CUSTOMERS);
        getCustomFields.asyncWithHandler(event -> {
            List<CustomFieldDto> customFields = getCustomFields.getValue().getCustomFields();
            if (customFields.size() > 0) {
                createCustomFilters(customFields);
            }
        });
    }

    private void createCustomFilters(List<CustomFieldDto> customFields) {
        CustomFieldUtil.createCustomFilters(
                customFieldsContainer, customFields, null
        );
    }

    // control tab switching
    public void previousTab(ActionEvent actionEvent) {
        // Moves back one tab and never goes below index 0; edit is disabled on every call, even on
        // tab 0, so a send always needs a new count.
        SingleSelectionModel<Tab> selection = tabPane.getSelectionModel();
        if (selection.getSelectedIndex() > 0) {
            int index = selection.getSelectedIndex() - 1;
            selection.select(index);
            updateTabSwitchButtons(index);
        }
        edit.setDisable(true);
    }

    public void nextTab(ActionEvent actionEvent) {
        SingleSelectionModel<Tab> selection = tabPane.getSelectionModel();

        // On tab 0, advancing is blocked while the template is empty or longer than the editor
        // allows, and the snackbar shows the maximum length.
        if (selection.getSelectedIndex() == 0) {
            String text = templateEditor.getContent();
            boolean isContentValidLen = templateEditor.isContentValidLength();
            if (text.isEmpty() || !isContentValidLen) {
                int contentMaxLen = templateEditor.getMaxLen();
                Components.showSnackbarRed(Lbl.forKey("contentNotValid", Integer.toString(contentMaxLen)));
                return;
            }
            moveToNext();
        } else if (selection.getSelectedIndex() == 1) {
            // On tab 1, advancing waits for the server count instead of happening at once; on tab
            // 2 this method does nothing.
            GetNumberOfFoundCustomers get = new GetNumberOfFoundCustomers();
            get.setFilterFirstName(filterFirstName.getText());
            get.setFilterLastName(filterLastName.getText());
            get.setFilterCountry(filterCountry.getText());
            get.setFilterMembership(getComboboxFilterValue(filterMembership));
            get.setFilterSubscription(getComboboxFilterValue(filterSubscription));
            get.setFilterSubscriptionContract(getComboboxFilterValue(filterSubscriptionContract));
            get.setFilterActive(filterActive.isSelected());
            // The custom-field values are stored in the field here so that editClicked sends
            // exactly the filters that produced the displayed count.
            filterCustomFields = CustomFieldUtil.getCustomFilterValues(customFieldsContainer);
            get.setFilterCustomFields(filterCustomFields);

            get.asyncWithHandler(event -> {
                // Shown on tab 2 as the number of SMS notifications the send will target.
                numberOfSmsNotifications.setText("" + get.getValue().getNumberOfResults());
                moveToNext();
                edit.setDisable(false);
            });
        }
    }

    private void moveToNext() {
        SingleSelectionModel<Tab> selection = tabPane.getSelectionModel();
        // Caps movement at index 2, the last tab.
        if (selection.getSelectedIndex() < 2) {
            int index = selection.getSelectedIndex() + 1;
            selection.select(index);
            updateTabSwitchButtons(index);
        }
    }

    private void updateTabSwitchButtons(int index) {
        previousTabBttn.setDisable(index == 0);
        nextTabBttn.setDisable(index == 2);
        // Every tab except the selected one is disabled, so clicking a tab header cannot skip the
        // template check or the count request.
        tabPane.getTabs().forEach(t -> t.setDisable(!t.isSelected()));
    }

    // collect inputs filters
    private Boolean getComboboxFilterValue(HorizontalComboboxDtoInput<SimpleDtoString> combobox) {
        // Returns a three-state filter: null when nothing or an empty value is chosen (no filter),
        // true when the value equals the localized "yesUC" label, and false for any other value,
        // such as the "no" option.
        if (combobox.getSelectedObject() == null
                || combobox.getSelectedObject().getValue() == null
                || combobox.getSelectedObject().getValue().isEmpty()) {
            return null;
        }

        return Lbl.forKey("yesUC").equals(combobox.getSelectedObject().getValue());
    }

}
