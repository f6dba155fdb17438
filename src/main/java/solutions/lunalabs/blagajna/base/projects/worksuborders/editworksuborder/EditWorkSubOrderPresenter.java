/*
 * Shows a popup form for creating or editing a work sub-order and saves it through an asynchronous
 * update call. The owner calls setParentContainer and then setWorkSubOrder; loading runs
 * asynchronously and ends in updateFields, which fills the inputs, rebuilds the planned-resource
 * rows and switches editing on or off by status. The user picks a work order, a responsible
 * employee and planned resources: warehouse items, products or custom entries, each held in a
 * WSOPlannedResourceHolder and listed in a sortable table. Saving runs validateFields, then
 * attachValues, which builds workSubOrderUpdate, then updateWorkSubOrder; changeStatus also reads
 * workSubOrderUpdate, so attachValues must succeed before either uses it.
 */
package solutions.lunalabs.blagajna.base.projects.worksuborders.editworksuborder;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextField;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.employees.EmployeeSelectedListener;
import solutions.lunalabs.blagajna.base.employees.selectemployee.SelectEmployeePresenter;
import solutions.lunalabs.blagajna.base.products.selectproduct.SelectProductPresenter;
import solutions.lunalabs.blagajna.base.projects.workorders.selectworkorder.SelectWorkOrderPresenter;
import solutions.lunalabs.blagajna.base.projects.worksuborders.editworksuborder.changewsostatus.ChangeWSOStatusPresenter;
import solutions.lunalabs.blagajna.base.projects.worksuborders.editworksuborder.editwsocustomresource.EditWsoCustomResourcePresenter;
import solutions.lunalabs.blagajna.base.stock.warehouseitems.selectwarehouseitem.SelectWarehouseItemPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWorkSubOrder;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateWorkSubOrder;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.WorkSubOrderStatus;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.pos.ProductDto;
import solutions.lunalabs.hermes.model.pos.simpledto.ProductSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.WSOPlannedResourceDto;
import solutions.lunalabs.hermes.model.project.workorder.WorkOrderDto;
import solutions.lunalabs.hermes.model.project.workorder.WorkSubOrderDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WSOPlannedResourceSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkOrderSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkSubOrderSimpleDto;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Presenter for the work sub-order popup; the planned-resource rows in resources are the shared
 * state that the add, remove, load and save paths all work on.
 */
