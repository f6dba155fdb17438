/*
 * A JavaFX popup presenter that creates, edits or shows one offer. It holds the offer's header
 * fields, its list of line items and the offer's transactions. After the view is initialised,
 * setOffer takes one of two paths. With a guid, it loads a stored offer asynchronously through
 * GetOffer and fills the form and table. Without one, it starts a new offer with the session user
 * as creator. Both paths end in updateFields and then setupListeners. Add and edit sub-presenters
 * report back into addItemToTable or a table refresh, and calculateFullAmounts re-sums the totals.
 * Saving copies the form, items and those totals into an OfferDto for UpdateOffer. Finish, cancel,
 * PDF and POS actions need the loaded offer's guid.
 */
package solutions.lunalabs.blagajna.base.offers.offers.editoffer;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextField;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.view.ViewRacunPresenter;
import solutions.lunalabs.blagajna.base.customers.selectcustomer.SelectCustomerPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.uporabnik.selectactiveuser.SelectActiveUserPresenter;
import solutions.lunalabs.blagajna.base.nativelayouts.select.NativeSelectPresenter;
import solutions.lunalabs.blagajna.base.offers.offers.editoffer.editfreetext.EditFreeTextPresenter;
import solutions.lunalabs.blagajna.base.offers.offers.editoffer.editoffercollection.EditOfferCollectionPresenter;
import solutions.lunalabs.blagajna.base.offers.offers.editoffer.editofferitem.EditOfferItemPresenter;
import solutions.lunalabs.blagajna.base.products.selectproduct.SelectProductPresenter;
import solutions.lunalabs.blagajna.base.stock.productcollections.editproductcollection.EditProductCollectionPresenter;
import solutions.lunalabs.blagajna.base.stock.warehouseitems.selectwarehouseitem.SelectWarehouseItemPresenter;
import solutions.lunalabs.blagajna.base.util.OfferItemValuesCalculation;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadPdfOfferExport;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CancelOffer;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.FinishOffer;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetOffer;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetTransactionFromOffer;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.PrepareCollectionForOffer;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProductCollections;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateOffer;
import solutions.lunalabs.blagajna.overview.OverviewPresenter;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.structures.reorderitems.ReorderItemsPresenter;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.NativeType;
import solutions.lunalabs.hermes.enums.OfferStatus;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.base.administration.settings.offer.SettingsOfferDto;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.offer.OfferDto;
import solutions.lunalabs.hermes.model.offer.OfferItemComponentDto;
import solutions.lunalabs.hermes.model.offer.OfferItemDto;
import solutions.lunalabs.hermes.model.offer.simpledto.NormSimpleDto;
import solutions.lunalabs.hermes.model.offer.simpledto.OfferItemComponentSimpleDto;
import solutions.lunalabs.hermes.model.offer.simpledto.OfferItemSimpleDto;
import solutions.lunalabs.hermes.model.offer.simpledto.OfferSimpleDto;
import solutions.lunalabs.hermes.model.pos.ProductDto;
import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.model.pos.simpledto.ProductSimpleDto;
import solutions.lunalabs.hermes.model.pos.simpledto.TransactionSimpleDto;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Form presenter for a single offer. It uses the inherited action listener to report an added or
 * edited offer, and the inherited parent container to stack its selection and edit popups.
 */
