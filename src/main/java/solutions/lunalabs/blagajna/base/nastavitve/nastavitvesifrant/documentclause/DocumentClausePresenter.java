/*
 * Lists document clauses in a searchable table and routes both adding and editing through a single
 * edit form. Each refresh runs an asynchronous search and, once the result arrives, rebuilds every
 * row with an edit action. Clicking a row, pressing its edit button or calling addDocumentClause
 * opens EditDocumentClausePresenter. Its listener sends the clause to UpdateDocumentClause, then
 * runs SyncDeviceInfo, then refreshes the table, so the list shows the saved state only after both
 * calls have finished.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.documentclause;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.documentclause.editdocumentclause.EditDocumentClausePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchDocumentClauses;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateDocumentClause;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.SyncDeviceInfo;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.pos.DocumentClauseDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

public class DocumentClausePresenter extends AbstractSettingsPresenter {

    @FXML
    private StackPane searchContainer;
    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<DocumentClauseDto>> table;
    @FXML
    private TableColumn<ActionableDtoRowHolder<DocumentClauseDto>, String> colCode;
    @FXML
    private TableColumn<ActionableDtoRowHolder<DocumentClauseDto>, String> colContent;
    @FXML
    private TableColumn<ActionableDtoRowHolder<DocumentClauseDto>, String> colAutoAddToInvoice;
    @FXML
    private TableColumn<ActionableDtoRowHolder<DocumentClauseDto>, String> colAutoAddToQuote;
    @FXML
    private TableColumn<ActionableDtoRowHolder<DocumentClauseDto>, String> colActive;
    @FXML
    private TableColumn<ActionableDtoRowHolder<DocumentClauseDto>, JFXButton> colEdit;
    @FXML
    private JFXButton dodaj;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The search callback ignores the all-fields flag and always shows the loader, unlike the
        // first load below.
        SearchPresenter presenter = SearchHelper.createSearchField((searchString, searchForAllFields) -> {
            refresh(searchString, true);
        }, 350d, 400d, 400d, true);

        // The first load uses an empty search and shows no loader.
        refresh(null, false);

        presenter.attachToView(searchContainer, false);

        colCode.setCellValueFactory(cellData ->
                new SimpleStringProperty(cellData.getValue().getEntity().getCode()));

        colContent.setCellValueFactory(cellData ->
                new SimpleStringProperty(cellData.getValue().getEntity().getContent()));

        // The three flag columns turn each boolean into a label with Lbl.forKey instead of showing
        // true or false.
        colAutoAddToInvoice.setCellValueFactory(cellData ->
                new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().isAutoAddToInvoice())));

        colAutoAddToQuote.setCellValueFactory(cellData ->
                new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().isAutoAddToQuotation())));

        colActive.setCellValueFactory(cellData ->
                new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getActive())));

        // PropertyValueFactory looks up the row holder's "button" property by reflection, so
        // renaming that accessor would leave the column empty.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        table.setRowClickListener(selectedItem -> {
            showEditView(selectedItem.getEntity());
        });

        setFocus(presenter.getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("documentClauseUC");
    }


    /**
     * documentClauseDto is null when adding, so the edited callback only makes sense for an
     * existing clause.
     */
    private void showEditView(DocumentClauseDto documentClauseDto) {
        EditDocumentClausePresenter editDocumentClausePresenter = new EditDocumentClausePresenter();
        editDocumentClausePresenter.setDocumentClause(documentClauseDto);
        editDocumentClausePresenter.setActionListener(new ActionListener<DocumentClauseDto>() {
            @Override
            public void edited() {
                // Sends the same object that was handed to the edit form, so the edit form has to
                // change that instance rather than a copy.
                updateDocumentClause(documentClauseDto);
            }

            @Override
            public void added(DocumentClauseDto added) {
                // For a new clause the captured reference is null, so the object created by the
                // form arrives here as added.
                updateDocumentClause(added);
            }
        });
        editDocumentClausePresenter.attachToView(getContainer());
    }

    private void updateDocumentClause(DocumentClauseDto documentClauseDto) {
        // The device sync starts only after the update finishes, and the refresh only after the
        // sync, so the three steps run strictly in order.
        new UpdateDocumentClause(documentClauseDto)
                .asyncWithHandler(event -> new SyncDeviceInfo()
                        .asyncWithHandler(syncEventHandler -> {
                            refresh(null, true);
                        }));
    }

    private void refresh(String searchString, boolean showLoader) {
        // A null search becomes an empty string, which the first load and the post-save reload use
        // to fetch the unfiltered list.
        if (searchString == null)
            searchString = "";

        SearchDocumentClauses searchDocumentClauseSync = new SearchDocumentClauses(searchString, false);
        searchDocumentClauseSync.setShowLoader(showLoader);
        searchDocumentClauseSync
                .asyncWithHandler(event -> {
                    // The rows are cleared inside the handler, so the old rows stay visible until
                    // the new response has arrived.
                    table.getItems().clear();

                    CodeListDtoResponse<DocumentClauseDto> response = searchDocumentClauseSync.getValue();
                    // Each row's edit action captures its own clause, so pressing the button opens
                    // that row's clause, just as a row click does.
                    for (DocumentClauseDto DocumentClauseDto : response.getItems()) {

                        ActionableDtoRowHolder.addEditableRow(
                                table.getItems(),
                                DocumentClauseDto,
                                actionEvent -> {
                                    showEditView(DocumentClauseDto);
                                }
                        );
                    }
                });
    }

    /**
     * Passing null makes the edit form create a new active clause.
     */
    public void addDocumentClause(ActionEvent actionEvent) {
        showEditView(null);
    }
}