public class EditWorkSubOrderPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private HorizontalTextInput fullCode;
    @FXML
    private HorizontalTextInput name;
    @FXML
    private HorizontalDateInput startDate;
    @FXML
    private HorizontalDateInput finishDate;
    /**
     * The selected work order's start and finish bound the sub-order dates, both when dates are
     * defaulted in checkAndUpdateDates and when they are checked in attachValues.
     */
    @FXML
    private HorizontalTextFieldSearchDtoButton<WorkOrderSimpleDto> workOrderSearch;
    @FXML
    private HorizontalTextFieldSearchDtoButton<EmployeeSimpleDto> responsiblePersonSearch;
    @FXML
    private HorizontalTextAreaDtoInput notes;
    @FXML
    private LabelDisplay customerLbl;
    @FXML
    private LabelDisplay projectLbl;
    @FXML
    private LabelDisplay workOrderStartLbl;
    @FXML
    private LabelDisplay workOrderFinishLbl;

    /**
     * Holds the three add buttons; disableEditing takes them out and enableEditing puts back any
     * that are missing.
     */
    @FXML
    private VBox addResourcesContainer;

    @FXML
    private JFXButton addMaterialBtn;
    @FXML
    private JFXButton addResourcesBtn;
    @FXML
    private JFXButton addCustomResourceBtn;
    /**
     * Shows a SortedList over filteredData, so clicking a column header reorders only the view and
     * not resources.
     */
    @FXML
    private TableView<WSOPlannedResourceHolder> tableResources;
    @FXML
    private TableColumn<WSOPlannedResourceHolder, String> colRName;
    @FXML
    private TableColumn<WSOPlannedResourceHolder, String> colRDetails;
    /**
     * Each cell holds the row's own JFXTextField, read through the holder's "quantity" property,
     * so values typed here are read back directly in attachValues.
     */
    @FXML
    private TableColumn<WSOPlannedResourceHolder, JFXTextField> colRQuantity;
    @FXML
    private TableColumn<WSOPlannedResourceHolder, String> colRUnitOfMeasure;
    @FXML
    private TableColumn<WSOPlannedResourceHolder, JFXTextField> colRHours;
    @FXML
    private TableColumn<WSOPlannedResourceHolder, JFXButton> colRRemoveItem;

    @FXML
    private JFXButton close;
    @FXML
    private JFXButton edit;

    /**
     * Built in code rather than FXML; updateFields adds it to or removes it from the popup's
     * action buttons depending on the status.
     */
    private JFXButton changeStatusBtn;

    /**
     * Backing list for the table. Every add path, every remove button and updateFields change it,
     * and attachValues turns its rows into the saved resources.
     */
    private ObservableList<WSOPlannedResourceHolder> resources;
    /**
     * Its predicate accepts every row, so it passes all of resources through to the sorted view.
     */
    private FilteredList<WSOPlannedResourceHolder> filteredData;

    /**
     * Pane on which child popups are attached; it has to be set through setParentContainer before
     * the work order search, custom resource or status popups are opened.
     */
    private Pane parentContainer;

    /**
     * Starts as an empty DTO in initializePresenter, is replaced by the loaded sub-order, and
     * becomes null when setWorkSubOrder gets no guid, which puts the form into add mode.
     */
    private WorkSubOrderSimpleDto workSubOrder;
    /**
     * This field and the four below come from the same GetWorkSubOrder response and are read by
     * updateFields.
     */
    private ProjectSimpleDto project;
    private String projectCustomer;
    private WorkOrderSimpleDto workOrder;
    private EmployeeSimpleDto responsiblePerson;
    private List<WSOPlannedResourceDto> plannedResources;

    /**
     * String form of the loaded guid, kept so the status-change listener can reload the same
     * sub-order.
     */
    private String workSubOrderId;

    /**
     * Decides whether a successful save reports added or edited to the action listener.
     */
    private Boolean newEntry;

    /**
     * Outgoing DTO built by attachValues and read by updateWorkSubOrder and changeStatus.
     */
    private WorkSubOrderDto workSubOrderUpdate;

    /**
     * Sets the form to new-entry defaults, binds the table columns, wires the search buttons and
     * builds the status button; setWorkSubOrder later replaces these defaults when a sub-order is
     * loaded.
     */
    @Override
    public void initializePresenter(URL location, ResourceBundle resources){
        workSubOrder = new WorkSubOrderSimpleDto();
        newEntry = true;

        setWrappedElements();

        fullCode.setReadOnly();
        notes.getTextArea().setMaxHeight(100.0);

        // Name, details and unit are plain string snapshots chosen by the helper methods, while
        // quantity, hours and remove show the holder's own controls.
        colRName.setCellValueFactory(cellData -> new SimpleStringProperty(getItemName(cellData.getValue())));
        colRDetails.setCellValueFactory(cellData -> new SimpleStringProperty(getItemDetails(cellData.getValue())));
        colRQuantity.setCellValueFactory(new PropertyValueFactory<>("quantity"));
        colRUnitOfMeasure.setCellValueFactory(cellData -> new SimpleStringProperty(getItemUnitOfMeasure(cellData.getValue())));
        colRHours.setCellValueFactory(new PropertyValueFactory<>("hours"));
        colRRemoveItem.setCellValueFactory(new PropertyValueFactory<>("remove"));
        colRRemoveItem.setMinWidth(50);
        colRRemoveItem.setMaxWidth(50);

        workOrderSearch.getSearchButton().setOnAction(event -> showSelectWorkOrder());
        responsiblePersonSearch.getSearchButton().setOnAction(event -> showSelectResponsiblePerson());

        this.resources = FXCollections.observableArrayList();
        // Wrapping first in a FilteredList and then in a SortedList whose comparator follows the
        // table lets sorting work while rows are still added to and removed from resources
        // directly.
        filteredData = new FilteredList<>(this.resources, p -> true);
        SortedList<WSOPlannedResourceHolder> sortedData = new SortedList<>(filteredData);
        sortedData.comparatorProperty().bind(tableResources.comparatorProperty());
        tableResources.setItems(sortedData);

        changeStatusBtn = new JFXButton();
        changeStatusBtn.setText(Lbl.forKey("changeStatusUC"));
        // The button is only created here; updateFields decides whether it is shown.
        changeStatusBtn.setOnAction((event) -> changeStatusClicked(event));

        setFocus(startDate);
    }

    private void setWrappedElements(){
        FormattingUtil.wrapLabeled(close, true, 0);
        FormattingUtil.wrapLabeled(edit, true, 0);
    }

    /**
     * A product takes precedence over a warehouse item, and the custom fields are used only when
     * neither is set; for example, a holder with both a product and a warehouse item shows the
     * product's name.
     */
    private String getItemName(WSOPlannedResourceHolder holder){
        if(holder.getProduct() != null){
            return holder.getProduct().getName();
        }else if(holder.getWarehouseItem() != null){
            return holder.getWarehouseItem().getName();
        }else{
            return holder.getCustomResourceName();
        }
    }

    /**
     * Uses the same precedence as getItemName: product details, then the warehouse item's
     * description, then the custom details.
     */
    private String getItemDetails(WSOPlannedResourceHolder holder){
        if(holder.getProduct() != null){
            return holder.getProduct().getDetails();
        }else if(holder.getWarehouseItem() != null){
            return holder.getWarehouseItem().getDescription();
        }else{
            return holder.getCustomResourceDetails();
        }
    }

    /**
     * Uses the same precedence again: the product's getEnotaMere, then the warehouse item's
     * getMerskaEnota, then the holder's own unit.
     */
    private String getItemUnitOfMeasure(WSOPlannedResourceHolder holder){
        if(holder.getProduct() != null){
            return holder.getProduct().getEnotaMere();
        }else if(holder.getWarehouseItem() != null){
            return holder.getWarehouseItem().getMerskaEnota();
        }else{
            return holder.getUnitOfMeasure();
        }
    }

    /**
     * Opens a single-select work order picker. A selection fills the search field and the
     * customer, project and date labels and then defaults any empty dates; a null selection clears
     * the field and labels but leaves the dates unchanged.
     */
    private void showSelectWorkOrder() {
        SelectWorkOrderPresenter selectWorkOrderPresenter = new SelectWorkOrderPresenter();
        selectWorkOrderPresenter.disableMultiselect();
        selectWorkOrderPresenter.setItemSelectedListener(new DtoItemSelectedListener<WorkOrderSimpleDto>() {
            @Override
            public void selectedItem(WorkOrderSimpleDto singleItem) {
                if(singleItem != null) {
                    // Stores a Dozer-mapped copy rather than the item from the picker's list.
                    workOrderSearch.setSelectedObject(Dozer.mapIt(singleItem, WorkOrderSimpleDto.class));

                    workOrderSearch.setText(singleItem.getFullCode());

                    customerLbl.setText(singleItem.getCustomerName());
                    projectLbl.setText(singleItem.getProjectName());

                    workOrderStartLbl.setText(DateTimeUtil.formatMillisToLocalDate(singleItem.getStart()));
                    workOrderFinishLbl.setText(DateTimeUtil.formatMillisToLocalDate(singleItem.getFinish()));

                    // Has to come after setSelectedObject, because checkAndUpdateDates reads the
                    // work order's range from the search field.
                    checkAndUpdateDates();
                }else{
                    workOrderSearch.setSelectedObject(null);
                    workOrderSearch.setText("");

                    customerLbl.setText("");
                    projectLbl.setText("");

                    workOrderStartLbl.setText("");
                    workOrderFinishLbl.setText("");
                }
            }
        });
        selectWorkOrderPresenter.attachToView(parentContainer);
    }

    /**
     * Opens a single-select employee picker, so only selected is used and the multi-select
     * callback does nothing.
     */
    private void showSelectResponsiblePerson(){
        SelectEmployeePresenter employeePresenter = new SelectEmployeePresenter();
        employeePresenter.disableMultiselect();
        employeePresenter.setEmployeeSelectedListener(new EmployeeSelectedListener() {
            @Override
            public void selected(EmployeeSimpleDto employee) {
                responsiblePersonSearch.setText(StringUtils.getPersonName(employee));
                responsiblePersonSearch.setSelectedObject(employee);
            }

            @Override
            public void selectedMulti(List<EmployeeSimpleDto> employees, String groupName) {

            }
        });
        employeePresenter.attachToView(getParentContainer());
    }

    /**
     * Fills only the dates that are still empty, and only when a work order is selected. An empty
     * start becomes the current time, or the work order start if now falls outside the work
     * order's range. An empty finish starts as the start date, is moved forward by the configured
     * default sub-order duration, and is then capped at the work order finish. Any exception stops
     * the defaulting silently and keeps the values already set.
     */
    private void checkAndUpdateDates(){
        if(workOrderSearch.getSelectedObject() != null) {
            try {
                if (startDate.getValueInMillis() == null) {
                    //start date not defined
                    startDate.setValue(System.currentTimeMillis()); //sprejmi trenutni datum
                    //check if trenutni datum v okviru datumov work order
                    if (workOrderSearch.getSelectedObject().getStart() > startDate.getValueInMillis() ||
                            (workOrderSearch.getSelectedObject().getFinish() != null && workOrderSearch.getSelectedObject().getFinish() < startDate.getValueInMillis())) {
                        // Example: with a work order from 1000 to 5000 and now at 8000, now lies
                        // after the finish, so the start becomes 1000.
                        startDate.setValue(workOrderSearch.getSelectedObject().getStart());
                    }
                }

                // A finish date the user has already entered is never overwritten here.
                if (finishDate.getValueInMillis() == null) {
                    finishDate.setValue(startDate.getValue());
                    if (ModuleSettingsSession.getInstance().getSettingsWorkOrder().getDefaultWorkSubOrderDuration() != null) {
                        Integer hours = (ModuleSettingsSession.getInstance().getSettingsWorkOrder().getDefaultWorkSubOrderDuration());
                        // The configured value is passed to daysToMillis, and one millisecond is
                        // taken off the result.
                        finishDate.setValue(startDate.getValueInMillis() + DateTimeUtil.daysToMillis(hours) - 1);
                    }
                    // The cap applies only when the work order has a finish and that finish is not
                    // before the start. This keeps the finish from ever being set earlier than the
                    // start.
                    if (workOrderSearch.getSelectedObject().getFinish() != null && finishDate.getValueInMillis() > workOrderSearch.getSelectedObject().getFinish() && workOrderSearch.getSelectedObject().getFinish() >= startDate.getValueInMillis()) {
                        //finish must not be later than the work order finish
                        finishDate.setValue(workOrderSearch.getSelectedObject().getFinish());
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * With a guid, it loads the sub-order together with its planned resources asynchronously and
     * refreshes the form when the response arrives. If the response has no sub-order, the form
     * stays as it was. With null, it clears workSubOrder and switches the form to add mode.
     */
    public void setWorkSubOrder(UUID guid){
        if(guid != null){
            workSubOrderId = guid.toString();

            GetWorkSubOrder getWorkSubOrder = new GetWorkSubOrder(guid.toString());
            getWorkSubOrder.includePlannedResources();
            // The handler runs later, so all the companion fields are assigned before
            // updateFields, which reads them.
            getWorkSubOrder.asyncWithHandler(event -> {
                if(getWorkSubOrder.getValue().getWorkSubOrder() != null) {
                    workSubOrder = getWorkSubOrder.getValue().getWorkSubOrder();
                    project = getWorkSubOrder.getValue().getProject();
                    projectCustomer = getWorkSubOrder.getValue().getProjectCustomer();
                    workOrder = getWorkSubOrder.getValue().getWorkOrder();
                    responsiblePerson = getWorkSubOrder.getValue().getResponsiblePerson();
                    plannedResources = getWorkSubOrder.getValue().getPlannedResources();
                    updateFields();
                }
            });
        }else{
            workSubOrder = null;
            updateFields();
        }
    }

    /**
     * Collects the guids of warehouse items already in the table and passes them to a multi-select
     * picker as preselected. On return it adds only items whose guid is not in that list, so
     * picking them again makes no duplicate rows, and clearing them in the picker removes no rows.
     * New rows get an empty quantity, which attachValues rejects until the user fills it in.
     */
    public void addMaterial(ActionEvent actionEvent){
        List<UUID> existingGuids = new ArrayList<>();
        for(WSOPlannedResourceHolder holder : resources){
            if(holder.getWarehouseItem() != null){
                existingGuids.add(holder.getWarehouseItem().getGuid());
            }
        }

        SelectWarehouseItemPresenter presenter = new SelectWarehouseItemPresenter();
        presenter.enableMultiselect();
        presenter.setSelectedGuids(existingGuids);
        presenter.setItemSelectedListener(new DtoItemSelectedListener<WarehouseItemDto>() {
            @Override
            public void selectedItems(List<WarehouseItemDto> whItems) {
                for(WarehouseItemDto whItem : whItems){
                    // Compares against the guids collected before the picker opened, not against
                    // rows added during this same callback.
                    if (existingGuids.stream().noneMatch(n -> n.equals(whItem.getGuid()))) {
                        WSOPlannedResourceHolder holder = new WSOPlannedResourceHolder();
                        holder.setWarehouseItem(whItem);

                        JFXTextField qty = new JFXTextField();
                        FormattingUtil.numericDecimalFormatter(qty);
                        qty.setAlignment(Pos.CENTER_RIGHT);
                        holder.setQuantity(qty);

                        JFXTextField hours = new JFXTextField();
                        FormattingUtil.numericDecimalFormatter(hours);
                        hours.setAlignment(Pos.CENTER_RIGHT);
                        // Hours are prefilled from the item's norm minutes; for example, 90
                        // minutes become 1.5000.
                        hours.setText(DecimalUtil.formatBigDecimal(getHours(whItem.getNormMinutes())));
                        holder.setHours(hours);

                        JFXButton removeBttn = Components.buttonRemove();
                        // Removing the holder from resources also removes the row from the
                        // filtered and sorted views.
                        removeBttn.setOnAction(event -> {
                            resources.remove(holder);
                        });
                        holder.setRemove(removeBttn);

                        resources.add(holder);
                    }
                }
            }
        });
        presenter.attachToView(getParentContainer());
    }

    /**
     * Divides minutes by 60 to four decimal places, rounding half up: 50 gives 0.8333 and 90 gives
     * 1.5000. Null minutes give zero.
     */
    private BigDecimal getHours(Integer minutes) {
        if (minutes != null) {
            BigDecimal bdMinutes = BigDecimal.valueOf(minutes);
            return new BigDecimal(bdMinutes.longValue()).divide(BigDecimal.valueOf(60),4, RoundingMode.HALF_UP);
        } else {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Works like addMaterial but for products. The picker is also restricted with
     * limitByCollections, and hours are prefilled from the product's milliseconds.
     */
    public void addResources(ActionEvent actionEvent){
        List<UUID> existingGuids = new ArrayList<>();
        for(WSOPlannedResourceHolder holder : resources){
            if(holder.getProduct() != null){
                existingGuids.add(holder.getProduct().getGuid());
            }
        }

        SelectProductPresenter presenter = new SelectProductPresenter();
        presenter.enableMultiselect();
        presenter.setSelectedGuids(existingGuids);
        presenter.limitByCollections();
        presenter.setItemSelectedListener(new DtoItemSelectedListener<ProductSimpleDto>() {
            @Override
            public void selectedItems(List<ProductSimpleDto> products) {
                for(ProductSimpleDto product : products){
                    if (existingGuids.stream().noneMatch(n -> n.equals(product.getGuid()))) {
                        WSOPlannedResourceHolder holder = new WSOPlannedResourceHolder();
                        holder.setProduct(product);

                        JFXTextField qty = new JFXTextField();
                        FormattingUtil.numericDecimalFormatter(qty);
                        qty.setAlignment(Pos.CENTER_RIGHT);
                        holder.setQuantity(qty);

                        JFXTextField hours = new JFXTextField();
                        FormattingUtil.numericDecimalFormatter(hours);
                        hours.setAlignment(Pos.CENTER_RIGHT);
                        hours.setText(DecimalUtil.formatBigDecimal(DateTimeUtil.millisToHoursBigDecimal(product.getMilliseconds())));
                        holder.setHours(hours);

                        JFXButton removeBttn = Components.buttonRemove();
                        removeBttn.setOnAction(event -> {
                            resources.remove(holder);
                        });
                        holder.setRemove(removeBttn);

                        resources.add(holder);
                    }
                }
            }
        });
        presenter.attachToView(getParentContainer());
    }

    /**
     * Opens the custom-resource popup and turns the resource it returns into a new row, prefilling
     * quantity and hours from it. Custom rows carry no guid, so nothing is checked for duplicates,
     * and edited is left empty because the popup is used here only for adding.
     */
    public void addCustomResource(ActionEvent actionEvent){
        EditWsoCustomResourcePresenter customResourcePresenter = new EditWsoCustomResourcePresenter();
        customResourcePresenter.setActionListener(new ActionListener<WSOPlannedResourceDto>() {
            @Override
            public void edited() {

            }

            @Override
            public void added(WSOPlannedResourceDto resource) {
                WSOPlannedResourceHolder holder = new WSOPlannedResourceHolder();
                holder.setCustomResourceName(resource.getCustomResourceName());
                holder.setCustomResourceDetails(resource.getCustomResourceDetails());
                holder.setUnitOfMeasure(resource.getCustomUnitOfMeasure());

                JFXTextField qty = new JFXTextField();
                FormattingUtil.numericDecimalFormatter(qty);
                qty.setAlignment(Pos.CENTER_RIGHT);
                qty.setText(DecimalUtil.formatBigDecimal(resource.getQuantity()));
                holder.setQuantity(qty);

                JFXTextField hours = new JFXTextField();
                FormattingUtil.numericDecimalFormatter(hours);
                hours.setText(DecimalUtil.formatBigDecimal(DateTimeUtil.millisToHoursBigDecimal(resource.getMilliseconds())));
                hours.setAlignment(Pos.CENTER_RIGHT);
                holder.setHours(hours);

                JFXButton removeBttn = Components.buttonRemove();
                removeBttn.setOnAction(event -> {
                    resources.remove(holder);
                });
                holder.setRemove(removeBttn);

                resources.add(holder);
                // Refreshes the table so the new row's cells are drawn right away.
                tableResources.refresh();
            }
        });
        customResourcePresenter.attachToView(parentContainer);
    }

    /**
     * With a loaded sub-order, it fills every input and label, rebuilds the resource rows, shows
     * or hides the status button and editing by status, and labels the main button as save.
     * Without one, it only marks the form as a new entry and labels the main button as add.
     */
    private void updateFields(){
        if(workSubOrder != null) {
            newEntry = false;

            fullCode.setText(workSubOrder.getFullCode());
            name.setText(workSubOrder.getName());

            if (workSubOrder.getStart() != null) {
                startDate.setValue(workSubOrder.getStart());
            }

            // The finish is cleared explicitly when absent so that a reload does not keep the
            // previous value; the start is only ever overwritten.
            if(workSubOrder.getFinish() != null) {
                finishDate.setValue(workSubOrder.getFinish());
            }else{
                finishDate.setValue(null);
            }

            if(workOrder != null) {
                workOrderSearch.setSelectedObject(workOrder);
                workOrderSearch.setText(workOrder.getFullCode());
            }

            if(responsiblePerson != null) {
                responsiblePersonSearch.setSelectedObject(responsiblePerson);
                responsiblePersonSearch.setText(StringUtils.getPersonName(responsiblePerson));
            }

            notes.setText(workSubOrder.getWorkDescription());

            customerLbl.setText(projectCustomer);
            projectLbl.setText(project.getName());

            workOrderStartLbl.setText(DateTimeUtil.formatMillisToLocalDate(workOrder.getStart()));
            workOrderFinishLbl.setText(DateTimeUtil.formatMillisToLocalDate(workOrder.getFinish()));

            // Clearing first makes a reload, after a conflict or a status change, replace the rows
            // instead of appending to them.
            resources.clear();
            for(WSOPlannedResourceDto resource : plannedResources){
                WSOPlannedResourceHolder holder = new WSOPlannedResourceHolder();
                // The stored resource is kept on the holder so that attachValues can start from
                // it, and fields not edited in this form are carried into the save.
                holder.setWsoPlannedResource(Dozer.mapIt(resource, WSOPlannedResourceSimpleDto.class));

                if(resource.getProduct() != null){
                    holder.setProduct(Dozer.mapIt(resource.getProduct(), ProductSimpleDto.class));
                }else if(resource.getWarehouseItem() != null){
                    holder.setWarehouseItem(resource.getWarehouseItem());
                }else {
                    holder.setCustomResourceName(resource.getCustomResourceName());
                    holder.setCustomResourceDetails(resource.getCustomResourceDetails());
                    holder.setUnitOfMeasure(resource.getCustomUnitOfMeasure());
                }

                JFXTextField qty = new JFXTextField();
                FormattingUtil.numericDecimalFormatter(qty);
                qty.setAlignment(Pos.CENTER_RIGHT);
                qty.setText(DecimalUtil.formatBigDecimal(resource.getQuantity()));
                holder.setQuantity(qty);

                JFXTextField hours = new JFXTextField();
                FormattingUtil.numericDecimalFormatter(hours);
                hours.setAlignment(Pos.CENTER_RIGHT);
                // A stored resource without milliseconds shows zero hours.
                if(resource.getMilliseconds() != null) {
                    hours.setText(DecimalUtil.formatBigDecimal(DateTimeUtil.millisToHoursBigDecimal(resource.getMilliseconds())));
                }else{
                    hours.setText(DecimalUtil.formatBigDecimal(BigDecimal.ZERO));
                }
                holder.setHours(hours);

                JFXButton removeBttn = Components.buttonRemove();
                removeBttn.setOnAction(event -> {
                    resources.remove(holder);
                });
                holder.setRemove(removeBttn);

                resources.add(holder);
            }

            // A null or OPEN status shows the status button and allows editing. FINISHED shows the
            // status button but makes the form read-only. Any other status hides the status button
            // and is read-only.
            if (workSubOrder.getStatus() == null || workSubOrder.getStatus().equals(WorkSubOrderStatus.OPEN)) {
                if (!container.getActionButtons().contains(changeStatusBtn)) {
                    container.getActionButtons().add(changeStatusBtn);
                }
                enableEditing();

            }else if(workSubOrder.getStatus().equals(WorkSubOrderStatus.FINISHED)){
                if (!container.getActionButtons().contains(changeStatusBtn)) {
                    container.getActionButtons().add(changeStatusBtn);
                }
                disableEditing();
            }else {
                if (container.getActionButtons().contains(changeStatusBtn)) {
                    container.getActionButtons().remove(changeStatusBtn);
                }
                disableEditing();

            }

            edit.setText(Lbl.forKey("saveUC"));
        }else{
            newEntry = true;
            edit.setText(Lbl.forKey("addUC"));
        }
    }

    /**
     * Builds workSubOrderUpdate from a copy of the loaded sub-order, or from a blank DTO when none
     * is loaded. It validates the dates against each other and against the work order's range,
     * copies the inputs, and rebuilds the planned resources from the table rows. It returns false
     * with a red snackbar at the first date error, or after marking every row with an unusable
     * quantity. It reads the start date and the selected work order without checking for null, so
     * both must be set before it runs.
     */
    private Boolean attachValues(){
        workSubOrderUpdate = new WorkSubOrderDto();
        if(workSubOrder != null){
            workSubOrderUpdate = Dozer.mapIt(workSubOrder, WorkSubOrderDto.class);
        }

        GregorianCalendar cal = new GregorianCalendar();

        cal.setTimeInMillis(startDate.getValueInMillis());

        // Example: a start of 2000 and a finish of 1000 are rejected before anything is copied
        // into the update.
        if(startDate != null && finishDate != null && finishDate.getValueInMillis() != null &&
                startDate.getValueInMillis() > finishDate.getValueInMillis()){

            Components.showSnackbarRed(Lbl.forKey("infoStartTimeBeforeEndTime"));
            return false;
        }

        // A start before the work order start gets a red border and the work order's start date in
        // the message; a valid start has its border removed.
        if (workOrderSearch.getSelectedObject().getStart() > startDate.getValueInMillis()) {
            Components.showSnackbarRed(Lbl.forKey("infoWorkOrderStartAfterWorkSubOrderStart") + " (" + DateTimeUtil.formatMillisToLocalDate(workOrderSearch.getSelectedObject().getStart()) + ")");
            startDate.addRedborder();
            return false;
        }else{
            startDate.removeRedborder();
        }

        workSubOrderUpdate.setStart(startDate.getValueInMillis());

        if(finishDate.getValueInMillis() != null) {
            // This compares the raw finish value, before it is moved to the end of its day below.
            if (workOrderSearch.getSelectedObject().getFinish() != null && workOrderSearch.getSelectedObject().getFinish() < finishDate.getValueInMillis()) {
                Components.showSnackbarRed(Lbl.forKey("infoWorkOrderFinishBeforeWorkSubOrderFinish") + " (" + DateTimeUtil.formatMillisToLocalDate(workOrderSearch.getSelectedObject().getFinish()) + ")");
                finishDate.addRedborder();
                return false;
            }else{
                finishDate.removeRedborder();
            }

            // Stores the finish as 23:59:59.999 of the chosen day in the calendar's default time
            // zone, so work during the whole finish day falls inside the range.
            cal.setTimeInMillis(finishDate.getValueInMillis());
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            cal.set(Calendar.MILLISECOND, 999);
            workSubOrderUpdate.setFinish(cal.getTimeInMillis());
        }

        workSubOrderUpdate.setName(name.getText());

        if(workOrderSearch.getSelectedObject() != null){
            workSubOrderUpdate.setWorkOrder(Dozer.mapIt(workOrderSearch.getSelectedObject(), WorkOrderDto.class));
        }

        if(responsiblePersonSearch.getSelectedObject() != null){
            workSubOrderUpdate.setResponsiblePerson(Dozer.mapIt(responsiblePersonSearch.getSelectedObject(), EmployeeDto.class));
        }

        workSubOrderUpdate.setWorkDescription(notes.getText());

        // A fresh list means only the rows currently in the table are sent, so removed rows are
        // absent from the save.
        workSubOrderUpdate.setWsoPlannedResources(new ArrayList<>());

        boolean error = false;
        // Each row is handled in its own try block, so one bad row does not stop the loop and
        // every bad row gets a red quantity border in the same pass. An empty quantity is turned
        // into an exception on purpose so that it takes the same error path as a value that cannot
        // be parsed.
        for(WSOPlannedResourceHolder holder : resources) {
            try {
                WSOPlannedResourceDto resource = new WSOPlannedResourceDto();
                if(holder.getWsoPlannedResource() != null){
                    resource = Dozer.mapIt(holder.getWsoPlannedResource(), WSOPlannedResourceDto.class);
                }

                if (StringUtils.empty(holder.getQuantity().getText())) {
                    throw new IllegalArgumentException();
                }
                resource.setQuantity(DecimalUtil.getBigDecimal(holder.getQuantity().getText()));

                // Blank hours are saved as zero milliseconds rather than counted as an error.
                if(StringUtils.notEmpty(holder.getHours().getText())) {
                        resource.setMilliseconds(DateTimeUtil.hoursToMillis(DecimalUtil.getBigDecimal(holder.getHours().getText())));
                }else{
                    resource.setMilliseconds(0L);
                }

                // The resource kind is chosen with the same product, warehouse item, custom
                // precedence as the table columns.
                if (holder.getProduct() != null) {
                    resource.setProduct(Dozer.mapIt(holder.getProduct(), ProductDto.class));
                }else if (holder.getWarehouseItem() != null){
                    resource.setWarehouseItem(holder.getWarehouseItem());
                }else{
                    resource.setCustomResourceName(holder.getCustomResourceName());
                    resource.setCustomResourceDetails(holder.getCustomResourceDetails());
                    resource.setCustomUnitOfMeasure(holder.getUnitOfMeasure());
                }

                workSubOrderUpdate.getWsoPlannedResources().add(resource);

                // A row that now converts cleanly loses the red border left by an earlier failed
                // attempt.
                if (holder.getQuantity().getStyleClass().contains("redborder")) {
                    holder.getQuantity().getStyleClass().remove("redborder");
                }
            } catch (Exception e) {
                error = true;

                if (!holder.getQuantity().getStyleClass().contains("redborder")) {
                    holder.getQuantity().getStyleClass().add("redborder");
                }
            }
        }

        if (error) {
            Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
            return false;
        }

        return true;
    }

    /**
     * The generic field validation runs first, then attachValues; the update is sent only if both
     * pass.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        if(validateFields(this)) {
            if (attachValues()) {
                updateWorkSubOrder();
            }
        }
    }

    /**
     * Sends workSubOrderUpdate asynchronously. If the server reports conflicting resources, it
     * lists them in an OK-only prompt, reloads the sub-order when it has a guid, and keeps the
     * popup open. Otherwise it reports added, with the returned sub-order, or edited to the action
     * listener, and then closes.
     */
    public void updateWorkSubOrder(){
        UpdateWorkSubOrder update = new UpdateWorkSubOrder(workSubOrderUpdate);
        update.asyncWithHandler(event -> {
            if(BooleanUtils.isNotEmpty(update.getValue().getWorkSubOrder().getConflictingResources())){
                ConfirmationPromptPresenter msgPresenter = new ConfirmationPromptPresenter();
                msgPresenter.setTitle(Lbl.forKey("workTimesOnPlannedResourcesUC"));
                msgPresenter.setContent(Lbl.forKey("errorCustomResourcesHaveAttachedTimes") + ":\n");
                for(String res : update.getValue().getWorkSubOrder().getConflictingResources()){
                    // Each conflicting resource is appended on its own line after the heading
                    // text.
                    msgPresenter.setContent(msgPresenter.getContent() + "\n" + res);
                }
                msgPresenter.removeNoButton();
                msgPresenter.setYesButtonText(Lbl.forKey("okUC"));
                msgPresenter.attachToView(getParentContainer());

                // Reloading replaces the user's unsaved changes with the stored state; a new entry
                // without a guid keeps the form as it was.
                if(workSubOrderUpdate.getGuid() != null) {
                    setWorkSubOrder(workSubOrderUpdate.getGuid());
                }
                return;
            }

            if(getActionListener() != null){
                if(newEntry){
                    getActionListener().added(update.getValue().getWorkSubOrder());
                }else {
                    getActionListener().edited();
                }
            }

            closeView();
        });
    }

    /**
     * Accepts the same statuses for which updateFields shows the button. attachValues runs first
     * so that the status dialog receives the current form values and the same date checks apply.
     */
    public void changeStatusClicked(ActionEvent actionEvent) {
        if(workSubOrder.getStatus() == null || workSubOrder.getStatus().equals(WorkSubOrderStatus.OPEN) || workSubOrder.getStatus().equals(WorkSubOrderStatus.FINISHED)) {
            if (attachValues()) {
                changeStatus();
            }
        }
    }

    /**
     * Opens the status dialog on the prepared update. When it finishes, the form is reloaded from
     * the stored id, or switched to add mode if there is none, and the listener is told the
     * sub-order was edited.
     */
    private void changeStatus() {
        ChangeWSOStatusPresenter statusPresenter = new ChangeWSOStatusPresenter();
        statusPresenter.setWorkSubOrder(workSubOrderUpdate);
        statusPresenter.setParentContainer(parentContainer);
        statusPresenter.setEventListener(new EventListener() {
            @Override
            public void handle() {
                setWorkSubOrder(workSubOrderId != null ? UUID.fromString(workSubOrderId) : null);
                if (getActionListener() != null) {
                    getActionListener().edited();
                }
            }
        });
        statusPresenter.attachToView(parentContainer);
    }

    /**
     * Makes the form read-only by removing the save button and the add buttons, locking the
     * inputs, and locking quantities and hiding remove buttons on the rows that exist now.
     */
    private void disableEditing(){
        if(container.getActionButtons().contains(edit)){
            container.getActionButtons().remove(edit);
        }

        name.setEditable(false);
        startDate.setEditable(false);
        finishDate.setEditable(false);

        workOrderSearch.disableEditing();
        responsiblePersonSearch.disableEditing();

        notes.setEditable(false);

        addResourcesContainer.getChildren().remove(addMaterialBtn);
        addResourcesContainer.getChildren().remove(addResourcesBtn);
        addResourcesContainer.getChildren().remove(addCustomResourceBtn);

        for(WSOPlannedResourceHolder holder : resources){
            holder.getQuantity().setEditable(false);
            holder.getRemove().setVisible(false);
        }

        container.getActionButtons().remove(edit);
    }

    /**
     * Reverses disableEditing. Each add button is inserted at index 0 only when it is missing, in
     * the order custom, products, material, so they end up in the order material, products,
     * custom. The save button is inserted at position 1 of the action buttons only when it is
     * missing.
     */
    private void enableEditing(){
        if(!container.getActionButtons().contains(edit)){
            container.getActionButtons().add(1, edit);
        }

        name.setEditable(true);
        startDate.setEditable(true);
        finishDate.setEditable(true);

        workOrderSearch.enableEditing();
        // The search button handlers are assigned again after enableEditing, matching the wiring
        // in initializePresenter.
        workOrderSearch.getSearchButton().setOnAction(event -> showSelectWorkOrder());

        responsiblePersonSearch.enableEditing();
        responsiblePersonSearch.getSearchButton().setOnAction(event -> showSelectResponsiblePerson());

        notes.setEditable(true);

        if(!addResourcesContainer.getChildren().contains(addCustomResourceBtn)) {
            addResourcesContainer.getChildren().add(0, addCustomResourceBtn);
        }
        if(!addResourcesContainer.getChildren().contains(addResourcesBtn)) {
            addResourcesContainer.getChildren().add(0, addResourcesBtn);
        }
        if(!addResourcesContainer.getChildren().contains(addMaterialBtn)) {
            addResourcesContainer.getChildren().add(0, addMaterialBtn);
        }

        for(WSOPlannedResourceHolder holder : resources){
            holder.getQuantity().setEditable(true);
            holder.getRemove().setVisible(true);
        }

        if(!container.getActionButtons().contains(edit)){
            container.getActionButtons().add(1, edit);
        }
    }

    /**
     * Must be called before the child popups that attach to parentContainer are opened.
     */
    public void setParentContainer(Pane pane) {
        this.parentContainer = pane;
    }

    /**
     * Returns the FXML popup container, the same one whose action buttons updateFields and the
     * editing methods change.
     */
    @Override
    public Pane getContainer() {
        return this.container;
    }

    /**
     * The readable name comes from the localized label key, not from a fixed string.
     */
    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editWorkSubOrderUC");
    }
}