@Slf4j
public class EditOfferPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;

    @FXML
    private HorizontalTextInput title;

    @FXML
    private HorizontalTextInput numberTb;

    /**
     * Shows the chosen creator. setupCreators and updateFields keep it in step with the creator
     * field, and only the creator field is read on save.
     */
    @FXML
    private HorizontalTextFieldSearchDtoButton<UserSimpleDto> creatorTb;

    @FXML
    private HorizontalDateDtoInput validFromDi;

    @FXML
    private HorizontalDateDtoInput validUntilDi;

    @FXML
    private HorizontalTextInput deliveryDeadlineDaysTb;

    @FXML
    private HorizontalTextInput referenceForPaymentTb;

    /**
     * Holds two entries: "customer" (physical person) at index 0 and "company" at index 1.
     * Choosing one calls swapCustomer, which decides which customer search field is visible.
     */
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> customerType;

    /**
     * Holds exactly one child at a time, either physicalCustomer or companyCustomer, and
     * swapCustomer replaces it.
     */
    @FXML
    private VBox customerContainer;

    /**
     * Copied into the offer on save and filled from the loaded offer in updateFields.
     */
    @FXML
    private HorizontalCheckboxDtoInput showCollectionPricesOnExport;

    @FXML
    private HorizontalCheckboxDtoInput showDiscountAsValue;

    @FXML
    private HorizontalTextAreaDtoInput comment;

    @FXML
    private TableView<TransactionSimpleDto> tableTransactions;

    @FXML
    private TableColumn<TransactionSimpleDto, Date> colTStart;

    @FXML
    private TableColumn<TransactionSimpleDto, String> colTNumber;

    /**
     * Holds the buttons that add items; setupForViewOnly empties it so a read-only offer cannot
     * gain items.
     */
    @FXML
    private HBox materialButtonsContainer;

    /**
     * Gets a 20 by 20 swap-arrows icon during initialisation.
     */
    @FXML
    private JFXButton reorderBtn;

    /**
     * Shows a sorted view over a filtered view of offerItems, so sorting by a column header never
     * changes the order of offerItems itself.
     */
    @FXML
    private TableView<OfferItemHolder> tableProducts;

    @FXML
    private TableColumn<OfferItemHolder, String> colName;

    @FXML
    private TableColumn<OfferItemHolder, String> colQuantity;

    @FXML
    private TableColumn<OfferItemHolder, String> colUnitOfMeasure;

    @FXML
    private TableColumn<OfferItemHolder, String> colPrice;

    @FXML
    private TableColumn<OfferItemHolder, String> colRvcPerUnit;

    @FXML
    private TableColumn<OfferItemHolder, String> colRvcSum;

    @FXML
    private TableColumn<OfferItemHolder, String> colDiscount;

    @FXML
    private TableColumn<OfferItemHolder, String> colWorkValue;

    @FXML
    private TableColumn<OfferItemHolder, String> colWorkValueSum;

    @FXML
    private TableColumn<OfferItemHolder, String> colCustomerFinalPrice;

    /**
     * Its cell value is the holder's read-only JFXTextField node, not a string, read by property
     * name "customerFinalPriceSum". For free-text rows without a sum the node is null and the cell
     * stays empty.
     */
    @FXML
    private TableColumn<OfferItemHolder, JFXTextField> colCustomerFinalPriceSum;

    /**
     * Cell values are the holder's "button" and "button2" nodes. In view-only mode both are null,
     * so these columns show nothing.
     */
    @FXML
    private TableColumn<OfferItemHolder, JFXButton> colEdit;

    @FXML
    private TableColumn<OfferItemHolder, JFXButton> colRemove;


    /**
     * Each change is parsed into materialDiscount. That value only seeds items added afterwards
     * and does not recalculate existing rows.
     */
    @FXML
    private HorizontalTextInput materialDiscountTf;

    /**
     * Each change is parsed into offerDiscount, then every priced row and all totals are
     * recalculated.
     */
    @FXML
    private HorizontalTextInput offerDiscountTf;

    /**
     * Like the other total displays below, it is written by calculateFullAmounts, rounded to
     * endDecimalPlaces.
     */
    @FXML
    private LabelDisplay hoursSumLd;

    @FXML
    private LabelDisplay workSumLd;

    @FXML
    private LabelDisplay amountBeforeDiscountLd;

    @FXML
    private LabelDisplay amountAfterDiscountLd;

    @FXML
    private LabelDisplay vatValueLd;

    @FXML
    private LabelDisplay amountLd;


    @FXML
    private JFXButton close;

    /**
     * The save/add button: updateFields relabels it "save" for started offers and "add" for new
     * ones, and removes it for any other status.
     */
    @FXML
    private JFXButton edit;


    /**
     * finishBtn and cancelOfferBtn stay in the action bar only for a loaded offer whose status is
     * STARTED.
     */
    @FXML
    private JFXButton finishBtn;

    @FXML
    private JFXButton cancelOfferBtn;

    @FXML
    private JFXButton pdfBtn;

    /**
     * Removed for new offers and for cancelled ones; its handler also needs a saved guid.
     */
    @FXML
    private JFXButton openPosBtn;



    /**
     * Built in code by setupComboBoxes rather than injected. It must exist before swapCustomer or
     * setOffer touch it.
     */
    private HorizontalTextFieldSearchDtoButton<CustomerSimpleDto> physicalCustomer;

    /**
     * Company counterpart of physicalCustomer. It is also built in setupComboBoxes, and its
     * selection is mapped to a CompanyDto on save.
     */
    private HorizontalTextFieldSearchDtoButton<CompanySimpleDto> companyCustomer;

    /**
     * Master list of rows. Its order is the order items are saved in, and its size seeds the
     * position of items that have none.
     */
    private ObservableList<OfferItemHolder> offerItems;

    /**
     * Its predicate accepts every item; it exists only to sit between offerItems and the sorted
     * table view.
     */
    private FilteredList<OfferItemHolder> filteredData;

    /**
     * Transactions of a loaded offer, replaced wholesale by refreshTransactions.
     */
    private ObservableList<TransactionSimpleDto> transactions;

    private FilteredList<TransactionSimpleDto> trFilteredData;

    /**
     * The loaded offer, or null for a new one. Its non-null guid gates transactions visibility,
     * PDF export, POS opening, finishing and cancelling.
     */
    private OfferSimpleDto superSimpleOffer;
    /**
     * Built fresh by attachValues right before each save and then handed to updateOffer.
     */
    private OfferDto offerUpdate;

    /**
     * Rounding precisions from the module's offer settings, defaulting to 4 (mid) and 2 (end). If
     * no offer settings exist, both stay null. setupModel may override them per warehouse item.
     */
    private Integer midDecimalPlaces;
    private Integer endDecimalPlaces;

    /**
     * Null until setupForViewOnly sets it. It is read through BooleanUtils.isTrue, so null counts
     * as editable.
     */
    private Boolean viewOnly;

    /**
     * Chooses between reporting added or edited after a successful save. updateFields sets it from
     * whether an offer was loaded.
     */
    private boolean newEntry;

    /**
     * Offer settings from the module session, read once at initialisation for the rounding
     * precisions.
     */
    private SettingsOfferDto settingsOffer;


    /**
     * The creator that is saved. It comes from the session user for new offers and from the loaded
     * offer otherwise, and the clear button can set it to null.
     */
    private UserSimpleDto creator;

    /**
     * Totals below are rebuilt from zero by calculateFullAmounts and copied into the OfferDto by
     * attachValues. materialDiscount and offerDiscount instead hold the parsed field values.
     */
    private BigDecimal hoursSum;
    private BigDecimal workSum;
    private BigDecimal materialDiscount;
    private BigDecimal amountBeforeDiscount;
    private BigDecimal offerDiscount;
    private BigDecimal discountValue;
    private BigDecimal amountBeforeVat;
    private BigDecimal vatValue;
    private BigDecimal amount;



    /**
     * Order matters here. The discount defaults and newEntry must be set before setOffer runs. The
     * offerItems list is created before the customer fields are built. setupCustomerTypes selects
     * "company" before its listener exists, and setupComboBoxes then builds both customer fields
     * and calls swapCustomer itself, so the company field is the one shown at first.
     */
    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setWrappedElements();

        materialDiscount = BigDecimal.ZERO;
        offerDiscount = BigDecimal.ZERO;
        amount = BigDecimal.ZERO;

        newEntry = true;

        ImageView swapImage = new ImageView(Components.swapArrowsVertical);
        swapImage.setFitWidth(20);
        swapImage.setFitHeight(20);

        reorderBtn.setGraphic(swapImage);

        // Without offer settings the whole block is skipped and both precisions stay null. With
        // settings but no value, 4 and 2 apply.
        settingsOffer = ModuleSettingsSession.getInstance().getOffer();
        if (settingsOffer != null) {
            if (settingsOffer.getMidRoundingDecimalPlaces() != null) {
                midDecimalPlaces = settingsOffer.getMidRoundingDecimalPlaces();
            } else {
                midDecimalPlaces = 4;
            }

            if (settingsOffer.getEndRoundingDecimalPlaces() != null) {
                endDecimalPlaces = settingsOffer.getEndRoundingDecimalPlaces();
            } else {
                endDecimalPlaces = 2;
            }
        }

        // The number is only displayed. attachValues never reads it back, so a loaded offer keeps
        // its number through the Dozer copy of superSimpleOffer.
        numberTb.setReadOnly();

        // Restricts the field to integers up to 10000. attachValues turns any non-empty text into
        // an Integer with Integer.parseInt.
        deliveryDeadlineDaysTb.setMaxInteger(10000);
        deliveryDeadlineDaysTb.setIntegerOnly(true);

        DateColumnCallback<TransactionSimpleDto> dateColumnCallback = new DateColumnCallback<>("dd. MM. yyyy HH:mm");
        colTStart.setCellFactory(dateColumnCallback);
        // starttime is epoch milliseconds wrapped in a Date for the formatting cell factory. A
        // null starttime yields a null observable, so the cell stays blank.
        colTStart.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getStarttime();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        });
        colTNumber.setCellValueFactory(cellData -> new SimpleStringProperty(getTransactionString(cellData.getValue().getTransactionNumber())));

        transactions = FXCollections.observableArrayList();
        trFilteredData = new FilteredList<>(transactions, item -> true);
        // The sorted list's comparator is bound to the table's, so clicking a header re-sorts only
        // this view, not the transactions list.
        SortedList<TransactionSimpleDto> sortedData = new SortedList<>(trFilteredData);
        sortedData.comparatorProperty().bind(tableTransactions.comparatorProperty());
        tableTransactions.setItems(sortedData);
        // A primary-button double click opens the selected transaction in a viewer stacked on the
        // parent container; with nothing selected it does nothing.
        tableTransactions.setOnMousePressed((event) -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                TransactionSimpleDto selectedItem = tableTransactions.getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    openTransactionOverview(selectedItem.getGuid().toString());
                }
            }
        });



        // Each value factory builds a new property from the holder's current item on every cell
        // update. That is why a tableProducts.refresh() is enough to show changed values.
        colName.setCellValueFactory(cellData ->
                new SimpleStringProperty(getItemName(cellData.getValue())));

        colQuantity.setCellValueFactory(cellData ->
                new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getOfferItem().getQuantity())));
        colUnitOfMeasure.setCellValueFactory(cellData ->
                new SimpleStringProperty(cellData.getValue().getOfferItem().getUnitOfMeasure()));

        colPrice.setCellValueFactory(cellData ->
                new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getOfferItem().getCustomerPrice())));
        colRvcPerUnit.setCellValueFactory(cellData ->
                new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getOfferItem().getRvcPerUnit())));
        colRvcSum.setCellValueFactory(cellData ->
                new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getOfferItem().getRvcSum())));

        colDiscount.setCellValueFactory(cellData ->
                new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getOfferItem().getDiscount())));

        colWorkValue.setCellValueFactory(cellData ->
                new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getOfferItem().getWorkValue())));
        colWorkValueSum.setCellValueFactory(cellData ->
                new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getOfferItem().getWorkValueSum())));

        colCustomerFinalPrice.setCellValueFactory(cellData ->
                new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getOfferItem().getCustomerFinalPrice())));

        // Raw PropertyValueFactory reads the holder's getter by name through reflection, so
        // renaming the holder's properties silently empties these columns.
        colCustomerFinalPriceSum.setCellValueFactory(new PropertyValueFactory("customerFinalPriceSum"));

        colEdit.setCellValueFactory(new PropertyValueFactory("button"));
        colRemove.setCellValueFactory(new PropertyValueFactory("button2"));




        setupTable();


        // Same filter-and-sort chain as for transactions. It must be built before setOffer can
        // call refreshTable or addItemToTable.
        offerItems = FXCollections.observableArrayList();
        filteredData = new FilteredList<>(offerItems, item -> true);
        SortedList<OfferItemHolder> sortedData2 = new SortedList<>(filteredData);
        sortedData2.comparatorProperty().bind(tableProducts.comparatorProperty());
        tableProducts.setItems(sortedData2);

        setupCreators();
        setupCustomerTypes();
        setupComboBoxes();

        // vatValueLd and amountLd are not preset here; they first get text from
        // calculateFullAmounts.
        hoursSumLd.setText("0");
        workSumLd.setText("0");
        amountBeforeDiscountLd.setText("0");
        amountAfterDiscountLd.setText("0");

        // The style classes go on the value node of each display, not the label, so only the
        // numbers change style.
        hoursSumLd.getData().getStyleClass().add("finalPriceText15");
        workSumLd.getData().getStyleClass().add("finalPriceText15");
        amountBeforeDiscountLd.getData().getStyleClass().add("finalPriceText15");
        amountAfterDiscountLd.getData().getStyleClass().add("finalPriceText15");
        vatValueLd.getData().getStyleClass().add("finalPriceText15");
        amountLd.getData().getStyleClass().add("finalPriceText18");


        setFocus(customerType);
    }

    /**
     * An empty transaction number means the transaction has none yet, so the localized "open"
     * label is shown instead.
     */
    private String getTransactionString(String transactionNumber) {
        if (StringUtils.notEmpty(transactionNumber)) {
            return transactionNumber;
        } else {
            return Lbl.forKey("open");
        }
    }

    /**
     * Opens a read-only transaction view by guid string on top of the parent container.
     */
    private void openTransactionOverview(String transactionId) {
        ViewRacunPresenter viewPresenter = new ViewRacunPresenter();
        viewPresenter.setTransaction(transactionId);
        viewPresenter.attachToView(getParentContainer());
    }

    /**
     * Rows without a displayed name, for example free-text rows, show their free text instead.
     */
    private String getItemName(OfferItemHolder holder) {
        return StringUtils.empty(holder.getOfferItem().getDisplayedName()) ?
                holder.getOfferItem().getFreeText() : holder.getOfferItem().getDisplayedName();
    }

    /**
     * Rows are recycled as the table scrolls, so each update must also remove the class that no
     * longer applies. A row that showed a warehouse item and is reused for a product loses blue
     * and gains gold. An empty row, or one with neither reference, loses both. An item with both
     * references is shown blue because the warehouse check comes first.
     */
    private void setupTable() {
        // Material rows are shown blue, collection rows gold
        tableProducts.setRowFactory(tv -> new TableRow<OfferItemHolder>() {
            @Override
            protected void updateItem(OfferItemHolder item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && item.getOfferItem() != null) {
                    if (item.getOfferItem().getWarehouseItemSimpleDto() != null) {
                        if (!getStyleClass().contains("blueBackground")) {
                            getStyleClass().add("blueBackground");
                        }
                        getStyleClass().remove("goldBackground");
                        return;
                    }
                    if (item.getOfferItem().getProductSimpleDto() != null) {
                        if (!getStyleClass().contains("goldBackground")) {
                            getStyleClass().add("goldBackground");
                        }
                        getStyleClass().remove("blueBackground");
                        return;
                    }
                }
                if (getStyleClass().contains("blueBackground")) {
                    getStyleClass().remove("blueBackground");
                }
                if (getStyleClass().contains("goldBackground")) {
                    getStyleClass().remove("goldBackground");
                }
            }
        });

        setTableEvents();
    }

    /**
     * Scroll, click and key release all force a full refresh so recycled rows and value factories
     * redraw from the current item data. A primary double click on a collection row looks up that
     * product's collection.
     */
    private void setTableEvents() {
        tableProducts.setOnScroll(event -> tableProducts.refresh());
        tableProducts.setOnMouseClicked(event -> tableProducts.refresh());
        tableProducts.setOnKeyReleased(event -> tableProducts.refresh());
        tableProducts.setOnMousePressed((event) -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                OfferItemHolder selectedItem = tableProducts.getSelectionModel().getSelectedItem();
                if (selectedItem != null && selectedItem.getOfferItem().getProductSimpleDto() != null) {
                    checkAndShowProductCollection(selectedItem.getOfferItem().getProductSimpleDto().getGuid().toString());
                }
            }
        });
    }

    /**
     * Asynchronous lookup; the handler runs once the search returns. A found collection opens in
     * view-only mode, otherwise an informational snackbar appears.
     */
    private void checkAndShowProductCollection(String productId) {
        SearchProductCollections search = new SearchProductCollections();
        search.setProductGuid(productId);
        search.asyncWithHandler(event -> {
            if (search.getValue().getProductCollection() != null) {
                EditProductCollectionPresenter collectionPresenter = new EditProductCollectionPresenter();
                collectionPresenter.setupForViewOnly(search.getValue().getProductCollection());
                collectionPresenter.attachToView(getParentContainer());
            } else {
                Components.showSnackbar(Lbl.forKey("infoProductHasNoCollection"));
            }
        });
    }

    /**
     * The search button opens a single-select user picker whose choice updates both the creator
     * field and the visible text. The clear button sets creator to null, which is then saved as no
     * creator.
     */
    private void setupCreators() {
        creatorTb.getSearchButton().setOnAction(event -> {
            SelectActiveUserPresenter selectPresenter = new SelectActiveUserPresenter();
            selectPresenter.disableMultiselect();
            selectPresenter.setItemSelectedListener(new DtoItemSelectedListener<UserSimpleDto>() {
                @Override
                public void selectedItem(UserSimpleDto singleItem) {
                    creator = singleItem;

                    creatorTb.setSelectedObject(creator);
                    creatorTb.setText(StringUtils.getPersonName(creator));
                }
            });
            selectPresenter.attachToView(getParentContainer());
        });

        creatorTb.getClearButton().setOnAction(event -> {
            creator = null;

            creatorTb.setSelectedObject(null);
            creatorTb.setText("");
        });

    }

    /**
     * The two entries map the keys "customer" and "company" to localized names. Index 1 (company)
     * is selected before the selection listener is attached, while both customer fields are still
     * null.
     */
    private void setupCustomerTypes() {
        customerType.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);

        customerType.replaceContent(Arrays.asList(
                new SimpleDtoString("customer", Lbl.forKey("physicalPerson")),
                new SimpleDtoString("company", Lbl.forKey("company"))
        ), false);

        customerType.setSelectedItem(1);

        customerType.setSelectionListener(new HorizontalComboboxDtoInput.SelectionListener<SimpleDtoString>() {
            @Override
            public void itemSelected(SimpleDtoString selected) {
                swapCustomer();
            }
        });
    }

    /**
     * Shows the field for the selected type and clears the other one, so attachValues, which saves
     * every field that has a selection, ends up with only one customer kind. When setOffer fills a
     * field and then selects its type, only the other field is cleared, so the loaded customer
     * survives.
     */
    private void swapCustomer() {
        if (customerType.getSelectedObject().getValue().equals("customer")) {
            customerContainer.getChildren().clear();
            customerContainer.getChildren().add(physicalCustomer);

            companyCustomer.setSelectedObject(null);
            companyCustomer.setText(null);
        } else {
            customerContainer.getChildren().clear();
            customerContainer.getChildren().add(companyCustomer);

            physicalCustomer.setSelectedObject(null);
            physicalCustomer.setText(null);
        }
    }

    /**
     * Builds both customer fields in code with the same label. Their pickers attach to this
     * popup's own container rather than the parent container.
     */
    private void setupComboBoxes() {
        physicalCustomer = new HorizontalTextFieldSearchDtoButton<>();
        physicalCustomer.setLabel(Lbl.forKey("customerUC"));
        physicalCustomer.getSearchButton().setOnAction(event -> {
            SelectCustomerPresenter presenter = new SelectCustomerPresenter();
            presenter.setOnlyActiveCustomers(true);
            presenter.disableMultiselect();
            // Only a result of exactly one customer is accepted; null or multiple results leave
            // the field unchanged.
            presenter.setCustomersSelectedListener(customers -> {
                if (customers != null && customers.size() == 1) {
                    physicalCustomer.setSelectedObject(customers.get(0));
                    physicalCustomer.setText(StringUtils.getPersonName(customers.get(0)));
                }
            });
            presenter.attachToView(container);
        });


        companyCustomer = new HorizontalTextFieldSearchDtoButton<>();
        companyCustomer.setLabel(Lbl.forKey("customerUC"));
        companyCustomer.getSearchButton().setOnAction(event -> {
            NativeSelectPresenter<CompanyDto> presenter = NativeSelectPresenter.create(NativeType.COMPANY);
            presenter.setHereItemSelectedListener(new DtoItemSelectedListener<CompanyDto>() {
                @Override
                public void selectedItem(CompanyDto company) {
                    // The picker returns a full CompanyDto, which is mapped to the simple DTO the
                    // field holds. The name is taken from the full object.
                    companyCustomer.setSelectedObject(Dozer.mapIt(company, CompanySimpleDto.class));
                    companyCustomer.setText(StringUtils.getPersonName(company));
                }
            });
            presenter.attachToView(container);
        });

        // At this point "company" is selected, so the company field is shown and the empty
        // physical field is cleared.
        swapCustomer();
    }




    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editOfferUC");
    }

    /**
     * Enables label wrapping with no extra padding on every action button.
     */
    private void setWrappedElements() {
        FormattingUtil.wrapLabeled(close, true, 0);


        FormattingUtil.wrapLabeled(edit, true, 0);

        FormattingUtil.wrapLabeled(finishBtn, true, 0);
        FormattingUtil.wrapLabeled(cancelOfferBtn, true, 0);
        FormattingUtil.wrapLabeled(pdfBtn, true, 0);
        FormattingUtil.wrapLabeled(openPosBtn, true, 0);
    }

    /**
     * Entry point, to be called once after initialisation. With a guid it loads the offer
     * asynchronously and fills everything in the handler. Without one it prepares a new offer for
     * the session user. In both cases setupListeners runs last, so setting the discount fields in
     * updateFields does not trigger a recalculation of loaded items.
     */
    public void setOffer(String guid) {
        if (guid != null) {
            GetOffer getOffer = new GetOffer(guid);
            getOffer.asyncWithHandler(event -> {
                superSimpleOffer = getOffer.getValue().getOffer();
                // Finished offers switch to view-only before refreshTable, so their holders are
                // created without edit and remove buttons.
                if (superSimpleOffer.getStatus().equals(OfferStatus.FINISHED)) {
                    setupForViewOnly();
                }
                // Missing discounts fall back to zero so later arithmetic and item defaults never
                // see null.
                materialDiscount = superSimpleOffer.getMaterialDiscount() != null ? superSimpleOffer.getMaterialDiscount() : BigDecimal.ZERO;
                offerDiscount = superSimpleOffer.getOfferDiscount() != null ? superSimpleOffer.getOfferDiscount() : BigDecimal.ZERO;

                creator = getOffer.getValue().getCreator();
                // The physical customer wins if both are present; the field is filled before its
                // type is selected so swapCustomer does not clear it.
                if (getOffer.getValue().getPhysicalCustomer() != null) {
                    physicalCustomer.setSelectedObject(getOffer.getValue().getPhysicalCustomer());
                    physicalCustomer.setText(StringUtils.getPersonName(getOffer.getValue().getPhysicalCustomer()));
                    customerType.setSelectedItem(0);
                } else if (getOffer.getValue().getCompanyCustomer() != null) {
                    companyCustomer.setSelectedObject(getOffer.getValue().getCompanyCustomer());
                    companyCustomer.setText(getOffer.getValue().getCompanyCustomer().getFirstName());
                    customerType.setSelectedItem(1);
                }

                refreshTransactions(getOffer.getValue().getOfferTransactions());
                refreshTable(getOffer.getValue().getOfferItems());
                updateFields();
                setupListeners();
            });
        } else {
            creator = UserSessionV2.getInstance().getUser();
            updateFields();
            setupListeners();
        }
    }

    /**
     * Precondition: superSimpleOffer is already set, as only the load path calls this. The table
     * only becomes visible for an offer that has a guid.
     */
    private void refreshTransactions(List<TransactionSimpleDto> transactions) {
        this.transactions.clear();
        this.transactions.addAll(transactions);
        if (superSimpleOffer.getGuid() != null) {
            tableTransactions.setVisible(true);
        }
    }

    /**
     * Loaded offer versus new. For a loaded offer, STARTED keeps every button and relabels edit to
     * "save". CANCELED loses finish, cancel, POS and edit. Any other status, including FINISHED or
     * null, loses finish, cancel and edit. A new offer gets "add", today as valid-from, and loses
     * finish, cancel and POS.
     */
    private void updateFields() {
        if (superSimpleOffer != null) {
            this.newEntry = false;

            title.setText(superSimpleOffer.getTitle());
            numberTb.setText(superSimpleOffer.getNumber());

            creatorTb.setSelectedObject(creator);
            creatorTb.setText(StringUtils.getPersonName(creator));

            if (superSimpleOffer.getValidFrom() != null) {
                validFromDi.setValue(superSimpleOffer.getValidFrom().longValue());
            }
            if (superSimpleOffer.getValidUntil() != null) {
                validUntilDi.setValue(superSimpleOffer.getValidUntil().longValue());
            }

            // A null deadline becomes empty text, which attachValues saves back as null.
            deliveryDeadlineDaysTb.setText((superSimpleOffer.getDeliveryDeadlineDays() != null) ? superSimpleOffer.getDeliveryDeadlineDays().toString() : "");
            referenceForPaymentTb.setText(superSimpleOffer.getReferenceForPayment());
            comment.setText(superSimpleOffer.getComment());

            showCollectionPricesOnExport.setSelected(superSimpleOffer.getShowCollectionPricesOnExport());
            showDiscountAsValue.setSelected(superSimpleOffer.getShowDiscountAsValue());


            // Discounts are shown from the fields set in setOffer, already defaulted to zero, not
            // from superSimpleOffer directly.
            materialDiscountTf.setText(DecimalUtil.formatBigDecimal(materialDiscount));
            offerDiscountTf.setText(DecimalUtil.formatBigDecimal(offerDiscount));

            if (superSimpleOffer.getStatus() == null || !OfferStatus.STARTED.equals(superSimpleOffer.getStatus())) {
                container.getActionButtons().remove(finishBtn);
                container.getActionButtons().remove(cancelOfferBtn);
            }

            if (OfferStatus.STARTED.equals(superSimpleOffer.getStatus())) {
                edit.setText(Lbl.forKey("saveUC"));
            } else if (OfferStatus.CANCELED.equals(superSimpleOffer.getStatus())) {
                container.getActionButtons().remove(openPosBtn);
                container.getActionButtons().remove(edit);
            } else {
                container.getActionButtons().remove(edit);
            }

        } else {
            this.newEntry = true;

            creatorTb.setSelectedObject(creator);
            creatorTb.setText(StringUtils.getPersonName(creator));
            validFromDi.setValue(System.currentTimeMillis());
            edit.setText(Lbl.forKey("addUC"));

            container.getActionButtons().remove(finishBtn);
            container.getActionButtons().remove(cancelOfferBtn);
            container.getActionButtons().remove(openPosBtn);
        }
    }

    /**
     * Both listeners treat empty text as "0". A parse failure is logged and keeps the previous
     * value. Only the offer-discount listener recalculates: clearing it to empty sets
     * offerDiscount to zero, reprices every priced row and refreshes the totals, whereas a failed
     * parse skips both steps.
     */
    private void setupListeners() {
        materialDiscountTf.getTextField().textProperty().addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
            materialDiscountTf.setText(newValue);
            newValue = handleInput(newValue);
            try {
                materialDiscount = DecimalUtil.getBigDecimal(newValue);
            } catch (Exception e) {
                log.error("Parsing error!", e);
            }
        });
        offerDiscountTf.getTextField().textProperty().addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
            offerDiscountTf.setText(newValue);
            newValue = handleInput(newValue);
            try {
                offerDiscount = DecimalUtil.getBigDecimal(newValue);
                updateOfferItemsValuesForOfferDiscount();
                calculateFullAmounts();
            } catch (Exception e) {
                log.error("Parsing error!", e);
            }
        });
    }

    /**
     * Maps empty text to "0" so a cleared field counts as zero discount; any other text passes
     * through unchanged for parsing.
     */
    private String handleInput(String input) {
        if (StringUtils.empty(input)) {
            input = "0";
        }

        return input;
    }

    /**
     * For each priced row, stores the new offer discount, builds a model from the item and runs
     * the shared calculation. It then copies eight results back: discount value, price before VAT,
     * VAT and final price, each per unit and as a sum. Free-text rows are skipped and keep their
     * values. Priced rows always have a sum field, because addItemToTable only nulls it for
     * free-text rows.
     */
    private void updateOfferItemsValuesForOfferDiscount() {
        for (OfferItemHolder holder : offerItems) {
            OfferItemModel model = new OfferItemModel();
            OfferItemSimpleDto item = holder.getOfferItem();
            if (item.getTypeOfFreeText() != null) {
                continue;
            }
            item.setOfferDiscount(offerDiscount);
            setupModel(model, item);

            model = OfferItemValuesCalculation.calculateForOfferDiscount(model);

            item.setOfferDiscountValue(model.getOfferDiscountValue());
            item.setOfferDiscountValueSum(model.getOfferDiscountValueSum());

            item.setCustomerFinalPriceBeforeVat(model.getCustomerFinalPriceBeforeVat());
            item.setCustomerFinalPriceBeforeVatSum(model.getCustomerFinalPriceBeforeVatSum());

            item.setVatValue(model.getVatValue());
            item.setVatValueSum(model.getVatValueSum());

            item.setCustomerFinalPrice(model.getCustomerFinalPrice());
            item.setCustomerFinalPriceSum(model.getCustomerFinalPriceSum());

            holder.getCustomerFinalPriceSum().setText(DecimalUtil.formatBigDecimal(item.getCustomerFinalPriceSum()));
        }

        tableProducts.refresh();
    }

    /**
     * Starts from the offer-wide precisions and lets a warehouse item override either one. With
     * settings mid 4 and end 2 and an item setting only end 3, the model gets mid 4 and end 3.
     * Only quantity, price before offer discount and its sum, offer discount and VAT are passed
     * in.
     */
    private void setupModel(OfferItemModel model, OfferItemSimpleDto item) {
        model.setMidDecimalPlaces(midDecimalPlaces);
        model.setEndDecimalPlaces(endDecimalPlaces);

        if (item.getWarehouseItemSimpleDto() != null) {
            if (item.getWarehouseItemSimpleDto().getMidDecimalPlaces() != null) {
                model.setMidDecimalPlaces(item.getWarehouseItemSimpleDto().getMidDecimalPlaces());
            }
            if (item.getWarehouseItemSimpleDto().getEndDecimalPlaces() != null) {
                model.setEndDecimalPlaces(item.getWarehouseItemSimpleDto().getEndDecimalPlaces());
            }
        }

        model.setQuantity(item.getQuantity());
        model.setCustomerPriceBeforeOfferDisc(item.getCustomerPriceBeforeOfferDisc());
        model.setCustomerPriceBeforeOfferDiscSum(item.getCustomerPriceBeforeOfferDiscSum());
        model.setOfferDiscount(item.getOfferDiscount());
        model.setVat(item.getVat());
    }




    /**
     * Picks one warehouse item from this device's default warehouse, builds a new line carrying
     * it, its norm and the current discounts, and opens the item editor. Only the editor's added
     * callback matters here, and it appends the line to the table.
     */
    public void addMaterialsClicked(ActionEvent actionEvent) {
        SelectWarehouseItemPresenter presenter = new SelectWarehouseItemPresenter();
        presenter.addQuantityColumns();
        presenter.setWarehouse(DeviceSession.getInstance().getThisDevice().getDefaultWarehouseId());
        presenter.disableMultiselect();
        presenter.setItemSelectedListener(new DtoItemSelectedListener<WarehouseItemDto>() {
            @Override
            public void selectedItem(WarehouseItemDto selectedWarehouseItem) {
                OfferItemSimpleDto simpleItem = new OfferItemSimpleDto();
                if (selectedWarehouseItem != null) {
                    simpleItem.setWarehouseItemSimpleDto(Dozer.mapIt(selectedWarehouseItem, WarehouseItemSimpleDto.class));
                }
                // The warehouse item was mapped just above, so the norm is attached to the line's
                // own simple copy of it.
                if (selectedWarehouseItem.getNorm() != null) {
                    simpleItem.getWarehouseItemSimpleDto().setNormSimpleDto(Dozer.mapIt(selectedWarehouseItem.getNorm(), NormSimpleDto.class));
                }
                // The material discount becomes the line's own discount; the offer discount is
                // stored separately so later offer-discount changes can reprice the line.
                simpleItem.setDiscount(materialDiscount != null ? materialDiscount : BigDecimal.ZERO);
                simpleItem.setOfferDiscount(offerDiscount != null ? offerDiscount : BigDecimal.ZERO);

                EditOfferItemPresenter editItemPresenter = new EditOfferItemPresenter();
                editItemPresenter.setOfferItem(simpleItem, false, true);
                editItemPresenter.setActionListener(new ActionListener<OfferItemSimpleDto>() {
                    @Override
                    public void edited() {

                    }

                    @Override
                    public void added(OfferItemSimpleDto item) {
                        addItemToTable(item);
                    }
                });
                editItemPresenter.attachToView(getParentContainer());
            }
        });
        presenter.attachToView(getParentContainer());
    }


    /**
     * Picks one product limited to collections and asks the server to prepare its components with
     * the current material discount. Once that returns, it opens the collection editor with those
     * components and adds the result as a line.
     */
    public void addProductsClicked(ActionEvent actionEvent) {
        SelectProductPresenter presenter = new SelectProductPresenter();
        presenter.limitByCollections();
        presenter.disableMultiselect();

        presenter.setItemSelectedListener(new DtoItemSelectedListener<ProductSimpleDto>() {
            @Override
            public void selectedItem(ProductSimpleDto selectedProduct) {
                PrepareCollectionForOffer prepare = new PrepareCollectionForOffer(selectedProduct.getGuid().toString(), materialDiscount);
                prepare.asyncWithHandler(event -> {
                    OfferItemSimpleDto simpleItem = new OfferItemSimpleDto();
                    simpleItem.setProductSimpleDto(selectedProduct);
                    simpleItem.setOfferDiscount(offerDiscount != null ? offerDiscount : BigDecimal.ZERO);

                    // The product's norm id, name and minutes are copied onto the line itself, not
                    // kept as a reference.
                    if (selectedProduct.getNormSimpleDto() != null) {
                        simpleItem.setNormId(selectedProduct.getNormSimpleDto().getGuid());
                        simpleItem.setNormName(selectedProduct.getNormSimpleDto().getName());
                        simpleItem.setNormMinutes(selectedProduct.getNormSimpleDto().getMinutes());
                    }

                    EditOfferCollectionPresenter editCollectionPresenter = new EditOfferCollectionPresenter();
                    editCollectionPresenter.setCollection(simpleItem, prepare.getValue().getOfferItemComponents(), true);
                    editCollectionPresenter.setActionListener(new ActionListener<OfferItemSimpleDto>() {
                        @Override
                        public void edited() {
                        }

                        @Override
                        public void added(OfferItemSimpleDto collectionItem) {
                            addItemToTable(collectionItem);
                        }
                    });
                    editCollectionPresenter.attachToView(getParentContainer());
                });
            }
        });
        presenter.attachToView(getParentContainer());
    }


    /**
     * A manual line with no warehouse item or product, seeded only with the current discounts. It
     * later edits through editExistingItem and gets no row colour.
     */
    public void addSpecialEntryClicked(ActionEvent actionEvent) {
        OfferItemSimpleDto simpleItem = new OfferItemSimpleDto();
        simpleItem.setDiscount(materialDiscount != null ? materialDiscount : BigDecimal.ZERO);
        simpleItem.setOfferDiscount(offerDiscount != null ? offerDiscount : BigDecimal.ZERO);

        EditOfferItemPresenter editItemPresenter = new EditOfferItemPresenter();
        editItemPresenter.setOfferItem(simpleItem, false, true);
        editItemPresenter.setActionListener(new ActionListener<OfferItemSimpleDto>() {
            @Override
            public void edited() {

            }

            @Override
            public void added(OfferItemSimpleDto item) {
                addItemToTable(item);
            }
        });
        editItemPresenter.attachToView(getParentContainer());
    }


    /**
     * A null item tells the free-text editor to create a new entry, reported back through added.
     */
    public void addFreeTextClicked(ActionEvent actionEvent) {
        freeTextView(null);
    }

    /**
     * Does nothing when there are no items. The reordered list replaces the table through
     * refreshTable, which builds new holders and buttons and recalculates totals.
     */
    public void reorderClicked(ActionEvent actionEvent) {
        if (offerItems != null && offerItems.size() > 0) {
            ReorderItemsPresenter<OfferItemSimpleDto> reorderPresenter = new ReorderItemsPresenter<>();
            List<OfferItemSimpleDto> items = offerItems.stream().map(OfferItemHolder::getOfferItem).collect(Collectors.toList());
            reorderPresenter.setItems(items);
            reorderPresenter.setResulListener(reorderedItems -> refreshTable(reorderedItems));
            reorderPresenter.attachToView(container);
        }
    }


    /**
     * The edited callback rereads prices from the holder's own item, so the editor's changes must
     * land on that same object. It then refreshes the sum field, the table and the totals.
     */
    private void editExistingItem(OfferItemHolder holder) {
        EditOfferItemPresenter editItemPresenter = new EditOfferItemPresenter();
        editItemPresenter.setOfferItem(holder.getOfferItem(), false, false);
        editItemPresenter.setActionListener(new ActionListener<OfferItemSimpleDto>() {
            @Override
            public void edited() {
                holder.getCustomerFinalPriceSum().setText(DecimalUtil.formatBigDecimal(holder.getOfferItem().getCustomerFinalPriceSum()));
                tableProducts.refresh();
                calculateFullAmounts();
            }

            @Override
            public void added(OfferItemSimpleDto item) {
            }
        });
        editItemPresenter.attachToView(getParentContainer());
    }

    /**
     * Free-text rows reuse the same editor as new free text, passing the existing item.
     */
    private void editExistingFreeText(OfferItemHolder holder) {
        freeTextView(holder.getOfferItem());
    }

    /**
     * Edits only refresh the table; totals are not recalculated on this path. Additions go through
     * addItemToTable, which does recalculate.
     */
    private void freeTextView(OfferItemSimpleDto dto) {
        EditFreeTextPresenter presenter = new EditFreeTextPresenter();
        presenter.setOfferItem(dto);
        presenter.setActionListener(new ActionListener<OfferItemSimpleDto>() {
            @Override
            public void edited() {
                tableProducts.refresh();
            }

            @Override
            public void added(OfferItemSimpleDto item) {
                addItemToTable(item);
            }
        });

        presenter.attachToView(getParentContainer());
    }

    /**
     * Passes the line's current components with the last flag false, where addProductsClicked
     * passes true. On edit, the sum field, the table and the totals are refreshed from the
     * holder's item.
     */
    private void editExistingCollection(OfferItemHolder holder) {
        EditOfferCollectionPresenter editCollectionPresenter = new EditOfferCollectionPresenter();
        editCollectionPresenter.setCollection(holder.getOfferItem(), holder.getOfferItem().getOfferItemComponentSimpleDtos(), false);
        editCollectionPresenter.setActionListener(new ActionListener<OfferItemSimpleDto>() {
            @Override
            public void edited() {
                holder.getCustomerFinalPriceSum().setText(DecimalUtil.formatBigDecimal(holder.getOfferItem().getCustomerFinalPriceSum()));
                tableProducts.refresh();
                calculateFullAmounts();
            }

            @Override
            public void added(OfferItemSimpleDto collectionItem) {
            }
        });
        editCollectionPresenter.attachToView(getParentContainer());
    }


    /**
     * Wraps an item in a holder with a read-only sum field and, unless view-only, edit and remove
     * buttons. It assigns a position if missing and appends the holder. Totals are recalculated
     * after every append, so refreshTable with n items sums n times.
     */
    private void addItemToTable(OfferItemSimpleDto simpleItem) {
        JFXButton editBtn = Components.buttonEditUser();
        JFXButton removeBtn = Components.buttonRemove();

        // Free-text rows get no text field, so the sum column shows nothing for them; a priced row
        // without a final price sum gets an empty one that the recalculations fill.
        JFXTextField customerFinalPriceSum = new JFXTextField();
        customerFinalPriceSum.setEditable(false);
        if (simpleItem.getCustomerFinalPriceSum() != null) {
            customerFinalPriceSum.setText(DecimalUtil.formatBigDecimal(simpleItem.getCustomerFinalPriceSum()));
        } else if (simpleItem.getTypeOfFreeText() != null) {
            customerFinalPriceSum = null;
        }

        OfferItemHolder holder;
        if (!BooleanUtils.isTrue(viewOnly)) {
            holder = OfferItemHolder.createHolder(simpleItem, customerFinalPriceSum, editBtn, removeBtn);

            holder.getButton().setOnAction(event -> {
                // The order decides which editor opens: any non-empty free text goes to the
                // free-text editor even if the line has a product, then products go to the
                // collection editor, and everything else goes to the item editor.
                if (StringUtils.notEmpty(simpleItem.getFreeText())) {
                    editExistingFreeText(holder);
                } else if (simpleItem.getProductSimpleDto() != null) {
                    editExistingCollection(holder);
                } else {
                    editExistingItem(holder);
                }
            });

            // Removing drops the holder and re-sums totals; positions of the remaining items are
            // left as they are.
            holder.getButton2().setOnAction(event -> {
                offerItems.remove(holder);
                calculateFullAmounts();
            });
        } else {
            // Holders in view-only mode get no buttons, so the edit and remove columns stay blank.
            holder = OfferItemHolder.createHolder(simpleItem, customerFinalPriceSum, null, null);
            if (holder.getCustomerFinalPriceSum() != null)
                holder.getCustomerFinalPriceSum().setEditable(false);
        }
        // Only items without a position get one: with three rows in the table, a new unpositioned
        // item gets 4. Loaded or reordered items keep whatever position they already carry.
        if (holder.getOfferItem().getPosition() == null) {
            holder.getOfferItem().setPosition(offerItems.size() + 1);
        }
        offerItems.add(holder);
        calculateFullAmounts();
    }

    /**
     * Clears and rebuilds all holders; callers pass the full list, whether loaded, reordered or
     * fetched.
     */
    private void refreshTable(List<OfferItemSimpleDto> items) {
        offerItems.clear();
        for (OfferItemSimpleDto item : items) {
            addItemToTable(item);
        }
    }

    /**
     * Resets all totals to zero, then adds each item's per-line sums while skipping nulls. Two
     * lines with final price sums 10.00 and null give an amount of 10.00. An exception on one line
     * is swallowed so the remaining lines are still counted. The label after discount shows
     * amountBeforeVat, and every display is rounded to endDecimalPlaces.
     */
    private void calculateFullAmounts() {
        hoursSum = BigDecimal.ZERO;
        workSum = BigDecimal.ZERO;
        discountValue = BigDecimal.ZERO;
        vatValue = BigDecimal.ZERO;
        amountBeforeDiscount = BigDecimal.ZERO;
        amountBeforeVat = BigDecimal.ZERO;
        amount = BigDecimal.ZERO;

        for (OfferItemHolder item : offerItems) {
            try {
                if (item.getOfferItem().getHoursSum() != null) {
                    hoursSum = hoursSum.add(item.getOfferItem().getHoursSum());
                }
                if (item.getOfferItem().getWorkValueSum() != null) {
                    workSum = workSum.add(item.getOfferItem().getWorkValueSum());
                }
                if (item.getOfferItem().getCustomerPriceBeforeOfferDiscSum() != null) {
                    amountBeforeDiscount = amountBeforeDiscount.add(item.getOfferItem().getCustomerPriceBeforeOfferDiscSum());
                }
                if (item.getOfferItem().getOfferDiscountValueSum() != null) {
                    discountValue = discountValue.add(item.getOfferItem().getOfferDiscountValueSum());
                }
                if (item.getOfferItem().getCustomerFinalPriceBeforeVatSum() != null) {
                    amountBeforeVat = amountBeforeVat.add(item.getOfferItem().getCustomerFinalPriceBeforeVatSum());
                }
                if (item.getOfferItem().getVatValueSum() != null) {
                    vatValue = vatValue.add(item.getOfferItem().getVatValueSum());
                }
                if (item.getOfferItem().getCustomerFinalPriceSum() != null) {
                    amount = amount.add(item.getOfferItem().getCustomerFinalPriceSum());
                }
            } catch (Exception e) {
                // do nothing
            }
        }

        hoursSumLd.setText(DecimalUtil.formatBigDecimal(hoursSum, endDecimalPlaces));
        workSumLd.setText(DecimalUtil.formatBigDecimal(workSum, endDecimalPlaces));
        amountBeforeDiscountLd.setText(DecimalUtil.formatBigDecimal(amountBeforeDiscount, endDecimalPlaces));
        amountAfterDiscountLd.setText(DecimalUtil.formatBigDecimal(amountBeforeVat, endDecimalPlaces));
        vatValueLd.setText(DecimalUtil.formatBigDecimal(vatValue, endDecimalPlaces));
        amountLd.setText(DecimalUtil.formatBigDecimal(amount, endDecimalPlaces));
    }


    /**
     * Runs the inherited field validation first. attachValues can still throw after showing a
     * snackbar when the validity dates are inverted, and then updateOffer is never reached.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (validateFields(this)) {
            attachValues();
            updateOffer(offerUpdate);
        }
    }

    /**
     * Starts from a copy of the loaded offer when it has a guid, otherwise from a blank OfferDto.
     * Form fields, both customers, all items and the totals from the last calculateFullAmounts are
     * then written over it.
     */
    private void attachValues() {
        if (superSimpleOffer != null && (superSimpleOffer == null || superSimpleOffer.getGuid() != null)) {
            offerUpdate = Dozer.mapIt(superSimpleOffer, OfferDto.class);
        } else {
            offerUpdate = new OfferDto();
        }

        offerUpdate.setTitle(title.getText());

        // The offer date is reset to the current time on every save, not only on creation.
        offerUpdate.setDate(System.currentTimeMillis());
        offerUpdate.setCreator(creator);

        if (validFromDi.getValueInMillis() != null && validUntilDi.getValueInMillis() != null) {
            // A valid-from later than valid-until shows a red snackbar and aborts the save by
            // throwing; when either date is missing the check is skipped.
            if (validFromDi.getValueInMillis() > validUntilDi.getValueInMillis()) {
                Components.showSnackbarRed(Lbl.forKey("infoStartTimeBeforeEndTime"));
                throw new IllegalArgumentException();
            }
        }

        offerUpdate.setValidFrom(validFromDi.getValueInMillis());
        offerUpdate.setValidUntil(validUntilDi.getValueInMillis());
        if (StringUtils.notEmpty(deliveryDeadlineDaysTb.getText())) {
            offerUpdate.setDeliveryDeadlineDays(Integer.parseInt(deliveryDeadlineDaysTb.getText()));
        } else {
            offerUpdate.setDeliveryDeadlineDays(null);
        }
        offerUpdate.setReferenceForPayment(referenceForPaymentTb.getText());
        offerUpdate.setComment(comment.getText());

        offerUpdate.setShowCollectionPricesOnExport(showCollectionPricesOnExport.isSelected());
        offerUpdate.setShowDiscountAsValue(showDiscountAsValue.isSelected());


        if (physicalCustomer.getSelectedObject() != null) {
            offerUpdate.setPhysicalCustomer(Dozer.mapIt(physicalCustomer.getSelectedObject(), CustomerDto.class));
        } else {
            offerUpdate.setPhysicalCustomer(null);
        }

        if (companyCustomer.getSelectedObject() != null) {
            offerUpdate.setCompanyCustomer(Dozer.mapIt(companyCustomer.getSelectedObject(), CompanyDto.class));
        } else {
            offerUpdate.setCompanyCustomer(null);
        }


        // Items are rebuilt from scratch in table order. Each simple item is mapped to a full DTO
        // and its product, components and warehouse item are mapped too, with components always
        // present as a list, possibly empty.
        offerUpdate.setOfferItems(new ArrayList<>());
        for (OfferItemHolder holder : offerItems) {
            OfferItemDto itemDto = Dozer.mapIt(holder.getOfferItem(), OfferItemDto.class);
            if (holder.getOfferItem().getProductSimpleDto() != null) {
                itemDto.setProduct(Dozer.mapIt(holder.getOfferItem().getProductSimpleDto(), ProductDto.class));
            }
            itemDto.setOfferItemComponents(new ArrayList<>());
            if (BooleanUtils.isNotEmpty(holder.getOfferItem().getOfferItemComponentSimpleDtos())) {
                for (OfferItemComponentSimpleDto simpleComponent : holder.getOfferItem().getOfferItemComponentSimpleDtos()) {
                    OfferItemComponentDto componentDto = Dozer.mapIt(simpleComponent, OfferItemComponentDto.class);
                    componentDto.setWarehouseItem(Dozer.mapIt(simpleComponent.getWarehouseItemSimpleDto(), WarehouseItemDto.class));
                    itemDto.getOfferItemComponents().add(componentDto);
                }
            }
            if (holder.getOfferItem().getWarehouseItemSimpleDto() != null) {
                itemDto.setWarehouseItem(Dozer.mapIt(holder.getOfferItem().getWarehouseItemSimpleDto(), WarehouseItemDto.class));
            }
            offerUpdate.getOfferItems().add(itemDto);
        }

        offerUpdate.setMaterialDiscount(materialDiscount);
        offerUpdate.setAmountBeforeDisc(amountBeforeDiscount);
        offerUpdate.setOfferDiscount(offerDiscount);
        offerUpdate.setOfferDiscountValue(discountValue);
        offerUpdate.setAmountBeforeVat(amountBeforeVat);
        offerUpdate.setVatValue(vatValue);
        offerUpdate.setAmount(amount);
    }

    /**
     * Sends the offer asynchronously. In the handler it reports the returned offer as added for a
     * new entry or signals edited otherwise, then closes this view. Nothing is reported without a
     * listener, but the view still closes.
     */
    public void updateOffer(OfferDto offer) {
        UpdateOffer update = new UpdateOffer(offer);
        update.asyncWithHandler(event -> {
            if (getActionListener() != null) {
                if (newEntry) {
                    getActionListener().added(update.getValue().getOffer());
                } else {
                    getActionListener().edited();
                }
            }
            closeView();
        });
    }

    /**
     * Locks all inputs, empties the add-item buttons and removes save, finish and cancel. The PDF
     * and POS buttons remain. It must run before items are added for their holders to be created
     * without buttons.
     */
    public void setupForViewOnly() {
        viewOnly = true;

        title.setEditable(false);
        creatorTb.disableEditing();
        customerType.setEditable(false);
        companyCustomer.disableEditing();
        physicalCustomer.disableEditing();
        validFromDi.setEditable(false);
        validUntilDi.setEditable(false);
        deliveryDeadlineDaysTb.setEditable(false);
        referenceForPaymentTb.setEditable(false);
        comment.setEditable(false);
        showCollectionPricesOnExport.setEditable(false);
        showDiscountAsValue.setEditable(false);
        materialButtonsContainer.getChildren().clear();
        offerDiscountTf.setEditable(false);


        container.getActionButtons().remove(edit);
        container.getActionButtons().remove(finishBtn);
        container.getActionButtons().remove(cancelOfferBtn);

    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Only a saved offer with a guid can be exported; otherwise a red snackbar asks to save first.
     * Any exception from the download goes to the shared error handler.
     */
    public void createPdf(ActionEvent actionEvent) {
        try {
            if (superSimpleOffer != null && superSimpleOffer.getGuid() != null) {
                DownloadPdfOfferExport.downloadAndShowPdfOffer(superSimpleOffer.getGuid().toString());
            } else {
                Components.showSnackbarRed(Lbl.forKey("saveOfferBeforeGeneratingPdf"));
            }
        } catch (Exception e) {
            ErrorHandler.handle(e);
        }
    }

    /**
     * Only acts for a saved offer. Once the transaction built from the offer returns, it registers
     * a callback that reloads this offer through setOffer and opens the POS with the transaction
     * and its customer and company.
     */
    public void generateTransactionAndOpenPos(ActionEvent actionEvent) {
        if (superSimpleOffer != null && superSimpleOffer.getGuid() != null) {
            GetTransactionFromOffer getTransaction = new GetTransactionFromOffer(superSimpleOffer.getGuid().toString());
            getTransaction.asyncWithHandler(event -> {
                TransactionDto transaction = getTransaction.getValue().getTransaction();

                OverviewPresenter.setUpdatePossibleParent(() -> setOffer(superSimpleOffer.getGuid().toString()));
                OverviewPresenter.getOpenPosFromOutsideListener().open(transaction, transaction.getCustomer(), transaction.getCompany());
            });
        }
    }


    /**
     * Asks for confirmation, then finishes the offer by guid. On completion it closes this view
     * and reports edited. Precondition: a loaded offer with a guid, which holds because the button
     * is only kept for STARTED offers.
     */
    public void finishClicked(ActionEvent actionEvent) {
        ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
        confirmPresenter.setTitle(Lbl.forKey("confirmUC"));
        confirmPresenter.setContent(Lbl.forKey("finishOfferContent"));
        confirmPresenter.setOkClicked(event -> {
            new FinishOffer(superSimpleOffer.getGuid().toString()).asyncWithHandler(workerEvent -> {
                closeView();
                if (getActionListener() != null) {
                    getActionListener().edited();
                }
            });
        });
        confirmPresenter.attachToView(getParentContainer());
    }

    /**
     * Same confirm, call, close and report edited sequence as finishClicked, but cancels the
     * offer; it relies on the same STARTED-only button visibility for a non-null guid.
     */
    public void cancelOfferClicked(ActionEvent actionEvent) {
        ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
        confirmPresenter.setTitle(Lbl.forKey("confirmUC"));
        confirmPresenter.setContent(Lbl.forKey("cancelOfferContent"));
        confirmPresenter.setOkClicked(event -> {
            new CancelOffer(superSimpleOffer.getGuid().toString()).asyncWithHandler(workerEvent -> {
                closeView();
                if (getActionListener() != null) {
                    getActionListener().edited();
                }
            });
        });
        confirmPresenter.attachToView(getParentContainer());
    }
}
