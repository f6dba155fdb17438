/*
 * Shows the triggers of one data entity in a searchable, paged and sortable table, with an edit
 * and a remove button on each row. The entity id comes from initializeData or setDataEntityId, and
 * onAfterAttach runs the first refresh. Each refresh sends SearchGenericEntityTriggers
 * asynchronously with the current search text, page info and sort, and then refills the table's
 * backing list in place. Editing and adding open EditGenericEntityTriggerPresenter with a listener
 * that refreshes the list. Removing asks for confirmation first, then deletes the trigger on the
 * server and refreshes.
 */
package solutions.lunalabs.blagajna.base.generic.list.generictriggerslist;

import com.jfoenix.controls.JFXButton;
import com.sun.javafx.collections.ObservableListWrapper;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;

import solutions.lunalabs.blagajna.base.generic.list.generictriggerslist.editgenericentitytrigger.EditGenericEntityTriggerPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveGenericEntityTrigger;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchGenericEntityTriggers;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.model.generic.triggers.GenericEntityTriggerDto;
import solutions.lunalabs.hermes.model.generic.triggers.GenericEntityTriggerSortingInfo;

public class GenericEntityTriggersListPresenter extends LPresenter {

    @FXML
    private MainListContainer<ActionableDtoRowHolder<GenericEntityTriggerDto>> parentContainer;

    @FXML
    private TableColumn<ActionableDtoRowHolder<GenericEntityTriggerDto>, String> colType;

    @FXML
    private TableColumn<ActionableDtoRowHolder<GenericEntityTriggerDto>, String> colProcess;

    @FXML
    private TableColumn<ActionableDtoRowHolder<GenericEntityTriggerDto>, JFXButton> colEdit;

    @FXML
    private TableColumn<ActionableDtoRowHolder<GenericEntityTriggerDto>, JFXButton> colRemove;

    /**
     * Limits every search to this entity and is passed on to the edit dialog; it stays null until
     * initializeData or setDataEntityId sets it.
     */
    private UUID dataEntityId;
    /**
     * Bound to the table once; refresh changes its contents rather than replacing it, so the
     * binding stays valid.
     */
    private ObservableList<ActionableDtoRowHolder<GenericEntityTriggerDto>> genericEntityTriggers;

