/*
 * Lists a company's warehouse-item ciphers in a selectable, paged table built on
 * SelectDtoItemTemplate. initColumns fills the cipher and item-name columns and makes every page
 * change call refresh. refresh builds a SearchWhItemCompanyCiphers query from the search text, the
 * company type and id stored by setCompanyData, and the current page info, and its handler loads
 * the returned rows and page info into the template.
 */
package solutions.lunalabs.blagajna.base.stock.warehouseitems.selectwhitemcipher;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWhItemCompanyCiphers;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.stock.simpledto.WhItemCompanyCipherSimpleDto;

public class SelectWhItemCipherPresenter extends SelectDtoItemTemplate<WhItemCompanyCipherSimpleDto> {

    @FXML
    private StackPane parentContainer;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhItemCompanyCipherSimpleDto>, String> colCipher;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhItemCompanyCipherSimpleDto>, String> colWhItem;

    /**
     * Only setCompanyData assigns these; until it runs both are null and are passed to the search
     * as null.
     */
    private String companyType, companyId;

    @Override
    protected void initColumns() {
        colCipher.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getCipher()));
        colWhItem.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getWarehouseItemName()));

        // Paging reuses refresh, which reads the current page info, so the query asks for the
        // newly chosen page.
        setPageChangedListener(this::refresh);
    }

    public void setCompanyData(String companyType,  String companyId){
        this.companyType =companyType;
        this.companyId = companyId;
    }

    @Override
    protected void refresh() {
        SearchWhItemCompanyCiphers searchCiphers = new SearchWhItemCompanyCiphers(
                getSearchPresenter().getSearchString(), companyType, companyId, getPageInfo()
        );
        searchCiphers.asyncWithHandler(event -> {
            // Rows are replaced wholesale, not appended, so each search or page shows only the
            // latest result.
            replaceAllItems(searchCiphers.getValue().getWhItemCompanyCiphers());
            setPageInfo(searchCiphers.getValue().getPageInfo());
        });
    }

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("selectCipherUC");
    }
}
