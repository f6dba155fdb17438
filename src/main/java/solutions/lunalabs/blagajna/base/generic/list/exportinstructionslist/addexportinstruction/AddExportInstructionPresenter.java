/*
 * Drives a popup wizard that creates or edits an export instruction, which maps PDF form fields to
 * cell displays and also holds combobox filters, file-naming parts and email fields. A new
 * instruction starts at setDataEntityId, which loads creation data asynchronously and asks the
 * user to pick a PDF form; an existing one starts at setExportInstruction, which loads the stored
 * instruction asynchronously. Both paths fill the field-selector rows in verticalBox1 and the
 * filter rows in filterVerticalBox1, and they share the naming and email holder lists that back
 * the two tables. The previous and next buttons move through the tabs, and the save button is
 * enabled only on the last tab. Saving validates the inputs, copies the rows and holder lists back
 * into the DTO, sends it asynchronously, notifies the action listener and closes the popup.
 */
package solutions.lunalabs.blagajna.base.generic.list.exportinstructionslist.addexportinstruction;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.SingleSelectionModel;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.generic.list.exportinstructionslist.addexportinstruction.selectCbElements.SelectComboboxElementPresenter;
import solutions.lunalabs.blagajna.base.generic.list.exportinstructionslist.selectpdfform.SelectPdfFormPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetExportInstructionCreationData;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetExportInstructionForEdit;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateExportInstruction;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.PairDto;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.genericpdfform.GenericFieldSelectorInput;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntityHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.structures.implementation.generictables.SelectCellDisplayPresenter;
import solutions.lunalabs.hermes.common.gui.structures.reorderitems.ReorderItemsPresenter;
import solutions.lunalabs.hermes.enums.DataEntryType;
import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.enums.SubfieldEnum;
import solutions.lunalabs.hermes.model.generic.export.ExportInstructionCreationDataDto;
import solutions.lunalabs.hermes.model.generic.export.ExportInstructionDto;
import solutions.lunalabs.hermes.model.generic.export.ExportInstructionFilterDto;
import solutions.lunalabs.hermes.model.generic.export.ExportInstructionNamingDto;
import solutions.lunalabs.hermes.model.generic.export.ExportInstructionRuleDto;
import solutions.lunalabs.hermes.model.generic.export.RelatedCellDisplay;
import solutions.lunalabs.hermes.model.generic.export.filtervalues.ExportInstructionFilterComboboxValueDto;
import solutions.lunalabs.hermes.model.generic.layout.CellDisplayCbElementDto;
import solutions.lunalabs.hermes.model.generic.layout.CellDisplayDto;
import solutions.lunalabs.hermes.model.pdfform.PdfFormDto;
import solutions.lunalabs.hermes.utils.StringConvert;
import solutions.lunalabs.hermes.utils.StringFormatting;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Keeps the instruction being edited, the cell-display data loaded from the server, and the naming
 * and email holder lists that back the two tables; the UI rows in the two VBoxes are read back
 * into the DTO only when saving.
 */
@Slf4j
public class AddExportInstructionPresenter extends CloseablePresenter {

    @FXML
    private TabPane tabPane;

    @FXML
    private Tab tabAddInstructions;

    @FXML
    private Tab tabAddFilters;

    @FXML
    private Tab tabNaming;

    @FXML
    private Tab tabEmailFields;

    /**
     * Wizard order of the tabs; selectTab passes the same index to the tab pane and to this array,
     * so the array must list the tabs in the tab pane's own order.
     */
    private Tab[] tabsOrdered;

    @FXML
    private PopupContainer container;

    @FXML
    private HorizontalTextDtoInput title;

    @FXML
    private HorizontalTextDtoInput notes;

    @FXML
    private VBox verticalBox1;

    @FXML
    private VBox verticalBox2;

    @FXML
    private VBox filterVerticalBox1;

    @FXML
    public SelectedDtoEntitiesTable<ExportInstructionNamingDtoHolder> tableCellDisplay;

    @FXML
    private SelectedDtoEntitiesTable<ExportInstructionEmailDtoHolder> tableEmailFields;

    @FXML
    public JFXButton reorderBttn;

    @FXML
    private JFXButton closeBttn;

    @FXML
    private JFXButton previousTabBttn;

    @FXML
    private JFXButton nextTabBttn;

    @FXML
    private JFXButton editBttn;

    /**
     * Null until setDataEntityId or setExportInstruction assigns it; attachValues creates a fresh
     * DTO if it is still null when saving.
     */
    private ExportInstructionDto exportInstruction;
    /**
     * Filled only inside the asynchronous load handlers; addNaming, addEmailFields and the holder
     * lookups stream over it, so those actions need the load to have finished first.
     */
    private List<CellDisplayDto> possibleCellDisplays;
    /**
     * Backing list of the naming table; after each add, duplicate or remove it is sorted and
     * renumbered so that order numbers run 1..n.
     */
    private final List<ExportInstructionNamingDtoHolder> exportInstructionNamingDtoHolders = new ArrayList<>();
    /**
     * Backing list of the email table, rebuilt wholesale from each picker selection.
     */
    private final List<ExportInstructionEmailDtoHolder> exportInstructionEmailHolders = new ArrayList<>();
    /**
     * Used by possibleSelectedItems to list the subfields of generic-entity cell displays; also
     * assigned only in the load handlers.
     */
    private List<RelatedCellDisplay> relatedCellDisplays;
    /**
     * Stays true for the create path; the edit load handler sets it false, which makes updateEntry
     * call edited() instead of added().
     */
    private boolean newEntry = true;

