/*
 * Shows a paged, searchable table of products whose rows come from a server search. Initialization
 * wires the container's search, paging, reset-filter and back actions. It builds a sorted view
 * over one observable list, sets the column value factories and fills the two filter comboboxes.
 * Most of these paths end in refresh, which builds a search from the search text, the active and
 * type filters and the page info, then refills the list asynchronously. The edit and import views
 * are attached to the same container, and their listener callbacks call refresh again.
 */
package solutions.lunalabs.blagajna.base.products;

import com.jfoenix.controls.JFXCheckBox;

import java.net.URL;
import java.util.Arrays;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.editproduct.EditProductPresenter;
import solutions.lunalabs.blagajna.base.products.importproducts.ImportProductsPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchDtoProducts;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.blagajna.model.pos.Product;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.enums.ProductType;
import solutions.lunalabs.hermes.model.pos.ProductDto;
import solutions.lunalabs.hermes.model.pos.simpledto.ProductSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;

public class ProductsPresenter extends LPresenter {
    @FXML
    private MainListContainer<ActionableDtoRowHolder<ProductSimpleDto>> parentContainer;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ProductSimpleDto>, String> colNaziv;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ProductSimpleDto>, String> colOpis;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ProductSimpleDto>, String> colTip;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ProductSimpleDto>, String> colCena;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ProductSimpleDto>, String> colDdv;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ProductSimpleDto>, String> colEnotaMere;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ProductSimpleDto>, JFXCheckBox> colAktiven;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> comboboxActive;
    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<ProductType>> comboboxType;
    /**
     * The single backing list of table rows; refresh clears and refills it, and the filtered and
     * sorted wrappers reflect those changes, so setItems is called only once.
     */
    private ObservableList<ActionableDtoRowHolder<ProductSimpleDto>> products;
    private FilteredList<ActionableDtoRowHolder<ProductSimpleDto>> filteredData;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        //initiate container
        parentContainer.setSearchListener((searchString, searchOnServer) -> refresh());
        parentContainer.getNameLbl().setText(Lbl.forKey("articlesUC"));
        parentContainer.getBackButton().setOnMouseReleased(e -> closeView());
        parentContainer.setPageChangedListener(() -> refresh(false));
        parentContainer.addResetFiltersButton(event -> refresh());

        products = FXCollections.observableArrayList();
        //filter data and save for use below
        filteredData = new FilteredList<>(products, c -> true);
        SortedList<ActionableDtoRowHolder<ProductSimpleDto>> sortedData = new SortedList<>(filteredData);

        //bind the SortedList comparator to the TableView comparator.
        sortedData.comparatorProperty().bind(parentContainer.getTable().comparatorProperty());

        //add sorted (and filtered) data to the table.
        parentContainer.getTable().setItems(sortedData);

