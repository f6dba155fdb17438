/*
 * Popup form that creates or edits an insert definition. createItem builds an empty DTO and then
 * sets the entity id, which loads cell-display metadata and fills the fields. editItem first
 * fetches the existing DTO asynchronously, then calls setDataEntityId with that DTO's entity id,
 * so the same metadata loading follows. The type combobox builds a type-specific subform in
 * insertFields and hands it the shared DTO and metadata. On save, the form checks its own fields
 * and the subform, copies the values onto the DTO, sends the update, and notifies the listener
 * with added or edited before closing.
 */
package solutions.lunalabs.blagajna.base.generic.list.genericinsertslist.editgenericentityinsert;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.generic.list.genericinsertslist.editgenericentityinsert.editgenericentityinsertquotation.EditGenericEntityInsertQuotation;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetExportInstructionCreationData;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetGenericEntityInsert;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateGenericEntityInsert;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.PairDto;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.enums.DataEntryType;
import solutions.lunalabs.hermes.enums.InsertType;
import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.enums.SubfieldEnum;
import solutions.lunalabs.hermes.model.generic.export.RelatedCellDisplay;
import solutions.lunalabs.hermes.model.generic.inserts.GenericEntityInsertDto;
import solutions.lunalabs.hermes.model.generic.inserts.genericentityinsertquotation.GenericEntityInsertQuotationDto;
import solutions.lunalabs.hermes.model.generic.layout.CellDisplayDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditGenericEntityInsertPresenter extends CloseablePresenter {

    @FXML
    private HorizontalTextDtoInput titleInput;
    @FXML
    private HorizontalTextDtoInput buttonLabelInput;
    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<InsertType>> insertTypeCombobox;

    @FXML
    private VBox insertFields;

    @FXML
    private PopupContainer container;

    @FXML
    private JFXButton closeBttn;
    @FXML
    private JFXButton editBttn;

    /**
     * Current type-specific subform; it stays null until a type is selected, and saving is refused
     * while it is null.
     */
    EditGenericEntityInsertInterface typeEditForm;

    /**
     * Cell-display metadata for the entity, loaded in setDataEntityId and passed to the subform
     * when it is built.
     */
    List<CellDisplayDto> possibleCellDisplays;
    List<RelatedCellDisplay> relatedCellDisplays;

    /**
     * The DTO must exist before setDataEntityId writes the entity id onto it, so prepareForNewItem
     * has to run first.
     */
    public static EditGenericEntityInsertPresenter createItem(UUID dataEntityId) {
        EditGenericEntityInsertPresenter presenter = new EditGenericEntityInsertPresenter();
        presenter.prepareForNewItem();
        presenter.setDataEntityId(dataEntityId);
        return presenter;
    }

    /**
     * Returns at once; the DTO stays null and newEntry stays true until the fetch handler runs.
     */
    public static EditGenericEntityInsertPresenter editItem(UUID guid) {
        EditGenericEntityInsertPresenter presenter = new EditGenericEntityInsertPresenter();
        presenter.setGenericEntityInsertDto(guid);
        return presenter;
    }

    /**
     * Decides whether a successful save reports added or edited to the listener; only a completed
     * fetch in setGenericEntityInsertDto sets it to false.
     */
    private boolean newEntry = true;
    private GenericEntityInsertDto genericEntityInsertDto;
    UUID dataEntityId;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        prepareInsertTypeCombobox();

        setFocus(editBttn);
    }

    public void setDataEntityId(UUID dataEntityId) {
        // Requires a non-null DTO; updateFields runs only after the metadata arrives, so the
        // inputs are filled asynchronously.
        this.dataEntityId = dataEntityId;
        genericEntityInsertDto.setDataEntityId(dataEntityId);

        GetExportInstructionCreationData get = new GetExportInstructionCreationData(dataEntityId);
        get.asyncWithHandler((event) -> {
            possibleCellDisplays = new ArrayList<>();
            possibleCellDisplays = get.getValue().getExportInstructionCreationData().getCellDisplays();

            relatedCellDisplays = new ArrayList<>();
            relatedCellDisplays = get.getValue().getExportInstructionCreationData().getRelatedCellDisplays();

            updateFields();
        });
    }

    private void prepareForNewItem() {
        genericEntityInsertDto = new GenericEntityInsertDto();
        newEntry = true;
    }

    public void setGenericEntityInsertDto(UUID genericEntityInsertDto) {
        GetGenericEntityInsert get = new GetGenericEntityInsert(genericEntityInsertDto);
        // newEntry is cleared only when the fetch succeeds; then setDataEntityId loads the
        // metadata and fills the inputs from the fetched DTO.
        get.asyncWithHandler((event) -> {
            newEntry = false;

            this.genericEntityInsertDto = get.getValue().getGenericEntityInsertDto();
            setDataEntityId(this.genericEntityInsertDto.getDataEntityId());
        });
    }

    /**
     * Returns the selectable subfields for a cell display. Entity types map to a fixed subfield
     * list for each linked type, and generic-entity types use the matching related display's
     * cells. Null, unmatched or other types give an empty list.
     */
    public List<PairDto> possibleSelectedItems(CellDisplayDto cellDisplayDto, List<RelatedCellDisplay> relatedCellDisplays) {
        if (cellDisplayDto == null)
            return new ArrayList<>();

        if (cellDisplayDto.getType() == DataEntryType.ENTITY) {
            if (cellDisplayDto.getLinkedEntityType() == LinkedEntityType.PARTNER)
                return SubfieldEnum.getPartner();
            if (cellDisplayDto.getLinkedEntityType() == LinkedEntityType.COMPANY)
                return SubfieldEnum.getCompany();
            if (cellDisplayDto.getLinkedEntityType() == LinkedEntityType.CUSTOMER)
                return SubfieldEnum.getCustomer();
            if (cellDisplayDto.getLinkedEntityType() == LinkedEntityType.EMPLOYEE)
                return SubfieldEnum.getEmployee();
            if (cellDisplayDto.getLinkedEntityType() == LinkedEntityType.ASSET)
                return SubfieldEnum.getAsset();
        } else if (cellDisplayDto.getType() == DataEntryType.GENERIC_ENTITY) {
            // Matches the related display whose entity guid equals the cell's generic entity id;
            // only the first match is used.
            Optional<RelatedCellDisplay> rcd = relatedCellDisplays.stream().filter((e) -> e.getDataEntityGuid().equals(cellDisplayDto.getGenericEntityId())).findFirst();
            if (rcd.isPresent())
                return rcd.get().getRelatedCellDisplays().stream().map(e -> new PairDto(null, e, cddtoLabel(e))).collect(Collectors.toList());
        }

        return new ArrayList<>();
    }

    /**
     * Appends the description in parentheses when it is not empty, for example label "Name" with
     * description "Full" gives "Name (Full)"; otherwise only the label is returned.
     */
    private String cddtoLabel(CellDisplayDto e) {
        if (StringUtils.notEmpty(e.getDescription()))
            return e.getLabel() + " (" + e.getDescription() + ")";
        return e.getLabel();
    }

    private void prepareInsertTypeCombobox() {
        insertTypeCombobox.setObjectToRepresentedName((tt) -> Lbl.forKey(tt.getKey().getLabel()));

        // QUOTATION is the only option, so index 0 preselects it.
        insertTypeCombobox.replaceContent(Arrays.asList(
                new SimpleEnumString<>(InsertType.QUOTATION, Lbl.forKey(InsertType.QUOTATION.getLabel()))
        ));
        insertTypeCombobox.setSelectedItem(0);
        insertTypeCombobox.isMandatory();
        insertTypeCombobox.setSelectionListener((event) -> {
            // Each selection clears the area and builds a fresh subform; the DTO's existing
            // quotation is reused, so its values carry over into the new subform.
            insertFields.getChildren().clear();
            if (insertTypeCombobox.getSelectedObject() != null && insertTypeCombobox.getSelectedObject().getKey().equals(InsertType.QUOTATION)) {
                if(genericEntityInsertDto.getInsertQuotation() == null)
                    genericEntityInsertDto.setInsertQuotation(new GenericEntityInsertQuotationDto());
                // The subform receives the metadata lists held at the moment of selection,
                // together with this presenter and the popup container.
                typeEditForm = new EditGenericEntityInsertQuotation(genericEntityInsertDto, possibleCellDisplays, relatedCellDisplays, this, container);
                // The cast relies on each subform being a VBox as well as implementing the
                // interface.
                insertFields.getChildren().add((VBox)typeEditForm);
            }
        });
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("addUC");
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Both this form's own fields and the subform must pass; the subform's check also writes
        // its values onto the DTO, before attachValues copies the title, button label and type.
        if (validateFields(this)) {
            if (typeEditForm == null || !typeEditForm.validateAndAttachValuesToInsert()) {
                Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
                return;
            }

            attachValues();
            updateEntry();
        } else {
            Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
        }
    }

    private void updateFields() {
        titleInput.setText(genericEntityInsertDto.getTitle());
        buttonLabelInput.setText(genericEntityInsertDto.getButtonLabel());
        // The type is selected only when the DTO already has one; otherwise the current selection
        // is left as it is.
        if(genericEntityInsertDto.getInsertType() != null)
            insertTypeCombobox.setSelectedItem(new SimpleEnumString<>(genericEntityInsertDto.getInsertType(), genericEntityInsertDto.getInsertType().getLabel()));
    }

    private void attachValues() {
        genericEntityInsertDto.setTitle(titleInput.getText());
        genericEntityInsertDto.setButtonLabel(buttonLabelInput.getText());
        // Relies on a selected type; the subform check in editClicked fails while typeEditForm is
        // null, so a save never reaches this line before a type has been selected.
        genericEntityInsertDto.setInsertType(insertTypeCombobox.getSelectedObject().getKey());
    }

    /**
     * Sends the whole DTO; after success the listener, if one is set, gets the server's copy for a
     * new entry or an edited call otherwise, and the popup closes either way.
     */
    private void updateEntry() {
        UpdateGenericEntityInsert update = new UpdateGenericEntityInsert(genericEntityInsertDto);
        update.asyncWithHandler((e) -> {
            if (getActionListener() != null) {
                if (newEntry) {
                    getActionListener().added(update.getValue().getGenericEntityInsertDto());
                } else {
                    getActionListener().edited();
                }
            }

            closeView();
        });
    }

}
