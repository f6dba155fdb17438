/*
 * Runs a popup form for creating or editing a balance sheet. The user picks a project, then drills
 * down through work orders, work sub-orders and work diaries, and checks the diaries to include.
 * Each selection starts an asynchronous search that clears and refills the level below, and
 * auto-selects when exactly one result comes back. Clicking a diary loads its materials and used
 * times for display. Checked diaries are held in a map keyed by diary guid and mirrored as
 * removable rows in the final items table. On save that map is copied into the balance sheet DTO
 * and sent to the server, and the sheet is then reloaded. The sheet's status decides which of the
 * edit, finish and cancel buttons the container shows.
 */
package solutions.lunalabs.blagajna.base.projects.balancesheets.issuebalancesheet;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.projects.balancesheets.balancesheetoverview.BalanceSheetOverviewPresenter;
import solutions.lunalabs.blagajna.base.projects.balancesheets.issuebalancesheet.balancesheetitemholder.BalanceSheetItemHolderPresenter;
import solutions.lunalabs.blagajna.base.projects.projects.selectproject.SelectProjectPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CancelBalanceSheet;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.FinishBalanceSheet;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetBalanceSheet;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWorkDiary;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWorkDiaries;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWorkOrders;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWorkSubOrders;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateBalanceSheet;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.ObjectUtils;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalLabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntityHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.TableHelper;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.enums.BalanceSheetStatus;
import solutions.lunalabs.hermes.model.pos.balancesheet.BalanceSheetDto;
import solutions.lunalabs.hermes.model.pos.balancesheet.BalanceSheetWDDto;
import solutions.lunalabs.hermes.model.project.workorder.WorkDiaryUsedTimeDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkDiarySimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkOrderSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkSubOrderSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;

