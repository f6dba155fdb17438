/*
 * Shows a paged, searchable table of groups and opens the overview and edit views for them. The
 * search text, the yes/no "empty" combobox and paging each start a server search through
 * SearchAnyGroup. The async result replaces the row holders in anyGroups, which reach the table
 * through a FilteredList and a SortedList bound to the table's comparator. A double-click opens
 * AnyGroupOverviewPresenter, and an edit button or addNew opens EditAnyGroupPresenter. The
 * editor's listener saves through UpdateGroup, then closes the editor and reloads the current
 * page.
 */
package solutions.lunalabs.blagajna.base.groups.anygroupslist;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;

import solutions.lunalabs.blagajna.base.groups.anygroupslist.anygroupoverview.AnyGroupOverviewPresenter;
import solutions.lunalabs.blagajna.base.groups.anygroupslist.editanygroup.EditAnyGroupPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchAnyGroup;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateGroup;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.model.groups.AnyGroupDto;
import solutions.lunalabs.hermes.transport.groups.AnyGroupDtoResponse;

/**
 * Presenter for the list of any groups
 */
public class AnyGroupsListPresenter extends LPresenter {

    /**
     * Supplies the table, search field, paging state, and back and reset buttons that the rest of
     * this presenter drives.
     */
    @FXML private MainListContainer<ActionableDtoRowHolder<AnyGroupDto>> parentContainer;

    // table columns
    @FXML private TableColumn<ActionableDtoRowHolder<AnyGroupDto>, String> colNaziv;
    @FXML private TableColumn<ActionableDtoRowHolder<AnyGroupDto>, String> colOpis;
    @FXML private TableColumn<ActionableDtoRowHolder<AnyGroupDto>, Integer> colVelikost;
    @FXML private TableColumn<ActionableDtoRowHolder<AnyGroupDto>, JFXCheckBox> colActive;
    @FXML private TableColumn<ActionableDtoRowHolder<AnyGroupDto>, JFXButton> colUredi;
    @FXML private HorizontalComboboxDtoInput<SimpleDtoString> comboboxIsEmpty;

    // any groups containers
    private ObservableList<ActionableDtoRowHolder<AnyGroupDto>> anyGroups;
    /**
     * Built with an always-true predicate, so every loaded row passes; narrowing happens on the
     * server through the search request.
     */
    private FilteredList<ActionableDtoRowHolder<AnyGroupDto>> filteredData;

    // presenters
    private EditAnyGroupPresenter editAnyGroupPresenter;

    /**
     * Latest text from the search listener; it stays null until the first search and is passed
     * unchanged to SearchAnyGroup.
     */
    private String searchString;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        // New search text always restarts at page one, because refresh() calls refresh(true); the
        // searchOnServer flag is not used.
        parentContainer.setSearchListener((newSearchString, searchOnServer) -> {
            searchString = newSearchString;
            refresh();
        });

        parentContainer.getNameLbl().setText(Lbl.forKey("groupsUC"));
        parentContainer.getBackButton().setOnMouseReleased(event -> closeView());
        parentContainer.addResetFiltersButton(event -> refresh());
        // A page change must keep the chosen page, so it skips the reset that refresh() would do.
        parentContainer.setPageChangedListener(() -> refresh(false));

