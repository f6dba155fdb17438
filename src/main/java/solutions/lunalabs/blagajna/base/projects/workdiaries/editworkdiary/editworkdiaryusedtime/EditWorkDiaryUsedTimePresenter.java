/*
 * Edits one used-time entry of a work diary: time spent on either a warehouse item or a planned
 * custom resource, with quantity, unit, hours and description. Two selection popups each set one
 * source on usedTime and null the other, then updateFields rebuilds the form to match, adding or
 * removing input rows in fieldsContainer and filling their text. editClicked validates the form,
 * copies the inputs back into usedTime through attachValues, closes the view and hands the entry
 * to the action listener. setWorkDiaryUsedTime supplies the work sub-order id and wires the clear
 * buttons, so it has to run before either selection button is used; setExtraMaterials has to run
 * before selectMaterialClicked, which streams that list.
 */
package solutions.lunalabs.blagajna.base.projects.workdiaries.editworkdiary.editworkdiaryusedtime;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.projects.workdiaries.editworkdiary.editworkdiaryusedtime.selectplannedcustomresource.SelectPlannedCustomResourcePresenter;
import solutions.lunalabs.blagajna.base.stock.warehouseitems.selectwarehouseitem.SelectWarehouseItemPresenter;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.project.workorder.WorkDiaryUsedTimeDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WSOPlannedResourceSimpleDto;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;

public class EditWorkDiaryUsedTimePresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private VBox fieldsContainer;
    @FXML
    private HorizontalTextInput workName;
    @FXML
    private HorizontalTextFieldSearchDtoButton<WarehouseItemSimpleDto> warehouseItem;
    @FXML
    private HorizontalTextFieldSearchDtoButton<WSOPlannedResourceSimpleDto> resource;
    @FXML
    private HorizontalTextInput quantity;
    @FXML
    private HorizontalTextInput unitOfMeasure;
    @FXML
    private HorizontalTextInput hours;
    @FXML
    private HorizontalTextAreaDtoInput description;

    /**
     * Starts as an empty entry; setWorkDiaryUsedTime then swaps in the caller's own object, so
     * every setter call later on changes that object directly.
     */
    private WorkDiaryUsedTimeDto usedTime;
    private String workSubOrderId;

    private List<WarehouseItemSimpleDto> extraWarehouseItems;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        usedTime = new WorkDiaryUsedTimeDto();

        // Both source rows are taken out at start; updateFields puts back the one the entry uses.
        fieldsContainer.getChildren().remove(warehouseItem);
        fieldsContainer.getChildren().remove(resource);
        warehouseItem.removeSearchButton();
        resource.removeSearchButton();

        // Quantity and hours accept decimals only, because attachValues parses both into
        // BigDecimal.
        FormattingUtil.numericDecimalFormatter(quantity);
        FormattingUtil.numericDecimalFormatter(hours);

        setFocus(warehouseItem.getTextField());
    }

    public void setWorkDiaryUsedTime(WorkDiaryUsedTimeDto usedTime, String workSubOrderId) {
        this.usedTime = usedTime;
        this.workSubOrderId = workSubOrderId;

        // The clear buttons are wired before the fields are filled, so the first form the user
        // sees already responds to them.
        setClearEvents();
        updateFields();
    }

    public void setExtraMaterials(List<WarehouseItemSimpleDto> extraMaterials) {
        this.extraWarehouseItems = extraMaterials;
    }

    /**
     * Clearing either source row resets the whole source section: both selections, quantity and
     * unit are emptied, and their rows are removed from the form.
     */
    private void setClearEvents() {
        warehouseItem.getClearButton().setOnAction(event -> clearFields());
        resource.getClearButton().setOnAction(event -> clearFields());
    }

    public void selectMaterialClicked(ActionEvent actionEvent) {
        SelectWarehouseItemPresenter selectPresenter = new SelectWarehouseItemPresenter();
        selectPresenter.setWorkSubOrder(workSubOrderId, false);

        // Extra materials are passed to the picker as their GUID strings.
        selectPresenter.includeExtraWarehouseItems(extraWarehouseItems.stream().map(n -> n.getGuid().toString()).collect(Collectors.toList()));

        selectPresenter.addTimeColumns();
        selectPresenter.disableMultiselect();

        selectPresenter.setItemSelectedListener(new DtoItemSelectedListener<WarehouseItemDto>() {
            @Override
            public void selectedItem(WarehouseItemDto selectedWarehouseItem) {
                if (selectedWarehouseItem != null) {
                    // Choosing a material drops any planned resource, because an entry uses only
                    // one source; the full item is mapped with Dozer to the simple DTO the entry
                    // stores.
                    usedTime.setWsoPlannedResource(null);

                    usedTime.setWarehouseItem(Dozer.mapIt(selectedWarehouseItem, WarehouseItemSimpleDto.class));
                    updateFields();
                }
            }
        });
        // The picker opens in the parent container, and the listener runs later, when the user
        // picks an item.
        selectPresenter.attachToView(getParentContainer());
    }

    public void selectFromPlannedResourcesClicked(ActionEvent actionEvent) {
        SelectPlannedCustomResourcePresenter selectResourcePresenter = new SelectPlannedCustomResourcePresenter();
        selectResourcePresenter.disableMultiselect();

        selectResourcePresenter.setWorkSubOrder(workSubOrderId);

        selectResourcePresenter.setItemSelectedListener(new DtoItemSelectedListener<WSOPlannedResourceSimpleDto>() {
            @Override
            public void selectedItem(WSOPlannedResourceSimpleDto plannedResource) {
                if (plannedResource != null) {
                    // Choosing a planned resource drops the warehouse item, mirroring the material
                    // picker.
                    usedTime.setWarehouseItem(null);

                    usedTime.setWsoPlannedResource(plannedResource);
                    updateFields();
                }
            }
        });
        selectResourcePresenter.attachToView(getParentContainer());

    }

    /**
     * A warehouse item takes priority if both sources are set, and the other source is then
     * nulled. In the item branch, quantity comes from the entry itself but hours come from the
     * item's planned time; in the resource branch, quantity, unit, hours and description all come
     * from the planned resource. Hours are stored in milliseconds and shown converted to hours. A
     * null usedTime changes nothing.
     */
    private void updateFields() {
        if (usedTime != null) {
            if (usedTime.getWarehouseItem() != null) {
                usedTime.setWsoPlannedResource(null);

                setupForWarehouseItem();
                warehouseItem.setSelectedObject(usedTime.getWarehouseItem());
                warehouseItem.setText(usedTime.getWarehouseItem().getName());

                quantity.setText(DecimalUtil.formatBigDecimal(usedTime.getQuantity()));
                unitOfMeasure.setText(usedTime.getWarehouseItem().getMerskaEnota());

                hours.setText(DecimalUtil.formatBigDecimal(DateTimeUtil.millisToHoursBigDecimal(usedTime.getWarehouseItem().getPlannedTime())));
            } else if (usedTime.getWsoPlannedResource() != null) {
                usedTime.setWarehouseItem(null);

                setupForCustomResource();
                resource.setText(usedTime.getWsoPlannedResource().getCustomResourceName());

                resource.setSelectedObject(usedTime.getWsoPlannedResource());

                quantity.setText(DecimalUtil.formatBigDecimal(usedTime.getWsoPlannedResource().getQuantity()));
                unitOfMeasure.setText(usedTime.getWsoPlannedResource().getCustomUnitOfMeasure());

                hours.setText(DecimalUtil.formatBigDecimal(DateTimeUtil.millisToHoursBigDecimal(usedTime.getWsoPlannedResource().getMilliseconds())));

                description.setText(usedTime.getWsoPlannedResource().getCustomResourceDetails());
            } else {
                // With no source at all, the source rows are hidden and emptied.
                clearFields();
            }
        }
    }

    /**
     * Copies every input into usedTime, including both selected objects; the hidden source has
     * already been cleared to null. Hours are converted back to milliseconds. Any exception, such
     * as an unparsable number, shows a red snackbar and returns false, though the setters that ran
     * before the failure have already changed usedTime.
     */
    private Boolean attachValues() {
        try {
            usedTime.setWorkName(workName.getText());


            usedTime.setWarehouseItem(warehouseItem.getSelectedObject());

            usedTime.setWsoPlannedResource(resource.getSelectedObject());

            usedTime.setQuantity(DecimalUtil.getBigDecimal(quantity.getText()));
            usedTime.setUnitOfMeasure(unitOfMeasure.getText());
            usedTime.setUsedTime(DateTimeUtil.hoursToMillis(DecimalUtil.getBigDecimal(hours.getText())));
            usedTime.setDescription(description.getText());

        } catch (Exception e) {
            Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
            return false;
        }

        return true;
    }


    @Override
    public void editClicked(ActionEvent actionEvent) {
        // The && makes validation run first, so values are copied only from a valid form. The view
        // closes before the listener receives the entry.
        if (validateFields(this) && attachValues()) {
            closeView();

            if (getActionListener() != null) {
                getActionListener().added(usedTime);
            }
        }
    }

    /**
     * Each insert goes at index 0, in reverse order, so the top of the form reads warehouse item,
     * quantity, unit. The contains checks stop a node from being added twice, which JavaFX
     * rejects.
     */
    private void setupForWarehouseItem() {
        fieldsContainer.getChildren().remove(resource);
        resource.setSelectedObject(null);
        resource.setText("");

        if (!fieldsContainer.getChildren().contains(unitOfMeasure)) {
            fieldsContainer.getChildren().add(0, unitOfMeasure);
        }
        if (!fieldsContainer.getChildren().contains(quantity)) {
            fieldsContainer.getChildren().add(0, quantity);
        }
        if (!fieldsContainer.getChildren().contains(warehouseItem)) {
            fieldsContainer.getChildren().add(0, warehouseItem);
        }
    }

    /**
     * Same layout as the warehouse case, with the resource row on top and the warehouse selection
     * cleared instead.
     */
    private void setupForCustomResource() {
        fieldsContainer.getChildren().remove(warehouseItem);
        warehouseItem.setSelectedObject(null);
        warehouseItem.setText("");

        if (!fieldsContainer.getChildren().contains(unitOfMeasure)) {
            fieldsContainer.getChildren().add(0, unitOfMeasure);
        }
        if (!fieldsContainer.getChildren().contains(quantity)) {
            fieldsContainer.getChildren().add(0, quantity);
        }
        if (!fieldsContainer.getChildren().contains(resource)) {
            fieldsContainer.getChildren().add(0, resource);
        }
    }

    /**
     * Only the source-related rows are removed and emptied; work name, hours and description keep
     * their values.
     */
    private void clearFields() {
        fieldsContainer.getChildren().remove(warehouseItem);
        fieldsContainer.getChildren().remove(resource);
        fieldsContainer.getChildren().remove(quantity);
        fieldsContainer.getChildren().remove(unitOfMeasure);

        warehouseItem.setSelectedObject(null);
        warehouseItem.setText("");
        resource.setSelectedObject(null);
        resource.setText("");
        quantity.setText("");
        unitOfMeasure.setText("");
    }


    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("addUsedTimeUC");
    }
}
