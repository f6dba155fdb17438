/*
 * Popup for setting how much of each available material a work sub-order takes in an item release.
 * setData loads the sub-order with its queued taken materials asynchronously and builds one
 * WSOMaterialHolderPresenter per available material. Each holder is filled from the matching
 * queued record when the entry already exists, or from a new record prefilled with the unallocated
 * quantity when it is new. editClicked runs checkValues over the included holders, then builds
 * taken-material records from the holders' quantities. It sends them with the sub-order through
 * UpdateWSOItemRelease, and on completion closes the view and calls the event listener. The
 * selectAll checkbox and setSelectAll both push one included state to every holder in
 * materialHolders.
 */
package solutions.lunalabs.blagajna.base.stock.itemreleases.linkwsoitemreleases.editwsoitemrelease;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.stock.itemreleases.linkwsoitemreleases.wsomaterialholder.WSOMaterialHolderPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWorkSubOrder;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateWSOItemRelease;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.model.project.workorder.WorkSubOrderDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WSOQueuedTakenMaterialSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkSubOrderSimpleDto;
import solutions.lunalabs.hermes.model.stock.WSOAvailableMaterialDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;

public class EditWSOItemReleasePresenter extends CloseablePresenter {
    @FXML
    private PopupContainer container;
    @FXML
    private Label workSubOrderNameLbl;
    @FXML
    private Label workSubOrderCodeLbl;
    @FXML
    private VBox itemsContainer;
    @FXML
    private JFXCheckBox selectAll;
    @FXML
    private JFXButton edit;

    private Pane parentContainer;
    /**
     * Null until setData's load completes. editClicked maps it to a WorkSubOrderDto for the update
     * request.
     */
    private WorkSubOrderSimpleDto workSubOrder;
    /**
     * Holds one holder per available material, in the order of the list passed to setData. It is
     * cleared and refilled on each load.
     */
    private ObservableList<WSOMaterialHolderPresenter> materialHolders;
    /**
     * Called after a successful update; it may be null, and the call site checks for that.
     */
    private EventListener eventListener;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        materialHolders = FXCollections.observableArrayList();
        // The master checkbox sets every current holder's included flag to its own state.
        selectAll.setOnAction(event -> {
            for(WSOMaterialHolderPresenter materialHolder : materialHolders) {
                materialHolder.setIncluded(selectAll.isSelected());
            }
        });

        // The load handler in setData appends the name and code to these texts, so the prefixes
        // must be in place before it runs.
        workSubOrderNameLbl.setText(Lbl.forKey("nameUC") + ": ");
        workSubOrderCodeLbl.setText(Lbl.forKey("codeUC") + ": ");

