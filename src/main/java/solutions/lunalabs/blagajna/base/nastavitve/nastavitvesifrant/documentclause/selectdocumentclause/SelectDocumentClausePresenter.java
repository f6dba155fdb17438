/*
 * Picker that lists document clauses in a two-column table of code and content, built on the
 * generic DTO selection template. The template calls initColumns to set up the columns and refresh
 * to reload the rows, and refresh searches with the template's current search string.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.documentclause.selectdocumentclause;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchDocumentClauses;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.pos.DocumentClauseDto;

public class SelectDocumentClausePresenter extends SelectDtoItemTemplate<DocumentClauseDto> {

    @FXML
    private StackPane container;
    @FXML
    private TableColumn<ActionableDtoRowHolder<DocumentClauseDto>, String> colDocClauseCode;
    @FXML
    private TableColumn<ActionableDtoRowHolder<DocumentClauseDto>, String> colDocClauseContent;

    @Override
    protected void initColumns() {
        // Each row holder wraps a clause, and both columns read their text straight from that
        // wrapped clause.
        colDocClauseCode.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getCode()));
        colDocClauseContent.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getContent()));
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("selectDocumentClauseUC");
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    protected void refresh() {
        SearchDocumentClauses searchDocumentClauses = new SearchDocumentClauses(getSearchPresenter().getSearchString(), true);
        // Runs the search asynchronously, and rows are swapped only in the completion handler, so
        // the table is not touched until the results arrive.
        searchDocumentClauses.asyncWithHandler(event -> {
            replaceAllItems(searchDocumentClauses.getValue().getItems());
        });
    }
}
