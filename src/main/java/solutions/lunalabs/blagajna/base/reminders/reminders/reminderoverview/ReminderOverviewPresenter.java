/*
 * Fills a read-only popup with one reminder's details and a table of the users it was sent to,
 * showing whether and when each confirmed it. setReminder(guid) loads the reminder and its user
 * entries asynchronously through GetReminder, and its completion handler stores both and calls
 * updateFields. updateFields writes the labels and appends one table row per user. Because the
 * cell factories are wired in initializePresenter, rows added later render through them. limitView
 * drops the user table for callers that only need the details, and editClicked does nothing, so
 * the view has no edit action.
 */
package solutions.lunalabs.blagajna.base.reminders.reminders.reminderoverview;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetReminder;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.reminder.ReminderSimpleDto;
import solutions.lunalabs.hermes.model.reminder.UserReminderSimpleDto;

@SuppressWarnings("ALL")
public class ReminderOverviewPresenter extends CloseablePresenter{

    
    
    //  _______          ______ _      _____  ______  _____ 
    // |__   __|   /\   |  ____| |    |  __ \|  ____|/ ____|
    //    | |     /  \  | |__  | |    | |  | | |__  | (___  
    //    | |    / /\ \ |  __| | |    | |  | |  __|  \___ \ 
    //    | |   / ____ \| |    | |____| |__| | |____ ____) |
    //    |_|  /_/    \_\_|    |______|_____/|______|_____/ 
    //
                                                         
    @FXML
    private PopupContainer container;
    @FXML
    private LabelDisplay name;
    @FXML
    private LabelDisplay content;
    @FXML
    private LabelDisplay createdBy;
    @FXML
    private LabelDisplay activationDate;
    @FXML
    private LabelDisplay activationTime;
    @FXML
    private LabelDisplay active;
    @FXML
    private ScrollPane tableScrollPane;
    //#table users
    @FXML
    private TableView<ActionableDtoRowHolder<UserReminderSimpleDto>> tableUsers;
    @FXML
    private TableColumn<ActionableDtoRowHolder<UserReminderSimpleDto>, String> colFullName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<UserReminderSimpleDto>, String> colUsername;
    @FXML
    private TableColumn<ActionableDtoRowHolder<UserReminderSimpleDto>, Date> colTime;
    @FXML
    private TableColumn<ActionableDtoRowHolder<UserReminderSimpleDto>, JFXCheckBox> colConfirmed;
    @FXML
    private JFXButton close;


    //    _____ _______       _______ ______  _____ 
    //   / ____|__   __|/\   |__   __|  ____|/ ____|
    //  | (___    | |  /  \     | |  | |__  | (___  
    //   \___ \   | | / /\ \    | |  |  __|  \___ \ 
    //   ____) |  | |/ ____ \   | |  | |____ ____) |
    //  |_____/   |_/_/    \_\  |_|  |______|_____/ 
    //
                                                
    private ReminderSimpleDto reminder;
    /**
     * Holds the user entries from the last load and stays null until setReminder's fetch
     * completes.
     */
    private List<UserReminderSimpleDto> userReminders;


    //    _____ _   _ _____ _______
    //   |_   _| \ | |_   _|__   __|
    //     | | |  \| | | |    | |   
    //     | | | . ` | | |    | |   
    //    _| |_| |\  |_| |_   | |   
    //   |_____|_| \_|_____|  |_|   
    //
                                                

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Applies the shared wrapping helper to the content value label before any text is set.
        FormattingUtil.wrapLabeled(content.getData(), true, 2000);

