/*
 * Shows a paged, sortable, searchable table of product collections loaded from the server, with an
 * optional date range filter. Search text, page changes, the reset-filters button and every date
 * range callback all end in refresh, which builds a SearchProductCollections request from the
 * stored search string, the date bounds and the container's page info. When that request completes
 * asynchronously, the handler replaces the table rows and writes the returned page info back. Each
 * row's edit button and the add-new action open EditProductCollectionPresenter, whose edited
 * callback reloads the list from the first page.
 */
package solutions.lunalabs.blagajna.base.stock.productcollections;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;

import solutions.lunalabs.blagajna.base.stock.productcollections.editproductcollection.EditProductCollectionPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProductCollections;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.model.stock.ProductCollectionDto;
import solutions.lunalabs.hermes.transport.stock.ProductCollectionDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

public class ProductCollectionsPresenter extends LPresenter {

   @FXML
   private MainListContainer<ProductCollectionHolder> container;
   @FXML
   private TableColumn<ProductCollectionHolder, String> colProduct;
   @FXML
   private TableColumn<ProductCollectionHolder, String> colWarehouseItems;
   @FXML
   private TableColumn<ProductCollectionHolder, Date> colDate;
   @FXML
   private TableColumn<ProductCollectionHolder, JFXButton> colEdit;

   /**
    * Provides both date bounds for the search; its defaults and listener are set in
    * setupDateFilters.
    */
   public HorizontalDateRangeInput dateRange;

   /**
    * Backing list that refresh rewrites; the table shows it through the filtered and sorted
    * wrappers built in initializePresenter.
    */
   private ObservableList<ProductCollectionHolder> productCollections;
   private FilteredList<ProductCollectionHolder> filteredData;
   /**
    * Last search text entered, kept so page and date changes repeat the same search.
    */
   private String searchString;

   @Override
   public void initializePresenter(URL location, ResourceBundle resources) {

      // Stores the text before reloading so later refreshes reuse it; a new search always restarts
      // at the first page.
      container.setSearchListener((String searchText, Boolean searchOnServer) -> {
         searchString = searchText;
         refresh();
      });

      container.getNameLbl().setText(Lbl.forKey("productCollectionsUC"));

      container.getBackButton().setOnMouseReleased(event -> closeView());

      // Page changes keep the page number the container now holds, so the request asks for that
      // page.
      container.setPageChangedListener(() -> refresh(false));
      // Reloads from the first page using the current search string and date bounds.
      container.addResetFiltersButton(event -> {
         refresh();
      });

      // Assumes every collection has a product, since getName is called on it without a null
      // check.
      colProduct.setCellValueFactory((TableColumn.CellDataFeatures<ProductCollectionHolder, String> cellData) ->
            new SimpleStringProperty(cellData.getValue().getProductCollection().getProduct().getName() + ""));

      colWarehouseItems.setCellValueFactory((TableColumn.CellDataFeatures<ProductCollectionHolder, String> cellData) ->
            new SimpleStringProperty(getCollectionItemsString(cellData.getValue().getProductCollection().getItemsString())));

      // Formats the column as two-digit day and month, four-digit year and 24-hour time.
      DateColumnCallback<ProductCollectionHolder> cbWorkTime = new DateColumnCallback<>("dd. MM. yyyy HH:mm");
      colDate.setCellFactory(cbWorkTime);
      // The update date is epoch milliseconds; when it is null the factory returns null, so the
      // cell shows no date.
      colDate.setCellValueFactory((TableColumn.CellDataFeatures<ProductCollectionHolder, Date> cellData) -> {
         Long time = cellData.getValue().getProductCollection().getUpdateDate();
         if (time != null) return new ReadOnlyObjectWrapper<>(new Date(time));
         return null;
      });

      // Looks up the bttn property by name, which resolves through the Lombok getter on the
      // holder.
      colEdit.setCellValueFactory(new PropertyValueFactory<>("bttn"));

      // The filter predicate accepts every row, and the sorted list follows the table's column
      // sort. Header clicks therefore reorder only the view, while refresh only touches
      // productCollections.
      productCollections = FXCollections.observableArrayList();
      filteredData = new FilteredList<>(productCollections, p -> true);
      SortedList<ProductCollectionHolder> sortedData = new SortedList<>(filteredData);
      sortedData.comparatorProperty().bind(container.getTable().comparatorProperty());
      container.getTable().setItems(sortedData);

      container.getTable().setOnMousePressed(event -> {
         if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
            ProductCollectionHolder selectedItem = container.getTable().getSelectionModel().getSelectedItem();
         }
      });