@Slf4j
public class IssueBalanceSheetPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;

    @FXML
    private HorizontalTextFieldSearchDtoButton<ProjectSimpleDto> projectTb;

    @FXML
    private SelectedDtoEntitiesTable<WorkOrderSimpleDto> tableWorkOrder;

    @FXML
    private SelectedDtoEntitiesTable<WorkSubOrderSimpleDto> tableWso;

    @FXML
    private SelectedDtoEntitiesTable<WorkDiarySimpleDto> tableWorkDiary;

    @FXML
    private HorizontalLabelDisplay startLbl;

    @FXML
    private HorizontalLabelDisplay finishLbl;

    @FXML
    private HorizontalLabelDisplay durationLbl;

    @FXML
    private TableView<ActionableDtoRowHolder<BalanceSheetWDDto>> tableFinalItems;

    @FXML
    private TableColumn<ActionableDtoRowHolder<BalanceSheetWDDto>, Date> colDate;

    @FXML
    private TableColumn<ActionableDtoRowHolder<BalanceSheetWDDto>, String> colWorkDiary;

    @FXML
    private TableColumn<ActionableDtoRowHolder<BalanceSheetWDDto>, JFXButton> colRemove;

    @FXML
    private VBox materialContainer;

    @FXML
    private VBox usedTimesContainer;

    @FXML
    private JFXButton edit;

    @FXML
    private JFXButton finish;

    @FXML
    private JFXButton cancel;

    /**
     * Bound in both directions to the material container's children, so adding or clearing holder
     * views here changes what is displayed.
     */
    private ObservableList<Node> materials;

    /**
     * Mirrors the used-times container's children in the same way as materials.
     */
    private ObservableList<Node> usedTimes;

    /**
     * Holds the diaries chosen for the sheet, keyed by the diary guid as a string. It is the
     * source that attachValues copies into the DTO on save, so it must stay in step with the final
     * items rows.
     */
    private HashMap<String, BalanceSheetWDDto> selectedWorkDiaryIds = new HashMap<>();
    /**
     * Rows shown in the final items table, one per chosen diary, each with its own remove button.
     */
    private ObservableList<ActionableDtoRowHolder<BalanceSheetWDDto>> finalItems;
    /**
     * Its predicate accepts every row, so the table shows all of the final items.
     */
    private FilteredList<ActionableDtoRowHolder<BalanceSheetWDDto>> finalItemsFilteredData;


    /**
     * Stays null until a sheet is loaded or first saved. While it is null, setupControls shows
     * only the edit button.
     */
    private BalanceSheetDto balanceSheet;

    /**
     * The diary whose materials, times and start, finish and duration labels are currently shown.
     * Clicking that same diary again does not reload it.
     */
    private WorkDiarySimpleDto selectedWorkDiary;

    /**
     * Identifies the latest diary search. A search whose handler finds a different object here has
     * been superseded and discards its results.
     */
    private Object workDiarySearchToken;

    /**
     * Set to true if any of the selected work diaries is already used on a balance sheet.
     * We want to ask the user if he wants to proceed in this case.
     */
    private boolean includesAlreadyUsedWorkDiaries = false;

    /**
     * Wires the tables, cell and row factories and container bindings. It then applies the button
     * set for a sheet that is not yet loaded and focuses the edit button.
     */
    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        materials = FXCollections.observableArrayList();
        usedTimes = FXCollections.observableArrayList();

        // The binding has to exist before anything is added to materials or usedTimes, because the
        // holder views only reach the screen through it.
        Bindings.bindContentBidirectional(materials, materialContainer.getChildren());
        Bindings.bindContentBidirectional(usedTimes, usedTimesContainer.getChildren());


        // Selecting a work order reloads the sub-order and diary levels beneath it. It does not
        // change the diaries already chosen.
        tableWorkOrder.setSingleClickEvent(selected -> refreshForWorkOrder(selected));
        tableWorkOrder.addColumn(TableHelper.createColumn("cipher", cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getFullCode())));
        tableWorkOrder.disableEditing();

        tableWso.setSingleClickEvent(selected -> refreshForWso(selected));
        tableWso.addColumn(TableHelper.createColumn("name", cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName())));
        tableWso.addColumn(TableHelper.createColumn("cipher", cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getFullCode())));
        tableWso.disableEditing();

        tableWorkDiary.addColumn(TableHelper.createColumn("date", cellData -> new SimpleStringProperty(DateTimeUtil.formatDate(cellData.getValue().getEntity().getStart()))));
        tableWorkDiary.addColumn(TableHelper.createColumn("cipher", cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getFullCode())));
        tableWorkDiary.removeAddControls();
        tableWorkDiary.removeRemoveColumn();
        tableWorkDiary.addCheckBoxColumn();
        // Comparing by guid lets a click on the diary already displayed do nothing, instead of
        // clearing and reloading its details.
        tableWorkDiary.setSingleClickEvent(selected -> {
            if (ObjectUtils.sameGuids(selected, selectedWorkDiary)) {
                return;
            } else {
                refreshForWorkDiary(selected);
            }
        });
        // Rows are recycled as the table scrolls. So the grey class must be removed for empty or
        // unused rows as well as added for used ones. The contains check stops duplicate entries
        // in the style class list.
        tableWorkDiary.getEntitiesTable().setRowFactory(tv -> new TableRow<SelectedDtoEntityHolder<WorkDiarySimpleDto>>() {
            @Override
            protected void updateItem(SelectedDtoEntityHolder<WorkDiarySimpleDto> item, boolean empty) {
                super.updateItem(item, empty);
                if (item == null || !BooleanUtils.isTrue(item.getEntity().getUsedOnBalanceSheet())) {
                    getStyleClass().remove("greyBackground");
                } else {
                    if (!getStyleClass().contains("greyBackground")) {
                        getStyleClass().add("greyBackground");
                    }
                }
            }
        });


        DateColumnCallback<ActionableDtoRowHolder<BalanceSheetWDDto>> dateCallback = new DateColumnCallback<>("dd. MM. yyyy");
        colDate.setCellFactory(dateCallback);
        // A diary row with no date produces a null value, which leaves the date cell empty.
        colDate.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getEntity().getDate();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        });

        colWorkDiary.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getContent()));
        // Reads the holder's button property, which is the remove button created in
        // createFinalHolder.
        colRemove.setCellValueFactory(new PropertyValueFactory<>("button"));

        // Greys final rows whose diary is already used on a balance sheet, following the same
        // recycle-safe rule as the diary table.
        tableFinalItems.setRowFactory(tv -> new TableRow<ActionableDtoRowHolder<BalanceSheetWDDto>>() {
            @Override
            protected void updateItem(ActionableDtoRowHolder<BalanceSheetWDDto> item, boolean empty) {
                super.updateItem(item, empty);
                if (item == null || !BooleanUtils.isTrue(item.getEntity().getUsedOnBalanceSheet())) {
                    getStyleClass().remove("greyBackground");
                } else {
                    if (!getStyleClass().contains("greyBackground")) {
                        getStyleClass().add("greyBackground");
                    }
                }
            }
        });

        finalItems = FXCollections.observableArrayList();
        finalItemsFilteredData = new FilteredList<>(finalItems, p -> true);

        SortedList<ActionableDtoRowHolder<BalanceSheetWDDto>> sortedData = new SortedList<>(finalItemsFilteredData);
        tableFinalItems.setItems(sortedData);

        tableFinalItems.setOnScroll(event -> tableFinalItems.refresh());
        tableFinalItems.setOnMousePressed(event -> tableFinalItems.refresh());
        tableFinalItems.setOnMouseReleased(event -> tableFinalItems.refresh());


        setupProjectEvents();
        setupControls();

        setFocus(edit);
    }


    /**
     * The text field, the search button and the clear button all feed the same refresh. Clearing
     * the field resets the project and everything that depends on it.
     */
    private void setupProjectEvents() {
        projectTb.setClickable(true);
        projectTb.getTextField().setOnMouseReleased(event -> openSelectProject());
        projectTb.getSearchButton().setOnAction(event -> openSelectProject());
        projectTb.getClearButton().setOnAction(event -> {
            projectTb.setSelectedObject(null);
            projectTb.setText("");
            refreshForProject();
        });
    }

    /**
     * Opens a single-select project picker over this popup. Picking the project that is already
     * set is ignored, so a chosen diary selection is not wiped. Picking nothing clears the
     * project.
     */
    private void openSelectProject() {
        SelectProjectPresenter selectProjectPresenter = new SelectProjectPresenter();
        selectProjectPresenter.disableMultiselect();
        selectProjectPresenter.setItemSelectedListener(new DtoItemSelectedListener<ProjectSimpleDto>() {
            @Override
            public void selectedItem(ProjectSimpleDto singleItem) {
                if (singleItem != null) {
                    if (!ObjectUtils.sameGuids(projectTb.getSelectedObject(), singleItem)) {
                        projectTb.setSelectedObject(singleItem);
                        projectTb.setText(singleItem.getName());
                        refreshForProject();
                    }
                } else {
                    projectTb.setSelectedObject(null);
                    projectTb.setText("");
                    refreshForProject();
                }
            }
        });
        selectProjectPresenter.attachToView(container);
    }

    /**
     * A project change clears every lower table, the diary details and the chosen diaries, because
     * those belong to the previous project. It then loads work orders asynchronously if a project
     * is set.
     */
    private void refreshForProject() {
        tableWorkOrder.clear();
        tableWso.clear();
        tableWorkDiary.clear();
        clearWorkDiaryItems();
        clearFinalItems();

        if (projectTb.getSelectedObject() != null) {
            SearchWorkOrders searchWorkOrders = new SearchWorkOrders(projectTb.getSelectedObject().getGuid().toString());
            searchWorkOrders.onlyBasicData();
            searchWorkOrders.asyncWithHandler(workerEvent -> {
                tableWorkOrder.addEntities(searchWorkOrders.getValue().getWorkOrders(), true);
                // With exactly one work order, that row is selected and its sub-orders are loaded
                // at once, so the user skips a click. This can cascade down to the diary level.
                if (tableWorkOrder.getItems().size() == 1) {
                    tableWorkOrder.getEntitiesTable().getSelectionModel().select(0);
                    refreshForWorkOrder(tableWorkOrder.getEntities().get(0));
                }
            });
        }
    }

    /**
     * Clears the sub-order and diary levels and the diary details. It keeps the chosen diaries, so
     * selections made under other work orders survive.
     */
    private void refreshForWorkOrder(WorkOrderSimpleDto workOrder) {
        tableWso.clear();
        tableWorkDiary.clear();
        clearWorkDiaryItems();

        if (workOrder != null) {
            SearchWorkSubOrders searchWorkSubOrders = new SearchWorkSubOrders(workOrder.getGuid());
            searchWorkSubOrders.onlyBasicData();
            searchWorkSubOrders.asyncWithHandler(workerEvent -> {
                tableWso.addEntities(searchWorkSubOrders.getValue().getWorkSubOrders(), true);
                if (tableWso.getItems().size() == 1) {
                    tableWso.getEntitiesTable().getSelectionModel().select(0);
                    refreshForWso(tableWso.getEntities().get(0));
                }
            });
        }
    }

    /**
     * Every call replaces the token. If the user switches sub-orders before an earlier search
     * returns, that earlier handler returns without adding stale diaries to the table.
     */
    private void refreshForWso(WorkSubOrderSimpleDto workSubOrder) {
        tableWorkDiary.clear();
        clearWorkDiaryItems();

        if (workSubOrder != null) {
            SearchWorkDiaries searchWorkDiaries = new SearchWorkDiaries(workSubOrder.getGuid().toString());
            searchWorkDiaries.onlyBasicData();
            Object token = new Object();
            workDiarySearchToken = token;
            searchWorkDiaries.asyncWithHandler(workerEvent -> {
                if (token != workDiarySearchToken) {
                    return;
                }
                List<WorkDiarySimpleDto> workDiaries = searchWorkDiaries.getValue().getWorkDiaries();
                for (WorkDiarySimpleDto wd : workDiaries) {

                    // A diary that is already chosen is re-added with its box checked. This lets
                    // the checkboxes reflect the final items after moving between sub-orders.
                    Boolean wdIsSelected = selectedWorkDiaryIds.containsKey(wd.getGuid().toString());

                    SelectedDtoEntityHolder<WorkDiarySimpleDto> holder = tableWorkDiary.addCheckBoxEntity(wd, wdIsSelected);
                    // The listener is attached after the initial checked state is set, so a
                    // pre-checked diary does not fire an add and is not duplicated in the final
                    // items.
                    holder.getCheckBox().selectedProperty().addListener(new ChangeListener<Boolean>() {
                        @Override
                        public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                            handleWDCheckBoxSelect(holder, newValue);
                        }
                    });

                }

                // With a single diary, its details are loaded immediately, the same as the
                // auto-selection used at the upper levels.
                if (tableWorkDiary.getItems().size() == 1) {
                    tableWorkDiary.getEntitiesTable().getSelectionModel().select(0);
                    refreshForWorkDiary(tableWorkDiary.getEntities().get(0));
                }
            });
        }
    }

    /**
     * The details are cleared and selectedWorkDiary is updated before the fetch starts. A null
     * argument therefore just empties the details panel and forgets the current diary.
     */
    private void refreshForWorkDiary(WorkDiarySimpleDto workDiary) {
        clearWorkDiaryItems();
        selectedWorkDiary = workDiary;
        if (workDiary != null) {
            GetWorkDiary getWorkDiary = new GetWorkDiary(workDiary.getGuid().toString());
            getWorkDiary.asyncWithHandler(workerEvent -> {
                List<WarehouseItemSimpleDto> resources = getWorkDiary.getValue().getWarehouseItemSimpleDtos();
                for (WarehouseItemSimpleDto res : resources) {


                    // Each warehouse item gets its own holder presenter. Its view is added to
                    // materials, and through the binding it appears in the material container.
                    BalanceSheetItemHolderPresenter holderPresenter = new BalanceSheetItemHolderPresenter();
                    holderPresenter.setData(res, true);
                    holderPresenter.setCheckBoxListener((observable, oldValue, newValue) -> handleMaterialItemSelect(holderPresenter, newValue));
                    materials.add(holderPresenter.getView());

                }

                List<WorkDiaryUsedTimeDto> times = getWorkDiary.getValue().getWorkDiaryUsedTimes();
                for (WorkDiaryUsedTimeDto time : times) {

                    BalanceSheetItemHolderPresenter holderPresenter = new BalanceSheetItemHolderPresenter();
                    holderPresenter.setData(time, true);
                    holderPresenter.setCheckBoxListener((observable, oldValue, newValue) -> handleTimeItemSelect(holderPresenter, newValue));

                    usedTimes.add(holderPresenter.getView());
                }

                // The start, finish and duration labels are filled from the fetched diary, not
                // from the table row, so they reflect the server's data.
                startLbl.setText(DateTimeUtil.formatTimestamp(getWorkDiary.getValue().getWorkDiarySimpleDto().getStart()));
                finishLbl.setText(DateTimeUtil.formatTimestamp(getWorkDiary.getValue().getWorkDiarySimpleDto().getFinish()));
                durationLbl.setText(DecimalUtil.formatBigDecimal(DateTimeUtil.millisToHoursBigDecimal(getWorkDiary.getValue().getWorkDiarySimpleDto().getFullDuration())));

            });
        }
    }

    private void handleMaterialItemSelect(BalanceSheetItemHolderPresenter holder, Boolean isSelected) {
    }

    private void handleTimeItemSelect(BalanceSheetItemHolderPresenter holder, Boolean isSelected) {
    }

    /**
     * Checking a box builds a final row from the diary's guid, start date, full code and used
     * flag. createFinalHolder also records it in the map. Unchecking removes the diary from the
     * map and removes every final row with the same diary guid.
     */
    private void handleWDCheckBoxSelect(SelectedDtoEntityHolder<WorkDiarySimpleDto> holder, Boolean isSelected) {
        if (BooleanUtils.isTrue(isSelected)) {
            BalanceSheetWDDto bswd = new BalanceSheetWDDto();
            bswd.setWorkDiaryId(holder.getEntity().getGuid());
            bswd.setDate(holder.getEntity().getStart());
            bswd.setContent(holder.getEntity().getFullCode());
            bswd.setUsedOnBalanceSheet(holder.getEntity().getUsedOnBalanceSheet());

            finalItems.add(createFinalHolder(bswd));

        } else {
            selectedWorkDiaryIds.remove(holder.getEntity().getGuid().toString());
            finalItems.removeIf(finalHolder -> finalHolder.getEntity().getWorkDiaryId().equals(holder.getEntity().getGuid()));
        }
    }

    /**
     * Empties only the detail panels and labels. Tables and chosen diaries are left as they are.
     */
    private void clearWorkDiaryItems() {
        materials.clear();
        usedTimes.clear();
        startLbl.setText("");
        finishLbl.setText("");
        durationLbl.setText("");
    }

    /**
     * Resets the whole selection. Calling refreshForWorkDiary with null also clears the details
     * and forgets the displayed diary.
     */
    private void clearFinalItems() {
        selectedWorkDiaryIds.clear();
        finalItems.clear();
        refreshForWorkDiary(null);
    }



    /**
     * Loads the sheet by guid and refreshes the action buttons for its status. It then restores
     * the project and rebuilds the final rows from the sheet's stored diaries.
     */
    public void setBalanceSheet(String guid) {
        GetBalanceSheet get = new GetBalanceSheet(guid);
        get.asyncWithHandler(workerEvent -> {
            balanceSheet = get.getValue().getBalanceSheetDto();

            setupControls();
            if (balanceSheet.getProject() != null) {
                projectTb.setSelectedObject(balanceSheet.getProject());
                projectTb.setText(balanceSheet.getProject().getName());
                // refreshForProject clears the final items and the map, so the stored diaries must
                // be re-added after it. The loop below does that.
                refreshForProject();
            }

            List<BalanceSheetWDDto> balanceSheetWDs = get.getValue().getBalanceSheetDto().getBalanceSheetWDs();
            finalItems.clear();
            for (BalanceSheetWDDto bswd : balanceSheetWDs) {
                // createFinalHolder puts each stored diary back into the map, so a save without
                // changes sends the same diaries again.
                finalItems.add(createFinalHolder(bswd));
            }
        });


    }

    /**
     * OPEN shows edit, finish and cancel. FINISHED shows only cancel. CONVERTING and CONVERTED
     * show none. A sheet without a status, or none at all, shows only edit. Any other status
     * leaves the buttons unchanged. The contains checks keep a button from being added twice on
     * repeated calls.
     */
    private void setupControls() {
        if (balanceSheet != null && balanceSheet.getStatus() != null) {
            if (balanceSheet.getStatus().equals(BalanceSheetStatus.OPEN)) {
                if (!container.getActionButtons().contains(edit)) container.getActionButtons().add(edit);
                if (!container.getActionButtons().contains(finish)) container.getActionButtons().add(finish);
                if (!container.getActionButtons().contains(cancel)) container.getActionButtons().add(cancel);
            } else if (balanceSheet.getStatus().equals(BalanceSheetStatus.FINISHED)) {
                container.getActionButtons().remove(edit);
                container.getActionButtons().remove(finish);
                if (!container.getActionButtons().contains(cancel)) container.getActionButtons().add(cancel);
            } else if (balanceSheet.getStatus().equals(BalanceSheetStatus.CONVERTING) ||
                    balanceSheet.getStatus().equals(BalanceSheetStatus.CONVERTED)) {
                container.getActionButtons().remove(edit);
                container.getActionButtons().remove(finish);
                container.getActionButtons().remove(cancel);
            }
        } else {
            container.getActionButtons().remove(finish);
            container.getActionButtons().remove(cancel);
            if (!container.getActionButtons().contains(edit)) container.getActionButtons().add(edit);
        }
    }

    /**
     * Registers the diary in the map under its guid string and wraps it with a remove button. So
     * every row made here is also counted on save.
     */
    private ActionableDtoRowHolder<BalanceSheetWDDto> createFinalHolder(BalanceSheetWDDto bswd) {
        selectedWorkDiaryIds.put(bswd.getWorkDiaryId().toString(), bswd);
        ActionableDtoRowHolder<BalanceSheetWDDto> holder = ActionableDtoRowHolder.create(bswd, Components.buttonRemove());
        setRemoveWDItemClicked(holder);
        return holder;
    }

    private void setRemoveWDItemClicked(ActionableDtoRowHolder<BalanceSheetWDDto> holder) {
        holder.getButton().setOnAction(event -> removeFinalItem(holder));
    }

    /**
     * Drops the row and its map entry, then unchecks the matching diary if it is in the table
     * shown. That uncheck fires handleWDCheckBoxSelect, which removes the same entry again and has
     * no further effect.
     */
    private void removeFinalItem(ActionableDtoRowHolder<BalanceSheetWDDto> holder) {
        String idToRemove = holder.getEntity().getWorkDiaryId().toString();
        selectedWorkDiaryIds.remove(idToRemove);
        finalItems.remove(holder);

        for (SelectedDtoEntityHolder<WorkDiarySimpleDto> wd : tableWorkDiary.getItems()) {
            if (wd.getEntity().getGuid().toString().equals(idToRemove)) {
                wd.getCheckBox().setSelected(false);
                break;
            }
        }
    }

    /**
     * Fields are validated first. The DTO is then rebuilt from the chosen diaries, and a sheet
     * with no diaries is refused with a snackbar. If any chosen diary is already used on another
     * sheet, the user must confirm before the update is sent.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (validateFields(this)) {
            if (attachValues()) {
                if (balanceSheet.getBalanceSheetWDs().size() < 1) {
                    Components.showSnackbar(Lbl.forKey("selectAtLeastOneWorkSubOrder"));
                    return;
                }
                if (includesAlreadyUsedWorkDiaries) {
                    ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
                    confirmPresenter.setTitle(Lbl.forKey("usedWorkDiariesSelectedUC"));
                    confirmPresenter.setContent(Lbl.forKey("workDiariesAlreadyOnBalanceSheetContent"));
                    confirmPresenter.setOkClicked(event -> {
                        updateBalanceSheet();
                    });
                    confirmPresenter.attachToView(getParentContainer());
                } else {
                    updateBalanceSheet();
                }
            }
            // The flag is reset on each pass, so the next save recomputes it from the current
            // selection in attachValues.
            includesAlreadyUsedWorkDiaries = false;
        }
    }

    /**
     * After the server accepts the update, the sheet is reloaded by the guid it returns. A newly
     * created sheet then gets its guid and status, and its buttons are updated. Listeners are told
     * the sheet was edited.
     */
    private void updateBalanceSheet() {
        UpdateBalanceSheet update = new UpdateBalanceSheet(balanceSheet);
        update.asyncWithHandler((workerStateEvent) -> {
            setBalanceSheet(update.getValue().getBalanceSheetDto().getGuid().toString());
            if (getActionListener() != null) {
                getActionListener().edited();
            }
        });
    }


    /**
     * Only a sheet that has been saved, and so has a guid, can be finished. After confirmation the
     * server finishes it, and an overview of the result opens. Closing that overview also closes
     * this form.
     */
    public void finishClicked(ActionEvent actionEvent) {
        if (balanceSheet != null && balanceSheet.getGuid() != null) {
            ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
            confirmPresenter.setTitle(Lbl.forKey("confirmFinishUC"));
            confirmPresenter.setContent(Lbl.forKey("saveBeforeFinishContent"));
            confirmPresenter.setOkClicked(event -> {
                FinishBalanceSheet finish = new FinishBalanceSheet(balanceSheet.getGuid().toString());
                finish.asyncWithHandler((workerStateEvent) -> {
                    BalanceSheetOverviewPresenter overviewPresenter = new BalanceSheetOverviewPresenter();
                    overviewPresenter.setBalanceSheet(finish.getValue().getBalanceSheetDto().getGuid().toString());
                    overviewPresenter.setAfterCloseListener(closeEvent -> closeView());
                    overviewPresenter.attachToView(getParentContainer());
                });
            });
            confirmPresenter.attachToView(getParentContainer());
        }
    }

    /**
     * Needs a saved sheet, like finish. After confirmation the server cancels the sheet, and this
     * view closes once the call completes.
     */
    @Override
    public void cancelClicked(ActionEvent actionEvent) {
        if (balanceSheet != null && balanceSheet.getGuid() != null) {
            ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
            confirmPresenter.setTitle(Lbl.forKey("confirmUC"));
            confirmPresenter.setContent(Lbl.forKey("cancelBalanceSheetContent"));
            confirmPresenter.setOkClicked(event -> new CancelBalanceSheet(balanceSheet.getGuid().toString()).asyncWithHandler((workerStateEvent) -> {
                closeView();
            }));
            confirmPresenter.attachToView(getParentContainer());
        }
    }

    /**
     * Reuses the loaded sheet so its guid and status are kept, or creates a new DTO. It replaces
     * the diary list with one entry per map value, so the order follows HashMap iteration rather
     * than the table. It returns true on every path.
     */
    private boolean attachValues() {
        if (balanceSheet == null) {
            balanceSheet = new BalanceSheetDto();
        }
        balanceSheet.setProject(projectTb.getSelectedObject());

        if (balanceSheet.getBalanceSheetWDs() == null) {
            balanceSheet.setBalanceSheetWDs(new ArrayList<>());
        }

        balanceSheet.getBalanceSheetWDs().clear();
        for (Map.Entry<String, BalanceSheetWDDto> entry : selectedWorkDiaryIds.entrySet()) {
            // Only the diary id and content are copied into each entry, and the last two
            // constructor arguments are null.
            balanceSheet.getBalanceSheetWDs().add(new BalanceSheetWDDto(entry.getValue().getWorkDiaryId(), entry.getValue().getContent(), null, null));
            // Any used diary in the selection sets the flag that makes editClicked ask for
            // confirmation.
            if (BooleanUtils.isTrue(entry.getValue().getUsedOnBalanceSheet())) {
                includesAlreadyUsedWorkDiaries = true;
            }
        }

        return true;
    }

    /**
     * The popup container serves as the root pane, and the project picker attaches to it as well.
     */
    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Returns the localized title for this form.
     */
    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("issueBalanceSheetUC");
    }
}
