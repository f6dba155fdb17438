/*
 * Drives the paged warehouse item list: it sets up the table columns and a row factory, then loads
 * pages asynchronously through SearchWarehouseItem using the search text, the min-stock yes/no
 * filter and the container's page info. Searching, filter changes, resets and returns from the
 * add, edit, import and overview screens all go through refresh, which either restarts at page one
 * or keeps the current page. Each loaded item is wrapped in a WarehouseItemHolder with its own
 * edit button. The holders sit in an observable list that the table shows through a filtered view,
 * then a sorted view bound to the table's comparator.
 */
package solutions.lunalabs.blagajna.base.stock.warehouseitems;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleLongProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.cell.PropertyValueFactory;

import solutions.lunalabs.blagajna.base.stock.warehouseitems.editwarehouseitem.EditWarehouseItemPresenter;
import solutions.lunalabs.blagajna.base.stock.warehouseitems.importciphers.ImportCiphersPresenter;
import solutions.lunalabs.blagajna.base.stock.warehouseitems.importstockitems.ImportStockItemsPresenter;
import solutions.lunalabs.blagajna.base.stock.warehouseitems.warehouseitemoverview.WarehouseItemOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWarehouseItem;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;
import solutions.lunalabs.hermes.transport.stock.WarehouseItemDtoResponse;
import solutions.lunalabs.hermes.utils.DecimalUtil;

public class WarehouseItemsPresenter extends LPresenter {
    @FXML
    private MainListContainer<WarehouseItemHolder> container;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> cbMinStock;
    @FXML
    private TableColumn<WarehouseItemHolder, Number> colSequence;
    @FXML
    private TableColumn<WarehouseItemHolder, String> colCipher;
    @FXML
    private TableColumn<WarehouseItemHolder, String> colEan;
    @FXML
    private TableColumn<WarehouseItemHolder, String> colName;
    @FXML
    private TableColumn<WarehouseItemHolder, String> colDescription;
    @FXML
    private TableColumn<WarehouseItemHolder, Number> colQuantity;
    @FXML
    private TableColumn<WarehouseItemHolder, Number> colAllQuantity;
    @FXML
    private TableColumn<WarehouseItemHolder, String> colMeasuringUnit;
    @FXML
    private TableColumn<WarehouseItemHolder, String> colSuppliers;
    @FXML
    private TableColumn<WarehouseItemHolder, String> colOrgMethod;
    @FXML
    private TableColumn<WarehouseItemHolder, JFXButton> colEdit;
    /**
     * Last text from the search listener, null until the first search, and passed unchanged to
     * SearchWarehouseItem.
     */
    private String searchString;

