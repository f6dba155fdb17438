/*
 * Shows a paged, searchable, sortable table of export instructions belonging to one data entity,
 * with edit and remove buttons on every row. initializeData must set the entity id before the view
 * is attached, because onAfterAttach runs the first refresh and every search sends that id.
 * Search, page changes, sorting, removal and the add and edit dialogs all go through refresh,
 * which runs an asynchronous search and swaps the results into the one observable list bound to
 * the table.
 */
package solutions.lunalabs.blagajna.base.generic.list.exportinstructionslist;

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

import solutions.lunalabs.blagajna.base.generic.list.exportinstructionslist.addexportinstruction.AddExportInstructionPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveExportInstruction;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchExportInstructions;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.model.generic.export.ExportInstructionSimpleDto;
import solutions.lunalabs.hermes.model.generic.export.ExportInstructionSortingInfo;
import solutions.lunalabs.hermes.transport.generic.ExportInstructionDtoResponse;

public class ExportInstructionsListPresenter extends LPresenter {

    @FXML
    private MainListContainer<ActionableDtoRowHolder<ExportInstructionSimpleDto>> parentContainer;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ExportInstructionSimpleDto>, String> colTitle;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ExportInstructionSimpleDto>, String> colNotes;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ExportInstructionSimpleDto>, JFXButton> colEdit;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ExportInstructionSimpleDto>, JFXButton> colRemove;

    /**
     * Stays null unless initializeData was called, and is then passed on as null to the search and
     * to the add dialog.
     */
    private UUID dataEntityId;

    /**
     * The table is bound to this list once; refresh clears and refills it rather than replacing
     * it, so the binding stays in place.
     */
    private ObservableList<ActionableDtoRowHolder<ExportInstructionSimpleDto>> exportInstructions;

    /**
     * Returns this so that it can be chained when the presenter is created.
     */
    public ExportInstructionsListPresenter initializeData(UUID dataEntityId) {
        this.dataEntityId = dataEntityId;
        return this;
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        exportInstructions = FXCollections.observableArrayList();

        parentContainer.getTable().setItems(exportInstructions);
        parentContainer.getBackButton().setOnMouseReleased(e -> closeView());

        setTable();
        setListeners();

        setFocus(parentContainer.getSearchPresenter().getIskanjeField());

    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("exportInstructionsUC");
    }

    private void setTable() {

        // Each call wraps the current getter value in a new property, so a cell shows whatever the
        // DTO held when it was rendered.
        colTitle.setCellValueFactory(param -> new SimpleStringProperty(param.getValue().getEntity().getTitle()));
        colNotes.setCellValueFactory(param -> new SimpleStringProperty(param.getValue().getEntity().getNotes()));
        // PropertyValueFactory finds the value by name on the row holder, so "button" and
        // "button2" read the edit and remove buttons that createDoubleButtonRow sets.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));
        colRemove.setCellValueFactory(new PropertyValueFactory<>("button2"));

        // double click on a row opens it for editing
        parentContainer.getTable().setOnMousePressed(event -> {
            if (event.getClickCount() == 2 && event.isPrimaryButtonDown()) {
                ActionableDtoRowHolder<ExportInstructionSimpleDto> selectedItem = parentContainer.getTable()
                        .getSelectionModel().getSelectedItem();
                // A double click on empty table space leaves no selection, and a row without a
                // guid could not be loaded for editing, so both are skipped.
                if (selectedItem != null && selectedItem.getEntity() != null && selectedItem.getEntity().getGuid() != null) {
                    showEditView(selectedItem.getEntity());
                }
            }
        });

    }

    private void setListeners() {
        // All three triggers ignore their arguments and repeat the full search, which reads the
        // search string, page and sort order again from the container.
        parentContainer.setSearchListener((s, onServer) -> refresh());
        parentContainer.setPageChangedListener(this::refresh);
        parentContainer.getTable().setSortListener(this::refresh);
    }

    private void refresh() {

        SearchExportInstructions search = new SearchExportInstructions(dataEntityId,
                parentContainer.getSearchPresenter().getSearchString(), parentContainer.getPageInfo(), getSortInfo());

        // The table keeps its old rows until the response arrives, and only then are they replaced
        // with the new ones.
        search.asyncWithHandler(event -> {

            ExportInstructionDtoResponse response = search.getValue();
            // The page info from the response goes back to the container, so its pager matches
            // what the server returned.
            parentContainer.setPageInfo(response.getPageInfo());
            var list = refreshTable(response.getSimpleExportInstructions());
            exportInstructions.clear();
            exportInstructions.addAll(list);

        });
    }

