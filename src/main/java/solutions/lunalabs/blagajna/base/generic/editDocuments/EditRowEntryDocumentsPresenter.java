/*
 * Shows the documents attached to one row entry in a table and lets the user add, edit or delete
 * them through child presenters opened in this presenter's container. initializeData must be
 * called with a row that has a guid; it stores the row and fills the table from the row's document
 * list. Whenever a child presenter fires its update or deletion listener, refreshRowEntry fetches
 * the row again by id asynchronously and rebuilds the table, then the optional outer
 * updateListener is notified. addFilesToSave opens a single editor that is fed each file of a list
 * in turn, loading the next one after every save.
 */
package solutions.lunalabs.blagajna.base.generic.editDocuments;

import com.jfoenix.controls.JFXButton;

import java.io.File;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.TableColumn;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import lombok.Setter;

import solutions.lunalabs.blagajna.base.generic.editDocuments.confirmdeletedocument.ConfirmDeleteDocumentPresenter;
import solutions.lunalabs.blagajna.base.generic.editDocuments.editRowEntryDoc.EditRowEntryDocPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetGenericRow;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntityHolder;
import solutions.lunalabs.hermes.model.generic.data.RowEntryDocDto;
import solutions.lunalabs.hermes.model.generic.data.RowEntryDto;
import solutions.lunalabs.hermes.transport.generic.GenericDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditRowEntryDocumentsPresenter extends CloseablePresenter {

    @FXML
    public SelectedDtoEntitiesTable<RowEntryDocDto> docsTable;
    @FXML
    private StackPane container;
    /**
     * Kept apart from rowEntryDto because refreshRowEntry looks the row up by this id, while
     * rowEntryDto is replaced by each refresh.
     */
    private UUID rowEntryId;
    private RowEntryDto rowEntryDto;
    /**
     * Optional outer listener; every call site checks it for null first.
     */
    @Setter
    private EventListener updateListener;
    /**
     * Set only by addFilesToSave; updateFilesValue reads it to tell whether the current file is
     * the last one.
     */
    List<File> filesToSave;

    /**
     * Throws before touching any state when the row has no guid. refreshDocsTable uses docsTable,
     * so the FXML fields must already be injected. Returns this for chaining.
     */
    public EditRowEntryDocumentsPresenter initializeData(RowEntryDto row) {
        if (row.getGuid() == null) {
            throw new IllegalArgumentException("errorMissingRowEntryId");
        }
        rowEntryId = row.getGuid();
        rowEntryDto = row;
        refreshDocsTable();
        return this;
    }

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {
        TableColumn<SelectedDtoEntityHolder<RowEntryDocDto>, String> titleColumn = new TableColumn<>(Lbl.forKey("titleUC"));
        titleColumn.setCellValueFactory(param -> new SimpleStringProperty(
                param.getValue().getEntity().getTitle()));
        final TableColumn<SelectedDtoEntityHolder<RowEntryDocDto>,
                HBox> editColumn = new TableColumn<>("");
        editColumn.setMinWidth(50);
        editColumn.setMaxWidth(50);
        // Every call of the factory builds a new button whose click opens the document editor for
        // that row's entity.
        editColumn.setCellValueFactory(cellData -> {
            JFXButton editBtn = Components.buttonEditUser();
            editBtn.setOnMouseClicked(event -> {
                EditRowEntryDocPresenter presenter = new EditRowEntryDocPresenter();
                presenter.initializeData(cellData.getValue().getEntity());
                // After the editor reports a change, reload the row and notify the outer listener.
                presenter.setUpdateListener(() -> {
                    refreshRowEntry();
                    if (updateListener != null) {
                        updateListener.handle();
                    }
                });
                presenter.attachToView(container);
            });
            HBox hbox = new HBox();
            hbox.setAlignment(Pos.CENTER);
            hbox.getChildren().add(editBtn);
            return new SimpleObjectProperty<>(hbox);
        });
        TableColumn<SelectedDtoEntityHolder<RowEntryDocDto>, String> filenameColumn = new TableColumn<>(Lbl.forKey("fileUC"));
        filenameColumn.setCellValueFactory(param -> {
            RowEntryDocDto entity = param.getValue().getEntity();
            // A null entity, a missing stored file or an empty filename all show an empty cell.
            if (entity != null && entity.getStoredFile() != null && !StringUtils.empty(entity.getStoredFile().getFilename())) {
                return new SimpleStringProperty(entity.getStoredFile().getFilename());
            } else {
                return new SimpleStringProperty("");
            }
        });
        final TableColumn<SelectedDtoEntityHolder<RowEntryDocDto>, HBox> removeColumn
                = new TableColumn<>("");
        removeColumn.setMinWidth(50);
        removeColumn.setMaxWidth(50);
        removeColumn.setCellValueFactory(param -> {
            JFXButton rmvBtn = Components.buttonRemove();
            rmvBtn.setOnMouseClicked(event -> {
                ConfirmDeleteDocumentPresenter presenter = new ConfirmDeleteDocumentPresenter();
                // The confirmation presenter receives only the document's guid, not the document
                // itself.
                presenter.setToDelete(param.getValue().getEntity().getGuid());
                presenter.setDeletionListener(() -> {
                    refreshRowEntry();
                    if (updateListener != null) {
                        updateListener.handle();
                    }
                });
                presenter.attachToView(container);
            });
            HBox hBox = new HBox();
            hBox.setAlignment(Pos.CENTER);
            hBox.getChildren().add(rmvBtn);
            return new SimpleObjectProperty(hBox);
        });
        docsTable.addGenericColumn(filenameColumn);
        docsTable.addGenericColumn(titleColumn);
        docsTable.addGenericColumn(editColumn);
        // The add button opens an empty editor with no file list, which closes after one save.
        docsTable.setOnAddButtonClick(event -> {
            openEditFilesPresenter(null);
        });
        docsTable.addGenericColumn(removeColumn);
        docsTable.removeRemoveColumn();
        setFocus(docsTable);
    }

    /**
     * The new document is linked to the row through the row's guid. With a null list, the editor
     * closes on its first save. With a list, the editor stays open and each save loads the next
     * file.
     */
    private void openEditFilesPresenter(List<File> filesToSave) {
        RowEntryDocDto rowEntryDocDto = new RowEntryDocDto();
        rowEntryDocDto.setRowEntryId(rowEntryDto.getGuid());
        EditRowEntryDocPresenter presenter = new EditRowEntryDocPresenter();
        presenter.initializeData(rowEntryDocDto);
        if (filesToSave == null) {
            presenter.setUpdateListener(() -> {
                refreshRowEntry();
                if (updateListener != null) {
                    updateListener.handle();
                }
            });
            presenter.setCloseOnSave(true);
        } else {
            // The iterator is created once and captured by the listener, so it keeps its position
            // across saves. Example with files A, B, C: A is loaded now with closeOnSave false,
            // the first save loads B (false), the second loads C (true), and the third save finds
            // the iterator exhausted.
            Iterator<File> iterator = filesToSave.iterator();
            if (!filesToSave.isEmpty()) {
                // An empty list loads no file, so the editor opens blank.
                updateFilesValue(presenter, iterator);
            }
            presenter.setUpdateListener(() -> {
                if (!filesToSave.isEmpty()) {
                    updateFilesValue(presenter, iterator);
                }
                refreshRowEntry();
                if (updateListener != null) {
                    updateListener.handle();
                }
            });
        }
        presenter.attachToView(container);
    }

    // Loads the next file into the presenter; it closes on save only for the last file.
    private void updateFilesValue(EditRowEntryDocPresenter presenter, Iterator<File> iterator) {
        if (iterator != null && iterator.hasNext()) {
            File file = iterator.next();
            presenter.setFilePath(file);
            // The last file is the one whose index reaches size - 1. For a single-file list, 0 >=
            // 0 sets closeOnSave to true at once. The check reads the filesToSave field, which
            // addFilesToSave set to the same list that the iterator walks.
            if (filesToSave.indexOf(file) >= filesToSave.size() - 1) {
                presenter.setCloseOnSave(true);
            } else {
                presenter.setCloseOnSave(false);
            }
        } else {
            return;
        }
    }

    private void refreshDocsTable() {
        // Clearing first keeps a refresh from appending duplicates of documents already listed.
        docsTable.getItems().clear();
        docsTable.addEntities(rowEntryDto.getRowEntryDocs());
    }

    private void refreshRowEntry() {
        GetGenericRow getGenericRow = new GetGenericRow(rowEntryId);
        // The handler swaps in the freshly fetched row before rebuilding the table, so later
        // refreshes and the add button use the new row.
        getGenericRow.asyncWithHandler(event -> {
            rowEntryDto = getGenericRow.getValue().getRowEntry();
            refreshDocsTable();
        });
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editDocumentsUC");
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * The list is stored before the editor opens because updateFilesValue reads it through the
     * field.
     */
    public void addFilesToSave(List<File> filesToSave) {
        this.filesToSave = filesToSave;
        openEditFilesPresenter(filesToSave);
    }
}
