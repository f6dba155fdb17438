/*
 * Shows a read-only overview of one project: its own fields, its offer, custom fields and six
 * related tables (customers, companies, work orders, offer transactions, balance sheets and item
 * deliveries). initializePresenter builds every column, the backing lists and the double-click
 * handlers, and it must run before setProject. setProject stores the identifier and calls refresh,
 * which loads one ProjectDtoResponse asynchronously and pushes it into the labels and the backing
 * lists. Double-clicking a row, or editing the project, opens another presenter on
 * parentContainer; an edit that completes triggers a fresh load by the same identifier.
 */
package solutions.lunalabs.blagajna.base.projects.projects.projectoverview;

import com.jfoenix.controls.JFXButton;

import java.math.BigDecimal;
import java.net.URL;
import java.util.Date;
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
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.view.ViewRacunPresenter;
import solutions.lunalabs.blagajna.base.projects.balancesheets.balancesheetoverview.BalanceSheetOverviewPresenter;
import solutions.lunalabs.blagajna.base.projects.projects.editproject.EditProjectPresenter;
import solutions.lunalabs.blagajna.base.projects.workorders.workorderoverview.WorkOrderOverviewPresenter;
import solutions.lunalabs.blagajna.base.stock.itemdeliveries.edititemdelivery.EditItemDeliveryPresenter;
import solutions.lunalabs.blagajna.base.util.CustomFieldUtil;
import solutions.lunalabs.blagajna.infrastructure.adapters.BigDecimalStringConverter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.excel.DownloadExcelProjectExport;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetProject;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Animations;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ListSplitter;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.offer.simpledto.OfferSimpleDto;
import solutions.lunalabs.hermes.model.pos.balancesheet.BalanceSheetSimpleDto;
import solutions.lunalabs.hermes.model.pos.simpledto.TransactionSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkOrderSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.ItemDeliveryNoteSimpleDto;
import solutions.lunalabs.hermes.transport.project.ProjectDtoResponse;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringConvert;
import solutions.lunalabs.hermes.utils.StringUtils;

public class ProjectOverviewPresenter extends LPresenter {

    /**
     * Customer table; like the other five tables, each row is an ActionableDtoRowHolder and cells
     * read the DTO through getEntity().
     */
    @FXML
    private TableView<ActionableDtoRowHolder<CustomerSimpleDto>> tableCustomers;
    @FXML
    private TableColumn<ActionableDtoRowHolder<CustomerSimpleDto>, String> colFullName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<CustomerSimpleDto>, String> colAddressCust;
    @FXML
    private TableColumn<ActionableDtoRowHolder<CustomerSimpleDto>, String> colEmail;

    @FXML
    private TableView<ActionableDtoRowHolder<CompanySimpleDto>> tableCompanies;
    @FXML
    private TableColumn<ActionableDtoRowHolder<CompanySimpleDto>, String> colName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<CompanySimpleDto>, String> colAddressComp;
    @FXML
    private TableColumn<ActionableDtoRowHolder<CompanySimpleDto>, String> colVat;

    /**
     * Work order table; a double primary-button press on a selected row opens that work order's
     * overview.
     */
    @FXML
    private TableView<ActionableDtoRowHolder<WorkOrderSimpleDto>> tableWorkOrders;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkOrderSimpleDto>, String> colWOFullCode;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkOrderSimpleDto>, Date> colWOStart;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkOrderSimpleDto>, Date> colWOFinish;

    /**
     * Balance sheet table; the three Date-typed columns here share one DateColumnCallback and show
     * epoch-millisecond fields as dates.
     */
    @FXML
    private TableView<ActionableDtoRowHolder<BalanceSheetSimpleDto>> tableBalanceSheets;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BalanceSheetSimpleDto>, Date> colBSDate;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BalanceSheetSimpleDto>, String> colBSNumber;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BalanceSheetSimpleDto>, String> colBSStatus;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BalanceSheetSimpleDto>, Date> colBSConverted;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BalanceSheetSimpleDto>, String> colBSTransaction;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BalanceSheetSimpleDto>, BigDecimal> colBSAmount;

