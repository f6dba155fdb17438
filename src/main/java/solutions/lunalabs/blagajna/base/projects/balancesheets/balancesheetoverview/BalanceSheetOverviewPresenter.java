/*
 * Shows one balance sheet as a read-only screen and offers actions on it: PDF attach and removal,
 * Excel export, invoicing and cancelling. setBalanceSheet stores the id and calls refresh, which
 * fetches the sheet asynchronously. Its completion handler rebuilds the work-order holder views,
 * refills the used-material and used-time tables, and then calls updateFields to fill the labels
 * and show or hide buttons by status. The PDF actions and the invoice callback all end by fetching
 * the sheet again, and they share balanceSheetId, balanceSheetDto and project. initializePresenter
 * must run before setBalanceSheet, because it creates the lists that refresh fills.
 */
package solutions.lunalabs.blagajna.base.projects.balancesheets.balancesheetoverview;

import com.jfoenix.controls.JFXButton;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.projects.balancesheets.balancesheetoverview.projectstructureholder.ProjectStructureHolderPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.BigDecimalStringConverter;
import solutions.lunalabs.blagajna.infrastructure.excel.DownloadExcelBalanceSheetExport;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.AttachPdfToBalanceSheet;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CancelBalanceSheet;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetBalanceSheet;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemovePdfFromBalanceSheet;
import solutions.lunalabs.blagajna.overview.OverviewPresenter;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.RemoveListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalFileSelector;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.enums.BalanceSheetStatus;
import solutions.lunalabs.hermes.enums.ProductFinancialType;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.model.pos.TransactionItemDto;
import solutions.lunalabs.hermes.model.pos.balancesheet.BalanceSheetDto;
import solutions.lunalabs.hermes.model.project.projectstructuredto.WorkOrderStructureDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkDiaryUsedTimeSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;
import solutions.lunalabs.hermes.transport.project.balancesheets.BalanceSheetDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringConvert;

public class BalanceSheetOverviewPresenter extends LPresenter {

    /**
     * updateFields edits this container's top-button list at runtime, so the invoice and cancel
     * buttons are present only when the sheet's status allows them.
     */
    @FXML private OverviewContainer<BalanceSheetDto> container;
    @FXML private JFXButton exportToXlsxBtn;
    @FXML private JFXButton issueInvoiceBtn;
    @FXML private JFXButton cancelBalanceSheetBtn;
    @FXML private LabelDisplay number;
    @FXML private LabelDisplay created;
    @FXML private LabelDisplay linkedTransaction;
    @FXML private LabelDisplay converted;
    @FXML private LabelDisplay status;
    @FXML private LabelDisplay projectCustomer;
    @FXML private LabelDisplay projectName;
    @FXML private LabelDisplay projectCode;
    @FXML private LabelDisplay projectStartDate;
    @FXML private LabelDisplay projectFinishDate;
    @FXML private LabelDisplay projectDeadlineDate;
    @FXML private LabelDisplay projectStatus;
    @FXML private VBox pdfComponentsContainer;
    @FXML private HorizontalFileSelector attachedPdf;
    /**
     * This button is not fixed in the layout: validateAttachPdfButtonVisibility and the CANCELED
     * branch of updateFields add it to pdfComponentsContainer or remove it.
     */
    @FXML private JFXButton savePdfButton;
    @FXML private VBox holdersContainer;
    @FXML private TableView<ActionableDtoRowHolder<WarehouseItemSimpleDto>> tableUsedMaterials;
    @FXML private TableColumn<ActionableDtoRowHolder<WarehouseItemSimpleDto>, String> colUMName;
    @FXML private TableColumn<ActionableDtoRowHolder<WarehouseItemSimpleDto>, BigDecimal> colUMQuantity;
    @FXML private TableColumn<ActionableDtoRowHolder<WarehouseItemSimpleDto>, String> colUMUnitOfMeasure;
    @FXML private TableView<ActionableDtoRowHolder<WorkDiaryUsedTimeSimpleDto>> tableUsedTimes;
    @FXML private TableColumn<ActionableDtoRowHolder<WorkDiaryUsedTimeSimpleDto>, String> colUTWorkName;
    @FXML private TableColumn<ActionableDtoRowHolder<WorkDiaryUsedTimeSimpleDto>, String> colUTDescription;
    @FXML private TableColumn<ActionableDtoRowHolder<WorkDiaryUsedTimeSimpleDto>, String> colUTMaterialName;
    @FXML private TableColumn<ActionableDtoRowHolder<WorkDiaryUsedTimeSimpleDto>, BigDecimal> colUTQuantity;
    @FXML private TableColumn<ActionableDtoRowHolder<WorkDiaryUsedTimeSimpleDto>, String> colUTUnitOfMeasure;
    @FXML private TableColumn<ActionableDtoRowHolder<WorkDiaryUsedTimeSimpleDto>, BigDecimal> colUTHours;
    
