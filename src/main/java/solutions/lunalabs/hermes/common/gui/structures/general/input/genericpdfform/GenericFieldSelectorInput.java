/*
 * A JavaFX row control that lets the user pick one field from a combo box and, for entity-like
 * fields, a subfield from a second combo box beside it. assignSetData fills the main box from the
 * stored unfiltered list, narrowed by the allowed data and entity types. Each selection runs
 * selectItem, which adds or removes the subfield box and fills it from SubfieldEnum groups or from
 * the fields related to a generic entity. Whether that box is in comboBoxContainer is the shared
 * state that getSelectedSubfield and validate read. setRequiredData must come before any generic
 * entity is filtered or selected, because those paths stream relatedCellDisplays.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input.genericpdfform;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.PairDto;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.enums.DataEntryType;
import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.enums.SubfieldEnum;
import solutions.lunalabs.hermes.model.generic.export.RelatedCellDisplay;
import solutions.lunalabs.hermes.model.generic.layout.CellDisplayDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class GenericFieldSelectorInput extends HBox implements Validator {
    @FXML
    private HBox labelHolder;

    @FXML
    private Label label;

    @FXML
    private Label mandatoryField;

    @FXML
    private HorizontalComboboxDtoInput<CellDisplayDto> cellDisplaySelector;

    @FXML
    private HorizontalComboboxDtoInput<PairDto> cellDisplaySubfield;

    @FXML
    private HBox comboBoxContainer;

    /**
     * Controls both whether the mandatoryField marker sits in labelHolder and whether validate
     * demands a main selection.
     */
    boolean mandatory;

    private Double inputWidth;

    /**
     * Each entry ties a generic entity guid to the fields it contains; looked up by guid when
     * filtering and when filling subfields.
     */
    private List<RelatedCellDisplay> relatedCellDisplays;
    /**
     * Kept as given so the filter can be reapplied whenever the allowed types change.
     */
    private List<CellDisplayDto> unfilteredCellDisplays;

    /**
     * An empty list means no restriction; with both lists empty every field is offered and entity
     * fields get SubfieldEnum subfields.
     */
    private List<DataEntryType> allowedTypes = new ArrayList<>();

    private List<LinkedEntityType> allowedEntityTypes = new ArrayList<>();

    /**
     * Subfield editability saved by setEditable(false); null means nothing is saved.
     */
    private Boolean wasEditable;

    public GenericFieldSelectorInput() {
        // Must run first, since it injects the @FXML fields used below; the subfield box then
        // starts hidden until a structure is chosen.
        LFXMLLoader.loadRoot("PdfFormFieldSelectorInput.fxml", this);
        setInputWidth(420.0);
        comboBoxContainer.getChildren().remove(cellDisplaySubfield);
        // Structures get a trailing star, e.g. label "Owner" with description "main" shows as
        // "Owner (main) *".
        cellDisplaySelector.setObjectToRepresentedName((CellDisplayDto cdDto) -> {
            if (isStructure(cdDto)) {
                return cddtoLabel(cdDto) + " *";
            }
            return cddtoLabel(cdDto);
        });
        cellDisplaySubfield.setObjectToRepresentedName(PairDto::getLabel);
        cellDisplaySelector.setSelectionListener((CellDisplayDto selected) -> {
            selectItem(selected);
        });
        mandatory = false;
        // The control starts optional, so the marker is detached until setMandatory(true).
        labelHolder.getChildren().remove(mandatoryField);
    }

    /**
     * Shows, fills or hides the subfield box for the chosen field; a null or non-structure
     * selection hides it.
     */
    private void selectItem(CellDisplayDto selected) {
        if (selected == null) {
            comboBoxContainer.getChildren().remove(cellDisplaySubfield);
        } else if (selected.getType() == DataEntryType.ENTITY && allowedEntityTypes.isEmpty() && allowedTypes.isEmpty()) {
            if (!comboBoxContainer.getChildren().contains(cellDisplaySubfield)) {
                comboBoxContainer.getChildren().add(cellDisplaySubfield);
            }
            // A linked entity type not listed here leaves the subfield box holding its earlier
            // items.
            if (selected.getLinkedEntityType() == LinkedEntityType.PARTNER) {
                cellDisplaySubfield.replaceContent(SubfieldEnum.getPartner());
            } else if (selected.getLinkedEntityType() == LinkedEntityType.COMPANY) {
                cellDisplaySubfield.replaceContent(SubfieldEnum.getCompany());
            } else if (selected.getLinkedEntityType() == LinkedEntityType.CUSTOMER) {
                cellDisplaySubfield.replaceContent(SubfieldEnum.getCustomer());
            } else if (selected.getLinkedEntityType() == LinkedEntityType.EMPLOYEE) {
                cellDisplaySubfield.replaceContent(SubfieldEnum.getEmployee());
            } else if (selected.getLinkedEntityType() == LinkedEntityType.ASSET) {
                cellDisplaySubfield.replaceContent(SubfieldEnum.getAsset());
            }
        } else if (selected.getType() == DataEntryType.GENERIC_ENTITY) {
            if (!comboBoxContainer.getChildren().contains(cellDisplaySubfield)) {
                comboBoxContainer.getChildren().add(cellDisplaySubfield);
            }
            // Only the first related entry with a matching guid is used; with no match the earlier
            // items stay.
            relatedCellDisplays.stream().filter(rcd -> rcd.getDataEntityGuid().equals(selected.getGenericEntityId())).findFirst().ifPresent(rcd -> {
                cellDisplaySubfield.replaceContent(rcd.getRelatedCellDisplays().stream()
                        .map(cddto -> new PairDto(null, cddto, cddtoLabel(cddto)))
                        .filter(pairDto -> {
                            // Only filter subfields when a restriction on types is set
                            if (!allowedTypes.isEmpty() || !allowedEntityTypes.isEmpty()) {
                                // Under a restriction, an entity subfield passes when its linked
                                // type is allowed and it is not multiselect; any other subfield
                                // passes only if its data type is allowed.
                                if (pairDto.getCellDisplayDto().getType() == DataEntryType.ENTITY
                                        && allowedEntityTypes.contains(pairDto.getCellDisplayDto().getLinkedEntityType())
                                        && !BooleanUtils.isTrue(pairDto.getCellDisplayDto().getMultiselect())) {
                                    return true;
                                }
                                return allowedTypes.contains(pairDto.getCellDisplayDto().getType());
                            }
                            return true;
                        })
                        .collect(Collectors.toList()));
            });
        } else {
            comboBoxContainer.getChildren().remove(cellDisplaySubfield);
        }
    }

    /**
     * ENTITY and GENERIC_ENTITY are the two kinds that can open a subfield box.
     */
    private boolean isStructure(CellDisplayDto cdDto) {
        return cdDto.getType() == DataEntryType.GENERIC_ENTITY || cdDto.getType() == DataEntryType.ENTITY;
    }

    /**
     * Appends the description in brackets only when it is not empty, e.g. "Owner" and "" give just
     * "Owner".
     */
    private String cddtoLabel(CellDisplayDto cdDto) {
        if (StringUtils.notEmpty(cdDto.getDescription())) {
            return cdDto.getLabel() + " (" + cdDto.getDescription() + ")";
        }
        return cdDto.getLabel();
    }

    /**
     * Stores both lists and refilters right away; the related list is also read later by
     * selectItem.
     */
    public void setRequiredData(List<CellDisplayDto> cellDisplays, List<RelatedCellDisplay> relatedCellDisplays) {
        this.unfilteredCellDisplays = cellDisplays;
        this.relatedCellDisplays = relatedCellDisplays;
        assignSetData();
    }

    /**
     * A null argument clears the current list in place rather than replacing it, so the filter
     * falls back to unrestricted when the other list is empty too.
     */
    public void setAllowedDataTypes(List<DataEntryType> allowedTypes) {
        if (allowedTypes != null) {
            this.allowedTypes = allowedTypes;
        } else {
            this.allowedTypes.clear();
        }
        assignSetData();
    }

    public void setAllowedEntityTypes(List<LinkedEntityType> allowedEntityTypes) {
        if (allowedEntityTypes != null) {
            this.allowedEntityTypes = allowedEntityTypes;
        } else {
            this.allowedEntityTypes.clear();
        }
        assignSetData();
    }

    /**
     * Does nothing until setRequiredData has stored a list. Example with allowedEntityTypes
     * [PARTNER] and no allowed data types: an ENTITY field linked to PARTNER is kept, and a
     * GENERIC_ENTITY is kept only if one of its related fields has linked type PARTNER and is not
     * multiselect.
     */
    private void assignSetData() {
        if (unfilteredCellDisplays != null) {
            if (allowedTypes.isEmpty() && allowedEntityTypes.isEmpty()) {
                cellDisplaySelector.replaceContent(unfilteredCellDisplays);
            } else {
                List<CellDisplayDto> filteredCellDisplays = unfilteredCellDisplays.stream().filter(cdDto -> {
                    // A holder is needed because the flag is set from inside the ifPresent lambda.
                    AtomicBoolean isAllowed = new AtomicBoolean(false);
                    if (allowedTypes.contains(cdDto.getType())) {
                        isAllowed.set(true);
                    } else if (cdDto.getType() == DataEntryType.ENTITY && allowedEntityTypes.contains(cdDto.getLinkedEntityType())) {
                        isAllowed.set(true);
                    } else if (cdDto.getType() == DataEntryType.GENERIC_ENTITY) {
                        // Check so we dont show a generic entity that doesnt contain any fields that can be selected
                        relatedCellDisplays.stream().filter(rcd -> rcd.getDataEntityGuid().equals(cdDto.getGenericEntityId())).findFirst().ifPresent(rcd -> {
                            if (rcd.getRelatedCellDisplays().stream().anyMatch(cddto -> allowedTypes.contains(cddto.getType()))) {
                                isAllowed.set(true);
                            } else if (rcd.getRelatedCellDisplays().stream().anyMatch(cddto -> (allowedEntityTypes.contains(cddto.getLinkedEntityType()) && !BooleanUtils.isTrue(cddto.getMultiselect())))) {
                                isAllowed.set(true);
                            }
                        });
                    }
                    return isAllowed.get();
                }).collect(Collectors.toList());
                cellDisplaySelector.replaceContent(filteredCellDisplays);
            }
        }
    }

    public String getLabel() {
        return label.getText();
    }

    public Label getLabelComponent() {
        return label;
    }

    public void setLabel(String text) {
        label.setText(text);
    }

    /**
     * Disabling saves the subfield's editability and locks it; enabling restores the saved value
     * once and forgets it.
     */
    public void setEditable(boolean shouldBeEditable) {
        cellDisplaySelector.setEditable(shouldBeEditable);
        if (shouldBeEditable && wasEditable != null) {
            cellDisplaySubfield.setEditable(wasEditable);
            wasEditable = null;
        }
        if (!shouldBeEditable) {
            wasEditable = cellDisplaySubfield.getEditable();
            cellDisplaySubfield.setEditable(false);
        }
    }

    public boolean getEditable() {
        return cellDisplaySelector.getEditable();
    }

    /**
     * A null width is stored but leaves the container's current sizes in place.
     */
    public void setInputWidth(Double inputWidth) {
        this.inputWidth = inputWidth;
        if (inputWidth != null) {
            comboBoxContainer.setMinWidth(inputWidth);
            comboBoxContainer.setPrefWidth(inputWidth);
            comboBoxContainer.setMaxWidth(inputWidth);
        }
    }

    public Double getInputWidth() {
        return inputWidth;
    }

    public void setSelectedItemByGuid(CellDisplayDto baseDtoModel) {
        cellDisplaySelector.setSelectedItemByGuid(baseDtoModel);
    }

    /**
     * Matches against the items selectItem last placed in the subfield box, so the main field must
     * be selected first; no match leaves the selection unchanged.
     */
    public void setSelectedSubfieldCellDisplayId(UUID selectedSubfieldCellDisplayId) {
        cellDisplaySubfield.getItems()
                .filtered(item -> item instanceof PairDto && ((PairDto) item).getCellDisplayDto() != null && ((PairDto) item).getCellDisplayDto().getGuid().equals(selectedSubfieldCellDisplayId))
                .stream().findFirst().ifPresent(item -> cellDisplaySubfield.setSelectedItem((PairDto) item));
    }

    /**
     * The argument must be non-null, since equals is called on it; items without a matching enum
     * are skipped.
     */
    public void setSelectedSubfieldEnum(SubfieldEnum selectedSubfieldEnum) {
        cellDisplaySubfield.getItems()
                .filtered(item -> item instanceof PairDto && selectedSubfieldEnum.equals(((PairDto) item).getSubfieldEnum()))
                .stream().findFirst().ifPresent(item -> cellDisplaySubfield.setSelectedItem((PairDto) item));
    }

    /**
     * Unlike setSelectedItem, this runs selectItem directly, then re-adds the subfield box under
     * the same conditions selectItem uses and forces it editable.
     */
    public void setSelectedItemByGuid(UUID guid) {
        cellDisplaySelector.setSelectedItemByGuid(guid);
        CellDisplayDto selectedObject = cellDisplaySelector.getSelectedObject();
        selectItem(selectedObject);
        if (selectedObject != null && selectedObject.getType() != null && ((selectedObject.getType() == DataEntryType.ENTITY && allowedEntityTypes.isEmpty() && allowedTypes.isEmpty()) || selectedObject.getType() == DataEntryType.GENERIC_ENTITY)) {
            if (!comboBoxContainer.getChildren().contains(cellDisplaySubfield)) {
                comboBoxContainer.getChildren().add(cellDisplaySubfield);
            }
            cellDisplaySubfield.setEditable(true);
        }
    }

    public boolean isMandatory() {
        return mandatory;
    }

    /**
     * The marker is touched only when the flag changes, and the contains check keeps it from being
     * added twice.
     */
    public void setMandatory(boolean mandatory) {
        if (mandatory && !this.mandatory) {
            if (!labelHolder.getChildren().contains(mandatoryField)) {
                labelHolder.getChildren().add(mandatoryField);
            }
        } else if (!mandatory && this.mandatory) {
            labelHolder.getChildren().remove(mandatoryField);
        }

        this.mandatory = mandatory;
    }

    public void setSelectedItem(CellDisplayDto objectToSelect) {
        cellDisplaySelector.setSelectedItem(objectToSelect);
    }

    public void setSelectedItem(int index) {
        cellDisplaySelector.setSelectedItem(index);
    }

    public CellDisplayDto getSelectedCellDisplay() {
        return cellDisplaySelector.getSelectedObject();
    }

    /**
     * Returns null while the box is hidden, so a selection left in it from an earlier field is
     * ignored.
     */
    public PairDto getSelectedSubfield() {
        if (comboBoxContainer.getChildren().contains(cellDisplaySubfield)) {
            return cellDisplaySubfield.getSelectedObject();
        }
        return null;
    }

    @Override
    public boolean validate() {
        boolean validFirst = true;
        boolean validSecond = true;
        // An entity or generic entity selection also needs a subfield while the subfield box is
        // shown, whether or not the field is mandatory.
        if (cellDisplaySelector.getSelectedObject() != null && comboBoxContainer.getChildren().contains(cellDisplaySubfield) && (cellDisplaySelector.getSelectedObject().getType() == DataEntryType.ENTITY || cellDisplaySelector.getSelectedObject().getType() == DataEntryType.GENERIC_ENTITY)) {
            validSecond = cellDisplaySubfield.getSelectedObject() != null;
        }
        // Only a mandatory control requires a main selection; an empty optional one passes if no
        // subfield is pending.
        if (mandatory) {
            validFirst = cellDisplaySelector.getSelectedObject() != null;
        }
        return validFirst && validSecond;
    }
}
