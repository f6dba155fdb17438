/*
 * Shows a paged, searchable table of warehouses to pick from, with name, address and capacity
 * columns. initColumns binds the columns and registers refresh as the page-change listener.
 * refresh queries SearchWarehouses with the current search text and page, optionally limited by
 * the warehouse-user filter. It then replaces the rows and the page info with the response. The
 * filter must be set before a refresh for that refresh to use it.
 */
package solutions.lunalabs.blagajna.base.stock.warehouses.selectwarehouse;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWarehouses;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseSimpleDto;
import solutions.lunalabs.hermes.utils.NumberFormatting;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Presenter ki omogoča iskanje in izbiro skladišč.
 */
public class SelectWarehousePresenter extends SelectDtoItemTemplate<WarehouseSimpleDto> {

    @FXML
    private StackPane parentContainer;

    @FXML
    private TableColumn<ActionableDtoRowHolder<WarehouseSimpleDto>, String> colName, colAddress, colCapacity;

    /**
     * Null until setFilterByWarehouseUser is called, and passed to the search unchanged, so null
     * reaches SearchWarehouses as is.
     */
    private Boolean filterByWarehouseUser;

    /**
     * Init columns
     */
    @Override
    protected void initColumns() {
        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        colAddress.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getAddress(cellData.getValue().getEntity())));
        // Capacity is formatted with a limited number of decimals through NumberFormatting.
        colCapacity.setCellValueFactory(cellData -> new SimpleStringProperty(NumberFormatting.fromDoubleToStringLimitDecimals(cellData.getValue().getEntity().getCapacity())));

        // Each page change runs a new search for that page, rather than slicing rows already
        // loaded.
        setPageChangedListener(this::refresh);
    }

    /**
     * Osveži vpise ob menjavi strani ali iskanje
     */
    @Override
    protected void refresh() {
        SearchWarehouses searchWarehouses = new SearchWarehouses(getSearchPresenter().getSearchString(), null, getPageInfo(), true);
        searchWarehouses.setFilterByWarehouseUser(this.filterByWarehouseUser);
        // Rows and paging update only when the response handler runs, so the table shows the old
        // page until then.
        searchWarehouses.asyncWithHandler(event -> {
            replaceAllItems(searchWarehouses.getValue().getWarehouses());
            // Page info is taken from the response, so the pager follows the server's result
            // rather than the page that was requested.
            setPageInfo(searchWarehouses.getValue().getPageInfo());
        });
    }

    /**
     * Nastavi, da izberemo samo skladišča v katerih je uporabnik vnesen.
     * @param filter vrednost.
     */
    public void setFilterByWarehouseUser(Boolean filter) {
        // Storing the value does not trigger a search; it applies from the next refresh.
        this.filterByWarehouseUser = filter;
    }

    /**
     * Returns parent container
     *
     * @return StackPane
     */
    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    /**
     * Readable component name
     *
     * @return readable component name
     */
    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("pickWarehousePromptUC");
    }
}
