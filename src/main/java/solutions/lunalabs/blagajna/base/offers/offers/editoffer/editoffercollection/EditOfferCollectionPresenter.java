/*
 * Drives a popup that edits one offer item made up of component items. It copies the item's stored
 * values into an OfferItemModel, lists its components in a table, and recomputes the collection's
 * prices as the user changes norm time, hourly rate, work value, quantity or VAT. setCollection
 * must be called after initialization: it fills the model and fields, starts an asynchronous VAT
 * lookup, loads the components and computes totals, and only then attaches the input listeners.
 * Each recalculation enters a fixed chain (norm, work value, quantity, VAT) at the step for the
 * changed input and ends by writing the computed fields. On confirm, the model and the component
 * list are written back to the DTO and reported to the action listener as added or edited.
 */
package solutions.lunalabs.blagajna.base.offers.offers.editoffer.editoffercollection;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextField;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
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
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.offers.norms.selectnorm.SelectNormPresenter;
import solutions.lunalabs.blagajna.base.offers.offers.editoffer.OfferItemModel;
import solutions.lunalabs.blagajna.base.offers.offers.editoffer.editofferitem.EditOfferItemPresenter;
import solutions.lunalabs.blagajna.base.util.OfferItemValuesCalculation;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProductVat;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalLabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.base.administration.settings.offer.SettingsOfferDto;
import solutions.lunalabs.hermes.model.offer.simpledto.NormSimpleDto;
import solutions.lunalabs.hermes.model.offer.simpledto.OfferItemComponentSimpleDto;
import solutions.lunalabs.hermes.model.offer.simpledto.OfferItemSimpleDto;
import solutions.lunalabs.hermes.model.pos.ProductVatDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.OfferItemUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Popup presenter for a collection offer item. The model field holds every computed value, and the
 * GUI fields either display it or feed it.
 */