      // The first search runs before setupDateFilters, so it reads the date input as it stands at
      // that point. The date listener is attached only afterwards.
      refresh();
      setupDateFilters();

      setFocus(container.getSearchPresenter().getIskanjeField());
   }

   /**
    * Returns the items text unchanged unless StringUtils.empty reports it empty; in that case it
    * shows the localized "none" label in parentheses.
    */
   private String getCollectionItemsString(String value) {
      if (!StringUtils.empty(value))
         return value;
      return "(" + Lbl.forKey("none") + ")";
   }

   private void refresh() {
      refresh(true);
   }

   /**
    * With firstPage true the page number is reset before getPageInfo is read, so the request goes
    * out for the first page.
    */
   private void refresh(boolean firstPage) {
      if (firstPage) container.resetPageNumber();

      final SearchProductCollections search = new SearchProductCollections(searchString,
            getFilterDateFrom(), getFilterDateTo(), container.getPageInfo());

      // The handler runs when the search finishes. It clears the backing list before adding, so
      // results replace the old rows and are not appended.
      search.asyncWithHandler((event) -> {
         final ProductCollectionDtoResponse pcr = search.getValue();

         productCollections.clear();

         for (ProductCollectionDto productCollection : pcr.getProductCollections()) {
            ProductCollectionHolder pch = new ProductCollectionHolder();
            pch.setProductCollection(productCollection);
            pch.setBttn(Components.buttonEditUser());
            // The lambda captures this row's holder, so each button opens the collection of its
            // own row.
            pch.getBttn().setOnAction(actionEvent -> showEditView(pch.getProductCollection()));

            productCollections.add(pch);
         }

         // Copies the server's page info back so the pager reflects the loaded result.
         container.setPageInfo(pcr.getPageInfo());

      });
   }

   /**
    * Both bounds depend on the "to" checkbox of the range input. When it is not selected, each
    * returns null and the request gets no value for that bound.
    */
   private Long getFilterDateFrom() {
      if (dateRange.getCheckBoxTo().isSelected())
         return dateRange.getValueInMillisFrom();
      return null;
   }

   private Long getFilterDateTo() {
      if (dateRange.getCheckBoxTo().isSelected())
         return dateRange.getValueInMillisTo();
      return null;
   }

   /**
    * Both ends default to today's date. The listener is set after them, and each of its callbacks
    * reloads from the first page.
    */
   private void setupDateFilters() {
      dateRange.setDateTo(DateTimeUtil.calToLocalDate(new GregorianCalendar()));
      dateRange.setDateFrom(DateTimeUtil.calToLocalDate(new GregorianCalendar()));

      dateRange.setDateRangeListener(new HorizontalDateRangeInput.DateRangeListener() {
         @Override
         public void dateFromAction() {
            refresh();
         }

         @Override
         public void dateToAction() {
            refresh();
         }

         @Override
         public void checkBoxAction() {
            refresh();
         }
      });

   }

   /**
    * Passing null leaves the editor's form empty, so saving there builds a new collection.
    */
   public void addNew(ActionEvent actionEvent) {
      showEditView(null);
   }

   private void showEditView(ProductCollectionDto productCollection) {
      EditProductCollectionPresenter editProductCollectionPresenter = new EditProductCollectionPresenter();
      editProductCollectionPresenter.setProductCollection(productCollection);
      // The no-argument refresh matches edited(), so a successful save reloads the list from the
      // first page.
      editProductCollectionPresenter.setProductCollectionEditedListener(this::refresh);
      editProductCollectionPresenter.attachToView(container);
   }

   @Override
   public String getComponentReadableName() {
      return Lbl.forKey("productCollectionsUC");
   }

   @Override
   public String getDocumentationKeyGuid() {
      return "75dcb086-2aac-42b5-84c8-94ef64c8b775";
   }

}