        colNaziv.setCellValueFactory(param -> new SimpleStringProperty(param.getValue().getEntity().getName()));
        colOpis.setCellValueFactory(param -> new SimpleStringProperty(param.getValue().getEntity().getDetails()));
        // The type text is derived from the subscription fields and flags through getProductType
        // rather than read from a stored type value.
        colTip.setCellValueFactory(param -> new SimpleStringProperty(StringConvert.fromProductType(getProductType(param.getValue().getEntity()))));
        // Net price and VAT are both formatted with two decimal places.
        colCena.setCellValueFactory(param -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(param.getValue().getEntity().getNetPrice(), 2)));
        colDdv.setCellValueFactory(param -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(param.getValue().getEntity().getVat(), 2)));
        colEnotaMere.setCellValueFactory(param -> new SimpleStringProperty(param.getValue().getEntity().getEnotaMere()));
        // Reads the holder's checkBox property, which is the disabled checkbox created for each
        // row in refresh.
        colAktiven.setCellValueFactory(new PropertyValueFactory<>("checkBox"));

        //add double click listener
        parentContainer.getTable().setOnMousePressed(event -> {
            // Only a primary-button double click opens the editor, and only when a row is
            // selected.
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                ActionableDtoRowHolder<ProductSimpleDto> holder = parentContainer.getTable().getSelectionModel().getSelectedItem();
                if (holder != null) {
                    showEditView(holder.getEntity());
                }
            }

        });

        // The comboboxes are filled before the first refresh, which reads their selected values to
        // build the search.
        initializeComboBoxes();

        refresh();

        comboboxActive.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);
        comboboxType.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);

        setFocus(parentContainer.getSearchPresenter().getIskanjeField());

    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("articlesUC");
    }

    private void initializeComboBoxes() {
        // The keys "yes" and "no" are the values that getFilterActiveValue compares against.
        comboboxActive.replaceContent(Arrays.asList(new SimpleDtoString("yes", Lbl.forKey("yesUC")),
                new SimpleDtoString("no", Lbl.forKey("noUC"))), true);
        // Each filter change restarts the search from the first page.
        comboboxActive.setSelectionListener(item -> refresh());

        comboboxType.replaceContent(Arrays.asList(new SimpleEnumString<>(ProductType.REGULAR, StringConvert.fromProductType(ProductType.REGULAR)),
                new SimpleEnumString<>(ProductType.SUBSCRIPTION, StringConvert.fromProductType(ProductType.SUBSCRIPTION)),
                new SimpleEnumString<>(ProductType.SUBSCRIPTION_CONTRACT, StringConvert.fromProductType(ProductType.SUBSCRIPTION_CONTRACT)),
                new SimpleEnumString<>(ProductType.MEMBERSHIP, StringConvert.fromProductType(ProductType.MEMBERSHIP))), true);
        comboboxType.setSelectionListener(item -> refresh());
    }

    /**
     * A positive value in any of the five subscription fields takes priority over the contract and
     * membership flags. For example, subscriptionMonths 1 with isMembership true gives
     * SUBSCRIPTION. When all five fields are null or zero and neither flag is true, the result is
     * REGULAR.
     */
    private ProductType getProductType(ProductSimpleDto dto) {
        if ((dto.getSubscriptionDays() != null && dto.getSubscriptionDays() > 0) ||
                (dto.getSubscriptionMonths() != null && dto.getSubscriptionMonths() > 0) ||
                (dto.getSubscriptionYears() != null && dto.getSubscriptionYears() > 0) ||
                (dto.getSubscriptionVisitCount() != null && dto.getSubscriptionVisitCount() > 0) ||
                (dto.getSubscriptionWeeklyVisitLimit() != null && dto.getSubscriptionWeeklyVisitLimit() > 0)) {
            return ProductType.SUBSCRIPTION;
        } else if (BooleanUtils.isTrue(dto.getIsSubscriptionContract())) {
            return ProductType.SUBSCRIPTION_CONTRACT;
        } else if (BooleanUtils.isTrue(dto.getIsMembership())) {
            return ProductType.MEMBERSHIP;
        } else {
            return ProductType.REGULAR;
        }
    }

    private void showEditView(ProductSimpleDto dto) {
        EditProductPresenter editProductPresenter = new EditProductPresenter();
        // The guid stays null when dto is null, which is the case when the call comes from
        // addElement.
        String guid = null;
        if (dto != null) {
            guid = dto.getGuid().toString();
        }
        editProductPresenter.setProduct(guid);
        // After an edit the current page is reloaded in place; after an add the search restarts
        // from the first page.
        editProductPresenter.setActionListener(new ActionListener<ProductDto>() {
            @Override
            public void edited() {
                refresh(false);
            }

            @Override
            public void added(ProductDto entity) {
                refresh();
            }
        });
        editProductPresenter.attachToView(parentContainer);
    }

    /**
     * Opens the editor with no product, so it receives a null guid.
     */
    public void addElement(ActionEvent event) {
        showEditView(null);
    }

    private void refresh() {
        refresh(true);
    }

    private void refresh(boolean resetPageNumber) {
        // The page number must be reset before getPageInfo is read below, so that the search
        // requests the first page.
        if (resetPageNumber) {
            parentContainer.resetPageNumber();
        }

        SearchDtoProducts searchProducts = new SearchDtoProducts(parentContainer.getSearchString(),
                getFilterActiveValue(), getFilterTypeValue(), null, parentContainer.getPageInfo());
        // The handler runs when the async search completes; it replaces all rows with the returned
        // page rather than appending to them.
        searchProducts.asyncWithHandler(event -> {
            products.clear();
            for (ProductSimpleDto dto : searchProducts.getValue().getProductSimpleDtos()) {
                JFXCheckBox cb = new JFXCheckBox();
                cb.setSelected(BooleanUtils.isTrue(dto.getActive()));
                // Disabling the checkbox makes it show the active state only; it cannot be toggled
                // from the table.
                cb.setDisable(true);
                products.add(ActionableDtoRowHolder.createCheckBoxRow(dto, cb));
            }

            // The container takes the page info from the response, so paging controls reflect the
            // server's result.
            parentContainer.setPageInfo(searchProducts.getValue().getPageInfo());
        });
    }

    /**
     * Returns null, meaning no active filter, when nothing is selected or the selected value is
     * empty. "yes" gives true and any other value gives false, so selecting "no" yields false.
     */
    private Boolean getFilterActiveValue() {
        SimpleDtoString activeType = comboboxActive.getSelectedObject();
        Boolean returnValue = null;
        if (activeType != null) {
            if (activeType.getValue().isEmpty()) {
                return returnValue;
            }
            returnValue = "yes".equals(activeType.getValue());
        }
        return returnValue;
    }

    /**
     * Returns null, meaning no type filter, when no type is selected; otherwise it returns the
     * enum key of the selected entry.
     */
    private ProductType getFilterTypeValue() {
        ProductType productType = null;
        if (comboboxType.getSelectedObject() != null) {
            productType = comboboxType.getSelectedObject().getKey();
        }
        return productType;
    }

    /**
     * on import product button clicked - show import view
     */
    public void importProducts(ActionEvent event) {
        ImportProductsPresenter presenter = new ImportProductsPresenter();
        // Only added reacts, reloading from the first page; edited is a no-op for imports.
        presenter.setActionListener(new ActionListener<Product>() {
            @Override
            public void edited() {

            }

            @Override
            public void added(Product entity) {
                refresh();
            }
        });
        presenter.attachToView(parentContainer);
    }

    /**
     * Get the unique guid of the documentation for this view.
     *
     * @return String guid
     */
    @Override
    public String getDocumentationKeyGuid() {
        return "803f3a12-0e19-434f-847a-0007e7b6ef2d";
    }
}
