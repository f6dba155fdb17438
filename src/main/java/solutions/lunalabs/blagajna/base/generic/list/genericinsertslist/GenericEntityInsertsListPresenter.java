/*
 * Shows a paged, searchable table of the inserts that belong to one data entity, with an edit and
 * a remove button on each row. initializeData must set the entity id before the view is attached,
 * because onAfterAttach runs the first refresh. Search, page changes and sorting all go through
 * refresh, which queries asynchronously and refills the same observable list that is bound to the
 * table. The add, edit and remove flows open child presenters over the container, and each of them
 * calls refresh when it finishes.
 */
package solutions.lunalabs.blagajna.base.generic.list.genericinsertslist;

import com.jfoenix.controls.JFXButton;
import com.sun.javafx.collections.ObservableListWrapper;

import java.net.URL;
import java.util.ArrayList;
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

import solutions.lunalabs.blagajna.base.generic.list.genericinsertslist.editgenericentityinsert.EditGenericEntityInsertPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveGenericEntityInsert;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchGenericEntityInserts;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.model.generic.inserts.GenericEntityInsertDto;
import solutions.lunalabs.hermes.model.generic.triggers.GenericEntityTriggerSortingInfo;

public class GenericEntityInsertsListPresenter extends LPresenter {

    @FXML
    private MainListContainer<ActionableDtoRowHolder<GenericEntityInsertDto>> parentContainer;
    @FXML
    private TableColumn<ActionableDtoRowHolder<GenericEntityInsertDto>, String> colName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<GenericEntityInsertDto>, JFXButton> colEdit;
    @FXML
    private TableColumn<ActionableDtoRowHolder<GenericEntityInsertDto>, JFXButton> colRemove;

    /**
     * Entity whose inserts are listed; it is passed to every search and to the create form, and it
     * stays null unless initializeData is called.
     */
    private UUID dataEntityId;

    /**
     * Bound to the table once in initializePresenter; refresh clears and refills this same
     * instance instead of replacing it, so the binding stays valid.
     */
    private ObservableList<ActionableDtoRowHolder<GenericEntityInsertDto>> genericEntityInserts;

    /**
     * Returns this so the call can be chained after construction; it must run before attaching,
     * because the first refresh reads dataEntityId.
     */
    public GenericEntityInsertsListPresenter initializeData (UUID dataEntityId) {
        this.dataEntityId = dataEntityId;
        return this;
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        genericEntityInserts = FXCollections.observableArrayList();
        parentContainer.getTable().setItems(genericEntityInserts);

        parentContainer.getBackButton().setOnMouseReleased(e -> closeView());

        setTable();
        setListeners();

        setFocus(parentContainer.getSearchPresenter().getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("triggersUC");
    }

    private void setTable() {
        // The title comes from the wrapped DTO, while the two button columns read the row holder's
        // "button" and "button2" properties by name, so those strings must match its getters.
        colName.setCellValueFactory(data -> new SimpleStringProperty(data.getValue().getEntity().getTitle()));
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));
        colRemove.setCellValueFactory(new PropertyValueFactory<>("button2"));

