/*
 * Provides a JavaFX form, loaded from FXML into this VBox, that edits the quotation part of a
 * generic entity insert: product naming entries built from cell displays, a customer field, price
 * and quantity taken either from a field or from a typed static value, a unit of measure and a VAT
 * rate. The constructor stores the quotation DTO, builds every input with the prepare methods, and
 * then calls updateFields to copy the DTO's current values into those inputs. While the user
 * edits, the list genericInsertNameDtoHolders holds the state for the naming table, the name
 * preview and the reorder dialog. validateAndAttachValuesToInsert checks the visible inputs and,
 * only if all pass, calls attachValues to write everything back into the same DTO.
 */
package solutions.lunalabs.blagajna.base.generic.list.genericinsertslist.editgenericentityinsert.editgenericentityinsertquotation;

import com.jfoenix.controls.JFXButton;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.generic.list.genericinsertslist.editgenericentityinsert.EditGenericEntityInsertInterface;
import solutions.lunalabs.blagajna.base.generic.list.genericinsertslist.editgenericentityinsert.EditGenericEntityInsertPresenter;
import solutions.lunalabs.blagajna.base.generic.list.genericinsertslist.editgenericentityinsert.InsertFieldValueHolder;
import solutions.lunalabs.blagajna.base.generic.list.genericinsertslist.editgenericentityinsert.InsertNameDtoHolder;
import solutions.lunalabs.blagajna.base.util.GenericDataUtil;
import solutions.lunalabs.blagajna.base.util.ProductVatUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchMerskaEnota;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProductVat;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.PairDto;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.genericpdfform.GenericFieldSelectorInput;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntityHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.structures.implementation.generictables.SelectCellDisplayPresenter;
import solutions.lunalabs.hermes.common.gui.structures.reorderitems.ReorderItemsPresenter;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.DataEntryType;
import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.enums.SubfieldEnum;
import solutions.lunalabs.hermes.model.generic.export.RelatedCellDisplay;
import solutions.lunalabs.hermes.model.generic.inserts.GenericEntityInsertDto;
import solutions.lunalabs.hermes.model.generic.inserts.InsertInstructionNamingDto;
import solutions.lunalabs.hermes.model.generic.inserts.InsertInstructionRuleDto;
import solutions.lunalabs.hermes.model.generic.inserts.genericentityinsertquotation.GenericEntityInsertQuotationDto;
import solutions.lunalabs.hermes.model.generic.layout.CellDisplayDto;
import solutions.lunalabs.hermes.model.pos.MerskaEnotaDto;
import solutions.lunalabs.hermes.model.pos.ProductVatDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringConvert;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Implements the insert-editor contract through validateAndAttachValuesToInsert, the single
 * overridden method shown here.
 */
public class EditGenericEntityInsertQuotation extends VBox implements EditGenericEntityInsertInterface {

    /**
     * Only its direct children that implement Validator are checked in
     * validateAndAttachValuesToInsert.
     */
    @FXML
    private VBox fieldsVBox;
    @FXML
    private GenericFieldSelectorInput customerInput;
    @FXML
    private SelectedDtoEntitiesTable<InsertNameDtoHolder> tableCellDisplay;
    @FXML
    private HorizontalTextInput namePreview;
    @FXML
    private HorizontalComboboxDtoInput<MerskaEnotaDto> unitOfMeasureInput;
    @FXML
    private HorizontalComboboxDtoInput<ProductVatDto> vatInput;
    @FXML
    private JFXButton reorderBttn;
    /**
     * Holds exactly one of two inputs at a time, either the quantity field selector or the static
     * text input, swapped by the checkbox or by updateFields.
     */
    @FXML
    HBox quantityHBox;
    @FXML
    HorizontalCheckboxDtoInput isQuantityStaticCheckbox;
    @FXML
    HBox priceHBox;
    @FXML
    HorizontalCheckboxDtoInput isPriceStaticCheckbox;

    /**
     * Taken from insertDto.getInsertQuotation() and edited in place by attachValues, so the caller
     * sees the changes through its own insertDto.
     */
    private final GenericEntityInsertQuotationDto genericEntityInsertQuotationDto;
    /**
     * Source list for the naming picker, the price, quantity and customer selectors, and for
     * resolving a naming entry's cellDisplayId back to a cell display.
     */
    List<CellDisplayDto> possibleCellDisplays;
    List<RelatedCellDisplay> relatedCellDisplays;

    private final EditGenericEntityInsertPresenter editEntityInsertPresenter;
    private final Pane parentContainer;

    /**
     * Each of these bundles the inputs for one value so updateFields and attachValues can read
     * them; they are set by the prepare methods and are null until those run.
     */
    private InsertFieldValueHolder customerFieldHolder;
    private InsertFieldValueHolder priceFieldHolder;
    private InsertFieldValueHolder quantityFieldHolder;

