/*
 * Manages the VAT rate code list. Rows are loaded asynchronously with SearchProductVat, filtered
 * by the search field's text, and each row wraps one ProductVatDto together with an edit button. A
 * row click, the row's edit button, or the add action (which passes null) opens
 * EditDavekPresenter. Its listener callbacks save the entry with UpdateProductVat and then reload
 * the whole list without a filter.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.davek;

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
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.davek.editdavek.EditDavekPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProductVat;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateProductVat;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.pos.ProductVatDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;
import solutions.lunalabs.hermes.utils.DecimalUtil;

public class DavekPresenter extends AbstractSettingsPresenter {

    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<ProductVatDto>> table;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ProductVatDto>, String> colValue;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ProductVatDto>, String> colVatRate;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ProductVatDto>, String> colActive;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ProductVatDto>, JFXButton> colEdit;
    @FXML
    private StackPane searchContainer;
    @FXML
    private JFXButton dodaj;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Each search runs with the loader shown; the second callback argument is not used.
        SearchPresenter presenter = SearchHelper.createSearchField((s, ss) -> {
            refresh(s, true);
        }, 350.0, 400.0, 400.0, true);
        // The first load runs without a loader; it is asynchronous, so the table fills after setup
        // has finished.
        refresh(null, false);
        presenter.attachToView(searchContainer, false);

        // VAT is shown with two decimals through DecimalUtil.
        colValue.setCellValueFactory(cellData ->
                new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getVat(), 2)));
        colVatRate.setCellValueFactory(cellData -> {
            // Entries without a rate type show an empty cell; otherwise the rate type's label key
            // is translated.
            if (cellData.getValue().getEntity().getVatRateType() == null) {
                return new SimpleStringProperty("");
            } else {
                return new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getVatRateType().getLabel()));
            }
        });
        colActive.setCellValueFactory(cellData ->
                new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getActive())));
        // Shows the edit button that addEditableRow attaches to each row holder.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        // Clicking a row opens the same editor as that row's edit button.
        table.setRowClickListener(selectedItem -> showEditView(selectedItem.getEntity()));

        setFocus(presenter.getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("vatUC");
    }

    public void addVat(ActionEvent actionEvent) {
        showEditView(null);
    }

    /**
     * A null productVat opens the editor for a new entry. edited() saves the DTO that was passed
     * in here, while added() saves the one the editor hands back; both go through updateDavek.
     */
    private void showEditView(ProductVatDto productVat) {
        EditDavekPresenter editDavekPresenter = new EditDavekPresenter();
        editDavekPresenter.setActionListener(new ActionListener<ProductVatDto>() {
            @Override
            public void edited() {
                updateDavek(productVat);
            }

            @Override
            public void added(ProductVatDto element) {
                updateDavek(element);
            }
        });
        editDavekPresenter.setProductVat(productVat);
        editDavekPresenter.attachToView(getContainer());
    }

    private void updateDavek(ProductVatDto productVat) {
        // After the save finishes the list is reloaded with an empty search string, so any filter
        // typed in the search field is dropped from the table.
        new UpdateProductVat(productVat).asyncWithHandler(event -> {
            refresh(null, true);
        });
    }

    private void refresh(String searchString, boolean showLoader) {
        // A null search string is turned into "" before it is passed to SearchProductVat.
        if (searchString == null) {
            searchString = "";
        }
        SearchProductVat searchProductVat = new SearchProductVat(searchString, false);
        searchProductVat.setShowLoader(showLoader);
        searchProductVat.asyncWithHandler(event -> {
            CodeListDtoResponse<ProductVatDto> res = searchProductVat.getValue();

            // The table is cleared only when the response has items, so a response without items
            // leaves the previous rows on screen.
            if (res.getItems() != null) {
                table.getItems().clear();
                for (ProductVatDto productVat : res.getItems()) {
                    // Each row's edit button closes over its own DTO, so it opens the editor for
                    // that entry.
                    ActionableDtoRowHolder.addEditableRow(table.getItems(), productVat,
                            actionEvent -> showEditView(productVat));
                }
            }
        });
    }
}