    /**
     * Returns this so the call can be chained right after construction.
     */
    public GenericEntityTriggersListPresenter initializeData(UUID dataEntityId) {
        this.dataEntityId = dataEntityId;
        return this;
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The list must exist before setItems binds it to the table.
        genericEntityTriggers = FXCollections.observableArrayList();
        parentContainer.getTable().setItems(genericEntityTriggers);
        parentContainer.getBackButton().setOnMouseReleased(event -> closeView());
        setTable();
        setListeners();
        setFocus(parentContainer.getSearchPresenter().getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("triggersUC");
    }

    private void setTable() {
        colType.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getTriggerType().getLabel())));
        colProcess.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getProcessName()));
        // PropertyValueFactory looks up the row holder's properties by name, so "button" and
        // "button2" must match its getButton and getButton2 accessors.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));
        colRemove.setCellValueFactory(new PropertyValueFactory<>("button2"));

        // Double click with the primary button opens the selected trigger for editing
        parentContainer.getTable().setOnMousePressed(event -> {
            if (event.getClickCount() == 2 && event.isPrimaryButtonDown()) {
                ActionableDtoRowHolder<GenericEntityTriggerDto> selectedItem = parentContainer.getTable().getSelectionModel().getSelectedItem();

                // Ignores a double click on an empty row (no selection) and entries that have no
                // guid.
                if (selectedItem != null && selectedItem.getEntity() != null && selectedItem.getEntity().getGuid() != null) {
                    showEditView(selectedItem.getEntity());
                }
            }
        });
    }

    private void setListeners() {
        // Both listener arguments are ignored, because refresh reads the search string from the
        // search presenter itself.
        parentContainer.setSearchListener((searchString, searchOnServer) -> refresh());
        parentContainer.setPageChangedListener(this::refresh);
        parentContainer.getTable().setSortListener(this::refresh);
    }

    private void refresh() {
        // Builds the request from the container's current state; getSortInfo returns null when no
        // column is sorted.
        SearchGenericEntityTriggers search = new SearchGenericEntityTriggers(dataEntityId, parentContainer.getSearchPresenter().getSearchString(), parentContainer.getPageInfo(), getSortInfo());
        search.asyncWithHandler(event -> {
            // Runs when the search completes; the server's page info replaces the container's, so
            // the pager shows the server's totals.
            parentContainer.setPageInfo(search.getValue().getPageInfo());
            ObservableList<ActionableDtoRowHolder<GenericEntityTriggerDto>> list = refreshTable(search.getValue().getGenericEntityTriggerDtos());
            // Clearing and then refilling the bound list makes the table show exactly the returned
            // page.
            genericEntityTriggers.clear();
            genericEntityTriggers.addAll(list);
        });
    }

    private ObservableList<ActionableDtoRowHolder<GenericEntityTriggerDto>> refreshTable(List<GenericEntityTriggerDto> triggers) {
        // Only a temporary holder; the caller copies its rows into the bound list.
        ObservableList<ActionableDtoRowHolder<GenericEntityTriggerDto>> list = new ObservableListWrapper<>(new ArrayList<>());
        for (GenericEntityTriggerDto dto : triggers) {
            // Each row gets its own new buttons, and each handler captures this row's dto, so it
            // acts on that trigger only.
            ActionableDtoRowHolder<GenericEntityTriggerDto> row = ActionableDtoRowHolder.createDoubleButtonRow(dto, Components.buttonEditUser(), Components.buttonRemove());
            row.getButton().setOnAction(event -> showEditView(dto));
            row.getButton2().setOnAction(event -> remove(dto));
            list.add(row);
        }

        return list;
    }

    /**
     * Nothing is sent until OK is pressed; the list refreshes only after the server has confirmed
     * the removal.
     */
    private void remove(GenericEntityTriggerDto dto) {
        ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
        presenter.setTitle(Lbl.forKey("confirmUC"));
        presenter.setContent(Lbl.forKey("removeEntryQuestion"));
        presenter.setOverridenDocumentationId("95afaf51-52de-47c5-a0d8-88776cc3dbad");
        presenter.setComponentReadableName(Lbl.forKey("confirmUC"));
        presenter.setOkClicked(event2 -> {
            RemoveGenericEntityTrigger syncable = new RemoveGenericEntityTrigger(dto.getGuid());
            syncable.asyncWithHandler(event -> {
                Components.showSnackbar(Lbl.forKey("entryRemoved"));
                refresh();
            });
        });
        presenter.attachToView(parentContainer);
    }

    private void showEditView(GenericEntityTriggerDto dto) {
        // editItem loads the trigger by its guid asynchronously, so the dialog fills in after it
        // is attached.
        EditGenericEntityTriggerPresenter presenter = EditGenericEntityTriggerPresenter.editItem(dataEntityId, dto.getGuid());
        // Both callbacks refresh, because a save can change the type or process shown in this row.
        presenter.setActionListener(new ActionListener() {
            @Override
            public void edited() {
                GenericEntityTriggersListPresenter.this.refresh();
            }

            @Override
            public void added(Object element) {
                GenericEntityTriggersListPresenter.this.refresh();
            }
        });
        presenter.attachToView(parentContainer);
    }

    /**
     * Uses only the first column in the sort order. For example, colProcess sorted descending
     * gives fields [PROCESS] with ascending false. With no sorted column it returns null.
     */
    private GenericEntityTriggerSortingInfo getSortInfo() {
        ObservableList<TableColumn<ActionableDtoRowHolder<GenericEntityTriggerDto>, ?>> sortOrder = parentContainer.getTable().getSortOrder();
        if (!sortOrder.isEmpty()) {
            TableColumn<ActionableDtoRowHolder<GenericEntityTriggerDto>, ?> column = sortOrder.get(0);
            return new GenericEntityTriggerSortingInfo(getFields(column), TableColumn.SortType.ASCENDING == column.getSortType());
        } else {
            return null;
        }
    }

    /**
     * Compares columns by identity and returns null for any column other than colType and
     * colProcess.
     */
    private List<GenericEntityTriggerSortingInfo.Field> getFields(TableColumn column) {
        if (column == colType) {
            return Arrays.asList(GenericEntityTriggerSortingInfo.Field.TYPE);
        } else if (column == colProcess) {
            return Arrays.asList(GenericEntityTriggerSortingInfo.Field.PROCESS);
        }
        return null;
    }

    public void setDataEntityId(UUID dataEntityId) {
        this.dataEntityId = dataEntityId;
    }

    @Override
    public void onAfterAttach() {
        // Loads the first page once the view is attached, when the search presenter and pager are
        // in place.
        refresh();
    }

    public void addBtnAction(ActionEvent actionEvent) {
        // Opens the editor in create mode for the same entity; the list is refreshed after a
        // successful save.
        EditGenericEntityTriggerPresenter presenter = EditGenericEntityTriggerPresenter.createItem(dataEntityId);
        presenter.setActionListener(new ActionListener() {
            @Override
            public void edited() {
                GenericEntityTriggersListPresenter.this.refresh();
            }

            @Override
            public void added(Object element) {
                GenericEntityTriggersListPresenter.this.refresh();
            }
        });
        presenter.attachToView(parentContainer);
    }
}
