/*
 * Lets the user pick a customer status from a paged, searchable table built on
 * SelectDtoItemTemplate. initColumns binds the name column and registers refresh to run on every
 * page change. Each refresh sends an asynchronous search using the current search text and page
 * info. When the search finishes, it replaces the table rows and stores the page info the server
 * returned.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.customerstatus.selectcustomerstatus;

import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchCustomerStatus;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.customer.CustomerStatusDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

public class SelectCustomerStatusPresenter extends SelectDtoItemTemplate<CustomerStatusDto> {

    @FXML
    private StackPane parentContainer;

    //TableColumns
    @FXML
    private TableColumn<ActionableDtoRowHolder<CustomerStatusDto>, String> colName;

    @Override
    protected void initColumns() {
        // Each row holds a CustomerStatusDto, and the cell shows that entity's name as a read-only
        // string property.
        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        // After this, moving to another page reloads the data through refresh, which reads the
        // page info at that moment.
        setPageChangedListener(this::refresh);
    }

    @Override
    protected void refresh() {
        // The search text and the current page info are read when the call is made, so later
        // typing does not change a request that is already running.
        SearchCustomerStatus search = new SearchCustomerStatus(getSearchPresenter().getSearchString(), getPageInfo(), false);
        search.asyncWithHandler(event -> {
            List<CustomerStatusDto> dtos = search.getValue().getItems();
            replaceAllItems(dtos);
            // The page info from the response replaces the local value, which keeps paging in line
            // with what the server returned.
            setPageInfo(search.getValue().getPageInfo());
        });
    }

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("pickCustomerStatusPromptUC");
    }
}