    /**
     * Ordered naming entries; after every add, remove or load, their order numbers are renumbered
     * 1..n to match list order.
     */
    private final List<InsertNameDtoHolder> genericInsertNameDtoHolders = new ArrayList<>();

    public EditGenericEntityInsertQuotation(GenericEntityInsertDto insertDto, List<CellDisplayDto> cellDisplays, List<RelatedCellDisplay> relatedCellDisplays,
                                            EditGenericEntityInsertPresenter editEntityInsertPresenter, Pane parentContainer) {
        // Must run first: the @FXML fields stay null until the root is loaded, and every following
        // line uses them.
        LFXMLLoader.loadRoot("editgenericentityinsertquotation.fxml", this);

        this.genericEntityInsertQuotationDto = insertDto.getInsertQuotation();
        this.editEntityInsertPresenter = editEntityInsertPresenter;
        this.parentContainer = parentContainer;
        this.possibleCellDisplays = cellDisplays;
        this.relatedCellDisplays = relatedCellDisplays;

        reorderBttn.setOnAction(this::reorderNaming);

        unitOfMeasureInput.setObjectToRepresentedName(MerskaEnotaDto::getMerskaEnota);
        vatInput.setObjectToRepresentedName(ProductVatUtil::getProductVatFullString);

        // The order matters: updateFields reads customerFieldHolder, priceFieldHolder and
        // quantityFieldHolder and swaps children in priceHBox and quantityHBox, so every prepare
        // call has to finish before it.
        prepareNamingTable();
        preparePartnerInput();
        prepareUnitsOfMeasureInput();
        prepareProductVatsInput();
        preparePriceInput();
        prepareQuantityInput();

        updateFields();
    }

