/*
 * Drives a form for creating or editing a registration form type: a name, active and URL-active
 * flags, an entity type chosen from the enum, an optional product picked through a product search
 * dialog, and a table of extra fields with a required checkbox per row. The held
 * RegistrationFormTypeDto starts empty; setRegistrationFormType swaps in a given one and
 * updateFields copies it into the controls. The extra-field table is enabled only while the entity
 * type is CUSTOMER, and any other type clears and disables it. Adding and reordering extra fields
 * open child presenters whose listeners rebuild the table and number positions. On the edit
 * button, attachValues copies the controls back into the DTO and the action listener is told
 * whether a type was added or edited.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.registrationformtype.editregistrationformtype;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.registrationformtype.extrafields.CustomFieldWrapper;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.registrationformtype.extrafields.CustomerFieldWrapper;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.registrationformtype.extrafields.IExtraField;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.registrationformtype.extrafields.SelectExtraFieldsPresenter;
import solutions.lunalabs.blagajna.base.products.selectproduct.SelectProductPresenter;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntityHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.structures.reorderitems.ReorderItemsPresenter;
import solutions.lunalabs.hermes.enums.RegistrationFormEntityType;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormTypeDto;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormTypeExtraFieldDto;
import solutions.lunalabs.hermes.model.pos.simpledto.ProductSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class EditRegistrationFormTypePresenter extends CloseablePresenter {
    @FXML
    private HorizontalTextInput name;
    @FXML
    private JFXButton edit;
    @FXML
    private JFXButton close;
    @FXML
    private HorizontalCheckboxDtoInput active;
    @FXML
    private HorizontalCheckboxDtoInput urlActive;
    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<RegistrationFormEntityType>> type;
    @FXML
    private HorizontalTextFieldSearchDtoButton<ProductSimpleDto> product;
    @FXML
    private StackPane container;
    @FXML
    private SelectedDtoEntitiesTable<RegistrationFormTypeExtraFieldDto> extraFieldsTable;

    /**
     * The DTO being edited, where a null GUID marks a new record. initializePresenter replaces it
     * with an empty DTO, so a DTO handed to setRegistrationFormType before initialization would be
     * overwritten.
     */
    private RegistrationFormTypeDto registrationFormType;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // A fresh DTO has a null GUID, so editClicked treats the form as an add until
        // setRegistrationFormType supplies a stored record.
        this.registrationFormType = new RegistrationFormTypeDto();
        setupTypeCombobox();

        setupExtraFieldTable();
        setupProductSearch();
        setFocus(name.getTextField());
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editUC") + " " + Lbl.forKey("registrationFormTypeUC");
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // New records get a fresh DTO before attachValues, so everything in it, including extra
        // fields, comes from the controls and table rows.
        if (this.registrationFormType.getGuid() == null) {
            this.registrationFormType = new RegistrationFormTypeDto();
            attachValues();
            // added receives the new DTO; edited gets no argument because attachValues wrote into
            // the same object that setRegistrationFormType received.
            super.getActionListener().added(this.registrationFormType);
            super.closeView(actionEvent);
        } else {
            attachValues();
            super.getActionListener().edited();
            super.closeView(actionEvent);
        }
    }

    private void setupProductSearch() {
        // The picker runs single-select on the parent container; its listener writes the chosen
        // product and its name into the field, or clears both when null is delivered.
        this.product.getSearchButton().setOnAction(event -> {
            SelectProductPresenter selectProductPresenter = new SelectProductPresenter();
            selectProductPresenter.disableMultiselect();
            selectProductPresenter.attachToView(this.getParentContainer());
            selectProductPresenter.setItemSelectedListener(new DtoItemSelectedListener<ProductSimpleDto>() {
                @Override
                public void selectedItem(ProductSimpleDto selectedProduct) {
                    if(selectedProduct != null) {
                        EditRegistrationFormTypePresenter.this.product.setSelectedObject(selectedProduct);
                        EditRegistrationFormTypePresenter.this.product.setText(selectedProduct.getName());
                    } else {
                        EditRegistrationFormTypePresenter.this.product.setSelectedObject(null);
                        EditRegistrationFormTypePresenter.this.product.setText("");
                    }
                }
            });
        });
    }

    private void setupTypeCombobox() {
        this.type.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
        // Each enum constant becomes an item pairing the constant with its translated label, in
        // declaration order, so index 0 is the first declared constant and serves as the default
        // in updateFields and findIndexOfType.
        final List<SimpleEnumString<RegistrationFormEntityType>> values = Arrays.stream(RegistrationFormEntityType.values())
                .map(v -> new SimpleEnumString<>(v, Lbl.forKey(v.getTranslationKey()))).collect(Collectors.toList());
        this.type.replaceContent(values, false);
        // The default is chosen before the selection listener below is registered, so this first
        // selection does not reach checkExtraFieldsAvaliable.
        this.type.setSelectedItem(0);

        this.type.setSelectionListener(selected -> {
            // A null selection is passed on as null, which is not CUSTOMER, so the extra-field
            // table ends up cleared and disabled.
            if (selected == null) {
                this.checkExtraFieldsAvaliable(null);
                return;
            }

            this.checkExtraFieldsAvaliable(selected.getKey());
        });
    }

    private void setupExtraFieldTable() {
        this.extraFieldsTable.setCheckboxColumnName(Lbl.forKey("required"));
        this.extraFieldsTable.setCheckboxColumnWidth(80);
        this.extraFieldsTable.setAddLbl(Lbl.forKey("addNewRegistrationFormExtraField"));

        TableColumn<SelectedDtoEntityHolder<RegistrationFormTypeExtraFieldDto>, Number> colSequence = new TableColumn<>(Lbl.forKey("sequence"));
        // Shows the position stored on the row's DTO; rows with no position yet get an empty cell
        // because the factory returns null.
        colSequence.setCellValueFactory(cellData -> {
            final RegistrationFormTypeExtraFieldDto dto = cellData.getValue().getEntity();
            if (dto.getPosition() != null) {
                return new SimpleIntegerProperty(dto.getPosition());
            }

            return null;
        });
        this.extraFieldsTable.addNumberColumn(colSequence);

        TableColumn<SelectedDtoEntityHolder<RegistrationFormTypeExtraFieldDto>, String> colExtraFieldName = new TableColumn<>(Lbl.forKey("extraField"));
        // A customer field's label is used as a translation key, while a custom field shows its
        // raw name; the customer field wins when both are set, and a row with neither shows an
        // empty cell.
        colExtraFieldName.setCellValueFactory(cellData -> {
            final RegistrationFormTypeExtraFieldDto dto = cellData.getValue().getEntity();
            if (dto.getCustomerField() != null) {
                return new SimpleStringProperty(Lbl.forKey(dto.getCustomerField().getLabel()));
            } else if (dto.getCustomField() != null) {
                return new SimpleStringProperty(dto.getCustomField().getName());
            }

            return null;
        });
        this.extraFieldsTable.addColumn(colExtraFieldName);

        this.extraFieldsTable.addCheckBoxColumn();

        this.extraFieldsTable.setOnAddButtonClick(event -> onAddExtraFieldClicked(event));
    }

    /**
     * Opens the extra-field picker over this container with the current rows preselected; only the
     * multi-item callback acts, and its selection replaces the whole table.
     */
    private void onAddExtraFieldClicked(ActionEvent event) {
        SelectExtraFieldsPresenter selectExtraFieldsPresenter = new SelectExtraFieldsPresenter();
        selectExtraFieldsPresenter.attachToView(this.container);
        // Rows are first synced with their checkboxes, so the picker sees current required flags;
        // createExtraField throws for any row holding neither a customer nor a custom field.
        selectExtraFieldsPresenter.setSelectedItems(prepareExtraFieldsForAttach().stream().map(this::createExtraField).collect(Collectors.toList()));
        selectExtraFieldsPresenter.setItemSelectedListener(new DtoItemSelectedListener<IExtraField>() {

            @Override
            public void selectedItem(IExtraField singleItem) {
                // not needed
            }

            @Override
            public void selectedItems(List<IExtraField> multipleItems) {
                EditRegistrationFormTypePresenter.this.addExtraFieldsToTable(multipleItems);
            }
        });
    }

    /**
     * Wraps a row DTO for the picker, preferring the customer field when both are present.
     */
    private IExtraField createExtraField(RegistrationFormTypeExtraFieldDto extraFieldDto) {
        if (extraFieldDto.getCustomerField() != null) {
            return new CustomerFieldWrapper(extraFieldDto);
        } else if (extraFieldDto.getCustomField() != null) {
            return new CustomFieldWrapper(extraFieldDto);
        }

        throw new RuntimeException("invalidExtraFieldFormat");
    }

    private void attachValues() {
        this.registrationFormType.setUrlActive(this.urlActive.isSelected());
        this.registrationFormType.setActive(this.active.isSelected());
        this.registrationFormType.setName(name.getText());
        // A type is always selected: the combo holds no empty item and starts on the default.
        this.registrationFormType.setEntityType(this.type.getSelectedObject().getKey());
        this.registrationFormType.setProduct(this.product.getSelectedObject());
        // Extra fields are taken in table order with required flags read from the checkboxes.
        this.registrationFormType.setExtraFields(prepareExtraFieldsForAttach());
    }

    private List<RegistrationFormTypeExtraFieldDto> prepareExtraFieldsForAttach() {
        // Returns a new list, but the row DTOs themselves are modified in place: each one's
        // required flag is overwritten from its row's checkbox before being collected.
        return this.extraFieldsTable.getEntitiesTable().getItems().stream()
                .map(row -> {
                    final RegistrationFormTypeExtraFieldDto rowDto = row.getEntity();
                    rowDto.setRequired(row.getCheckBox().isSelected());
                    return rowDto;
                }).collect(Collectors.toList());
    }

    private void addExtraFieldsToTable(List<IExtraField> items) {
        // The table is rebuilt from the picker's result, each row's checkbox starting from the
        // required flag that toExtraFieldDto produced.
        this.extraFieldsTable.clear();
        for (IExtraField field : items) {
            RegistrationFormTypeExtraFieldDto fieldDto = field.toExtraFieldDto();
            this.extraFieldsTable.addCheckBoxAndRemoveEntity(fieldDto, fieldDto.isRequired());
        }

        // Only rows still lacking a position are numbered, so positions carried over from the
        // picker are kept.
        this.refreshPositions();
    }

    private void refreshExtraFieldsTable() {
        // The table is rebuilt from the DTO only when the selected type is CUSTOMER; otherwise
        // checkExtraFieldsAvaliable has already cleared and disabled it and the DTO's fields are
        // not shown.
        final SimpleEnumString<RegistrationFormEntityType> selectedType = this.type.getSelectedObject();
        if (!this.checkExtraFieldsAvaliable(selectedType == null ? null : selectedType.getKey())) {
            return;
        }

        this.extraFieldsTable.clear();
        for (RegistrationFormTypeExtraFieldDto field : this.registrationFormType.getExtraFields()) {
            this.extraFieldsTable.addCheckBoxAndRemoveEntity(field, field.isRequired());
        }

        this.refreshPositions();
    }

    private void refreshPositions() {
        // Missing positions become the 1-based row index and existing ones stay, e.g. rows holding
        // null, 5, null end up as 1, 5, 3.
        for (int i = 0; i < this.extraFieldsTable.getEntities().size(); i++) {
            if (this.extraFieldsTable.getEntities().get(i).getPosition() == null) {
                this.extraFieldsTable.getEntities().get(i).setPosition(i + 1);
            }
        }
    }

    /**
     * Reads the entity type stored on the DTO rather than the combobox selection, which can differ
     * until attachValues runs.
     */
    public boolean checkExtraFieldsAvaliable() {
        return this.checkExtraFieldsAvaliable(this.registrationFormType.getEntityType());
    }

    public boolean checkExtraFieldsAvaliable(RegistrationFormEntityType entityType) {
        // Any type other than CUSTOMER, null included, empties the rows and disables the table;
        // the return value tells callers whether the table may be filled.
        if (entityType != RegistrationFormEntityType.CUSTOMER) {
            this.extraFieldsTable.clear();
            this.extraFieldsTable.setDisable(true);
            return false;
        }

        this.extraFieldsTable.setDisable(false);
        return true;
    }

    public void setRegistrationFormType(RegistrationFormTypeDto registrationFormType) {
        // A null argument gives a fresh DTO, which updateFields then shows as a new, addable
        // record.
        if (registrationFormType == null) {
            this.registrationFormType = new RegistrationFormTypeDto();
        } else {
            this.registrationFormType = registrationFormType;
        }

        updateFields();
    }

    public void reorderClicked(ActionEvent actionEvent) {
        // With no rows there is nothing to reorder, so no reorder view is opened.
        if (this.extraFieldsTable.getEntities() == null || this.extraFieldsTable.getEntities().isEmpty()) {
            return;
        }

        ReorderItemsPresenter<RegistrationFormTypeExtraFieldDto> reorderPresenter = new ReorderItemsPresenter<>();
        // The reorder view gets its own copy of the list, with required flags synced from the
        // checkboxes, so the table order is not changed until the result listener fires.
        reorderPresenter.setItems(prepareExtraFieldsForAttach());
        reorderPresenter.setResulListener(reorderedItems -> refreshDisplaySequence(reorderedItems));
        reorderPresenter.attachToView(this.container);
    }

    private void refreshDisplaySequence(List<RegistrationFormTypeExtraFieldDto> reorderedItems) {
        // The reordered list replaces the DTO's extra fields; every position is renumbered to
        // follow the new order.
        for (int i = 0; i < reorderedItems.size(); i++) {
            reorderedItems.get(i).setPosition(i + 1);
        }
        this.registrationFormType.setExtraFields(reorderedItems);
        // Rows come back from the DTO already numbered, so refreshPositions leaves them as they
        // are.
        refreshExtraFieldsTable();
    }

    private void updateFields() {
        // Only stored records are copied into the controls; for a new record the name, flags and
        // product fields are left as they are.
        if (this.registrationFormType.getGuid() != null) {
            if (this.registrationFormType.getExtraFields() != null) {
                // Fields are sorted by ascending position in place on the DTO's own list; any pair
                // where a position is missing compares as equal.
                this.registrationFormType.getExtraFields()
                        .sort((o1, o2) -> {
                            if (o1.getPosition() != null && o2.getPosition() != null) {
                                return o1.getPosition().compareTo(o2.getPosition());
                            }

                            return 0;
                        });
            }

            this.name.setText(this.registrationFormType.getName());
            // Both flags go through BooleanUtils.isTrue before setting the checkboxes.
            this.urlActive.setSelected(BooleanUtils.isTrue(this.registrationFormType.getUrlActive()));
            this.active.setSelected(BooleanUtils.isTrue(this.registrationFormType.getActive()));

            if (this.registrationFormType.getProduct() != null) {
                this.product.setSelectedObject(this.registrationFormType.getProduct());
                this.product.setText(this.registrationFormType.getProduct().getName());
            }

            // The stored type is selected and then locked, so an existing record cannot change its
            // entity type; the table refresh after it uses this selection.
            this.type.setSelectedItem(findIndexOfType(this.registrationFormType.getEntityType()));
            this.type.setEditable(false);
            refreshExtraFieldsTable();
            // The button reads save for stored records and add for new ones, matching the two
            // branches of editClicked.
            edit.setText(Lbl.forKey("saveUC"));
        } else {
            this.type.setSelectedItem(0);
            // New records start on the first type and the combobox stays editable.
            this.type.setEditable(true);
            edit.setText(Lbl.forKey("addUC"));
        }
    }

    /**
     * Maps an entity type to its combobox index, using 0 for null or for a type not found among
     * the items.
     */
    private int findIndexOfType(RegistrationFormEntityType type) {
        final ObservableList<?> items = this.type.getItems();

        if (type == null) {
            return 0;
        }
        
        for (Object o : items) {
            if (o instanceof SimpleEnumString<?>) {
                @SuppressWarnings("unchecked")
                final SimpleEnumString<RegistrationFormEntityType> c = (SimpleEnumString<RegistrationFormEntityType>) o;
                // Enum constants are singletons, so identity comparison is enough to match the
                // key.
                if (c.getKey() == type) {
                    int index = items.indexOf(c);

                    // indexOf finds the first equal item, so the result points at the matched
                    // entry; a negative result falls back to the default index.
                    if (index < 0) {
                        return 0;
                    }

                    return index;
                }
            }
        }

        return 0;
    }
}
