/*
 * Shows the smart consoles that match a search in a sortable table, and opens an editor to add a
 * console or change an existing one. Each search change and each save in the editor runs refresh,
 * which fetches the matching consoles from the server and rebuilds every table row. A row holds
 * the console record along with three read-only checkboxes (entry, exit, attendance) and an edit
 * button. A row click and the edit button both open the editor for that console's guid; the add
 * action opens it with no guid.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.smartconsole;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.smartconsole.editsmartconsole.EditSmartConsolePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchSmartConsoles;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.administration.settings.smartconsole.SmartConsoleDto;
import solutions.lunalabs.hermes.transport.base.administration.settings.smartconsole.SmartConsoleDtoRes;
import solutions.lunalabs.hermes.utils.BooleanUtils;

/**
 * Lists smart consoles and opens them for adding or editing.
 */
public class SmartConsolePresenter extends AbstractSettingsPresenter {

    @FXML
    private StackPane searchContainer;

    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<SmartConsoleDto>> tableSmartConsole;

    @FXML
    private TableColumn<ActionableDtoRowHolder<SmartConsoleDto>, String> colName;

    @FXML
    private TableColumn<ActionableDtoRowHolder<SmartConsoleDto>, String> colApiKey;

    @FXML
    private TableColumn<ActionableDtoRowHolder<SmartConsoleDto>, String> colAxDoor;

    @FXML
    private TableColumn<ActionableDtoRowHolder<SmartConsoleDto>, JFXCheckBox> colEntry;

    @FXML
    private TableColumn<ActionableDtoRowHolder<SmartConsoleDto>, JFXCheckBox> colExit;

    @FXML
    private TableColumn<ActionableDtoRowHolder<SmartConsoleDto>, JFXCheckBox> colAttendance;

    @FXML
    private TableColumn<ActionableDtoRowHolder<SmartConsoleDto>, JFXButton> colEdit;

    /**
     * Backing list that refresh clears and fills; the table never shows it directly.
     */
    private ObservableList<ActionableDtoRowHolder<SmartConsoleDto>> instanceSmartConsoles;
    /**
     * Middle layer between the backing list and the table. No predicate is set here, so it passes
     * every row through.
     */
    private FilteredList<ActionableDtoRowHolder<SmartConsoleDto>> filteredData;

    private SearchPresenter searchPresenter;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        // The callback ignores its arguments, because refresh reads the current text from
        // searchPresenter itself.
        searchPresenter = SearchHelper.createSearchField((newValue, useServer) -> refresh(),
                350.0,
                400.0,
                400.0,
                true);
        searchPresenter.attachToView(searchContainer, false);

        colName.setCellValueFactory(d -> new SimpleStringProperty(d.getValue().getEntity().getName()));
        colApiKey.setCellValueFactory(d -> new SimpleStringProperty(d.getValue().getEntity().getApiKey()));
        // An empty string is shown when the console has no door.
        colAxDoor.setCellValueFactory(d -> {
            SmartConsoleDto ex = d.getValue().getEntity();
            return new SimpleStringProperty(ex.getAxDoor() != null ? ex.getAxDoor().getTitle() : "");
        });
        // PropertyValueFactory looks up a property by this name on the row holder, so the strings
        // must keep matching the holder's accessors for checkBox, checkBox2, checkBox3 and button.
        colEntry.setCellValueFactory(new PropertyValueFactory<>("checkBox"));
        colExit.setCellValueFactory(new PropertyValueFactory<>("checkBox2"));
        colAttendance.setCellValueFactory(new PropertyValueFactory<>("checkBox3"));
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        instanceSmartConsoles = FXCollections.observableArrayList();
        filteredData = new FilteredList<>(instanceSmartConsoles);
        // The sorted view is bound to the table's comparator, so clicking a column header reorders
        // only the view and leaves the backing list as it is.
        SortedList<ActionableDtoRowHolder<SmartConsoleDto>> sortedData = new SortedList<>(filteredData);
        sortedData.comparatorProperty()
                .bind(tableSmartConsole.comparatorProperty());

        tableSmartConsole.setItems(sortedData);

        tableSmartConsole.setRowClickListener((f) -> {
            editSmartConsole(f.getEntity()
                    .getGuid());
        });
        setFocus(searchPresenter.getIskanjeField());

        refresh();
    }

    private void refresh() {
        // Each call uses a new default PageInfo, so it does not carry paging from earlier
        // searches.
        SearchSmartConsoles searchSmartConsoles = new SearchSmartConsoles(searchPresenter.getSearchString(), new PageInfo());
        searchSmartConsoles.asyncWithHandler(evt -> {
            SmartConsoleDtoRes smartConsolesRes = searchSmartConsoles.getValue();
            // The list is cleared before the null check, so a response without consoles leaves the
            // table empty.
            instanceSmartConsoles.clear();
            if (smartConsolesRes.getSmartConsoles() != null) {
                smartConsolesRes.getSmartConsoles()
                        .forEach(x -> {

                            // The checkboxes are built fresh on every refresh, only to display the
                            // stored flags. This code never writes their changes back to the
                            // record.
                            JFXCheckBox entryCheckBox = new JFXCheckBox();
                            entryCheckBox.setSelected(BooleanUtils.isTrue(x.getIsEntry()));
                            JFXCheckBox exitCheckBox = new JFXCheckBox();
                            exitCheckBox.setSelected(BooleanUtils.isTrue(x.getIsExit()));
                            JFXCheckBox attendanceCheckBox = new JFXCheckBox();
                            attendanceCheckBox.setSelected(BooleanUtils.isTrue(x.getIsAttendance()));

                            JFXButton buttonEdit = Components.buttonEditUser();
                            buttonEdit.setOnAction(e -> editSmartConsole(x.getGuid()));

                            instanceSmartConsoles.add(ActionableDtoRowHolder.create(x, entryCheckBox, exitCheckBox, attendanceCheckBox, buttonEdit));
                        });
            }
            setFocus(searchPresenter.getIskanjeField());
        });
    }

    @FXML
    private void addSmartConsole(ActionEvent actionEvent) {
        // A null guid tells the editor to create a new console rather than edit one.
        editSmartConsole(null);
    }

    /**
     * A new editor is made on every call. When it reports an edit, the table reloads with the
     * current search text.
     */
    private void editSmartConsole(UUID smartConsole) {
        EditSmartConsolePresenter presenter = new EditSmartConsolePresenter();
        presenter.setActionListener(new ActionListener() {
            @Override
            public void edited() {
                SmartConsolePresenter.this.refresh();
            }
        });
        presenter.setSmartConsole(smartConsole);
        presenter.attachToView(getContainer());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editSmartConsolesUC");
    }
}