    /**
     * Sets up the naming table's add and remove actions and its four columns: attribute label,
     * sequence number, subfield combobox and suffix.
     */
    private void prepareNamingTable() {
        tableCellDisplay.setAddLbl(Lbl.forKey("addProductNaming"));
        // After a row is removed, the table's remaining entities become the new holder list, and
        // numbering closes the gap, for example 1,3,4 becomes 1,2,3.
        tableCellDisplay.setOnRemoveAction(() -> {
            genericInsertNameDtoHolders.clear();
            genericInsertNameDtoHolders.addAll(tableCellDisplay.getEntities());
            normalizeNamingOrderNumber(genericInsertNameDtoHolders);
            refreshNamingPreview();
        });
        tableCellDisplay.setOnAddButtonClick(this::addNaming);

        TableColumn<SelectedDtoEntityHolder<InsertNameDtoHolder>, String> newColumn1 = new TableColumn<>(Lbl.forKey("atribute"));
        // Shows an empty label when the holder has no cell display, which happens when
        // updateFields finds no possible cell display with the stored cellDisplayId.
        newColumn1.setCellValueFactory(cellData -> new SimpleStringProperty(Optional.ofNullable(cellData.getValue().getEntity().getCellDisplayDto()).map(CellDisplayDto::getLabel).orElse("")));

        TableColumn<SelectedDtoEntityHolder<InsertNameDtoHolder>, String> newColumn2 = new TableColumn<>(Lbl.forKey("sequenceNumber"));
        newColumn2.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getPosition().toString()));

        TableColumn<SelectedDtoEntityHolder<InsertNameDtoHolder>, HorizontalComboboxDtoInput<PairDto>> newColumn3 = createNamingTableComboboxColumn();
        TableColumn<SelectedDtoEntityHolder<InsertNameDtoHolder>, HorizontalTextDtoInput> newColumn4 = createSuffixColumn();

        tableCellDisplay.addColumn(newColumn1);
        tableCellDisplay.addColumn(newColumn2);
        tableCellDisplay.addGenericColumn(newColumn3);
        tableCellDisplay.addGenericColumn(newColumn4);
    }

    private TableColumn<SelectedDtoEntityHolder<InsertNameDtoHolder>, HorizontalComboboxDtoInput<PairDto>> createNamingTableComboboxColumn() {
        TableColumn<SelectedDtoEntityHolder<InsertNameDtoHolder>, HorizontalComboboxDtoInput<PairDto>> newColumn = new TableColumn<>("");
        newColumn.setMinWidth(220);
        newColumn.setMaxWidth(220);

        // Each time the factory is called it builds a new combobox and stores it on the holder,
        // replacing the previous one; the selection is restored from the naming DTO, so the
        // earlier combobox's state is not lost.
        newColumn.setCellValueFactory(cellData -> {
            InsertNameDtoHolder holder = cellData.getValue().getEntity();
            createNamingCombobox(holder);
            return new SimpleObjectProperty<>(holder.getCombobox());
        });

        return newColumn;
    }

    /**
     * Asks the presenter which subfields the holder's cell display offers; with a null or empty
     * answer the holder gets a null combobox and the cell stays empty.
     */
    private void createNamingCombobox(InsertNameDtoHolder holder) {
        List<PairDto> selection = editEntityInsertPresenter.possibleSelectedItems(holder.getCellDisplayDto(), relatedCellDisplays);
        if (selection == null || selection.isEmpty()) {
            holder.setCombobox(null);
            return;
        }

        HorizontalComboboxDtoInput<PairDto> combobox = new HorizontalComboboxDtoInput<>();
        combobox.setObjectToRepresentedName(PairDto::getLabel);
        combobox.replaceContent(selection);

        InsertInstructionNamingDto exportInstructionNamingDto = holder.getInsertInstructionNamingDto();

        // The listener writes straight into the naming DTO that attachValues later saves, so no
        // separate copy step is needed for subfield choices.
        combobox.setSelectionListener(selected -> {
            // Clearing the selection resets both subfield fields and the reorder label, so no
            // stale subfield remains in the DTO.
            if (selected == null) {
                exportInstructionNamingDto.setSubfieldEnum(null);
                exportInstructionNamingDto.setSubfieldCellDisplayId(null);
                holder.setReorderLabel(null);
            } else {
                exportInstructionNamingDto.setSubfieldEnum(selected.getSubfieldEnum());
                // A subfield cell id is stored only when the chosen pair carries a cell display;
                // pairs that only have an enum store a null id.
                exportInstructionNamingDto.setSubfieldCellDisplayId(selected.getCellDisplayDto() != null ? selected.getCellDisplayDto().getGuid() : null);
                holder.setReorderLabel(selected.getLabel());
            }
        });

        // Preselection matches on subfieldEnum first and uses the subfield cell id only when there
        // is no enum; with neither set, nothing is preselected and the combobox starts empty.
        SubfieldEnum subfieldEnum = exportInstructionNamingDto.getSubfieldEnum();
        UUID subfieldCellId = exportInstructionNamingDto.getSubfieldCellDisplayId();

        Optional<PairDto> selected = selection.stream().filter(s -> {
            if (subfieldEnum != null) {
                return s.getSubfieldEnum() == subfieldEnum;
            } else if (subfieldCellId != null) {
                return s.getCellDisplayDto() != null && s.getCellDisplayDto().getGuid().equals(subfieldCellId);
            } else {
                return false;
            }
        }).findFirst();

        selected.ifPresent(combobox::setSelectedItem);
        // The reorder label is set here as well as in the listener, so a preselected entry is
        // labelled in the reorder dialog without the user touching it.
        selected.ifPresent(p -> holder.setReorderLabel(p.getLabel()));

        holder.setCombobox(combobox);
    }

    private TableColumn<SelectedDtoEntityHolder<InsertNameDtoHolder>, HorizontalTextDtoInput> createSuffixColumn() {
        TableColumn<SelectedDtoEntityHolder<InsertNameDtoHolder>, HorizontalTextDtoInput> newColumn = new TableColumn<>(Lbl.forKey("suffix"));
        newColumn.setMinWidth(220);
        newColumn.setMaxWidth(220);

        // Like the combobox column, this makes a new text input for each call, seeded from the
        // DTO's stored suffix, so typed text survives a rebuild.
        newColumn.setCellValueFactory(cellData -> {
            InsertNameDtoHolder holder = cellData.getValue().getEntity();
            createSuffixInput(holder);
            return new SimpleObjectProperty<>(holder.getSuffixInput());
        });

        return newColumn;
    }

    private void createSuffixInput(InsertNameDtoHolder holder) {
        HorizontalTextDtoInput suffixInput = new HorizontalTextDtoInput();
        suffixInput.setText(holder.getInsertInstructionNamingDto().getSuffix());
        // Each text change goes into the DTO's suffix at once and redraws the preview, so the
        // preview always matches what attachValues will save.
        suffixInput.addTextChangeListener((observable, oldValue, newValue) -> {
            holder.getInsertInstructionNamingDto().setSuffix(newValue);
            refreshNamingPreview();
        });
        holder.setSuffixInput(suffixInput);
    }

    /**
     * Opens a multi-select picker over possibleCellDisplays and turns each chosen cell display
     * into a new naming entry added at the end of the list.
     */
    private void addNaming(ActionEvent actionEvent) {
        SelectCellDisplayPresenter selectPresenter = new SelectCellDisplayPresenter();
        selectPresenter.setCellDisplays(possibleCellDisplays);
        selectPresenter.enableMultiselect();
        selectPresenter.getSearchPresenter().setSearchOnServer(false);
        // Search runs locally because server search is turned off: an empty term restores the full
        // list, and any other term keeps cell displays whose label or type text matches through
        // simpleSearch.
        selectPresenter.getSearchPresenter().setSearchListener((search, searchOnServer) -> {
            if (StringUtils.empty(search)) {
                selectPresenter.setCellDisplaysAndRefresh(possibleCellDisplays);
            } else {
                List<CellDisplayDto> filtered = possibleCellDisplays.stream().filter(cd -> StringUtils.simpleSearch(search, cd.getLabel(), StringConvert.fromDataEntryType(cd.getType())))
                        .collect(Collectors.toList());
                selectPresenter.setCellDisplaysAndRefresh(filtered);
            }
        });
        selectPresenter.setItemSelectedListener(new DtoItemSelectedListener<CellDisplayDto>() {
            @Override
            public void selectedItems(List<CellDisplayDto> selectedCellDisplays) {
                // The DTO's name cells are left untouched here; they are rebuilt from
                // genericInsertNameDtoHolders in attachValues, so the holder list is the real
                // source of naming entries while editing.
                selectedCellDisplays.forEach(cellDisplay -> {
                    InsertInstructionNamingDto naming = new InsertInstructionNamingDto();
                    naming.setCellDisplayId(cellDisplay.getGuid());
                    // MAX_VALUE puts new entries after all existing ones when sorting; normalizing
                    // then numbers them in turn, so with existing 1,2 and two picks they become 3
                    // and 4.
                    naming.setOrderNumber(Integer.MAX_VALUE);
                    naming.setSuffix("");

                    InsertNameDtoHolder holder = new InsertNameDtoHolder();
                    holder.setCellDisplayDto(cellDisplay);
                    holder.setInsertInstructionNamingDto(naming);

                    // Only the combobox is built here; the suffix input is created by the suffix
                    // column factory when the row is rendered.
                    createNamingCombobox(holder);
                    genericInsertNameDtoHolders.add(holder);
                });
                normalizeNamingOrderNumber(genericInsertNameDtoHolders);

                // The table is cleared before refilling because addEntities receives the whole
                // list, and adding it to the old items would duplicate the rows.
                tableCellDisplay.getItems().clear();
                tableCellDisplay.addEntities(genericInsertNameDtoHolders);
                refreshNamingPreview();
            }
        });

        selectPresenter.attachToView(parentContainer);
    }

    /**
     * Sorts the given list in place by current order number and then renumbers it from 1; for
     * example 2, 5, MAX_VALUE becomes 1, 2, 3. List.sort is stable, so equal numbers keep their
     * list order.
     */
    private void normalizeNamingOrderNumber(List<InsertNameDtoHolder> exportInstructionNamings) {
        exportInstructionNamings.sort(Comparator.comparingInt(x -> x.getInsertInstructionNamingDto().getOrderNumber()));

        for(int i = 0; i < exportInstructionNamings.size(); i++) {
            exportInstructionNamings.get(i).getInsertInstructionNamingDto().setOrderNumber(i + 1);
        }
    }

    /**
     * Hands the shared holder list to the reorder dialog; the result listener redraws from
     * genericInsertNameDtoHolders and not from the reorderedItems argument.
     */
    public void reorderNaming(ActionEvent action) {
        ReorderItemsPresenter<InsertNameDtoHolder> reorderPresenter = new ReorderItemsPresenter<>();
        reorderPresenter.setItems(genericInsertNameDtoHolders);
        reorderPresenter.setResulListener((reorderedItems) -> {
            tableCellDisplay.getItems().clear();
            tableCellDisplay.addEntities(genericInsertNameDtoHolders);
            refreshNamingPreview();
        });
        reorderPresenter.attachToView(parentContainer);
    }

    /**
     * Builds the preview by joining, in list order, each holder's placeholder string for its cell
     * display followed by its suffix; for example with suffixes "-" and "" the result is
     * placeholder1, then "-", then placeholder2.
     */
    public void refreshNamingPreview() {
        StringBuilder sb = new StringBuilder();
        for (InsertNameDtoHolder holder : genericInsertNameDtoHolders) {
            sb.append(GenericDataUtil.getCellDisplayDummyString(holder.getCellDisplayDto()));
            sb.append(holder.getInsertInstructionNamingDto().getSuffix());
        }
        namePreview.setText(sb.toString());
    }

    /**
     * The customer holder has only a field selector, with no static input and no checkbox, so the
     * customer can only come from a partner, customer or company field.
     */
    private void preparePartnerInput() {
        GenericFieldSelectorInput fieldSelectorInput = customerInput;
        fieldSelectorInput.setRequiredData(possibleCellDisplays, relatedCellDisplays);
        List<LinkedEntityType> allowedEntityTypes = new ArrayList<>();
        allowedEntityTypes.add(LinkedEntityType.PARTNER);
        allowedEntityTypes.add(LinkedEntityType.CUSTOMER);
        allowedEntityTypes.add(LinkedEntityType.COMPANY);
        fieldSelectorInput.setAllowedEntityTypes(allowedEntityTypes);

        customerFieldHolder = InsertFieldValueHolder.builder()
                .fieldSelectorInput(fieldSelectorInput)
                .build();
    }

    /**
     * Price can come from a numeric field (decimal or integer types) or from a typed value; the
     * selector is mandatory and the static input gets a decimal formatter.
     */
    private void preparePriceInput() {
        GenericFieldSelectorInput fieldSelectorInput = new GenericFieldSelectorInput();
        fieldSelectorInput.setLabel(Lbl.forKey("priceUC"));
        fieldSelectorInput.setMandatory(true);
        fieldSelectorInput.setRequiredData(possibleCellDisplays, relatedCellDisplays);
        List<DataEntryType> allowedDataTypes = new ArrayList<>();
        allowedDataTypes.add(DataEntryType.BIG_DECIMAL);
        allowedDataTypes.add(DataEntryType.INTEGER);
        allowedDataTypes.add(DataEntryType.BIG_INTEGER);
        fieldSelectorInput.setAllowedDataTypes(allowedDataTypes);

        HorizontalTextDtoInput fieldStaticInput = new HorizontalTextDtoInput();
        FormattingUtil.numericDecimalFormatter(fieldStaticInput);
        fieldStaticInput.setLabel(Lbl.forKey("priceUC"));
        fieldStaticInput.setPadding(new Insets(0, 220, 0, 0));

        isPriceStaticCheckbox.setLabel(Lbl.forKey("staticValueUC"));
        // Checking the box clears the selector's choice before hiding it, and unchecking clears
        // the static text, so the hidden input never carries a value that could be confused with
        // the active one.
        isPriceStaticCheckbox.setOnAction(event -> {
            if (isPriceStaticCheckbox.isSelected()) {
                fieldSelectorInput.setSelectedItem(null);
                priceHBox.getChildren().remove(fieldSelectorInput);
                priceHBox.getChildren().add(fieldStaticInput);
            } else {
                fieldStaticInput.setText(null);
                priceHBox.getChildren().remove(fieldStaticInput);
                priceHBox.getChildren().add(fieldSelectorInput);
            }
        });
        // The selector is shown by default; updateFields may swap it for the static input
        // depending on the DTO.
        priceHBox.getChildren().add(fieldSelectorInput);

        priceFieldHolder = InsertFieldValueHolder.builder()
                .fieldSelectorInput(fieldSelectorInput)
                .fieldStaticInput(fieldStaticInput)
                .isStaticCheckbox(isPriceStaticCheckbox)
                .build();
    }

    /**
     * Same layout and switching as price, but the static quantity input has no numeric formatter,
     * so any text it holds is only checked when attachValues parses it.
     */
    private void prepareQuantityInput() {
        GenericFieldSelectorInput fieldSelectorInput = new GenericFieldSelectorInput();
        fieldSelectorInput.setMandatory(true);
        fieldSelectorInput.setLabel(Lbl.forKey("quantityUC"));
        fieldSelectorInput.setRequiredData(possibleCellDisplays, relatedCellDisplays);
        List<DataEntryType> allowedDataTypes = new ArrayList<>();
        allowedDataTypes.add(DataEntryType.BIG_DECIMAL);
        allowedDataTypes.add(DataEntryType.INTEGER);
        allowedDataTypes.add(DataEntryType.BIG_INTEGER);
        fieldSelectorInput.setAllowedDataTypes(allowedDataTypes);

        HorizontalTextDtoInput fieldStaticInput = new HorizontalTextDtoInput();
        fieldStaticInput.setPadding(new Insets(0, 220, 0, 0));
        fieldStaticInput.setLabel(Lbl.forKey("quantityUC"));

        isQuantityStaticCheckbox.setLabel(Lbl.forKey("staticValueUC"));
        isQuantityStaticCheckbox.setOnAction(event -> {
            if (isQuantityStaticCheckbox.isSelected()) {
                fieldSelectorInput.setSelectedItem(null);
                quantityHBox.getChildren().remove(fieldSelectorInput);
                quantityHBox.getChildren().add(fieldStaticInput);
            } else {
                fieldStaticInput.setText(null);
                quantityHBox.getChildren().remove(fieldStaticInput);
                quantityHBox.getChildren().add(fieldSelectorInput);
            }
        });
        quantityHBox.getChildren().add(fieldSelectorInput);

        quantityFieldHolder = InsertFieldValueHolder.builder()
                .fieldSelectorInput(fieldSelectorInput)
                .fieldStaticInput(fieldStaticInput)
                .isStaticCheckbox(isQuantityStaticCheckbox)
                .build();
    }

    /**
     * Loads units of measure asynchronously; the handler refills the combobox with an empty
     * MerskaEnotaDto at index 0 followed by the search results.
     */
    private void prepareUnitsOfMeasureInput() {
        SearchMerskaEnota searchMerskaEnota = new SearchMerskaEnota();
        searchMerskaEnota.asyncWithHandler(event -> {
            unitOfMeasureInput.getItems().clear();
            MerskaEnotaDto defaultUnit = new MerskaEnotaDto();
            // The empty unit has no guid, and attachValues treats any selection without a guid as
            // no unit, so this entry acts as the "none" choice.
            unitOfMeasureInput.addElement(defaultUnit, false);
            unitOfMeasureInput.getItems().addAll(searchMerskaEnota.getValue().getItems());
        });
    }

    /**
     * Same pattern as the units: an empty ProductVatDto at index 0, with a null guid, stands for
     * "no VAT selected" in attachValues.
     */
    private void prepareProductVatsInput() {
        SearchProductVat searchProductVat = new SearchProductVat();
        searchProductVat.asyncWithHandler(event -> {
            vatInput.getItems().clear();
            ProductVatDto defaultVat = new ProductVatDto();
            vatInput.addElement(defaultVat, false);
            vatInput.getItems().addAll(searchProductVat.getValue().getItems());
        });
    }

    /**
     * Copies the quotation DTO into the controls; called once from the constructor after all
     * inputs exist.
     */
    private void updateFields() {
        if(genericEntityInsertQuotationDto.getNameCells() != null) {
            genericInsertNameDtoHolders.clear();
            // Wraps each stored naming DTO in a holder and resolves its cell display by guid; the
            // holder gets null when no possible cell display matches.
            genericInsertNameDtoHolders.addAll(genericEntityInsertQuotationDto.getNameCells().stream().map(e -> {
                InsertNameDtoHolder holder = new InsertNameDtoHolder();
                holder.setInsertInstructionNamingDto(e);
                holder.setCellDisplayDto(possibleCellDisplays.stream().filter(cd -> cd.getGuid().equals(e.getCellDisplayId())).findFirst().orElse(null));

                createNamingCombobox(holder);
                createSuffixInput(holder);

                return holder;
            }).collect(Collectors.toList()));
            // Renumbering fixes gaps or duplicates in stored order numbers before the table and
            // preview show them.
            normalizeNamingOrderNumber(genericInsertNameDtoHolders);

            tableCellDisplay.getItems().clear();
            tableCellDisplay.addEntities(genericInsertNameDtoHolders);
        }

        // When the DTO has no customer rule, the selector keeps its empty state; a subfield enum
        // takes priority over a subfield cell id, as in createNamingCombobox.
        if (genericEntityInsertQuotationDto.getCustomerRule() != null) {
            InsertFieldValueHolder cfh = customerFieldHolder;

            InsertInstructionRuleDto eir = genericEntityInsertQuotationDto.getCustomerRule();

            cfh.getFieldSelectorInput().setSelectedItemByGuid(eir.getCellDisplayId());

            if (eir.getSubfieldEnum() != null) {
                cfh.getFieldSelectorInput().setSelectedSubfieldEnum(eir.getSubfieldEnum());
            } else if (eir.getSubfieldCellDisplayId() != null) {
                cfh.getFieldSelectorInput().setSelectedSubfieldCellDisplayId(eir.getSubfieldCellDisplayId());
            }
        }

        /* sets up visibility of quantity inputs */
        {
            InsertFieldValueHolder qfh = quantityFieldHolder;

            // A stored rule means field mode: the checkbox is cleared and the children are swapped
            // by hand, with the contains check keeping the selector from being added twice.
            if(genericEntityInsertQuotationDto.getQuantityRule() != null) {
                qfh.getIsStaticCheckbox().setSelected(false);

                InsertInstructionRuleDto eir = genericEntityInsertQuotationDto.getQuantityRule();

                qfh.getFieldSelectorInput().setSelectedItemByGuid(eir.getCellDisplayId());

                if (eir.getSubfieldEnum() != null) {
                    qfh.getFieldSelectorInput().setSelectedSubfieldEnum(eir.getSubfieldEnum());
                } else if (eir.getSubfieldCellDisplayId() != null) {
                    qfh.getFieldSelectorInput().setSelectedSubfieldCellDisplayId(eir.getSubfieldCellDisplayId());
                }

                quantityHBox.getChildren().remove(qfh.getFieldStaticInput());
                if(!quantityHBox.getChildren().contains(qfh.getFieldSelectorInput())) {
                    quantityHBox.getChildren().add(qfh.getFieldSelectorInput());
                }
            } else {
                // Without a rule the quantity opens in static mode even when no static value is
                // stored, so a new DTO starts with an empty static field.
                qfh.getIsStaticCheckbox().setSelected(true);

                quantityHBox.getChildren().remove(qfh.getFieldSelectorInput());
                if(!quantityHBox.getChildren().contains(qfh.getFieldStaticInput())) {
                    quantityHBox.getChildren().add(qfh.getFieldStaticInput());
                }

                if(genericEntityInsertQuotationDto.getQuantityStaticValue() != null) {
                    // The stored static value is shown in formatted form; attachValues parses it
                    // back with DecimalUtil.getBigDecimal.
                    qfh.getFieldStaticInput().setText(DecimalUtil.formatBigDecimal(genericEntityInsertQuotationDto.getQuantityStaticValue()));
                }
            }
        }

        /* sets up visibility of price inputs */
        {
            // Mirrors the quantity block for price, with the same rule-versus-static choice and
            // the same guards against duplicate children.
            InsertFieldValueHolder pfh = priceFieldHolder;

            if(genericEntityInsertQuotationDto.getPriceRule() != null) {
                pfh.getIsStaticCheckbox().setSelected(false);

                InsertInstructionRuleDto eir = genericEntityInsertQuotationDto.getPriceRule();

                pfh.getFieldSelectorInput().setSelectedItemByGuid(eir.getCellDisplayId());

                if (eir.getSubfieldEnum() != null) {
                    pfh.getFieldSelectorInput().setSelectedSubfieldEnum(eir.getSubfieldEnum());
                } else if (eir.getSubfieldCellDisplayId() != null) {
                    pfh.getFieldSelectorInput().setSelectedSubfieldCellDisplayId(eir.getSubfieldCellDisplayId());
                }

                priceHBox.getChildren().remove(pfh.getFieldStaticInput());
                if(!priceHBox.getChildren().contains(pfh.getFieldSelectorInput())) {
                    priceHBox.getChildren().add(pfh.getFieldSelectorInput());
                }
            } else {
                pfh.getIsStaticCheckbox().setSelected(true);

                priceHBox.getChildren().remove(pfh.getFieldSelectorInput());
                if(!priceHBox.getChildren().contains(pfh.getFieldStaticInput())) {
                    priceHBox.getChildren().add(pfh.getFieldStaticInput());
                }

                if(genericEntityInsertQuotationDto.getPriceStaticValue() != null) {
                    pfh.getFieldStaticInput().setText(DecimalUtil.formatBigDecimal(genericEntityInsertQuotationDto.getPriceStaticValue()));
                }
            }
        }

        if (genericEntityInsertQuotationDto.getUnitOfMeasure() != null) {
            unitOfMeasureInput.setSelectedItem(genericEntityInsertQuotationDto.getUnitOfMeasure());
        } else {
            // Index 0 is the empty entry that the async handler places first.
            unitOfMeasureInput.setSelectedItem(0);
        }

        if (genericEntityInsertQuotationDto.getVatValue() != null) {
            vatInput.setSelectedItem(genericEntityInsertQuotationDto.getVatValue());
        } else {
            vatInput.setSelectedItem(0);
        }

        refreshNamingPreview();
    }

    /**
     * Runs the FXML validators, then validates only the price and quantity input that the checkbox
     * makes active, and writes values into the DTO only when every check passes; on failure the
     * DTO is left unchanged.
     */
    @Override
    public boolean validateAndAttachValuesToInsert() {
        // Only direct children are inspected; the price and quantity inputs sit inside their
        // HBoxes and are validated separately below.
        if (fieldsVBox.getChildren().stream().anyMatch(e -> (e instanceof Validator) && !((Validator) e).validate())) {
            return false;
        }

        if(quantityFieldHolder.getIsStaticCheckbox().isSelected() && !quantityFieldHolder.getFieldStaticInput().validate()) {
            return false;
        } else if(!quantityFieldHolder.getIsStaticCheckbox().isSelected() && !quantityFieldHolder.getFieldSelectorInput().validate()) {
            return false;
        }

        if (priceFieldHolder.getIsStaticCheckbox().isSelected() && !priceFieldHolder.getFieldStaticInput().validate()) {
            return false;
        } else if(!priceFieldHolder.getIsStaticCheckbox().isSelected() && !priceFieldHolder.getFieldSelectorInput().validate()) {
            return false;
        }

        attachValues();

        return true;
    }

    /**
     * Writes the form state into genericEntityInsertQuotationDto; it expects validation to have
     * run first, because the field-mode branches dereference the selected cell display.
     */
    private void attachValues() {
        // The name cells are replaced by the holders' naming DTOs in list order, so numbering,
        // suffixes and subfield choices made during editing are saved.
        genericEntityInsertQuotationDto.setNameCells(genericInsertNameDtoHolders.stream().map(InsertNameDtoHolder::getInsertInstructionNamingDto).collect(Collectors.toList()));

        {
            // With no customer cell selected, the DTO's existing customer rule is left as it is
            // and is not cleared.
            if(customerFieldHolder.getFieldSelectorInput().getSelectedCellDisplay() != null) {
                CellDisplayDto selectedCell = customerFieldHolder.getFieldSelectorInput().getSelectedCellDisplay();
                PairDto selectedSubfield = customerFieldHolder.getFieldSelectorInput().getSelectedSubfield();

                InsertInstructionRuleDto rule = new InsertInstructionRuleDto();
                rule.setCellDisplayId(selectedCell.getGuid());
                rule.setCellDisplayLabel(selectedCell.getLabel());

                if(selectedSubfield != null) {
                    rule.setSubfieldEnum(selectedSubfield.getSubfieldEnum());

                    if(selectedSubfield.getCellDisplayDto() != null) {
                        rule.setSubfieldCellDisplayId(selectedSubfield.getCellDisplayDto().getGuid());
                    }
                }

                genericEntityInsertQuotationDto.setCustomerRule(rule);
            }
        }

        /* attaches quantity and price values */
        {
            // Both the price rule and the static value are cleared first, so after this block
            // exactly one of them is set, or neither if parsing fails.
            genericEntityInsertQuotationDto.setPriceRule(null);
            genericEntityInsertQuotationDto.setPriceStaticValue(null);

            // Field mode builds a fresh rule from the selected cell's guid and label, plus an
            // optional subfield enum or subfield cell id.
            if(!priceFieldHolder.getIsStaticCheckbox().isSelected()) {
                CellDisplayDto selectedCell = priceFieldHolder.getFieldSelectorInput().getSelectedCellDisplay();
                PairDto selectedSubfield = priceFieldHolder.getFieldSelectorInput().getSelectedSubfield();

                InsertInstructionRuleDto rule = new InsertInstructionRuleDto();
                rule.setCellDisplayId(selectedCell.getGuid());
                rule.setCellDisplayLabel(selectedCell.getLabel());

                if(selectedSubfield != null) {
                    rule.setSubfieldEnum(selectedSubfield.getSubfieldEnum());

                    if(selectedSubfield.getCellDisplayDto() != null) {
                        rule.setSubfieldCellDisplayId(selectedSubfield.getCellDisplayDto().getGuid());
                    }
                }

                genericEntityInsertQuotationDto.setPriceRule(rule);
            } else {
                try {
                    // Text that cannot be parsed is saved as a null static value instead of
                    // aborting the save.
                    genericEntityInsertQuotationDto.setPriceStaticValue(DecimalUtil.getBigDecimal(priceFieldHolder.getFieldStaticInput().getText()));
                } catch (Exception e) {
                    genericEntityInsertQuotationDto.setPriceStaticValue(null);
                }
            }

            // Same reset-then-set logic as price, so a switch between static and field mode never
            // leaves the old kind of value behind.
            genericEntityInsertQuotationDto.setQuantityRule(null);
            genericEntityInsertQuotationDto.setQuantityStaticValue(null);

            if(!quantityFieldHolder.getIsStaticCheckbox().isSelected()) {
                CellDisplayDto selectedCell = quantityFieldHolder.getFieldSelectorInput().getSelectedCellDisplay();
                PairDto selectedSubfield = quantityFieldHolder.getFieldSelectorInput().getSelectedSubfield();

                InsertInstructionRuleDto rule = new InsertInstructionRuleDto();
                rule.setCellDisplayId(selectedCell.getGuid());
                rule.setCellDisplayLabel(selectedCell.getLabel());

                if(selectedSubfield != null) {
                    rule.setSubfieldEnum(selectedSubfield.getSubfieldEnum());

                    if(selectedSubfield.getCellDisplayDto() != null) {
                        rule.setSubfieldCellDisplayId(selectedSubfield.getCellDisplayDto().getGuid());
                    }
                }

                genericEntityInsertQuotationDto.setQuantityRule(rule);
            } else {
                try {
                    genericEntityInsertQuotationDto.setQuantityStaticValue(DecimalUtil.getBigDecimal(quantityFieldHolder.getFieldStaticInput().getText()));
                } catch (Exception e) {
                    genericEntityInsertQuotationDto.setQuantityStaticValue(null);
                }
            }
        }

        // A selection whose guid is null, such as the empty entry at index 0, is saved as no unit
        // of measure.
        if ((unitOfMeasureInput.getSelectedObject() != null) && (unitOfMeasureInput.getSelectedObject().getGuid() != null)) {
            genericEntityInsertQuotationDto.setUnitOfMeasure(unitOfMeasureInput.getSelectedObject());
        } else {
            genericEntityInsertQuotationDto.setUnitOfMeasure(null);
        }

        // The VAT rate follows the same rule: the empty default entry, or no selection at all,
        // stores null.
        if ((vatInput.getSelectedObject() != null) && (vatInput.getSelectedObject().getGuid() != null)) {
            genericEntityInsertQuotationDto.setVatValue(vatInput.getSelectedObject());
        } else {
            genericEntityInsertQuotationDto.setVatValue(null);
        }
    }

}