        setFocus(workSubOrderNameLbl);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editWSOItemReleaseUC");
    }

    /**
     * newEntry must not be null, because !newEntry unboxes it. When it is false, the edit button
     * is removed and select-all is disabled, leaving a view-only popup, but the sub-order is still
     * loaded.
     */
    public void setData(UUID workSubOrderId, List<WSOAvailableMaterialDto> availableMaterials, Boolean newEntry) {
        if(!newEntry){
            if(container.getActionButtons().contains(edit)){
                container.getActionButtons().remove(edit);
            }
            selectAll.setDisable(true);
        }

        GetWorkSubOrder getWorkSubOrder = new GetWorkSubOrder(workSubOrderId.toString());
        getWorkSubOrder.includeQueuedTakenMaterials();
        getWorkSubOrder.asyncWithHandler(workerEvent -> {
            workSubOrder = getWorkSubOrder.getValue().getWorkSubOrder();
            // Both the list and the view children are cleared, so a repeated load does not
            // duplicate rows.
            materialHolders.clear();
            itemsContainer.getChildren().clear();

            if(workSubOrder != null) {
                workSubOrderNameLbl.setText(workSubOrderNameLbl.getText() + workSubOrder.getName());
                workSubOrderCodeLbl.setText(workSubOrderCodeLbl.getText() + workSubOrder.getFullCode());

                for(WSOAvailableMaterialDto material : availableMaterials) {
                    WSOMaterialHolderPresenter holderPresenter = new WSOMaterialHolderPresenter();

                    // For an existing entry, the first queued record whose available-material id
                    // equals this material's guid is used. When no record matches, the holder is
                    // attached without one.
                    if(!newEntry) {
                        for (WSOQueuedTakenMaterialSimpleDto queuedTakenMaterial : getWorkSubOrder.getValue().getWsoQueuedTakenMaterials()) {
                            if (queuedTakenMaterial.getWsoAvailableMaterialId().equals(material.getGuid())) {
                                holderPresenter.setWSOQueuedTakenMaterial(false, queuedTakenMaterial);
                                break;
                            }
                        }
                    }
                    else{
                        WSOQueuedTakenMaterialSimpleDto newMaterial = new WSOQueuedTakenMaterialSimpleDto();
                        // A negative or missing unallocated quantity prefills as zero, while the raw
                        // value is kept as the limit. For example, -2 shows 0 taken, and validation
                        // then rejects 0 because the quantity must be positive.
                        if(material.getUnallocatedQuantity() == null || material.getUnallocatedQuantity().compareTo(BigDecimal.ZERO) < 0) {
                            newMaterial.setTakenQuantity(BigDecimal.ZERO);
                        }
                        else {
                            newMaterial.setTakenQuantity(material.getUnallocatedQuantity());
                        }
                        newMaterial.setUnallocatedQuantity(material.getUnallocatedQuantity());
                        // Name and unit of measure are copied from the material's warehouse item.
                        // The guid links the new record back to its available material.
                        newMaterial.setItemName(material.getWarehouseItem().getName());
                        newMaterial.setUnitOfMeasure(material.getWarehouseItem().getMerskaEnota());
                        newMaterial.setWsoAvailableMaterialId(material.getGuid());
                        holderPresenter.setWSOQueuedTakenMaterial(true, newMaterial);
                    }

                    materialHolders.add(holderPresenter);
                    holderPresenter.attachToView(itemsContainer);
                }
            }
        });
    }

    /**
     * Each holder's text is parsed into its record's taken quantity, and the record is stamped
     * with the current epoch milliseconds. A holder whose record or parse throws is reported
     * through ErrorHandler and left out. The request goes out only if at least one record was
     * built.
     */
    @Override
    public void editClicked(ActionEvent event) {
        if(checkValues()) {
            List<WSOQueuedTakenMaterialSimpleDto> takenMaterials = new ArrayList<>();
            for(WSOMaterialHolderPresenter holder : materialHolders) {
                try {
                    WSOQueuedTakenMaterialSimpleDto newTakenMaterial = holder.getWSOQueuedTakenMaterial();
                    newTakenMaterial.setTakenQuantity(DecimalUtil.getBigDecimal(holder.getTakenQuantity().getText()));
                    newTakenMaterial.setDate(System.currentTimeMillis());
                    newTakenMaterial.setWsoAvailableMaterialId(holder.getWSOQueuedTakenMaterial().getWsoAvailableMaterialId());
                    takenMaterials.add(newTakenMaterial);
                }
                catch (Exception e) {
                    ErrorHandler.handle(e);
                }
            }
            if(takenMaterials.size()>0) {
                new UpdateWSOItemRelease(Dozer.mapIt(workSubOrder, WorkSubOrderDto.class), takenMaterials)
                        .asyncWithHandler(workerEvent -> {
                            closeView();
                            if(eventListener != null) {
                                eventListener.handle();
                            }
                        });
            }
        }
    }

    /**
     * Only included holders are checked. error1 is the flag for the current holder and is reset
     * after each one, while error2 remembers whether any holder failed. For example, a quantity of
     * 5 against 3 unallocated fails with 5 > 3, and 0 fails the positive check. A quantity of 2
     * against a null unallocated quantity fails too, because compareTo(null) throws and the catch
     * sets error1.
     */
    private Boolean checkValues() {
        Boolean error1 = false;
        Boolean error2 = false;
        Boolean itemsSelected = false;
        for(WSOMaterialHolderPresenter holder : materialHolders) {
            if(holder.getIncluded().isSelected()) {
                itemsSelected = true;
                if (holder.getTakenQuantity().getText().isEmpty()) {
                    error1 = true;
                }
                try {
                    BigDecimal qty = DecimalUtil.getBigDecimal(holder.getTakenQuantity().getText());
                    BigDecimal availableQty = holder.getWSOQueuedTakenMaterial().getUnallocatedQuantity();
                    if((qty.compareTo(BigDecimal.ZERO) <= 0)
                            || (qty.compareTo(availableQty) > 0)) {
                        error1 = true;
                    }
                }
                catch(Exception e) {
                    error1 = true;
                }
                // The red border is added only once and is removed again when the value passes, so
                // repeated clicks do not stack the style class.
                if(error1) {
                    error2 = true;
                    if (!holder.getTakenQuantity().getStyleClass().contains("redborder")) {
                        holder.getTakenQuantity().getStyleClass().add("redborder");
                    }
                }
                else if (holder.getTakenQuantity().getStyleClass().contains("redborder")) {
                    holder.getTakenQuantity().getStyleClass().remove("redborder");
                }
                error1 = false;
            }
        }

        // The no-selection message wins over the quantity message when both apply.
        if(!itemsSelected) {
            Components.showSnackbar(Lbl.forKey("infoSelectAtLeastOneWarehouseItem"));
            return false;
        }
        else if(error2) {
            Components.showSnackbarRed(Lbl.forKey("infoTakenQtyExceedingAvailableQty"));
            return false;
        }

        return true;
    }

    /**
     * setSelected does not fire the checkbox's action handler, so the holders are updated directly
     * here. Only the holders that exist at call time are reached.
     */
    public void setSelectAll(Boolean selectAll) {
        this.selectAll.setSelected(selectAll);
        for(WSOMaterialHolderPresenter materialHolder : materialHolders) {
            materialHolder.setIncluded(selectAll);
        }
    }

    @Override
    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setParentContainer(Pane parentContainer) {
        this.parentContainer = parentContainer;
    }

    @Override
    public Pane getContainer() {
        return container;
    }
}
