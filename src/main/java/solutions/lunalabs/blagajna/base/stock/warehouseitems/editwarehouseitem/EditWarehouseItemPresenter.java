/*
 * Shows a form for creating or editing one warehouse item and writes the inputs back into a
 * WarehouseItemDto before saving. After initialization, the caller supplies either an existing
 * item through setWarehouseItem or a product through setWarehouseItemForProduct. updateFields then
 * uses the presence of a guid to choose edit mode or new mode. Measuring units load
 * asynchronously, and the chosen unit is applied in the load callback, so the caller's setup and
 * the load may finish in either order. On save, validation runs first, then attachValues; an item
 * created for a product goes straight to the action listener, while any other item is sent through
 * UpdateWarehouseItem. Ticking the optional checkbox opens a product editor, and the product it
 * returns is stored on the item as productToCreate.
 */
package solutions.lunalabs.blagajna.base.stock.warehouseitems.editwarehouseitem;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Arrays;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.editproduct.EditProductPresenter;
import solutions.lunalabs.blagajna.base.offers.norms.selectnorm.SelectNormPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchMerskaEnota;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProductCollections;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateWarehouseItem;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.OrganisationMethod;
import solutions.lunalabs.hermes.model.offer.NormDto;
import solutions.lunalabs.hermes.model.offer.simpledto.NormSimpleDto;
import solutions.lunalabs.hermes.model.pos.MerskaEnotaDto;
import solutions.lunalabs.hermes.model.pos.ProductDto;
import solutions.lunalabs.hermes.model.pos.simpledto.ProductSimpleDto;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Closeable screen presenter whose one mutable warehouseItem is shared by the field loaders, the
 * product-creation checkbox and the save path.
 */
