/*
 * Shows the work sub-orders queued against one item release note in a popup table, and lets the
 * user open, add or unlink their material records. setItemReleaseNote stores the note id and calls
 * refresh. refresh loads the note, its queued sub-orders and its available materials
 * asynchronously, then rebuilds the table through updateFields. A row's edit button, a double
 * click on a row, and a sub-order picked in addWorkSubOrder all go to showEditWSOItemRelease. That
 * method opens the edit popup and has it call refresh when it reports back. Removal goes through a
 * confirmation prompt and also ends in refresh. Every child popup attaches to the pane given by
 * setParentContainer, so that pane should be set first.
 */
package solutions.lunalabs.blagajna.base.stock.itemreleases.linkwsoitemreleases;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.projects.worksuborders.selectworksuborder.SelectWorkSubOrderPresenter;
import solutions.lunalabs.blagajna.base.stock.itemreleases.linkwsoitemreleases.editwsoitemrelease.EditWSOItemReleasePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetItemRelease;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveWSOItemRelease;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.blagajna.util.ObjectUtils;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.enums.ItemReleaseStatus;
import solutions.lunalabs.hermes.model.project.workorder.WorkSubOrderDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkSubOrderSimpleDto;
import solutions.lunalabs.hermes.model.stock.ItemReleaseNoteDto;
import solutions.lunalabs.hermes.model.stock.WSOAvailableMaterialDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class LinkWSOItemReleasesPresenter extends CloseablePresenter {
    @FXML
    private PopupContainer container;
    @FXML
    private ViewTitle title;
    @FXML
    private JFXButton addWorkSubOrderBtn;
    @FXML
    private TableView<ActionableDtoRowHolder<WorkSubOrderDto>> tableWSO;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkSubOrderDto>, String> colName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkSubOrderDto>, String> colCode;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkSubOrderDto>, JFXButton> colEdit;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkSubOrderDto>, JFXButton> colRemove;
    @FXML
    private JFXButton closeBtn;

    /**
     * Pane that the picker, edit and confirmation popups are attached to.
     */
    private Pane parentContainer;
    /**
     * Id of the loaded note; it is also sent with each removal request.
     */
    private String itemReleaseNoteId;
    /**
     * Null until the first refresh finishes; while it is null, updateFields leaves the add button
     * as it is.
     */
    private ItemReleaseNoteDto itemReleaseNote;
    /**
     * Sub-orders already linked to the note. The list is replaced on each refresh and drives both
     * the table rows and the new-or-existing choice in showEditWSOItemRelease.
     */
    private List<WorkSubOrderDto> workSubOrders;
    /**
     * Handed as is to each edit popup, which builds one material row per entry.
     */
    private List<WSOAvailableMaterialDto> availableMaterials;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        container.setHorizontalEditFieldsAlignment(Pos.TOP_CENTER);

        // Name and code cells are computed from each row's entity rather than read from a
        // property.
        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        colCode.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getFullCode()));
        // PropertyValueFactory looks up the row holder's button and button2 properties by
        // reflection, so those property names must match the holder.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));
        colRemove.setCellValueFactory(new PropertyValueFactory<>("button2"));

        // The lists start empty so that updateFields and workSuborderIsAlreadyLinked work before
        // the first load arrives.
        workSubOrders = new ArrayList<>();
        availableMaterials = new ArrayList<>();

        // Only a primary-button double click opens the editor. If the double click lands while no
        // row is selected, nothing happens.
        tableWSO.setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                ActionableDtoRowHolder<WorkSubOrderDto> selectedRow = tableWSO.getSelectionModel().getSelectedItem();
                WorkSubOrderDto selectedWSO = selectedRow != null ? selectedRow.getEntity() : null;
                if (selectedWSO != null) {
                    showEditWSOItemRelease(selectedWSO);
                }
            }
        });

        setFocus(closeBtn);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("linkWithWorkSubOrdersUC");
    }

    private void updateFields() {
        // The table is rebuilt from scratch on each call, so rows from an earlier load never pile
        // up.
        tableWSO.getItems().clear();

        // The add button is removed when the status is null, ACCEPTED or REVERTED, and again when
        // the note does not include unallocated materials. The button is only put back when the
        // status allows it and unallocated materials are included.
        if(itemReleaseNote != null) {
            if(itemReleaseNote.getStatus() == null
                    || itemReleaseNote.getStatus().equals(ItemReleaseStatus.ACCEPTED)
                    || itemReleaseNote.getStatus().equals(ItemReleaseStatus.REVERTED) ) {
                container.getEditingFields().remove(addWorkSubOrderBtn);
            }
            else if(!BooleanUtils.isTrue(itemReleaseNote.getIncludesUnallocatedMaterials())) {
                container.getEditingFields().remove(addWorkSubOrderBtn);
            }
            else {
                // The contains check keeps repeated refreshes from adding the button twice.
                if(!container.getEditingFields().contains(addWorkSubOrderBtn)) {
                    container.getEditingFields().add(addWorkSubOrderBtn);
                }
            }
        }

        if(!workSubOrders.isEmpty()) {
            for(WorkSubOrderDto wso : workSubOrders) {
                // Each row gets its own buttons, and their handlers capture that row's sub-order.
                JFXButton editBtn = Components.search();
                editBtn.setOnAction(event -> showEditWSOItemRelease(wso));
                JFXButton removeBtn = Components.buttonRemove();
                removeBtn.setOnAction(event -> showConfirmRemoveView(wso));
                tableWSO.getItems().add(ActionableDtoRowHolder.createDoubleButtonRow(wso, editBtn, removeBtn));
            }
        }
    }

    /**
     * A null id skips loading and only redraws the table from the lists already held.
     */
    public void setItemReleaseNote(String guid) {
        this.itemReleaseNoteId = guid;
        if(itemReleaseNoteId != null) {
            refresh();
        }
        else {
            updateFields();
        }
    }

    /**
     * Asks GetItemRelease to include the queued work sub-orders. When it completes, the handler
     * replaces the note and both lists, then redraws the table.
     */
    private void refresh() {
        GetItemRelease get = new GetItemRelease(itemReleaseNoteId);
        get.setIncludeQueuedWorkSubOrders(true);
        get.asyncWithHandler(event -> {
            itemReleaseNote = get.getValue().getItemReleaseNote();
            workSubOrders = get.getValue().getQueuedWorkSubOrders();
            availableMaterials = get.getValue().getAvailableMaterials();
            updateFields();
        });
    }

    /**
     * Does nothing; changes are saved through the edit and remove popups.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    public void setParentContainer(Pane parentContainer) {
        this.parentContainer = parentContainer;
    }

    /**
     * Opens a single-select picker. The chosen simple DTO is mapped with Dozer to a full
     * WorkSubOrderDto and handed to the same editor that existing rows use.
     */
    public void addWorkSubOrder(ActionEvent actionEvent) {
        SelectWorkSubOrderPresenter selectPresenter = new SelectWorkSubOrderPresenter();
        selectPresenter.disableMultiselect();

        selectPresenter.setItemSelectedListener(new DtoItemSelectedListener<WorkSubOrderSimpleDto>() {
            @Override
            public void selectedItem(WorkSubOrderSimpleDto workSubOrder) {
                WorkSubOrderDto w = Dozer.mapIt(workSubOrder, WorkSubOrderDto.class);
                showEditWSOItemRelease(w);
            }
        });

        selectPresenter.attachToView(parentContainer);
    }

    /**
     * The editor calls its event listener after its update request completes, so the refresh set
     * here reloads this table after a save.
     */
    public void showEditWSOItemRelease(WorkSubOrderDto workSubOrder){
        EditWSOItemReleasePresenter editPresenter = new EditWSOItemReleasePresenter();
        editPresenter.setParentContainer(parentContainer);
        // A sub-order already in the list opens with newEntry false, which makes the editor
        // read-only and fills it from the stored records. Any other sub-order opens as a new entry
        // prefilled from the available materials.
        if(workSuborderIsAlreadyLinked(workSubOrder)){
            editPresenter.setData(workSubOrder.getGuid(), availableMaterials, false);
        }
        else{
            editPresenter.setData(workSubOrder.getGuid(), availableMaterials, true);
        }
        editPresenter.setSelectAll(true);
        editPresenter.setEventListener(new EventListener() {
            @Override
            public void handle() {
                refresh();
            }
        });
        editPresenter.attachToView(parentContainer);
    }

    /**
     * Only the OK action does anything here. It sends RemoveWSOItemRelease with the note id and
     * the sub-order guid as a string, then reloads once the request completes.
     */
    public void showConfirmRemoveView(WorkSubOrderDto workSubOrder) {
        ConfirmationPromptPresenter removePresenter = new ConfirmationPromptPresenter();
        removePresenter.setTitle(Lbl.forKey("confirmUC"));
        removePresenter.setContent(Lbl.forKey("removeLinkedMaterialsFromWorkSubOrderContent"));

        removePresenter.setOkClicked(event -> {
            new RemoveWSOItemRelease(itemReleaseNoteId, workSubOrder.getGuid().toString())
                    .asyncWithHandler(workerEvent -> refresh());
        });

        removePresenter.attachToView(parentContainer);
    }

    /**
     * Linear scan by guid through ObjectUtils.sameGuids. It returns false on an empty list, for
     * example before the first refresh.
     */
    private Boolean workSuborderIsAlreadyLinked(WorkSubOrderDto workSubOrder){
        for(WorkSubOrderDto wso : workSubOrders){
            if(ObjectUtils.sameGuids(wso, workSubOrder)){
                return true;
            }
        }
        return false;
    }

}
