/*
 * A JavaFX form for editing one offer line. It loads an OfferItemSimpleDto into an OfferItemModel,
 * shows every quantity, price, rebate, rvc, discount, work-norm and VAT figure, and recomputes the
 * dependent values through OfferItemValuesCalculation whenever an editable input changes.
 * initializePresenter must run first to set rounding, formatting and table columns, and
 * setOfferItem then loads the line, fetches VAT rates and, for warehouse items, recent deliveries,
 * and only afterwards installs the change listeners. editClicked validates the form, copies the
 * model back into the same DTO and reports it as added or edited. The layout changes with the kind
 * of line and with the fromCollection flag.
 */
package solutions.lunalabs.blagajna.base.offers.offers.editoffer.editofferitem;

import com.jfoenix.controls.JFXButton;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.offers.norms.selectnorm.SelectNormPresenter;
import solutions.lunalabs.blagajna.base.offers.offers.editoffer.OfferItemModel;
import solutions.lunalabs.blagajna.base.util.OfferItemValuesCalculation;
import solutions.lunalabs.blagajna.base.util.ProductVatUtil;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWarehouseItem;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchMerskaEnota;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProductVat;
import solutions.lunalabs.blagajna.util.StockUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalLabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.base.administration.settings.offer.SettingsOfferDto;
import solutions.lunalabs.hermes.model.offer.simpledto.NormSimpleDto;
import solutions.lunalabs.hermes.model.offer.simpledto.OfferItemSimpleDto;
import solutions.lunalabs.hermes.model.pos.MerskaEnotaDto;
import solutions.lunalabs.hermes.model.pos.ProductVatDto;
import solutions.lunalabs.hermes.model.stock.WhMovementSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Presenter whose numbers all live in the model field. The listeners never edit that model in
 * place: each one builds a copy, changes one value, and replaces the model with the recalculated
 * result. The runListener flag is shared by all the listeners so that refreshing the view from
 * code does not trigger a new calculation.
 */