    ///////////////////////////////////////////////////////////////////////////
    // Initialization
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Built here, after FXML injection, because the injected Tab fields are still null when
        // field initializers run.
        tabsOrdered = new Tab[]{tabAddInstructions, tabAddFilters, tabNaming, tabEmailFields};

        // Replaces the container's default buttons; the order of the add calls is the order the
        // buttons appear in the container's list.
        container.getActionButtons().clear();
        container.getActionButtons().add(closeBttn);
        container.getActionButtons().add(previousTabBttn);
        container.getActionButtons().add(nextTabBttn);
        container.getActionButtons().add(editBttn);

        // Starts on the first tab, so previous and save are disabled and next is enabled.
        showButtons(0);

        createNamingTable();
        createEmailTable();

        // Puts focus in the PDF field rows, the content of the first tab.
        setFocus(verticalBox1);
    }

    /**
     * Configures the naming table: label, remove and add handlers, and four columns (attribute
     * label, sequence, subfield combobox, duplicate button).
     */
    private void createNamingTable() {
        tableCellDisplay.setAddLbl(Lbl.forKey("addPdfNaming"));

        // The table drops the row itself; this copies its remaining entities back into the holder
        // list and renumbers, so removing the second of order numbers 1,2,3 leaves 1,3, which
        // becomes 1,2.
        tableCellDisplay.setOnRemoveAction(() -> {
            exportInstructionNamingDtoHolders.clear();
            exportInstructionNamingDtoHolders.addAll(tableCellDisplay.getEntities());
            normalizeNamingOrderNumber(exportInstructionNamingDtoHolders);
        });

        tableCellDisplay.setOnAddButtonClick(this::addNaming);

        TableColumn<SelectedDtoEntityHolder<ExportInstructionNamingDtoHolder>, String> attributeColumn = new TableColumn<>(Lbl.forKey("atribute"));
        // Shows an empty string when the holder has no cell display, for example a stored naming
        // whose cell display id matched no entry in possibleCellDisplays.
        attributeColumn.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getCellDisplayDto() != null ? cellData.getValue().getEntity().getCellDisplayDto().getLabel() : ""));

        TableColumn<SelectedDtoEntityHolder<ExportInstructionNamingDtoHolder>, String> sequenceColumn = new TableColumn<>(Lbl.forKey("sequenceNumber"));
        // Calls toString on the holder's position, so a holder whose position is null would fail
        // here.
        sequenceColumn.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getPosition().toString()));

        // The combobox and button columns go in through addGenericColumn because their cells hold
        // controls rather than strings.
        TableColumn<SelectedDtoEntityHolder<ExportInstructionNamingDtoHolder>, HorizontalComboboxDtoInput<PairDto>> comboboxColumn = createNamingTableComboboxColumn();

        TableColumn<SelectedDtoEntityHolder<ExportInstructionNamingDtoHolder>, JFXButton> addColumn = createNamingTableAddColumn();

        tableCellDisplay.addColumn(attributeColumn);
        tableCellDisplay.addColumn(sequenceColumn);
        tableCellDisplay.addGenericColumn(comboboxColumn);
        tableCellDisplay.addGenericColumn(addColumn);
    }

    /**
     * Configures the email table with one name column; the remove handler re-syncs the holder list
     * from the table but does no renumbering, since email entries carry no order number.
     */
    private void createEmailTable() {
        tableEmailFields.setAddLbl(Lbl.forKey("addEmailField"));

        tableEmailFields.setOnRemoveAction(() -> {
            exportInstructionEmailHolders.clear();
            exportInstructionEmailHolders.addAll(tableEmailFields.getEntities());
        });

        tableEmailFields.setOnAddButtonClick(this::addEmailFields);

        TableColumn<SelectedDtoEntityHolder<ExportInstructionEmailDtoHolder>, String> nameCol = new TableColumn<>(Lbl.forKey("name"));
        nameCol.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getCellDisplayDto() != null ? cellData.getValue().getEntity().getCellDisplayDto().getLabel() : ""));
        tableEmailFields.addColumn(nameCol);
    }

    /**
     * Fixed 220-pixel column whose cell shows the holder's subfield combobox, or nothing when the
     * holder has no subfields to choose.
     */
    private TableColumn<SelectedDtoEntityHolder<ExportInstructionNamingDtoHolder>, HorizontalComboboxDtoInput<PairDto>> createNamingTableComboboxColumn() {
        TableColumn<SelectedDtoEntityHolder<ExportInstructionNamingDtoHolder>, HorizontalComboboxDtoInput<PairDto>> comboboxColumn = new TableColumn<>("");
        comboboxColumn.setMinWidth(220);
        comboboxColumn.setMaxWidth(220);

        comboboxColumn.setCellValueFactory(cellData -> {
            ExportInstructionNamingDtoHolder holder = cellData.getValue().getEntity();

            // Rebuilds the holder's combobox each time this factory runs; the new combobox
            // preselects from the subfield stored in the naming DTO, so a choice already made
            // survives the rebuild.
            createNamingCombobox(holder);

            return new SimpleObjectProperty<>(holder.getCombobox());
        });

        return comboboxColumn;
    }

    /**
     * Fixed 50-pixel column holding each holder's duplicate button; the click handler is installed
     * inside the cell value factory, so it is set again whenever the factory runs for that row.
     */
    private TableColumn<SelectedDtoEntityHolder<ExportInstructionNamingDtoHolder>, JFXButton> createNamingTableAddColumn() {
        TableColumn<SelectedDtoEntityHolder<ExportInstructionNamingDtoHolder>, JFXButton> addColumn = new TableColumn<>("");
        addColumn.setMinWidth(50);
        addColumn.setMaxWidth(50);

        addColumn.setCellValueFactory(cellData -> {
            ExportInstructionNamingDtoHolder holder = cellData.getValue().getEntity();
            holder.setOnDuplicateButtonClicked(event -> {
                CellDisplayDto cellDisplay = holder.getCellDisplayDto();
                ExportInstructionNamingDto naming = new ExportInstructionNamingDto();
                // Copies the parent's cell display id, falling back to the id stored in the
                // parent's DTO when the holder has no resolved cell display.
                naming.setCellDisplayId(cellDisplay != null ? cellDisplay.getGuid() : holder.getExportInstructionNamingDto().getCellDisplayId());
                Integer parentNumber = holder.getExportInstructionNamingDto().getOrderNumber();
                // A parent without an order number gives the copy Integer.MAX_VALUE, so the sort
                // in normalizeNamingOrderNumber places it last.
                if (parentNumber == null) {
                    naming.setOrderNumber(Integer.MAX_VALUE);
                } else {
                    // Example: duplicating order 2 of 1,2,3 gives the copy 3 and shifts the old 3
                    // to 4; the shift runs before the copy is added to the list, so the copy
                    // itself is never shifted.
                    naming.setOrderNumber(parentNumber + 1);
                    incrementNamingOrderNumberFrom(parentNumber);
                }

                ExportInstructionNamingDtoHolder newHolder = new ExportInstructionNamingDtoHolder();
                newHolder.setCellDisplayDto(cellDisplay);
                newHolder.setExportInstructionNamingDto(naming);
                createNamingCombobox(newHolder);

                exportInstructionNamingDtoHolders.add(newHolder);
                // Renumbers before refilling so the sequence column shows 1..n; the table is
                // cleared first so addEntities does not append duplicate rows.
                normalizeNamingOrderNumber(exportInstructionNamingDtoHolders);
                tableCellDisplay.getItems().clear();
                tableCellDisplay.addEntities(exportInstructionNamingDtoHolders);
            });

            return new SimpleObjectProperty<>(cellData.getValue().getEntity().getDuplicateButton());
        });

        return addColumn;
    }

    /**
     * Sets the holder's combobox from the subfield options of its cell display, or sets it to null
     * when there are none; choices are written straight into the holder's naming DTO.
     */
    private void createNamingCombobox(ExportInstructionNamingDtoHolder holder) {
        List<PairDto> selection = possibleSelectedItems(holder.getCellDisplayDto(), relatedCellDisplays);
        if (selection == null || selection.isEmpty()) {
            holder.setCombobox(null);
        } else {
            HorizontalComboboxDtoInput<PairDto> combobox = new HorizontalComboboxDtoInput<>();
            combobox.setObjectToRepresentedName(PairDto::getLabel);
            combobox.replaceContent(selection);

            // The listener captures this DTO instance, so later selections change the same object
            // that attachValues later collects.
            ExportInstructionNamingDto exportInstructionNamingDto = holder.getExportInstructionNamingDto();
            // Clearing the selection also clears both subfield fields and the reorder label, so
            // the naming falls back to the whole cell value.
            combobox.setSelectionListener(selectedPair -> {
                if (selectedPair == null) {
                    exportInstructionNamingDto.setSubfieldEnum(null);
                    exportInstructionNamingDto.setSubfieldCellDisplayId(null);
                    holder.setReorderLabel(null);
                } else {
                    exportInstructionNamingDto.setSubfieldEnum(selectedPair.getSubfieldEnum());
                    exportInstructionNamingDto.setSubfieldCellDisplayId(selectedPair.getCellDisplayDto() != null ? selectedPair.getCellDisplayDto().getGuid() : null);
                    holder.setReorderLabel(selectedPair.getLabel());
                }
            });
            // Preselection prefers a matching subfield enum, then a matching subfield cell id, and
            // otherwise selects nothing; generic-entity options carry a null enum and are
            // therefore matched by cell id.
            SubfieldEnum subfieldEnum = exportInstructionNamingDto.getSubfieldEnum();
            UUID subfieldCellId = exportInstructionNamingDto.getSubfieldCellDisplayId();
            Optional<PairDto> selected = selection.stream()
                    .filter(s -> {
                        if (subfieldEnum != null) {
                            return s.getSubfieldEnum() == subfieldEnum;
                        } else if (subfieldCellId != null) {
                            return s.getCellDisplayDto() != null && s.getCellDisplayDto().getGuid().equals(subfieldCellId);
                        } else {
                            return false;
                        }
                    }).findFirst();
            selected.ifPresent(combobox::setSelectedItem);
            // Sets the reorder label from the preselected option as well, so it is filled even
            // before the user touches the combobox.
            selected.ifPresent(p -> holder.setReorderLabel(p.getLabel()));
            holder.setCombobox(combobox);
        }
    }

    /**
     * Opens a multiselect cell-display picker over all loaded cell displays with local search; an
     * empty search restores the full list, otherwise simpleSearch matches the label or the type
     * text.
     */
    public void addNaming(ActionEvent actionEvent) {
        SelectCellDisplayPresenter selectPresenter = new SelectCellDisplayPresenter();
        selectPresenter.setCellDisplays(possibleCellDisplays);
        selectPresenter.enableMultiselect();
        selectPresenter.getSearchPresenter().setSearchOnServer(false);
        selectPresenter.getSearchPresenter().setSearchListener((search, searchOnServer) -> {
            if (StringUtils.empty(search)) {
                selectPresenter.setCellDisplaysAndRefresh(possibleCellDisplays);
            } else {
                List<CellDisplayDto> filtered = possibleCellDisplays.stream().filter(cd -> StringUtils.simpleSearch(search, cd.getLabel(), StringConvert.fromDataEntryType(cd.getType()))).collect(Collectors.toList());
                selectPresenter.setCellDisplaysAndRefresh(filtered);
            }
        });
        selectPresenter.setItemSelectedListener(new DtoItemSelectedListener<CellDisplayDto>() {
            @Override
            public void selectedItems(List<CellDisplayDto> selectedCellDisplays) {
                // Empties the DTO's naming list; namings are rebuilt from the holders in
                // attachValues, so the holder list is the only source kept.
                exportInstruction.setExportInstructionNamings(new ArrayList<>());
                // New holders are appended to the existing ones rather than replacing them, each
                // with order Integer.MAX_VALUE.
                selectedCellDisplays.forEach(cellDisplay -> {
                    ExportInstructionNamingDto naming = new ExportInstructionNamingDto();
                    naming.setCellDisplayId(cellDisplay.getGuid());
                    naming.setOrderNumber(Integer.MAX_VALUE);

                    ExportInstructionNamingDtoHolder holder = new ExportInstructionNamingDtoHolder();
                    holder.setCellDisplayDto(cellDisplay);
                    holder.setExportInstructionNamingDto(naming);
                    createNamingCombobox(holder);
                    exportInstructionNamingDtoHolders.add(holder);
                });

                // List.sort is stable, so the new entries, all tied at Integer.MAX_VALUE, keep the
                // picker's order after the existing ones; existing 1,2 plus two picks become
                // 1,2,3,4.
                normalizeNamingOrderNumber(exportInstructionNamingDtoHolders);
                tableCellDisplay.getItems().clear();
                tableCellDisplay.addEntities(exportInstructionNamingDtoHolders);
            }
        });
        selectPresenter.attachToView(container);
    }

    /**
     * Opens a picker limited to EMAIL-type cell displays, preselected with the fields already
     * chosen; confirming replaces the whole email list with the selection.
     */
    public void addEmailFields(ActionEvent actionEvent) {
        SelectCellDisplayPresenter selectPresenter = new SelectCellDisplayPresenter();
        List<CellDisplayDto> emailFields = possibleCellDisplays.stream()
                .filter(cd -> cd.getType() == DataEntryType.EMAIL)
                .collect(Collectors.toList());
        selectPresenter.setCellDisplays(emailFields);
        selectPresenter.enableMultiselect();
        // Preselection matches by cell display id, taken from each holder's email DTO.
        selectPresenter.setSelectedGuids(exportInstructionEmailHolders.stream().map(e -> e.getExportInstructionEmailDto().getCellDisplayId()).collect(Collectors.toList()));
        selectPresenter.getSearchPresenter().setSearchOnServer(false);
        selectPresenter.getSearchPresenter().setSearchListener((search, searchOnServer) -> {
            if (StringUtils.empty(search)) {
                selectPresenter.setCellDisplaysAndRefresh(emailFields);
            } else {
                List<CellDisplayDto> filtered = emailFields.stream()
                        .filter(cd -> StringUtils.simpleSearch(search, cd.getLabel(), StringConvert.fromDataEntryType(cd.getType())))
                        .collect(Collectors.toList());
                selectPresenter.setCellDisplaysAndRefresh(filtered);
            }
        });
        selectPresenter.setItemSelectedListener(new DtoItemSelectedListener<CellDisplayDto>() {
            @Override
            public void selectedItems(List<CellDisplayDto> selectedCellDisplays) {
                exportInstruction.setExportInstructionEmails(new ArrayList<>());
                // Clearing before rebuilding means a field deselected in the picker is dropped
                // from the list.
                exportInstructionEmailHolders.clear();
                selectedCellDisplays.forEach(cellDisplay -> {
                    ExportInstructionEmailDtoHolder holder = new ExportInstructionEmailDtoHolder(cellDisplay);
                    exportInstructionEmailHolders.add(holder);
                });

                tableEmailFields.getItems().clear();
                tableEmailFields.addEntities(exportInstructionEmailHolders);
            }
        });
        selectPresenter.attachToView(container);
    }


    /**
     * Shifts by one every order number strictly greater than from, making room for an entry at
     * from + 1; entries with no DTO or no number are skipped.
     */
    private void incrementNamingOrderNumberFrom(int from) {
        exportInstructionNamingDtoHolders.forEach(ein -> {
            if (ein.getExportInstructionNamingDto() == null || ein.getExportInstructionNamingDto().getOrderNumber() == null || ein.getExportInstructionNamingDto().getOrderNumber() <= from) {
                return;
            } else if (ein.getExportInstructionNamingDto().getOrderNumber() >= Integer.MAX_VALUE - 1) {
                return;
            } else {
                ein.getExportInstructionNamingDto().setOrderNumber(ein.getExportInstructionNamingDto().getOrderNumber() + 1);
            }
        });
    }

    /**
     * Sorts by order number and rewrites the numbers as 1..n in place; for example 5, MAX_VALUE, 2
     * sorts to 2, 5, MAX_VALUE and becomes 1, 2, 3. comparingInt unboxes, so every entry needs a
     * non-null DTO and order number.
     */
    private void normalizeNamingOrderNumber(List<ExportInstructionNamingDtoHolder> exportInstructionNamings) {
        exportInstructionNamings.sort(Comparator.comparingInt(x -> x.getExportInstructionNamingDto().getOrderNumber()));
        for (int i = 0; i < exportInstructionNamings.size(); i++) {
            exportInstructionNamings.get(i).getExportInstructionNamingDto().setOrderNumber(i + 1);
        }
    }

    /**
     * Edit entry point: loads the instruction and its creation data by id, and only in the
     * completion handler fills the state, the tables, the filter rows and the PDF field rows.
     */
    public void setExportInstruction(UUID exportInstructionId) {
        GetExportInstructionForEdit get = new GetExportInstructionForEdit(exportInstructionId);

        get.asyncWithHandler(event -> {
            newEntry = false;
            possibleCellDisplays = get.getValue().getExportInstructionCreationData().getCellDisplays();
            exportInstruction = get.getValue().getExportInstruction();
            relatedCellDisplays = get.getValue().getExportInstructionCreationData().getRelatedCellDisplays();

            // Wraps each stored naming in a holder, linking its cell display by guid (null when
            // none matches) and building its combobox; the server's order is kept and not
            // renumbered here.
            if (exportInstruction != null && exportInstruction.getExportInstructionNamings() != null && !exportInstruction.getExportInstructionNamings().isEmpty()) {
                List<ExportInstructionNamingDtoHolder> newHolders = exportInstruction.getExportInstructionNamings()
                        .stream()
                        .map(ein -> {
                            ExportInstructionNamingDtoHolder holder = new ExportInstructionNamingDtoHolder();
                            holder.setExportInstructionNamingDto(ein);
                            holder.setCellDisplayDto(possibleCellDisplays.stream().filter(cd -> cd.getGuid().equals(ein.getCellDisplayId())).findFirst().orElse(null));
                            createNamingCombobox(holder);
                            return holder;
                        })
                        .collect(Collectors.toList());
                exportInstructionNamingDtoHolders.clear();
                exportInstructionNamingDtoHolders.addAll(newHolders);
            } else {
                exportInstructionNamingDtoHolders.clear();
            }

            // Same wrapping for stored email entries; no combobox is needed because email rows
            // have only a name column.
            if (exportInstruction != null && exportInstruction.getExportInstructionEmails() != null && !exportInstruction.getExportInstructionEmails().isEmpty()) {
                List<ExportInstructionEmailDtoHolder> newHolders = exportInstruction.getExportInstructionEmails()
                        .stream()
                        .map(ein -> {
                            ExportInstructionEmailDtoHolder holder = new ExportInstructionEmailDtoHolder();
                            holder.setExportInstructionEmailDto(ein);
                            holder.setCellDisplayDto(possibleCellDisplays.stream().filter(cd -> cd.getGuid().equals(ein.getCellDisplayId())).findFirst().orElse(null));
                            return holder;
                        })
                        .collect(Collectors.toList());
                exportInstructionEmailHolders.clear();
                exportInstructionEmailHolders.addAll(newHolders);
            } else {
                exportInstructionEmailHolders.clear();
            }

            // Each table is cleared before the entities are added so that a repeated load does not
            // stack rows.
            tableCellDisplay.getItems().clear();
            tableCellDisplay.addEntities(exportInstructionNamingDtoHolders);

            tableEmailFields.getItems().clear();
            tableEmailFields.addEntities(exportInstructionEmailHolders);

            // Filters are built before the field rows; both read the DTO that was just assigned.
            setupFilterInput(possibleCellDisplays, exportInstruction);
            setupExistingExportInstruction(possibleCellDisplays, relatedCellDisplays);
        });
    }

    /**
     * Lists the subfields a naming or rule can pick: fixed SubfieldEnum lists for ENTITY cells by
     * linked entity type, the related cell displays for GENERIC_ENTITY cells, and an empty list
     * for everything else, including a null cell.
     */
    private List<PairDto> possibleSelectedItems(CellDisplayDto selected, List<RelatedCellDisplay> relatedCellDisplays) {
        if (selected == null)
            return new ArrayList<>();
        if (selected.getType() == DataEntryType.ENTITY) {
            if (selected.getLinkedEntityType() == LinkedEntityType.PARTNER) {
                return SubfieldEnum.getPartner();
            } else if (selected.getLinkedEntityType() == LinkedEntityType.COMPANY) {
                return SubfieldEnum.getCompany();
            } else if (selected.getLinkedEntityType() == LinkedEntityType.CUSTOMER) {
                return SubfieldEnum.getCustomer();
            } else if (selected.getLinkedEntityType() == LinkedEntityType.EMPLOYEE) {
                return SubfieldEnum.getEmployee();
            } else if (selected.getLinkedEntityType() == LinkedEntityType.ASSET) {
                return SubfieldEnum.getAsset();
            }
        } else if (selected.getType() == DataEntryType.GENERIC_ENTITY) {
            // Finds the related group whose data entity guid equals the cell's generic entity id;
            // the first match wins.
            Optional<RelatedCellDisplay> rcd = relatedCellDisplays.stream().filter(r -> r.getDataEntityGuid().equals(selected.getGenericEntityId())).findFirst();
            if (rcd.isPresent()) {
                return rcd.get()
                        .getRelatedCellDisplays()
                        .stream()
                        .map(cddto -> new PairDto(null, cddto, cddtoLabel(cddto)))
                        .collect(Collectors.toList());
            } else {
                return new ArrayList<>();
            }
        }

        // Also reached for ENTITY cells whose linked entity type is none of the five listed.
        return new ArrayList<>();
    }

    /**
     * Appends the description in parentheses when it is not empty; label "Name" with description
     * "short" gives "Name (short)", and an empty description gives "Name".
     */
    private String cddtoLabel(CellDisplayDto cdDto) {
        if (StringUtils.notEmpty(cdDto.getDescription())) {
            return cdDto.getLabel() + " (" + cdDto.getDescription() + ")";
        } else {
            return cdDto.getLabel();
        }
    }

    /**
     * Fills title and notes, then appends one field selector per PDF form field, preselected from
     * the first stored rule whose PDF field id equals that field name.
     */
    private void setupExistingExportInstruction(List<CellDisplayDto> cellDisplays, List<RelatedCellDisplay> relatedCellDisplays) {
        title.setText(exportInstruction.getTitle());
        notes.setText(exportInstruction.getNotes());

        exportInstruction.getPdfForm().getFormFields()
                .stream()
                .forEach(field -> {
                    GenericFieldSelectorInput fieldSelectorInput = new GenericFieldSelectorInput();
                    fieldSelectorInput.setLabel(field);
                    fieldSelectorInput.setRequiredData(cellDisplays, relatedCellDisplays);

                    exportInstruction.getExportInstructionRules()
                            .stream()
                            .filter(eir -> eir.getPdfFieldId().equals(field))
                            .findFirst()
                            .ifPresent(eir -> {
                                fieldSelectorInput.setSelectedItemByGuid(eir.getCellDisplayId());
                                // When a rule has both, the subfield enum wins over the subfield
                                // cell id.
                                if (eir.getSubfieldEnum() != null) {
                                    fieldSelectorInput.setSelectedSubfieldEnum(eir.getSubfieldEnum());
                                } else if (eir.getSubfieldCellDisplayId() != null) {
                                    fieldSelectorInput.setSelectedSubfieldCellDisplayId(eir.getSubfieldCellDisplayId());
                                }
                            });
                    // attachValues later casts every child of verticalBox1 to
                    // GenericFieldSelectorInput, so this box must hold only such rows.
                    verticalBox1.getChildren().add(fieldSelectorInput);
                });
    }

    /**
     * Create entry point: builds a new DTO for the data entity, loads creation data
     * asynchronously, then shows a single-select PDF form picker.
     */
    public void setDataEntityId(UUID dataEntityId) {
        exportInstruction = new ExportInstructionDto();
        exportInstruction.setDataEntityId(dataEntityId);

        GetExportInstructionCreationData get = new GetExportInstructionCreationData(dataEntityId);

        get.asyncWithHandler(event -> {
            ExportInstructionCreationDataDto creationData = get.getValue().getExportInstructionCreationData();

            SelectPdfFormPresenter presenter = new SelectPdfFormPresenter();
            presenter.choiceOptions(creationData.getPdfForms());
            presenter.disableMultiselect();
            presenter.setItemSelectedListener(new DtoItemSelectedListener<PdfFormDto>() {
                @Override
                public void selectedItem(PdfFormDto singleItem) {
                    // Choosing a form stores it and builds the filter rows and one empty field row
                    // per form field.
                    exportInstruction.setPdfForm(singleItem);
                    setupFilterInput(creationData.getCellDisplays(), exportInstruction);
                    setupSelectedPdfForm(creationData.getCellDisplays(), creationData.getRelatedCellDisplays());
                }
            });

            // Cancelling the picker closes the whole popup only when no form has been chosen yet,
            // since without a form there are no fields to map.
            presenter.setOnCancelListener(cancelEvent -> {
                if (exportInstruction.getPdfForm() == null) {
                    closeView();
                }
            });

            possibleCellDisplays = new ArrayList<>();
            // Cached for addNaming, addEmailFields and createNamingCombobox, which read these
            // fields rather than the creation data.
            possibleCellDisplays = get.getValue().getExportInstructionCreationData().getCellDisplays();
            relatedCellDisplays = get.getValue().getExportInstructionCreationData().getRelatedCellDisplays();

            // The picker goes into this popup's own container, over the wizard.
            presenter.attachToView(container);
        });
    }

    /**
     * Prefills the title from the form title and adds one unselected field selector per form
     * field, given the cell displays it can choose from.
     */
    private void setupSelectedPdfForm(List<CellDisplayDto> cellDisplays, List<RelatedCellDisplay> relatedCellDisplays) {
        title.setText(exportInstruction.getPdfForm().getTitle());

        Optional.of(exportInstruction.getPdfForm().getFormFields()).ifPresent(fields -> {
            fields.forEach(field -> {
                GenericFieldSelectorInput fieldSelectorInput = new GenericFieldSelectorInput();
                fieldSelectorInput.setLabel(field);
                fieldSelectorInput.setRequiredData(cellDisplays, relatedCellDisplays);
                verticalBox1.getChildren().add(fieldSelectorInput);
            });
        });
    }

    /**
     * Rebuilds the filter tab: one search-field row per COMBOBOX cell display, showing that cell's
     * stored filter values or starting with an empty filter.
     */
    private void setupFilterInput(List<CellDisplayDto> cellDisplays, ExportInstructionDto exportInstruction) {
        filterVerticalBox1.getChildren().clear();

        cellDisplays.forEach(cellDisplayDto -> {
            if (cellDisplayDto.getType() == DataEntryType.COMBOBOX) {
                HorizontalTextFieldSearchDtoButton<ExportInstructionFilterDto> fieldFilter = new HorizontalTextFieldSearchDtoButton<>();
                fieldFilter.setLabel(cellDisplayDto.getLabel());

                if (exportInstruction.getExportInstructionFilters() != null) {
                    // The stored filter is matched by cell display id; the first match is used.
                    Optional<ExportInstructionFilterDto> filter = exportInstruction.getExportInstructionFilters().stream()
                            .filter(eif -> eif.getCellDisplayId().equals(cellDisplayDto.getGuid())).findFirst();

                    if (filter.isPresent()) {
                        // A null value list is replaced with an empty one so the clear and add
                        // calls below and in the picker handler always have a list to work on.
                        if (filter.get().getExportInstructionFilterComboboxValues() == null) {
                            filter.get().setExportInstructionFilterComboboxValues(new ArrayList<>());
                        }
                        fieldFilter.setSelectedObject(filter.get());
                        // The initial text joins the stored values with ", " in stored order and
                        // skips null entries.
                        fieldFilter.setText(filter.get().getExportInstructionFilterComboboxValues().stream()
                            .filter(Objects::nonNull)
                            .map(ExportInstructionFilterComboboxValueDto::getValue)
                            .collect(Collectors.joining(", ")));
                    }
                }

                // Every row ends with a non-null filter object, so attachValues saves a filter for
                // every combobox cell, even one with no values.
                if (fieldFilter.getSelectedObject() == null) {
                    ExportInstructionFilterDto newFilter = new ExportInstructionFilterDto();
                    newFilter.setCellDisplayId(cellDisplayDto.getGuid());
                    newFilter.setExportInstructionFilterComboboxValues(new ArrayList<>());
                    fieldFilter.setSelectedObject(newFilter);
                }

                // Opens a multiselect picker over the cell's combobox elements, preselected with
                // the row's current values.
                fieldFilter.getSearchButton().setOnAction(event -> {
                    SelectComboboxElementPresenter presenter = new SelectComboboxElementPresenter();
                    presenter.enableMultiselect();
                    presenter.setSelectedValues(fieldFilter.getSelectedObject().getExportInstructionFilterComboboxValues().stream()
                            .map(ExportInstructionFilterComboboxValueDto::getValue)
                            .collect(Collectors.toList()));
                    presenter.choiceOptions(cellDisplayDto.getCellDisplayCbElements());
                    presenter.setItemSelectedListener(new DtoItemSelectedListener<CellDisplayCbElementDto>() {
                        @Override
                        public void selectedItems(List<CellDisplayCbElementDto> cbElements) {
                            // Replaces the values inside the same filter object held by the row,
                            // so the change reaches the DTO collected on save.
                            ExportInstructionFilterDto filter = fieldFilter.getSelectedObject();
                            filter.getExportInstructionFilterComboboxValues().clear();
                            cbElements.forEach(element -> {
                                ExportInstructionFilterComboboxValueDto comboboxValue = new ExportInstructionFilterComboboxValueDto();
                                comboboxValue.setValue(element.getValue());
                                filter.getExportInstructionFilterComboboxValues().add(comboboxValue);
                            });
                            // The displayed text is the sorted join of the chosen values, unlike
                            // the initial text, which keeps stored order.
                            fieldFilter.setText(StringFormatting.joinListItemsSorted(cbElements, CellDisplayCbElementDto::getValue));
                        }
                    });
                    presenter.attachToView(container);
                });
                // Clears the text and the values but keeps the filter object, which is then saved
                // with an empty value list.
                fieldFilter.getClearButton().setOnAction(event -> {
                    fieldFilter.setText("");
                    fieldFilter.getSelectedObject().getExportInstructionFilterComboboxValues().clear();
                });

                filterVerticalBox1.getChildren().add(fieldFilter);
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // Interface implementation
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("addUC");
    }

    @Override
    public Pane getContainer() {
        return this.container;
    }

    /**
     * Validates through validateFields; only valid input is copied into the DTO and sent,
     * otherwise a red snackbar asks for the required data.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (validateFields(this)) {
            attachValues();
            updateEntry();
        } else {
            Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
        }
    }

    /**
     * Copies the UI state into the DTO: rules from the field rows, filters from the filter rows,
     * namings and emails from the holder lists, then title and notes.
     */
    private void attachValues() {
        if (exportInstruction == null)
            exportInstruction = new ExportInstructionDto();

        // Rows with no chosen cell display produce no rule; the rule's PDF field id is the row
        // label, which holds the form field name.
        exportInstruction.setExportInstructionRules(verticalBox1.getChildren().stream()
                .map(node -> (GenericFieldSelectorInput) node)
                .collect(Collectors.toList()).stream()
                .filter(combo -> combo.getSelectedCellDisplay() != null)
                .map(comboBoxInput -> {
                    String pdfField = comboBoxInput.getLabel();
                    CellDisplayDto selectedCell = comboBoxInput.getSelectedCellDisplay();
                    PairDto selectedSubfield = comboBoxInput.getSelectedSubfield();

                    ExportInstructionRuleDto rule = new ExportInstructionRuleDto();
                    rule.setPdfFieldId(pdfField);
                    rule.setCellDisplayId(selectedCell.getGuid());
                    rule.setCellDisplayLabel(selectedCell.getLabel());
                    // The subfield enum is copied as is, null for generic-entity options, and the
                    // subfield cell id only when the option carries a cell display.
                    if (selectedSubfield != null) {
                        rule.setSubfieldEnum(selectedSubfield.getSubfieldEnum());
                        if (selectedSubfield.getCellDisplayDto() != null) {
                            rule.setSubfieldCellDisplayId(selectedSubfield.getCellDisplayDto().getGuid());
                        }
                    }
                    return rule;
                }).collect(Collectors.toList()));
        // Every filter row is kept, since each row was given a non-null filter object when it was
        // built.
        exportInstruction.setExportInstructionFilters(filterVerticalBox1.getChildren().stream()
                .map(node -> (HorizontalTextFieldSearchDtoButton<ExportInstructionFilterDto>) node)
                .collect(Collectors.toList()).stream()
                .filter(filter -> filter.getSelectedObject() != null)
                .map(HorizontalTextFieldSearchDtoButton::getSelectedObject)
                .collect(Collectors.toList()));
        // Namings are saved in the holder list's current order, together with whatever order
        // numbers the holders carry.
        exportInstruction.setExportInstructionNamings(exportInstructionNamingDtoHolders.stream().map(ExportInstructionNamingDtoHolder::getExportInstructionNamingDto).collect(Collectors.toList()));
        exportInstruction.setExportInstructionEmails(exportInstructionEmailHolders.stream().map(ExportInstructionEmailDtoHolder::getExportInstructionEmailDto).collect(Collectors.toList()));
        exportInstruction.setTitle(title.getText());
        exportInstruction.setNotes(notes.getText());
    }

    /**
     * Sends the DTO asynchronously; on completion it reports added with the server's returned
     * instruction for a new entry, or edited otherwise, then closes the popup whether or not a
     * listener is set.
     */
    private void updateEntry() {
        ExportInstructionDto response = new ExportInstructionDto();

        UpdateExportInstruction update = new UpdateExportInstruction(exportInstruction);

        update.asyncWithHandler(event -> {

            if (getActionListener() != null) {
                if (newEntry) {
                    getActionListener().added(update.getValue().getExportInstruction());
                } else {
                    getActionListener().edited();
                }
            }

            closeView();
        });
    }

    /**
     * Opens a reorder dialog over the naming holders in the parent container rather than this
     * popup's container.
     */
    public void reorderNaming(ActionEvent action) {
        ReorderItemsPresenter<ExportInstructionNamingDtoHolder> reorderPresenter = new ReorderItemsPresenter<>();
        reorderPresenter.setItems(exportInstructionNamingDtoHolders);
        // The result listener ignores reorderedItems and refills the table from the holder list,
        // without renumbering the order numbers.
        reorderPresenter.setResulListener(reorderedItems -> {

            tableCellDisplay.getItems().clear();
            tableCellDisplay.addEntities(exportInstructionNamingDtoHolders);
        });
        reorderPresenter.attachToView(getParentContainer());
    }

    public void addFilter(ActionEvent actionEvent) {
    }


    /**
     * Stops on the first tab and only logs, because there is no tab at index -1.
     */
    public void previousTab(ActionEvent actionEvent) {
        SingleSelectionModel<Tab> selectionModel = tabPane.getSelectionModel();
        int nextIndex = selectionModel.getSelectedIndex() - 1;

        if (nextIndex < 0) {
            log.info("Trying to set tab to negative number");
            return;
        }
        selectTab(nextIndex);
    }

    /**
     * With four tabs, moving on from index 3 gives 4, which is not below the length 4, so the move
     * is only logged.
     */
    public void nextTab(ActionEvent actionEvent) {
        SingleSelectionModel<Tab> selectionModel = tabPane.getSelectionModel();
        int nextIndex = selectionModel.getSelectedIndex() + 1;

        if (nextIndex >= tabsOrdered.length) {
            log.info("Trying to set tab to index higher than number of tabs");
            return;
        }
        selectTab(nextIndex);
    }

    /**
     * Keeps the selection, the button states and the tab enabling in step; previousTab and nextTab
     * move only through here.
     */
    private void selectTab(int index) {
        // Select the tab at the given index
        SingleSelectionModel<Tab> selectionModel = tabPane.getSelectionModel();
        selectionModel.select(index);

        // Decide the state of buttons
        showButtons(index);

        // Only the current tab stays enabled
        disableTabs(index);
    }

    private void disableTabs(int tabIndex) {
        for (int i = 0; i < tabsOrdered.length; i++) {
            // Example: index 2 disables tabs 0, 1 and 3; disabled tabs cannot be picked by
            // clicking their headers, so the user moves only with the buttons.
            tabsOrdered[i].setDisable(i != tabIndex);
        }
    }

    /**
     * With four tabs the last index is 3: index 0 enables only next, indexes 1 and 2 enable
     * previous and next, and index 3 enables previous and save.
     */
    private void showButtons(int tabIndex) {
        int lastTabIndex = tabsOrdered.length - 1;

        boolean showPrevious = tabIndex > 0;
        boolean showNext = tabIndex < lastTabIndex;
        boolean showSave = tabIndex == lastTabIndex;

        showButtons(showPrevious, showNext, showSave);
    }

    /**
     * Buttons are disabled, not hidden, so their place in the container stays the same on every
     * tab.
     */
    private void showButtons(boolean previous, boolean next, boolean save) {
        previousTabBttn.setDisable(!previous);
        nextTabBttn.setDisable(!next);
        editBttn.setDisable(!save);
    }
}
