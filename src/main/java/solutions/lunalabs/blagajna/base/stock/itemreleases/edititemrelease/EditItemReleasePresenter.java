/*
 * Drives a popup form for creating a warehouse item release note or for viewing and partly editing
 * an existing one. In create mode the user picks a warehouse and optionally an employee, then adds
 * stock rows either by hand or from a work suborder's planned materials; saveItemRelease checks
 * every row's quantity and sends the note with its movements through updateReleaseNote.
 * setItemRelease switches to edit mode: refresh loads the stored note, locks the warehouse, makes
 * the rows read-only, swaps the save button for an update button while the note is queued, and
 * adds revert, link and overview buttons as the note's status allows. The observable
 * warehouseItems list, the chosen work suborder and the newEntry flag are shared by these paths
 * and decide what happens after the server call returns.
 */
package solutions.lunalabs.blagajna.base.stock.itemreleases.edititemrelease;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextField;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.employees.EmployeeSelectedListener;
import solutions.lunalabs.blagajna.base.employees.selectemployee.SelectEmployeePresenter;
import solutions.lunalabs.blagajna.base.projects.worksuborders.selectworksuborder.SelectWorkSubOrderPresenter;
import solutions.lunalabs.blagajna.base.stock.itemreleases.itemreleaseoverview.ItemReleaseOverviewPresenter;
import solutions.lunalabs.blagajna.base.stock.itemreleases.linkwsoitemreleases.LinkWSOItemReleasesPresenter;
import solutions.lunalabs.blagajna.base.stock.warehouseitems.WarehouseItemSimpleDtoHolder;
import solutions.lunalabs.blagajna.base.stock.warehouseitems.selectwarehouseitem.SelectWarehouseItemPresenter;
import solutions.lunalabs.blagajna.base.stock.warehouses.selectwarehouse.SelectWarehousePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetItemRelease;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWorkSuborderPlannedMaterials;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RevertItemRelease;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateItemRelease;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.ItemReleaseSource;
import solutions.lunalabs.hermes.enums.ItemReleaseStatus;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkSubOrderSimpleDto;
import solutions.lunalabs.hermes.model.stock.ItemReleaseNoteDto;
import solutions.lunalabs.hermes.model.stock.WSOAvailableMaterialDto;
import solutions.lunalabs.hermes.model.stock.WarehouseDto;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;
import solutions.lunalabs.hermes.model.stock.WhMovementDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditItemReleasePresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;

    @FXML
    private ViewTitle title;

    @FXML
    private VBox rightSideContainer;
    @FXML
    private HBox addButtonsContainer;

    @FXML
    private VBox inputsContainer;

    @FXML
    private HorizontalTextFieldSearchDtoButton<WarehouseSimpleDto> warehouseBox;

    @FXML
    private HorizontalTextFieldSearchDtoButton<EmployeeSimpleDto> employeeBox;

    @FXML
    private HorizontalTextAreaDtoInput comment;

    @FXML
    private Label revertedLbl;

    @FXML
    private JFXButton saveBttn;

    @FXML
    private TableView<WarehouseItemSimpleDtoHolder> resultTable;

    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, String> colName;

    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, String> colDescription;

    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, String> colCurrentQuantity;

    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, String> colPlannedQuantity;

    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, String> colTakenQuantity;

    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, JFXTextField> colQuantity;

    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, String> colUnitOfMeasure;

    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, JFXButton> colRemoveItem;

    @FXML
    private HBox extraElementsContainer;

    /**
     * Host pane handed in through setParentContainer; updateReleaseNote attaches the follow-up
     * linking popup to it. It stays null unless setParentContainer is called.
     */
    private Pane parentPane;

    /**
     * Controls built in code rather than FXML; each is put into a container only in the mode or
     * settings that need it. The contains checks around those insertions keep repeated refresh
     * calls from adding them twice.
     */
    private HorizontalCheckboxDtoInput releaseWithWorkSubOrdersCb;
    private JFXButton itemReleaseOverviewBtn;
    private JFXButton addItemsFromWorkSubOrderBtn;
    private JFXButton linkWorkSubOrdersBtn;
    private JFXButton cancellationBtn;
    private JFXButton updateBttn;
    private Label goingToBeLinkedWithWSOLbl;

    /**
     * Small clickable icon shown next to goingToBeLinkedWithWSOLbl; releasing the mouse on it
     * drops the chosen work suborder.
     */
    private ImageView removeWSOBtn;

    /**
     * Guid of the stored note being edited; set only by setItemRelease and read by refresh, so it
     * stays null for a new entry.
     */
    private String itemReleaseNoteId;

    /**
     * Last note loaded by refresh and null before that. The overview, link, revert and update
     * actions all read it, which works because refresh shows those buttons only after the note is
     * loaded.
     */
    private ItemReleaseNoteDto itemReleaseNote;

    /**
     * Backing list for the table rows; every add, remove and clear here reaches resultTable
     * through filteredData and the sorted wrapper, and setSaveButton reads its size.
     */
    private ObservableList<WarehouseItemSimpleDtoHolder> warehouseItems;

    private FilteredList<WarehouseItemSimpleDtoHolder> filteredData;

    private SelectWarehousePresenter selectWarehousePresenter;

    private SelectEmployeePresenter selectEmployeePresenter;

    /**
     * Work suborder chosen through addItemsFromWorkSubOrder. It is passed to UpdateItemRelease on
     * save and, when non-null, stops the post-save linking popup from opening;
     * removeWSOFromReleaseNote resets it to null.
     */
    private WorkSubOrderSimpleDto selectedWSO;

    /**
     * True until setItemRelease receives a non-null guid; only a new entry can open the linking
     * popup after saving.
     */
    private Boolean newEntry;

    /**
     * Settings source asked whether work orders are allowed and whether materials may be linked to
     * work suborders; these two flags gate the checkbox, the add-from-suborder button and linking.
     */
    private GroupSettingsHelper helper;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        helper = new GroupSettingsHelper();
        newEntry = true;

        // The work-suborder checkbox and the add-from-suborder button are created for every form
        // but placed on screen below only when the settings allow work orders.
        releaseWithWorkSubOrdersCb = new HorizontalCheckboxDtoInput();
        releaseWithWorkSubOrdersCb.setLabel(Lbl.forKey("wsoItemReleaseUC"));
        // Save starts disabled because the item list is empty; setSaveButton enables it once rows
        // exist.
        saveBttn.setDisable(true);
        addItemsFromWorkSubOrderBtn = new JFXButton();
        addItemsFromWorkSubOrderBtn.setText(Lbl.forKey("stockFromWorkSubOrderUC"));
        addItemsFromWorkSubOrderBtn.setOnAction(event -> addItemsFromWorkSubOrder());

        // Clicking this icon only clears the pending suborder link; rows already added from that
        // suborder stay in the table.
        removeWSOBtn = new ImageView(Components.removeListElement);
        removeWSOBtn.setFitWidth(15);
        removeWSOBtn.setFitHeight(15);
        removeWSOBtn.getStyleClass().add("clickable");
        removeWSOBtn.setOnMouseReleased(event -> removeWSOFromReleaseNote());

        goingToBeLinkedWithWSOLbl = new Label();

        updateBttn = new JFXButton();
        updateBttn.setText(Lbl.forKey("updateUC"));
        // refresh adds this to the action buttons only for queued notes; it sends header changes
        // without materials.
        updateBttn.setOnAction(event -> partiallyUpdateReleaseNote());

        container.getInnerVbox().setMinWidth(800.00);
        container.forceOneColumnOfEditingFields();

        // With work orders allowed the checkbox starts ticked, so saving a new note needs an
        // employee unless the user unticks it. The add-from-suborder button appears only when
        // linking materials to suborders is also enabled, and it goes first in the add-button row.
        if (helper.allowWorkOrders()) {
            releaseWithWorkSubOrdersCb.setSelected(true);
            inputsContainer.getChildren().add(releaseWithWorkSubOrdersCb);
            if (helper.getAvtLinkMaterialsToWSO())
                addButtonsContainer.getChildren().add(0, addItemsFromWorkSubOrderBtn);
        }

        // The warehouse can be set only through the picker, not by typing.
        warehouseBox.setEditable(false);
        warehouseBox.getTextField().setOnMouseReleased(event -> openWarehouseSelect());
        warehouseBox.getSearchButton().setOnMouseReleased(event -> openWarehouseSelect());
        // Clearing the warehouse also empties the rows and disables save, because the rows were
        // picked from that warehouse.
        warehouseBox.getClearButton().setOnAction(event -> {
            warehouseBox.getTextField().setText("");
            warehouseBox.setSelectedObject(null);
            saveBttn.setDisable(true);
            warehouseItems.clear();
        });

        employeeBox.setEditable(false);
        employeeBox.getTextField().setOnMouseReleased(event -> openEmployeeSelect());
        employeeBox.getSearchButton().setOnMouseReleased(event -> openEmployeeSelect());

        comment.getTextArea().setMinHeight(50);
        comment.getTextArea().setMaxHeight(50);
        comment.setMaxLength(1000);

        // Name, description, current quantity and unit columns build read-only strings from the
        // wrapped item on each cell request. Quantity and remove come from the holder's own text
        // field and button through a property lookup by name.
        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getWarehouseItem().getName()));
        colDescription.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getWarehouseItem().getDescription()));
        colCurrentQuantity.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getWarehouseItem().getCurrentQuantity())));
        colQuantity.setCellValueFactory(new PropertyValueFactory<>("quantity"));
        colUnitOfMeasure.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getWarehouseItem().getMerskaEnota()));
        colRemoveItem.setCellValueFactory(new PropertyValueFactory<>("remove"));
        colRemoveItem.setMinWidth(50);
        colRemoveItem.setMaxWidth(50);

        // Rows flow from warehouseItems through the FilteredList to the SortedList. Binding the
        // sorted list's comparator to the table lets column-header sorting reorder what is shown
        // without changing the order of warehouseItems.
        warehouseItems = FXCollections.observableArrayList();
        filteredData = new FilteredList<>(warehouseItems, item -> {
            return true;
        });

        SortedList<WarehouseItemSimpleDtoHolder> sortedData = new SortedList<>(filteredData);
        sortedData.comparatorProperty().bind(resultTable.comparatorProperty());
        resultTable.setItems(sortedData);
        // These three buttons are built now but shown only by refresh or updateCancellationButton
        // for an existing note.
        setupOverviewButton();
        setupLinkWithWorkSubOrderButton();
        setupCancellationButton();

        setFocus(warehouseBox.getTextField());
    }

    private void setupOverviewButton() {
        itemReleaseOverviewBtn = new JFXButton();
        itemReleaseOverviewBtn.setText(Lbl.forKey("detailedOverviewUC"));
        // Opens the detailed view of the loaded note on the parent container; it reads
        // itemReleaseNote, which is set because refresh adds this button only after loading.
        itemReleaseOverviewBtn.setOnAction(event -> {
            ItemReleaseOverviewPresenter overviewPresenter = new ItemReleaseOverviewPresenter();
            overviewPresenter.setItemReleaseNote(itemReleaseNote.getGuid());
            overviewPresenter.attachToView(getParentContainer());
        });
    }

    private void setupLinkWithWorkSubOrderButton() {
        linkWorkSubOrdersBtn = new JFXButton();

        linkWorkSubOrdersBtn.setOnAction(event -> {
            LinkWSOItemReleasesPresenter linkPresenter = new LinkWSOItemReleasesPresenter();
            linkPresenter.setItemReleaseNote(itemReleaseNote.getGuid().toString());
            linkPresenter.setParentContainer(getParentContainer());
            // Reloading after the linking popup closes brings the button label and the rows up to
            // date with what the link step changed.
            linkPresenter.setAfterCloseListener(event1 -> {
                refresh();
            });
            linkPresenter.attachToView(getParentContainer());
        });
    }

    private void setupCancellationButton() {
        cancellationBtn = new JFXButton();
        cancellationBtn.setText(Lbl.forKey("revertUC"));
        cancellationBtn.getStyleClass().add("softRedBackground");
        // Reverting asks for confirmation first. On OK the revert call runs asynchronously, and
        // the form closes in its completion handler, not at once.
        cancellationBtn.setOnAction(event -> {
            ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
            confirmPresenter.setTitle(Lbl.forKey("confirmUC"));
            confirmPresenter.setContent(Lbl.forKey("revertItemReleaseContent"));
            confirmPresenter.setOkClicked(event1 -> {
                RevertItemRelease revertItemRelease = new RevertItemRelease(itemReleaseNote.getGuid().toString());
                revertItemRelease.asyncWithHandler(event2 -> {
                    closeView();
                });
            });
            // The prompt is hosted by this popup's own container, unlike the pickers, which use
            // getParentContainer.
            confirmPresenter.attachToView(container);
        });
    }

    private void openWarehouseSelect() {
        selectWarehousePresenter = new SelectWarehousePresenter();
        // Single selection only. Choosing a warehouse replaces the earlier one and drops all rows,
        // since they came from the old warehouse's stock, and save stays disabled until new rows
        // are added.
        selectWarehousePresenter.disableMultiselect();
        selectWarehousePresenter.setItemSelectedListener(new DtoItemSelectedListener<WarehouseSimpleDto>() {
            @Override
            public void selectedItem(WarehouseSimpleDto item) {
                warehouseBox.getTextField().setText(item.getName());
                warehouseBox.setSelectedObject(item);
                saveBttn.setDisable(true);
                warehouseItems.clear();
            }
        });
        selectWarehousePresenter.attachToView(getParentContainer());
    }

    private void openEmployeeSelect() {
        selectEmployeePresenter = new SelectEmployeePresenter();
        selectEmployeePresenter.disableMultiselect();
        selectEmployeePresenter.setEmployeeSelectedListener(new EmployeeSelectedListener() {
            @Override
            public void selected(EmployeeSimpleDto employee) {
                employeeBox.getTextField().setText(StringUtils.getPersonName(employee));
                employeeBox.setSelectedObject(employee);
                // Picking an employee re-ticks the work-suborder checkbox when work orders are
                // allowed; selectedMulti is left empty because multiselect is disabled.
                if (employee != null && helper.allowWorkOrders()) {
                    releaseWithWorkSubOrdersCb.setSelected(true);
                }
            }

            @Override
            public void selectedMulti(List<EmployeeSimpleDto> employees, String groupName) {

            }
        });
        selectEmployeePresenter.attachToView(getParentContainer());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editItemReleaseUC");
    }

    /**
     * Left empty; the inherited hook has no effect in this form.
     */
    @Override
    public void editClicked(ActionEvent event) {

    }

    @Override
    public Pane getContainer() {
        return container;
    }

    public void addWarehouseItems(ActionEvent actionEvent) {
        // Rows can be added only once a warehouse is chosen, because the item picker is scoped to
        // that warehouse's guid; otherwise a snackbar asks for one.
        if (warehouseBox.getSelectedObject() != null) {
            SelectWarehouseItemPresenter presenter = new SelectWarehouseItemPresenter();
            presenter.enableMultiselect();
            presenter.setWarehouse(warehouseBox.getSelectedObject().getGuid().toString());
            presenter.setItemSelectedListener(new DtoItemSelectedListener<WarehouseItemDto>() {
                @Override
                public void selectedItems(List<WarehouseItemDto> selectedMaterialsDto) {
                    // Save is disabled while rows are built and set again by setSaveButton at the
                    // end, so a null selection still leaves the button matching the current list.
                    saveBttn.setDisable(true);
                    if (selectedMaterialsDto != null) {
                        // Picked full items are mapped to the simple form that the holder stores.
                        List<WarehouseItemSimpleDto> selectedMaterials = selectedMaterialsDto.stream()
                                .map(n -> Dozer.mapIt(n, WarehouseItemSimpleDto.class))
                                .collect(Collectors.toList());

                        for (WarehouseItemSimpleDto whItem : selectedMaterials) {

                            // Each row gets its own numeric text field, left empty so the user
                            // must type a quantity, and a remove button that deletes exactly this
                            // holder and rechecks save. Picking the same item twice adds a second
                            // row; nothing merges duplicates.
                            WarehouseItemSimpleDtoHolder holder = new WarehouseItemSimpleDtoHolder();
                            holder.setWarehouseItem(whItem);
                            JFXTextField qty = new JFXTextField();
                            FormattingUtil.numericDecimalFormatter(qty);
                            qty.setAlignment(Pos.CENTER_RIGHT);
                            holder.setQuantity(qty);
                            JFXButton removeBttn = Components.buttonRemove();
                            removeBttn.setOnAction(event -> {
                                warehouseItems.remove(holder);
                                setSaveButton();
                            });
                            holder.setRemove(removeBttn);
                            warehouseItems.add(holder);
                        }

                    }

                    setSaveButton();
                }
            });
            presenter.attachToView(getParentContainer());
        } else {
            Components.showSnackbar(Lbl.forKey("infoSelectWarehouse"));
        }
    }

    private void addItemsFromWorkSubOrder() {
        if (warehouseBox.getSelectedObject() != null) {
            SelectWorkSubOrderPresenter selectPresenter = new SelectWorkSubOrderPresenter();
            selectPresenter.disableMultiselect();
            selectPresenter.setItemSelectedListener(new DtoItemSelectedListener<WorkSubOrderSimpleDto>() {
                @Override
                public void selectedItem(WorkSubOrderSimpleDto selectedWorkSubOrder) {
                    // Planned materials are fetched for the chosen suborder within the selected
                    // warehouse. The rows are added later in the async handler, while the suborder
                    // is recorded and the notice label shown right away further down.
                    GetWorkSuborderPlannedMaterials getMaterials = new GetWorkSuborderPlannedMaterials(selectedWorkSubOrder.getGuid().toString(), warehouseBox.getSelectedObject().getGuid().toString());
                    getMaterials.asyncWithHandler(event -> {
                        List<WarehouseItemSimpleDto> selectedMaterialsSimpleDtos = getMaterials.getValue().getWarehouseItemSimpleDtos();

                        for (WarehouseItemSimpleDto whItem : selectedMaterialsSimpleDtos) {
                            WarehouseItemSimpleDtoHolder holder = new WarehouseItemSimpleDtoHolder();
                            holder.setWarehouseItem(whItem);
                            JFXTextField qty = new JFXTextField();
                            FormattingUtil.numericDecimalFormatter(qty);
                            qty.setAlignment(Pos.CENTER_RIGHT);
                            try {
                                // The quantity is prefilled with what remains to be taken: needed
                                // 10 and taken 3 gives 7, and with no taken quantity it gives the
                                // full 10. If needed is null while taken is set, the subtract
                                // throws; ErrorHandler gets the error and the row is still added
                                // with an empty field.
                                if (whItem.getTakenQuantity() != null)
                                    qty.setText(DecimalUtil.formatBigDecimal(whItem.getNeededQuantity().subtract(whItem.getTakenQuantity())));
                                else
                                    qty.setText(DecimalUtil.formatBigDecimal(whItem.getNeededQuantity()));
                            } catch (Exception e) {
                                ErrorHandler.handle(e);
                            }
                            holder.setQuantity(qty);
                            JFXButton removeBttn = Components.buttonRemove();
                            removeBttn.setOnAction(event1 -> {
                                warehouseItems.remove(holder);
                                setSaveButton();
                            });
                            holder.setRemove(removeBttn);
                            warehouseItems.add(holder);
                        }

                        // The planned and taken columns are built on first use when the view did
                        // not supply them, and their cells show a blank for a null quantity.
                        if (colTakenQuantity == null) {
                            colTakenQuantity = new TableColumn<>(Lbl.forKey("takenMaterial"));
                            colTakenQuantity.setMinWidth(120);
                            colTakenQuantity.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getWarehouseItem().getTakenQuantity() != null ? DecimalUtil.formatBigDecimal(cellData.getValue().getWarehouseItem().getTakenQuantity()) : ""));
                        }
                        if (colPlannedQuantity == null) {
                            colPlannedQuantity = new TableColumn<>(Lbl.forKey("plannedMaterial"));
                            colPlannedQuantity.setMinWidth(120);
                            colPlannedQuantity.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getWarehouseItem().getNeededQuantity() != null ? DecimalUtil.formatBigDecimal(cellData.getValue().getWarehouseItem().getNeededQuantity()) : ""));
                        }

                        // Both inserts use index 3, so taken goes in first and is then pushed
                        // right by planned, giving planned fourth and taken fifth after the first
                        // three columns. The contains checks stop a later suborder from adding
                        // them again.
                        if (!resultTable.getColumns().contains(colTakenQuantity))
                            resultTable.getColumns().add(3, colTakenQuantity);
                        if (!resultTable.getColumns().contains(colPlannedQuantity))
                            resultTable.getColumns().add(3, colPlannedQuantity);

                        setSaveButton();
                    });

                    // Only the last chosen suborder is kept: picking another replaces it and the
                    // label text, while rows from both stay. The label and its remove icon are
                    // added once and then reused.
                    selectedWSO = selectedWorkSubOrder;
                    goingToBeLinkedWithWSOLbl.setText(Lbl.forKey("materialsWillBeLinkedWithWSO") + " " + selectedWSO.getFullCode() + (StringUtils.notEmpty(selectedWSO.getName()) ? " (" + selectedWSO.getName() + ")" : ""));
                    if (!extraElementsContainer.getChildren().contains(goingToBeLinkedWithWSOLbl)) {
                        extraElementsContainer.getChildren().add(goingToBeLinkedWithWSOLbl);
                        extraElementsContainer.getChildren().add(removeWSOBtn);
                    }
                }
            });
            selectPresenter.attachToView(getParentContainer());
        } else {
            Components.showSnackbar(Lbl.forKey("infoSelectWarehouse"));
        }
    }

    private void setSaveButton() {
        // Enables save only when at least one row exists; quantities are checked in
        // saveItemRelease, not here.
        saveBttn.setDisable(warehouseItems == null || warehouseItems.size() <= 0);
    }

    /**
     * Builds a fresh ItemReleaseNoteDto from the form instead of reusing itemReleaseNote, so this
     * is the create path; without a warehouse it only shows a snackbar.
     */
    public void saveItemRelease() {
        if (warehouseBox.getSelectedObject() != null) {

            // The employee's red border from an earlier failed attempt is cleared first, so it
            // comes back only if the check below fails again.
            if (employeeBox.getLabelComponent().getStyleClass().contains("redborder"))
                employeeBox.getLabelComponent().getStyleClass().remove("redborder");

            // A work-suborder release needs an employee; saving stops here with a red border and a
            // five-second snackbar.
            if (releaseWithWorkSubOrdersCb.isSelected() && employeeBox.getSelectedObject() == null) {
                if (!employeeBox.getLabelComponent().getStyleClass().contains("redborder"))
                    employeeBox.getLabelComponent().getStyleClass().add("redborder");
                Components.showSnackbar(Lbl.forKey("wsoItemReleaseWithoutEmployeeContent"), 5000L);
                return;
            }

            ItemReleaseNoteDto newItemReleaseNote = new ItemReleaseNoteDto();

            newItemReleaseNote.setWarehouse(Dozer.mapIt(warehouseBox.getSelectedObject(), WarehouseDto.class));
            newItemReleaseNote.setComment(comment.getText());

            if (employeeBox.getSelectedObject() != null) {
                newItemReleaseNote.setEmployee(Dozer.mapIt(employeeBox.getSelectedObject(), EmployeeDto.class));
            }

            newItemReleaseNote.setWsoRelease(releaseWithWorkSubOrdersCb.isSelected());

            // With no rows nothing is sent and no message is shown; in normal use save is already
            // disabled in that state.
            if (warehouseItems != null && warehouseItems.size() > 0) {
                List<WhMovementDto> finalList = new ArrayList<>();

                // error marks zero or unreadable quantities, and error2 marks quantities above
                // current stock. The loop keeps going after a bad row, so every invalid field gets
                // a red border in one pass and valid rows lose theirs.
                boolean error = false;
                boolean error2 = false;

                for (WarehouseItemSimpleDtoHolder whItemHolder : warehouseItems) {
                    WhMovementDto whMovement = new WhMovementDto();
                    try {
                        whMovement.setWarehouse(Dozer.mapIt(warehouseBox.getSelectedObject(), WarehouseDto.class));
                        whMovement.setWarehouseItem(Dozer.mapIt(whItemHolder.getWarehouseItem(), WarehouseItemDto.class));
                        whMovement.setQuantity(DecimalUtil.getBigDecimal(whItemHolder.getQuantity().getText()));
                        // A zero quantity is rejected: a row with text 0 sets error and is
                        // skipped.
                        if (DecimalUtil.isZero(whMovement.getQuantity())) {
                            error = true;
                            if (!(whItemHolder.getQuantity().getStyleClass().contains("redborder")))
                                whItemHolder.getQuantity().getStyleClass().add("redborder");
                            continue;
                        } else if (whItemHolder.getWarehouseItem().getCurrentQuantity().compareTo(whMovement.getQuantity()) < 0) {
                            error2 = true;
                            if (!(whItemHolder.getQuantity().getStyleClass().contains("redborder")))
                                whItemHolder.getQuantity().getStyleClass().add("redborder");
                            continue;
                        }
                    } catch (Exception e) {
                        error = true;
                        if (!(whItemHolder.getQuantity().getStyleClass().contains("redborder")))
                            whItemHolder.getQuantity().getStyleClass().add("redborder");
                        continue;
                    }
                    finalList.add(whMovement);
                    if (whItemHolder.getQuantity().getStyleClass().contains("redborder"))
                        whItemHolder.getQuantity().getStyleClass().remove("redborder");

                }

                // Missing-data errors win: when both flags are set only that message shows, and
                // nothing is sent unless every row passed.
                if (error) {
                    Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
                    return;
                }

                if (error2) {
                    Components.showSnackbarRed(Lbl.forKey("infoSomeStockIsTooLow"));
                    return;
                }

                // At this point finalList holds one movement for every row, since any failed row
                // returned above.
                updateReleaseNote(newItemReleaseNote, finalList);
            }
        } else {
            Components.showSnackbar(Lbl.forKey("infoEnterAllRequiredData"));
        }
    }

    /**
     * Runs from the update button on a queued note: only the employee and comment change on the
     * loaded note, and materials are passed as null.
     */
    private void partiallyUpdateReleaseNote() {
        if (itemReleaseNote != null) {

            if (employeeBox.getLabelComponent().getStyleClass().contains("redborder"))
                employeeBox.getLabelComponent().getStyleClass().remove("redborder");

            // The work-suborder rule is read from the stored note, not the checkbox, which refresh
            // locks to that same value.
            if (BooleanUtils.isTrue(itemReleaseNote.getWsoRelease()) && employeeBox.getSelectedObject() == null) {
                if (!employeeBox.getLabelComponent().getStyleClass().contains("redborder"))
                    employeeBox.getLabelComponent().getStyleClass().add("redborder");
                Components.showSnackbar(Lbl.forKey("wsoItemReleaseWithoutEmployeeContent"), 5000L);
                return;
            }
            // With no employee selected, the note's employee is set to null.
            if (employeeBox.getSelectedObject() != null) {
                itemReleaseNote.setEmployee(Dozer.mapIt(employeeBox.getSelectedObject(), EmployeeDto.class));
            } else {
                itemReleaseNote.setEmployee(null);
            }

            itemReleaseNote.setComment(comment.getText());
            updateReleaseNote(itemReleaseNote, null);
        }
    }

    /**
     * Shared by create and update: the chosen suborder is attached to the request, which runs
     * asynchronously, and the form acts only once the handler reads the saved note back.
     */
    private void updateReleaseNote(ItemReleaseNoteDto releaseNote, List<WhMovementDto> materials) {
        UpdateItemRelease updateItemRelease = new UpdateItemRelease(releaseNote, materials);
        updateItemRelease.setWorkSubOrder(selectedWSO);
        updateItemRelease.asyncWithHandler(event -> {
            ItemReleaseNoteDto irn = updateItemRelease.getValue().getItemReleaseNote();

            // Only a newly created note that comes back queued, with linking enabled and no
            // suborder already chosen, opens the linking popup on parentPane, and the form closes
            // when that popup closes. Every other case closes right away.
            if (newEntry && canLinkMaterialsToWSO(irn) && selectedWSO == null) {
                LinkWSOItemReleasesPresenter linkPresenter = new LinkWSOItemReleasesPresenter();
                linkPresenter.setItemReleaseNote(irn.getGuid().toString());
                linkPresenter.setParentContainer(parentPane);
                linkPresenter.setAfterCloseListener(event1 -> {
                    closeView();
                });
                linkPresenter.attachToView(parentPane);
            } else {
                closeView();
            }
        });
    }

    /**
     * A null guid leaves the form in create mode. Call this after initializePresenter, since
     * refresh clears warehouseItems and changes the controls created there.
     */
    public void setItemRelease(String guid) {
        if (guid != null) {
            newEntry = false;
            itemReleaseNoteId = guid;
            refresh();
        }
    }

    /**
     * Reloads the note and rebuilds the form for viewing; it runs from setItemRelease and again
     * after the linking popup closes, so each step here can repeat without piling up.
     */
    private void refresh() {
        GetItemRelease getItemRelease = new GetItemRelease(itemReleaseNoteId);
        getItemRelease.asyncWithHandler(event -> {
            // Rows are cleared before the reload so a repeat refresh does not duplicate them; if
            // the note comes back null the table stays empty and nothing else changes.
            warehouseItems.clear();
            itemReleaseNote = getItemRelease.getValue().getItemReleaseNote();
            if (itemReleaseNote != null) {

                // Edit mode never saves new materials: the save button, the add buttons and the
                // current-quantity and remove columns are taken away, and the warehouse is locked.
                container.getActionButtons().remove(saveBttn);
                updateCancellationButton();
                title.setLabel(Lbl.forKey("itemReleaseUC"));
                addButtonsContainer.getChildren().clear();

                warehouseBox.getTextField().setText(itemReleaseNote.getWarehouse().getName());
                warehouseBox.setSelectedObject(Dozer.mapIt(itemReleaseNote.getWarehouse(), WarehouseSimpleDto.class));
                warehouseBox.disableEditing();

                employeeBox.getTextField().setText(StringUtils.getPersonName(itemReleaseNote.getEmployee()));
                if (itemReleaseNote.getEmployee() != null)
                    employeeBox.setSelectedObject(Dozer.mapIt(itemReleaseNote.getEmployee(), EmployeeSimpleDto.class));

                releaseWithWorkSubOrdersCb.setSelected(BooleanUtils.isTrue(itemReleaseNote.getWsoRelease()));
                releaseWithWorkSubOrdersCb.setEditable(false);

                comment.setText(itemReleaseNote.getComment());


                resultTable.getColumns().remove(colCurrentQuantity);
                resultTable.getColumns().remove(colRemoveItem);

                // Only a queued note keeps the employee and comment editable and gets the update
                // button; any other status leaves both read-only.
                if (!itemReleaseNote.getStatus().equals(ItemReleaseStatus.QUEUED)) {
                    employeeBox.disableEditing();
                    comment.setEditable(false);
                } else {
                    if (!container.getActionButtons().contains(updateBttn))
                        container.getActionButtons().add(updateBttn);
                }

                if (canLinkMaterialsToWSO(itemReleaseNote)) {
                    //IMA SMISEL LINKATI. POKAZI GUMB
                    if (BooleanUtils.isTrue(itemReleaseNote.getIncludesUnallocatedMaterials())) {
                        linkWorkSubOrdersBtn.setText(Lbl.forKey("linkWithWorkSubOrdersUC"));
                        if (!linkWorkSubOrdersBtn.getStyleClass().contains("softGreenBackground"))
                            linkWorkSubOrdersBtn.getStyleClass().add("softGreenBackground");
                    } else {
                        linkWorkSubOrdersBtn.setText(Lbl.forKey("viewLinkedWorkSubOrdersUC"));
                        if (linkWorkSubOrdersBtn.getStyleClass().contains("softGreenBackground"))
                            linkWorkSubOrdersBtn.getStyleClass().remove("softGreenBackground");
                    }

                    if (!extraElementsContainer.getChildren().contains(linkWorkSubOrdersBtn))
                        extraElementsContainer.getChildren().add(linkWorkSubOrdersBtn);
                }

                if (!rightSideContainer.getChildren().contains(itemReleaseOverviewBtn))
                    rightSideContainer.getChildren().add(itemReleaseOverviewBtn);

                // Rows show the stored quantities in non-editable fields and carry no remove
                // button.
                for (WSOAvailableMaterialDto availableMaterial : getItemRelease.getValue().getAvailableMaterials()) {
                    WarehouseItemSimpleDtoHolder holder = new WarehouseItemSimpleDtoHolder();
                    holder.setWarehouseItem(Dozer.mapIt(availableMaterial.getWarehouseItem(), WarehouseItemSimpleDto.class));
                    JFXTextField qty = new JFXTextField();
                    FormattingUtil.numericDecimalFormatter(qty);
                    qty.setAlignment(Pos.CENTER_RIGHT);
                    qty.setEditable(false);
                    holder.setQuantity(qty);
                    holder.getQuantity().setText(DecimalUtil.formatBigDecimal(availableMaterial.getQuantity()));
                    warehouseItems.add(holder);
                }
            }
        });
    }

    /**
     * The revert button is offered only for queued or created notes whose source is a regular or
     * work-suborder release, and it goes first among the action buttons. A reverted note shows the
     * reverted label instead, and other combinations show neither.
     */
    private void updateCancellationButton() {
        if (itemReleaseNote.getStatus() != null && (itemReleaseNote.getStatus().equals(ItemReleaseStatus.QUEUED) || itemReleaseNote.getStatus().equals(ItemReleaseStatus.CREATED))) {
            if (itemReleaseNote.getSource() != null && (itemReleaseNote.getSource().equals(ItemReleaseSource.REGULAR_RELEASE) || itemReleaseNote.getSource().equals(ItemReleaseSource.WSO_RELEASE))) {
                if (!container.getActionButtons().contains(cancellationBtn)) {
                    container.getActionButtons().add(0, cancellationBtn);
                }
            }
        } else if (itemReleaseNote.getStatus() != null && itemReleaseNote.getStatus().equals(ItemReleaseStatus.REVERTED)) {
            revertedLbl.setVisible(true);
        }
    }

    /**
     * All three must hold: work orders allowed, note status queued, and material linking enabled;
     * a null status yields false.
     */
    private Boolean canLinkMaterialsToWSO(ItemReleaseNoteDto itemReleaseNote) {
        return BooleanUtils.isTrue(helper.allowWorkOrders()) && itemReleaseNote.getStatus() != null && itemReleaseNote.getStatus().equals(ItemReleaseStatus.QUEUED)
                && BooleanUtils.isTrue(helper.getAvtLinkMaterialsToWSO());
    }

    /**
     * Drops the pending suborder link and its two extra columns but keeps any rows it added, so
     * those rows are saved with no suborder passed along.
     */
    private void removeWSOFromReleaseNote() {
        selectedWSO = null;
        if (extraElementsContainer.getChildren().contains(goingToBeLinkedWithWSOLbl)) {
            extraElementsContainer.getChildren().remove(goingToBeLinkedWithWSOLbl);
            extraElementsContainer.getChildren().remove(removeWSOBtn);
            resultTable.getColumns().remove(colTakenQuantity);
            resultTable.getColumns().remove(colPlannedQuantity);
        }
    }

    /**
     * Supplies the pane that updateReleaseNote uses to host the linking popup.
     */
    public void setParentContainer(Pane parentContainer) {
        parentPane = parentContainer;
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "9a37b3d6-58cd-4bfb-a7cd-e23bb46cfc92";
    }
}