    /**
     * Offer transaction table; a double primary-button press opens the transaction view for the
     * selected row.
     */
    @FXML
    private TableView<ActionableDtoRowHolder<TransactionSimpleDto>> tableOfferTransactions;
    @FXML
    private TableColumn<ActionableDtoRowHolder<TransactionSimpleDto>, Date> colOTEndDate;
    @FXML
    private TableColumn<ActionableDtoRowHolder<TransactionSimpleDto>, String> colOTNumber;
    @FXML
    private TableColumn<ActionableDtoRowHolder<TransactionSimpleDto>, String> colOTPaid;
    @FXML
    private TableColumn<ActionableDtoRowHolder<TransactionSimpleDto>, String> colOTType;
    @FXML
    private TableColumn<ActionableDtoRowHolder<TransactionSimpleDto>, BigDecimal> colOTAmount;

    /**
     * Item delivery table; a double primary-button press opens the item delivery editor for the
     * selected row.
     */
    @FXML
    private TableView<ActionableDtoRowHolder<ItemDeliveryNoteSimpleDto>> tableItemDeliveries;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ItemDeliveryNoteSimpleDto>, Date> colIDDeliveryDate;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ItemDeliveryNoteSimpleDto>, String> colIDInputDoc;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ItemDeliveryNoteSimpleDto>, String> colIDSource;

    /**
     * Inner box that setPopUp limits to 1500 by 800 and styles as the visible panel.
     */
    @FXML
    private StackPane container;
    /**
     * Outer box that hosts this view and every presenter opened from it, since each one is
     * attached here.
     */
    @FXML
    private StackPane parentContainer;

    @FXML
    private JFXButton closeViewBtn;
    @FXML
    private JFXButton exportToXlsxBtn;

    /**
     * Project labels, filled by updateFields from the loaded ProjectSimpleDto.
     */
    @FXML
    private LabelDisplay name;
    @FXML
    private LabelDisplay code;
    @FXML
    private LabelDisplay type;
    @FXML
    private LabelDisplay description;
    @FXML
    private LabelDisplay status;
    @FXML
    private LabelDisplay startDate;
    @FXML
    private LabelDisplay finishDate;
    @FXML
    private LabelDisplay deadlineDate;
    @FXML
    private LabelDisplay usedTime;

    /**
     * Offer labels, written only when the response carries an offer.
     */
    @FXML
    private LabelDisplay offerDate;
    @FXML
    private LabelDisplay offerNumber;
    @FXML
    private LabelDisplay offerCreator;
    @FXML
    private LabelDisplay offerAmount;

    /**
     * Holds the title splitter plus one viewer per custom field; it is emptied on init and on
     * every load so fields are not duplicated.
     */
    @FXML
    private VBox customFieldsContainer;
    @FXML
    private ListSplitter customFieldsTitle;

    /**
     * Last project loaded by refresh; it stays null until the first asynchronous load completes,
     * which exportToXlsxClicked checks for.
     */
    private ProjectSimpleDto project;
    /**
     * Identifier given to setProject; refresh always loads by this value, so later reloads keep
     * showing the same project.
     */
    private UUID guid;
    /**
     * Offer from the last response; it may be null, in which case the offer labels are not
     * touched.
     */
    private OfferSimpleDto offer;

    /**
     * Each table has an ObservableList as its backing store, wrapped by a FilteredList and then by
     * a SortedList that the table displays; refresh only writes to the backing list.
     */
    private ObservableList<ActionableDtoRowHolder<CustomerSimpleDto>> customers;
    private FilteredList<ActionableDtoRowHolder<CustomerSimpleDto>> customersFilteredData;

    private ObservableList<ActionableDtoRowHolder<CompanySimpleDto>> companies;
    private FilteredList<ActionableDtoRowHolder<CompanySimpleDto>> companiesFilteredData;

    private ObservableList<ActionableDtoRowHolder<WorkOrderSimpleDto>> workOrders;
    private FilteredList<ActionableDtoRowHolder<WorkOrderSimpleDto>> workOrdersFilteredData;

    private ObservableList<ActionableDtoRowHolder<TransactionSimpleDto>> offerTransactions;
    private FilteredList<ActionableDtoRowHolder<TransactionSimpleDto>> offerTransactionsFilteredData;

