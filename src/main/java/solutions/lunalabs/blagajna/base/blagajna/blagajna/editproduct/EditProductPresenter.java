/*
 * Drives a popup form that creates a product, edits an existing one, or creates one from a
 * warehouse item, and saves it through the sync layer. On initialization it sets up formatters and
 * search buttons and starts four code-list loads: VAT rates, currencies, units and colors. Each
 * finished load sets a flag and calls refresh, and once all four flags are set refresh fetches the
 * product by guid, if one was given, and fills the form through updateFields, which also attaches
 * the price listeners. The regular, membership and contract net and gross prices are kept in step
 * from the selected VAT rate, and the price input mode decides which side is typed and which is
 * computed, with a flag guarding against listener recursion. The product type chooses which of the
 * subscription, contract or membership panels is shown, and on save attachValues copies the form
 * into the shared ProductDto after clearing every type-specific field.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.editproduct;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextField;

import java.math.BigDecimal;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.category.selectproductcategory.SelectProductCategoryPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.naprave.editdocumentclausessettings.EditDocumentClausesSettingsPresenter;
import solutions.lunalabs.blagajna.base.offers.norms.selectnorm.SelectNormPresenter;
import solutions.lunalabs.blagajna.base.stock.warehouseitems.editwarehouseitem.EditWarehouseItemPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.editvisit.selectsubscriptionttype.SelectSubscriptionTypesPresenter;
import solutions.lunalabs.blagajna.base.util.ProductVatUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetProduct;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchBackColors;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchMerskaEnota;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProductCollections;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProductVat;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateProduct;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.blagajna.util.PriceCalculationCore;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.generator.GenericFieldHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.PriceInputMode;
import solutions.lunalabs.hermes.enums.ProductFinancialType;
import solutions.lunalabs.hermes.enums.ProductType;
import solutions.lunalabs.hermes.enums.VatRateType;
import solutions.lunalabs.hermes.model.offer.NormDto;
import solutions.lunalabs.hermes.model.offer.simpledto.NormSimpleDto;
import solutions.lunalabs.hermes.model.pos.BackColorDto;
import solutions.lunalabs.hermes.model.pos.DocumentClauseDto;
import solutions.lunalabs.hermes.model.pos.MerskaEnotaDto;
import solutions.lunalabs.hermes.model.pos.ProductCategoryDto;
import solutions.lunalabs.hermes.model.pos.ProductDto;
import solutions.lunalabs.hermes.model.pos.ProductVatDto;
import solutions.lunalabs.hermes.model.pos.SubscriptionTypeDto;
import solutions.lunalabs.hermes.model.pos.simpledto.ProductSimpleDto;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringFormatting;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Presenter behind the product edit popup; the caller passes a product guid or a warehouse item,
 * and the outcome is reported through the inherited action listener as added or edited. The
 * ProductDto held in product is the one object the form reads from and writes into, so the dialogs
 * opened from here (categories, stock link) change it directly rather than going through form
 * fields.
 */
@Slf4j
public class EditProductPresenter extends CloseablePresenter {
    
    @FXML
    private PopupContainer container;
    @FXML
    private ViewTitle title;
    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<ProductType>> productType;
    @FXML
    private VBox typeContainer;
    @FXML
    private VBox subscriptionContainer;
    @FXML
    private VBox subscriptionContractContainer;
    @FXML
    private VBox membershipContainer;
    @FXML
    private VBox createStockContainer;
    @FXML
    private HorizontalCheckboxDtoInput importantItem;
    @FXML
    private HorizontalTextInput warning;
    @FXML
    private HorizontalTextFieldSearchDtoButton<SubscriptionTypeDto> subscriptionType;
    @FXML
    private HorizontalTextInput contractNetPrice;
    @FXML
    private HorizontalTextInput contractGrossPrice;
    @FXML
    private HorizontalTextInput subscriptionDayInMonthStart;
    @FXML
    private HorizontalDateDtoInput subscriptionFixedStart;
    @FXML
    private RadioButton startNoneRadio;
    @FXML
    private RadioButton startDayInMonthRadio;
    @FXML
    private RadioButton startFixedDateRadio;
    @FXML
    private HorizontalCheckboxDtoInput startDisableStartCalculationChk;
    /**
     * Groups the three start-option radio buttons so only one of none, day in month and fixed date
     * can be selected at a time; it is built in setupSubscriptionStartRadioButtons, not injected
     * from the layout.
     */
    private ToggleGroup subscriptionStartToggleGroup;
    @FXML
    private HorizontalTextInput subscriptionDays;
    @FXML
    private HorizontalTextInput subscriptionMonths;
    @FXML
    private HorizontalTextInput subscriptionYears;
    @FXML
    private HorizontalTextInput subscriptionCalculatedFinish;
    @FXML
    private HorizontalTextInput subscriptionVisitCount;
    @FXML
    private HorizontalTextInput subscriptionWeeklyVisitLimit;
    @FXML
    private HorizontalTextInput subscriptionDaysLeftNotification;
    @FXML
    private HorizontalTextInput subscriptionVisitLeftNotification;
    @FXML
    private HorizontalCheckboxDtoInput subscriptionFinishNotification;
    @FXML
    private HorizontalTextInput membershipDays;
    @FXML
    private HorizontalTextInput membershipMonths;
    @FXML
    private HorizontalTextInput membershipYears;
    @FXML
    private HorizontalTextInput membershipWarning;
    @FXML
    private HorizontalTextInput membershipDaysLeftNotification;
    @FXML
    private HorizontalCheckboxDtoInput membershipFinishNotification;
    @FXML
    private HorizontalTextFieldSearchDtoButton<SimpleDtoString> subscriptionContractType;
    @FXML
    private HorizontalTextInput subscriptionContractDays;
    @FXML
    private HorizontalTextInput subscriptionContractMonths;
    @FXML
    private HorizontalTextInput subscriptionContractYears;
    @FXML
    private HorizontalTextInput warning2;
    @FXML
    private HorizontalCheckboxDtoInput importantItem2;
    @FXML
    private HorizontalTextInput subscriptionContractDaysLeftNotification;
    @FXML
    private HorizontalCheckboxDtoInput subscriptionContractFinishNotification;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> valuta;
    @FXML
    private HorizontalCheckboxDtoInput active;
    @FXML
    private HorizontalTextInput name;
    @FXML
    private HorizontalTextInput displayedName;
    @FXML
    private HorizontalTextInput details;
    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<PriceInputMode>> priceInputMode;
    @FXML
    private HorizontalTextInput netPrice;
    @FXML
    private HorizontalTextInput grossPrice;
    @FXML
    private HorizontalTextInput membershipNetPrice;
    @FXML
    private HorizontalTextInput membershipGrossPrice;
    @FXML
    private HorizontalComboboxDtoInput<ProductVatDto> vat;
    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<ProductFinancialType>> financialType;
    @FXML
    private HorizontalTextInput categories;
    @FXML
    private HorizontalComboboxDtoInput<MerskaEnotaDto> enotaMere;
    @FXML
    private JFXButton close;
    @FXML
    private JFXButton edit;
    @FXML
    private HorizontalComboboxDtoInput<BackColorDto> barva;
    @FXML
    private JFXButton clausesBtn;
    @FXML
    private VBox normContainer;
    @FXML
    private HorizontalCheckboxDtoInput studentFoodDiscount;
    @FXML
    private HorizontalCheckboxDtoInput showInWebshop;
    @FXML
    private HorizontalTextInput catalogueCode;
    @FXML
    private HorizontalTextInput customProperty1;
    @FXML
    private HorizontalTextInput customProperty2;
    @FXML
    private HorizontalTextInput brand;
    @FXML
    private HorizontalTextInput packagingQuantity;
    @FXML
    private HorizontalTextInput minimumStockQuantity;
    @FXML
    private HorizontalTextInput warrantyPeriod;
    @FXML
    private HorizontalTextInput weight;
    @FXML
    private HorizontalTextInput purchasePrice; // vstopna cena
    @FXML
    private HorizontalCheckboxDtoInput createStockCb;
    /**
     * Norm search field built in code rather than injected; it is always constructed but only
     * placed in the layout when offers are allowed, so code that reads or sets it runs either way.
     */
    private HorizontalTextFieldSearchDtoButton<NormSimpleDto> norm;
    /**
     * Working copy of the product: a fresh ProductDto for a new entry, replaced by the fetched one
     * in refresh when a guid is set, and filled from the form by attachValues before saving.
     */
    private ProductDto product;
    /**
     * Guid passed in by setProduct; when it is non-empty, refresh loads that product once all code
     * lists have loaded.
     */
    private String productGuid;
    /**
     * Set when the product is created from an existing warehouse item; editClicked then skips the
     * server save and hands the product to the action listener, and the stock-link checkbox is not
     * offered.
     */
    private WarehouseItemSimpleDto warehouseItemForProduct;
    /**
     * Unit of measure taken from the warehouse item; updateEnotaMereField uses it only when the
     * product itself has no unit.
     */
    private String unitOfMeasureFromWarehouseItem;
    /**
     * Type whose panel is currently shown; productTypeChanged compares against it so choosing the
     * same type again does not rebuild typeContainer.
     */
    private ProductType oldType;
    /**
     * Clauses chosen in the clauses dialog; their count is shown on clausesBtn and the list is
     * written to the product in attachValues.
     */
    private List<DocumentClauseDto> selectedClauses;
    /**
     * Decides whether editClicked reports added or edited to the action listener; it starts true
     * and becomes false once an existing product is shown or a warehouse item is given.
     */
    private boolean newEntry;
    /**
     * Set by calculateGrossFromNet and calculateNetFromGross while they write a computed field, so
     * the text listener fired by that write returns at once instead of recomputing the field being
     * typed in.
     */
    private boolean suppressPriceCalculation = false; // Flag to prevent recursive calculations
    /**
     * Restored into the date picker whenever the fixed-date option is chosen, and updated by
     * calculateSubscriptionFinish whenever the picker holds a date, so switching away and back
     * keeps the last chosen start.
     */
    private LocalDate lastUsedFixedStart; // Keep track of the last used fixed start date
    /**
     * Consulted to decide whether the norm field is shown and whether the stock-link option is
     * offered.
     */
    private GroupSettingsHelper gsh;
    