        //fill the table with data (users)
        colFullName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getUserFullName()));
        // Both text columns read straight from the row holder's entity, the UserReminderSimpleDto
        // of that row.
        colUsername.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getUsername()));

        //fill confirmed time column
        DateColumnCallback<ActionableDtoRowHolder<UserReminderSimpleDto>> dateTimeColumnCallback = new DateColumnCallback<>("dd.MM.yy HH:mm");
        // The cell factory formats Date values with the "dd.MM.yy HH:mm" pattern, and the value
        // factory below supplies those dates.
        colTime.setCellFactory(dateTimeColumnCallback);
        colTime.setCellValueFactory(cellData -> {
            // The confirmed time is a Long of epoch milliseconds, as new Date(long) takes it. A
            // null value returns null, which leaves the cell empty for users who have not
            // confirmed.
            Long time =  cellData.getValue().getEntity().getConfirmedTime();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        });

        //fill confirmed column
        colConfirmed.setCellValueFactory(new PropertyValueFactory<>("checkBox"));


        active.setInputWidth(200.0);

        // Focus goes to the close button because the popup has nothing to edit.
        setFocus(close);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("reminderUC");
    }


    //  __  __ ______ _______ _    _  ____  _____   _____
    // |  \/  |  ____|__   __| |  | |/ __ \|  __ \ / ____|
    // | \  / | |__     | |  | |__| | |  | | |  | | (___  
    // | |\/| |  __|    | |  |  __  | |  | | |  | |\___ \ 
    // | |  | | |____   | |  | |  | | |__| | |__| |____) |
    // |_|  |_|______|  |_|  |_|  |_|\____/|_____/|_____/    
    //
                                                       


    private void updateFields() {
        // This is null only when setReminder was called with a null guid before any load, and then
        // nothing is written.
        if (reminder != null) {
            name.setText(reminder.getName());

            content.setText(reminder.getContent());

            // Without creator text, the createdBy field keeps its previous text.
            if (reminder.getCreatorText() != null) {
                createdBy.setText(reminder.getCreatorText());
            }

            // The time and date labels are both derived from the same start time value, split by
            // DateTimeUtil.
            activationTime.setText(DateTimeUtil.formatTime(reminder.getStartTime()));
            activationDate.setText(DateTimeUtil.formatDate(reminder.getStartTime()));

            //table updating users
            updateUsers();

            // The active value itself is used as the localization key, so the shown text comes
            // from Lbl.
            active.setText(Lbl.forKey(reminder.getActive()) );
        }
    }

    private void updateUsers() {
        if (userReminders != null) {
            // Rows are appended to the table's items without clearing them first, so each
            // updateFields call with a non-null reminder adds the whole user list again.
            for(UserReminderSimpleDto userReminder : userReminders) {
                JFXCheckBox cb = new JFXCheckBox();
                // The checkbox mirrors the handled flag and is disabled, so the table only
                // displays confirmation and cannot change it.
                cb.setSelected(userReminder.getHandled());
                cb.setDisable(true);

                // createCheckBoxRow stores the checkbox in the holder, where the confirmed
                // column's "checkBox" property factory reads it.
                tableUsers.getItems().add(ActionableDtoRowHolder.createCheckBoxRow(userReminder, cb));
            }
        }
    }


    //   _______       _   _               
    //  |__   __|     | | | |              
    //     | | ___  __| | | | _____      __
    //     | |/ _ \/ _` | | |/ _ \ \ /\ / /
    //     | |  __/ (_| | | | (_) \ V  V / 
    //     |_|\___|\__,_| |_|\___/ \_/\_/                                                     
    //

                            
    /**
     * Loads the reminder with the given guid
     * @param guid guid as parameter
     */
    public void setReminder(String guid){
        if (guid != null) {
            GetReminder get = new GetReminder(guid);
            // The handler runs after the fetch finishes and replaces both fields from the same
            // response before updateFields, so the labels and rows always match one reminder.
            get.asyncWithHandler(event -> {
                reminder = get.getValue().getReminderSimpleDto();
                userReminders = get.getValue().getUserReminderSimpleDtos();

                updateFields();
            });
        }else {
            // Without a guid nothing is fetched, and updateFields writes whatever reminder is
            // already held, which is none before a first load.
            updateFields();
        }
    }

    public void limitView() {
        // Removes the table's scroll pane from the popup's editing fields, while updateUsers still
        // fills the table that is no longer shown.
        container.getEditingFields().remove(tableScrollPane);
    }

    /**
     * Left empty because this overview offers no edit action.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
    }
    

    //    _____  ________________     __ 
    //   / ____|/ ____|  ____\ \   / / 
    //  | |  __| |    | |__   \ \_/ /  
    //  | | |_ | |    |  __|   \   /   
    //  | |__| | |____| |____   | |    
    //   \_____|\_____|______|  |_|    
    //
                               

    @Override
    public Pane getContainer() {
        return container;
    }
}
