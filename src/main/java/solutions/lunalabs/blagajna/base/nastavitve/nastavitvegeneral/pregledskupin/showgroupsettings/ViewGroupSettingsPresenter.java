/*
 * Edits one group's settings: its name, the values shown in GroupSettingsDisplay, and which users
 * belong to it, split between an available table and a selected table. setGroupSettings stores the
 * guid and loads the group through GetGroupSettings. The response handler fills
 * userHoldersSelected with members and userHoldersAvailable with non-members, then copies both
 * lists into the tables. Moving users changes only these lists. Nothing is sent until editClicked
 * validates the fields, writes the name, the display values and the selected users into
 * groupSettings, and runs UpdateGroupSettings. After a save or a delete, the view refreshes the
 * current user and closes when that finishes, and it calls the event listener as soon as the
 * server call returns. The response handler uses the lists created in initializePresenter, so that
 * method must have run first.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.pregledskupin.showgroupsettings;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.pregledskupin.showgroupsettings.groupsettingsdisplay.GroupSettingsDisplay;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.uporabnik.UserHolder;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeleteGroupSetting;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetGroupSettings;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RefreshCurrentUser;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateGroupSettings;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.base.LightweightGroupSettingsDto;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;

public class ViewGroupSettingsPresenter extends CloseablePresenter {

    @FXML private StackPane container;

    @FXML private Label avaLbl;
    @FXML private TableView<UserHolder> availableUsers;
    @FXML private TableColumn<UserHolder, String> colImeAva;
    @FXML private TableColumn<UserHolder, String> colPriimekAva;
    @FXML private TableColumn<UserHolder, String> colUserNameAva;


    @FXML private Label selLbl;
    @FXML private TableView<UserHolder> selectedUsers;
    @FXML private TableColumn<UserHolder, String> colImeSel;
    @FXML private TableColumn<UserHolder, String> colPriimekSel;
    @FXML private TableColumn<UserHolder, String> colUserNameSel;

    @FXML private JFXButton edit;
    @FXML private JFXButton delete;

    @FXML private HorizontalTextInput name;
    @FXML private GroupSettingsDisplay display;

    /**
     * Stays null until setGroupSettings runs; refresh loads this guid and the delete button
     * deletes it.
     */
    private UUID guid = null;
    /**
     * Holds the group as loaded, and is the same object that attachValues changes and
     * UpdateGroupSettings sends.
     */
    private LightweightGroupSettingsDto groupSettings;

    /**
     * These two lists decide who is a member; the tables only mirror them through refreshTables.
     */
    private List<UserHolder> userHoldersSelected;
    private List<UserHolder> userHoldersAvailable;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        avaLbl.setPadding(new Insets(5, 5, 5, 5));
        selLbl.setPadding(new Insets(5, 5, 5, 5));


        userHoldersSelected = new ArrayList<>();
        userHoldersAvailable = new ArrayList<>();

        colImeAva.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getUserSimpleDto().getFirstName()));
        colPriimekAva.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getUserSimpleDto().getLastName()));
        colUserNameAva.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getUserSimpleDto().getUsername()));


        colImeSel.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getUserSimpleDto().getFirstName()));
        colPriimekSel.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getUserSimpleDto().getLastName()));
        colUserNameSel.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getUserSimpleDto().getUsername()));

        // A double click with any mouse button moves the selected rows; unlike the overview table,
        // the button is not checked.
        availableUsers.setOnMouseClicked(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                if(event.getClickCount() == 2){
                    // Passes null because the move methods never read their event.
                    addSelectedUsers(null);
                }
            }
        });

        selectedUsers.setOnMouseClicked(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                if(event.getClickCount() == 2){
                    removeSelectedUsers(null);
                }
            }
        });

        // The delete handler is wired once here. It reads guid only when the prompt is confirmed,
        // so a guid set later is still used.
        setupDeleteButton();
        setFocus(name);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("groupSettingsUC");
    }

    void setupDeleteButton() {
        delete.setOnAction(event -> {
            ConfirmationPromptPresenter confirmationPromptPresenter = new ConfirmationPromptPresenter();
            confirmationPromptPresenter.setTitle(Lbl.forKey("deleteGroupSettings"));
            confirmationPromptPresenter.setContent(Lbl.forKey("deleteGroupSettingsConfirm"));
            confirmationPromptPresenter.setYesButtonText(Lbl.forKey("yes"));
            confirmationPromptPresenter.setOkClicked(event1 -> {
                // The listener is called as soon as the delete completes, without waiting for
                // RefreshCurrentUser. closeView runs only after that refresh finishes.
                new DeleteGroupSetting(guid)
                        .asyncWithHandler(event2 -> {
                            new RefreshCurrentUser().asyncWithHandler(event3 -> {
                                closeView();
                            });
                            getEventListener().handle();
                        });
            });
            confirmationPromptPresenter.attachToView(container);
        });
    }

    private void refresh() {
        GetGroupSettings getGroupSettings = new GetGroupSettings(guid);
        getGroupSettings.asyncWithHandler(event -> {

            // The loaded DTO replaces the previous one whole, so any edits not yet saved are
            // dropped.
            groupSettings = getGroupSettings.getValue().getLightweightGroupSettings();

            // Both lists are cleared before they are filled, so loading again does not duplicate
            // users.
            userHoldersSelected.clear();
            userHoldersAvailable.clear();

            // A null user list is skipped and leaves its table empty.
            if (groupSettings.getUsers() != null) {
                for (UserSimpleDto user : groupSettings.getUsers()) {
                    UserHolder uh = new UserHolder();
                    uh.setUserSimpleDto(user);
                    userHoldersSelected.add(uh);
                }
            }
            if (groupSettings.getUsersNotInGroup() != null) {
                for (UserSimpleDto user : groupSettings.getUsersNotInGroup()) {
                    UserHolder uh = new UserHolder();
                    uh.setUserSimpleDto(user);
                    userHoldersAvailable.add(uh);
                }
            }
            updateFields();
            refreshTables();
        });
    }

    private void updateFields() {
        // The button reads save when a group is loaded and add otherwise.
        if (groupSettings != null) {
            name.setText(groupSettings.getName());
            display.updateFields(groupSettings);
            edit.setText(Lbl.forKey("saveUC"));
        } else {
            edit.setText(Lbl.forKey("addUC"));
        }
    }


    /**
     * Assigning the guid starts the load at once; a null guid is passed on to GetGroupSettings
     * unchanged.
     */
    public void setGroupSettings(UUID groupSettingsGuid) {
        guid = groupSettingsGuid;
        refresh();
    }

    private void attachValues() {
        // A new DTO is created when nothing has been loaded, so the save path always has an object
        // to fill.
        if (groupSettings == null) {
            groupSettings = new LightweightGroupSettingsDto();
        }
        groupSettings.setName(name.getText());
        display.attachValues(groupSettings);
        // The user list is replaced by a new one built only from userHoldersSelected. For example,
        // if A and B were loaded as members and B was moved out, the sent users are just [A].
        groupSettings.setUsers(new ArrayList<>());

        if (userHoldersSelected != null) {
            for (UserHolder uh : userHoldersSelected) {
                groupSettings.getUsers().add(uh.getUserSimpleDto());
            }
        }

    }

    @Override
    public Pane getContainer() {
        return this.container;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Nothing is written into groupSettings or sent unless validateFields accepts this
        // presenter.
        if (validateFields(this)) {
            attachValues();
            updateGroup();
        }
    }

    private void updateGroup() {
        new UpdateGroupSettings(groupSettings)
                .asyncWithHandler(event -> {

                    new RefreshCurrentUser().asyncWithHandler(event1 -> {
                        closeView();
                    });
                    // As with delete, the listener runs right after the update returns, before the
                    // view closes.
                    getEventListener().handle();
                });
    }

    public void addSelectedUsers(ActionEvent actionEvent) {
        // The loop changes only the backing lists, not the table items, so the selection being
        // iterated stays stable during the loop. Each moved user is added to the end of the target
        // list; selecting two rows moves both.
        ObservableList<UserHolder> selectedItems = availableUsers.getSelectionModel().getSelectedItems();
        if (selectedItems != null) {
            for (UserHolder toMove : selectedItems) {
                userHoldersAvailable.remove(toMove);
                userHoldersSelected.add(toMove);
            }
        }
        refreshTables();
    }
    public void removeSelectedUsers(ActionEvent actionEvent) {
        ObservableList<UserHolder> selectedItems = selectedUsers.getSelectionModel().getSelectedItems();
        if (selectedItems != null) {
            for (UserHolder toMove : selectedItems) {
                userHoldersSelected.remove(toMove);
                userHoldersAvailable.add(toMove);
            }
        }
        refreshTables();
    }

    /**
     * Both tables are rebuilt from the lists. refresh makes the cells redraw even for rows that
     * were already shown.
     */
    private void refreshTables() {
        availableUsers.getItems().clear();
        availableUsers.getItems().addAll(userHoldersAvailable);
        availableUsers.refresh();

        selectedUsers.getItems().clear();
        selectedUsers.getItems().addAll(userHoldersSelected);
        selectedUsers.refresh();
    }

}
