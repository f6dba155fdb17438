/*
 * Lets the user edit a list of document clauses in a popup table and hands the result back to a
 * caller. A caller seeds the table with setDocumentClauses and registers a
 * DocumentClausesSelectedListener. The table's add button opens a multi-select clause picker,
 * pre-filled with the current rows, and the picker's choice replaces the table contents. The edit
 * action passes the table's final entities to the listener and closes the popup.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.naprave.editdocumentclausessettings;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.documentclause.selectdocumentclause.DocumentClausesSelectedListener;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.documentclause.selectdocumentclause.SelectDocumentClausePresenter;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntityHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.model.pos.DocumentClauseDto;

public class EditDocumentClausesSettingsPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer parentContainer;

    @FXML
    private SelectedDtoEntitiesTable<DocumentClauseDto> tableDocumentClauses;

    /**
     * Notified in editClicked with the table's final entities; editClicked calls it without a null
     * check, so it must be set before the edit action can fire.
     */
    private DocumentClausesSelectedListener documentClausesSelectedListener;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        this.tableDocumentClauses.setAddLbl(Lbl.forKey("documentClauses"));
        // The add button routes to addDocumentClauses, which replaces the rows rather than
        // appending to them.
        this.tableDocumentClauses.setOnAddButtonClick(event -> addDocumentClauses(event));

        // Code
        TableColumn<SelectedDtoEntityHolder<DocumentClauseDto>, String> colCode = new TableColumn<>(Lbl.forKey("clauseNumber"));
        // Each cell gets a new SimpleStringProperty holding the code at the time of the request,
        // so the cell is not bound to later changes in the DTO; width is kept between 100 and 150.
        colCode.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getCode()));
        colCode.setMinWidth(100);
        colCode.setMaxWidth(150);
        this.tableDocumentClauses.addColumn(colCode);

        // Content
        TableColumn<SelectedDtoEntityHolder<DocumentClauseDto>, String> colContent = new TableColumn<>(Lbl.forKey("content"));
        // Content has a minimum width but no maximum, so this column takes the remaining space.
        colContent.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getContent()));
        colContent.setMinWidth(150);
        this.tableDocumentClauses.addColumn(colContent);

        // Starts keyboard focus on the add button, since an empty table has nothing else to act
        // on.
        setFocus(this.tableDocumentClauses.getAddEntitiesBtn());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

        // Passes whatever the table holds now, including an empty list if every row was removed.
        this.documentClausesSelectedListener.selected(this.tableDocumentClauses.getEntities());

        // Closes only after the listener has run, so the listener sees the popup still open.
        closeView();
    }

    @Override
    public Pane getContainer() {
        // The same container hosts this view and is the parent the clause picker attaches to in
        // addDocumentClauses.
        return this.parentContainer;
    }

    /**
     * Publicly available method for preselecting document clauses
     *
     * @param documentClauses documentClauses to show in the table
     */
    public void setDocumentClauses(final List<DocumentClauseDto> documentClauses) {

        // Clearing first makes this a replace; without it, calling it twice would show duplicate
        // rows.
        this.tableDocumentClauses.getItems().clear();
        this.tableDocumentClauses.addEntities(documentClauses);
    }

    /**
     * Opens new popover for selecting documentClauses that should be shown in the table.
     * Pre-selects the clauses currently in the table
     *
     * @param actionEvent Button clicked event
     */
    public void addDocumentClauses(ActionEvent actionEvent) {

        SelectDocumentClausePresenter presenter = new SelectDocumentClausePresenter();
        // Multi-select lets several clauses come back in one list to selectedItems.
        presenter.enableMultiselect();

        // Pre-selects the current rows so the picker opens with the table's state and returns the
        // full new set, not only additions.
        presenter.setSelectedItems(this.tableDocumentClauses.getEntities());
        presenter.setItemSelectedListener(new DtoItemSelectedListener<DocumentClauseDto>() {
            @Override
            public void selectedItems(List<DocumentClauseDto> item) {
                // Replace table contents with the newly selected clauses
                tableDocumentClauses.getItems().clear();
                tableDocumentClauses.addEntities(item);
            }
        });

        // The picker opens inside this popup's container rather than as a separate window.
        presenter.attachToView(this.parentContainer);
    }

    public void setDocumentClausesSelectedListener(DocumentClausesSelectedListener documentClausesSelectedListener) {
        this.documentClausesSelectedListener = documentClausesSelectedListener;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editDefaultDocumentClausesUC");
    }
}