@Slf4j
public class EditOfferCollectionPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private HorizontalLabelDisplay originalNameLbl;
    @FXML
    private HorizontalTextInput displayedNameTb;
    @FXML
    private HorizontalTextInput additionalDescriptionTb;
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
    private HorizontalTextInput quantityTb;
    @FXML
    private HorizontalTextInput offerDiscountTb;
    @FXML
    private HorizontalComboboxDtoInput<ProductVatDto> vatRateCb;
    @FXML
    private HorizontalTextInput customerPriceBeforeOfferDiscountTb;
    @FXML
    private HorizontalTextInput customerPriceFinalBeforeVatTb;
    @FXML
    private HorizontalTextInput customerPriceBeforeOfferDiscountSumTb;
    @FXML
    private HorizontalTextInput customerPriceFinalBeforeVatSumTb;
    @FXML
    private HorizontalTextInput customerPriceFinalSumTb;


    /**
     * Rows are OfferItemComponentHolder objects, each pairing a component DTO with its own sum
     * text field and edit button.
     */
    @FXML
    private TableView<OfferItemComponentHolder> tableItems;
    @FXML
    private TableColumn<OfferItemComponentHolder, String> colName;
    @FXML
    private TableColumn<OfferItemComponentHolder, String> colQuantity;
    @FXML
    private TableColumn<OfferItemComponentHolder, String> colUnitOfMeasure;
    @FXML
    private TableColumn<OfferItemComponentHolder, String> colPrice;
    @FXML
    private TableColumn<OfferItemComponentHolder, String> colRvcPerUnit;
    @FXML
    private TableColumn<OfferItemComponentHolder, String> colRvcSum;
    @FXML
    private TableColumn<OfferItemComponentHolder, String> colDiscount;
    @FXML
    private TableColumn<OfferItemComponentHolder, String> colCustomerFinalPrice;
    /**
     * This column holds nodes rather than strings: each cell shows the holder's own text field,
     * which editItem updates directly.
     */
    @FXML
    private TableColumn<OfferItemComponentHolder, JFXTextField> colCustomerFinalPriceSum;
    @FXML
    private TableColumn<OfferItemComponentHolder, JFXButton> colEdit;

    //model
    private ObservableList<OfferItemComponentHolder> collectionComponents;
    /**
     * Its predicate accepts every holder, so all components pass through to the sorted view.
     * collectionComponents remains the unsorted backing list that the calculations and saving
     * iterate.
     */
    private FilteredList<OfferItemComponentHolder> filteredData;
    /**
     * The DTO being edited. setCollection supplies it, and attachValues writes the results back
     * into it, creating a new one if it is still null.
     */
    private OfferItemSimpleDto itemCollection;
    /**
     * Working copy of every numeric value of the collection. updateModel fills it from
     * itemCollection and attachValues copies it back.
     */
    private OfferItemModel model;
    //Attributes
    private Integer midDecimalPlaces;
    /**
     * midDecimalPlaces is passed to the helpers for per-unit intermediates (hours per unit, work
     * value per unit). endDecimalPlaces is passed for sums and the customer price before offer
     * discount.
     */
    private Integer endDecimalPlaces;
    /**
     * Cleared while the norm, hourly-rate or work-value listener runs. This stops the text those
     * calculations write into workValueTb from starting a second, nested calculation.
     */
    private Boolean runListener;
    private SettingsOfferDto settingsOffer;
    /**
     * True until setCollection says otherwise. It decides whether offer-settings defaults are
     * applied, whether the work value is recomputed on load, and whether confirming reports added
     * or edited.
     */
    private Boolean newEntry;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // These defaults hold only until setCollection overwrites newEntry.
        newEntry = true;
        runListener = true;
        //Setup fields
        hoursSumTb.getTextField().getStyleClass().add("whiteSmokeBackground");
        workValueSumTb.getTextField().getStyleClass().add("whiteSmokeBackground");
        offerDiscountTb.getTextField().getStyleClass().add("whiteSmokeBackground");
        customerPriceBeforeOfferDiscountTb.getTextField().getStyleClass().add("whiteSmokeBackground");
        customerPriceFinalBeforeVatTb.getTextField().getStyleClass().add("whiteSmokeBackground");
        customerPriceBeforeOfferDiscountSumTb.getTextField().getStyleClass().add("whiteSmokeBackground");
        customerPriceFinalBeforeVatSumTb.getTextField().getStyleClass().add("whiteSmokeBackground");
        customerPriceFinalSumTb.getTextField().getStyleClass().add("whiteSmokeBackground");
        customerPriceFinalSumTb.getTextField().getStyleClass().add("finalPriceText15");

        //Rounding decimal places
        settingsOffer = ModuleSettingsSession.getInstance().getOffer();
        // If offer settings are missing, both decimal place counts take the same defaults as unset
        // ones, since the rounding helpers need them.
        if (settingsOffer != null && settingsOffer.getMidRoundingDecimalPlaces() != null) {
            midDecimalPlaces = settingsOffer.getMidRoundingDecimalPlaces();
        } else {
            midDecimalPlaces = 4;
        }
        if (settingsOffer != null && settingsOffer.getEndRoundingDecimalPlaces() != null) {
            endDecimalPlaces = settingsOffer.getEndRoundingDecimalPlaces();
        } else {
            endDecimalPlaces = 2;
        }
        //Model
        model = new OfferItemModel(midDecimalPlaces, endDecimalPlaces);
        model = model.toBuilder().build();

        //Allowed number inputs
        FormattingUtil.numericDecimalFormatter(hourlyRateTb);
        FormattingUtil.numericDecimalFormatter(workValueTb);
        FormattingUtil.numericDecimalFormatter(quantityTb);
        FormattingUtil.numericDecimalFormatter(normHoursTb);
        FormattingUtil.numericDecimalFormatter(normMinutesTb);

        //Preset quantity to 1
        quantityTb.setText(FormattingUtil.fromDoubleToString2(1.0));

        //Modifying GUI fields
        //name
        displayedNameTb.getTextField().setMaxWidth(2000);
        // Hgrow lets the name field take spare width in its HBox, capped by the 2000-pixel maximum
        // set just above.
        HBox.setHgrow(displayedNameTb.getTextField(), Priority.ALWAYS);
        //Additional Description
        additionalDescriptionTb.getTextField().setMaxWidth(2000);
        HBox.setHgrow(additionalDescriptionTb.getTextField(), Priority.ALWAYS);
        //Table columns
        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getOfferItemComponent().getDisplayedName()));
        colQuantity.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getOfferItemComponent().getQuantity())));
        colUnitOfMeasure.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getOfferItemComponent().getUnitOfMeasure()));
        colPrice.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getOfferItemComponent().getPrice())));
        colRvcPerUnit.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getOfferItemComponent().getRvcPerUnit())));
        colRvcSum.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getOfferItemComponent().getRvcSum())));
        colDiscount.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getOfferItemComponent().getDiscount())));
        colCustomerFinalPrice.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getOfferItemComponent().getCustomerFinalPrice())));
        // PropertyValueFactory looks up the holder's customerFinalPriceSum and button members by
        // name. Renaming them in the holder leaves these cells empty.
        colCustomerFinalPriceSum.setCellValueFactory(new PropertyValueFactory<>("customerFinalPriceSum"));
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));
        //model table
        collectionComponents = FXCollections.observableArrayList();
        filteredData = new FilteredList<>(collectionComponents, p -> true);
        SortedList<OfferItemComponentHolder> sortedData = new SortedList<>(filteredData);
        // Binding the comparator lets header clicks sort the view, while collectionComponents
        // keeps its load order.
        sortedData.comparatorProperty().bind(tableItems.comparatorProperty());
        tableItems.setItems(sortedData);
        setupTable();

        //Shift focus
        setFocus(displayedNameTb.getTextField());
    }

    /**
     * Row styling must be both added and removed because TableView reuses row objects. Without the
     * removal, a row that once showed a component and later shows nothing would keep the blue
     * background.
     */
    private void setupTable() {
        //COLOR TABLE USING CSS CLASS
        tableItems.setRowFactory(tv -> new TableRow<>() {
            @Override
            protected void updateItem(OfferItemComponentHolder itemCollection, boolean empty) {
                super.updateItem(itemCollection, empty);
                if (itemCollection != null && itemCollection.getOfferItemComponent() != null) {
                    if (!getStyleClass().contains("blueBackground")) {
                        getStyleClass().add("blueBackground");
                    }
                } else {
                    if (getStyleClass().contains("blueBackground")) {
                        getStyleClass().remove("blueBackground");
                    }
                }
            }
        });
    }

    /**
     * Called from setCollection after all fields are filled, so the setText calls made during
     * loading do not reach these listeners. Each further call would register another copy of every
     * listener.
     */
    private void setEvents() {
        // Refreshing on scroll, click and key release makes the unbound string cells re-read their
        // components.
        tableItems.setOnScroll(event -> tableItems.refresh());
        tableItems.setOnMouseClicked(event -> tableItems.refresh());
        tableItems.setOnKeyReleased(event -> tableItems.refresh());

        //Select norm
        normTb.getSearchButton().setOnAction(event -> {
            // Opens a single-select norm picker in the parent container. The chosen norm's total
            // minutes are split across the hour and minute fields.
            SelectNormPresenter selectNormPresenter = new SelectNormPresenter();
            selectNormPresenter.disableMultiselect();
            selectNormPresenter.setItemSelectedListener(new DtoItemSelectedListener<>() {
                @Override
                public void selectedItem(NormSimpleDto singleItem) {
                    if (singleItem != null) {
                        normTb.setSelectedObject(singleItem);
                        normTb.setText(singleItem.getName());
                        try {
                            // Integer division splits the total: 135 minutes gives 135 / 60 = 2
                            // hours and 135 - 120 = 15 minutes. A norm with null minutes throws
                            // here; the exception goes to ErrorHandler and the fields stay
                            // unchanged.
                            int hours = singleItem.getMinutes().intValue() / 60;
                            int minutes = singleItem.getMinutes().intValue() - (hours * 60);
                            // Each setText fires that field's text listener, which recomputes
                            // normMinutes from both fields. Setting hours first combines it with
                            // the old minute text, and the minutes update then completes the pair.
                            normHoursTb.setText(Integer.toString(hours));
                            normMinutesTb.setText(Integer.toString(minutes));
                        } catch (Exception e) {
                            ErrorHandler.handle(e);
                        }
                    } else {
                        normTb.setSelectedObject(null);
                        normTb.setText("");
                        normHoursTb.setText("");
                        normMinutesTb.setText("");
                    }
                    // Runs once more in both branches, deriving the work value from the norm and
                    // hourly rate.
                    calculateForNorm(true);
                }
            });
            selectNormPresenter.attachToView(getParentContainer());
        });
        // The clear button calls no calculation itself. Emptying the two fields fires their
        // listeners, which read an empty field as 0, so normMinutes ends at 0 and the chain runs
        // from calculateForNorm.
        normTb.getClearButton().setOnAction(event -> {
            normTb.setSelectedObject(null);
            normTb.setText("");
            normHoursTb.setText("");
            normMinutesTb.setText("");
        });

        //Norm Hours change text listener
        normHoursTb.getTextField().textProperty().addListener((observable, oldValue, newValue) -> {
            // While the guard is false, text changes caused by this calculation, such as
            // updatePriceFields writing workValueTb, are ignored by the guarded listeners.
            if (runListener) {
                runListener = false;
                normHoursTb.setText(newValue);
                // An empty field counts as 0. Text that is not a whole number, for example 1.5,
                // makes parseInt throw; the error is logged and model.normMinutes keeps its
                // previous value.
                newValue = handleInput(newValue);
                try {
                    int hours = Integer.parseInt(newValue);
                    int minutes = Integer.parseInt(handleInput(normMinutesTb.getText()));
                    // Example: 2 hours and 15 minutes give 2 * 60 + 15 = 135 norm minutes.
                    model.setNormMinutes(hours * 60 + minutes);
                    calculateForNorm(true);
                } catch (Exception e) {
                    log.error("Error in calculation!", e);
                }
                // Restored after the try/catch, so a failed parse does not leave the guard off and
                // silence these listeners.
                runListener = true;
            }
        });

        //Norm minutes change text listener
        normMinutesTb.getTextField().textProperty().addListener((observable, oldValue, newValue) -> {
            if (runListener) {
                runListener = false;
                normMinutesTb.setText(newValue);
                newValue = handleInput(newValue);
                try {
                    // Reads the other field's current text, so both listeners always combine the
                    // two fields, whichever one changed.
                    int hours = Integer.parseInt(handleInput(normHoursTb.getText()));
                    int minutes = Integer.parseInt(newValue);
                    model.setNormMinutes(hours * 60 + minutes);
                    calculateForNorm(true);
                } catch (Exception e) {
                    log.error("Error in calculation!", e);
                }
                runListener = true;
            }
        });

        //Hourly rate change text listener
        hourlyRateTb.getTextField().textProperty().addListener((observable, oldValue, newValue) -> {
            if (runListener) {
                runListener = false;
                hourlyRateTb.setText(newValue);
                newValue = handleInput(newValue);
                try {
                    // A new hourly rate enters the chain at the norm step with updateWorkValue
                    // true. The work value is then recomputed and replaces any value typed by
                    // hand.
                    BigDecimal value = DecimalUtil.getBigDecimal(newValue);
                    model.setHourlyRate(value);
                    calculateForNorm(true);
                } catch (Exception e) {
                    log.error("Error in calculation!", e);
                }
                runListener = true;
            }
        });
        //WorkValue change text listener
        workValueTb.getTextField().textProperty().addListener((observable, oldValue, newValue) -> {
            if (runListener) {
                runListener = false;
                workValueTb.setText(newValue);
                newValue = handleInput(newValue);
                try {
                    // A typed work value enters the chain after the norm step, so it is kept
                    // rather than recomputed from the norm and hourly rate.
                    BigDecimal value = DecimalUtil.getBigDecimal(newValue);
                    model.setWorkValue(value);
                    calculateForWorkValue();
                } catch (Exception e) {
                    log.error("Error in calculation!", e);
                }
                runListener = true;
            }
        });

        //Quantity change text listener
        quantityTb.getTextField().textProperty().addListener((observable, oldValue, newValue) -> {
            // This listener has no runListener guard, and its calculation starts at
            // calculateForQuantity, so norm and work value stay as they are. Replacing an empty
            // entry with 0 fires this listener again with "0".
            quantityTb.setText(handleInput(newValue));
            try {
                model.setQuantity(DecimalUtil.getBigDecimal(newValue));
                calculateForQuantity();
            } catch (Exception e) {
                log.error("Error in calculation!", e);
            }
        });
    }

    /**
     * Returns "0" for empty input so blank number fields count as zero in the listeners. Any other
     * text, valid or not, is returned unchanged.
     */
    private String handleInput(String input) {
        if (StringUtils.empty(input)) {
            input = "0";
        }
        return input;
    }

    /**
     * Must follow initialization, and the order matters. The model is filled before updateFields
     * reads it, the components are loaded before their totals are computed, and setEvents comes
     * last.
     */
    public void setCollection(OfferItemSimpleDto itemCollection, List<OfferItemComponentSimpleDto> collectionItems, Boolean newEntry) {
        //Setup fields
        this.itemCollection = itemCollection;
        this.newEntry = BooleanUtils.isTrue(newEntry);
        updateModel();
        updateFields();
        // Starts an asynchronous VAT lookup. The combo box is filled, and its selection listener
        // attached, only when the lookup completes, which may be after refreshTable has run.
        setupVatRate();
        // Loads the components and computes totals. For a new entry the work value is derived from
        // the norm and hourly rate; otherwise the stored work value is kept.
        refreshTable(collectionItems);
        setEvents();
    }

    /**
     * Fills the input fields from the model. It leaves workValueTb and the computed fields to
     * updatePriceFields, which runs at the end of refreshTable's calculation chain.
     */
    private void updateFields() {
        setDisplayName();
        additionalDescriptionTb.setText(itemCollection.getAdditionalDescription());
        hourlyRateTb.setText(DecimalUtil.formatBigDecimal(model.getHourlyRate()));
        quantityTb.setText(DecimalUtil.formatBigDecimal(model.getQuantity()));
        offerDiscountTb.setText(DecimalUtil.formatBigDecimal(model.getOfferDiscount()));
        // Norm
        if (itemCollection.getNormId() != null) {
            // Only the norm GUID is known here. A placeholder norm holding just that GUID keeps
            // the selection without loading the full norm.
            NormSimpleDto tempNorm = new NormSimpleDto();
            tempNorm.setGuid(itemCollection.getNormId());
            normTb.setSelectedObject(tempNorm);
        }
        if (StringUtils.notEmpty(itemCollection.getNormName())) {
            normTb.setText(itemCollection.getNormName());
        }
        if (itemCollection.getNormMinutes() != null) {
            try {
                // Same split as for a picked norm: 90 stored minutes show as 1 hour and 30
                // minutes.
                int hours = itemCollection.getNormMinutes().intValue() / 60;
                int minutes = itemCollection.getNormMinutes().intValue() - (hours * 60);
                normHoursTb.setText(Integer.toString(hours));
                normMinutesTb.setText(Integer.toString(minutes));
            } catch (Exception e) {
                ErrorHandler.handle(e);
            }
        }
    }

    /**
     * Does nothing without a product. The shown name is, in order of preference: the item's own
     * displayed name, the product's displayed name, then the product's plain name.
     */
    private void setDisplayName() {
        if (itemCollection != null && itemCollection.getProductSimpleDto() != null) {
            originalNameLbl.setText(itemCollection.getProductSimpleDto().getName());
            if (StringUtils.notEmpty(itemCollection.getDisplayedName())) {
                displayedNameTb.setText(itemCollection.getDisplayedName());
            } else if (StringUtils.notEmpty(itemCollection.getProductSimpleDto().getDisplayedName())) {
                displayedNameTb.setText(itemCollection.getProductSimpleDto().getDisplayedName());
            } else {
                displayedNameTb.setText(itemCollection.getProductSimpleDto().getName());
            }
        }
    }

    /**
     * Each VAT option is shown as its rate formatted with two decimals. Index 0 is selected first,
     * as the fallback when no rate matches the model.
     */
    private void setupVatRate() {
        SearchProductVat searchProductVat = new SearchProductVat();
        searchProductVat.asyncWithHandler(event -> {
            List<ProductVatDto> vats = searchProductVat.getValue().getItems();
            vatRateCb.setObjectToRepresentedName(n -> DecimalUtil.formatBigDecimal(n.getVat(), 2));
            vatRateCb.replaceContent(vats, true);
            vatRateCb.setSelectedItem(0);
            updateVatRate();
        });
    }

    private void updateVatRate() {
        // Rates are compared with compareTo, so 22.0 and 22.00 match despite different scales.
        // Options with a null rate are skipped, and if nothing matches, the earlier index-0
        // selection stays.
        if (model != null && model.getVat() != null) {
            vatRateCb.getItems().stream().filter(pv -> pv instanceof ProductVatDto && ((ProductVatDto) pv).getVat() != null && ((ProductVatDto) pv).getVat().compareTo(model.getVat()) == 0).findFirst().ifPresent(pv -> vatRateCb.setSelectedItem(pv));
        } else {
            vatRateCb.setSelectedItem(0);
        }

        // Attached only after the initial selection. A change sets the model VAT, treating no
        // selection or a null rate as 0, and recalculates from the VAT step only.
        vatRateCb.setSelectionListener(selected -> {
            try {
                if (selected != null && selected.getVat() != null) {
                    model.setVat(selected.getVat());
                } else {
                    model.setVat(BigDecimal.ZERO);
                }
                calculateForVat();
            } catch (Exception e) {
                log.error("Error in calculation!", e);
            }
        });

    }

    /**
     * Edits one component through EditOfferItemPresenter by mapping it to an OfferItemSimpleDto
     * with Dozer. On confirmation, the edited DTO is mapped back into a new component object that
     * replaces the one the holder held.
     */
    private void editItem(OfferItemComponentHolder holder) {
        EditOfferItemPresenter editItemPresenter = new EditOfferItemPresenter();
        OfferItemSimpleDto transformedOfferItem = Dozer.mapIt(holder.getOfferItemComponent(), OfferItemSimpleDto.class);
        editItemPresenter.setOfferItem(transformedOfferItem, true, false);
        editItemPresenter.setActionListener(new ActionListener<OfferItemSimpleDto>() {
            @Override
            public void edited() {
                // The sum cell is a text field, so it is updated by hand, and the string columns
                // need a refresh. Totals are recomputed with updateWorkValue false so the current
                // work value survives.
                holder.setOfferItemComponent(Dozer.mapIt(transformedOfferItem, OfferItemComponentSimpleDto.class));
                holder.getCustomerFinalPriceSum().setText(DecimalUtil.formatBigDecimal(holder.getOfferItemComponent().getCustomerFinalPriceSum()));
                tableItems.refresh();
                calculateValues(false);
            }

            @Override
            public void added(OfferItemSimpleDto itemCollection) {
                // Empty on purpose
            }
        });
        editItemPresenter.attachToView(getParentContainer());
    }

    /**
     * Replaces all rows with the given components and runs the full calculation. An empty list
     * gives zero component totals.
     */
    private void refreshTable(List<OfferItemComponentSimpleDto> items) {
        collectionComponents.clear();
        for (OfferItemComponentSimpleDto itemCollection : items) {
            addItemToTable(itemCollection);
        }
        //Perform final calculation
        calculateValues(newEntry);
    }

    /**
     * Copies every value from the DTO into the model, treating null as zero, except quantity,
     * which defaults to 1.
     */
    private void updateModel() {
        model.setQuantity(itemCollection.getQuantity() != null ? itemCollection.getQuantity() : BigDecimal.ONE);
        model.setRebate(itemCollection.getRebate() != null ? itemCollection.getRebate() : BigDecimal.ZERO);
        model.setCataloguePrice(itemCollection.getCataloguePrice() != null ? itemCollection.getCataloguePrice() : BigDecimal.ZERO);
        model.setPrice(itemCollection.getPrice() != null ? itemCollection.getPrice() : BigDecimal.ZERO);
        model.setPriceSum(itemCollection.getPriceSum() != null ? itemCollection.getPriceSum() : BigDecimal.ZERO);
        model.setRvcPercent(itemCollection.getRvcPercent() != null ? itemCollection.getRvcPercent() : BigDecimal.ZERO);
        model.setRvcPerUnit(itemCollection.getRvcPerUnit() != null ? itemCollection.getRvcPerUnit() : BigDecimal.ZERO);
        model.setRvcSum(itemCollection.getRvcSum() != null ? itemCollection.getRvcSum() : BigDecimal.ZERO);
        model.setCustomerPriceBeforeDisc(itemCollection.getCustomerPriceBeforeDisc() != null ? itemCollection.getCustomerPriceBeforeDisc() : BigDecimal.ZERO);
        model.setCustomerPriceBeforeDiscSum(itemCollection.getCustomerPriceBeforeDiscSum() != null ? itemCollection.getCustomerPriceBeforeDiscSum() : BigDecimal.ZERO);
        model.setDiscountValue(itemCollection.getDiscountValue() != null ? itemCollection.getDiscountValue() : BigDecimal.ZERO);
        model.setDiscountValueSum(itemCollection.getDiscountValueSum() != null ? itemCollection.getDiscountValueSum() : BigDecimal.ZERO);
        model.setCustomerPrice(itemCollection.getCustomerPrice() != null ? itemCollection.getCustomerPrice() : BigDecimal.ZERO);
        model.setCustomerPriceSum(itemCollection.getCustomerPriceSum() != null ? itemCollection.getCustomerPriceSum() : BigDecimal.ZERO);
        model.setHourlyRate(itemCollection.getHourlyRate() != null ? itemCollection.getHourlyRate() : BigDecimal.ZERO);
        model.setNormMinutes(itemCollection.getNormMinutes() != null ? itemCollection.getNormMinutes().intValue() : 0);
        model.setHoursPerUnit(itemCollection.getHoursPerUnit() != null ? itemCollection.getHoursPerUnit() : BigDecimal.ZERO);
        model.setHoursSum(itemCollection.getHoursSum() != null ? itemCollection.getHoursSum() : BigDecimal.ZERO);
        model.setWorkValue(itemCollection.getWorkValue() != null ? itemCollection.getWorkValue() : BigDecimal.ZERO);
        model.setWorkValueSum(itemCollection.getWorkValueSum() != null ? itemCollection.getWorkValueSum() : BigDecimal.ZERO);
        model.setCustomerPriceBeforeOfferDisc(itemCollection.getCustomerPriceBeforeOfferDisc() != null ? itemCollection.getCustomerPriceBeforeOfferDisc() : BigDecimal.ZERO);
        model.setCustomerPriceBeforeOfferDiscSum(itemCollection.getCustomerPriceBeforeOfferDiscSum() != null ? itemCollection.getCustomerPriceBeforeOfferDiscSum() : BigDecimal.ZERO);
        model.setOfferDiscount(itemCollection.getOfferDiscount() != null ? itemCollection.getOfferDiscount() : BigDecimal.ZERO);
        model.setOfferDiscountValue(itemCollection.getOfferDiscountValue() != null ? itemCollection.getOfferDiscountValue() : BigDecimal.ZERO);
        model.setOfferDiscountValueSum(itemCollection.getOfferDiscountValueSum() != null ? itemCollection.getOfferDiscountValueSum() : BigDecimal.ZERO);
        model.setCustomerFinalPriceBeforeVat(itemCollection.getCustomerFinalPriceBeforeVat() != null ? itemCollection.getCustomerFinalPriceBeforeVat() : BigDecimal.ZERO);
        model.setCustomerFinalPriceBeforeVatSum(itemCollection.getCustomerFinalPriceBeforeVatSum() != null ? itemCollection.getCustomerFinalPriceBeforeVatSum() : BigDecimal.ZERO);
        model.setVat(itemCollection.getVat() != null ? itemCollection.getVat() : BigDecimal.ZERO);
        model.setVatValue(itemCollection.getVatValue() != null ? itemCollection.getVatValue() : BigDecimal.ZERO);
        model.setVatValueSum(itemCollection.getVatValueSum() != null ? itemCollection.getVatValueSum() : BigDecimal.ZERO);
        model.setCustomerFinalPrice(itemCollection.getCustomerFinalPrice() != null ? itemCollection.getCustomerFinalPrice() : BigDecimal.ZERO);
        model.setCustomerFinalPriceSum(itemCollection.getCustomerFinalPriceSum() != null ? itemCollection.getCustomerFinalPriceSum() : BigDecimal.ZERO);

        /* In case of new entry set default values from offer settings */
        if (newEntry && settingsOffer != null) {
            // Each setting overrides the DTO's value only when the setting itself is present.
            if (settingsOffer.getDefaultHourRate() != null) {
                model.setHourlyRate(settingsOffer.getDefaultHourRate());
            }
            if (settingsOffer.getDefaultVatPercent() != null) {
                model.setVat(settingsOffer.getDefaultVatPercent());
            }
        }
    }

    /**
     * Builds a table row for one component. An empty displayed name falls back to the warehouse
     * item's displayed name, then to its name, and is written into the passed DTO itself, so the
     * fallback is also saved.
     */
    private void addItemToTable(OfferItemComponentSimpleDto simpleItem) {
        JFXButton editBtn = Components.buttonEditUser();
        JFXTextField customerFinalPriceSum = new JFXTextField();
        customerFinalPriceSum.setEditable(false);
        // Set displayed name
        if (StringUtils.empty(simpleItem.getDisplayedName()) && simpleItem.getWarehouseItemSimpleDto() != null) {
            if (StringUtils.empty(simpleItem.getWarehouseItemSimpleDto().getDisplayedName())) {
                simpleItem.setDisplayedName(simpleItem.getWarehouseItemSimpleDto().getName());
            } else {
                simpleItem.setDisplayedName(simpleItem.getWarehouseItemSimpleDto().getDisplayedName());
            }
        }
        // A component without a stored customer final price sum shows an empty sum cell.
        if (simpleItem.getCustomerFinalPriceSum() != null) {
            customerFinalPriceSum.setText(DecimalUtil.formatBigDecimal(simpleItem.getCustomerFinalPriceSum()));
        }
        OfferItemComponentHolder holder = OfferItemComponentHolder.createHolder(simpleItem, customerFinalPriceSum, editBtn);
        // The handler captures this holder, so the button keeps working after the holder's
        // component is replaced.
        holder.getButton().setOnAction(event -> editItem(holder));
        collectionComponents.add(holder);
    }

    /* CALCULATION */
    private void calculateValues(boolean updateWorkValue) {
        // Set prices to 0
        model.setPrice(BigDecimal.ZERO);
        // Only the per-unit totals are reset here; the sums are recomputed later in
        // calculateForQuantity. The hours, offer-discount and VAT values are also cleared before
        // the chain fills them again.
        model.setRvcPerUnit(BigDecimal.ZERO);
        model.setCustomerPrice(BigDecimal.ZERO);
        model.setHoursPerUnit(BigDecimal.ZERO);
        model.setCustomerPriceBeforeOfferDisc(BigDecimal.ZERO);
        model.setOfferDiscountValue(BigDecimal.ZERO);
        model.setCustomerFinalPriceBeforeVat(BigDecimal.ZERO);
        model.setVatValue(BigDecimal.ZERO);
        model.setCustomerFinalPrice(BigDecimal.ZERO);
        model.setDiscountValue(BigDecimal.ZERO);


        // Calculate prices from collection components
        for (OfferItemComponentHolder holder : collectionComponents) {
            // One collection unit is worth the sum of its component totals: components with price
            // sums 10.00 and 5.50 give a collection price of 15.50. Every component must carry
            // non-null sums, because BigDecimal.add throws on null.
            model.setPrice(model.getPrice().add(holder.getOfferItemComponent().getPriceSum()));
            model.setRvcPerUnit(model.getRvcPerUnit().add(holder.getOfferItemComponent().getRvcSum()));
            model.setCustomerPrice(model.getCustomerPrice().add(holder.getOfferItemComponent().getCustomerPriceSum()));
            model.setDiscountValue(model.getDiscountValue().add(holder.getOfferItemComponent().getDiscountValueSum()));
        }
        // Perform consecutive calculations
        calculateForNorm(updateWorkValue);
    }

    /**
     * With updateWorkValue true, the work value is recomputed from hours per unit and the hourly
     * rate at midDecimalPlaces. With false, the model's current work value is kept.
     */
    private void calculateForNorm(boolean updateWorkValue) {
        // Hours per unit depend on normMinutes alone, rounded to midDecimalPlaces.
        model.setHoursPerUnit(OfferItemUtil.getHoursPerUnit(model.getNormMinutes(), midDecimalPlaces));
        if (updateWorkValue) {
            model.setWorkValue(OfferItemUtil.getWorkValuePerUnit(model.getHoursPerUnit(), model.getHourlyRate(), midDecimalPlaces));
        }
        calculateForWorkValue();
    }

    /**
     * Combines the summed component customer price with the work value into the price before offer
     * discount, rounded to endDecimalPlaces.
     */
    private void calculateForWorkValue() {
        model.setCustomerPriceBeforeOfferDisc(OfferItemValuesCalculation.calculateCollectionCustomerPriceBeforeOfferDiscount(model.getCustomerPrice(), model.getWorkValue(), endDecimalPlaces));
        calculateForQuantity();
    }

    /**
     * Each sum multiplies quantity with a per-unit value at endDecimalPlaces. The hours sum comes
     * from OfferItemUtil; the others come from OfferItemValuesCalculation.
     */
    private void calculateForQuantity() {
        model.setPriceSum(OfferItemValuesCalculation.multiply(model.getQuantity(), model.getPrice(), endDecimalPlaces));
        model.setRvcSum(OfferItemValuesCalculation.calculateCollectionRvcSum(model.getQuantity(), model.getRvcPerUnit(), endDecimalPlaces));
        model.setCustomerPriceSum(OfferItemValuesCalculation.calculateCollectionCustomerPriceSum(model.getQuantity(), model.getCustomerPrice(), endDecimalPlaces));
        model.setHoursSum(OfferItemUtil.getHoursSum(model.getHoursPerUnit(), model.getQuantity(), endDecimalPlaces));
        model.setWorkValueSum(OfferItemValuesCalculation.calculateCollectionWorkValueSum(model.getQuantity(), model.getWorkValue(), endDecimalPlaces));
        model.setCustomerPriceBeforeOfferDiscSum(OfferItemValuesCalculation.calculateCollectionCustomerPriceBeforeOfferDiscountSum(model.getQuantity(), model.getCustomerPriceBeforeOfferDisc(), endDecimalPlaces));
        calculateForVat();
    }

    /**
     * Passes the whole model to OfferItemValuesCalculation for the offer-discount step, then only
     * displays the results.
     */
    private void calculateForVat() {
        OfferItemValuesCalculation.calculateForOfferDiscount(model);
        updatePriceFields();
    }

    /**
     * Writes only computed values. Writing workValueTb fires its listener, which runs another pass
     * from calculateForWorkValue unless a guarded listener has set runListener to false.
     */
    private void updatePriceFields() {
        //Update fields
        hoursSumTb.setText(DecimalUtil.formatBigDecimal(model.getHoursSum()));
        workValueTb.setText(DecimalUtil.formatBigDecimal(model.getWorkValue()));
        workValueSumTb.setText(DecimalUtil.formatBigDecimal(model.getWorkValueSum()));
        customerPriceBeforeOfferDiscountTb.setText(DecimalUtil.formatBigDecimal(model.getCustomerPriceBeforeOfferDisc()));
        customerPriceBeforeOfferDiscountSumTb.setText(DecimalUtil.formatBigDecimal(model.getCustomerPriceBeforeOfferDiscSum()));
        customerPriceFinalBeforeVatTb.setText(DecimalUtil.formatBigDecimal(model.getCustomerFinalPriceBeforeVat()));
        customerPriceFinalBeforeVatSumTb.setText(DecimalUtil.formatBigDecimal(model.getCustomerFinalPriceBeforeVatSum()));
        customerPriceFinalSumTb.setText(DecimalUtil.formatBigDecimal(model.getCustomerFinalPriceSum()));
    }

    /**
     * Returns false without saving when the displayed name is empty, which keeps the popup open.
     * Otherwise it copies the name, the description, the product's unit of measure and every model
     * value into itemCollection.
     */
    private Boolean attachValues() {
        if (itemCollection == null) {
            itemCollection = new OfferItemSimpleDto();
        }
        if (StringUtils.empty(displayedNameTb.getText())) {
            return false;
        }
        itemCollection.setDisplayedName(displayedNameTb.getText());
        itemCollection.setAdditionalDescription(additionalDescriptionTb.getText());
        if (itemCollection.getProductSimpleDto() != null) {
            itemCollection.setUnitOfMeasure(itemCollection.getProductSimpleDto().getEnotaMere());
        }
        try {
            itemCollection.setQuantity(model.getQuantity());
            itemCollection.setRebate(model.getRebate());
            itemCollection.setCataloguePrice(model.getCataloguePrice());
            itemCollection.setPrice(model.getPrice());
            itemCollection.setPriceSum(model.getPriceSum());
            itemCollection.setRvcPercent(model.getRvcPercent());
            itemCollection.setRvcPerUnit(model.getRvcPerUnit());
            itemCollection.setRvcSum(model.getRvcSum());
            itemCollection.setCustomerPriceBeforeDisc(model.getCustomerPriceBeforeDisc());
            itemCollection.setCustomerPriceBeforeDiscSum(model.getCustomerPriceBeforeDiscSum());
            itemCollection.setDiscountValue(model.getDiscountValue());
            itemCollection.setDiscountValueSum(model.getDiscountValueSum());
            itemCollection.setCustomerPrice(model.getCustomerPrice());
            itemCollection.setCustomerPriceSum(model.getCustomerPriceSum());
            itemCollection.setHourlyRate(model.getHourlyRate());
            itemCollection.setNormMinutes(model.getNormMinutes());
            itemCollection.setHoursPerUnit(model.getHoursPerUnit());
            itemCollection.setHoursSum(model.getHoursSum());
            itemCollection.setWorkValue(model.getWorkValue());
            itemCollection.setWorkValueSum(model.getWorkValueSum());
            itemCollection.setCustomerPriceBeforeOfferDisc(model.getCustomerPriceBeforeOfferDisc());
            itemCollection.setCustomerPriceBeforeOfferDiscSum(model.getCustomerPriceBeforeOfferDiscSum());
            itemCollection.setOfferDiscount(model.getOfferDiscount());
            itemCollection.setOfferDiscountValue(model.getOfferDiscountValue());
            itemCollection.setOfferDiscountValueSum(model.getOfferDiscountValueSum());
            itemCollection.setCustomerFinalPriceBeforeVat(model.getCustomerFinalPriceBeforeVat());
            itemCollection.setCustomerFinalPriceBeforeVatSum(model.getCustomerFinalPriceBeforeVatSum());
            itemCollection.setVat(model.getVat());
            itemCollection.setVatValue(model.getVatValue());
            itemCollection.setVatValueSum(model.getVatValueSum());
            itemCollection.setCustomerFinalPrice(model.getCustomerFinalPrice());
            itemCollection.setCustomerFinalPriceSum(model.getCustomerFinalPriceSum());

            //DTO's COLLECTIONS
            itemCollection.setOfferItemComponentSimpleDtos(new ArrayList<>());
            // Rebuilt from collectionComponents, the backing list, so the saved components keep
            // their load order whatever sorting the table shows.
            for (OfferItemComponentHolder holder : collectionComponents) {
                itemCollection.getOfferItemComponentSimpleDtos().add(holder.getOfferItemComponent());
            }
        } catch (Exception e) {
            // Any failure while copying is reported, and the popup stays open.
            ErrorHandler.handle(e);
            return false;
        }
        return true;
    }

    /**
     * Closes the popup only after attachValues succeeds. A new entry is reported through added
     * with the DTO. An existing one is reported through edited; its caller already holds the same
     * DTO object, now updated.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (attachValues()) {
            if (getActionListener() != null) {
                if (newEntry) {
                    getActionListener().added(itemCollection);
                } else {
                    getActionListener().edited();
                }
            }
            closeView();
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editCollectionUC");
    }
}