public class EditWarehouseItemPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;
    @FXML
    private ViewTitle title;
    @FXML
    private HorizontalTextInput cipher;
    @FXML
    private HorizontalTextInput name;
    @FXML
    private HorizontalTextInput displayedName;
    @FXML
    private HorizontalTextInput description;
    @FXML
    private HorizontalTextInput ean;
    @FXML
    private HorizontalTextInput height;
    @FXML
    private HorizontalTextInput width;
    @FXML
    private HorizontalTextInput depth;
    @FXML
    private HorizontalTextInput weight;
    @FXML
    private HorizontalTextInput minQuantityWarning;
    @FXML
    private HorizontalComboboxDtoInput<MerskaEnotaDto> measuringUnit;
    @FXML
    private VBox offerContainer;
    @FXML
    private HorizontalTextInput midDecimalPlaces;
    @FXML
    private HorizontalTextInput endDecimalPlaces;
    @FXML
    private HorizontalTextFieldSearchDtoButton<NormSimpleDto> norm;
    @FXML
    private HorizontalTextInput normHours;
    @FXML
    private HorizontalTextInput normMinutes;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> organizationMethod;
    @FXML
    private VBox createProductContainer;
    @FXML
    private HorizontalCheckboxDtoInput createProductCb;
    @FXML
    private JFXButton edit;
    @FXML
    private JFXButton close;

    /**
     * DTO behind the form: replaced by the two setters, filled by attachValues, then either saved
     * or handed to the listener; the checkbox handler and product callbacks also write
     * productToCreate onto it.
     */
    private WarehouseItemDto warehouseItem;
    /**
     * When non-null, the form only prepares an item for this product: editClicked returns it to
     * the listener and does not call UpdateWarehouseItem.
     */
    private ProductSimpleDto productForWarehouseItem;
    /**
     * Unit name copied from the product; the measuring-unit load callback prefers it over the unit
     * stored on warehouseItem.
     */
    private String unitOfMeasureFromProduct;
    /**
     * True until updateFields finds a guid; after a save it chooses between the listener's added
     * and edited callbacks.
     */
    private boolean newEntry;
    /**
     * Called by closeClicked after the view closes, so callers can react to a dismissal without
     * saving.
     */
    private EventHandler<ActionEvent> onCancelListener;

    private GroupSettingsHelper gsh;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Created first because later steps read its settings (offers, product edit permissions).
        gsh = new GroupSettingsHelper();

        setWrappedElements();
        // Default until updateFields sees a guid; setWarehouseItemForProduct never calls
        // updateFields, so that flow stays a new entry.
        newEntry = true;

        // Norm hours and minutes accept whole numbers only, because attachValues parses them with
        // Integer.parseInt; the dimensions accept decimals.
        FormattingUtil.numericFormatter(normMinutes);
        FormattingUtil.numericFormatter(normHours);
        FormattingUtil.numericDecimalFormatter(height);
        FormattingUtil.numericDecimalFormatter(width);
        FormattingUtil.numericDecimalFormatter(depth);
        FormattingUtil.numericDecimalFormatter(weight);

        // With offers disabled, the offer controls are removed from the layout rather than hidden.
        if (!gsh.allowOffers()) {
            offerContainer.getChildren().clear();
        }

        // Starts empty; updateFields later decides whether to show the checkbox, an info label, or
        // nothing.
        createProductContainer.getChildren().clear();

        createProductCb.setInputWidth(50.0);
        // Ticking opens the product editor; unticking drops any product prepared earlier. The
        // handler reads warehouseItem, which is already set by the time updateFields puts the
        // checkbox on screen.
        createProductCb.getCheckbox().setOnMouseReleased(event -> {
            if (createProductCb.isSelected()) {
                createAndLinkToProduct();
            } else {
                warehouseItem.setProductToCreate(null);
            }
        });

        // Measuring units load asynchronously; their selection is applied in the callback, not
        // here.
        setupMeasuringUnits();
        setupNorms();
        setupOrganizationMethod();

        setFocus(name);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editWarehouseItemUC");
    }

    private void setWrappedElements() {
        FormattingUtil.wrapLabeled(close, true, 0);
        FormattingUtil.wrapLabeled(edit, true, 0);
    }

    /**
     * A null argument means a new item: an empty DTO is created and the default title is kept. A
     * non-null DTO gets the edit title, but updateFields still treats it as new if it has no guid.
     */
    public void setWarehouseItem(WarehouseItemDto warehouseItemDto) {
        warehouseItem = warehouseItemDto;
        if(warehouseItem != null) {
            title.setLabel(Lbl.forKey("editStockUC"));
        } else {
            warehouseItem = new WarehouseItemDto();
        }
        updateFields();
    }

    /**
     * Prefills the form from a product without calling updateFields, so newEntry stays true and
     * the edit button reads "confirm". editClicked later returns the item to the listener instead
     * of saving it.
     */
    public void setWarehouseItemForProduct(ProductSimpleDto product) {
        warehouseItem = new WarehouseItemDto();
        productForWarehouseItem = product;
        title.setLabel(Lbl.forKey("createStockOneToOneUC"));

        if(product != null) {
            name.setText(product.getName());
            displayedName.setText(product.getDisplayedName());
            description.setText(product.getDetails());
            if(product.getEnotaMere() != null) {
                // Kept in a field rather than selected here, because the unit list may not have
                // loaded yet; setupMeasuringUnits applies it when the load finishes.
                unitOfMeasureFromProduct = product.getEnotaMere();
            }
            weight.setText(DecimalUtil.formatBigDecimal(product.getWeight()));
            if(product.getNormSimpleDto() != null) {
                norm.setSelectedObject(product.getNormSimpleDto());
                norm.setText(product.getNormSimpleDto().getName());
                // Splits the norm's total minutes, for example 135 into 2 hours (135 / 60) and 15
                // minutes (135 - 120).
                int hours = (product.getNormSimpleDto().getMinutes() / 60);
                int minutes = product.getNormSimpleDto().getMinutes() - (hours * 60);
                normHours.setText(Integer.toString(hours));
                normMinutes.setText(Integer.toString(minutes));
            }

            // No product-creation option here, since the item is already being made for an
            // existing product.
            createProductContainer.getChildren().clear();
            edit.setText(Lbl.forKey("confirmUC"));
        }
    }

    public void setCipher(String cipherString) {
        cipher.setText(cipherString);
    }

    /**
     * A guid marks a stored item, so its values are loaded and edit mode is used; otherwise the
     * form stays empty in add mode.
     */
    private void updateFields() {
        if(warehouseItem != null && warehouseItem.getGuid() != null) {
            newEntry = false;

            cipher.setText(warehouseItem.getCipher());
            name.setText(warehouseItem.getName());
            displayedName.setText(warehouseItem.getDisplayedName());
            description.setText(warehouseItem.getDescription());
            ean.setText(warehouseItem.getEan());
            height.setText(DecimalUtil.formatBigDecimal(warehouseItem.getHeight()));
            width.setText(DecimalUtil.formatBigDecimal(warehouseItem.getWidth()));
            depth.setText(DecimalUtil.formatBigDecimal(warehouseItem.getDepth()));
            weight.setText(DecimalUtil.formatBigDecimal(warehouseItem.getWeight()));
            if(warehouseItem.getMinQuantityWarning() != null) {
                minQuantityWarning.setText(DecimalUtil.formatBigDecimal(warehouseItem.getMinQuantityWarning()));
            }
            // With no unit, the first entry is selected; the unit-load callback also re-applies
            // warehouseItem's unit once the items arrive.
            if(warehouseItem.getMerskaEnota() != null) {
                setSelectedMerskaEnota(warehouseItem.getMerskaEnota());
            } else {
                measuringUnit.setSelectedItem(0);
            }

            if(warehouseItem.getNorm() != null) {
                // The selector holds NormSimpleDto, so the item's NormDto is mapped before
                // selection.
                norm.setSelectedObject(Dozer.mapIt(warehouseItem.getNorm(), NormSimpleDto.class));
                norm.setText(warehouseItem.getNorm().getName());
            }
            // Stored total minutes are shown split, for example 90 as 1 hour and 30 minutes;
            // attachValues recombines them.
            if(warehouseItem.getNormMinutes() != null) {
                int hours = (warehouseItem.getNormMinutes() / 60);
                int minutes = warehouseItem.getNormMinutes() - (hours * 60);
                normHours.setText(Integer.toString(hours));
                normMinutes.setText(Integer.toString(minutes));
            }
            if(warehouseItem.getMidDecimalPlaces() != null) {
                midDecimalPlaces.setText(Integer.toString(warehouseItem.getMidDecimalPlaces()));
            }
            if(warehouseItem.getEndDecimalPlaces() != null) {
                endDecimalPlaces.setText(Integer.toString(warehouseItem.getEndDecimalPlaces()));
            }
            if(warehouseItem.getOrganisationMethod() != null) {
                // Matches the enum's string form against the combo values, for example "LIFO"; if
                // nothing matches, the FIFO default from setupOrganizationMethod remains.
                organizationMethod.getItems().stream()
                        .filter(v -> v instanceof SimpleDtoString)
                        .filter(v -> ((SimpleDtoString) v).getValue() != null)
                        .filter(v -> ((SimpleDtoString) v).getValue().equals(warehouseItem.getOrganisationMethod().toString()))
                        .findFirst()
                        .ifPresent(v -> organizationMethod.setSelectedItem(v));
            } else {
                organizationMethod.setSelectedItem(0);
            }

            // Cleared before an asynchronous refill, so stale content from an earlier call is not
            // left behind.
            createProductContainer.getChildren().clear();
            // Product creation is offered only when both product and product-collection editing
            // are allowed.
            if(gsh.getAvtEditProduct() && gsh.getAvtEditProductCollection()) {
                if(warehouseItem.getGuid() != null) {
                    // Asks the server whether the item already belongs to a product collection: if
                    // not, the checkbox is shown; if so, an explanatory label is shown instead.
                    // The container fills only when the response arrives.
                    SearchProductCollections searchCollection = new SearchProductCollections();
                    searchCollection.setWarehouseItemGuid(warehouseItem.getGuid().toString());
                    searchCollection.asyncWithHandler(event -> {
                        if(searchCollection.getValue().getProductCollection() == null) {
                            createProductContainer.getChildren().add(createProductCb);
                        } else {
                            Label collectionExistsLbl = new Label(Lbl.forKey("productCollectionExistsDescription"));
                            createProductContainer.setAlignment(Pos.CENTER);
                            createProductContainer.getChildren().add(collectionExistsLbl);
                        }
                    });
                } else if(gsh.getAvtEditProduct() && gsh.getAvtEditProductCollection()) {
                    createProductContainer.getChildren().add(createProductCb);
                }
            }

            edit.setText(Lbl.forKey("saveUC"));
        } else {
            // New item: the checkbox is offered only when the form was not opened for a product
            // and both permissions are granted.
            newEntry = true;

            createProductContainer.getChildren().clear();
            if(productForWarehouseItem == null && gsh.getAvtEditProduct() && gsh.getAvtEditProductCollection()) {
                createProductContainer.getChildren().add(createProductCb);
            }

            edit.setText(Lbl.forKey("addUC"));
        }
    }

    /**
     * Empty input selects the first unit; an exact string match selects the existing entry. An
     * unknown unit, say one missing from the loaded list, is appended as a new entry and selected,
     * so the stored value stays visible and is written back by attachValues.
     */
    private void setSelectedMerskaEnota(String merskaEnota) {
        if(StringUtils.empty(merskaEnota)) {
            measuringUnit.setSelectedItem(0);
            return;
        }
        for (Object object: measuringUnit.getItems()) {
            if(object instanceof MerskaEnotaDto) {
                MerskaEnotaDto dt = ((MerskaEnotaDto) object);
                if(dt.getMerskaEnota().equals(merskaEnota)) {
                    measuringUnit.setSelectedItem((MerskaEnotaDto) object);
                    return;
                }
            }
        }

        MerskaEnotaDto dt = new MerskaEnotaDto();
        dt.setMerskaEnota(merskaEnota);
        measuringUnit.getItems().add(dt);
        measuringUnit.setSelectedItem(dt);
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Copies every input into warehouseItem, creating it if needed, and reports parse failures per
     * field through ErrorHandler without aborting. A failed field keeps its previous value on the
     * DTO.
     */
    private Boolean attachValues() {
        if(warehouseItem == null) {
            warehouseItem = new WarehouseItemDto();
        }

        warehouseItem.setCipher(cipher.getText());
        warehouseItem.setName(name.getText());
        warehouseItem.setDisplayedName(displayedName.getText());
        warehouseItem.setDescription(description.getText());
        warehouseItem.setEan(ean.getText());
        // The NoThrow variant is used for dimensions, so bad text yields no exception here.
        warehouseItem.setHeight(DecimalUtil.getBigDecimalNoThrow(height.getText()));
        warehouseItem.setWidth(DecimalUtil.getBigDecimalNoThrow(width.getText()));
        warehouseItem.setDepth(DecimalUtil.getBigDecimalNoThrow(depth.getText()));
        warehouseItem.setWeight(DecimalUtil.getBigDecimalNoThrow(weight.getText()));
        try {
            // The throwing parse is used here; on failure the error is reported and the previous
            // minimum warning stays.
            warehouseItem.setMinQuantityWarning(DecimalUtil.getBigDecimal(minQuantityWarning.getText()));
        } catch (Exception ex) {
            ErrorHandler.handle(ex);
        }
        if(measuringUnit.getSelectedObject() != null) {
            warehouseItem.setMerskaEnota(measuringUnit.getSelectedObject().getMerskaEnota());
        } else {
            // No selected unit is stored as an empty string rather than null.
            warehouseItem.setMerskaEnota("");
        }
        if(norm.getSelectedObject() != null) {
            warehouseItem.setNorm(Dozer.mapIt(norm.getSelectedObject(), NormDto.class));
        } else {
            warehouseItem.setNorm(null);
        }
        try {
            // Blank fields count as 0, for example hours "2" and minutes "15" give 135;
            // non-numeric text is reported and normMinutes is left unchanged.
            int hours = StringUtils.notEmpty(normHours.getText()) ? Integer.parseInt(normHours.getText()) : 0;
            int minutes = StringUtils.notEmpty(normMinutes.getText()) ? Integer.parseInt(normMinutes.getText()) : 0;
            warehouseItem.setNormMinutes(hours * 60 + minutes);
        } catch (Exception ex) {
            ErrorHandler.handle(ex);
        }
        if(organizationMethod.getSelectedObject() != null) {
            // The selected value is one of the FIFO and LIFO strings built in
            // setupOrganizationMethod and is converted back with valueOf.
            warehouseItem.setOrganisationMethod(OrganisationMethod.valueOf(organizationMethod.getSelectedObject().getValue()));
        } else {
            warehouseItem.setOrganisationMethod(null);
        }
        try {
            // A blank field clears the setting to null; unparsable text is reported and the
            // previous value kept. The same applies to endDecimalPlaces below.
            if(StringUtils.notEmpty(midDecimalPlaces.getText())) {
                warehouseItem.setMidDecimalPlaces(Integer.parseInt(midDecimalPlaces.getText()));
            } else {
                warehouseItem.setMidDecimalPlaces(null);
            }
        } catch (Exception ex) {
            ErrorHandler.handle(ex);
        }
        try {
            if(StringUtils.notEmpty(endDecimalPlaces.getText())) {
                warehouseItem.setEndDecimalPlaces(Integer.parseInt(endDecimalPlaces.getText()));
            } else {
                warehouseItem.setEndDecimalPlaces(null);
            }
        } catch (Exception ex) {
            ErrorHandler.handle(ex);
        }

        return true;
    }

    /**
     * Shows each unit by its name, then fills the list from the server. When the load finishes,
     * the product's unit is preferred, otherwise warehouseItem's unit is used.
     */
    private void setupMeasuringUnits() {
        measuringUnit.setObjectToRepresentedName(MerskaEnotaDto::getMerskaEnota);

        SearchMerskaEnota searchMerskaEnota = new SearchMerskaEnota();
        searchMerskaEnota.asyncWithHandler(event -> {
            CodeListDtoResponse<MerskaEnotaDto> response = searchMerskaEnota.getValue();
            measuringUnit.replaceContent(response.getItems());
            if(StringUtils.notEmpty(unitOfMeasureFromProduct)) {
                setSelectedMerskaEnota(unitOfMeasureFromProduct);
            } else if(warehouseItem != null) {
                setSelectedMerskaEnota(warehouseItem.getMerskaEnota());
            }
        });
    }

    /**
     * The search button opens a single-select norm picker on the parent container. A picked norm
     * fills the name and splits its minutes into hours and minutes, as in
     * setWarehouseItemForProduct. A null pick clears all three fields.
     */
    private void setupNorms() {
        norm.getSearchButton().setOnAction(event -> {
            SelectNormPresenter selectNormPresenter = new SelectNormPresenter();
            selectNormPresenter.disableMultiselect();
            selectNormPresenter.setItemSelectedListener(new DtoItemSelectedListener<NormSimpleDto>() {
                @Override
                public void selectedItem(NormSimpleDto singleItem) {
                    if(singleItem != null) {
                        norm.setSelectedObject(singleItem);
                        norm.setText(singleItem.getName());
                        int hours = (singleItem.getMinutes() / 60);
                        int minutes = singleItem.getMinutes() - (hours * 60);
                        normHours.setText(Integer.toString(hours));
                        normMinutes.setText(Integer.toString(minutes));
                    } else {
                        norm.setSelectedObject(null);
                        norm.setText("");
                        normHours.setText("");
                        normMinutes.setText("");
                    }
                }
            });
            selectNormPresenter.attachToView(getParentContainer());
        });

        // Clearing resets the norm and its time fields; attachValues then stores a null norm and 0
        // minutes.
        norm.getClearButton().setOnAction(event -> {
            norm.setSelectedObject(null);
            norm.setText("");
            normHours.setText("");
            normMinutes.setText("");
        });
    }

    /**
     * Offers exactly two methods, FIFO and LIFO, and preselects FIFO so a new item has a method
     * even if the user never opens the combo.
     */
    private void setupOrganizationMethod() {
        organizationMethod.replaceContent(Arrays.asList(
                new SimpleDtoString(OrganisationMethod.FIFO.toString()),
                new SimpleDtoString(OrganisationMethod.LIFO.toString())
        ), true);
        organizationMethod.setObjectToRepresentedName(SimpleDtoString::getValue);

        organizationMethod.getItems().stream()
                .filter(v -> v instanceof SimpleDtoString)
                .filter(v -> ((SimpleDtoString) v).getValue() != null)
                .filter(v -> ((SimpleDtoString) v).getValue().equals(OrganisationMethod.FIFO.toString()))
                .findFirst()
                .ifPresent(v -> organizationMethod.setSelectedItem(v));
    }


    /**
     * Passes a snapshot of the current name, description, weight, unit and norm to a product
     * editor attached to this presenter's container. A product the editor adds is stored as
     * productToCreate; cancelling without one unticks the checkbox, so the checkbox matches
     * whether a product is pending.
     */
    public void createAndLinkToProduct() {
        WarehouseItemSimpleDto tempWarehouseItem = new WarehouseItemSimpleDto();
        tempWarehouseItem.setName(name.getText());
        tempWarehouseItem.setDisplayedName(displayedName.getText());
        tempWarehouseItem.setDescription(description.getText());
        tempWarehouseItem.setWeight(DecimalUtil.getBigDecimalNoThrow(weight.getText()));
        if(measuringUnit.getSelectedObject() != null) {
            tempWarehouseItem.setMerskaEnota(measuringUnit.getSelectedObject().getMerskaEnota());
        }
        tempWarehouseItem.setNormSimpleDto(norm.getSelectedObject());

        EditProductPresenter editProductPresenter = new EditProductPresenter();
        editProductPresenter.setProductForWarehouseItem(tempWarehouseItem);
        editProductPresenter.setActionListener(new ActionListener<ProductDto>() {
            @Override
            public void edited() {

            }

            @Override
            public void added(ProductDto productDto) {
                warehouseItem.setProductToCreate(Dozer.mapIt(productDto, ProductSimpleDto.class));
                // A null product means nothing was created, so the checkbox is unticked.
                if(productDto == null) {
                    createProductCb.setSelected(false);
                }
            }
        });
        editProductPresenter.setOnCancelListener(event -> {
            if(warehouseItem.getProductToCreate() == null) {
                createProductCb.setSelected(false);
            }
        });
        editProductPresenter.attachToView(container);
    }

    /**
     * Order matters: validation first, then attachValues fills the DTO. Items made for a product
     * are handed to the listener unsaved after the view closes; all others go through
     * updateWarehouseItem.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        if(validateFields(this)) {
            if(attachValues()) {
                if(productForWarehouseItem != null) {
                    closeView();
                    if(getActionListener() != null) {
                        getActionListener().added(warehouseItem);
                    }
                } else {
                    updateWarehouseItem();
                }
            }
        }
    }

    /**
     * Saves asynchronously and closes the view only when the call completes. A new entry reports
     * the server-returned item through added, so the listener gets the stored version; an existing
     * one reports edited.
     */
    public void updateWarehouseItem() {
        UpdateWarehouseItem update = new UpdateWarehouseItem(warehouseItem);
        update.asyncWithHandler(event -> {
            closeView();
            if(getActionListener() != null) {
                if(newEntry) {
                    getActionListener().added(update.getValue().getWarehouseItem());
                } else {
                    getActionListener().edited();
                }
            }
        });
    }

    /**
     * Closes first, then notifies the cancel listener with the same event.
     */
    public void closeClicked(ActionEvent actionEvent) {
        closeView();
        if(onCancelListener != null) {
            onCancelListener.handle(actionEvent);
        }
    }

    @Override
    public void setOnCancelListener(EventHandler<ActionEvent> onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    /**
     * Fixed identifier for this screen's documentation entry.
     */
    @Override
    public String getDocumentationKeyGuid() {
        return "3d208c0d-e251-4bfa-bdab-5a5f18a676ea";
    }

}
