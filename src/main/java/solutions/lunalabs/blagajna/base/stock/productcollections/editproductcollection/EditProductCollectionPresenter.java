/*
 * A popup form that creates, edits or only shows a product collection: one product picked through
 * SelectProductPresenter plus warehouse items, each with a quantity. setProductCollection fills
 * the form through updateFields when given an existing collection. setupForViewOnly marks the form
 * read-only, strips the editing controls and then fills it. addProductComponents opens a
 * multi-select of warehouse items and appends the ones not already listed. saveCollection checks
 * the fields, parses every quantity and sends UpdateProductCollection asynchronously; when that
 * finishes, it notifies the listener and closes the view.
 */
package solutions.lunalabs.blagajna.base.stock.productcollections.editproductcollection;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextField;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.products.selectproduct.SelectProductPresenter;
import solutions.lunalabs.blagajna.base.stock.productcollections.ProductCollectionEditedListener;
import solutions.lunalabs.blagajna.base.stock.warehouseitems.WarehouseItemHolder;
import solutions.lunalabs.blagajna.base.stock.warehouseitems.selectwarehouseitem.SelectWarehouseItemPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateProductCollection;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.pos.simpledto.ProductSimpleDto;
import solutions.lunalabs.hermes.model.stock.ProductCollectionDto;
import solutions.lunalabs.hermes.model.stock.ProductComponentDto;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;

public class EditProductCollectionPresenter extends CloseablePresenter {

   @FXML
   private PopupContainer parentContainer;

   @FXML
   private ViewTitle title;
   @FXML
   private HorizontalTextInput identifier;
   @FXML
   private HorizontalTextInput productBox;
   @FXML
   private JFXButton addProductComponentsBtn;

   @FXML
   private TableView<WarehouseItemHolder> resultTable;
   @FXML
   private TableColumn<WarehouseItemHolder, String> colName;
   @FXML
   private TableColumn<WarehouseItemHolder, JFXTextField> colQuantity;
   @FXML
   private TableColumn<WarehouseItemHolder, String> colUnitOfMeasure;
   @FXML
   private TableColumn<WarehouseItemHolder, JFXButton> colRemoveItem;

   @FXML
   private JFXButton saveBttn;

   private boolean newEntry;
   /**
    * Product that will be saved. It is set either from the picker or from the loaded collection,
    * and saving is refused while it is null.
    */
   private ProductSimpleDto product;
   /**
    * Collection being edited; null means a new one is created on save.
    */
   private ProductCollectionDto productCollection;
   /**
    * Rows of the items table. The list is created in initializePresenter, so updateFields and
    * addProductComponents need that method to have run first.
    */
   private ObservableList<WarehouseItemHolder> warehouseItems;
   private SelectProductPresenter selectProductPresenter;
   private ProductCollectionEditedListener productCollectionEditedListener;
   /**
    * Stays null until setupForViewOnly sets it to true; updateFields reads it through
    * BooleanUtils.isTrue.
    */
   private Boolean viewOnly;