        // A primary-button double click opens the editor for the selected row; rows without a DTO
        // guid are skipped because the editor loads by guid.
        parentContainer.getTable().setOnMousePressed(e -> {
            if (e.getClickCount() == 2 && e.isPrimaryButtonDown()) {
                ActionableDtoRowHolder<GenericEntityInsertDto> sel = (ActionableDtoRowHolder<GenericEntityInsertDto>) parentContainer.getTable().getSelectionModel().getSelectedItem();
                if (sel != null && sel.getEntity() != null && sel.getEntity().getGuid() != null) {
                    showEditView(sel.getEntity());
                }
            }
        });
    }

    private void setListeners() {
        // The search listener ignores its arguments, because refresh reads the search string and
        // page info directly from the container.
        parentContainer.setSearchListener((searchString, searchOnServer) -> refresh());
        parentContainer.setPageChangedListener(() -> refresh());
        parentContainer.getTable().setSortListener(() -> refresh());
    }

    private void refresh() {
        // Takes a snapshot of the entity id, search text and current page info at the moment the
        // request is built.
        SearchGenericEntityInserts search = new SearchGenericEntityInserts(dataEntityId, parentContainer.getSearchPresenter().getSearchString(), parentContainer.getPageInfo());
        search.asyncWithHandler((handle) -> {
            // Writes the server's page info back so the pager shows the returned page and totals.
            parentContainer.setPageInfo(search.getValue().getPageInfo());
            ObservableList<ActionableDtoRowHolder<GenericEntityInsertDto>> list
                    = refreshTable(search.getValue().getGenericEntityInsertDtos());
            genericEntityInserts.clear();
            genericEntityInserts.addAll(list);
        });
    }

    /**
     * Wraps each DTO in a row holder with edit and remove buttons; each handler captures its own
     * DTO, and an empty input gives an empty list.
     */
    private ObservableList<ActionableDtoRowHolder<GenericEntityInsertDto>> refreshTable (List<GenericEntityInsertDto> triggers) {
        ObservableList<ActionableDtoRowHolder<GenericEntityInsertDto>> list = new ObservableListWrapper(new ArrayList<>());

        for (GenericEntityInsertDto dto : triggers) {
            ActionableDtoRowHolder<GenericEntityInsertDto> row = ActionableDtoRowHolder.createDoubleButtonRow(dto, Components.buttonEditUser(), Components.buttonRemove());
            row.getButton().setOnAction((event) -> showEditView(dto));
            row.getButton2().setOnAction((event) -> remove(dto));
            list.add(row);
        }
        return list;
    }

    /**
     * Removal is sent only when OK is clicked; once the server call completes, a snackbar is shown
     * and the list is reloaded.
     */
    private void remove(GenericEntityInsertDto dto) {
        ConfirmationPromptPresenter confirmationPromptPresenter = new ConfirmationPromptPresenter();
        confirmationPromptPresenter.setTitle(Lbl.forKey("confirmUC"));
        confirmationPromptPresenter.setContent(Lbl.forKey("removeEntryQuestion"));
        confirmationPromptPresenter.setOverridenDocumentationId("95afaf51-52de-47c5-a0d8-88776cc3dbad");
        confirmationPromptPresenter.setComponentReadableName(Lbl.forKey("confirmUC"));
        confirmationPromptPresenter.setOkClicked(e -> {
            RemoveGenericEntityInsert remove = new RemoveGenericEntityInsert(dto.getGuid());
            remove.asyncWithHandler((handle) -> {
                Components.showSnackbar(Lbl.forKey("entryRemoved"));
                refresh();
            });
        });

        confirmationPromptPresenter.attachToView(parentContainer);
    }

    /**
     * Opens the editor by guid; both the edited and added callbacks reload the list so it reflects
     * the saved entry.
     */
    private void showEditView(GenericEntityInsertDto dto) {
        EditGenericEntityInsertPresenter presenter = EditGenericEntityInsertPresenter.editItem(dto.getGuid());
        presenter.setActionListener(new ActionListener() {
            @Override
            public void edited() {
                refresh();
            }

            @Override
            public void added(Object added) {
                refresh();
            }
        });
        presenter.attachToView(parentContainer);
    }

    private List<GenericEntityTriggerSortingInfo.Field> getFields(TableColumn column) {
        return null;
    }

    /**
     * The first load happens here, after attaching, not in initializePresenter, so the container
     * and entity id are in place.
     */
    @Override
    public void onAfterAttach() {
        refresh();
    }

    /**
     * Opens the create form for the current entity and reloads the list when an entry is saved.
     */
    public void addBtnAction(ActionEvent actionEvent) {
        EditGenericEntityInsertPresenter presenter = EditGenericEntityInsertPresenter.createItem(dataEntityId);
        presenter.setActionListener(new ActionListener() {
            @Override
            public void edited() {
                refresh();
            }

            @Override
            public void added(Object added) {
                refresh();
            }
        });
        presenter.attachToView(parentContainer);
    }
}
