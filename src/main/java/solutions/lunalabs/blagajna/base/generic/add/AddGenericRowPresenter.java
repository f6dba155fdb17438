/*
 * Builds a popup form for adding one row to a generic data view, from a layout the caller
 * supplies, and saves the entered values asynchronously. setViewComponent stores the layout in the
 * shared holder and creates one input per display, in sequence order, then links combobox
 * "deciders" to the fields they show or hide. presetField can then fill and lock entity fields.
 * editClicked validates only enabled inputs; when all pass, attachValues turns the holder's inputs
 * into a RowEntryDto and updateEntry sends it, reports the saved row to the action listener and
 * closes the popup. setViewComponent must run before presetField or editClicked, because both read
 * the inputs it stores.
 */
package solutions.lunalabs.blagajna.base.generic.add;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.generic.holders.DisplayWithCellData;
import solutions.lunalabs.blagajna.base.generic.holders.GenericDataHolder;
import solutions.lunalabs.blagajna.base.util.GenericDataUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateGenericRow;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateTimeDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressInput;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.enums.DataEntryType;
import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.model.Identifiable;
import solutions.lunalabs.hermes.model.base.assets.AssetSimpleDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.crm.PartnerDto;
import solutions.lunalabs.hermes.model.crm.PartnerSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.generic.data.CellEntryDto;
import solutions.lunalabs.hermes.model.generic.data.GenericMultiLinkDto;
import solutions.lunalabs.hermes.model.generic.data.RowEntryDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.AddressCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.BooleanCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.ComboboxCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.DateCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.DateRangeCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.DateTimeCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.DecimalCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.EmailCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.IntegerCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.LongCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.PhoneCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.RowEntrySimpleDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.StringCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.TextCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.TimeCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.TimeRangeCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.UrlCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.entities.AssetCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.entities.CompanyCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.entities.CustomerCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.entities.EmployeeCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.entities.GenericEntityCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.entities.PartnerCellDto;
import solutions.lunalabs.hermes.model.generic.layout.CellDisplayCbElementDto;
import solutions.lunalabs.hermes.model.generic.layout.CellDisplayDto;
import solutions.lunalabs.hermes.model.generic.layout.ViewDataDisplayDto;
import solutions.lunalabs.hermes.model.generic.layout.ViewDataDto;
import solutions.lunalabs.hermes.transport.generic.GenericDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Popup presenter whose inputs and saved values all go through the holder field, so the order of
 * entries in the holder's list is the order of cells in the saved row.
 */
