/*
 * Settings screen that lists users in a table, filtered by a search string and an active yes/no
 * selector, and opens EditUserPresenter to add or edit a user. Each change of search text or
 * filter, and each save in the edit popup, calls refresh. refresh builds a SearchUser request and,
 * in its handler, rebuilds the whole list of UserHolder rows and replaces the table items. Each
 * row carries its own edit button and two disabled checkboxes, which the admin, active and edit
 * columns read from UserHolder by property name. Clicking a row or its button opens the edit view
 * for that row's user, and the add action opens it with no user.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.uporabnik;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.uporabnik.edituser.EditUserPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchUser;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.model.base.UserDto;
import solutions.lunalabs.hermes.transport.user.UserDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

public class NastavitveUporabnikPresenter extends AbstractSettingsPresenter {

    @FXML
    private StackPane searchContainer;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> filterActive;

    @FXML
    private RowClickableTableView<UserHolder> tableUporabnik;
    @FXML
    private TableColumn<UserHolder, String> colIme;
    @FXML
    private TableColumn<UserHolder, String> colPriimek;
    @FXML
    private TableColumn<UserHolder, String> colZaposleni;
    @FXML
    private TableColumn<UserHolder, String> colUsername;
    @FXML
    private TableColumn<UserHolder, JFXCheckBox> colAdmin;
    @FXML
    private TableColumn<UserHolder, JFXCheckBox> colActive;
    @FXML
    private TableColumn<UserHolder, JFXButton> colEdit;

    private SearchPresenter searchPresenter;

    /**
     * Reused across refreshes: each refresh handler clears and refills it before copying it into
     * the table.
     */
    private List<UserHolder> userHolders;

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {

        tableUporabnik.setEditable(true);

        // The search callback ignores the searchOnServer flag and always refreshes with the loader
        // shown.
        searchPresenter = SearchHelper.createSearchField((searchString, searchOnServer) -> refresh(searchString, true), 350d, 400d, 400d, true);
        // The first load runs without the loader; later loads triggered by the user show it.
        refresh(null, false);
        searchPresenter.attachToView(searchContainer, false);

        filterActive.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);

        userHolders = new ArrayList<>();

        colIme.setCellValueFactory(cellData -> new SimpleStringProperty((cellData.getValue()).getUser().getFirstName()));
        colPriimek.setCellValueFactory(cellData -> new SimpleStringProperty((cellData.getValue()).getUser().getLastName()));
        colZaposleni.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue().getUser().getEmployee())));
        colUsername.setCellValueFactory(cellData -> new SimpleStringProperty((cellData.getValue()).getUser().getUsername()));
        // PropertyValueFactory resolves these names to the Lombok getters on UserHolder (getAdmin,
        // getSelected, getBttn). Renaming a UserHolder field leaves these cells empty instead of
        // raising an error.
        colAdmin.setCellValueFactory(new PropertyValueFactory<>("admin"));
        colActive.setCellValueFactory(new PropertyValueFactory<>("selected"));
        colEdit.setCellValueFactory(new PropertyValueFactory<>("bttn"));

        tableUporabnik.setRowClickListener(userHolder -> {
            showEditView(userHolder.getUser());
        });

        setupComboboxActive();

        setFocus(searchPresenter.getIskanjeField());
    }

    private void setupComboboxActive() {
        filterActive.replaceContent(Components.yesNoSimpleStringWithValue(), true);
        // Changing the filter keeps the current search text and shows the loader.
        filterActive.setSelectionListener(event -> {
            refresh(searchPresenter.getSearchString(), true);
        });
    }

    // interface identification
    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("userSettingsUC");
    }

    private void showEditView(UserDto user) {
        EditUserPresenter editUserPresenter = new EditUserPresenter();
        editUserPresenter.setActionListener(new ActionListener<UserDto>() {
            @Override
            public void edited() {
                // After a save, the list is reloaded with an empty search string rather than the
                // text in the search field, but still with the active filter applied.
                refresh(null, true);
            }

            @Override
            public void added(UserDto object) {
                refresh(null, true);
            }
        });
        // A null user, as passed by addUser, opens the popup with no user to edit.
        if(user != null) {
            editUserPresenter.setUser(user);
        } else {
            editUserPresenter.setUser(null);
        }
        editUserPresenter.attachToView(getContainer());
    }

    private void refresh(String searchString, boolean showLoader) {
        if(searchString == null) {
            searchString = "";
        }

        // Three-way filter. With no selection, active stays null and users are not filtered by
        // state. A selection whose value is "yesUC" gives true, and any other selection gives
        // false.
        Boolean active = null;
        if(filterActive.getSelectedObject() != null) {
            active = filterActive.getSelectedObject().getValue().equals("yesUC");
        }

        // The third search criterion is always passed as null here.
        SearchUser getUsers = new SearchUser(searchString, active, null);
        getUsers.setShowLoader(showLoader);
        getUsers.asyncWithHandler(event -> {
            userHolders.clear();
            UserDtoResponse ur = getUsers.getValue();
            for(UserDto user : ur.getUsers()) {
                UserHolder uh = new UserHolder();
                uh.setBttn(Components.buttonEditUser());
                // The lambda reads uh.getUser() at click time, so it sees the user set on the next
                // line.
                uh.getBttn().setOnAction(actionEvent -> showEditView(uh.getUser()));
                uh.setUser(user);

                JFXCheckBox admin = new JFXCheckBox();
                admin.setSelected(BooleanUtils.isTrue(user.getIsAdmin()));
                // Both checkboxes are disabled, so the admin and active columns only display
                // state; changes go through the edit popup.
                admin.setDisable(true);
                uh.setAdmin(admin);

                JFXCheckBox activeCb = new JFXCheckBox();
                activeCb.setSelected(BooleanUtils.isTrue(user.getActive()));
                activeCb.setDisable(true);
                uh.setSelected(activeCb);

                userHolders.add(uh);
            }

            // The items are cleared and refilled rather than the list being swapped, so the table
            // keeps its own list instance.
            tableUporabnik.getItems().clear();
            tableUporabnik.getItems().addAll(userHolders);

            // Focus returns to the search field after every load.
            setFocus(searchPresenter.getIskanjeField());
        });
    }

    public void addUser(ActionEvent actionEvent) {
        showEditView(null);
    }
}
