/*
 * Shows a paged, searchable table of products to pick from, and offers to create a new product
 * when none fits. initColumns binds each column to a ProductSimpleDto field and builds the search
 * field. Both search input and page changes are hooked to refresh. refresh queries the server
 * through SearchDtoProducts and replaces the table rows and page info with the reply. Every search
 * passes on the collections flag set by limitByCollections or limitByNonCollections. Creating a
 * product through the edit dialog puts its name in the search and reloads the list.
 */
package solutions.lunalabs.blagajna.base.products.selectproduct;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.editproduct.EditProductPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchDtoProducts;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.pos.ProductDto;
import solutions.lunalabs.hermes.model.pos.simpledto.ProductSimpleDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;

/**
 * Dialog for selecting product, or create new one
 */
public class SelectProductPresenter  extends SelectDtoItemTemplate<ProductSimpleDto> {

    @FXML
    private StackPane container;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ProductSimpleDto>, String> colName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ProductSimpleDto>, String> colDetails;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ProductSimpleDto>, String> colManuName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ProductSimpleDto>, String> colManuCipher;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ProductSimpleDto>, String> colStock;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ProductSimpleDto>, String> colUnitOfMeasure;

    /**
     * Built in initColumns. refresh reads its search text, so refresh must not run before
     * initColumns.
     */
    private SearchPresenter searchNamePresenter;
    private GroupSettingsHelper gsh;
    /**
     * Stays null until one of the two limit methods is called, and is handed to the search
     * unchanged. Call a limit method before the first refresh for it to apply.
     */
    private Boolean limitByCollections;

    @Override
    protected void initColumns() {
        // Created here because onBeforeAttach reads it, so that method needs initColumns to have
        // run first.
        gsh = new GroupSettingsHelper();

        colName.setCellValueFactory(cellData ->
                new SimpleStringProperty(cellData.getValue().getEntity().getName()));

        colDetails.setCellValueFactory(cellData ->
                new SimpleStringProperty(cellData.getValue().getEntity().getDetails()));

        colManuName.setCellValueFactory(cellData ->
                new SimpleStringProperty(cellData.getValue().getEntity().getManufacturersString()));

        colManuCipher.setCellValueFactory(cellData ->
                new SimpleStringProperty(cellData.getValue().getEntity().getManufacturersCiphers()));

        colStock.setCellValueFactory(cellData ->
                new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getCollectedStock())));

        colUnitOfMeasure.setCellValueFactory(cellData ->
                new SimpleStringProperty(cellData.getValue().getEntity().getEnotaMere()));

        // Clears the search area first, so only the field built below sits in it.
        getSearchContainer().getChildren().clear();

        // Both callback arguments are ignored. Any search just reruns refresh, which reads the
        // text back from searchNamePresenter.
        searchNamePresenter = SearchHelper.createSearchField((searchString, searchOnServer) -> refresh(), true);
        searchNamePresenter.setLabel(Lbl.forKey("searchUC"));
        searchNamePresenter.attachToView(getSearchContainer(), false);

        // Turning pages reruns the same search with the page info from getPageInfo.
        setPageChangedListener(this::refresh);
    }

    @Override
    public void onBeforeAttach() {
        // Without stock allowed, the manufacturer, cipher, stock and unit columns are removed,
        // leaving only name and details.
        if (!gsh.allowStock()) {
            getTable().getColumns().remove(colManuName);
            getTable().getColumns().remove(colManuCipher);
            getTable().getColumns().remove(colStock);
            getTable().getColumns().remove(colUnitOfMeasure);
        }
    }

    @Override
    protected void refresh() {
        // Only the search text, the collections flag and the current page are filled in. The other
        // two arguments are passed as null.
        SearchDtoProducts searchProducts = new SearchDtoProducts(searchNamePresenter.getSearchString(),
                null,
                null,
                limitByCollections,
                getPageInfo());

        searchProducts.asyncWithHandler((event -> {
            // Rows and paging both come from the same server reply, so the pager matches the page
            // the table shows.
            replaceAllItems(searchProducts.getValue().getProductSimpleDtos());
            setPageInfo(searchProducts.getValue().getPageInfo());
        }));
    }

    /**
     * There are no product under that name! Maybe we need to create new one?
     * @param actionEvent
     */
    public void addProductClicked(ActionEvent actionEvent) {
        EditProductPresenter editProductPresenter = new EditProductPresenter();

        editProductPresenter.setProduct(null);
        editProductPresenter.setActionListener(new ActionListener<ProductDto>() {

            @Override
            public void edited() { }

            @Override
            public void added(ProductDto product1) {
                // Reloads the list searched by the new product's name, so it can be picked
                // straight away.
                searchNamePresenter.setText(product1.getName());
                refresh();
            }
        });
        editProductPresenter.attachToView(getParentContainer());
    }

    /**
     * Limit by collections
     */
    public void limitByCollections() {
        // Only sets the flag. It takes effect on the next refresh and does not trigger one.
        limitByCollections = true;
    }

    /**
     * limit by non-collections.
     */
    public void limitByNonCollections() {
        // Like limitByCollections, this sets the flag for the next refresh without running one.
        limitByCollections = false;
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("pickProductUC");
    }
}