    private ObservableList<ActionableDtoRowHolder<BalanceSheetSimpleDto>> balanceSheets;
    private FilteredList<ActionableDtoRowHolder<BalanceSheetSimpleDto>> balanceSheetsFilteredData;

    private ObservableList<ActionableDtoRowHolder<ItemDeliveryNoteSimpleDto>> itemDeliveries;
    private FilteredList<ActionableDtoRowHolder<ItemDeliveryNoteSimpleDto>> itemDeliveriesFilteredData;

    /**
     * Kept in a field so the editor opened by editProject stays referenced; each edit replaces it
     * with a new instance.
     */
    private EditProjectPresenter editProjectPresenter;

    /**
     * Builds all columns and list chains once; setProject and refresh rely on the lists created
     * here, so they must not be called earlier or the handler would hit null lists.
     */
    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        customFieldsContainer.getChildren().clear();

        // Name and address come from StringUtils helpers that take the whole DTO, so the cell does
        // not assemble them itself.
        colFullName.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue().getEntity())));
        colAddressCust.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getAddress(cellData.getValue().getEntity())));
        colEmail.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getMail()));
        customers = FXCollections.observableArrayList();
        // Starts with a predicate that accepts every row, so the table shows everything until a
        // filter is set.
        customersFilteredData = new FilteredList<>(customers, p -> true);
        SortedList<ActionableDtoRowHolder<CustomerSimpleDto>> sortedData = new SortedList<>(customersFilteredData);
        tableCustomers.setItems(sortedData);

        colName.setCellValueFactory(cellData -> new SimpleStringProperty(FormattingUtil.getCompanyName(cellData.getValue().getEntity())));
        colAddressComp.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getAddress(cellData.getValue().getEntity())));
        // Shows the company's getDavcna value as the VAT column.
        colVat.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getDavcna()));
        companies = FXCollections.observableArrayList();
        companiesFilteredData = new FilteredList<>(companies, p -> true);
        SortedList<ActionableDtoRowHolder<CompanySimpleDto>> sortedData2 = new SortedList<>(companiesFilteredData);
        tableCompanies.setItems(sortedData2);

        colWOFullCode.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getFullCode()));
        // One date callback with the "dd. MM. yyyy" pattern is shared by the start and finish
        // columns.
        DateColumnCallback<ActionableDtoRowHolder<WorkOrderSimpleDto>> cbWorkOrder = new DateColumnCallback<>("dd. MM. yyyy");
        colWOStart.setCellFactory(cbWorkOrder);
        // The DTO stores times as nullable epoch milliseconds; a present value is wrapped as a
        // Date, and returning null leaves the cell empty instead of showing a date.
        colWOStart.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getEntity().getStart();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        });
        colWOFinish.setCellFactory(cbWorkOrder);
        colWOFinish.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getEntity().getFinish();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        });
        workOrders = FXCollections.observableArrayList();
        workOrdersFilteredData = new FilteredList<>(workOrders, p -> true);
        SortedList<ActionableDtoRowHolder<WorkOrderSimpleDto>> sortedData3 = new SortedList<>(workOrdersFilteredData);
        tableWorkOrders.setItems(sortedData3);
        // Reacts only to a press that is both primary-button and the second click; with no
        // selected row nothing opens.
        tableWorkOrders.setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                ActionableDtoRowHolder<WorkOrderSimpleDto> selectedItem = tableWorkOrders.getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    this.showWorkOrderOverview(selectedItem.getEntity().getGuid());
                }
            }
        });

        DateColumnCallback<ActionableDtoRowHolder<TransactionSimpleDto>> cbOfferTransaction = new DateColumnCallback<>("dd. MM. yyyy");
        colOTEndDate.setCellFactory(cbOfferTransaction);
        colOTEndDate.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getEntity().getEndtime();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        });
        colOTNumber.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getTransactionNumber()));
        // Type and paid columns turn an enum-like type and a Boolean into display text through the
        // two StringConvert helpers, which are different classes with the same simple name.
        colOTType.setCellValueFactory(cellData -> new SimpleStringProperty(StringConvert.from(cellData.getValue().getEntity().getTypeOfTransaction())));
        colOTPaid.setCellValueFactory(cellData -> new SimpleStringProperty(solutions.lunalabs.blagajna.infrastructure.util.StringConvert.fromBoolean(cellData.getValue().getEntity().getWasPaid())));
        // The amount column uses a TextFieldTableCell whose text comes from the
        // BigDecimalStringConverter; the value is the raw BigDecimal from the DTO.
        colOTAmount.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(2)));
        colOTAmount.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getAmount()));
        offerTransactions = FXCollections.observableArrayList();
        offerTransactionsFilteredData = new FilteredList<>(offerTransactions, p -> true);
        SortedList<ActionableDtoRowHolder<TransactionSimpleDto>> sortedData4 = new SortedList<>(offerTransactionsFilteredData);
        tableOfferTransactions.setItems(sortedData4);
        tableOfferTransactions.setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                ActionableDtoRowHolder<TransactionSimpleDto> selectedItem = tableOfferTransactions.getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    this.showTransactionOverview(selectedItem.getEntity().getGuid());
                }
            }
        });

        DateColumnCallback<ActionableDtoRowHolder<BalanceSheetSimpleDto>> cbBalanceSheet = new DateColumnCallback<>("dd. MM. yyyy");
        colBSDate.setCellFactory(cbBalanceSheet);
        colBSDate.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getEntity().getDate();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        });
        colBSNumber.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getNumber()));
        // Balance sheet status is turned into text by StringConvert.fromBalanceSheetStatus rather
        // than shown as the raw value.
        colBSStatus.setCellValueFactory(cellData -> new SimpleStringProperty(StringConvert.fromBalanceSheetStatus(cellData.getValue().getEntity().getStatus())));
        colBSConverted.setCellFactory(cbBalanceSheet);
        // The converted column uses the same null-to-empty-cell rule as the sheet date, so a sheet
        // with no converted time shows a blank cell.
        colBSConverted.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getEntity().getConverted();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        });
        colBSTransaction.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getTransactionNumber()));
        colBSAmount.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(2)));
        // Shows the amount of the linked transaction, read from getTransactionAmount, not an
        // amount stored on the sheet itself.
        colBSAmount.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getTransactionAmount()));
        balanceSheets = FXCollections.observableArrayList();
        balanceSheetsFilteredData = new FilteredList<>(balanceSheets, p -> true);
        SortedList<ActionableDtoRowHolder<BalanceSheetSimpleDto>> sortedData5 = new SortedList<>(balanceSheetsFilteredData);
        tableBalanceSheets.setItems(sortedData5);
        tableBalanceSheets.setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                ActionableDtoRowHolder<BalanceSheetSimpleDto> selectedItem = tableBalanceSheets.getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    this.showBalanceSheetOverview(selectedItem.getEntity().getGuid());
                }
            }
        });

        DateColumnCallback<ActionableDtoRowHolder<ItemDeliveryNoteSimpleDto>> cbItemDelivery = new DateColumnCallback<>("dd. MM. yyyy");
        colIDDeliveryDate.setCellFactory(cbItemDelivery);
        colIDDeliveryDate.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getEntity().getDeliveryDate();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        });
        colIDInputDoc.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getInputDocument()));
        // Delivery source is shown through the blagajna StringConvert helper, not the hermes one
        // used elsewhere.
        colIDSource.setCellValueFactory(cellData -> new SimpleStringProperty(solutions.lunalabs.blagajna.infrastructure.util.StringConvert.fromItemDeliverySource(cellData.getValue().getEntity().getSource())));
        itemDeliveries = FXCollections.observableArrayList();
        itemDeliveriesFilteredData = new FilteredList<>(itemDeliveries, p -> true);
        SortedList<ActionableDtoRowHolder<ItemDeliveryNoteSimpleDto>> sortedData6 = new SortedList<>(itemDeliveriesFilteredData);
        tableItemDeliveries.setItems(sortedData6);
        tableItemDeliveries.setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                ActionableDtoRowHolder<ItemDeliveryNoteSimpleDto> selectedItem = tableItemDeliveries.getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    this.showItemDeliveryOverview(selectedItem.getEntity().getGuid());
                }
            }
        });

        // Gives initial focus to the close button.
        setFocus(closeViewBtn);
    }

    /**
     * Returns the label that Lbl resolves for the "projectUC" key.
     */
    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("projectUC");
    }

    /**
     * Turns the view into a popup. Opacity is set to 0 first so the fade-in starts from invisible;
     * without that the view would flash at full opacity before fading.
     */
    public void setPopUp() {
        parentContainer.getStyleClass().add("popup");
        parentContainer.setOpacity(0);
        Animations.fadeIn(parentContainer.opacityProperty());
        container.setMaxWidth(1500);
        container.getStyleClass().add("whiteBackground");
        container.getStyleClass().add("blackborder");
        container.setMaxHeight(800);
    }

    /**
     * Entry point for showing a project: stores the identifier and starts an asynchronous load.
     * Calling it again with another identifier replaces what is shown once that load completes.
     */
    public void setProject(UUID guid) {
        this.guid = guid;
        refresh();
    }

    /**
     * Loads the project in the background and applies the result in the handler. project and offer
     * are assigned before updateFields because it reads both fields. Each list is cleared before
     * being refilled, so repeated loads replace rows rather than append them, and every DTO is
     * wrapped in an ActionableDtoRowHolder.
     */
    private void refresh() {
        GetProject get = new GetProject(guid);
        get.asyncWithHandler(event -> {
            ProjectDtoResponse response = get.getValue();
            project = response.getProject();
            offer = response.getOffer();

            updateFields();

            customers.clear();
            customers.addAll(ActionableDtoRowHolder.createAll(response.getCustomers()));
            // Resets the customer predicate after the rows change; the other four lists keep the
            // accept-all predicate set in initializePresenter.
            engageFilterForCustomers();

            companies.clear();
            companies.addAll(ActionableDtoRowHolder.createAll(response.getCompanies()));
            engageFilterForCompanies();

            workOrders.clear();
            workOrders.addAll(ActionableDtoRowHolder.createAll(response.getProjectWorkOrders()));

            offerTransactions.clear();
            offerTransactions.addAll(ActionableDtoRowHolder.createAll(response.getOfferTransactions()));

            balanceSheets.clear();
            balanceSheets.addAll(ActionableDtoRowHolder.createAll(response.getBalanceSheets()));

            itemDeliveries.clear();
            itemDeliveries.addAll(ActionableDtoRowHolder.createAll(response.getItemDeliveries()));
        });
    }

    /**
     * Sets an accept-all predicate, so every customer row loaded by refresh stays visible.
     */
    private void engageFilterForCustomers() {
        customersFilteredData.setPredicate(customer -> true);
    }

    /**
     * Same accept-all reset as for customers, applied to the company list.
     */
    private void engageFilterForCompanies() {
        companiesFilteredData.setPredicate(customer -> true);
    }

    /**
     * Refreshes and updates the fields in the GUI
     */
    private void updateFields() {
        // Each text field shows an empty string when the DTO value is null; appending "" turns a
        // non-null value into its string form.
        name.setText(project.getName() != null ? project.getName() + "" : "");
        code.setText(project.getCode() != null ? project.getCode() + "" : "");
        if (project.getType() != null) {
            type.setText(project.getType().getName());
        }
        description.setText(project.getDescription() != null ? project.getDescription() + "" : "");
        // Status text comes from StringConvert.fromProjectStatus, with an empty label for a null
        // status.
        status.setText(project.getStatus() != null ? StringConvert.fromProjectStatus(project.getStatus()) + "" : "");
        // All three dates pass through the same DateTimeUtil formatter from epoch milliseconds.
        startDate.setText(DateTimeUtil.formatMillisToLocalDate(project.getStart()));
        finishDate.setText(DateTimeUtil.formatMillisToLocalDate(project.getFinish()));
        deadlineDate.setText(DateTimeUtil.formatMillisToLocalDate(project.getDeadline()));
        // Used time passes through DateTimeUtil.millisToHoursBigDecimal and then DecimalUtil
        // formatting before it is shown.
        usedTime.setText(DecimalUtil.formatBigDecimal(DateTimeUtil.millisToHoursBigDecimal(project.getUsedTime())));

        // The container is rebuilt on each call. The title is added only when at least one custom
        // field exists, so a project without fields shows no empty heading.
        customFieldsContainer.getChildren().clear();
        if (project.getObjectCustomFields().size() > 0) {
            customFieldsContainer.getChildren().add(customFieldsTitle);
            CustomFieldUtil.createViewableCustomFields(project.getObjectCustomFields(), customFieldsContainer);
        }

        // Offer labels are written only when an offer was returned; the amount is formatted with
        // the precision argument 2.
        if (offer != null) {
            offerDate.setText(DateTimeUtil.formatDate(offer.getDate()));
            offerNumber.setText(offer.getNumber());
            offerCreator.setText(offer.getCreatorString());
            offerAmount.setText(DecimalUtil.formatBigDecimal(offer.getAmount(), 2));
        }
    }

    /**
     * Opens the project editor on parentContainer for the loaded project, so a project must
     * already be loaded. Both listener callbacks, edited and added, reload through refresh, which
     * fetches by the stored guid rather than by the edited object.
     */
    public void editProject(ActionEvent actionEvent) {
        editProjectPresenter = new EditProjectPresenter();
        editProjectPresenter.setProject(project.getGuid());
        editProjectPresenter.setParentContainer(parentContainer);
        editProjectPresenter.setActionListener(new ActionListener<ProjectSimpleDto>() {
            @Override
            public void edited() {
                refresh();
            }

            @Override
            public void added(ProjectSimpleDto project) {
                refresh();
            }
        });
        // The editor is attached only after its project, parent container and listener are set.
        editProjectPresenter.attachToView(parentContainer);
    }

    /**
     * Starts the spreadsheet download only when a project with an identifier has been loaded;
     * otherwise it shows a snackbar that asks the user to save first. Any exception from the
     * download is passed to ErrorHandler instead of propagating to the caller.
     */
    public void exportToXlsxClicked() {
        try {
            if (project != null && project.getGuid() != null) {
                DownloadExcelProjectExport.downloadAndShowProject(project.getGuid().toString());
            } else {
                Components.showSnackbar(Lbl.forKey("saveProjectBeforeGeneratingExcel"));
            }
        } catch (Exception e) {
            ErrorHandler.handle(e);
        }
    }

    /**
     * Returns a fixed key that does not depend on the loaded project.
     */
    @Override
    public String getDocumentationKeyGuid() {
        return "8cca0250-64cf-4192-96a6-72f7d4ab2a00";
    }


    /**
     * Each show method creates a new presenter for the chosen row and attaches it to
     * parentContainer; work orders and transactions receive the UUID itself.
     */
    private void showWorkOrderOverview(UUID guid) {
        WorkOrderOverviewPresenter workOrderPresenter = new WorkOrderOverviewPresenter();
        workOrderPresenter.setWorkOrder(guid);
        workOrderPresenter.attachToView(parentContainer);
    }
    private void showTransactionOverview(UUID guid){
        ViewRacunPresenter viewRacunPresenter = new ViewRacunPresenter();
        viewRacunPresenter.setTransaction(guid);
        viewRacunPresenter.attachToView(parentContainer);
    }
    /**
     * The balance sheet presenter takes the identifier as a string, so the UUID is converted with
     * toString.
     */
    private void showBalanceSheetOverview(UUID guid){
        BalanceSheetOverviewPresenter bsoPresenter = new BalanceSheetOverviewPresenter();
        bsoPresenter.setBalanceSheet(guid.toString());
        bsoPresenter.attachToView(parentContainer);
    }
    /**
     * Item deliveries open in the edit presenter, given the identifier as a string, rather than in
     * a separate overview.
     */
    private void showItemDeliveryOverview(UUID guid){
        EditItemDeliveryPresenter editItemDeliveryPresenter = new EditItemDeliveryPresenter();
        editItemDeliveryPresenter.setItemDelivery(guid.toString());
        editItemDeliveryPresenter.attachToView(parentContainer);
    }
}