    private ObservableList<ActionableDtoRowHolder<ExportInstructionSimpleDto>> refreshTable(List<ExportInstructionSimpleDto> exportInstructions) {

        // Builds a fresh list of rows from the DTOs; the caller copies them into the bound list.
        ObservableList<ActionableDtoRowHolder<ExportInstructionSimpleDto>> list = new ObservableListWrapper(new ArrayList());

        for (var dto : exportInstructions) {

            ActionableDtoRowHolder<ExportInstructionSimpleDto> row = ActionableDtoRowHolder.createDoubleButtonRow(dto,
                    Components.buttonEditUser(), Components.buttonRemove());

            // Each handler captures its own dto, so a button acts on its row even after the
            // selection changes.
            row.getButton().setOnAction(event -> showEditView(dto));
            row.getButton2().setOnAction(actionEvent -> remove(dto));

            list.add(row);

        }

        return list;
    }

    private void remove(ExportInstructionSimpleDto dto) {

        // Nothing is removed until OK is clicked; only after the server call completes does the
        // snackbar appear and the list reload.
        ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
        presenter.setTitle(Lbl.forKey("confirmUC"));
        presenter.setContent(Lbl.forKey("removeEntryQuestion"));
        presenter.setOverridenDocumentationId("95afaf51-52de-47c5-a0d8-99999cc3dbad");
        presenter.setComponentReadableName(Lbl.forKey("confirmUC"));
        presenter.setOkClicked(e -> new RemoveExportInstruction(dto.getGuid()).asyncWithHandler(event -> {
            Components.showSnackbar(Lbl.forKey("entryRemoved"));
            refresh();
        }));
        presenter.attachToView(parentContainer);

    }

    private void showEditView(ExportInstructionSimpleDto dto) {

        AddExportInstructionPresenter presenter = new AddExportInstructionPresenter();
        // Editing passes only the guid, while adding passes the data entity id instead.
        presenter.setExportInstruction(dto.getGuid());
        // Both callbacks just reload the list, whichever way the dialog finishes.
        presenter.setActionListener(new ActionListener() {
            @Override
            public void edited() {
                ExportInstructionsListPresenter.this.refresh();
            }

            @Override
            public void added(Object element) {
                ExportInstructionsListPresenter.this.refresh();
            }
        });
        presenter.attachToView(parentContainer);

    }

    private ExportInstructionSortingInfo getSortInfo() {

        // Only the first column in the sort order counts, so with Title then Notes selected the
        // request sorts by title alone.
        ObservableList<TableColumn<ActionableDtoRowHolder<ExportInstructionSimpleDto>, ?>> sortOrder = parentContainer
                .getTable().getSortOrder();
        if (!sortOrder.isEmpty()) {
            TableColumn<ActionableDtoRowHolder<ExportInstructionSimpleDto>, ?> column = sortOrder.get(0);
            // The flag is true for ascending and false for descending, for example false after a
            // column header is clicked twice.
            return new ExportInstructionSortingInfo(getFields(column), TableColumn.SortType.ASCENDING == column.getSortType());
        }

        // With no sorted column the search gets null sort info.
        return null;

    }

    /**
     * Columns are matched by identity; any column other than title or notes, such as the button
     * columns, gives null fields.
     */
    private List<ExportInstructionSortingInfo.Field> getFields(TableColumn column) {

        if (column == colTitle) {
            return Arrays.asList(ExportInstructionSortingInfo.Field.TITLE);
        } else if (column == colNotes) {
            return Arrays.asList(ExportInstructionSortingInfo.Field.NOTES);
        }

        return null;

    }

    @Override
    public void onAfterAttach() {
        // The first load runs here rather than in initializePresenter, after initializeData has
        // had its chance to set the entity id.
        refresh();
    }

    /**
     * Opens the add dialog for the current entity; a completed add or edit reloads the list.
     */
    public void addBtnAction(ActionEvent actionEvent) {
        AddExportInstructionPresenter presenter = new AddExportInstructionPresenter();
        presenter.setDataEntityId(dataEntityId);
        presenter.setActionListener(new ActionListener() {
            @Override
            public void edited() {
                ExportInstructionsListPresenter.this.refresh();
            }

            @Override
            public void added(Object element) {
                ExportInstructionsListPresenter.this.refresh();
            }
        });
        presenter.attachToView(parentContainer);
    }

}
