/*
 * Shows one registration form: its contact fields, type, state, linked customer, custom fields and
 * a table of its state changes, with top buttons to edit, deny, reopen or confirm it against a
 * customer. Loading starts in setRegistrationForm, which calls refreshRegistrationFormData. That
 * method sends two async server calls: the form call replaces registrationFormDto and runs
 * updateFields, which redraws the labels and then updateButtons, and the log call refills the
 * table. After an edit, a state change, a confirmation or a new customer, the view reloads using
 * the current form's guid. So registrationFormDto must hold a loaded form before those actions
 * fire.
 */
package solutions.lunalabs.blagajna.base.customers.registrationforms.registrationformoverview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.customers.editcustomer.EditCustomerPresenter;
import solutions.lunalabs.blagajna.base.customers.registrationforms.editregistrationform.EditRegistrationFormPresenter;
import solutions.lunalabs.blagajna.base.customers.selectcustomer.SelectCustomerPresenter;
import solutions.lunalabs.blagajna.base.util.CustomFieldUtil;
import solutions.lunalabs.blagajna.base.util.RegistrationFormUtil;
import solutions.lunalabs.blagajna.infrastructure.adapters.LocalDateTimeColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.gui.CustomerOverviewSelector;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ConfirmRegistrationForm;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetRegistrationForm;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetRegistrationFormStateChangeLog;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateRegistrationFormState;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressSimpleDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.enums.CallerType;
import solutions.lunalabs.hermes.enums.RegistrationFormState;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormDto;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormStateChangeLogDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class RegistrationFormOverviewPresenter extends LPresenter {

    @FXML
    private StackPane parentContainer;

    @FXML
    private JFXButton closeBtn;

    @FXML
    private LabelDisplay name;

    @FXML
    private AddressSimpleDisplay address;

    @FXML
    private LabelDisplay phone;

    @FXML
    private LabelDisplay email;

    @FXML
    private LabelDisplay type;

    @FXML
    private LabelDisplay status;
    @FXML
    private LabelDisplay customer;
    @FXML
    private FlowPane topButtonsHolder;

    @FXML
    private TableView<ActionableDtoRowHolder<RegistrationFormStateChangeLogDto>> stateChangeLog;
    @FXML
    private TableColumn<ActionableDtoRowHolder<RegistrationFormStateChangeLogDto>, LocalDateTime> changeTime;
    @FXML
    private TableColumn<ActionableDtoRowHolder<RegistrationFormStateChangeLogDto>, String>changeStatusFrom;
    @FXML
    private TableColumn<ActionableDtoRowHolder<RegistrationFormStateChangeLogDto>, String>changeStatusTo;
    @FXML
    private TableColumn<ActionableDtoRowHolder<RegistrationFormStateChangeLogDto>, String>changeCallerName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<RegistrationFormStateChangeLogDto>, String>changeCallerType;

    @FXML
    private VBox extraFieldsWrapper;

    /**
     * These four buttons are built once by createActionButtons. The update*Button methods then
     * only add or remove these same instances in topButtonsHolder, which is why the contains and
     * remove checks can find them.
     */
    private JFXButton editBtn;
    private JFXButton denyBtn;
    private JFXButton reopenBtn;
    private JFXButton createCustomer;

    /**
     * The form currently on screen. It starts as an empty dto and is replaced by server responses
     * in refreshRegistrationFormData and in the confirm handler. Its guid is the key that every
     * reload and action sends.
     */
    private RegistrationFormDto registrationFormDto;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Order matters here: the buttons must exist before updateFields runs, because
        // updateFields ends in updateButtons, which places these button instances into the holder.
        this.registrationFormDto = new RegistrationFormDto();
        createActionButtons();
        updateFields();
        setupStateChangeLogTable();
        setFocus(closeBtn);
    }

    private void setupStateChangeLogTable() {
        // The created-at time is converted to LocalDateTime, which drops the zone, and is then
        // rendered by the LocalDateTimeColumnCallback cell factory.
        LocalDateTimeColumnCallback<ActionableDtoRowHolder<RegistrationFormStateChangeLogDto>> dateColumnCallback = new LocalDateTimeColumnCallback<>();
        changeTime.setCellFactory(dateColumnCallback);
        changeTime.setCellValueFactory(cellData -> {
            ZonedDateTime zdt = cellData.getValue().getEntity().getCreatedAt();
            return new ReadOnlyObjectWrapper<>(zdt.toLocalDateTime());
        });

        // Returning null instead of a property leaves the cell blank when a log entry has no
        // from-state. The to-state column below follows the same rule.
        changeStatusFrom.setCellValueFactory(cell -> {
            var state = cell.getValue().getEntity().getFromState();
            if(state == null){
                return null;
            }
            return new SimpleStringProperty(Lbl.forKey(state.getTranslationKey()));
        });

        changeStatusTo.setCellValueFactory(cell -> {
            var state = cell.getValue().getEntity().getToState();
            if(state == null){
                return null;
            }
            return new SimpleStringProperty(Lbl.forKey(state.getTranslationKey()));
        });

        changeCallerName.setCellValueFactory(cell ->
                new SimpleStringProperty(cell.getValue().getEntity().getCallerName())
        );

        changeCallerType.setCellValueFactory(cell ->
                new SimpleStringProperty(mapCallerType(cell.getValue().getEntity().getCallerType()))
        );

    }

    /**
     * Turns a caller type into its translated label. A null caller type, or any constant other
     * than API, USER or UNKNOWN, yields null, so the cell stays blank.
     */
    private String mapCallerType(CallerType callerType) {
        if(callerType == null){
            return null;
        }

        return switch (callerType) {
            case API -> Lbl.forKey("apiUC");
            case USER -> Lbl.forKey("userUC");
            case UNKNOWN -> Lbl.forKey("unknownUC");
            default -> null;
        };

    }

    /**
     * Creates the buttons without showing them. Whether each one appears is decided later in
     * updateButtons from the form state and the group settings.
     */
    private void createActionButtons() {
        createCustomer = createCustomerButton();
        editBtn = createEditBtn();
        denyBtn = createDenyBtn();
        reopenBtn = creteReopenBtn();
    }

    /**
     * Opens a single-select customer picker, pre-filled with the form's person name and set to
     * stay open after a selection. Picking one customer leads to a confirmation prompt. The picker
     * is closed only when a confirmation succeeds or a new customer is added or edited from it.
     */
    private JFXButton createCustomerButton() {
        JFXButton createCustomer = new JFXButton(Lbl.forKey("signInUC"));

        createCustomer.setOnAction(event -> {
            SelectCustomerPresenter presenter = new SelectCustomerPresenter();
            presenter.removeDefaultAddButtons();
            presenter.setSearchString(StringUtils.getPersonName(registrationFormDto));
            presenter.setCloseAfterSelect(false);
            presenter.disableMultiselect();
            presenter.addNodeToCustomerAction(createAddNewCustomerButton(presenter));

            presenter.setCustomersSelectedListener(selected -> {
                // The listener expects exactly one customer. A null list, an empty list or a
                // multi-item list is logged and ignored, and the picker stays open.
                if(selected == null || selected.size() != 1){
                    log.warn("UNEXPECTED SELECTION VALUE: expected 1 customer to be selected, but got more or zero");
                    return;
                }
                CustomerSimpleDto customer = selected.get(0);
                openConfirmConfirmRegistrationForm(customer, presenter);
            });

            presenter.attachToView(parentContainer);
        });

        return createCustomer;
    }

    private JFXButton createEditBtn() {
        JFXButton editBtn = new JFXButton(Lbl.forKey("editUC"));
        editBtn.setOnAction(this::editRegistrationForm);
        return editBtn;
    }

    private JFXButton createDenyBtn() {
        JFXButton editBtn = new JFXButton(Lbl.forKey("denyUC"));
        editBtn.setOnAction(this::denyRegistrationForm);
        return editBtn;
    }

    private JFXButton creteReopenBtn() {
        JFXButton editBtn = new JFXButton(Lbl.forKey("reopenUC"));
        editBtn.setOnAction(this::reopenRegistrationForm);
        return editBtn;
    }

    /**
     * Extra action placed inside the picker, so a customer can be created when the search finds no
     * match.
     */
    private JFXButton createAddNewCustomerButton(SelectCustomerPresenter selectCustomerPresenter) {
        JFXButton addNewCustomer = new JFXButton(Lbl.forKey("addNewCustomerUC"));
        addNewCustomer.setOnAction(event -> openEditCustomerView(selectCustomerPresenter));
        return addNewCustomer;
    }

    /**
     * Creates a customer from within the picker and passes in this form's guid through
     * setCustomerFromRegistrationFormId. Both listener callbacks close the picker and reload this
     * form, so the view shows the server's current state.
     */
    private void openEditCustomerView(SelectCustomerPresenter selectCustomerPresenter) {
        EditCustomerPresenter presenter = new EditCustomerPresenter();

        presenter.setActionListener(new ActionListener<CustomerSimpleDto>() {
            @Override
            public void edited() {
                log.warn("UNEXPECTED EVENT: edit event, expected only added event. When adding customer from registration form");
                selectCustomerPresenter.closeView();
                refreshData();
            }

            @Override
            public void added(CustomerSimpleDto customer) {
                selectCustomerPresenter.closeView();
                refreshData();
            }
        });

        presenter.setCustomerFromRegistrationFormId(registrationFormDto.getGuid());

        presenter.attachToView(parentContainer);
    }

    /**
     * On OK, the form guid and the chosen customer's guid are sent together. The handler stores
     * the returned form, closes the picker, then calls refreshData. That reloads both the form and
     * the state log for the same guid, so the log also picks up the change.
     */
    private void openConfirmConfirmRegistrationForm(CustomerSimpleDto customer, SelectCustomerPresenter selectCustomerPresenter) {
        ConfirmationPromptPresenter confirmation = new ConfirmationPromptPresenter();

        confirmation.setYesButtonText(Lbl.forKey("confirmUC"));
        confirmation.setNoButtonText(Lbl.forKey("cancelUC"));

        confirmation.setContent(Lbl.forKey("confirmRegistrationFormForCustomerUC"));
        confirmation.addContent(createConfirmationModalCustomerContent(customer));
        confirmation.setOkClicked(event -> {
            ConfirmRegistrationForm confirmRegistrationForm = new ConfirmRegistrationForm(registrationFormDto.getGuid(), customer.getGuid());
            confirmRegistrationForm.asyncWithHandler(workerEvent -> {
                registrationFormDto = confirmRegistrationForm.getValue().getRegistrationForm();
                selectCustomerPresenter.closeView();
                refreshData();
            });
        });

        confirmation.attachToView(parentContainer);
    }

    /**
     * Builds a read-only summary of the chosen customer (name, email and phone) stacked vertically
     * and centred horizontally. The user can check it inside the prompt before confirming.
     */
    private Node createConfirmationModalCustomerContent(CustomerSimpleDto customer) {
        HBox contentWrapper = new HBox();
        contentWrapper.setAlignment(Pos.TOP_CENTER);

        VBox content = new VBox();
        contentWrapper.getChildren().add(content);

        ObservableList<Node> children = content.getChildren();

        LabelDisplay name = new LabelDisplay();
        name.setLabel(Lbl.forKey("fullNameUC"));
        name.setText(StringUtils.getPersonName(customer));
        children.add(name);

        LabelDisplay email = new LabelDisplay();
        email.setLabel(Lbl.forKey("emailUC"));
        email.setText(customer.getMail());
        children.add(email);

        LabelDisplay phone = new LabelDisplay();
        phone.setLabel(Lbl.forKey("phoneUC"));
        phone.setText(customer.getTelefon());
        children.add(phone);

        return contentWrapper;
    }

    /**
     * Reloads using the guid of the form already shown, so it only makes sense after a form has
     * been loaded.
     */
    private void refreshData() {
        refreshRegistrationFormData(registrationFormDto.getGuid());
    }

    /**
     * Takes the id as a parameter instead of reading registrationFormDto, so it works for the
     * first load too. The two requests run independently with no order between their handlers, so
     * the fields and the table may update at different moments.
     */
    private void refreshRegistrationFormData(UUID id) {
        GetRegistrationForm getRegistrationForm = new GetRegistrationForm(id);

        getRegistrationForm.asyncWithHandler(event -> {
            registrationFormDto = getRegistrationForm.getValue().getRegistrationForm();
            updateFields();
        });

        GetRegistrationFormStateChangeLog getLog = new GetRegistrationFormStateChangeLog(id);

        getLog.asyncWithHandler(event -> {
            ObservableList<ActionableDtoRowHolder<RegistrationFormStateChangeLogDto>> items = stateChangeLog.getItems();
            // Clearing before refilling stops rows from piling up, since this runs on every
            // reload.
            items.clear();
            var logs = getLog.getValue().getStateChangeLog();
            for(RegistrationFormStateChangeLogDto log: logs){
                ActionableDtoRowHolder.addRow(items, log);
            }
        });

    }

    /**
     * Redraws every display from registrationFormDto. Missing type, state or customer sets the
     * label text to null rather than leaving the previous form's value.
     */
    private void updateFields() {
        name.setText(StringUtils.getPersonName(registrationFormDto));
        address.setAddress(registrationFormDto);
        phone.setText(registrationFormDto.getPhone());
        email.setText(registrationFormDto.getEmail());

        if(registrationFormDto.getFormType() != null){
            type.setText(registrationFormDto.getFormType().getName());
        }else{
            type.setText(null);
        }

        if(registrationFormDto.getState() != null){
            status.setText(Lbl.forKey(registrationFormDto.getState().getTranslationKey()));
        }else{
            status.setText(null);
        }

        if(registrationFormDto.getCustomer() != null){
            customer.setText(StringUtils.getPersonName(registrationFormDto.getCustomer()));
        }else{
            customer.setText(null);
        }

        // The click handler is installed only when a customer is linked. It reads the customer's
        // guid at click time, opens that customer's overview as a pop-up over this view, and
        // consumes the event.
        if(registrationFormDto.getCustomer() != null) {
            customer.overrideOnMouseClicked(event -> {
                CustomerOverviewSelector selector = new CustomerOverviewSelector(registrationFormDto.getCustomer().getGuid(), parentContainer);
                selector.setPopUp();
                selector.openView();
                event.consume();
            });
        }

        // Custom fields are cleared on every redraw so a reload does not stack duplicates. They
        // are rebuilt only when a form type is present, because the field definitions come from
        // the type.
        extraFieldsWrapper.getChildren().clear();
        if(registrationFormDto.getFormType() != null){
            CustomFieldUtil.createViewableCustomFields(RegistrationFormUtil.createObjectCustomFieldDtos(registrationFormDto.getFormType(), registrationFormDto), extraFieldsWrapper, Pos.TOP_LEFT);
        }

        // Button visibility follows the state of the form just drawn.
        updateButtons();

    }

    /**
     * A null state falls back to RegistrationFormState.getDefaultState(), so every button still
     * gets a decision. Each button is shown only when the state allows that action and the
     * matching group setting is true. For example, deny needs both state.isDeniable() and
     * getAvtEditRegistrationForms().
     */
    private void updateButtons() {
        GroupSettingsHelper groupSettingsHelper = new GroupSettingsHelper();

        RegistrationFormState state = registrationFormDto.getState();
        if(state == null){
            state = RegistrationFormState.getDefaultState();
        }

        updateEditButton(groupSettingsHelper, state);
        updateCreateCustomerButton(groupSettingsHelper, state);
        updateDenyButton(groupSettingsHelper, state);
        updateReopenButton(groupSettingsHelper, state);
    }

    private void updateEditButton(GroupSettingsHelper groupSettingsHelper, RegistrationFormState state) {
        if(groupSettingsHelper.getAvtEditRegistrationForms() && state.isEditable()){
            addToTopButtons(editBtn);
        }else{
            removeTopButton(editBtn);
        }
    }

    private void updateCreateCustomerButton(GroupSettingsHelper groupSettingsHelper, RegistrationFormState state) {
        // Confirming a form against a customer depends on the customer-edit setting, not the
        // registration-form setting that the other three buttons check.
        if(state.isConfirmable() && groupSettingsHelper.getAvtEditCustomer()){
            addToTopButtons(createCustomer);
        }else{
            removeTopButton(createCustomer);
        }
    }

    private void updateDenyButton(GroupSettingsHelper groupSettingsHelper, RegistrationFormState state) {
        if(state.isDeniable() && groupSettingsHelper.getAvtEditRegistrationForms()){
            addToTopButtons(denyBtn);
        }else{
            removeTopButton(denyBtn);
        }
    }

    private void updateReopenButton(GroupSettingsHelper groupSettingsHelper, RegistrationFormState state) {
        if(state.isReopeanable() && groupSettingsHelper.getAvtEditRegistrationForms()){
            addToTopButtons(reopenBtn);
        }else{
            removeTopButton(reopenBtn);
        }
    }

    /**
     * The contains check keeps a button from being added twice, since updateButtons runs on every
     * reload.
     */
    private void addToTopButtons(JFXButton button) {
        if(topButtonsHolder.getChildren().contains(button)){
            return;
        }
        topButtonsHolder.getChildren().add(button);
    }

    /**
     * Removing a button that is not shown leaves the list unchanged, so this is safe to call on
     * every reload.
     */
    private void removeTopButton(JFXButton button) {
        topButtonsHolder.getChildren().remove(button);
    }

    /**
     * Public entry point that loads and shows a form by its guid. Later reloads after edits and
     * state changes go through the same method.
     */
    public void setRegistrationForm(UUID registrationFormGuid) {
        refreshRegistrationFormData(registrationFormGuid);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("registrationFormUC");
    }

    /**
     * Only the edited callback triggers a reload. The added callback is left empty because this
     * editor is opened for an existing form's guid.
     */
    public void editRegistrationForm(ActionEvent actionEvent) {
        EditRegistrationFormPresenter presenter = new EditRegistrationFormPresenter();
        presenter.setActionListener(new ActionListener<RegistrationFormDto>() {
            @Override
            public void edited() {
                setRegistrationForm(registrationFormDto.getGuid());
            }

            @Override
            public void added(RegistrationFormDto element) {
            }
        });
        presenter.setRegistrationForm(registrationFormDto.getGuid());
        presenter.attachToView(parentContainer);
    }

    /**
     * Reopening sends the OPENED state straight away, while deny asks for confirmation first.
     */
    public void reopenRegistrationForm(ActionEvent actionEvent) {
        changeRegistrationFormState(RegistrationFormState.OPENED);
    }

    public void denyRegistrationForm(ActionEvent actionEvent) {
        ConfirmationPromptPresenter disablePresenter = new ConfirmationPromptPresenter();
        disablePresenter.setOkClicked(e -> {
            changeRegistrationFormState(RegistrationFormState.DENIED);
        });
        disablePresenter.setTitle(Lbl.forKey("denyRegistrationForm"));
        disablePresenter.setContent(Lbl.forKey("denyRegistrationFormConfirmation"));
        disablePresenter.attachToView(parentContainer);
    }

    /**
     * Sends the new state for the current guid. On completion the whole view is reloaded instead
     * of patching fields locally, so the labels, buttons and log all reflect the state the server
     * ended with.
     */
    private void changeRegistrationFormState(RegistrationFormState state) {
        new UpdateRegistrationFormState(state, registrationFormDto.getGuid()).asyncWithHandler(event -> {
            setRegistrationForm(registrationFormDto.getGuid());
        });
    }
}