    private ObservableList<WarehouseItemHolder> warehouseItems;
    private FilteredList<WarehouseItemHolder> filteredData;
    private EditWarehouseItemPresenter editWarehouseItemPresenter;
    /**
     * Three states: null means no min-stock filter, and true or false come from the yes/no combo
     * box; setFilterMinStock recomputes it before every search.
     */
    private Boolean filterMinStock;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // A new search restarts at page one, because the old page number belongs to a different
        // result set.
        container.setSearchListener((text, onServer) -> {
            this.searchString = text;
            refresh();
        });
        container.getNameLbl().setText(Lbl.forKey("warehouseItemsUC"));
        container.getBackButton().setOnMouseReleased(event -> closeView());
        // A page change keeps the page number the container has just set; refresh(true) would
        // reset it to the first page.
        container.setPageChangedListener(() -> refresh(false));
        container.addResetFiltersButton(event -> refresh());
        colSequence.setCellValueFactory(cellData -> new SimpleLongProperty(cellData.getValue().getWarehouseItem().getSequence()));
        // A null cipher, EAN, description or organisation method shows as empty text, but name,
        // unit and suppliers use + "", so a null there shows as the text null.
        colCipher.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getWarehouseItem().getCipher() != null ? cellData.getValue().getWarehouseItem().getCipher() : ""));
        colEan.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getWarehouseItem().getEan() != null ? cellData.getValue().getWarehouseItem().getEan() : ""));
        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getWarehouseItem().getName() + ""));
        colDescription.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getWarehouseItem().getDescription() != null ? cellData.getValue().getWarehouseItem().getDescription() : ""));
        // Quantities are rounded to two decimals before being turned into a double, so a stored
        // 3.456 displays with two decimals instead of its full BigDecimal scale.
        colQuantity.setCellValueFactory(cellData -> new SimpleDoubleProperty(DecimalUtil.roundBigDecimal(cellData.getValue().getWarehouseItem().getDefaultWhQuantity(), 2).doubleValue()));
        colAllQuantity.setCellValueFactory(cellData -> new SimpleDoubleProperty(DecimalUtil.roundBigDecimal(cellData.getValue().getWarehouseItem().getQuantitySum(), 2).doubleValue()));
        colMeasuringUnit.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getWarehouseItem().getMerskaEnota() + ""));
        colSuppliers.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getWarehouseItem().getSuppliersString() + ""));
        colOrgMethod.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getWarehouseItem().getOrganisationMethod() != null ? cellData.getValue().getWarehouseItem().getOrganisationMethod().toString() : ""));
        // Resolves the bttn property through the Lombok getter getBttn, so renaming that field
        // breaks this column.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("bttn"));
        // Highlight rows whose default warehouse quantity is below the minimum warning level
        container.getTable().setRowFactory(tv -> {
            TableRow<WarehouseItemHolder> row = new TableRow<WarehouseItemHolder>() {
                @Override
                protected void updateItem(WarehouseItemHolder item, boolean empty) {
                    super.updateItem(item, empty);
                    // The row turns red only when the warning level is strictly greater than the
                    // default-warehouse quantity: a warning of 10 with a quantity of 9 highlights,
                    // 10 with 10 does not, and no warning level means no highlight. Rows are
                    // reused for other items, so the else branch must remove the class, which
                    // includes empty rows.
                    if (item != null && item.getWarehouseItem().getMinQuantityWarning() != null && item.getWarehouseItem().getMinQuantityWarning().compareTo(item.getWarehouseItem().getDefaultWhQuantity()) > 0) {
                        // The contains check keeps repeated updateItem calls from adding the style
                        // class more than once.
                        if (!getStyleClass().contains("redBackgroundTransparent")) {
                            getStyleClass().add("redBackgroundTransparent");
                        }
                    } else {
                        if (getStyleClass().contains("redBackgroundTransparent")) {
                            getStyleClass().remove("redBackgroundTransparent");
                        }
                    }
                }
            };
            return row;
        });
        warehouseItems = FXCollections.observableArrayList();
        // The predicate accepts everything, so this view passes every holder through; the search
        // text and min-stock flag are applied by SearchWarehouseItem instead.
        filteredData = new FilteredList<>(warehouseItems, p -> true);
        SortedList<WarehouseItemHolder> sortedData = new SortedList<>(filteredData);
        // Binding to the table's comparator lets header clicks sort the view, which holds only the
        // page currently loaded, and leaves warehouseItems in its original order.
        sortedData.comparatorProperty().bind(container.getTable().comparatorProperty());
        container.getTable().setItems(sortedData);
        container.getTable().setOnMousePressed(event -> {
            // A double primary click reads the table's selection rather than the clicked cell, and
            // does nothing when no row is selected.
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                WarehouseItemHolder selectedItem = container.getTable().getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    WarehouseItemOverviewPresenter itemPresenter = new WarehouseItemOverviewPresenter();
                    itemPresenter.setWarehouseItem(selectedItem.getWarehouseItem().getGuid().toString());
                    // Closing the overview reloads the current page so that changes made there
                    // appear.
                    itemPresenter.setAfterCloseListener(actionEvent -> refresh(false));
                    itemPresenter.attachToView(container);
                }
            }
        });
        // The combo box is filled before the first refresh, because refresh reads its selection.
        setupComboboxes();
        refresh();
        setFocus(container.getSearchPresenter().getIskanjeField());
    }

    private void setupComboboxes() {
        cbMinStock.setObjectToRepresentedName(SimpleDtoString::getValue);
        cbMinStock.replaceContent(Components.yesNoSimpleDtoString(), true);
        // Each change of the min-stock filter restarts at page one.
        cbMinStock.setSelectionListener(event -> refresh());
    }

    private void refresh() {
        refresh(true);
    }

    /**
     * Builds a search from the current text, min-stock flag and page info, runs it asynchronously,
     * and in the completion handler replaces the list contents with the returned page.
     */
    private void refresh(boolean firstPage) {
        if (firstPage) {
            // The reset has to come before the search is built, so that the request asks for the
            // first page.
            container.resetPageNumber();
        }
        // The flag is read from the combo box on each call rather than kept up to date by its
        // listener.
        setFilterMinStock();
        SearchWarehouseItem search = new SearchWarehouseItem(searchString, filterMinStock, container.getPageInfo());
        search.asyncWithHandler(event -> {
            WarehouseItemDtoResponse wi = search.getValue();
            // The response's page info goes back into the container so the pager shows the page
            // that was actually returned.
            container.setPageInfo(wi.getPageInfo());
            // Clearing and then refilling replaces the previous page, and the filtered and sorted
            // views follow the list automatically.
            warehouseItems.clear();
            for (WarehouseItemDto warehouseItem : wi.getWarehouseItems()) {
                WarehouseItemHolder wih = new WarehouseItemHolder();
                wih.setWarehouseItem(warehouseItem);
                wih.setBttn(Components.buttonEditUser());
                // The handler captures this holder, so each button opens the editor for the item
                // in its own row.
                wih.getBttn().setOnAction(actionEvent -> showEditView(wih.getWarehouseItem()));
                warehouseItems.add(wih);
            }
        });
    }

    /**
     * Opens the editor with no item, which means creating one. Adding reloads from the first page,
     * while an edit keeps the current page.
     */
    public void addNew(ActionEvent actionEvent) {
        editWarehouseItemPresenter = new EditWarehouseItemPresenter();
        editWarehouseItemPresenter.setWarehouseItem(null);
        editWarehouseItemPresenter.setActionListener(new ActionListener<WarehouseItemDto>() {
            @Override
            public void edited() {
                refresh(false);
            }

            @Override
            public void added(WarehouseItemDto warehouseItem) {
                refresh();
            }
        });
        editWarehouseItemPresenter.attachToView(container);
    }

    /**
     * Opens the same editor as addNew, preloaded with the row's item, and uses the same reload
     * rules after an add or an edit.
     */
    private void showEditView(WarehouseItemDto warehouseItem) {
        editWarehouseItemPresenter = new EditWarehouseItemPresenter();
        editWarehouseItemPresenter.setWarehouseItem(warehouseItem);
        editWarehouseItemPresenter.setActionListener(new ActionListener<WarehouseItemDto>() {
            @Override
            public void edited() {
                refresh(false);
            }

            @Override
            public void added(WarehouseItemDto item) {
                refresh();
            }
        });
        editWarehouseItemPresenter.attachToView(container);
    }

    private void setFilterMinStock() {
        // A null selection or an empty value means no filter. Otherwise the flag is true only when
        // the value equals the localised yes label, so any other value, such as no, gives false.
        if (cbMinStock.getSelectedObject() != null && cbMinStock.getSelectedObject().getValue().isEmpty() == false) {
            filterMinStock = Lbl.forKey("yesUC").equals(cbMinStock.getSelectedObject().getValue());
        } else {
            filterMinStock = null;
        }
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("warehouseItemsUC");
    }

    @Override
    public String getDocumentationKeyGuid() {
        // Fixed GUID that links this screen to its documentation entry.
        return "e6dce4b3-1d49-4cbb-88b7-6776cdf9f27f";
    }

    /**
     * Opens the stock item import screen. The raw ActionListener lets added take any Object, and
     * both callbacks only reload the list.
     */
    public void importStockItems(ActionEvent actionEvent) {
        ImportStockItemsPresenter presenter = new ImportStockItemsPresenter();
        presenter.setActionListener(new ActionListener() {
            @Override
            public void edited() {
                refresh(false);
            }

            @Override
            public void added(Object item) {
                refresh();
            }
        });
        presenter.attachToView(container);
    }

    /**
     * Opens the cipher import screen with the same reload callbacks as importStockItems: an edit
     * keeps the current page and an add restarts at page one.
     */
    public void importCiphers(ActionEvent actionEvent) {
        ImportCiphersPresenter presenter = new ImportCiphersPresenter();
        presenter.setActionListener(new ActionListener() {
            @Override
            public void edited() {
                refresh(false);
            }

            @Override
            public void added(Object item) {
                refresh();
            }
        });
        presenter.attachToView(container);
    }
}