    /**
     * Set by setBalanceSheet and used for every server call; createTransaction parses it with
     * UUID.fromString, so it must be a UUID string.
     */
    private String balanceSheetId;
    /**
     * Null until the first fetch completes, then replaced with the server copy on each refresh.
     */
    private BalanceSheetDto balanceSheetDto;
    private ProjectSimpleDto project;
    
    /**
     * Backing lists that refresh replaces; each table sees them through a filtered view and then a
     * sorted view.
     */
    private ObservableList<ActionableDtoRowHolder<WarehouseItemSimpleDto>> usedMaterials;
    private FilteredList<ActionableDtoRowHolder<WarehouseItemSimpleDto>> usedMaterialsFilteredData;
    private ObservableList<ActionableDtoRowHolder<WorkDiaryUsedTimeSimpleDto>> usedTimes;
    private FilteredList<ActionableDtoRowHolder<WorkDiaryUsedTimeSimpleDto>> usedTimesFilteredData;
    
    /**
     * Binds every column to the entity wrapped by its row holder and wires the list chain into
     * both tables, so the lists must exist before any refresh runs.
     */
    @Override public void initializePresenter(URL location, ResourceBundle resources) {
        
        colUMName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        colUMQuantity.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getQuantitySum()));
        // Cells show the quantity as text through BigDecimalStringConverter, built with the
        // argument 10.
        colUMQuantity.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(10)));
        colUMUnitOfMeasure.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getMerskaEnota()));
        usedMaterials = FXCollections.observableArrayList();
        // The predicate p -> true keeps every row, and the SortedList lets header clicks reorder
        // the table without reordering usedMaterials itself.
        usedMaterialsFilteredData = new FilteredList<>(usedMaterials, p -> true);
        SortedList<ActionableDtoRowHolder<WarehouseItemSimpleDto>> sortedUsedMaterials = new SortedList<>(usedMaterialsFilteredData);
        tableUsedMaterials.setItems(sortedUsedMaterials);
        
        colUTWorkName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getWorkName()));
        colUTDescription.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getDescription()));
        colUTMaterialName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getMaterialName()));
        colUTQuantity.setCellValueFactory(param -> new ReadOnlyObjectWrapper<>(param.getValue().getEntity().getQuantity()));
        colUTQuantity.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(10)));
        colUTUnitOfMeasure.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getUnitOfMeasure()));
        // Used time goes through DateTimeUtil.millisToHoursBigDecimal before display, so this
        // column shows the converted figure rather than the raw getUsedTime value.
        colUTHours.setCellValueFactory(param ->
                new ReadOnlyObjectWrapper<>(DateTimeUtil.millisToHoursBigDecimal(param.getValue().getEntity().getUsedTime())));
        colUTHours.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(10)));
        usedTimes = FXCollections.observableArrayList();
        usedTimesFilteredData = new FilteredList<>(usedTimes, p -> true);
        SortedList<ActionableDtoRowHolder<WorkDiaryUsedTimeSimpleDto>> sortedUsedTimes = new SortedList<>(usedTimesFilteredData);
        tableUsedTimes.setItems(sortedUsedTimes);
        
        // The view is read-only, so the edit button is dropped and the close button only closes
        // the view.
        container.removeEditBtn();
        container.getCloseBtn().setOnAction(event -> closeView());
        // Removal is confirmed first: only the OK button calls removePdfClicked, which removes the
        // file on the server and reloads the sheet.
        attachedPdf.setRemoveListener(new RemoveListener() {
            @Override public void remove() {
                ConfirmationPromptPresenter confirm = new ConfirmationPromptPresenter();
                confirm.setYesButtonText(Lbl.forKey("deleteUC"));
                confirm.setContent(Lbl.forKey("removeFileUC") + "?");
                confirm.removeTitle();
                confirm.setOkClicked(event -> BalanceSheetOverviewPresenter.this.removePdfClicked());
                confirm.attachToView(BalanceSheetOverviewPresenter.this.container);
            }
        });
        // Each change in the file selector re-checks whether the save button should be shown.
        attachedPdf.setChangeListener(this::validateAttachPdfButtonVisibility);
        
        setFocus(container.getCloseBtn());
    }
    
    /**
     * Public entry point, also used by the invoice callback in issueInvoice to reload the same
     * sheet after the point-of-sale screen updates it.
     */
    public void setBalanceSheet(String guid) {
        this.balanceSheetId = guid;
        refresh();
    }
    
    /**
     * All view updates happen inside the completion handler, after the fetch returns, so the view
     * keeps its old data until the response arrives.
     */
    private void refresh() {
        GetBalanceSheet get = new GetBalanceSheet(balanceSheetId);
        get.asyncWithHandler(event -> {
            BalanceSheetDtoResponse response = get.getValue();
            this.balanceSheetDto = response.getBalanceSheetDto();
            // The project is taken from the project structure in the response, and updateFields
            // reads its customer, dates and status.
            this.project = response.getProjectStructureDto().getProject();
            // The holders are cleared before new ones are added, so repeated refreshes replace the
            // work-order views instead of adding duplicates.
            holdersContainer.getChildren().clear();
            for (WorkOrderStructureDto workOrderStructure : response.getProjectStructureDto().getWorkOrderStructures()) {
                ProjectStructureHolderPresenter holderPresenter = new ProjectStructureHolderPresenter();
                // Each holder receives its work-order structure together with this view's
                // container.
                holderPresenter.setWorkOrderStructure(workOrderStructure, container);
                holderPresenter.attachToView(holdersContainer);
            }
            // Clearing and then adding replaces each table's rows in full, and the tables update
            // through their filtered and sorted views.
            usedMaterials.clear();
            usedMaterials.addAll(ActionableDtoRowHolder.createAll(response.getWarehouseItemSums()));
            usedTimes.clear();
            usedTimes.addAll(ActionableDtoRowHolder.createAll(response.getUsedTimes()));
            // This runs last because updateFields reads balanceSheetDto and project, which this
            // handler has just set.
            updateFields();
        });
    }
    
    /**
     * Button rules are checked in order. A sheet that is attached to a transaction, CONVERTING or
     * CONVERTED loses both buttons. A FINISHED sheet gets both, with contains checks so that
     * repeated refreshes do not add them twice. A CANCELED sheet loses both buttons and the PDF
     * save button. Any other status, including null, leaves the buttons as they were. For example,
     * a FINISHED sheet shows invoice and cancel, and after invoicing links it to a transaction,
     * the next refresh removes both.
     */
    private void updateFields() {
        // Invoicing and cancelling are only offered for finished sheets not yet linked to a transaction
        if (BooleanUtils.isTrue(balanceSheetDto.getIsAttachedToTransaction()) || BalanceSheetStatus.CONVERTING.equals(balanceSheetDto.getStatus())
                || BalanceSheetStatus.CONVERTED.equals(balanceSheetDto.getStatus())) {
            // Removing a button that is already absent changes nothing, so this branch can run on
            // every refresh.
            container.getTopButtons().remove(issueInvoiceBtn);
            container.getTopButtons().remove(cancelBalanceSheetBtn);
        } else if (balanceSheetDto.getStatus() != null && balanceSheetDto.getStatus().equals(BalanceSheetStatus.FINISHED)) {
            if (!container.getTopButtons().contains(issueInvoiceBtn)) { container.getTopButtons().add(issueInvoiceBtn); }
            if (!container.getTopButtons().contains(cancelBalanceSheetBtn)) { container.getTopButtons().add(cancelBalanceSheetBtn); }
        } else if (balanceSheetDto.getStatus() != null && balanceSheetDto.getStatus().equals(BalanceSheetStatus.CANCELED)) {
            container.getTopButtons().remove(issueInvoiceBtn);
            container.getTopButtons().remove(cancelBalanceSheetBtn);
            pdfComponentsContainer.getChildren().remove(savePdfButton);
        }
        
        number.setText(balanceSheetDto.getNumber());
        // The creation and conversion timestamps go through DateTimeUtil.formatTimestamp, while
        // the project dates below use formatDate.
        created.setText(DateTimeUtil.formatTimestamp(balanceSheetDto.getDate()));
        linkedTransaction.setText(balanceSheetDto.getTransactionNumber());
        converted.setText(DateTimeUtil.formatTimestamp(balanceSheetDto.getConverted()));
        status.setText(StringConvert.fromBalanceSheetStatus(balanceSheetDto.getStatus()));
        
        projectCustomer.setText(project.getCustomerName());
        projectName.setText(project.getName());
        projectCode.setText(project.getCode());
        projectStartDate.setText(DateTimeUtil.formatDate(project.getStart()));
        projectFinishDate.setText(DateTimeUtil.formatDate(project.getFinish()));
        projectDeadlineDate.setText(DateTimeUtil.formatDate(project.getDeadline()));
        projectStatus.setText(StringConvert.fromProjectStatus(project.getStatus()));
    
        // Loads the PDF currently stored on the sheet into the selector, so after an attach or a
        // remove the selector matches the server.
        attachedPdf.setStoredFileDto(balanceSheetDto.getAttachedPdf());
    }
    
    /**
     * The save button is shown only when the selector holds a file with a non-null absolute path.
     * A null stored file, or one without a path, removes the button.
     */
    private void validateAttachPdfButtonVisibility() {
        if (attachedPdf.getStoredFileDto() != null && attachedPdf.getStoredFileDto().getAbsolutePath() != null) {
            if (!pdfComponentsContainer.getChildren().contains(savePdfButton)) {
                pdfComponentsContainer.getChildren().add(savePdfButton);
            }
        } else {
            pdfComponentsContainer.getChildren().remove(savePdfButton);
        }
    }
    
    /**
     * Sends the file currently in the selector for this sheet, and on completion reloads the sheet
     * and shows a success snackbar. The catch covers exceptions thrown while building or starting
     * the call, not ones raised later inside the completion handler.
     */
    public void attachPdfClicked(ActionEvent actionEvent) {
        try {
            AttachPdfToBalanceSheet attach = new AttachPdfToBalanceSheet(balanceSheetId, attachedPdf.getStoredFileDto());
            attach.asyncWithHandler(event -> {
                refresh();
                Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
            });
        } catch (Exception e) {
            ErrorHandler.handle(e, false, false);
        }
    }
    
    /**
     * Runs only from the confirmation prompt set up in initializePresenter, and follows the same
     * reload-then-snackbar pattern as attachPdfClicked.
     */
    private void removePdfClicked() {
        try {
            RemovePdfFromBalanceSheet remove = new RemovePdfFromBalanceSheet(balanceSheetId);
            remove.asyncWithHandler(event -> {
                refresh();
                Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
            });
        } catch (Exception e) {
            ErrorHandler.handle(e, false, false);
        }
    }
    
    /**
     * Export needs a loaded sheet with a guid. Before the first fetch, or when the guid is null,
     * only a snackbar is shown.
     */
    public void exportToXlsxClicked() {
        try {
            if (balanceSheetDto != null && balanceSheetDto.getGuid() != null) {
                DownloadExcelBalanceSheetExport.downloadAndShowExcelBalanceSheet(balanceSheetDto.getGuid().toString());
            } else {
                Components.showSnackbar(Lbl.forKey("saveBalanceSheetBeforeGeneratingExcel"));
            }
        } catch (Exception e) {
            ErrorHandler.handle(e);
        }
    }
    
    /**
     * Builds a one-item transaction and registers a callback with OverviewPresenter that reloads
     * this sheet by its id. It then opens the point-of-sale screen with the transaction's customer
     * and company, either of which may be null.
     */
    public void issueInvoice(ActionEvent event) {
        TransactionDto transaction = createTransaction();
        OverviewPresenter.setUpdatePossibleParent(() -> setBalanceSheet(balanceSheetId));
        OverviewPresenter.getOpenPosFromOutsideListener().open(transaction, transaction.getCustomer(), transaction.getCompany());
    }
    
    /**
     * Cancelling asks for confirmation, then sends the cancel request with the sheet's guid. On
     * completion the view closes instead of refreshing.
     */
    public void cancelBalanceSheet(ActionEvent event) {
        ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
        confirmPresenter.setTitle(Lbl.forKey("confirmUC"));
        confirmPresenter.setContent(Lbl.forKey("cancelBalanceSheetContent"));
        confirmPresenter.setOkClicked(event2 ->
            new CancelBalanceSheet(balanceSheetDto.getGuid().toString()).asyncWithHandler(event3 ->
                closeView()
            )
        );
        confirmPresenter.attachToView(container);
    }
    
    /**
     * Company and customer are copied only when present, and the physical customer is mapped to a
     * CustomerDto through Dozer. The transaction records the source sheet id, and UUID.fromString
     * throws IllegalArgumentException if balanceSheetId is not a UUID.
     */
    private TransactionDto createTransaction() {
        TransactionDto transaction = new TransactionDto();
        if (balanceSheetDto.getCompanyCustomer() != null) {
            transaction.setCompany(balanceSheetDto.getCompanyCustomer());
        }
        if (balanceSheetDto.getPhysicalCustomer() != null) {
            transaction.setCustomer(Dozer.mapIt(balanceSheetDto.getPhysicalCustomer(), CustomerDto.class));
        }
        transaction.setFromBalanceSheetId(UUID.fromString(balanceSheetId));
        
        TransactionItemDto item = new TransactionItemDto();
        // The item name is the translated balanceSheet label, a space and the sheet number, so
        // number 42 gives the label followed by " 42".
        item.setItemName(Lbl.forKey("balanceSheet") + " " + balanceSheetDto.getNumber());
        item.setProductFinancialType(ProductFinancialType.SERVICE);
        // One service item with quantity 1 and zero net price, discount and VAT.
        item.setQuantity(BigDecimal.ONE);
        item.setNetPrice(BigDecimal.ZERO);
        item.setDiscount(BigDecimal.ZERO);
        item.setVat(BigDecimal.ZERO);
        // A fresh list holds only this item.
        transaction.setTransactionItems(new ArrayList<>());
        transaction.getTransactionItems().add(item);
        return transaction;
    }
    
    /**
     * The readable name comes from the balanceSheetUC label key, so it follows the active language
     * bundle.
     */
    @Override public String getComponentReadableName() {
        return Lbl.forKey("balanceSheetUC");
    }
}
