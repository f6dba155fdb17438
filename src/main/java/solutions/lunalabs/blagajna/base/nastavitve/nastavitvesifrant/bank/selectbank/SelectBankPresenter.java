/*
 * Shows a paged, searchable table of banks, listing each bank's name and BIC, for the user to pick
 * one. The template base class drives it: initColumns binds the two columns and registers refresh
 * as the page-change listener. refresh then queries the server with the current search text and
 * page, replaces the table rows with the result and stores the page info that comes back.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.bank.selectbank;

import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchBanks;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.employee.basic.BankDto;

public class SelectBankPresenter extends SelectDtoItemTemplate<BankDto> {

    @FXML
    private StackPane parentContainer;

    @FXML
    private TableColumn<ActionableDtoRowHolder<BankDto>, String> colName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BankDto>, String> colBic;

    @Override
    protected void initColumns() {
        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        colBic.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getBic()));

        // Every page change reruns the full query through refresh, so paging always shows fresh
        // server data rather than slicing a local list.
        setPageChangedListener(this::refresh);

    }


    @Override
    protected void refresh() {
        // A new SearchBanks is built on each call from the search field's text and the current
        // page info, so the query always matches what the user currently sees.
        SearchBanks searchBanks = new SearchBanks(getSearchPresenter().getSearchString(), getPageInfo());
        searchBanks.asyncWithHandler(event -> {
            List<BankDto> dtos = searchBanks.getValue().getItems();
            replaceAllItems(dtos);
            // Page info is taken from the response, so the pager shows the server's totals after
            // each load.
            setPageInfo(searchBanks.getValue().getPageInfo());
        });

    }


    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("pickBankPromptUC");
    }
}