        // table setup
        colNaziv.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        colOpis.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getDescription()));
        colVelikost.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getItemCount()));
        // PropertyValueFactory looks up the "checkBox" and "button" properties of
        // ActionableDtoRowHolder by name, so these strings must match its accessors.
        colActive.setCellValueFactory(new PropertyValueFactory<>("checkBox"));
        colUredi.setCellValueFactory(new PropertyValueFactory<>("button"));

        anyGroups = FXCollections.observableArrayList();
        // Chain anyGroups -> filteredData -> sortedData -> table: changing anyGroups is enough to
        // redraw, and column-header sorting only reorders the rows of the loaded page.
        filteredData = new FilteredList<>(anyGroups, p -> true);
        SortedList<ActionableDtoRowHolder<AnyGroupDto>> sortedData = new SortedList<>(filteredData);
        sortedData.comparatorProperty().bind(parentContainer.getTable().comparatorProperty());
        parentContainer.getTable().setItems(sortedData);

        // Only a primary-button double press opens the overview; the null check covers a
        // double-click with no selected row.
        parentContainer.getTable().setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                ActionableDtoRowHolder<AnyGroupDto> selectedItem = parentContainer.getTable().getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    showOverview(selectedItem.getEntity().getGuid());
                }
            }
        });

        comboboxIsEmpty.setObjectToRepresentedName(SimpleDtoString::getValue);

        // Fills the combobox before the first search, which reads its selection through
        // getFilterEmptyGroup.
        setupComboboxes();
        refresh();

        setFocus(parentContainer.getSearchPresenter().getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("groupsUC");
    }

    /**
     * Shows the overview for the selected any group
     *
     * @param guid GUID of the selected any group
     */
    private void showOverview(UUID guid) {
        // A new overview is created for each opening; when it closes, the current page is reloaded
        // so edits or deletions made there appear.
        AnyGroupOverviewPresenter presenter = new AnyGroupOverviewPresenter();
        presenter.setAnyGroup(guid);
        presenter.setAfterCloseListener(event -> refresh(false));
        presenter.attachToView(parentContainer);
    }

    /**
     * Displays the edit view for the given any group
     */
    private void showEditView(AnyGroupDto anyGroup) {
        // The field is reassigned each time so that updateAnyGroup's handler closes the latest
        // editor; anyGroup is null when called from addNew. Permission is checked only when the
        // editor reports back, and without it only a snackbar is shown.
        editAnyGroupPresenter = new EditAnyGroupPresenter();
        GroupSettingsHelper groupSettingsHelper = new GroupSettingsHelper();

        editAnyGroupPresenter.setAnyGroup(anyGroup);
        editAnyGroupPresenter.setActionListener(new ActionListener<AnyGroupDto>() {
            @Override
            public void edited() {
                // Saves the same anyGroup object that was handed to the editor.
                if (groupSettingsHelper.getAvtEditAnyGroups()) {
                    updateAnyGroup(anyGroup, false);
                } else {
                    Components.showSnackbar(Lbl.forKey("infoNoPermEdit"));
                }
            }

            @Override
            public void added(AnyGroupDto newAnyGroup) {
                if (groupSettingsHelper.getAvtEditAnyGroups()) {
                    updateAnyGroup(newAnyGroup, true);
                } else {
                    Components.showSnackbar(Lbl.forKey("infoNoPermEdit"));
                }
            }
        });
        editAnyGroupPresenter.attachToView(parentContainer);
    }

    /**
     * Updates the any group
     */
    public void updateAnyGroup(AnyGroupDto anyGroup, Boolean openOverview) {
        // After the async save finishes, the handler closes the editor, opens the saved group's
        // overview when openOverview is true and the response holds a group, then reloads the
        // current page. openOverview must be non-null because it is unboxed.
        var update = new UpdateGroup(anyGroup);
        update.asyncWithHandler(event -> {
            editAnyGroupPresenter.closeView();
            if (openOverview && update.getValue().getAnyGroup() != null) {
                showOverview(update.getValue().getAnyGroup().getGuid());
            }
            refresh(false);
        });
    }

    private void setupComboboxes() {
        // Any new selection restarts the search at page one.
        comboboxIsEmpty.replaceContent(Components.yesNoSimpleDtoString(), true);
        comboboxIsEmpty.setSelectionListener(event -> refresh());
    }

    public void addNew(ActionEvent actionEvent) {
        showEditView(null);
    }

    private void refresh() {
        refresh(true);
    }

    /**
     * With firstPage true the container's page number is reset before its page info goes into the
     * request; for example, switching the combobox while on page 3 searches page 1. The handler
     * replaces all rows and stores the page info returned by the server.
     */
    private void refresh(boolean firstPage) {
        if (firstPage) {
            parentContainer.resetPageNumber();
        }
        var search = new SearchAnyGroup(searchString, getFilterEmptyGroup(), null, parentContainer.getPageInfo());
        search.asyncWithHandler(event -> {
            AnyGroupDtoResponse tr = search.getValue();
            anyGroups.clear();

            for (AnyGroupDto g : tr.getAnyGroups()) {
                // Each row gets its own checkbox showing whether the group is active and an edit
                // button that opens the editor on that row's entity.
                ActionableDtoRowHolder<AnyGroupDto> mh = ActionableDtoRowHolder.create(
                        g, new JFXCheckBox(), Components.buttonEditUser()
                );
                mh.setEntity(g);
                mh.getCheckBox().setSelected(g.isActive());
                mh.getButton().setOnAction(actionEvent -> showEditView(mh.getEntity()));
                anyGroups.add(mh);
            }

            parentContainer.setPageInfo(search.getValue().getPageInfo());
        });
    }

    /**
     * Returns null with no selection, meaning no filter; otherwise true only when the selected
     * value equals the localized "yes" label, false for any other value.
     */
    private Boolean getFilterEmptyGroup() {
        if (comboboxIsEmpty.getSelectedObject() != null) {
            return Lbl.forKey("yesUC").equals(comboboxIsEmpty.getSelectedObject().getValue());
        }
        return null;
    }
}