    /**
     * Completion flags for the four code-list loads; each is set in both the success and the
     * failure handler of its load, so a failed load still lets the form fill, and listsAreLoaded
     * needs all four.
     */
    private Boolean vatsLoaded;
    private Boolean valutaLoaded;
    private Boolean enotaMereLoaded;
    private Boolean backColorLoaded;
    
    /**
     * The flags are cleared before any load starts, because populateCurrencies completes
     * synchronously and calls refresh at once, and the asynchronous loads call refresh when they
     * finish. The norm field is created before setupNorms wires its search button, and the clause
     * list exists before the clause button text is built.
     */
    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        vatsLoaded = false;
        valutaLoaded = false;
        enotaMereLoaded = false;
        backColorLoaded = false;
        lastUsedFixedStart = LocalDate.now(); // Initialize with current date
        
        gsh = new GroupSettingsHelper();
        
        // Started first so the unit list can load while the rest of the form is set up; its
        // handlers only fill the combo, set enotaMereLoaded and call refresh.
        showMeasuringUnits();
        
        // Placeholder for a new entry; refresh replaces it with the fetched product when a guid is
        // set.
        product = new ProductDto();
        
        newEntry = true;
        active.setSelected(true);
        
        norm = new HorizontalTextFieldSearchDtoButton<>();
        norm.setLabel(Lbl.forKey("normUC"));
        
        // Shown only when the group settings allow offers; otherwise the field stays out of the
        // layout but still exists for the code that reads it.
        if (gsh.allowOffers()) {
            normContainer.getChildren().add(norm);
        }
        
        // Decimal formatting for every price and quantity field; the day, month, year and count
        // fields further down get the integer formatter instead.
        FormattingUtil.numericDecimalFormatter(netPrice);
        FormattingUtil.numericDecimalFormatter(grossPrice);
        FormattingUtil.numericDecimalFormatter(membershipNetPrice);
        FormattingUtil.numericDecimalFormatter(membershipGrossPrice);
        FormattingUtil.numericDecimalFormatter(contractNetPrice);
        FormattingUtil.numericDecimalFormatter(contractGrossPrice);
        FormattingUtil.numericDecimalFormatter(purchasePrice);
        FormattingUtil.numericDecimalFormatter(packagingQuantity);
        FormattingUtil.numericDecimalFormatter(minimumStockQuantity);
        FormattingUtil.numericDecimalFormatter(warrantyPeriod);
        FormattingUtil.numericDecimalFormatter(weight);
        
        // Day of month for the day-in-month start option: whole numbers only, capped at 31.
        subscriptionDayInMonthStart.setIntegerOnly(true);
        subscriptionDayInMonthStart.setMaxInteger(31);
        
        // Add listeners for real-time subscription finish calculation
        subscriptionDays.getTextField().textProperty().addListener((observable, oldValue, newValue) -> {
            calculateSubscriptionFinish();
        });
        subscriptionMonths.getTextField().textProperty().addListener((observable, oldValue, newValue) -> {
            calculateSubscriptionFinish();
        });
        subscriptionYears.getTextField().textProperty().addListener((observable, oldValue, newValue) -> {
            calculateSubscriptionFinish();
        });
        // Picking a date recomputes the finish display, which also stores the chosen date as
        // lastUsedFixedStart.
        subscriptionFixedStart.getDatePicker().setOnAction(event -> {
            calculateSubscriptionFinish();
        });
        
        FormattingUtil.numericFormatter(subscriptionDays);
        FormattingUtil.numericFormatter(subscriptionMonths);
        FormattingUtil.numericFormatter(subscriptionYears);
        FormattingUtil.numericFormatter(subscriptionVisitCount);
        FormattingUtil.numericFormatter(subscriptionWeeklyVisitLimit);
        FormattingUtil.numericFormatter(subscriptionDaysLeftNotification);
        FormattingUtil.numericFormatter(subscriptionVisitLeftNotification);
    
        // Notification counts accept at most two characters, for example 14 days before the end.
        FormattingUtil.addTextLimiter(subscriptionDaysLeftNotification, 2);
        FormattingUtil.addTextLimiter(subscriptionVisitLeftNotification, 2);
        
        FormattingUtil.numericFormatter(membershipDays);
        FormattingUtil.numericFormatter(membershipMonths);
        FormattingUtil.numericFormatter(membershipYears);
        FormattingUtil.numericFormatter(membershipDaysLeftNotification);
    
        FormattingUtil.addTextLimiter(membershipDaysLeftNotification, 2);
        
        // The category field is not typed into; releasing the mouse on it opens the category
        // picker, whose result is written to product and shown as a comma-separated list.
        categories.getTextField().setOnMouseReleased(this::categoryClicked);
        
        // Tells each combo box which text to show for an item: VAT through ProductVatUtil,
        // currency by its code, unit by its name, color by its name.
        vat.setObjectToRepresentedName(ProductVatUtil::getProductVatFullString);
        valuta.setObjectToRepresentedName(SimpleDtoString::getValue);
        enotaMere.setObjectToRepresentedName(MerskaEnotaDto::getMerskaEnota);
        barva.setObjectToRepresentedName(BackColorDto::getName);
        
        setupSubscriptionTypeFields();
        setupDocumentClauses();
        
        // Left empty for the default REGULAR type; productTypeChanged adds the matching panel when
        // another type is chosen.
        typeContainer.getChildren().clear();
        
        setWrappedBttns();
        
        // populateVat and populateBarve start asynchronous loads, while populateCurrencies fills
        // its list at once and calls refresh, which does nothing until the other loads have also
        // finished.
        setupProductFinancialTypes();
        setupPriceInputMode();
        populateVat();
        populateBarve();
        populateCurrencies();
        setupProductTypes();
        setupNorms();
        
        importantItem.getCheckbox().setTooltip(new Tooltip(Lbl.forKey("showImportantItemTooltip")));
        
        // The stock checkbox is sized but taken out of its container; updateFields later decides
        // whether the checkbox, an explanatory label or nothing is shown.
        createStockCb.setInputWidth(50.0);
        createStockContainer.getChildren().clear();
        
        setFocus(name);
    