public class AddGenericRowPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private ViewTitle title;
    @FXML
    private VBox verticalBox1;
    @FXML
    private VBox verticalBox2;

    /**
     * Shared state for the whole form: the layout, one DisplayWithCellData per created input in
     * layout order, and the RowEntryDto built on save. generateLayout fills the list, presetField
     * and editClicked read it, and attachValues replaces the row entry.
     */
    private final GenericDataHolder holder = new GenericDataHolder();

    @Override
    public void initializePresenter(final URL location, final ResourceBundle resources) {
        // Gives the title initial focus so no input is focused when the popup opens.
        setFocus(title);
    }

    /**
     * Entry point after the FXML is loaded. Neither the holder list nor the boxes are cleared
     * here, so a second call appends a second set of inputs after the first.
     */
    public void setViewComponent(final ViewDataDto viewDataDto) {
        holder.setViewDataDto(viewDataDto);
        generateLayout();
    }

    /**
     * Creates inputs for the stored layout and then wires visibility between them. The wiring has
     * to run after every input exists, because a dependant may come before its decider in sequence
     * order.
     */
    private void generateLayout() {
        List<ViewDataDisplayDto> viewDataDisplays = holder.getViewDataDto().getViewDataDisplays();

        // Without display entries the method returns before setting the title, so the popup keeps
        // its default title and shows no inputs.
        if (viewDataDisplays == null) {
            return;
        }

        // The title is shown in upper case and is set only when it is non-empty.
        if (StringUtils.notEmpty(holder.getViewDataDto().getTitle())) {
            title.setLabel(holder.getViewDataDto().getTitle().toUpperCase());
        }

        // Null displays are dropped and the rest are ordered by ascending sequence, e.g. sequences
        // 3, 1, 2 are added as 1, 2, 3. That order fixes both the on-screen order and the order of
        // cells in the saved row.
        viewDataDisplays.stream().filter(Objects::nonNull).sorted(Comparator.comparingInt(ViewDataDisplayDto::getSequence)).forEach(display -> {
            CellDisplayDto cellDisplay = display.getCellDisplay();
            // A display whose type has no input factory gets null here; it then gets no holder
            // entry, no on-screen field and no cell when saving.
            Validator input = createInputForView(display, cellDisplay);

            if (input != null) {
                // Each created input is registered with its display and a fresh CellEntryDto, so
                // later steps find the input for a display by scanning this list.
                holder.getData().add(new DisplayWithCellData(cellDisplay, null, input, new CellEntryDto(), null));

                // Only the multiselect flag chooses the column: flagged inputs go into the second
                // box and all others into the first, whatever their type.
                if (BooleanUtils.isTrue(cellDisplay.getMultiselect())) {
                    verticalBox2.getChildren().add((Node) input);
                } else {
                    verticalBox1.getChildren().add((Node) input);
                }
            }
        });

        // Link each combobox decider to the fields whose visibility depends on its selection
        Map<UUID, DisplayWithCellData> uuidToCombobox = holder.getData().stream()
                .filter(h -> h.getDisplay().getType() == DataEntryType.COMBOBOX)
                .collect(Collectors.toMap(h -> h.getDisplay().getGuid(), h -> h));
        // Dependants grouped by their decider row. Collectors.toMap above throws
        // IllegalStateException if two combobox displays share a GUID, so combobox GUIDs must be
        // unique for the layout to build.
        Map<DisplayWithCellData, List<DisplayWithCellData>> deciderToDependants = new HashMap<>();
        holder.getData().forEach(inputRow -> {
            // Fields with no filter, or a filter without a decider id, are skipped and stay
            // enabled permanently.
            if (inputRow.getDisplay().getShowOnCellDisplayFilter() == null || inputRow.getDisplay()
                    .getShowOnCellDisplayFilter().getShowFilterDeciderCdId() == null) {
                return;
            }

            UUID deciderId = inputRow.getDisplay().getShowOnCellDisplayFilter().getShowFilterDeciderCdId();
            // Deciders are looked up only among combobox rows, so a decider id pointing to another
            // type or to an unknown GUID leaves the dependant enabled and never toggled.
            DisplayWithCellData decider = uuidToCombobox.get(deciderId);

            if (decider == null) {
                return;
            }

            // Guards the cast below in case a COMBOBOX row's input is not a combobox input.
            if (!(decider.getInput() instanceof HorizontalComboboxDtoInput)) {
                return;
            }
            HorizontalComboboxDtoInput<CellDisplayCbElementDto> deciderInput = (HorizontalComboboxDtoInput<CellDisplayCbElementDto>) decider.getInput();

            // The first dependant of a decider creates its list; later ones are appended to it.
            if (!deciderToDependants.containsKey(decider)) {
                deciderToDependants.put(decider, new ArrayList<>());
            }

            deciderToDependants.get(decider).add(inputRow);
            // Applies the initial state at once from the decider's current selection; with nothing
            // selected yet, the dependant starts disabled.
            enableOrDisableField(deciderInput.getSelectedObject(), inputRow);
        });

        // One selection listener per decider, installed after all dependants are collected, so
        // each listener re-evaluates the complete dependant list on every selection change.
        for (Map.Entry<DisplayWithCellData, List<DisplayWithCellData>> entry : deciderToDependants.entrySet()) {
            HorizontalComboboxDtoInput<CellDisplayCbElementDto> deciderInput = (HorizontalComboboxDtoInput<CellDisplayCbElementDto>) entry.getKey().getInput();

            deciderInput.setSelectionListener(selected -> entry.getValue().forEach(d -> enableOrDisableField(selected, d)));
        }
    }

    /**
     * Chooses the input factory for the cell's data type. Entity inputs also receive the popup
     * container, and generic entity inputs additionally receive the select view id from the outer
     * display rather than from the cell display. Any type not listed returns null and is skipped
     * by the caller.
     */
    private Validator createInputForView(final ViewDataDisplayDto display, final CellDisplayDto cellDisplay) {
        Validator input = null;

        if (DataEntryType.STRING == cellDisplay.getType()) {
            input = GenericDataUtil.createAddStringInput(cellDisplay);
        } else if (DataEntryType.BOOLEAN == cellDisplay.getType()) {
            input = GenericDataUtil.createAddBooleanInput(cellDisplay);
        } else if (DataEntryType.INTEGER == cellDisplay.getType()) {
            input = GenericDataUtil.createAddIntegerInput(cellDisplay);
        } else if (DataEntryType.BIG_INTEGER == cellDisplay.getType()) {
            input = GenericDataUtil.createAddLongInput(cellDisplay);
        } else if (DataEntryType.BIG_DECIMAL == cellDisplay.getType()) {
            input = GenericDataUtil.createAddDecimalInput(cellDisplay);
        } else if (DataEntryType.DATE == cellDisplay.getType()) {
            input = GenericDataUtil.createAddDateInput(cellDisplay);
        } else if (DataEntryType.TIME == cellDisplay.getType()) {
            input = GenericDataUtil.createAddTimeInput(cellDisplay);
        } else if (DataEntryType.DATE_TIME == cellDisplay.getType()) {
            input = GenericDataUtil.createAddDateTimeInput(cellDisplay);
        } else if (DataEntryType.PHONE == cellDisplay.getType()) {
            input = GenericDataUtil.createAddPhoneInput(cellDisplay);
        } else if (DataEntryType.EMAIL == cellDisplay.getType()) {
            input = GenericDataUtil.createAddEmailInput(cellDisplay);
        } else if (DataEntryType.URL == cellDisplay.getType()) {
            input = GenericDataUtil.createAddUrlInput(cellDisplay);
        } else if (DataEntryType.TEXT == cellDisplay.getType()) {
            input = GenericDataUtil.createAddTextAreaInput(cellDisplay);
        } else if (DataEntryType.COMBOBOX == cellDisplay.getType()) {
            input = GenericDataUtil.createAddComboboxInput(cellDisplay);
        } else if (DataEntryType.DATE_RANGE == cellDisplay.getType()) {
            input = GenericDataUtil.createAddDateRangeInput(cellDisplay);
        } else if (DataEntryType.TIME_RANGE == cellDisplay.getType()) {
            input = GenericDataUtil.createAddTimeRangeInput(cellDisplay);
        } else if (DataEntryType.ADDRESS == cellDisplay.getType()) {
            input = GenericDataUtil.createAddAddressInput(cellDisplay);
        } else if (DataEntryType.ENTITY == cellDisplay.getType()) {
            // A multiselect entity field gets a table input that holds several entities; otherwise
            // it gets a single search field.
            if (BooleanUtils.isTrue(cellDisplay.getMultiselect())) {
                input = GenericDataUtil.createAddMultiEntityInput(cellDisplay, container);
            } else {
                input = GenericDataUtil.createAddEntityInput(cellDisplay, container);
            }
        } else if (DataEntryType.GENERIC_ENTITY == cellDisplay.getType()) {
            if (BooleanUtils.isTrue(cellDisplay.getMultiselect())) {
                input = GenericDataUtil.createAddMultiGenericEntityInput(cellDisplay, display.getSelectViewDataId(), container);
            } else {
                input = GenericDataUtil.createAddGenericEntityInput(cellDisplay, display.getSelectViewDataId(), container);
            }
        }

        return input;
    }

    /**
     * Sets whether one dependant field is enabled, from its decider's selected element. Fields
     * without a decider are left unchanged. With selected values ["A", "B"], a selected value "B"
     * enables the field, while "C", a null list, a null selection or a null value disables it.
     * Called both during layout and from the decider's selection listener.
     */
    public void enableOrDisableField(CellDisplayCbElementDto selected, final DisplayWithCellData field) {
        if (field.getDisplay().getShowOnCellDisplayFilter() == null || field.getDisplay().getShowOnCellDisplayFilter().getShowFilterDeciderCdId() == null) {
            return;
        }

        // Clearing the decider, or choosing an element without a value, hides every dependant of
        // that decider.
        if (selected == null || selected.getValue() == null) {
            ((Node) field.getInput()).setDisable(true);
            return;
        }

        // Matching is by exact string equality between the element value and the configured list.
        List<String> showOnThese = field.getDisplay().getShowOnCellDisplayFilter().getSelectedValues();

        ((Node) field.getInput()).setDisable(showOnThese == null || !showOnThese.contains(selected.getValue()));
    }


    /**
     * Fills an entity field with a given object and locks it against editing. The GUID must belong
     * to a field that generateLayout created; only ENTITY and GENERIC_ENTITY fields are filled,
     * other types are left untouched.
     */
    public void presetField(final UUID setToCellDisplayId, final PresetFieldHolder presetFieldHolder) {
        final DisplayWithCellData displayWithCellData = holder.getData().stream().filter(d -> d.getDisplay().getGuid().equals(setToCellDisplayId)).findFirst().orElse(null);
        // Generic entity: a multiselect table gets the row entry as a locked item after converting
        // it for listing; a single field gets the raw row entry as its selection, its display name
        // as text, and editing disabled.
        if (displayWithCellData.getDisplay().getType().equals(DataEntryType.GENERIC_ENTITY)) {
            if (BooleanUtils.isTrue(displayWithCellData.getDisplay().getMultiselect())) {
                final SelectedDtoEntitiesTable<Identifiable> input = (SelectedDtoEntitiesTable<Identifiable>) displayWithCellData.getInput();
                input.addEntityWithLockedEdit(GenericDataUtil.toListableRowEntry(presetFieldHolder.rowEntry));
            } else {
                final HorizontalTextFieldSearchDtoButton<Identifiable> input = (HorizontalTextFieldSearchDtoButton<Identifiable>) displayWithCellData.getInput();
                input.setSelectedObject(presetFieldHolder.rowEntry);
                input.setText(GenericDataUtil.getDisplayName(presetFieldHolder.rowEntry));
                input.disableEditing();
            }

        } else if (displayWithCellData.getDisplay().getType().equals(DataEntryType.ENTITY)) {
            if (BooleanUtils.isTrue(displayWithCellData.getDisplay().getMultiselect())) {
                final SelectedDtoEntitiesTable<Identifiable> input = (SelectedDtoEntitiesTable<Identifiable>) displayWithCellData.getInput();
                if (displayWithCellData.getDisplay().getLinkedEntityType().equals(LinkedEntityType.CUSTOMER)) {
                    input.addEntityWithLockedEdit(Dozer.mapIt(presetFieldHolder.customer, CustomerSimpleDto.class));
                } else if (displayWithCellData.getDisplay().getLinkedEntityType().equals(LinkedEntityType.COMPANY)) {
                    input.addEntityWithLockedEdit(Dozer.mapIt(presetFieldHolder.company, CompanySimpleDto.class));
                } else if (displayWithCellData.getDisplay().getLinkedEntityType().equals(LinkedEntityType.PARTNER)) {
                    input.addEntityWithLockedEdit(presetFieldHolder.partner);
                } else if (displayWithCellData.getDisplay().getLinkedEntityType().equals(LinkedEntityType.EMPLOYEE)) {
                    input.addEntityWithLockedEdit(Dozer.mapIt(presetFieldHolder.employee, EmployeeSimpleDto.class));
                } else if (displayWithCellData.getDisplay().getLinkedEntityType().equals(LinkedEntityType.ASSET)) {
                    input.addEntityWithLockedEdit(Dozer.mapIt(presetFieldHolder.asset, AssetSimpleDto.class));
                }
            } else {
                // The single field gets both the selection and the visible text; an asset's text
                // falls back to empty when no asset is preset. Editing is disabled afterwards even
                // if no linked type matched.
                final HorizontalTextFieldSearchDtoButton<Identifiable> input = (HorizontalTextFieldSearchDtoButton<Identifiable>) displayWithCellData.getInput();
                if (displayWithCellData.getDisplay().getLinkedEntityType().equals(LinkedEntityType.CUSTOMER)) {
                    input.setSelectedObject(Dozer.mapIt(presetFieldHolder.customer, CustomerSimpleDto.class));
                    input.setText(StringUtils.getPersonName(presetFieldHolder.customer));
                } else if (displayWithCellData.getDisplay().getLinkedEntityType().equals(LinkedEntityType.COMPANY)) {
                    input.setSelectedObject(Dozer.mapIt(presetFieldHolder.company, CompanySimpleDto.class));
                    input.setText(StringUtils.getPersonName(presetFieldHolder.company));
                } else if (displayWithCellData.getDisplay().getLinkedEntityType().equals(LinkedEntityType.PARTNER)) {
                    input.setSelectedObject(presetFieldHolder.partner);
                    input.setText(StringUtils.getPersonName(presetFieldHolder.partner));
                } else if (displayWithCellData.getDisplay().getLinkedEntityType().equals(LinkedEntityType.EMPLOYEE)) {
                    input.setSelectedObject(Dozer.mapIt(presetFieldHolder.employee, EmployeeSimpleDto.class));
                    input.setText(StringUtils.getPersonName(presetFieldHolder.employee));
                } else if (displayWithCellData.getDisplay().getLinkedEntityType().equals(LinkedEntityType.ASSET)) {
                    input.setSelectedObject(Dozer.mapIt(presetFieldHolder.asset, AssetSimpleDto.class));
                    input.setText(presetFieldHolder.asset != null ? presetFieldHolder.asset.getName() : "");
                }
                input.disableEditing();
            }
        }
    }

    @Override
    public String getComponentReadableName() {
        // Once a layout is set, its title is the readable name, even when that title is null or
        // empty; before that the localized "addUC" label is used.
        if (holder.getViewDataDto() != null) {
            return holder.getViewDataDto().getTitle();
        }
        return Lbl.forKey("addUC");
    }

    @Override
    public Pane getContainer() {
        // The FXML popup container is also the parent handed to entity inputs in
        // createInputForView.
        return container;
    }

    @Override
    public void editClicked(final ActionEvent actionEvent) {
        long failureCount = holder.getData().stream().filter(dwcd -> {
            if (dwcd.getInput() instanceof Node && ((Node) dwcd.getInput()).isDisabled()) {
                return false;
            } else if (dwcd.getInput() instanceof Validator) {
                return !dwcd.getInput().validate();
            }
            return false;
        }).count();

        // The row must be built before updateEntry, which sends whatever row entry the holder
        // holds at that moment.
        if (failureCount == 0) {
            attachValues();
            updateEntry();
        } else {
            Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
        }
    }

    /**
     * Builds a new RowEntryDto on each call, so repeated save attempts never accumulate cells. It
     * gets the layout's data entity id and one cell per holder entry, in holder order, each
     * carrying its display and a typed value object that is created even when it stays empty.
     */
    private void attachValues() {
        holder.setRowEntry(new RowEntryDto());
        holder.getRowEntry().setDataEntityId(holder.getViewDataDto().getDataEntityId());
        holder.getRowEntry().setCells(new ArrayList<>());

        for (DisplayWithCellData dwcd : holder.getData()) {
            CellEntryDto cell = new CellEntryDto();
            cell.setCellDisplay(dwcd.getDisplay());

            // Optional fields hidden by a decider filter are stored without a value
            boolean disabled = (dwcd.getInput() instanceof Node && ((Node) dwcd.getInput()).isDisabled()) &&
                    (dwcd.getDisplay().getShowOnCellDisplayFilter() != null &&
                            dwcd.getDisplay().getShowOnCellDisplayFilter().getShowFilterDeciderCdId() != null &&
                            dwcd.getDisplay().getShowOnCellDisplayFilter().getSelectedValues() != null &&
                            !dwcd.getDisplay().getShowOnCellDisplayFilter().getSelectedValues().isEmpty() &&
                            !dwcd.getDisplay().isMandatory());

            // The blanking rule needs all conditions at once: a mandatory field disabled by its
            // decider still has its value read, and so does a disabled field whose filter has an
            // empty selected-values list.
            if (DataEntryType.STRING == dwcd.getDisplay().getType()) {
                cell.setStringValue(new StringCellDto());
                if (!disabled) cell.getStringValue().setValue(((HorizontalTextDtoInput) dwcd.getInput()).getText());
            } else if (DataEntryType.INTEGER == dwcd.getDisplay().getType()) {
                cell.setIntegerValue(new IntegerCellDto());
                // Integer, long and decimal cells read the parsed number from the same text input
                // type that string, phone, email and URL cells read as plain text.
                if (!disabled) cell.getIntegerValue().setValue(((HorizontalTextDtoInput) dwcd.getInput()).getInteger());
            } else if (DataEntryType.BIG_INTEGER == dwcd.getDisplay().getType()) {
                cell.setLongValue(new LongCellDto());
                if (!disabled) cell.getLongValue().setValue(((HorizontalTextDtoInput) dwcd.getInput()).getLong());
            } else if (DataEntryType.BIG_DECIMAL == dwcd.getDisplay().getType()) {
                cell.setDecimalValue(new DecimalCellDto());
                // If reading the decimal throws, the cell keeps a null value instead of aborting
                // the whole save.
                if (!disabled) {
                    try {
                        cell.getDecimalValue().setValue(((HorizontalTextDtoInput) dwcd.getInput()).getBigDecimal());
                    } catch (Exception e) {
                        cell.getDecimalValue().setValue(null);
                    }
                }
            } else if (DataEntryType.DATE == dwcd.getDisplay().getType()) {
                cell.setDateValue(new DateCellDto());
                if (!disabled)
                    cell.getDateValue().setValue(((HorizontalDateDtoInput) dwcd.getInput()).getValue());
            } else if (DataEntryType.TIME == dwcd.getDisplay().getType()) {
                cell.setTimeValue(new TimeCellDto());
                if (!disabled)
                    cell.getTimeValue().setValue(((HorizontalTimeDtoInput) dwcd.getInput()).getValue());
            } else if (DataEntryType.DATE_TIME == dwcd.getDisplay().getType()) {
                cell.setDateTimeValue(new DateTimeCellDto());
                if (!disabled)
                    cell.getDateTimeValue().setValue(((HorizontalDateTimeDtoInput) dwcd.getInput()).getValue());
            } else if (DataEntryType.BOOLEAN == dwcd.getDisplay().getType()) {
                cell.setBooleanValue(new BooleanCellDto());
                // A boolean cell stores the checkbox state, so an untouched enabled checkbox is
                // saved as its unchecked state rather than as null.
                if (!disabled)
                    cell.getBooleanValue().setValue(((HorizontalCheckboxDtoInput) dwcd.getInput()).isSelected());
            } else if (DataEntryType.PHONE == dwcd.getDisplay().getType()) {
                cell.setPhoneValue(new PhoneCellDto());
                if (!disabled)
                    cell.getPhoneValue().setValue(((HorizontalTextDtoInput) dwcd.getInput()).getText());
            } else if (DataEntryType.EMAIL == dwcd.getDisplay().getType()) {
                cell.setEmailValue(new EmailCellDto());
                if (!disabled) cell.getEmailValue().setValue(((HorizontalTextDtoInput) dwcd.getInput()).getText());
            } else if (DataEntryType.URL == dwcd.getDisplay().getType()) {
                cell.setUrlValue(new UrlCellDto());
                if (!disabled) cell.getUrlValue().setValue(((HorizontalTextDtoInput) dwcd.getInput()).getText());
            } else if (DataEntryType.TEXT == dwcd.getDisplay().getType()) {
                cell.setTextValue(new TextCellDto());
                if (!disabled) cell.getTextValue().setValue(((HorizontalTextAreaDtoInput) dwcd.getInput()).getText());
            } else if (DataEntryType.COMBOBOX == dwcd.getDisplay().getType()) {
                cell.setComboboxValue(new ComboboxCellDto());
                // If getSelectedObject returns null, the resulting NullPointerException is caught
                // and the combobox cell is saved with a null value.
                if (!disabled) {
                    try {
                        cell.getComboboxValue().setValue(((HorizontalComboboxDtoInput<CellDisplayCbElementDto>) dwcd.getInput()).getSelectedObject().getValue());
                    } catch (Exception e) {
                        cell.getComboboxValue().setValue(null);
                    }
                }
            } else if (DataEntryType.DATE_RANGE == dwcd.getDisplay().getType()) {
                cell.setDateRangeValue(new DateRangeCellDto());
                // Range inputs store their start and end separately in the same range cell.
                if (!disabled) {
                    cell.getDateRangeValue().setDateFrom(((HorizontalDateRangeInput) dwcd.getInput()).getValueFrom());
                    cell.getDateRangeValue().setDateTo(((HorizontalDateRangeInput) dwcd.getInput()).getValueTo());
                }
            } else if (DataEntryType.TIME_RANGE == dwcd.getDisplay().getType()) {
                cell.setTimeRangeValue(new TimeRangeCellDto());
                if (!disabled) {
                    cell.getTimeRangeValue().setTimeFrom(((HorizontalTimeRangeInput) dwcd.getInput()).getValueFrom());
                    cell.getTimeRangeValue().setTimeTo(((HorizontalTimeRangeInput) dwcd.getInput()).getValueTo());
                }
            } else if (DataEntryType.ADDRESS == dwcd.getDisplay().getType()) {
                cell.setAddressValue(new AddressCellDto());
                // The address input copies its own fields into the cell's address object.
                if (!disabled) ((AddressInput) dwcd.getInput()).attachValues(cell.getAddressValue());
            } else if (DataEntryType.ENTITY == dwcd.getDisplay().getType()) {
                // Each selected entity becomes its own GenericMultiLinkDto carrying exactly one
                // typed value. The list is created even for hidden fields, so it is empty rather
                // than null. Company and partner entries are mapped to simple DTOs; customer,
                // employee and asset entries are wrapped directly. An unmatched linked type also
                // leaves the list empty.
                if (BooleanUtils.isTrue(dwcd.getDisplay().getMultiselect())) {
                    cell.setGenericMultiLinks(new ArrayList<>());

                    if (!disabled) {
                        if (LinkedEntityType.CUSTOMER == dwcd.getDisplay().getLinkedEntityType()) {
                            ((SelectedDtoEntitiesTable<CustomerSimpleDto>) dwcd.getInput() ).getEntities().forEach(n -> {
                                GenericMultiLinkDto multiLink = new GenericMultiLinkDto();
                                multiLink.setCustomerValue(new CustomerCellDto(n));
                                cell.getGenericMultiLinks().add(multiLink);
                            });
                        } else if (LinkedEntityType.COMPANY == dwcd.getDisplay().getLinkedEntityType()) {
                            ((SelectedDtoEntitiesTable<CompanySimpleDto>) dwcd.getInput() ).getEntities().forEach(n -> {
                                GenericMultiLinkDto multiLink = new GenericMultiLinkDto();
                                multiLink.setCompanyValue(new CompanyCellDto(Dozer.mapIt(n, CompanySimpleDto.class)));
                                cell.getGenericMultiLinks().add(multiLink);
                            });
                        } else if (LinkedEntityType.PARTNER == dwcd.getDisplay().getLinkedEntityType()) {
                            ((SelectedDtoEntitiesTable<PartnerSimpleDto>) dwcd.getInput() ).getEntities().forEach(n -> {
                                GenericMultiLinkDto multiLink = new GenericMultiLinkDto();
                                multiLink.setPartnerValue(new PartnerCellDto(Dozer.mapIt(n, PartnerSimpleDto.class)));
                                cell.getGenericMultiLinks().add(multiLink);
                            });
                        } else if (LinkedEntityType.EMPLOYEE == dwcd.getDisplay().getLinkedEntityType()) {
                            ((SelectedDtoEntitiesTable<EmployeeSimpleDto>) dwcd.getInput() ).getEntities().forEach(n -> {
                                GenericMultiLinkDto multiLink = new GenericMultiLinkDto();
                                multiLink.setEmployeeValue(new EmployeeCellDto(n));
                                cell.getGenericMultiLinks().add(multiLink);
                            });
                        } else if (LinkedEntityType.ASSET == dwcd.getDisplay().getLinkedEntityType()) {
                            ((SelectedDtoEntitiesTable<AssetSimpleDto>) dwcd.getInput() ).getEntities().forEach(n -> {
                                GenericMultiLinkDto multiLink = new GenericMultiLinkDto();
                                multiLink.setAssetValue(new AssetCellDto(n));
                                cell.getGenericMultiLinks().add(multiLink);
                            });
                        }
                    }
                } else {
                    // A single entity field casts its selection to the simple DTO of the linked
                    // type; with no selection the typed cell holds a null entity.
                    if (LinkedEntityType.CUSTOMER.equals(dwcd.getDisplay().getLinkedEntityType())) {
                        cell.setCustomerValue(new CustomerCellDto());
                        if (!disabled) cell.getCustomerValue().setCustomer((CustomerSimpleDto) ((HorizontalTextFieldSearchDtoButton) dwcd.getInput() ).getSelectedObject());
                    } else if (LinkedEntityType.COMPANY.equals(dwcd.getDisplay().getLinkedEntityType())) {
                        cell.setCompanyValue(new CompanyCellDto());
                        if (!disabled) cell.getCompanyValue().setCompany((CompanySimpleDto) ((HorizontalTextFieldSearchDtoButton) dwcd.getInput() ).getSelectedObject());
                    } else if (LinkedEntityType.PARTNER.equals(dwcd.getDisplay().getLinkedEntityType())) {
                        cell.setPartnerValue(new PartnerCellDto());
                        if (!disabled) {
                            // The partner search field holds a full PartnerDto, which is mapped
                            // down to the PartnerSimpleDto the cell stores.
                            final HorizontalTextFieldSearchDtoButton<PartnerDto> input = (HorizontalTextFieldSearchDtoButton<PartnerDto>) dwcd.getInput();
                            final PartnerDto selectedPartnerDto = input.getSelectedObject();
                            cell.getPartnerValue().setPartner(Dozer.mapIt(selectedPartnerDto, PartnerSimpleDto.class));
                        }
                    } else if (LinkedEntityType.EMPLOYEE.equals(dwcd.getDisplay().getLinkedEntityType())) {
                        cell.setEmployeeValue(new EmployeeCellDto());
                        if (!disabled) cell.getEmployeeValue().setEmployee((EmployeeSimpleDto) ((HorizontalTextFieldSearchDtoButton) dwcd.getInput() ).getSelectedObject());
                    } else if (LinkedEntityType.ASSET.equals(dwcd.getDisplay().getLinkedEntityType())) {
                        cell.setAssetValue(new AssetCellDto());
                        if (!disabled) cell.getAssetValue().setAsset((AssetSimpleDto) ((HorizontalTextFieldSearchDtoButton) dwcd.getInput() ).getSelectedObject());
                    }
                }
            } else if (DataEntryType.GENERIC_ENTITY == dwcd.getDisplay().getType()) {
                // Generic multiselect entries are each mapped to a RowEntrySimpleDto and wrapped
                // in a separate multi link.
                if (BooleanUtils.isTrue(dwcd.getDisplay().getMultiselect())) {
                    cell.setGenericMultiLinks(new ArrayList<>());
                    if (!disabled) {
                        ((SelectedDtoEntitiesTable<Identifiable>) dwcd.getInput()).getEntities().forEach(n -> {
                            GenericMultiLinkDto multiLink = new GenericMultiLinkDto();
                            multiLink.setGenericEntityValue(new GenericEntityCellDto(Dozer.mapIt(n, RowEntrySimpleDto.class)));
                            cell.getGenericMultiLinks().add(multiLink);
                        });
                    }
                } else {
                    cell.setGenericEntityValue(new GenericEntityCellDto());
                    if (!disabled) {
                        // A single generic selection is converted into a row entry; with nothing
                        // selected the reference is explicitly set to null.
                        final Identifiable selected = ((HorizontalTextFieldSearchDtoButton<Identifiable>) dwcd.getInput())
                                .getSelectedObject();
                        if (selected != null) {
                            cell.getGenericEntityValue().setRowEntry(GenericDataUtil.convertToRowEntry(selected));
                        } else {
                            cell.getGenericEntityValue().setRowEntry(null);
                        }
                    }
                }
            }
            // Every holder entry adds exactly one cell, so the saved row has as many cells as the
            // form has inputs.
            holder.getRowEntry().getCells().add(cell);
        }
    }

    /**
     * Sends the built row asynchronously. When the handler runs, the response value is cast to
     * GenericDtoResponse and its row entry, as returned by the server, is passed to the listener's
     * added callback. The popup closes whether or not a listener is set.
     */
    private void updateEntry() {
        final UpdateGenericRow update = new UpdateGenericRow(holder.getRowEntry());
        update.asyncWithHandler(event -> {
            if (getActionListener() != null) {
                getActionListener().added(((GenericDtoResponse) update.getValue()).getRowEntry());
            }
            closeView();
        });
    }

    @Override
    public String getDocumentationKeyGuid() {
        // Uses the layout's documentation GUID when it is non-empty. Otherwise it derives a
        // name-based (version 3) UUID from the canonical class name, which yields the same key on
        // every run for this class and for every layout without its own GUID.
        if (holder.getViewDataDto() != null && StringUtils.notEmpty(holder.getViewDataDto().getDocumentationGuid())) {
            return holder.getViewDataDto().getDocumentationGuid();
        } else {
            final String s = this.getClass().getCanonicalName();
            return UUID.nameUUIDFromBytes(s.getBytes()).toString();
        }
    }
}