@Slf4j
public class EditOfferItemPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;
    @FXML
    private ViewTitle title;
    @FXML
    private HBox originalNameContainer;
    @FXML
    private HBox dataContainer;
    @FXML
    private VBox leftDataContainer;
    @FXML
    private HBox sumsContainer;
    @FXML
    private VBox secondColumnContainer;
    @FXML
    private HBox normContainer;
    @FXML
    private VBox tableContainer;

    @FXML
    private HorizontalTextInput displayedNameTb;
    @FXML
    private HorizontalTextInput additionalDescriptionTb;
    @FXML
    private HorizontalTextInput quantityTb;
    @FXML
    private HorizontalTextInput unitOfMeasureTb;
    @FXML
    private HorizontalTextInput rebateTb;
    @FXML
    private HorizontalTextInput cataloguePriceTb;
    @FXML
    private HorizontalTextInput priceTb;
    @FXML
    private HorizontalTextInput priceSumTb;
    @FXML
    private HorizontalTextInput rvcPercentTb;
    @FXML
    private HorizontalTextInput rvcPerUnitTb;
    @FXML
    private HorizontalTextInput rvcSumTb;
    @FXML
    private HorizontalTextInput priceBeforeDiscTb;
    @FXML
    private HorizontalTextInput priceBeforeDiscSumTb;
    @FXML
    private HorizontalTextInput discountTb;
    @FXML
    private HorizontalTextInput customerPriceTb;
    @FXML
    private HorizontalTextInput customerPriceSumTb;
    @FXML
    private HorizontalTextFieldSearchDtoButton<NormSimpleDto> normTb;
    @FXML
    private HorizontalTextInput hourlyRateTb;
    @FXML
    private HorizontalTextInput normHoursTb;
    @FXML
    private HorizontalTextInput normMinutesTb;
    @FXML
    private HorizontalTextInput hoursSumTb;
    @FXML
    private HorizontalTextInput workValueTb;
    @FXML
    private HorizontalTextInput workValueSumTb;
    @FXML
    private VBox discountAndVatPercentsContainer;
    @FXML
    private VBox customerFinalPricesContainer;
    @FXML
    private VBox customerFinalPriceSumsContainer;
    @FXML
    private HorizontalTextInput customerPriceBeforeOfferDiscountTb;
    @FXML
    private HorizontalTextInput customerPriceBeforeOfferDiscountSumTb;
    @FXML
    private HorizontalTextInput offerDiscountTb;
    @FXML
    private HorizontalTextInput customerPriceFinalBeforeVatTb;
    @FXML
    private HorizontalTextInput customerPriceFinalBeforeVatSumTb;
    @FXML
    private HorizontalTextInput customerPriceFinalTb;
    @FXML
    private HorizontalTextInput customerPriceFinalSumTb;

    @FXML
    private HorizontalComboboxDtoInput<ProductVatDto> vatRateCb;

    @FXML
    private TableView<WhMovementSimpleDto> tableLatestDeliveries;
    @FXML
    private TableColumn<WhMovementSimpleDto, Date> colDeliveryDate;
    @FXML
    private TableColumn<WhMovementSimpleDto, String> colDeliveryCataloguePrice;
    @FXML
    private TableColumn<WhMovementSimpleDto, String> colDeliveryRebate;
    @FXML
    private TableColumn<WhMovementSimpleDto, String> colDeliveryPrice;

    @FXML
    private LabelDisplay minPrice;
    @FXML
    private LabelDisplay avgPrice;
    @FXML
    private LabelDisplay maxPrice;

    @FXML
    private JFXButton close;
    @FXML
    private JFXButton edit;

    /**
     * Built in code rather than FXML. It is added to originalNameContainer only when the line has
     * a warehouse item.
     */
    private HorizontalLabelDisplay originalName;
    /**
     * Placeholder created in initializePresenter. setupMeasuringUnit replaces it with a fresh
     * combo, and that combo is placed into the layout only for lines without a warehouse item.
     */
    private HorizontalComboboxDtoInput<MerskaEnotaDto> unitOfMeasureCb;

    /**
     * Holds the warehouse item's last movements. The filter predicate accepts every row, and the
     * table reads the list through the FilteredList and a SortedList.
     */
    private ObservableList<WhMovementSimpleDto> latestDeliveries;
    private FilteredList<WhMovementSimpleDto> latestDeliveriesFilteredData;

    /**
     * The DTO under edit. attachValues writes the results back into this same object, or into a
     * new one when none was set.
     */
    private OfferItemSimpleDto item;

    /**
     * Rounding scale taken from the offer settings, with defaults of 4 for mid and 2 for end
     * rounding. endDecimalPlaces also scales the delivery statistics, while per-item overrides go
     * into the model and not into these fields.
     */
    private Integer midDecimalPlaces;
    private Integer endDecimalPlaces;

    // Guards against re-entrant listener calls while fields are refreshed programmatically
    private Boolean runListener;
    /**
     * When true, updateFields hides the norm section, the percentage column and the intermediate
     * final-price rows, and makes VAT optional.
     */
    private Boolean fromCollection;
    /**
     * Starts as true and is overwritten by setOfferItem. It selects default values, delivery
     * prefill, the button label, and whether the listener gets added or edited.
     */
    private Boolean newEntry;

    /**
     * Offer settings from the session. They may be absent, in which case no defaults apply.
     */
    private SettingsOfferDto settingsOffer;

    /**
     * Replaced, never mutated, by each listener, so a calculation that throws leaves the previous
     * values intact.
     */
    private OfferItemModel model;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        title.setLabel("editOfferMaterialUC");
        setWrappedElements();

        // Set before any listener exists, so the first user edit is processed.
        runListener = true;
        newEntry = true;
        settingsOffer = ModuleSettingsSession.getInstance().getOffer();

        // Each count falls back on its own. For example, a null mid count and an end count of 3
        // give 4 and 3.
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

        // Per-item decimal places from a warehouse item may later replace these in updateFields.
        model = new OfferItemModel(midDecimalPlaces, endDecimalPlaces);

        // Decimal formatters go on the editable money and percent inputs. The hour and minute
        // inputs get the plain numeric formatter because their listeners parse them with
        // Integer.parseInt.
        FormattingUtil.numericDecimalFormatter(quantityTb);
        FormattingUtil.numericDecimalFormatter(rebateTb);
        FormattingUtil.numericDecimalFormatter(cataloguePriceTb);
        FormattingUtil.numericDecimalFormatter(discountTb);
        FormattingUtil.numericDecimalFormatter(priceTb);
        FormattingUtil.numericDecimalFormatter(rvcPercentTb);

        FormattingUtil.numericDecimalFormatter(hourlyRateTb);
        FormattingUtil.numericFormatter(normHoursTb);
        FormattingUtil.numericFormatter(normMinutesTb);

        // These are the fields refreshView rewrites without an ignore check, plus the unit text.
        // The shared style sets them apart from the editable inputs.
        unitOfMeasureTb.getTextField().getStyleClass().add("whiteSmokeBackground");
        priceSumTb.getTextField().getStyleClass().add("whiteSmokeBackground");
        rvcPerUnitTb.getTextField().getStyleClass().add("whiteSmokeBackground");
        rvcSumTb.getTextField().getStyleClass().add("whiteSmokeBackground");
        priceBeforeDiscTb.getTextField().getStyleClass().add("whiteSmokeBackground");
        priceBeforeDiscSumTb.getTextField().getStyleClass().add("whiteSmokeBackground");
        customerPriceTb.getTextField().getStyleClass().add("whiteSmokeBackground");
        customerPriceSumTb.getTextField().getStyleClass().add("whiteSmokeBackground");
        hoursSumTb.getTextField().getStyleClass().add("whiteSmokeBackground");
        workValueSumTb.getTextField().getStyleClass().add("whiteSmokeBackground");

        // Same styling for the final-price block, which is also always overwritten by refreshView.
        customerPriceBeforeOfferDiscountTb.getTextField().getStyleClass().add("whiteSmokeBackground");
        customerPriceBeforeOfferDiscountSumTb.getTextField().getStyleClass().add("whiteSmokeBackground");
        offerDiscountTb.getTextField().getStyleClass().add("whiteSmokeBackground");
        customerPriceFinalBeforeVatTb.getTextField().getStyleClass().add("whiteSmokeBackground");
        customerPriceFinalBeforeVatSumTb.getTextField().getStyleClass().add("whiteSmokeBackground");
        customerPriceFinalTb.getTextField().getStyleClass().add("whiteSmokeBackground");
        // The two final-price fields get an extra style class on top of the background.
        customerPriceFinalTb.getTextField().getStyleClass().add("finalPriceText15");
        customerPriceFinalSumTb.getTextField().getStyleClass().add("whiteSmokeBackground");
        customerPriceFinalSumTb.getTextField().getStyleClass().add("finalPriceText15");

        // The delivery date is shown with the "dd. MM. yyyy" pattern.
        DateColumnCallback<WhMovementSimpleDto> cbWhMovement = new DateColumnCallback<>("dd. MM. yyyy");
        colDeliveryDate.setCellFactory(cbWhMovement);

        // Turns the delivery timestamp, a millisecond count, into a Date. A missing date yields
        // null, so the cell has no value.
        colDeliveryDate.setCellValueFactory(cellData -> {
            if (cellData.getValue().getDeliveryDate() != null) {
                return new ReadOnlyObjectWrapper<>(new Date(cellData.getValue().getDeliveryDate()));
            } else {
                return null;
            }
        });
        colDeliveryCataloguePrice.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getCataloguePrice())));
        colDeliveryRebate.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getRebate())));
        // The price column shows the net unit price from calculateFullPrice and not the raw
        // catalogue price.
        colDeliveryPrice.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(calculateFullPrice(cellData.getValue()))));

        // Rows enter through latestDeliveries only. The table sees them through the filtered and
        // then sorted views, so clearing or adding here updates it directly.
        latestDeliveries = FXCollections.observableArrayList();
        latestDeliveriesFilteredData = new FilteredList<>(latestDeliveries, movement -> true);
        SortedList<WhMovementSimpleDto> sortedData = new SortedList<>(latestDeliveriesFilteredData);
        tableLatestDeliveries.setItems(sortedData);

        // Gives the field a value before setupMeasuringUnit runs, so later code never finds it
        // null.
        unitOfMeasureCb = new HorizontalComboboxDtoInput<>();

        originalName = new HorizontalLabelDisplay();
        originalName.setLabel(Lbl.forKey("nameUC"));
        originalName.setAlignment(Pos.CENTER_LEFT);

        // Lets both name inputs widen with the dialog, up to 2000 pixels.
        displayedNameTb.getTextField().setMaxWidth(2000);
        HBox.setHgrow(displayedNameTb.getTextField(), Priority.ALWAYS);
        additionalDescriptionTb.getTextField().setMaxWidth(2000);
        HBox.setHgrow(additionalDescriptionTb.getTextField(), Priority.ALWAYS);

        // Only wires the norm buttons. The norm values themselves arrive later through
        // setOfferItem.
        setupNorms();

        // The quantity input gets focus first.
        setFocus(quantityTb.getTextField());
    }

    private void setWrappedElements() {
        FormattingUtil.wrapLabeled(close, true, 0);
        FormattingUtil.wrapLabeled(edit, true, 0);
    }

    /**
     * Net unit price of a delivery: the catalogue price less the rebate amount that StockUtil
     * derives from the rebate and the catalogue price. Without a rebate the catalogue price is
     * returned unchanged. Without a catalogue price the result is ZERO, even when a rebate exists.
     */
    private BigDecimal calculateFullPrice(WhMovementSimpleDto whMovement) {
        if (whMovement.getCataloguePrice() != null && whMovement.getRebate() != null) {
            return whMovement.getCataloguePrice().subtract(StockUtil.calculateRebatePerUnit(whMovement.getRebate(), whMovement.getCataloguePrice()));
        } else if (whMovement.getCataloguePrice() != null) {
            return whMovement.getCataloguePrice();
        } else {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Entry point after initialization. The item and both flags must be non-null, because
     * updateModel reads the item without a check and newEntry is unboxed. The order matters: the
     * model is filled and shown before any listener exists, so those setText calls recompute
     * nothing.
     */
    public void setOfferItem(OfferItemSimpleDto offerItemSimpleDto, Boolean fromCollection, Boolean newEntry) {
        item = offerItemSimpleDto;
        this.fromCollection = fromCollection;
        this.newEntry = newEntry;
        if (this.newEntry) {
            edit.setText(Lbl.forKey("addUC"));
        } else {
            edit.setText(Lbl.forKey("saveUC"));
        }
        // Model first, so that refreshView has values to write.
        updateModel();

        refreshView(null);

        // The VAT list loads in the background and selects the model's rate when it arrives.
        setupVatRate();

        // For a warehouse item the listeners are installed only after its deliveries are loaded.
        // As a result, the prefill and refresh in calculateDeliveryPrices do not pass through
        // them.
        if (item != null && item.getWarehouseItemSimpleDto() != null) {
            GetWarehouseItem getWarehouseItem = new GetWarehouseItem(item.getWarehouseItemSimpleDto().getGuid().toString());
            // The failure path still installs the listeners, so the form stays editable without
            // delivery data.
            getWarehouseItem.setOnFailed(event -> setupChangeListeners());
            getWarehouseItem.asyncWithHandler(event -> {
                latestDeliveries.clear();
                // The previous rows are cleared first, so a repeated load replaces the rows
                // instead of adding to them.
                latestDeliveries.addAll(getWarehouseItem.getValue().getLastWhMovements());
                calculateDeliveryPrices();

                setupChangeListeners();
            });
        } else {
            // Lines without a warehouse item get their listeners immediately.
            setupChangeListeners();
        }

        // For lines without a warehouse item the listeners are already active at this point. The
        // discount text and, for existing lines, the norm hours and minutes set in updateFields
        // therefore go through them and recalculate the model.
        updateFields();
    }

    /**
     * Copies every stored value into the model without recalculating it. A null number becomes
     * ZERO, except quantity, which becomes ONE, and norm minutes, which become 0. For example, an
     * item with only price 12.50 gives quantity 1, price 12.50 and zero everywhere else.
     */
    private void updateModel() {
        model.setQuantity(item.getQuantity() != null ? item.getQuantity() : BigDecimal.ONE);
        model.setRebate(item.getRebate() != null ? item.getRebate() : BigDecimal.ZERO);
        model.setCataloguePrice(item.getCataloguePrice() != null ? item.getCataloguePrice() : BigDecimal.ZERO);
        model.setPrice(item.getPrice() != null ? item.getPrice() : BigDecimal.ZERO);
        model.setPriceSum(item.getPriceSum() != null ? item.getPriceSum() : BigDecimal.ZERO);
        model.setRvcPercent(item.getRvcPercent() != null ? item.getRvcPercent() : BigDecimal.ZERO);
        model.setRvcPerUnit(item.getRvcPerUnit() != null ? item.getRvcPerUnit() : BigDecimal.ZERO);
        model.setRvcSum(item.getRvcSum() != null ? item.getRvcSum() : BigDecimal.ZERO);
        model.setCustomerPriceBeforeDisc(item.getCustomerPriceBeforeDisc() != null ? item.getCustomerPriceBeforeDisc() : BigDecimal.ZERO);
        model.setCustomerPriceBeforeDiscSum(item.getCustomerPriceBeforeDiscSum() != null ? item.getCustomerPriceBeforeDiscSum() : BigDecimal.ZERO);
        model.setDiscount(item.getDiscount() != null ? item.getDiscount() : BigDecimal.ZERO);
        model.setDiscountValue(item.getDiscountValue() != null ? item.getDiscountValue() : BigDecimal.ZERO);
        model.setDiscountValueSum(item.getDiscountValueSum() != null ? item.getDiscountValueSum() : BigDecimal.ZERO);
        model.setCustomerPrice(item.getCustomerPrice() != null ? item.getCustomerPrice() : BigDecimal.ZERO);
        model.setCustomerPriceSum(item.getCustomerPriceSum() != null ? item.getCustomerPriceSum() : BigDecimal.ZERO);
        model.setHourlyRate(item.getHourlyRate() != null ? item.getHourlyRate() : BigDecimal.ZERO);
        model.setNormMinutes(item.getNormMinutes() != null ? item.getNormMinutes().intValue() : 0);
        model.setHoursPerUnit(item.getHoursPerUnit() != null ? item.getHoursPerUnit() : BigDecimal.ZERO);
        model.setHoursSum(item.getHoursSum() != null ? item.getHoursSum() : BigDecimal.ZERO);
        model.setWorkValue(item.getWorkValue() != null ? item.getWorkValue() : BigDecimal.ZERO);
        model.setWorkValueSum(item.getWorkValueSum() != null ? item.getWorkValueSum() : BigDecimal.ZERO);
        model.setCustomerPriceBeforeOfferDisc(item.getCustomerPriceBeforeOfferDisc() != null ? item.getCustomerPriceBeforeOfferDisc() : BigDecimal.ZERO);
        model.setCustomerPriceBeforeOfferDiscSum(item.getCustomerPriceBeforeOfferDiscSum() != null ? item.getCustomerPriceBeforeOfferDiscSum() : BigDecimal.ZERO);
        model.setOfferDiscount(item.getOfferDiscount() != null ? item.getOfferDiscount() : BigDecimal.ZERO);
        model.setOfferDiscountValue(item.getOfferDiscountValue() != null ? item.getOfferDiscountValue() : BigDecimal.ZERO);
        model.setOfferDiscountValueSum(item.getOfferDiscountValueSum() != null ? item.getOfferDiscountValueSum() : BigDecimal.ZERO);
        model.setCustomerFinalPriceBeforeVat(item.getCustomerFinalPriceBeforeVat() != null ? item.getCustomerFinalPriceBeforeVat() : BigDecimal.ZERO);
        model.setCustomerFinalPriceBeforeVatSum(item.getCustomerFinalPriceBeforeVatSum() != null ? item.getCustomerFinalPriceBeforeVatSum() : BigDecimal.ZERO);
        model.setVat(item.getVat() != null ? item.getVat() : BigDecimal.ZERO);
        model.setVatValue(item.getVatValue() != null ? item.getVatValue() : BigDecimal.ZERO);
        model.setVatValueSum(item.getVatValueSum() != null ? item.getVatValueSum() : BigDecimal.ZERO);
        model.setCustomerFinalPrice(item.getCustomerFinalPrice() != null ? item.getCustomerFinalPrice() : BigDecimal.ZERO);
        model.setCustomerFinalPriceSum(item.getCustomerFinalPriceSum() != null ? item.getCustomerFinalPriceSum() : BigDecimal.ZERO);

        // Without offer settings a new entry gets no defaults.
        if (newEntry && settingsOffer != null) {
            // Each default applies only when it is set. The VAT default also decides which rate
            // updateVatRate preselects.
            if (settingsOffer.getDefaultHourRate() != null) {
                model.setHourlyRate(settingsOffer.getDefaultHourRate());
            }
            if (settingsOffer.getDefaultRvcPercent() != null) {
                model.setRvcPercent(settingsOffer.getDefaultRvcPercent());
            }
            if (settingsOffer.getDefaultVatPercent() != null) {
                model.setVat(settingsOffer.getDefaultVatPercent());
            }
        }
    }

    /**
     * Writes the model into every field, skipping the input the user is typing in so that partial
     * text is not replaced by its formatted form. Callers either pass null before any listener
     * exists or call it while runListener is false, so these setText calls never recalculate.
     */
    private void refreshView(HorizontalTextInput ignoreInput) {
        if (quantityTb != ignoreInput) {
            quantityTb.setText(DecimalUtil.formatBigDecimal(model.getQuantity()));
        }
        if (rebateTb != ignoreInput) {
            rebateTb.setText(DecimalUtil.formatBigDecimal(model.getRebate()));
        }
        if (cataloguePriceTb != ignoreInput) {
            cataloguePriceTb.setText(DecimalUtil.formatBigDecimal(model.getCataloguePrice()));
        }
        if (priceTb != ignoreInput) {
            priceTb.setText(DecimalUtil.formatBigDecimal(model.getPrice()));
        }
        // Sums and other derived values have no editable input and are always rewritten.
        priceSumTb.setText(DecimalUtil.formatBigDecimal(model.getPriceSum()));
        if (rvcPercentTb != ignoreInput) {
            rvcPercentTb.setText(DecimalUtil.formatBigDecimal(model.getRvcPercent()));
        }
        rvcPerUnitTb.setText(DecimalUtil.formatBigDecimal(model.getRvcPerUnit()));
        rvcSumTb.setText(DecimalUtil.formatBigDecimal(model.getRvcSum()));
        priceBeforeDiscTb.setText(DecimalUtil.formatBigDecimal(model.getCustomerPriceBeforeDisc()));
        priceBeforeDiscSumTb.setText(DecimalUtil.formatBigDecimal(model.getCustomerPriceBeforeDiscSum()));
        if (discountTb != ignoreInput) {
            discountTb.setText(DecimalUtil.formatBigDecimal(model.getDiscount()));
        }
        customerPriceTb.setText(DecimalUtil.formatBigDecimal(model.getCustomerPrice()));
        customerPriceSumTb.setText(DecimalUtil.formatBigDecimal(model.getCustomerPriceSum()));
        if (hourlyRateTb != ignoreInput) {
            hourlyRateTb.setText(DecimalUtil.formatBigDecimal(model.getHourlyRate()));
        }
        if (normMinutesTb != ignoreInput) {
            normMinutesTb.setText(model.getNormMinutes().toString());
        }
        // Hours and remaining minutes are split from the model's total norm minutes by
        // OfferItemValuesCalculation and written to both inputs without an ignore check.
        normHoursTb.setText(OfferItemValuesCalculation.getFullHours(model).toString());
        normMinutesTb.setText(OfferItemValuesCalculation.getRemainingMinutes(model).toString());
        hoursSumTb.setText(DecimalUtil.formatBigDecimal(model.getHoursSum()));
        if (workValueTb != ignoreInput) {
            workValueTb.setText(DecimalUtil.formatBigDecimal(model.getWorkValue()));
        }
        workValueSumTb.setText(DecimalUtil.formatBigDecimal(model.getWorkValueSum()));
        customerPriceBeforeOfferDiscountTb.setText(DecimalUtil.formatBigDecimal(model.getCustomerPriceBeforeOfferDisc()));
        customerPriceBeforeOfferDiscountSumTb.setText(DecimalUtil.formatBigDecimal(model.getCustomerPriceBeforeOfferDiscSum()));
        offerDiscountTb.setText(DecimalUtil.formatBigDecimal(model.getOfferDiscount()));
        customerPriceFinalBeforeVatTb.setText(DecimalUtil.formatBigDecimal(model.getCustomerFinalPriceBeforeVat()));
        customerPriceFinalBeforeVatSumTb.setText(DecimalUtil.formatBigDecimal(model.getCustomerFinalPriceBeforeVatSum()));
        customerPriceFinalTb.setText(DecimalUtil.formatBigDecimal(model.getCustomerFinalPrice()));
        customerPriceFinalSumTb.setText(DecimalUtil.formatBigDecimal(model.getCustomerFinalPriceSum()));
    }

    /**
     * Fills names, norm and unit data, and adapts the layout to the kind of line. A warehouse item
     * brings the original name, the per-item rounding and a norm. A line without one loses the
     * delivery table and gets a unit combo. Afterwards, the values stored on an existing offer
     * line override those taken from the warehouse item.
     */
    private void updateFields() {

        if (item != null) {
            if (item.getWarehouseItemSimpleDto() != null) {
                title.setLabel(Lbl.forKey("editOfferMaterialUC"));
                // Per-item rounding goes into the model only. The delivery statistics keep using
                // the settings-based endDecimalPlaces.
                if (item.getWarehouseItemSimpleDto().getMidDecimalPlaces() != null) {
                    model.setMidDecimalPlaces(item.getWarehouseItemSimpleDto().getMidDecimalPlaces());
                }
                if (item.getWarehouseItemSimpleDto().getEndDecimalPlaces() != null) {
                    model.setEndDecimalPlaces(item.getWarehouseItemSimpleDto().getEndDecimalPlaces());
                }

                originalName.setText(item.getWarehouseItemSimpleDto().getName());
                // JavaFX rejects the same node added twice to one parent, so a repeated
                // setOfferItem checks membership before adding.
                if (!originalNameContainer.getChildren().contains(originalName)) {
                    originalNameContainer.getChildren().add(originalName);
                }

                // The warehouse item's displayed name wins when it is not empty. Otherwise its
                // plain name is used.
                if (StringUtils.notEmpty(item.getWarehouseItemSimpleDto().getDisplayedName())) {
                    displayedNameTb.setText(item.getWarehouseItemSimpleDto().getDisplayedName());
                } else {
                    displayedNameTb.setText(item.getWarehouseItemSimpleDto().getName());
                }
                additionalDescriptionTb.setText(item.getAdditionalDescription());

                unitOfMeasureTb.setText(item.getWarehouseItemSimpleDto().getMerskaEnota());
                int hours = 0;
                int minutes = 0;
                if (item.getWarehouseItemSimpleDto().getNormSimpleDto() != null) {
                    normTb.setSelectedObject(item.getWarehouseItemSimpleDto().getNormSimpleDto());
                    normTb.setText(item.getWarehouseItemSimpleDto().getNormSimpleDto().getName());
                    model.setNormMinutes(item.getWarehouseItemSimpleDto().getNormSimpleDto().getMinutes());
                    // Integer division splits the total. For example, 150 minutes gives 2 hours
                    // and 150 - 120 = 30 minutes.
                    hours = item.getWarehouseItemSimpleDto().getNormSimpleDto().getMinutes() / 60;
                    minutes = item.getWarehouseItemSimpleDto().getNormSimpleDto().getMinutes() - (hours * 60);
                }
                // The warehouse item's own norm minutes override those of its norm. For example, a
                // norm of 150 and its own 45 end as 0 hours and 45 minutes.
                if (item.getWarehouseItemSimpleDto().getNormMinutes() != null) {
                    model.setNormMinutes(item.getWarehouseItemSimpleDto().getNormMinutes());
                    hours = item.getWarehouseItemSimpleDto().getNormMinutes() / 60;
                    minutes = item.getWarehouseItemSimpleDto().getNormMinutes() - (hours * 60);
                }
                normHoursTb.setText(Integer.toString(hours));
                normMinutesTb.setText(Integer.toString(minutes));
            } else {
                // Lines without a warehouse item have no delivery history, so the table is
                // removed.
                title.setLabel(Lbl.forKey("editEntryUC"));

                dataContainer.getChildren().remove(tableContainer);
                setupMeasuringUnit();

                // The swap happens only while the text input is still present, so the combo is
                // inserted once, at the top of the second column. The combo inserted is the fresh
                // one created by setupMeasuringUnit just above.
                if (secondColumnContainer.getChildren().contains(unitOfMeasureTb)) {
                    secondColumnContainer.getChildren().remove(unitOfMeasureTb);
                    secondColumnContainer.getChildren().add(0, unitOfMeasureCb);
                }
            }
            // These values are taken from the item with the same null-to-ZERO default used in
            // updateModel, so a null discount reaches the model as zero.
            model.setDiscount(item.getDiscount() != null ? item.getDiscount() : BigDecimal.ZERO);
            discountTb.setText(DecimalUtil.formatBigDecimal(model.getDiscount()));
            model.setOfferDiscount(item.getOfferDiscount() != null ? item.getOfferDiscount() : BigDecimal.ZERO);
            offerDiscountTb.setText(DecimalUtil.formatBigDecimal(model.getOfferDiscount()));

            // Existing lines take their own stored name, description and norm over the warehouse
            // defaults. An empty stored name keeps the name set earlier.
            if (!newEntry) {
                if (StringUtils.notEmpty(item.getDisplayedName())) {
                    displayedNameTb.setText(item.getDisplayedName());
                }
                additionalDescriptionTb.setText(item.getAdditionalDescription());

                if (item.getNormId() != null) {
                    // A norm holding only the guid is enough for attachValues to write the same
                    // normId back. The visible name comes from the stored norm name.
                    NormSimpleDto tempNorm = new NormSimpleDto();
                    tempNorm.setGuid(item.getNormId());
                    normTb.setSelectedObject(tempNorm);
                }
                if (StringUtils.notEmpty(item.getNormName())) {
                    normTb.setText(item.getNormName());
                }
                if (item.getNormMinutes() != null) {
                    // Same split as above, for example 95 minutes giving 1 and 35. Failures go to
                    // ErrorHandler instead of aborting the rest of updateFields.
                    try {
                        int hours = item.getNormMinutes() / 60;
                        int minutes = item.getNormMinutes() - (hours * 60);

                        normHoursTb.setText(Integer.toString(hours));
                        normMinutesTb.setText(Integer.toString(minutes));
                        model.setNormMinutes(item.getNormMinutes());
                    } catch (Exception e) {
                        ErrorHandler.handle(e);
                    }
                }
            }

            // These nodes leave the layout, but the model still computes their values and
            // attachValues still saves them. Making VAT optional lets validateFields pass without
            // a rate.
            if (BooleanUtils.isTrue(fromCollection)) {
                leftDataContainer.getChildren().remove(normContainer);
                sumsContainer.getChildren().remove(discountAndVatPercentsContainer);
                customerFinalPricesContainer.getChildren().remove(customerPriceBeforeOfferDiscountTb);
                customerFinalPricesContainer.getChildren().remove(customerPriceFinalBeforeVatTb);
                customerFinalPriceSumsContainer.getChildren().remove(customerPriceBeforeOfferDiscountSumTb);
                customerFinalPriceSumsContainer.getChildren().remove(customerPriceFinalBeforeVatSumTb);

                vatRateCb.setMandatory(false);
            }
        }
    }

    /**
     * Each call builds a new combo, which becomes the field. It is labelled, shows the unit text
     * of each entry, and is mandatory for validation. The unit list loads in the background, and
     * selection waits until it arrives.
     */
    private void setupMeasuringUnit() {
        unitOfMeasureCb = new HorizontalComboboxDtoInput<>();
        unitOfMeasureCb.setLabel(Lbl.forKey("unitOfMeasureUC"));
        unitOfMeasureCb.setObjectToRepresentedName(MerskaEnotaDto::getMerskaEnota);
        unitOfMeasureCb.setMandatory(true);

        SearchMerskaEnota searchMerskaEnota = new SearchMerskaEnota(null, true);
        searchMerskaEnota.asyncWithHandler(event -> {
            unitOfMeasureCb.replaceContent(searchMerskaEnota.getValue().getItems());

            updateMeasuringUnit();
        });
    }

    /**
     * Selects the first unit whose text equals the item's unit exactly. For example, "kg" matches
     * "kg" but not "KG", and no match leaves the current selection as it was. Without a stored
     * unit, the first entry is selected.
     */
    private void updateMeasuringUnit() {
        if (item != null && StringUtils.notEmpty(item.getUnitOfMeasure())) {
            unitOfMeasureCb.getItems()
                    .stream()
                    .filter(pv -> pv instanceof MerskaEnotaDto
                            && ((MerskaEnotaDto) pv).getMerskaEnota() != null
                            && ((MerskaEnotaDto) pv).getMerskaEnota().equals(item.getUnitOfMeasure()))
                    .findFirst()
                    .ifPresent(pv -> unitOfMeasureCb.setSelectedItem(pv));
        } else {
            unitOfMeasureCb.setSelectedItem(0);
        }
    }

    /**
     * The search button opens a single-select norm dialog. A chosen norm fills the name and splits
     * its minutes into the hour and minute inputs. Once listeners are active, these two setText
     * calls recalculate in turn. For 95 minutes, the hours "1" are first combined with the old
     * minute text, and then the minutes "35" give 60 + 35 = 95.
     */
    private void setupNorms() {
        normTb.getSearchButton().setOnAction(event -> {
            SelectNormPresenter selectNormPresenter = new SelectNormPresenter();
            selectNormPresenter.disableMultiselect();
            selectNormPresenter.setItemSelectedListener(new DtoItemSelectedListener<NormSimpleDto>() {
                @Override
                public void selectedItem(NormSimpleDto singleItem) {
                    if (singleItem != null) {
                        normTb.setSelectedObject(singleItem);
                        normTb.setText(singleItem.getName());
                        try {
                            int hours = singleItem.getMinutes() / 60;
                            int minutes = singleItem.getMinutes() - (hours * 60);

                            normHoursTb.setText(Integer.toString(hours));
                            normMinutesTb.setText(Integer.toString(minutes));
                        } catch (Exception e) {
                            ErrorHandler.handle(e);
                        }
                    } else {
                        // A null selection clears the norm. The blank texts reach the hour and
                        // minute listeners, where handleInput reads the edited field as 0.
                        normTb.setSelectedObject(null);
                        normTb.setText("");
                        normHoursTb.setText("");
                        normMinutesTb.setText("");
                    }
                }
            });
            selectNormPresenter.attachToView(getParentContainer());
        });

        // Clearing does the same as choosing no norm in the dialog.
        normTb.getClearButton().setOnAction(event -> {
            normTb.setSelectedObject(null);
            normTb.setText("");
            normHoursTb.setText("");
            normMinutesTb.setText("");
        });
    }

    /**
     * Loads all VAT rates in the background, labels them through ProductVatUtil and selects the
     * first one as a fallback. updateVatRate then moves the selection to the model's rate when one
     * matches.
     */
    private void setupVatRate() {
        SearchProductVat searchProductVat = new SearchProductVat();
        searchProductVat.asyncWithHandler(event -> {
            List<ProductVatDto> vats = searchProductVat.getValue().getItems();
            vatRateCb.setObjectToRepresentedName(ProductVatUtil::getProductVatFullString);
            vatRateCb.replaceContent(vats, true);
            vatRateCb.setSelectedItem(0);
            updateVatRate();
        });
    }

    /**
     * Matches by compareTo, so scale is ignored and 22 matches 22.00. The first match wins. With
     * no match, the earlier selection stays.
     */
    private void updateVatRate() {
        if (model != null && model.getVat() != null) {
            vatRateCb.getItems()
                    .stream()
                    .filter(pv -> pv instanceof ProductVatDto
                            && ((ProductVatDto) pv).getVat() != null
                            && ((ProductVatDto) pv).getVat().compareTo(model.getVat()) == 0)
                    .findFirst()
                    .ifPresent(pv -> vatRateCb.setSelectedItem(pv));
        } else {
            vatRateCb.setSelectedItem(0);
        }
    }

    /**
     * Every editable input follows the same steps. It clears runListener, maps blank text to "0",
     * parses it, copies the model, sets one value, and replaces the model with the matching
     * calculateFor… result. It then refreshes all other fields and sets the flag back. A parse or
     * calculation error is only logged, and the model keeps its previous values because the copy
     * is discarded.
     */
    private void setupChangeListeners() {
        // Quantity changes go through calculateForQuantity. The edited input is skipped in the
        // refresh so the typed text stays as entered.
        quantityTb.getTextField().textProperty().addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
            if (runListener) {
                runListener = false;
                quantityTb.setText(newValue);
                newValue = handleInput(newValue);
                try {
                    BigDecimal value = DecimalUtil.getBigDecimal(newValue);
                    // The copy is a new instance, so an exception before the assignment leaves the
                    // current model untouched.
                    OfferItemModel m = model.toBuilder().build();
                    m.setQuantity(value);
                    model = OfferItemValuesCalculation.calculateForQuantity(m);
                    refreshView(quantityTb);
                } catch (Exception e) {
                    log.error("Error in calculation!", e);
                }
                runListener = true;
            }
        });

        // Rebate and catalogue price share calculateForRebateOrCatPrice.
        rebateTb.getTextField().textProperty().addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
            if (runListener) {
                runListener = false;
                rebateTb.setText(newValue);
                newValue = handleInput(newValue);
                try {
                    BigDecimal value = DecimalUtil.getBigDecimal(newValue);
                    OfferItemModel m = model.toBuilder().build();
                    m.setRebate(value);
                    model = OfferItemValuesCalculation.calculateForRebateOrCatPrice(m);
                    refreshView(rebateTb);
                } catch (Exception e) {
                    log.error("Error in calculation!", e);
                }
                runListener = true;
            }
        });

        cataloguePriceTb.getTextField().textProperty().addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
            if (runListener) {
                runListener = false;
                cataloguePriceTb.setText(newValue);
                newValue = handleInput(newValue);
                try {
                    BigDecimal value = DecimalUtil.getBigDecimal(newValue);
                    OfferItemModel m = model.toBuilder().build();
                    m.setCataloguePrice(value);
                    model = OfferItemValuesCalculation.calculateForRebateOrCatPrice(m);
                    refreshView(cataloguePriceTb);
                } catch (Exception e) {
                    log.error("Error in calculation!", e);
                }
                runListener = true;
            }
        });

        // A directly typed price uses its own calculation instead of the rebate and catalogue
        // path.
        priceTb.getTextField().textProperty().addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
            if (runListener) {
                runListener = false;
                priceTb.setText(newValue);
                newValue = handleInput(newValue);
                try {
                    BigDecimal value = DecimalUtil.getBigDecimal(newValue);
                    OfferItemModel m = model.toBuilder().build();
                    m.setPrice(value);
                    model = OfferItemValuesCalculation.calculateForPrice(m);
                    refreshView(priceTb);
                } catch (Exception e) {
                    log.error("Error in calculation!", e);
                }
                runListener = true;
            }
        });

        // The rvc percent input recalculates through calculateForRvcPercent.
        rvcPercentTb.getTextField().textProperty().addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
            if (runListener) {
                runListener = false;
                rvcPercentTb.setText(newValue);
                newValue = handleInput(newValue);
                try {
                    BigDecimal value = DecimalUtil.getBigDecimal(newValue);
                    OfferItemModel m = model.toBuilder().build();
                    m.setRvcPercent(value);
                    model = OfferItemValuesCalculation.calculateForRvcPercent(m);
                    refreshView(rvcPercentTb);
                } catch (Exception e) {
                    log.error("Error in calculation!", e);
                }
                runListener = true;
            }
        });

        // Only the line discount percent is editable. The offer discount is display-only.
        discountTb.getTextField().textProperty().addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
            if (runListener) {
                runListener = false;
                discountTb.setText(newValue);
                newValue = handleInput(newValue);
                try {
                    BigDecimal value = DecimalUtil.getBigDecimal(newValue);
                    OfferItemModel m = model.toBuilder().build();
                    m.setDiscount(value);
                    model = OfferItemValuesCalculation.calculateForDiscountPercent(m);
                    refreshView(discountTb);
                } catch (Exception e) {
                    log.error("Error in calculation!", e);
                }
                runListener = true;
            }
        });

        // The total is hours * 60 plus the minute text. For example, 2 and "15" give 135.
        // handleInput applies only to the edited input, so blank or non-numeric minute text makes
        // parseInt throw, and the error is logged.
        normHoursTb.getTextField().textProperty().addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
            if (runListener) {
                runListener = false;
                normHoursTb.setText(newValue);
                newValue = handleInput(newValue);
                try {
                    int hours = Integer.parseInt(newValue);
                    int minutes = Integer.parseInt(normMinutesTb.getText());
                    OfferItemModel m = model.toBuilder().build();
                    m.setNormMinutes((hours * 60) + minutes);
                    model = OfferItemValuesCalculation.calculateForHourlyRateOrNormMinutesOrNormHours(m);
                    refreshView(normHoursTb);
                } catch (Exception e) {
                    log.error("Error in calculation!", e);
                }
                runListener = true;
            }
        });

        // Minutes above 59 are accepted. For example, 1 hour and 90 minutes give 150, and the
        // refresh then splits that total again into both inputs.
        normMinutesTb.getTextField().textProperty().addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
            if (runListener) {
                runListener = false;
                normMinutesTb.setText(newValue);
                newValue = handleInput(newValue);
                try {
                    int hours = Integer.parseInt(normHoursTb.getText());
                    int minutes = Integer.parseInt(newValue);
                    OfferItemModel m = model.toBuilder().build();
                    m.setNormMinutes((hours * 60) + minutes);
                    model = OfferItemValuesCalculation.calculateForHourlyRateOrNormMinutesOrNormHours(m);
                    refreshView(normMinutesTb);
                } catch (Exception e) {
                    log.error("Error in calculation!", e);
                }
                runListener = true;
            }
        });

        // The hourly rate shares its calculation with the two norm inputs.
        hourlyRateTb.getTextField().textProperty().addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
            if (runListener) {
                runListener = false;
                hourlyRateTb.setText(newValue);
                newValue = handleInput(newValue);
                try {
                    BigDecimal value = DecimalUtil.getBigDecimal(newValue);
                    OfferItemModel m = model.toBuilder().build();
                    m.setHourlyRate(value);
                    model = OfferItemValuesCalculation.calculateForHourlyRateOrNormMinutesOrNormHours(m);
                    refreshView(hourlyRateTb);
                } catch (Exception e) {
                    log.error("Error in calculation!", e);
                }
                runListener = true;
            }
        });

        // Work value has its own calculation and is skipped in the refresh like the other typed
        // inputs.
        workValueTb.getTextField().textProperty().addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
            if (runListener) {
                runListener = false;
                workValueTb.setText(newValue);
                newValue = handleInput(newValue);
                try {
                    BigDecimal value = DecimalUtil.getBigDecimal(newValue);
                    OfferItemModel m = model.toBuilder().build();
                    m.setWorkValue(value);
                    model = OfferItemValuesCalculation.calculateForWorkValue(m);
                    refreshView(workValueTb);
                } catch (Exception e) {
                    log.error("Error in calculation!", e);
                }
                runListener = true;
            }
        });

        // A null selection changes nothing. A chosen rate sets both the VAT percent and the rate
        // type. refreshView(null) then rewrites every input, since no text input is being typed
        // in.
        vatRateCb.setSelectionListener(selected -> {
            if (runListener) {
                runListener = false;
                try {
                    if (selected != null) {
                        BigDecimal value = selected.getVat();
                        OfferItemModel m = model.toBuilder().build();
                        m.setVat(value);
                        m.setVatRate(selected.getVatRateType());
                        model = OfferItemValuesCalculation.calculateForVat(m);
                        refreshView(null);
                    }
                } catch (Exception e) {
                    log.error("Error in calculation!", e);
                }
                runListener = true;
            }
        });
    }

    /**
     * An empty input counts as zero, so clearing a field sets its value to 0 instead of failing to
     * parse. For example, "" becomes "0".
     */
    private String handleInput(String input) {
        if (StringUtils.empty(input)) {
            input = "0";
        }
        return input;
    }

    /**
     * Computes min, average and max net prices of the recent deliveries, rounded HALF_UP to
     * endDecimalPlaces. For new lines it also prefills the price from the delivery chosen as max.
     * Example at scale 2: catalogue 10 with net 9, then catalogue 12 with net 11.40. Min is seeded
     * at 10.00 and drops to 9.00. Max becomes 9.00 and then 11.40, because 12 > 9.00. The average
     * is 20.40 / 2 = 10.20.
     */
    private void calculateDeliveryPrices() {
        BigDecimal min = BigDecimal.ZERO;
        BigDecimal avg = BigDecimal.ZERO;
        BigDecimal max = BigDecimal.ZERO;
        BigDecimal katPrice = BigDecimal.ZERO;
        BigDecimal reb = BigDecimal.ZERO;

        // Min is seeded with the first row's catalogue price. Without a first row, or without its
        // catalogue price, it stays ZERO.
        if (latestDeliveries.size() > 0 && latestDeliveries.get(0).getCataloguePrice() != null) {
            min = latestDeliveries.get(0).getCataloguePrice().setScale(endDecimalPlaces, RoundingMode.HALF_UP);
        }

        for (WhMovementSimpleDto mov : latestDeliveries) {
            BigDecimal fullPrice = calculateFullPrice(mov);
            if (mov.getCataloguePrice() != null) {
                if (fullPrice.compareTo(min) < 0) {
                    min = fullPrice.setScale(endDecimalPlaces, RoundingMode.HALF_UP);
                }
                // The delivery that sets max also supplies the catalogue price and rebate used for
                // the prefill below.
                if (mov.getCataloguePrice().compareTo(max) > 0) {
                    max = fullPrice.setScale(endDecimalPlaces, RoundingMode.HALF_UP);
                    reb = mov.getRebate() != null
                            ? mov.getRebate().setScale(endDecimalPlaces, RoundingMode.HALF_UP)
                            : BigDecimal.ZERO;
                    katPrice = mov.getCataloguePrice().setScale(endDecimalPlaces, RoundingMode.HALF_UP);
                }
                avg = avg.add(fullPrice);
            }
        }

        // An empty list skips the division, and all three labels show zero.
        if (latestDeliveries.size() > 0) {
            avg = avg.divide(BigDecimal.valueOf(latestDeliveries.size()), endDecimalPlaces, RoundingMode.HALF_UP);
        }

        minPrice.setText(DecimalUtil.formatBigDecimal(min));
        avgPrice.setText(DecimalUtil.formatBigDecimal(avg));
        maxPrice.setText(DecimalUtil.formatBigDecimal(max));

        // Only new lines are prefilled. The catalogue price, rebate and price come from the max
        // delivery, and calculateAll then derives every other value. Existing lines keep their
        // stored prices, and the labels remain information only.
        if (newEntry) {
            model.setCataloguePrice(katPrice);
            model.setRebate(reb);
            model.setPrice(max);
            model = OfferItemValuesCalculation.calculateAll(model);
            refreshView(null);
        }
    }

    /**
     * Copies the form into the item and returns false to block saving. It fails when the displayed
     * name is empty or when no unit can be found. The unit comes from the product, then from the
     * warehouse item, and otherwise from the combo's selection. A missing selection throws inside
     * the try and ends as false.
     */
    private Boolean attachValues() {
        if (item == null) {
            item = new OfferItemSimpleDto();
        }

        if (StringUtils.empty(displayedNameTb.getText())) {
            return false;
        }

        item.setDisplayedName(displayedNameTb.getText());
        item.setAdditionalDescription(additionalDescriptionTb.getText());
        if (item.getProductSimpleDto() != null) {
            item.setUnitOfMeasure(item.getProductSimpleDto().getEnotaMere());
        } else if (item.getWarehouseItemSimpleDto() != null) {
            item.setUnitOfMeasure(item.getWarehouseItemSimpleDto().getMerskaEnota());
        } else {
            try {
                item.setUnitOfMeasure(unitOfMeasureCb.getSelectedObject().getMerskaEnota());
            } catch (Exception e) {
                log.error("unitOfMeasureCb is null or no selected object!");
                return false;
            }
        }

        // Without a selected norm the item's normId keeps its previous value. The name is always
        // taken from the input.
        if (normTb.getSelectedObject() != null) {
            item.setNormId(normTb.getSelectedObject().getGuid());
        }
        item.setNormName(normTb.getText());

        // The numbers come from the model, not from the text fields, so they carry the calculated
        // values.
        try {
            item.setQuantity(model.getQuantity());
            item.setRebate(model.getRebate());
            item.setCataloguePrice(model.getCataloguePrice());
            item.setPrice(model.getPrice());
            item.setPriceSum(model.getPriceSum());
            item.setRvcPercent(model.getRvcPercent());
            item.setRvcPerUnit(model.getRvcPerUnit());
            item.setRvcSum(model.getRvcSum());
            item.setCustomerPriceBeforeDisc(model.getCustomerPriceBeforeDisc());
            item.setCustomerPriceBeforeDiscSum(model.getCustomerPriceBeforeDiscSum());
            item.setDiscount(model.getDiscount());
            item.setDiscountValue(model.getDiscountValue());
            item.setDiscountValueSum(model.getDiscountValueSum());
            item.setCustomerPrice(model.getCustomerPrice());
            item.setCustomerPriceSum(model.getCustomerPriceSum());
            item.setHourlyRate(model.getHourlyRate());
            item.setNormMinutes(model.getNormMinutes());
            item.setHoursPerUnit(model.getHoursPerUnit());
            item.setHoursSum(model.getHoursSum());
            item.setWorkValue(model.getWorkValue());
            item.setWorkValueSum(model.getWorkValueSum());
            item.setCustomerPriceBeforeOfferDisc(model.getCustomerPriceBeforeOfferDisc());
            item.setCustomerPriceBeforeOfferDiscSum(model.getCustomerPriceBeforeOfferDiscSum());
            item.setOfferDiscount(model.getOfferDiscount());
            item.setOfferDiscountValue(model.getOfferDiscountValue());
            item.setOfferDiscountValueSum(model.getOfferDiscountValueSum());
            item.setCustomerFinalPriceBeforeVat(model.getCustomerFinalPriceBeforeVat());
            item.setCustomerFinalPriceBeforeVatSum(model.getCustomerFinalPriceBeforeVatSum());
            item.setVat(model.getVat());
            item.setVatValue(model.getVatValue());
            item.setVatValueSum(model.getVatValueSum());
            item.setCustomerFinalPrice(model.getCustomerFinalPrice());
            item.setCustomerFinalPriceSum(model.getCustomerFinalPriceSum());
        } catch (Exception e) {
            log.error("Model is null!");
            return false;
        }

        return true;
    }

    /**
     * Saves only when validateFields passes and attachValues succeeds. A new line is passed to
     * added. An existing line was changed in place, so edited takes no argument. Without an action
     * listener nothing is reported and the view stays open.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (validateFields(this)) {
            if (attachValues()) {
                if (getActionListener() != null) {
                    if (newEntry) {
                        getActionListener().added(item);
                    } else {
                        getActionListener().edited();
                    }
                    closeView();
                }
            } else {
                // attachValues failed, for example because of an empty name or no unit.
                Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
            }
        } else {
            Components.showSnackbar("Some fields are invalid!");
            log.error("Some fields are invalid!");
        }
    }

    @Override
    public String getComponentReadableName() {
        // The readable name comes from a label key.
        return Lbl.forKey("editOfferProductUC");
    }

    @Override
    public Pane getContainer() {
        // Root node of the view, supplied for CloseablePresenter.
        return container;
    }
}