   @Override
   public void initializePresenter(URL location, ResourceBundle resources) {

      identifier.getTextField().setStyle("-fx-border-color: #AEB6BF");

      // The product field cannot be typed into; a mouse press on it opens a single-select product
      // picker limited by limitByNonCollections. The picked product fills both the text and the
      // product field.
      productBox.setEditable(false);
      productBox.getTextField().setStyle("-fx-border-color: #AEB6BF");
      productBox.getTextField().setOnMousePressed(event -> {
         selectProductPresenter = new SelectProductPresenter();
         selectProductPresenter.limitByNonCollections();
         selectProductPresenter.disableMultiselect();
         selectProductPresenter.setItemSelectedListener(new DtoItemSelectedListener<ProductSimpleDto>() {
            @Override
            public void selectedItem(ProductSimpleDto selectedProduct) {
               productBox.setText(selectedProduct.getName());
               product = selectedProduct;
            }
         });
         selectProductPresenter.attachToView(parentContainer);
      });

      colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getWarehouseItem().getName()));
      // Quantity and remove cells are looked up by property name and show the holder's text field
      // and button controls.
      colQuantity.setCellValueFactory(new PropertyValueFactory<>("quantity"));
      colUnitOfMeasure.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getWarehouseItem().getMerskaEnota()));
      colRemoveItem.setCellValueFactory(new PropertyValueFactory<>("remove"));
      colRemoveItem.setMinWidth(50.0);
      colRemoveItem.setMaxWidth(50.0);

      warehouseItems = FXCollections.observableArrayList();
      resultTable.setItems(warehouseItems);

      setFocus(identifier);
   }

   @Override
   public String getComponentReadableName() {
      return Lbl.forKey("editProductCollectionUC");
   }

   /**
    * Snapshots the GUIDs of the listed items when the picker opens and passes them as preselected.
    * The callback adds only items whose GUID is not in that snapshot, so picking an already listed
    * item again does not create a duplicate row.
    */
   public void addProductComponents(ActionEvent actionEvent) {
      SelectWarehouseItemPresenter presenter = new SelectWarehouseItemPresenter();
      presenter.enableMultiselect();

      final List<UUID> existingItems = new ArrayList<>();
      for (WarehouseItemHolder warehouseItemHolder : warehouseItems) {
         existingItems.add(warehouseItemHolder.getWarehouseItem().getGuid());
      }
      presenter.setSelectedGuids(existingItems);

      presenter.setItemSelectedListener(new DtoItemSelectedListener<WarehouseItemDto>() {
         @Override
         public void selectedItems(List<WarehouseItemDto> items) {
            for (WarehouseItemDto whItem : items) {
               if (!existingItems.contains(whItem.getGuid())) {
                  WarehouseItemHolder holder = new WarehouseItemHolder();
                  holder.setWarehouseItem(whItem);

                  // New rows start with an empty quantity field, which saveCollection will mark
                  // red until a number is entered.
                  JFXTextField qty = new JFXTextField();
                  FormattingUtil.numericDecimalFormatter(qty);
                  qty.setAlignment(Pos.CENTER_RIGHT);
                  holder.setQuantity(qty);

                  JFXButton removeBttn = Components.buttonRemove();
                  // Removes this exact holder, which the lambda captures.
                  removeBttn.setOnAction(event -> warehouseItems.remove(holder));
                  holder.setRemove(removeBttn);

                  warehouseItems.add(holder);
               }
            }
         }
      });
      presenter.attachToView(parentContainer);
   }

   /**
    * Requires productCollection to be non-null. The product is taken only when the collection has
    * one; rows are cleared and rebuilt from the components, with each quantity formatted by
    * DecimalUtil.
    */
   private void updateFields() {
      if (productCollection.getProduct() != null) {
         productBox.setText(productCollection.getProduct().getName());
         product = productCollection.getProduct();
      }

      identifier.setText(productCollection.getIdentification());

      warehouseItems.clear();
      for (ProductComponentDto component : productCollection.getProductComponents()) {
         WarehouseItemHolder holder = new WarehouseItemHolder();
         holder.setWarehouseItem(component.getWarehouseItem());

         JFXTextField qty = new JFXTextField();
         FormattingUtil.numericDecimalFormatter(qty);
         qty.setAlignment(Pos.CENTER_RIGHT);
         // In view-only mode the quantity cannot be edited; the remove button is still created,
         // but its column has already been removed.
         if (BooleanUtils.isTrue(viewOnly)) qty.setEditable(false);
         holder.setQuantity(qty);
         holder.getQuantity().setText(DecimalUtil.formatBigDecimal(component.getQuantity()));

         JFXButton removeBttn = Components.buttonRemove();
         removeBttn.setOnAction(event -> warehouseItems.remove(holder));
         holder.setRemove(removeBttn);

         warehouseItems.add(holder);
      }
   }

   /**
    * Runs validateFields first, then requires a product; without one, only the snackbar is shown.
    */
   public void saveCollection() {
      if (validateFields(this)) {
         if (product != null) {
            // When editing, the loaded collection object itself is updated and sent, so its other
            // fields go along unchanged.
            ProductCollectionDto productCollection = new ProductCollectionDto();
            if (this.productCollection != null)
               productCollection = this.productCollection;
            productCollection.setIdentification(identifier.getText());
            productCollection.setProduct(product);

            List<ProductComponentDto> finalList = new ArrayList<>();
            boolean error = false;
            for (WarehouseItemHolder whItem : warehouseItems) {
               ProductComponentDto productComponent = new ProductComponentDto();
               productComponent.setWarehouseItem(whItem.getWarehouseItem());

               // A quantity that getBigDecimalNoThrow cannot parse yields null, which the check
               // below treats as an error.
               productComponent.setQuantity(DecimalUtil.getBigDecimalNoThrow(whItem.getQuantity().getText()));
               finalList.add(productComponent);

               // Clears the red border left by an earlier attempt, so only rows that still fail
               // get it again. For example, with quantities "3" and "", the second row turns red,
               // the snackbar appears and no request is sent.
               whItem.getQuantity().getStyleClass().remove("redborder");

               if (productComponent.getQuantity() == null) {
                  error = true;
                  if (!whItem.getQuantity().getStyleClass().contains("redborder"))
                     whItem.getQuantity().getStyleClass().add("redborder");
               }
            }
            if (error) {
               Components.showSnackbar(Lbl.forKey("infoEnterAllRequiredData"));
               return;
            }

            productCollection.setProductComponents(finalList);

            // The listener must have been set before saving, because it is called without a null
            // check after the update finishes, just before the view closes.
            new UpdateProductCollection(productCollection).asyncWithHandler(event -> {
               productCollectionEditedListener.edited();
               closeView();
            });

         } else {
            Components.showSnackbar(Lbl.forKey("infoEnterAllRequiredData"));
         }
      }
   }

   public void setProductCollectionEditedListener(ProductCollectionEditedListener productCollectionEditedListener) {
      this.productCollectionEditedListener = productCollectionEditedListener;
   }

   /**
    * A null collection leaves the form empty for a new entry.
    */
   public void setProductCollection(ProductCollectionDto productCollection) {
      this.productCollection = productCollection;
      if (this.productCollection != null)
         updateFields();
   }

   /**
    * viewOnly is set before setProductCollection so that updateFields builds read-only quantity
    * fields. Clearing the mouse handler stops the product picker from opening.
    */
   public void setupForViewOnly(ProductCollectionDto productCollection) {
      viewOnly = true;

      title.setLabel(Lbl.forKey("productCollectionUC"));

      identifier.setEditable(false);
      productBox.getTextField().setOnMousePressed(null);

      removeEditButtons();

      setProductCollection(productCollection);
   }

   /**
    * Takes the add button, the remove column and the save button out of their containers, so the
    * form cannot change the collection.
    */
   private void removeEditButtons() {
      parentContainer.getEditingFields().remove(addProductComponentsBtn);
      resultTable.getColumns().remove(colRemoveItem);
      parentContainer.getActionButtons().remove(saveBttn);
   }

   @Override
   public void editClicked(ActionEvent actionEvent) {
      // do nothing
   }

   @Override
   public Pane getContainer() {
      return null;
   }

}
