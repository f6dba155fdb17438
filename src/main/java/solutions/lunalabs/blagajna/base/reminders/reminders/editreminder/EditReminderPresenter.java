/*
 * Provides a form that creates a new reminder or edits an existing one. setReminder either loads
 * the reminder and its recipients asynchronously through GetReminder, or goes straight to add
 * mode; in both cases updateFields fills the inputs and sets newEntry. On the edit button, the
 * fields are validated and copied into a ReminderDto, and the table's users become UserReminderDto
 * entries. That DTO is sent with UpdateReminder, and its callback refreshes ReminderHandler and
 * tells the action listener whether a reminder was added or edited. Recipients are chosen through
 * a multiselect user selector attached over the container.
 */
package solutions.lunalabs.blagajna.base.reminders.reminders.editreminder;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.uporabnik.selectactiveuser.SelectActiveUserPresenter;
import solutions.lunalabs.blagajna.base.reminders.ReminderHandler;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetReminder;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateReminder;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntityHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.reminder.ReminderDto;
import solutions.lunalabs.hermes.model.reminder.ReminderSimpleDto;
import solutions.lunalabs.hermes.model.reminder.UserReminderDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditReminderPresenter extends CloseablePresenter {
    @FXML
    private StackPane container;
    @FXML
    private HorizontalTextInput name;
    @FXML
    private HorizontalTextAreaDtoInput content;
    @FXML
    private HorizontalDateInput activationDate;
    @FXML
    private HorizontalTimeInput activationTime;
    @FXML
    private HorizontalCheckboxDtoInput active;
    @FXML
    public HorizontalCheckboxDtoInput privateCheckbox;
    @FXML
    private JFXButton edit;
    @FXML
    private SelectedDtoEntitiesTable<UserSimpleDto> tableUsers;

    /**
     * Reminder loaded by setReminder, or null in add mode; attachValues maps it into the outgoing
     * ReminderDto before the form values are written over it.
     */
    private ReminderSimpleDto reminder;
    /**
     * Rebuilt on every attachValues call, so a failed save attempt leaves no state behind for the
     * next one.
     */
    private ReminderDto reminderUpdate;
    /**
     * Recipients returned with the loaded reminder; updateUsers puts them into tableUsers.
     */
    private List<UserSimpleDto> users;
    /**
     * Chooses between the listener's added and edited calls; it stays true unless updateFields
     * shows a loaded reminder.
     */
    private boolean newEntry;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Starts in add mode until a loaded reminder switches it off.
        newEntry = true;
        content.getTextArea().setMaxHeight(100);

        tableUsers.setAddLbl(Lbl.forKey("addRecipientsUC"));
        tableUsers.setOnAddButtonClick(event -> editUsers(event));
        TableColumn<SelectedDtoEntityHolder<UserSimpleDto>, String> colFullName = new TableColumn<>(Lbl.forKey("fullName"));
        colFullName.setCellValueFactory(data -> new SimpleStringProperty(StringUtils.getPersonName(data.getValue().getEntity())));
        tableUsers.addColumn(colFullName);

        TableColumn<SelectedDtoEntityHolder<UserSimpleDto>, String> colUsername = new TableColumn<>(Lbl.forKey("username"));
        colUsername.setCellValueFactory(data -> new SimpleStringProperty(data.getValue().getEntity().getUsername()));
        tableUsers.addColumn(colUsername);

        active.setInputWidth(200.0);
        privateCheckbox.setInputWidth(200.0);

        setFocus(name.getTextField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editReminderUC");
    }

    private void updateFields() {
        if (reminder != null) {
            newEntry = false;
            name.setText(reminder.getName());
            content.setText(reminder.getContent());
            // The same start timestamp feeds both the date input and the time input.
            activationDate.setValue(reminder.getStartTime());
            activationTime.setValue(reminder.getStartTime());

            updateUsers();

            active.setSelected(BooleanUtils.isTrue(reminder.getActive()));
            privateCheckbox.setSelected(BooleanUtils.isTrue(reminder.getPrivateReminder()));
            edit.setText(Lbl.forKey("saveUC"));
        } else {
            newEntry = true;
            // Add-mode defaults are today's date, the current local time, active and not private.
            activationDate.setValue(System.currentTimeMillis());
            activationTime.setValue(LocalTime.now());
            active.setSelected(true);
            privateCheckbox.setSelected(false);
            edit.setText(Lbl.forKey("addUC"));
        }
    }

    /**
     * Does nothing when no users were loaded; otherwise it adds each one to the table in list
     * order.
     */
    private void updateUsers() {
        if (users != null) {
            for (UserSimpleDto user : users) {
                tableUsers.addEntity(user);
            }
        }
    }

    /**
     * A null guid means add mode and fills the defaults at once; otherwise the fields are filled
     * only once the asynchronous GetReminder call completes.
     */
    public void setReminder(String guid) {
        if (guid != null) {
            GetReminder get = new GetReminder(guid);
            get.asyncWithHandler(event -> {
                reminder = get.getValue().getReminderSimpleDto();
                users = get.getValue().getUsers();
                updateFields();
            });
        } else {
            //ADD CASE
            updateFields();
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    private void attachValues() {
        if (reminder != null) {
            reminderUpdate = Dozer.mapIt(reminder, ReminderDto.class);
        } else {
            reminderUpdate = new ReminderDto();
        }

        reminderUpdate.setName(name.getText());
        reminderUpdate.setContent(content.getText());

        // The start is built from the date's millis plus whole hours and minutes, so seconds are
        // dropped; for example, 14:30 adds 14 × 3,600,000 = 50,400,000 and 30 × 60,000 =
        // 1,800,000, which is 52,200,000 ms.
        long start = DateTimeUtil.localDateToMillis(activationDate.getValue());
        start += (3600000L * activationTime.getValue().getHour());
        start += (60000L * activationTime.getValue().getMinute());

        reminderUpdate.setStartTime(start);
        // Recipients are read from the table at save time, so users added through the selector are
        // included.
        reminderUpdate.setUserReminders(createUserReminders(tableUsers.getEntities()));
        reminderUpdate.setActive(active.getSelected());
        reminderUpdate.setPrivateReminder(privateCheckbox.getSelected());
    }

    /**
     * Makes one unhandled entry per user, keyed by the user's guid; an empty table gives an empty
     * list.
     */
    private List<UserReminderDto> createUserReminders(List<UserSimpleDto> users) {
        List<UserReminderDto> userReminders = new ArrayList<>();
        for (UserSimpleDto user : users) {
            UserReminderDto newUserReminder = new UserReminderDto();
            newUserReminder.setUserId(user.getGuid());
            newUserReminder.setHandled(false);
            userReminders.add(newUserReminder);
        }
        return userReminders;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (validateFields(this)) {
            attachValues();

            // This check runs after attachValues, so an empty recipient list stops the save with a
            // snackbar before anything is sent.
            if (reminderUpdate.getUserReminders().size() < 1) {
                Components.showSnackbar(Lbl.forKey("infoSelectAUser"));
                return;
            }

            UpdateReminder update = new UpdateReminder(reminderUpdate);
            update.asyncWithHandler(event -> {
                // If the saved reminder has a guid, the handler's thread for it is stopped before
                // all reminders are reloaded.
                if (update.getValue().getReminderSimpleDto().getGuid() != null)
                    ReminderHandler.getInstance().stopThreadForReminder(update.getValue().getReminderSimpleDto().getGuid());
                ReminderHandler.getInstance().refreshReminders();
                if (this.newEntry)
                    this.getActionListener().added(update.getValue().getReminderSimpleDto());
                else
                    this.getActionListener().edited();
            });
            // The view closes as soon as the request starts, without waiting for the response; the
            // listener is still called later from the callback.
            closeView(actionEvent);
        }
    }

    /**
     * Opens the user selector with the current recipients preselected; the users it returns are
     * added to the table, and a null result is ignored.
     */
    public void editUsers(ActionEvent actionEvent) {
        SelectActiveUserPresenter selectUserPresenter = new SelectActiveUserPresenter();
        selectUserPresenter.enableMultiselect();
        selectUserPresenter.setSelectedItems(tableUsers.getEntities());
        selectUserPresenter.setItemSelectedListener(new DtoItemSelectedListener<UserSimpleDto>() {
            @Override
            public void selectedItems(List<UserSimpleDto> users) {
                if (users != null)
                    tableUsers.addEntities(users);
            }
        });
        selectUserPresenter.attachToView(container);
    }
}