        // Grouped after the rest of the setup; updateFields later selects the option that matches
        // a loaded product.
        setupSubscriptionStartRadioButtons();
    }
    
    /**
     * Wires each start option to enable only its own input. Choosing none or day in month clears
     * the fixed date and the calculated finish; choosing fixed date restores lastUsedFixedStart
     * and is the only option that enables and fills the calculated finish.
     */
    private void setupSubscriptionStartRadioButtons() {
        subscriptionStartToggleGroup = new ToggleGroup();
        startNoneRadio.setToggleGroup(subscriptionStartToggleGroup);
        startDayInMonthRadio.setToggleGroup(subscriptionStartToggleGroup);
        startFixedDateRadio.setToggleGroup(subscriptionStartToggleGroup);
        
        // Set initial states
        startNoneRadio.setSelected(true);
        // Starts with none selected, so both start inputs and the read-only finish display stay
        // disabled until another option is picked.
        subscriptionDayInMonthStart.setDisable(true);
        subscriptionFixedStart.setDisable(true);
        subscriptionCalculatedFinish.setDisable(true);
        
        // Add listeners
        startNoneRadio.setOnAction(event -> {
            subscriptionDayInMonthStart.setText("");
            subscriptionDayInMonthStart.setDisable(true);
            subscriptionFixedStart.setValue(null);  // Clear the field completely
            subscriptionFixedStart.setDisable(true);
            subscriptionCalculatedFinish.setText("");
            subscriptionCalculatedFinish.setDisable(true);
        });
        startDayInMonthRadio.setOnAction(event -> {
            subscriptionDayInMonthStart.setDisable(false);
            subscriptionFixedStart.setValue(null);  // Clear the field completely
            subscriptionFixedStart.setDisable(true);
            subscriptionCalculatedFinish.setText("");
            subscriptionCalculatedFinish.setDisable(true);
        });
        startFixedDateRadio.setOnAction(event -> {
            subscriptionFixedStart.setDisable(false);
            // Always restore the last used fixed start date when this radio is selected
            subscriptionFixedStart.setValue(lastUsedFixedStart);
            subscriptionDayInMonthStart.setText("");
            subscriptionDayInMonthStart.setDisable(true);
            subscriptionCalculatedFinish.setDisable(false);
            // Trigger finish date calculation
            calculateSubscriptionFinish();
        });
    }
    
    /**
     * Shows the last day of the subscription for the fixed-date option: the period is added to the
     * start, one day is subtracted, and the period fields are read with a default of 0. For a
     * start on the 10th with 1 month and nothing else, the end is the 10th of the next month and
     * the text shows the 9th; with all three at zero the end equals the start and the display is
     * cleared.
     */
    private void calculateSubscriptionFinish() {
        // Update lastUsedFixedStart whenever a date is set
        if (subscriptionFixedStart.getValue() != null) {
            // Remembered even when another start option is active, so choosing the fixed-date
            // option again brings this date back.
            lastUsedFixedStart = subscriptionFixedStart.getValue();
        }
        
        if (startFixedDateRadio.isSelected() && subscriptionFixedStart.getValue() != null) {
            try {
                LocalDate startDate = subscriptionFixedStart.getValue();
                int days = StringFormatting.toInteger(subscriptionDays.getText(), 0);
                int months = StringFormatting.toInteger(subscriptionMonths.getText(), 0);
                int years = StringFormatting.toInteger(subscriptionYears.getText(), 0);
                
                // Order matters at month ends: days are added before months, and plusMonths clamps
                // to the last valid day, so the 30th of a 31-day month plus 1 day plus 1 month
                // lands on the 30th of a 30-day month.
                LocalDate endDate = startDate.plusDays(days)
                        .plusMonths(months)
                        .plusYears(years);
                
                // Show one day before the calculated end date
                if (!startDate.isEqual(endDate)) {
                    subscriptionCalculatedFinish.setText(DateTimeUtil.formatDate(endDate.minusDays(1)));
                } else {
                    subscriptionCalculatedFinish.setText("");
                }
            } catch (Exception e) {
                // Any failure, such as a period too large for LocalDate, leaves the display empty
                // rather than showing an old result.
                subscriptionCalculatedFinish.setText("");
            }
        } else {
            // Other start options, or an empty picker, show no finish date.
            subscriptionCalculatedFinish.setText("");
        }
    }
    
    /**
     * Starts with an empty clause list so the button shows a count of 0 for a new product;
     * updateFields replaces the list for an existing one.
     */
    private void setupDocumentClauses() {
        selectedClauses = new ArrayList<>();
        setClausesButtonText();
    }
    
    /**
     * Both search buttons open the same subscription type picker in single-select mode; only the
     * chosen type's name is copied into the text field, and that text is what attachValues stores
     * on the product.
     */
    private void setupSubscriptionTypeFields() {
        // Setup subscription type search button
        subscriptionType.getSearchButton().setOnMouseClicked(event -> {
            SelectSubscriptionTypesPresenter presenter = new SelectSubscriptionTypesPresenter();
            presenter.disableMultiselect();
            presenter.setItemSelectedListener(new DtoItemSelectedListener<SubscriptionTypeDto>() {
    
                @Override
                public void selectedItem(SubscriptionTypeDto singleItem) {
                    subscriptionType.setText(singleItem.getName());
                }
            });
            presenter.attachToView(getParentContainer());
        });
        
        // Setup subscription contract type search button
        subscriptionContractType.getSearchButton().setOnMouseClicked(event -> {
            SelectSubscriptionTypesPresenter presenter = new SelectSubscriptionTypesPresenter();
            presenter.disableMultiselect();
            presenter.setItemSelectedListener(new DtoItemSelectedListener<SubscriptionTypeDto>() {
    
                @Override
                public void selectedItem(SubscriptionTypeDto singleItem) {
                    subscriptionContractType.setText(singleItem.getName());
                }
            });
            presenter.attachToView(getParentContainer());
        });
    }
    
    /**
     * Called from updateFields after the form has been filled and the prices recomputed. Net
     * listeners call calculateGrossPrices in both modes, so in GROSS mode a changed net value is
     * overwritten from its gross field; gross listeners act only in GROSS mode, since in NET mode
     * the gross fields are outputs.
     */
    private void setListeners() {
        // Net price listeners trigger gross calculation when in NET mode
        netPrice.addTextChangeListener((observable, oldValue, newValue) -> {
            calculateGrossPrices();
        });
        
        membershipNetPrice.addTextChangeListener((observable, oldValue, newValue) -> {
            calculateGrossPrices();
        });
        
        contractNetPrice.addTextChangeListener((observable, oldValue, newValue) -> {
            calculateGrossPrices();
        });
        
        // VAT selection triggers recalculation based on current mode
        vat.setSelectionListener(selected -> {
            calculateGrossPrices();
        });
        
        // Price input mode selection changes which fields are active
        if (priceInputMode != null) {
            // A mode switch first flips which side is editable, then recomputes the other side
            // from the side that is now editable.
            priceInputMode.setSelectionListener(selected -> {
                togglePriceFieldsState();
                calculateGrossPrices();
            });
        }
        
        // Gross price listeners trigger net calculation when in GROSS mode
        grossPrice.addTextChangeListener((observable, oldValue, newValue) -> {
            if (getCurrentPriceInputMode() == PriceInputMode.GROSS) {
                calculateGrossPrices();
            }
        });
        
        membershipGrossPrice.addTextChangeListener((observable, oldValue, newValue) -> {
            if (getCurrentPriceInputMode() == PriceInputMode.GROSS) {
                calculateGrossPrices();
            }
        });
        
        contractGrossPrice.addTextChangeListener((observable, oldValue, newValue) -> {
            if (getCurrentPriceInputMode() == PriceInputMode.GROSS) {
                calculateGrossPrices();
            }
        });
        
        // Tints the color combo with the chosen color: the style is cleared, then set to -fx-base
        // using the hex string from colorToHex.
        barva.setSelectionListener(selected -> {
            if (selected != null) {
                barva.setStyle(null);
                barva.setStyle("-fx-base: #" + colorToHex(Color.web(selected.getHexCode())) + ";");
            }
        });
        
        // Ticking opens the warehouse item editor to create stock and link it; unticking only
        // drops the link from product, and nothing else is undone here.
        createStockCb.getCheckbox().setOnMouseReleased(event -> {
            if (createStockCb.isSelected()) {
                createAndLinkToStock();
            } else {
                product.setWarehouseItem(null);
            }
        });
    }
    
    /**
     * Recomputes all three price pairs (regular, membership, contract) from the editable side of
     * the current mode, using a single VAT rate. With no VAT chosen, or an entry without a rate,
     * the rate is 0, matching attachValues, which saves such a product as not taxed. It returns at
     * once while a computed field is being written.
     */
    private void calculateGrossPrices() {
        if (suppressPriceCalculation) return;
        
        BigDecimal vatValue;
        if (vat.getSelectedObject() != null && vat.getSelectedObject().getVat() != null) {
            vatValue = vat.getSelectedObject().getVat();
        } else {
            vatValue = BigDecimal.ZERO;  // No VAT selected means 0% tax
        }
        
        PriceInputMode mode = getCurrentPriceInputMode();
        
        if (mode == PriceInputMode.NET) {
            // Calculate gross from net
            calculateGrossFromNet(grossPrice, netPrice, vatValue);
            calculateGrossFromNet(membershipGrossPrice, membershipNetPrice, vatValue);
            calculateGrossFromNet(contractGrossPrice, contractNetPrice, vatValue);
        } else {
            // Calculate net from gross
            calculateNetFromGross(netPrice, grossPrice, vatValue);
            calculateNetFromGross(membershipNetPrice, membershipGrossPrice, vatValue);
            calculateNetFromGross(contractNetPrice, contractGrossPrice, vatValue);
        }
    }
    
    /**
     * Falls back to NET when the combo is absent or nothing is selected, the same default
     * attachValues saves.
     */
    private PriceInputMode getCurrentPriceInputMode() {
        if (priceInputMode != null && priceInputMode.getSelectedObject() != null) {
            return priceInputMode.getSelectedObject().getKey();
        }
        return PriceInputMode.NET; // Default to NET mode
    }
    
    /**
     * Makes only the input side editable: in NET mode the three net fields are enabled and the
     * gross fields disabled and greyed, and in GROSS mode the reverse. Net fields are toggled
     * through their inner text field, gross fields as whole controls. The removeAll before add
     * keeps the grey style class from piling up when the mode is applied again.
     */
    private void togglePriceFieldsState() {
        PriceInputMode mode = getCurrentPriceInputMode();
        
        if (mode == PriceInputMode.NET) {
            // In NET mode: net fields are editable, gross fields are disabled
            netPrice.getTextField().setDisable(false);
            membershipNetPrice.getTextField().setDisable(false);
            contractNetPrice.getTextField().setDisable(false);
            
            grossPrice.setDisable(true);
            membershipGrossPrice.setDisable(true);
            contractGrossPrice.setDisable(true);
            
            // Apply styling to show which fields are disabled
            grossPrice.getStyleClass().removeAll("whiteSmokeBackground");
            grossPrice.getStyleClass().add("whiteSmokeBackground");
            membershipGrossPrice.getStyleClass().removeAll("whiteSmokeBackground");
            membershipGrossPrice.getStyleClass().add("whiteSmokeBackground");
            contractGrossPrice.getStyleClass().removeAll("whiteSmokeBackground");
            contractGrossPrice.getStyleClass().add("whiteSmokeBackground");
            
            // Remove disabled styling from net fields
            netPrice.getStyleClass().remove("whiteSmokeBackground");
            membershipNetPrice.getStyleClass().remove("whiteSmokeBackground");
            contractNetPrice.getStyleClass().remove("whiteSmokeBackground");
        } else {
            // In GROSS mode: gross fields are editable, net fields are disabled
            grossPrice.setDisable(false);
            membershipGrossPrice.setDisable(false);
            contractGrossPrice.setDisable(false);
            
            netPrice.getTextField().setDisable(true);
            membershipNetPrice.getTextField().setDisable(true);
            contractNetPrice.getTextField().setDisable(true);
            
            // Apply styling to show which fields are disabled
            netPrice.getStyleClass().removeAll("whiteSmokeBackground");
            netPrice.getStyleClass().add("whiteSmokeBackground");
            membershipNetPrice.getStyleClass().removeAll("whiteSmokeBackground");
            membershipNetPrice.getStyleClass().add("whiteSmokeBackground");
            contractNetPrice.getStyleClass().removeAll("whiteSmokeBackground");
            contractNetPrice.getStyleClass().add("whiteSmokeBackground");
            
            // Remove disabled styling from gross fields
            grossPrice.getStyleClass().remove("whiteSmokeBackground");
            membershipGrossPrice.getStyleClass().remove("whiteSmokeBackground");
            contractGrossPrice.getStyleClass().remove("whiteSmokeBackground");
        }
    }
    
    /**
     * Writes the gross value that PriceCalculationCore computes from the net text, formatted with
     * two decimals. An empty net text clears the gross field; a parse or calculation failure is
     * only logged and leaves the gross field unchanged. The finally block clears the suppression
     * flag on every path, including the early return.
     */
    private void calculateGrossFromNet(HorizontalTextInput grossPriceField, HorizontalTextInput netPriceField, BigDecimal vatValue) {
        try {
            // Prevent the text change listeners from recalculating
            suppressPriceCalculation = true;
            
            // Get net price
            String netPriceStr = netPriceField.getText();
            if (StringUtils.empty(netPriceStr)) {
                grossPriceField.setText("");
                return;
            }

            // Parse net price
            BigDecimal netPriceValue = DecimalUtil.getBigDecimal(netPriceStr);
            
            // Calculate gross using the utility method
            BigDecimal grossPriceValue = PriceCalculationCore.calculateGrossFromNet(netPriceValue, vatValue);
            
            // Format and set the gross price
            grossPriceField.setText(DecimalUtil.formatBigDecimal(grossPriceValue, 2));
            
        } catch (Exception e) {
            log.error("Error calculating gross price from net", e);
        } finally {
            suppressPriceCalculation = false;
        }
    }
    
    /**
     * Mirror of calculateGrossFromNet: an empty gross text clears the net field, failures are only
     * logged, and the suppression flag is always cleared.
     */
    private void calculateNetFromGross(HorizontalTextInput netPriceField, HorizontalTextInput grossPriceField, BigDecimal vatValue) {
        try {
            // Prevent the text change listeners from recalculating
            suppressPriceCalculation = true;
            
            // Get gross price
            String grossPriceStr = grossPriceField.getText();
            if (StringUtils.empty(grossPriceStr)) {
                netPriceField.setText("");
                return;
            }
            
            // Parse gross price
            BigDecimal grossPriceValue = DecimalUtil.getBigDecimal(grossPriceStr);
            
            // Calculate net using the utility method
            BigDecimal netPriceValue = PriceCalculationCore.calculateNetFromGross(grossPriceValue, vatValue);
            
            // Format and set the net price
            netPriceField.setText(DecimalUtil.formatBigDecimal(netPriceValue, 2));
            
        } catch (Exception e) {
            log.error("Error calculating net price from gross", e);
        } finally {
            suppressPriceCalculation = false;
        }
    }
    
    @Override
    public String getComponentReadableName() {
        // Built from two label keys, the edit label followed by the article label, separated by a
        // space.
        return Lbl.forKey("editUC") + " " + Lbl.forKey("articleUC");
    }
    
    private void setWrappedBttns() {
        FormattingUtil.wrapLabeled(close, true, 0);
        FormattingUtil.wrapLabeled(edit, true, 0);
    }
    
    /**
     * Selects the unit whose name equals the product's unit, or failing that the warehouse item's
     * unit, comparing strings exactly. A unit string not in the loaded list is appended as a new
     * entry so it can still be shown and saved. With neither source the selection is cleared.
     */
    private void updateEnotaMereField() {
        if (product != null && StringUtils.notEmpty(product.getEnotaMere())) {
            MerskaEnotaDto o = (MerskaEnotaDto) enotaMere.getItems().stream().filter(pv -> pv instanceof MerskaEnotaDto && ((MerskaEnotaDto) pv).getMerskaEnota() != null && ((MerskaEnotaDto) pv).getMerskaEnota().equals(product.getEnotaMere())).findFirst().orElse(null);
            if (o == null) {
                o = new MerskaEnotaDto();
                o.setMerskaEnota(product.getEnotaMere());
                enotaMere.getItems().add(o);
            }
            
            enotaMere.setSelectedItem(o);
        } else if (StringUtils.notEmpty(unitOfMeasureFromWarehouseItem)) {
            MerskaEnotaDto o = (MerskaEnotaDto) enotaMere.getItems().stream().filter(pv -> pv instanceof MerskaEnotaDto && ((MerskaEnotaDto) pv).getMerskaEnota() != null && ((MerskaEnotaDto) pv).getMerskaEnota().equals(unitOfMeasureFromWarehouseItem)).findFirst().orElse(null);
            if (o == null) {
                o = new MerskaEnotaDto();
                o.setMerskaEnota(unitOfMeasureFromWarehouseItem);
                enotaMere.getItems().add(o);
            }
            enotaMere.setSelectedItem(o);
        } else {
            enotaMere.setSelectedItem(null);
        }
    }
    
    /**
     * Selects the VAT entry whose rate equals the product's; compareTo ignores scale, so a stored
     * 22.0 matches an entry of 22.00. With no match the combo keeps its current selection.
     */
    private void updateVatField() {
        if (product != null && product.getVat() != null) {
            vat.getItems().stream().filter(pv -> pv instanceof ProductVatDto && ((ProductVatDto) pv).getVat() != null && ((ProductVatDto) pv).getVat().compareTo(product.getVat()) == 0).findFirst().ifPresent(pv -> vat.setSelectedItem(pv));
        }
    }
    
    /**
     * Selects the color whose name matches the product's color name and tints the combo with the
     * listed entry's hex code; with no match the selection is left as it is.
     */
    private void updateColorField() {
        if (product != null && product.getBackColor() != null) {
            barva.getItems().stream()
                    .filter(pv -> pv instanceof BackColorDto && ((BackColorDto) pv).getName() != null && ((BackColorDto) pv).getName().equals(product.getBackColor().getName()))
                    .findFirst().ifPresent(pv -> {
                barva.setSelectedItem(pv);
                barva.setStyle("-fx-base: #" + colorToHex(Color.web(((BackColorDto) pv).getHexCode())) + ";");
            });
        }
    }
    
    /**
     * Only stores the guid; the product is fetched by refresh after all code lists have loaded, so
     * this must be called before then to take effect.
     */
    public void setProduct(String guid) {
        productGuid = guid;
    }
    
    /**
     * Prepares the form for creating a product from a warehouse item: copies name, displayed name,
     * description, weight, unit and norm, retitles the view and empties the stock-link area.
     * newEntry becomes false, yet editClicked still reports this case as added because it checks
     * warehouseItemForProduct first. A null item changes only the title.
     */
    public void setProductForWarehouseItem(WarehouseItemSimpleDto warehouseItem) {
        warehouseItemForProduct = warehouseItem;
        
        title.setLabel(Lbl.forKey("createProductOneToOneUC"));
        
        if (warehouseItem != null) {
            newEntry = false;
            
            name.setText(warehouseItem.getName());
            displayedName.setText(warehouseItem.getDisplayedName());
            details.setText(warehouseItem.getDescription());
            if (warehouseItem.getMerskaEnota() != null) {
                // Kept aside rather than selected now, since the unit list may still be loading;
                // updateEnotaMereField applies it later.
                unitOfMeasureFromWarehouseItem = warehouseItem.getMerskaEnota();
            }
            weight.setText(DecimalUtil.formatBigDecimal(warehouseItem.getWeight()));
            
            if (warehouseItem.getNormSimpleDto() != null) {
                norm.setSelectedObject(warehouseItem.getNormSimpleDto());
                norm.setText(warehouseItem.getNormSimpleDto().getName());
            }
            
            // The product is already tied to stock, so no stock-link checkbox is shown;
            // updateFields in add mode also skips it while warehouseItemForProduct is set.
            createStockContainer.getChildren().clear();
            edit.setText(Lbl.forKey("confirmUC"));
        }
    }
    
    /**
     * Called by each code-list load when it finishes and does nothing until all four are done.
     * Then, with a guid, it fetches the product asynchronously and fills the form when it arrives;
     * without one it fills the form for a new entry straight away.
     */
    private void refresh() {
        if (listsAreLoaded()) {
            if (StringUtils.notEmpty(productGuid)) {
                GetProduct getProduct = new GetProduct(productGuid);
                getProduct.asyncWithHandler(event -> {
                    product = getProduct.getValue().getProduct();
                    updateFields();
                });
            } else {
                updateFields();
            }
        }
    }
    
    private Boolean listsAreLoaded() {
        // All four flags must be true; they start false in initializePresenter.
        return vatsLoaded && valutaLoaded && enotaMereLoaded && backColorLoaded;
    }
    
    /**
     * Fills the form from product, then applies the price field states, recomputes prices and
     * attaches the listeners. A product with a guid is treated as existing: every section,
     * including all three type panels, is loaded, and the stock area gets the link checkbox or a
     * notice. Without a guid only the stock area, the unit and the button label are set, and the
     * defaults from initialization stay.
     */
    private void updateFields() {
        // Check if we're in "Add" mode (product is null or has no guid)
        boolean insertDefaults = product == null || product.getGuid() == null;
        
        if (product != null && product.getGuid() != null) {
            // Edit mode: populate fields with existing product data
            newEntry = false;
            
            // Basic fields
            name.setText(product.getName());
            displayedName.setText(product.getDisplayedName());
            details.setText(product.getDetails());
            // Matches the financial type by enum identity and falls back to the first listed type
            // when the product's type is missing or not found.
            financialType.setSelectedItem(financialType.getTypedItems().stream()
                    .filter(ses -> ses.getKey() == product.getProductFinancialType())
                    .findFirst()
                    .orElseGet(() -> financialType.getTypedItems().get(0)));
            
            // Price fields
            if (product.getNetPrice() != null) {
                // A missing net price shows 0.00 while a missing member price stays empty;
                // attachValues saves these as zero and null respectively.
                netPrice.setText(DecimalUtil.formatBigDecimal(product.getNetPrice(), 2));
            } else {
                netPrice.setText(DecimalUtil.formatBigDecimal(BigDecimal.ZERO, 2));
            }
            
            if (product.getMemberNetPrice() != null) {
                membershipNetPrice.setText(DecimalUtil.formatBigDecimal(product.getMemberNetPrice(), 2));
            } else {
                membershipNetPrice.setText(null);
            }
            
            // Suppress calculations while the stored gross prices are set
            suppressPriceCalculation = true;
            
            // Set gross prices if they exist in the product
            if (product.getGrossPrice() != null) {
                grossPrice.setText(DecimalUtil.formatBigDecimal(product.getGrossPrice(), 2));
            } else {
                grossPrice.setText("");
            }
            
            if (product.getMemberGrossPrice() != null) {
                membershipGrossPrice.setText(DecimalUtil.formatBigDecimal(product.getMemberGrossPrice(), 2));
            } else {
                membershipGrossPrice.setText("");
            }
            
            if (product.getContractGrossPrice() != null) {
                contractGrossPrice.setText(DecimalUtil.formatBigDecimal(product.getContractGrossPrice(), 2));
            } else {
                contractGrossPrice.setText("");
            }
            
            // Set price input mode
            if (product.getPriceInputMode() != null && priceInputMode != null) {
                // A product without a stored mode is shown in NET mode.
                priceInputMode.setSelectedItem(new SimpleEnumString<>(product.getPriceInputMode(), 
                        Lbl.forKey(product.getPriceInputMode().getLabel())));
            } else if (priceInputMode != null) {
                priceInputMode.setSelectedItem(new SimpleEnumString<>(PriceInputMode.NET, 
                        Lbl.forKey(PriceInputMode.NET.getLabel())));
            }
            
            suppressPriceCalculation = false;
            
            purchasePrice.setText(DecimalUtil.formatBigDecimal(product.getPurchasePrice(), 2));
            
            if (product.getCurrency() != null) {
                valuta.setSelectedItem(new SimpleDtoString(product.getCurrency()));
            } else {
                // A product saved without a currency shows the device currency, or failing that
                // the default locale's.
                valuta.setSelectedItem(getCurency());
            }
            
            // Norm field
            if (product.getNorm() != null) {
                // The stored NormDto is mapped to the simple form the search field holds;
                // attachValues maps it back on save.
                norm.setSelectedObject(Dozer.mapIt(product.getNorm(), NormSimpleDto.class));
                norm.setText(product.getNorm().getName());
            }
            
            // Checkboxes
            studentFoodDiscount.setSelected(product.getStudentFoodDiscount());
            showInWebshop.setSelected(product.getShowToCustomers());
            // A missing active flag is read as active.
            active.setSelected(product.getActive() == null || product.getActive());
            
            // Product type - determine type based on properties
            if ((product.getSubscriptionDays() != null && product.getSubscriptionDays() > 0) ||
                    (product.getSubscriptionMonths() != null && product.getSubscriptionMonths() > 0) ||
                    (product.getSubscriptionYears() != null && product.getSubscriptionYears() > 0) ||
                    (product.getSubscriptionVisitCount() != null && product.getSubscriptionVisitCount() > 0) ||
                    (product.getSubscriptionWeeklyVisitLimit() != null && product.getSubscriptionWeeklyVisitLimit() > 0)) {
                // The type is inferred from the data: any positive subscription period, visit
                // count or weekly limit means SUBSCRIPTION, ahead of the contract flag and then
                // the membership flag, and anything else is REGULAR. For example, a product with
                // 12 visits and the membership flag set opens as SUBSCRIPTION.
                productType.setSelectedItem(new SimpleEnumString<>(ProductType.SUBSCRIPTION,
                        StringConvert.fromProductType(ProductType.SUBSCRIPTION)));
            } else if (BooleanUtils.isTrue(product.getIsSubscriptionContract())) {
                productType.setSelectedItem(new SimpleEnumString<>(ProductType.SUBSCRIPTION_CONTRACT,
                        StringConvert.fromProductType(ProductType.SUBSCRIPTION_CONTRACT)));
            } else if (BooleanUtils.isTrue(product.getIsMembership())) {
                productType.setSelectedItem(new SimpleEnumString<>(ProductType.MEMBERSHIP,
                        StringConvert.fromProductType(ProductType.MEMBERSHIP)));
            } else {
                productType.setSelectedItem(new SimpleEnumString<>(ProductType.REGULAR,
                        StringConvert.fromProductType(ProductType.REGULAR)));
            }
            // Shows the panel for the inferred type; for REGULAR, oldType already matches and the
            // container stays empty.
            productTypeChanged();
            
            // Subscription fields
            subscriptionType.setText(product.getSubscriptionType());
            // A zero contract price is shown as an empty field rather than 0.00.
            if(product.getContractNetPrice() != null && product.getContractNetPrice().compareTo(BigDecimal.ZERO) != 0) {
                contractNetPrice.setText(DecimalUtil.formatBigDecimal(product.getContractNetPrice(), 2));
            } else {
                contractNetPrice.setText(null);
            }
            
            // Determine which start option should be selected based on product data
            if (product.getSubscriptionDayInMonthStart() != null) {
                // Day in month wins if both start values are stored. The enabled states are set
                // here directly because setSelected does not fire the radio buttons' action
                // handlers.
                subscriptionDayInMonthStart.setText(String.valueOf(product.getSubscriptionDayInMonthStart()));
                startDayInMonthRadio.setSelected(true);
                subscriptionDayInMonthStart.setDisable(false);
                subscriptionFixedStart.setDisable(true);
                subscriptionCalculatedFinish.setDisable(true);
            } else if (product.getSubscriptionFixedStart() != null) {
                // Setting the picker and then calculating also records this date as
                // lastUsedFixedStart.
                subscriptionFixedStart.setValue(product.getSubscriptionFixedStart());
                startFixedDateRadio.setSelected(true);
                subscriptionFixedStart.setDisable(false);
                subscriptionDayInMonthStart.setDisable(true);
                subscriptionCalculatedFinish.setDisable(false);
                // Trigger initial calculation
                calculateSubscriptionFinish();
            } else {
                // No specific start set
                startNoneRadio.setSelected(true);
                subscriptionDayInMonthStart.setDisable(true);
                subscriptionFixedStart.setDisable(true);
                subscriptionCalculatedFinish.setDisable(true);
            }
            
            subscriptionDays.setText(product.getSubscriptionDays() + "");
            subscriptionMonths.setText(product.getSubscriptionMonths() + "");
            subscriptionYears.setText(product.getSubscriptionYears() + "");
            subscriptionVisitCount.setText(product.getSubscriptionVisitCount() + "");
            if (product.getSubscriptionWeeklyVisitLimit() != null) {
                subscriptionWeeklyVisitLimit.setText(product.getSubscriptionWeeklyVisitLimit() + "");
            }
            if (product.getSubscriptionDaysLeftNotification() != null) {
                subscriptionDaysLeftNotification.setText(product.getSubscriptionDaysLeftNotification() + "");
            }
            if (product.getSubscriptionVisitLeftNotification() != null) {
                subscriptionVisitLeftNotification.setText(product.getSubscriptionVisitLeftNotification() + "");
            }
            if (product.getSubscriptionFinishNotification() != null) {
                subscriptionFinishNotification.setSelected(product.getSubscriptionFinishNotification());
            }
            
            // A missing flag reads as unchecked.
            startDisableStartCalculationChk.setSelected(BooleanUtils.isTrue(product.getSubscriptionDisableStartCalculation()));
            
            warning.setText(product.getSubscriptionWarning());
            // A missing quick-view flag reads as unchecked; the contract panel below follows the
            // same rule.
            importantItem.setSelected(product.getSubscriptionShowOnQuickview() != null && product.getSubscriptionShowOnQuickview());
            
            // Subscription contract fields
            subscriptionContractType.setText(product.getSubscriptionContractType());
            if (product.getSubscriptionContractDays() != null) {
                subscriptionContractDays.setText(product.getSubscriptionContractDays() + "");
            }
            if (product.getSubscriptionContractMonths() != null) {
                subscriptionContractMonths.setText(product.getSubscriptionContractMonths() + "");
            }
            if (product.getSubscriptionContractYears() != null) {
                subscriptionContractYears.setText(product.getSubscriptionContractYears() + "");
            }
            if (product.getSubscriptionContractDaysLeftNotification() != null) {
                subscriptionContractDaysLeftNotification.setText(product.getSubscriptionContractDaysLeftNotification() + "");
            }
            if (product.getSubscriptionContractFinishNotification() != null) {
                subscriptionContractFinishNotification.setSelected(product.getSubscriptionContractFinishNotification());
            }
            warning2.setText(product.getSubscriptionContractWarning());
            importantItem2.setSelected(product.getSubscriptionContractShowOnQuickview() != null && product.getSubscriptionContractShowOnQuickview());
            
            // Membership fields
            membershipDays.setText(product.getMembershipDays() + "");
            membershipMonths.setText(product.getMembershipMonths() + "");
            membershipYears.setText(product.getMembershipYears() + "");
            if (product.getMembershipDaysLeftNotification() != null) {
                membershipDaysLeftNotification.setText(product.getMembershipDaysLeftNotification() + "");
            }
            if (product.getMembershipFinishNotification() != null) {
                membershipFinishNotification.setSelected(product.getMembershipFinishNotification());
            }
            membershipWarning.setText(product.getMembershipWarning());
            
            // Catalogue fields
            catalogueCode.setText(product.getCatalogueCode());
            customProperty1.setText(product.getCustomProperty1());
            customProperty2.setText(product.getCustomProperty2());
            brand.setText(product.getBrand());
            packagingQuantity.setText(DecimalUtil.formatBigDecimal(product.getPackagingQuantity()));
            minimumStockQuantity.setText(DecimalUtil.formatBigDecimal(product.getMinStockQuantity()));
            warrantyPeriod.setText(DecimalUtil.formatBigDecimal(product.getWarrantyPeriod()));
            weight.setText(DecimalUtil.formatBigDecimal(product.getWeight()));
            
            // A missing clause list becomes a new empty list, so the button count and the clauses
            // dialog always have a list to work with.
            if (product.getClauses() != null) {
                selectedClauses = product.getClauses();
            } else {
                selectedClauses = new ArrayList<>();
            }
            setClausesButtonText();
            
            // Update dropdowns
            updateCategoriess();
            updateEnotaMereField();
            updateVatField();
            updateColorField();
            
            // Stock container for edit mode
            createStockContainer.getChildren().clear();
            // The stock link is offered only when the user may edit both warehouse items and
            // product collections. For a saved product a collection search decides: with no
            // collection the checkbox is shown, otherwise a centred notice replaces it.
            if (gsh.getAvtEditWarehouseItem() && gsh.getAvtEditProductCollection()) {
                if (product.getGuid() != null) {
                    SearchProductCollections searchCollection = new SearchProductCollections();
                    searchCollection.setProductGuid(product.getGuid().toString());
                    searchCollection.asyncWithHandler(event -> {
                        if (searchCollection.getValue().getProductCollection() == null) {
                            createStockContainer.getChildren().add(createStockCb);
                        } else {
                            Label stockCollectionExistsLbl = new Label(Lbl.forKey("stockCollectionExistsDescription"));
                            createStockContainer.setAlignment(Pos.CENTER);
                            createStockContainer.getChildren().add(stockCollectionExistsLbl);
                        }
                    });
                } else {
                    createStockContainer.getChildren().add(createStockCb);
                }
            }
            
            edit.setText(Lbl.forKey("saveUC"));
            
        } else {
            // Add mode - handle stock container
            createStockContainer.getChildren().clear();
            // For a new product the checkbox is shown under the same permissions, unless the
            // product is being created from a warehouse item.
            if (warehouseItemForProduct == null && gsh.getAvtEditWarehouseItem() && gsh.getAvtEditProductCollection()) {
                createStockContainer.getChildren().add(createStockCb);
            }
            // Selects the unit carried over from the warehouse item.
            if (unitOfMeasureFromWarehouseItem != null) {
                updateEnotaMereField();
            }
            edit.setText(Lbl.forKey("addUC"));
        }
        
        // Apply the correct field states based on the selected price input mode
        togglePriceFieldsState();
        
        // Calculate gross prices based on VAT
        calculateGrossPrices();
        
        // Attached last, after stored and computed values are in place, so filling the form does
        // not itself set off recalculation.
        setListeners();
    }
    
    /**
     * Places a net input and a gross text field side by side, aligned to the right.
     */
    private static HBox createNetGrossBox(HorizontalTextInput netPrice, JFXTextField grossPrice) {
        HBox hbox = new HBox();
        
        hbox.setAlignment(Pos.CENTER_RIGHT);
        
        hbox.getChildren().add(netPrice);
        hbox.getChildren().add(grossPrice);
        return hbox;
    }
    
    /**
     * Builds a fixed 100-pixel, non-editable, greyed field for showing a computed gross price.
     */
    private static JFXTextField createGrossPrice() {
        JFXTextField grossPrice = new JFXTextField();
        grossPrice.setMinWidth(100);
        grossPrice.setMaxWidth(100);
        grossPrice.getStyleClass().add("whiteSmokeBackground");
        grossPrice.setEditable(false);
        return grossPrice;
    }
    
    /**
     * Builds a 100-pixel net price input labelled from the holder's current field info. When
     * defaults are inserted, a non-empty default string is parsed and shown with two decimals;
     * otherwise the field's existing value, cast to BigDecimal, is shown. An absent value becomes
     * 0.00 only when setZeroAsDefault is true, else the field stays empty.
     */
    private static HorizontalTextInput createNetPrice(GenericFieldHolder holder, boolean setZeroAsDefault) {
        HorizontalTextInput netPrice = new HorizontalTextDtoInput();
        netPrice.setInputWidth(100.0);
        netPrice.setLabel(holder.getCurrentFieldInfo().getFieldLabel());
        netPrice.setMandatory(holder.getCurrentFieldInfo().isMandatory());
        if (holder.getCurrentFieldInfo().isInsertDefaults()) {
            if (StringUtils.notEmpty(holder.getCurrentFieldInfo().getDefaultValue())) {
                netPrice.setText(DecimalUtil.formatBigDecimal(DecimalUtil.getBigDecimalNoThrow(holder.getCurrentFieldInfo().getDefaultValue()), 2));
            } else if (setZeroAsDefault) {
                netPrice.setText(DecimalUtil.formatBigDecimal(BigDecimal.ZERO, 2));
            }
        } else {
            Object value = holder.getCurrentFieldInfo().getValue();
            if (value != null) {
                netPrice.setText(DecimalUtil.formatBigDecimal((BigDecimal) value, 2));
            } else if (setZeroAsDefault) {
                netPrice.setText(DecimalUtil.formatBigDecimal(BigDecimal.ZERO, 2));
            }
        }
        FormattingUtil.numericDecimalFormatter(netPrice);
        return netPrice;
    }
    
    private void updateCategoriess() {
        // Rebuilds the category text from the product's current category list.
        categories.setText(getTextFromCategories());
    }
    
    /**
     * Joins category names with ", ", so two categories read as "A, B"; a null or empty list gives
     * an empty string.
     */
    private String getTextFromCategories() {
        StringBuilder sb = new StringBuilder();
        if (product.getCategories() != null) {
            for (ProductCategoryDto productCategory : product.getCategories()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(productCategory.getName());
            }
        }
        return sb.toString();
    }
    
    @Override
    public Pane getContainer() {
        return container;
    }
    
    /**
     * Copies the form into product and returns true; no path returns false. A missing subscription
     * or contract type, or a subscription with no days, months, years or visit count, is reported
     * with a red snackbar and an IllegalArgumentException, and fields set before the throw stay on
     * product. Unreadable numeric fields fall back to zero or null, with the error passed to
     * ErrorHandler rather than stopping the save.
     */
    private boolean attachValues() {
        // Basic fields
        product.setType(productType.getSelectedObject().getKey().toString());
        product.setName(name.getText());
        product.setDisplayedName(displayedName.getText());
        product.setProductFinancialType(financialType.getSelectedObject().getKey());
        product.setDetails(details.getText());
        
        // Price fields
        try {
            // An empty net price saves 0, otherwise the value rounded to two decimals; an empty
            // member net price below saves null instead.
            if (StringUtils.empty(netPrice.getText())) {
                product.setNetPrice(BigDecimal.ZERO);
            } else {
                product.setNetPrice(DecimalUtil.roundBigDecimal(netPrice.getBigDecimal(), 2));
            }
        } catch (Exception e) {
            ErrorHandler.handle(e);
            product.setNetPrice(BigDecimal.ZERO);
        }
        
        try {
            if (StringUtils.empty(membershipNetPrice.getText())) {
                product.setMemberNetPrice(null);
            } else {
                product.setMemberNetPrice(DecimalUtil.roundBigDecimal(membershipNetPrice.getBigDecimal(), 2));
            }
        } catch (Exception e) {
            ErrorHandler.handle(e);
            product.setMemberNetPrice(null);
        }
        
        // Set gross prices from the UI fields
        try {
            // Gross prices are stored as parsed from the text, without the rounding applied to the
            // net prices.
            if (StringUtils.empty(grossPrice.getText())) {
                product.setGrossPrice(null);
            } else {
                product.setGrossPrice(DecimalUtil.getBigDecimal(grossPrice.getText()));
            }
        } catch (Exception e) {
            ErrorHandler.handle(e);
            product.setGrossPrice(null);
        }
        
        try {
            if (StringUtils.empty(membershipGrossPrice.getText())) {
                product.setMemberGrossPrice(null);
            } else {
                product.setMemberGrossPrice(DecimalUtil.getBigDecimal(membershipGrossPrice.getText()));
            }
        } catch (Exception e) {
            ErrorHandler.handle(e);
            product.setMemberGrossPrice(null);
        }
        
        try {
            if (StringUtils.empty(contractGrossPrice.getText())) {
                product.setContractGrossPrice(null);
            } else {
                product.setContractGrossPrice(DecimalUtil.getBigDecimal(contractGrossPrice.getText()));
            }
        } catch (Exception e) {
            ErrorHandler.handle(e);
            product.setContractGrossPrice(null);
        }
        
        // Set price input mode
        if (priceInputMode != null && priceInputMode.getSelectedObject() != null) {
            product.setPriceInputMode(priceInputMode.getSelectedObject().getKey());
        } else {
            product.setPriceInputMode(PriceInputMode.NET); // Default to NET if not set
        }
        
        // Handle VAT - can be null for no tax
        try {
            // No VAT selected saves 0 with NOT_TAXED; the same values are used when reading the
            // selection fails.
            if (vat.getSelectedObject() == null) {
                product.setVat(BigDecimal.ZERO);
                product.setVatRate(VatRateType.NOT_TAXED);
            } else {
                product.setVat(vat.getSelectedObject().getVat());
                product.setVatRate(vat.getSelectedObject().getVatRateType());
            }
        } catch (Exception e) {
            ErrorHandler.handle(e);
            product.setVat(BigDecimal.ZERO);
            product.setVatRate(VatRateType.NOT_TAXED);
        }
        
        try {
            if (StringUtils.empty(purchasePrice.getText())) {
                product.setPurchasePrice(BigDecimal.ZERO);
            } else {
                product.setPurchasePrice(DecimalUtil.getBigDecimal(purchasePrice.getText()));
            }
        } catch (Exception e) {
            ErrorHandler.handle(e);
            product.setPurchasePrice(BigDecimal.ZERO);
        }
        product.setEnotaMere(enotaMere.getSelectedObject().getMerskaEnota());
        product.setClauses(selectedClauses);
        product.setBackColor(barva.getSelectedObject());
        
        // A cleared norm field removes the norm from the product.
        if (norm.getSelectedObject() != null) {
            product.setNorm(Dozer.mapIt(norm.getSelectedObject(), NormDto.class));
        } else {
            product.setNorm(null);
        }
        
        product.setStudentFoodDiscount(studentFoodDiscount.getSelected());
        product.setShowToCustomers(showInWebshop.getSelected());
        product.setActive(active.getSelected());
        
        // Clears every subscription, contract and membership field first, so only the selected
        // type's values are kept; saving a former subscription product as REGULAR therefore drops
        // its periods and leaves both type flags false.
        resetSpecialProductFields();
        
        if (productType.getSelectedObject().getKey().equals(ProductType.SUBSCRIPTION)) {
            // The type name comes only from the picker's text, so an empty field blocks the save.
            if (!StringUtils.notEmpty(subscriptionType.getText())) {
                Components.showSnackbarRed(Lbl.forKey("infoSubscriptionTypeMissing"));
                throw new IllegalArgumentException("Subscription type missing");
            } else {
                product.setSubscriptionType(subscriptionType.getText());
            }
            
            // A subscription needs at least one of days, months, years or visit count; a weekly
            // limit on its own does not pass this check.
            if (StringUtils.empty(subscriptionDays.getText())
                    && StringUtils.empty(subscriptionMonths.getText())
                    && StringUtils.empty(subscriptionYears.getText())
                    && StringUtils.empty(subscriptionVisitCount.getText())) {
                Components.showSnackbarRed(Lbl.forKey("infoSubscriptionRestrictionMissing"));
                throw new IllegalArgumentException("Subscription restriction missing");
            }
            
            // The contract price is saved only for the SUBSCRIPTION type; for every other type it
            // stays null from the reset.
            try {
                if (StringUtils.empty(contractNetPrice.getText())) {
                    product.setContractNetPrice(null);
                } else {
                    product.setContractNetPrice(DecimalUtil.roundBigDecimal(contractNetPrice.getBigDecimal(), 2));
                }
            } catch (Exception e) {
                ErrorHandler.handle(e);
                product.setContractNetPrice(null);
            }
            
            // Handle the radio button options for subscription start
            if (startNoneRadio.isSelected()) {
                product.setSubscriptionDayInMonthStart(null);
                product.setSubscriptionFixedStart(null);
            } else if (startDayInMonthRadio.isSelected()) {
                // The day-in-month and fixed-date values are mutually exclusive on the saved
                // product, following whichever radio button is selected.
                product.setSubscriptionDayInMonthStart(StringFormatting.toInteger(subscriptionDayInMonthStart.getText()));
                product.setSubscriptionFixedStart(null);
            } else if (startFixedDateRadio.isSelected()) {
                product.setSubscriptionFixedStart(subscriptionFixedStart.getValue());
                product.setSubscriptionDayInMonthStart(null);
            } else {
                // This should not happen with radio buttons, but handle it anyway
                product.setSubscriptionDayInMonthStart(null);
                product.setSubscriptionFixedStart(null);
            }
            product.setSubscriptionDays(StringFormatting.toInteger(subscriptionDays.getText()));
            product.setSubscriptionMonths(StringFormatting.toInteger(subscriptionMonths.getText()));
            product.setSubscriptionYears(StringFormatting.toInteger(subscriptionYears.getText()));
            product.setSubscriptionVisitCount(StringFormatting.toInteger(subscriptionVisitCount.getText()));
            // Limits and notification counts are parsed only when the field has text; an empty
            // field saves null.
            if (StringUtils.notEmpty(subscriptionWeeklyVisitLimit.getText())) {
                product.setSubscriptionWeeklyVisitLimit(Integer.parseInt(subscriptionWeeklyVisitLimit.getText()));
            } else {
                product.setSubscriptionWeeklyVisitLimit(null);
            }
            if (StringUtils.notEmpty(subscriptionDaysLeftNotification.getText())) {
                product.setSubscriptionDaysLeftNotification(Integer.parseInt(subscriptionDaysLeftNotification.getText()));
            } else {
                product.setSubscriptionDaysLeftNotification(null);
            }
            if (StringUtils.notEmpty(subscriptionVisitLeftNotification.getText())) {
                product.setSubscriptionVisitLeftNotification(Integer.parseInt(subscriptionVisitLeftNotification.getText()));
            } else {
                product.setSubscriptionVisitLeftNotification(null);
            }
            product.setSubscriptionFinishNotification(subscriptionFinishNotification.getSelected());
            product.setSubscriptionDisableStartCalculation(startDisableStartCalculationChk.isSelected());
            
            // The warning is copied only when the field returns text; otherwise it keeps the empty
            // string set by resetSpecialProductFields.
            if (warning.getText() != null) {
                product.setSubscriptionWarning(warning.getText());
            }

            product.setSubscriptionShowOnQuickview(importantItem.getSelected());
            
        } else if (productType.getSelectedObject().getKey().equals(ProductType.SUBSCRIPTION_CONTRACT)) {
            // Marks the product as a contract, which updateFields later uses to choose the type
            // when no subscription values are present.
            product.setIsSubscriptionContract(true);
            
            if (!StringUtils.notEmpty(subscriptionContractType.getText())) {
                Components.showSnackbarRed(Lbl.forKey("infoSubscriptionContractTypeMissing"));
                throw new IllegalArgumentException("Subscription contract type missing");
            } else {
                product.setSubscriptionContractType(subscriptionContractType.getText());
            }
            
            product.setSubscriptionContractDays(StringFormatting.toInteger(subscriptionContractDays.getText()));
            product.setSubscriptionContractMonths(StringFormatting.toInteger(subscriptionContractMonths.getText()));
            product.setSubscriptionContractYears(StringFormatting.toInteger(subscriptionContractYears.getText()));
            if (StringUtils.notEmpty(subscriptionContractDaysLeftNotification.getText())) {
                product.setSubscriptionContractDaysLeftNotification(Integer.parseInt(subscriptionContractDaysLeftNotification.getText()));
            } else {
                product.setSubscriptionContractDaysLeftNotification(null);
            }
            product.setSubscriptionContractFinishNotification(subscriptionContractFinishNotification.getSelected());
            
            if (warning2.getText() != null) {
                product.setSubscriptionContractWarning(warning2.getText());
            }

            product.setSubscriptionContractShowOnQuickview(importantItem2.getSelected());
            
        } else if (productType.getSelectedObject().getKey().equals(ProductType.MEMBERSHIP)) {
            // Marks the product as a membership; updateFields checks this flag last when inferring
            // the type.
            product.setIsMembership(true);
            
            product.setMembershipDays(StringFormatting.toInteger(membershipDays.getText()));
            product.setMembershipMonths(StringFormatting.toInteger(membershipMonths.getText()));
            product.setMembershipYears(StringFormatting.toInteger(membershipYears.getText()));
            if (StringUtils.notEmpty(membershipDaysLeftNotification.getText())) {
                product.setMembershipDaysLeftNotification(Integer.parseInt(membershipDaysLeftNotification.getText()));
            } else {
                product.setMembershipDaysLeftNotification(null);
            }
            product.setMembershipFinishNotification(membershipFinishNotification.getSelected());
            
            if (membershipWarning.getText() != null) {
                product.setMembershipWarning(membershipWarning.getText());
            }
        }
        
        product.setCatalogueCode(catalogueCode.getText());
        product.setCustomProperty1(customProperty1.getText());
        product.setCustomProperty2(customProperty2.getText());
        product.setBrand(brand.getText());
        // The currency is saved as the code of the selected entry.
        product.setCurrency(valuta.getSelectedObject().getValue());
        
        try {
            // Empty quantity, warranty and weight fields save 0, as do texts that fail to parse.
            if (StringUtils.empty(packagingQuantity.getText())) {
                product.setPackagingQuantity(BigDecimal.ZERO);
            } else {
                product.setPackagingQuantity(DecimalUtil.getBigDecimal(packagingQuantity.getText()));
            }
        } catch (Exception e) {
            ErrorHandler.handle(e);
            product.setPackagingQuantity(BigDecimal.ZERO);
        }
        
        try {
            if (StringUtils.empty(minimumStockQuantity.getText())) {
                product.setMinStockQuantity(BigDecimal.ZERO);
            } else {
                product.setMinStockQuantity(DecimalUtil.getBigDecimal(minimumStockQuantity.getText()));
            }
        } catch (Exception e) {
            ErrorHandler.handle(e);
            product.setMinStockQuantity(BigDecimal.ZERO);
        }
        
        try {
            if (StringUtils.empty(warrantyPeriod.getText())) {
                product.setWarrantyPeriod(BigDecimal.ZERO);
            } else {
                product.setWarrantyPeriod(DecimalUtil.getBigDecimal(warrantyPeriod.getText()));
            }
        } catch (Exception e) {
            ErrorHandler.handle(e);
            product.setWarrantyPeriod(BigDecimal.ZERO);
        }
        
        try {
            if (StringUtils.empty(weight.getText())) {
                product.setWeight(BigDecimal.ZERO);
            } else {
                product.setWeight(DecimalUtil.getBigDecimal(weight.getText()));
            }
        } catch (Exception e) {
            ErrorHandler.handle(e);
            product.setWeight(BigDecimal.ZERO);
        }
        return true;
    }
    
    /**
     * Sets every type-specific field to a neutral value: periods, counts and notification flags to
     * null, the contract and membership flags to false, the three warnings and the contract type
     * to empty strings, and the subscription type to null. attachValues calls it before writing
     * the selected type's fields.
     */
    private void resetSpecialProductFields() {
        product.setSubscriptionType(null);
        product.setSubscriptionDays(null);
        product.setSubscriptionMonths(null);
        product.setSubscriptionYears(null);
        product.setSubscriptionVisitCount(null);
        product.setSubscriptionWeeklyVisitLimit(null);
        product.setSubscriptionDaysLeftNotification(null);
        product.setSubscriptionVisitLeftNotification(null);
        product.setSubscriptionFinishNotification(null);
        product.setSubscriptionDisableStartCalculation(null);
        
        product.setSubscriptionWarning("");
        product.setSubscriptionShowOnQuickview(null);
        
        product.setIsSubscriptionContract(false);
        product.setSubscriptionContractType("");
        product.setContractNetPrice(null);
        product.setSubscriptionContractDays(null);
        product.setSubscriptionContractMonths(null);
        product.setSubscriptionContractYears(null);
        product.setSubscriptionContractDaysLeftNotification(null);
        product.setSubscriptionContractFinishNotification(null);
        
        product.setSubscriptionContractWarning("");
        product.setSubscriptionContractShowOnQuickview(null);
        
        product.setIsMembership(false);
        product.setMembershipDays(null);
        product.setMembershipMonths(null);
        product.setMembershipYears(null);
        product.setMembershipDaysLeftNotification(null);
        product.setMembershipFinishNotification(null);

        product.setMembershipWarning("");
    }
    
    /**
     * Lists the four types in a fixed order with REGULAR first; index 0 is selected and oldType
     * set to REGULAR before the listener is attached, so the type panel stays empty at the start.
     */
    private void setupProductTypes() {
        productType.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
        productType.replaceContent(Arrays.asList(new SimpleEnumString<>(ProductType.REGULAR, StringConvert.fromProductType(ProductType.REGULAR)),
                new SimpleEnumString<>(ProductType.SUBSCRIPTION, StringConvert.fromProductType(ProductType.SUBSCRIPTION)),
                new SimpleEnumString<>(ProductType.SUBSCRIPTION_CONTRACT, StringConvert.fromProductType(ProductType.SUBSCRIPTION_CONTRACT)),
                new SimpleEnumString<>(ProductType.MEMBERSHIP, StringConvert.fromProductType(ProductType.MEMBERSHIP))), false);
        productType.setSelectedItem(0); // ProductType.REGULAR
        oldType = ProductType.REGULAR;
        productType.setSelectionListener(event -> productTypeChanged());
    }
    
    /**
     * One entry per ProductFinancialType constant, labelled through its label key, with the first
     * preselected; updateFields falls back to this first entry too.
     */
    private void setupProductFinancialTypes() {
        financialType.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
        financialType.replaceContent(Arrays.stream(ProductFinancialType.values()).map(pft -> new SimpleEnumString<>(pft, Lbl.forKey(pft.getLabel()))).collect(Collectors.toList()), false);
        financialType.setSelectedItem(0);
    }
    
    private void setupPriceInputMode() {
        // Guarded because the combo may be absent from the layout; every reader of priceInputMode
        // checks for null in the same way.
        if (priceInputMode != null) {
            priceInputMode.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
            priceInputMode.replaceContent(Arrays.stream(PriceInputMode.values()).map(pim -> new SimpleEnumString<>(pim, Lbl.forKey(pim.getLabel()))).collect(Collectors.toList()), false);
            priceInputMode.setSelectedItem(0); // NET is the default
        }
    }
    
    /**
     * Swaps the one visible type panel: the container is emptied and the matching panel added, and
     * REGULAR has no case, so it leaves the container empty. Nothing happens when the selection
     * equals oldType. Values typed into hidden panels are kept in their fields, but attachValues
     * reads only the selected type's panel.
     */
    private void productTypeChanged() {
        ProductType selectedType = productType.getSelectedObject().getKey();
        if (oldType.equals(selectedType)) return;
        oldType = selectedType;
        
        typeContainer.getChildren().clear();
        switch (selectedType) {
            case SUBSCRIPTION -> typeContainer.getChildren().add(subscriptionContainer);
            case SUBSCRIPTION_CONTRACT -> typeContainer.getChildren().add(subscriptionContractContainer);
            case MEMBERSHIP -> typeContainer.getChildren().add(membershipContainer);
        }
    }
    
    /**
     * Runs the inherited validation, copies the form and saves. Normally UpdateProduct sends the
     * product and, once it completes, the listener hears added for a new entry or edited
     * otherwise, and then the view closes. When creating from a warehouse item nothing is sent:
     * the product goes to the listener's added, and the view closes only if a listener is set.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        if(validateFields(this)) {
            if (!attachValues()) {
                Components.showSnackbar(Lbl.forKey("infoEnterAllRequiredData"));
                return;
            }
            if (warehouseItemForProduct == null) {
                new UpdateProduct(product).asyncWithHandler(event -> {
                    if (getActionListener() != null) {
                        if (newEntry) {
                            getActionListener().added(product);
                        } else {
                            getActionListener().edited();
                        }
                    }
                    closeView();
                });
            } else {
                if (getActionListener() != null) {
                    getActionListener().added(product);
                    closeView();
                }
            }
        }
    }
    
    /**
     * Opens the warehouse item editor prefilled from the current form (name, details, weight,
     * unit, norm) so stock can be created for this product. A created item is mapped to a simple
     * DTO and kept on product until it is saved; if the editor reports no item, or is cancelled
     * while nothing is linked, the checkbox is unticked again.
     */
    public void createAndLinkToStock() {
        ProductSimpleDto tempProduct = new ProductSimpleDto();

        tempProduct.setName(name.getText());
        tempProduct.setDetails(details.getText());
        tempProduct.setWeight(DecimalUtil.getBigDecimalNoThrow(weight.getText()));
        if(enotaMere.getSelectedObject() != null) {
            tempProduct.setEnotaMere(enotaMere.getSelectedObject().getMerskaEnota());
        }
        tempProduct.setNormSimpleDto(norm.getSelectedObject());
        
        EditWarehouseItemPresenter editWhItemPresenter = new EditWarehouseItemPresenter();
        editWhItemPresenter.setWarehouseItemForProduct(tempProduct);
        editWhItemPresenter.setActionListener(new ActionListener<WarehouseItemDto>() {
            @Override
            public void edited() {
            }
            
            @Override
            public void added(WarehouseItemDto warehouseItem) {
                product.setWarehouseItem(Dozer.mapIt(warehouseItem, WarehouseItemSimpleDto.class));
                if (warehouseItem == null) {
                    createStockCb.setSelected(false);
                }
            }
        });
        editWhItemPresenter.setOnCancelListener(event -> {
            if (product.getWarehouseItem() == null) {
                createStockCb.setSelected(false);
            }
        });
        editWhItemPresenter.attachToView(container);
    }
    
    /**
     * Fills the currency list from every currency the JDK knows, as ISO codes sorted
     * alphabetically, preselects the device or locale currency and marks the list as loaded.
     * Unlike the other three lists it needs no server call, so its refresh call runs synchronously
     * during initialization.
     */
    private void populateCurrencies() {
        List<Currency> currencies = new ArrayList<>(Currency.getAvailableCurrencies());
        
        List<SimpleDtoString> stringCurrencies = new ArrayList<>();

        for (int i = 0; i != currencies.size(); i++) {
            stringCurrencies.add(new SimpleDtoString(currencies.get(i).toString()));
        }

        // The comparator returns 0 for null entries; the loop above creates none.
        stringCurrencies.sort((o1, o2) -> {
            if(o1 == null || o2 == null) {
                return 0;
            }
            
            return o1.getValue().compareTo(o2.getValue());
        });
        
        valuta.replaceContent(stringCurrencies, false);
        valuta.setSelectedItem(getCurency());
        
        valutaLoaded = true;
        refresh();
    }
    
    /**
     * Loads background colors asynchronously; both success and failure set backColorLoaded and
     * call refresh, so a failed load leaves the list empty but still lets the form fill.
     */
    private void populateBarve() {
        SearchBackColors searchBackColors = new SearchBackColors();
        searchBackColors.setOnFailed(event -> {
            backColorLoaded = true;
            refresh();
        });
        searchBackColors.asyncWithHandler(event -> {
            CodeListDtoResponse<BackColorDto> response = searchBackColors.getValue();
            List<BackColorDto> items = response.getItems();
            barva.replaceContent(items, true);
            backColorLoaded = true;
            refresh();
        });
    }
    
    /**
     * Builds a six-digit hex string from the color's hashCode: it drops the last two hex digits
     * and left-pads the rest with zeros to six. An eight-digit hash keeps its first six digits, a
     * seven-digit ABCDEF1 becomes 0ABCDE, and a two-digit hash gives 000000. The result goes after
     * the # in the -fx-base style.
     */
    String colorToHex(Color color) {
        // Force color to hex format
        String hex1 = Integer.toHexString(color.hashCode()).toUpperCase();

        String hex2;
        switch (hex1.length()) {
            case 2:
                hex2 = "000000";
                break;
            case 3:
                hex2 = String.format("00000%s", hex1.substring(0, 1));
                break;
            case 4:
                hex2 = String.format("0000%s", hex1.substring(0, 2));
                break;
            case 5:
                hex2 = String.format("000%s", hex1.substring(0, 3));
                break;
            case 6:
                hex2 = String.format("00%s", hex1.substring(0, 4));
                break;
            case 7:
                hex2 = String.format("0%s", hex1.substring(0, 5));
                break;
            default:
                hex2 = hex1.substring(0, 6);
                break;
        }
        return hex2;
    }
    
    /**
     * Loads VAT rates asynchronously; like the other loads, success and failure both set the flag
     * and call refresh.
     */
    private void populateVat() {
        SearchProductVat searchProductVat = new SearchProductVat();
        searchProductVat.setOnFailed(event -> {
            vatsLoaded = true;
            refresh();
        });
        searchProductVat.asyncWithHandler(event -> {
            CodeListDtoResponse<ProductVatDto> response = searchProductVat.getValue();
            vat.replaceContent(response.getItems(), true);
            vatsLoaded = true;
            refresh();
        });
    }
    
    public void categoryClicked(MouseEvent mouseEvent) {
        // Any mouse release on the category field opens the picker.
        showCategoryView();
    }
    
    /**
     * Despite the name, this only loads the unit list; the product's unit is selected later in
     * updateEnotaMereField.
     */
    private void showMeasuringUnits() {
        SearchMerskaEnota searchMerskaEnota = new SearchMerskaEnota();
        searchMerskaEnota.setOnFailed(event -> {
            enotaMereLoaded = true;
            refresh();
        });
        searchMerskaEnota.asyncWithHandler(event -> {
            CodeListDtoResponse<MerskaEnotaDto> response = searchMerskaEnota.getValue();
            enotaMere.replaceContent(response.getItems(), false);
            enotaMereLoaded = true;
            refresh();
        });
    }
    
    /**
     * Opens the norm picker in single-select mode; choosing nothing clears both the stored object
     * and the text.
     */
    private void setupNorms() {
        norm.getSearchButton().setOnAction(event -> {
            SelectNormPresenter selectNormPresenter = new SelectNormPresenter();
            selectNormPresenter.disableMultiselect();
            selectNormPresenter.setItemSelectedListener(new DtoItemSelectedListener<NormSimpleDto>() {
                
                @Override
                public void selectedItem(NormSimpleDto singleItem) {
                    if (singleItem != null) {
                        norm.setSelectedObject(singleItem);
                        norm.setText(singleItem.getName());
                    } else {
                        norm.setSelectedObject(null);
                        norm.setText("");
                    }
                }
            });
            selectNormPresenter.attachToView(getParentContainer());
        });
    }
    
    /**
     * Opens the category picker with creation enabled, preselecting the product's current
     * categories; the result replaces the whole category list on product and the text field is
     * rebuilt.
     */
    private void showCategoryView() {
        SelectProductCategoryPresenter presenter = new SelectProductCategoryPresenter();
        presenter.enableCreateCategory();
        if (product.getCategories() != null) {
            presenter.setSelectedCategories(product.getCategories());
        }
        presenter.setResultListener(categoriesDto -> {
            product.setCategories(categoriesDto);
            updateCategoriess();
        });
        presenter.attachToView(getParentContainer());
    }
    
    /**
     * The device's configured currency comes first; otherwise the currency of the default locale
     * is used.
     */
    private SimpleDtoString getCurency() {
        if (DeviceSession.getInstance().getThisDevice().getCurrency() != null) {
            return new SimpleDtoString(DeviceSession.getInstance().getThisDevice().getCurrency());
        }
        
        return new SimpleDtoString(Currency.getInstance(Locale.getDefault()).getCurrencyCode());
    }
    
    /**
     * Hands the current list to the clause settings dialog and replaces it with the dialog's
     * selection, updating the button count; the list reaches product only in attachValues.
     */
    public void showEditClauses(ActionEvent actionEvent) {
        EditDocumentClausesSettingsPresenter clausesPresenter = new EditDocumentClausesSettingsPresenter();
        clausesPresenter.setDocumentClauses(selectedClauses);
        clausesPresenter.setDocumentClausesSelectedListener(currentlySelectedClauses -> {
            selectedClauses = currentlySelectedClauses;
            clearAndMapSelectedClauses();
        });
        clausesPresenter.attachToView(container);
    }
    
    private void clearAndMapSelectedClauses() {
        // Only the button text needs updating, since selectedClauses was already replaced.
        setClausesButtonText();
    }
    
    private void setClausesButtonText() {
        // Shows the label followed by the count, so three clauses display as the label and "(3)".
        clausesBtn.setText(Lbl.forKey("clausesUC") + " (" + selectedClauses.size() + ")");
    }
    
    @Override
    public String getDocumentationKeyGuid() {
        return "6be7bbfd-aaab-4ac3-92f4-d1f3bbc1bc28";
    }
}
