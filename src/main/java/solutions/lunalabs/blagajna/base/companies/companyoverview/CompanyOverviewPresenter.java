/*
 * Shows a read-only overview of one company, with its header fields, address, custom and generic
 * fields, and tables of bank accounts, transactions, projects, points of interest, delivery notes,
 * manufactured movements, supplier and manufacturer ciphers, and customer connections.
 * initializePresenter must run first: it wires columns and click handlers and creates the
 * observable lists that refresh later clears and fills. setCompany stores the guid and calls
 * refresh, which fetches the company through GetCompany and, in the async handler, assigns the
 * shared company field before repopulating every table and label. Child presenters opened from
 * rows and buttons attach to the same container, and their listeners call refresh so the overview
 * reloads after changes. GroupSettingsHelper permission checks decide which of those actions are
 * wired.
 */
package solutions.lunalabs.blagajna.base.companies.companyoverview;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.company.edit.EditCompanyPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.view.ViewRacunPresenter;
import solutions.lunalabs.blagajna.base.companies.companyoverview.editcustomercompanyconnection.CustomerCompanyConnectionEditPresenter;
import solutions.lunalabs.blagajna.base.company.editpoi.EditPoiPresenter;
import solutions.lunalabs.blagajna.base.company.poioverview.PoiOverviewPresenter;
import solutions.lunalabs.blagajna.base.generic.add.PresetFieldHolder;
import solutions.lunalabs.blagajna.base.generic.holders.GenericDataHolder;
import solutions.lunalabs.blagajna.base.projects.projects.projectoverview.ProjectOverviewPresenter;
import solutions.lunalabs.blagajna.base.stock.itemdeliveries.edititemdelivery.EditItemDeliveryPresenter;
import solutions.lunalabs.blagajna.base.stock.itemdeliveries.edititemdelivery.delivereditemholder.transfercompanycipher.TransferCompanyCipherPresenter;
import solutions.lunalabs.blagajna.base.util.CustomFieldUtil;
import solutions.lunalabs.blagajna.base.util.GenericDataUtil;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCompany;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetNativeLayout;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveCustomerFromCompany;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.model.pos.Transaction;
import solutions.lunalabs.blagajna.util.BankUtil;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.RemoveListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntityHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ListSplitter;
import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.enums.ScreenType;
import solutions.lunalabs.hermes.model.common.comparators.ProjectSimpleDtoComparator;
import solutions.lunalabs.hermes.model.common.comparators.TransactionEndTimeDtoComparator;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.company.PointOfInterestDto;
import solutions.lunalabs.hermes.model.company.simpledto.PointOfInterestSimpleDto;
import solutions.lunalabs.hermes.model.customer.CustomerCompanyConnectionDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerCompanyConnectionSimpleDto;
import solutions.lunalabs.hermes.model.employee.BankAccountDto;
import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;
import solutions.lunalabs.hermes.model.stock.WhItemCompanyCipherDto;
import solutions.lunalabs.hermes.model.stock.WhMovementSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.ItemDeliveryNoteSimpleDto;
import solutions.lunalabs.hermes.transport.company.CompanyDtoResponse;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

public class CompanyOverviewPresenter extends LPresenter {

    /**
     * Supplies the edit and close buttons, and is the parent that every child presenter opened
     * from this screen attaches to.
     */
    @FXML
    private OverviewContainer<CompanyDto> container;

    /**
     * Header labels, rewritten by updateFields on every refresh from the latest company.
     */
    @FXML
    private LabelDisplay sequence;
    @FXML
    private LabelDisplay name;
    @FXML
    private LabelDisplay shortName;
    @FXML
    private LabelDisplay taxCode;
    @FXML
    private LabelDisplay businessDescriptor;
    @FXML
    private LabelDisplay financialUnit;
    @FXML
    private LabelDisplay integrationId;
    @FXML
    private LabelDisplay idForVat;
    @FXML
    private LabelDisplay regNumber;
    @FXML
    private LabelDisplay phone;
    @FXML
    private LabelDisplay email;
    @FXML
    private LabelDisplay active;

    /**
     * Receives the view-only generic inputs that setupGenericData builds once; later refreshes
     * only update their values.
     */
    @FXML
    private VBox genericFieldsContainer;

    @FXML
    private AddressDisplay addressDisplay;

    /**
     * Cleared at initialization and on every updateFields; it holds customFieldsTitle and the
     * custom fields only when the company has any.
     */
    @FXML
    private VBox customFieldsContainer;
    @FXML
    private ListSplitter customFieldsTitle;

    /**
     * Second target for GenericDataUtil when it builds generic inputs, alongside
     * genericFieldsContainer.
     */
    @FXML
    private HBox genericTablesContainer;

    /**
     * Bank accounts; the active column shows a disabled checkbox that refresh creates per row.
     */
    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<BankAccountDto>> tableBankAccounts;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BankAccountDto>, String> colBABankInfo;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BankAccountDto>, String> colBAIban;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BankAccountDto>, String> colBAStatus;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BankAccountDto>, JFXCheckBox> colBAActive;

    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<TransactionDto>> tableTransactions;
    @FXML
    private TableColumn<ActionableDtoRowHolder<TransactionDto>, Date> colTransDate;
    @FXML
    private TableColumn<ActionableDtoRowHolder<TransactionDto>, String> colTransNumber;
    @FXML
    private TableColumn<ActionableDtoRowHolder<TransactionDto>, String> colTransUserFinisher;
    @FXML
    private TableColumn<ActionableDtoRowHolder<TransactionDto>, String> colTransAmount;

    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<ProjectSimpleDto>> tableProjects;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ProjectSimpleDto>, String> colProjName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ProjectSimpleDto>, Date> colProjStart;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ProjectSimpleDto>, Date> colProjFinish;

    /**
     * Points of interest, filled from the response's separate points-of-interest list rather than
     * from the company itself.
     */
    @FXML
    private SelectedDtoEntitiesTable<PointOfInterestSimpleDto> tableDtoPoi;

    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<ItemDeliveryNoteSimpleDto>> tableItemDeliveryNotes;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ItemDeliveryNoteSimpleDto>, Date> colIDNDeliveryDate;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ItemDeliveryNoteSimpleDto>, String> colIDNInputDocument;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ItemDeliveryNoteSimpleDto>, String> colIDNWarehouse;

    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<WhMovementSimpleDto>> tableDeliveredManuItems;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhMovementSimpleDto>, Date> colDIDate;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhMovementSimpleDto>, String> colDIUsedCipher;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhMovementSimpleDto>, String> colDIItemName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhMovementSimpleDto>, String> colDIQuantity;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhMovementSimpleDto>, String> colDIUnitOfMeasure;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhMovementSimpleDto>, String> colDICataloguePrice;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhMovementSimpleDto>, String> colDIVat;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhMovementSimpleDto>, String> colDIRebate;

    /**
     * Holds the supplier takeover button only when the edit-cipher permission is granted at
     * initialization.
     */
    @FXML
    private HBox takeoverSuppCipherContainer;
    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<WhItemCompanyCipherDto>> tableSupplierCiphers;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhItemCompanyCipherDto>, String> colSCCipher;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhItemCompanyCipherDto>, String> colSCWarehouseItem;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhItemCompanyCipherDto>, JFXButton> colSCEdit;

    @FXML
    private HBox takeoverManuCipherContainer;
    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<WhItemCompanyCipherDto>> tableManufacturerCiphers;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhItemCompanyCipherDto>, String> colMCCipher;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhItemCompanyCipherDto>, String> colMCWarehouseItem;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhItemCompanyCipherDto>, JFXButton> colMCEdit;

    /**
     * Customer connections; add, remove and double-click editing are wired only with the
     * edit-company permission.
     */
    @FXML
    private SelectedDtoEntitiesTable<CustomerCompanyConnectionSimpleDto> tableDtoCustomerConnections;

    /**
     * Latest company from GetCompany; null until the first refresh handler runs, so handlers that
     * read company.getGuid() depend on a completed load.
     */
    private CompanyDto company;
    /**
     * Guid given to setCompany; every refresh fetches by it.
     */
    private UUID guid;

    private EditCompanyPresenter editCompanyPresenter;

    /**
     * Each table below uses a chain of source list, FilteredList and SortedList; refresh changes
     * only the source list and the wrappers follow.
     */
    private ObservableList<ActionableDtoRowHolder<BankAccountDto>> bankAccounts;
    private FilteredList<ActionableDtoRowHolder<BankAccountDto>> bankAccountsFilteredData;

    private ObservableList<ActionableDtoRowHolder<TransactionDto>> transactions;
    private FilteredList<ActionableDtoRowHolder<TransactionDto>> transactionsFilteredData;

    private ObservableList<ActionableDtoRowHolder<ProjectSimpleDto>> projects;
    private FilteredList<ActionableDtoRowHolder<ProjectSimpleDto>> projectsFilteredData;

    private ObservableList<ActionableDtoRowHolder<ItemDeliveryNoteSimpleDto>> itemDeliveryNotes;
    private FilteredList<ActionableDtoRowHolder<ItemDeliveryNoteSimpleDto>> itemDeliveryNotesFilteredData;

    private ObservableList<ActionableDtoRowHolder<WhMovementSimpleDto>> deliveredManuItems;
    private FilteredList<ActionableDtoRowHolder<WhMovementSimpleDto>> deliveredManuItemsFilteredData;

    private ObservableList<ActionableDtoRowHolder<WhItemCompanyCipherDto>> supplierCiphers;
    private FilteredList<ActionableDtoRowHolder<WhItemCompanyCipherDto>> supplierCiphersFilteredData;
    private ObservableList<ActionableDtoRowHolder<WhItemCompanyCipherDto>> manufacturerCiphers;
    private FilteredList<ActionableDtoRowHolder<WhItemCompanyCipherDto>> manufacturerCiphersFilteredData;

    /**
     * Created in initializePresenter whether or not they are shown, so setCipherEvents can always
     * attach handlers.
     */
    private JFXButton takeoverManuCipherBtn;
    private JFXButton takeoverSuppCipherBtn;

    /**
     * Keeps the generic layout's view data across refreshes, so updateGenericFields can refresh
     * values without rebuilding the inputs.
     */
    private GenericDataHolder holder = new GenericDataHolder();
    /**
     * Set to true at the end of the first refresh handler. Together with genericFieldsSet it
     * chooses between building and updating generic inputs.
     */
    private boolean genericDataLoaded = false;
    /**
     * Set to true once setupGenericData's layout handler has built the inputs.
     */
    private boolean genericFieldsSet = false;

    /**
     * Permission source for every action on this screen; created at the start of
     * initializePresenter.
     */
    private GroupSettingsHelper helper;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Must exist before the permission checks below and before any row listener fires.
        helper = new GroupSettingsHelper();

        // Removes the FXML title placeholder so nothing shows until updateFields decides the
        // company has custom fields.
        customFieldsContainer.getChildren().clear();

        takeoverSuppCipherBtn = Components.buttonSwapArrows();
        takeoverSuppCipherBtn.setBorder(null);
        takeoverManuCipherBtn = Components.buttonSwapArrows();
        takeoverManuCipherBtn.setBorder(null);

        // Checked once here, so the buttons' presence reflects the permission at initialization
        // only.
        if (helper.getAvtEditSuppAndManuCipher()) {
            takeoverSuppCipherContainer.getChildren().add(takeoverSuppCipherBtn);
            takeoverManuCipherContainer.getChildren().add(takeoverManuCipherBtn);
        } else {
            takeoverSuppCipherContainer.getChildren().clear();
            takeoverManuCipherContainer.getChildren().clear();
        }

        // Every column reads from the DTO held in the row's ActionableDtoRowHolder via
        // getEntity().
        colBABankInfo.setCellValueFactory(cellData -> new SimpleStringProperty(BankUtil.getBankRepresentableText(cellData.getValue().getEntity().getBank())));
        colBAIban.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getIban()));
        // A null account status gives an empty cell; otherwise the status label key is looked up
        // through Lbl.forKey.
        colBAStatus.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getBankAccountStatus() != null ? Lbl.forKey(cellData.getValue().getEntity().getBankAccountStatus().getLabel()) : ""));
        // PropertyValueFactory looks up a property named checkBox on the row holder; refresh
        // supplies it through createCheckBoxRow.
        colBAActive.setCellValueFactory(new PropertyValueFactory("checkBox"));

        // Renders dates as day, month and year separated by dot and space; each date column below
        // follows the same pattern.
        final DateColumnCallback<ActionableDtoRowHolder<TransactionDto>> cbTransaction = new DateColumnCallback<>("dd. MM. yyyy");
        colTransDate.setCellFactory(cbTransaction);
        // Endtime is turned into a Date from its long value; any exception, such as a missing
        // endtime, is caught and null is returned, so the cell gets no value instead of failing
        // the table.
        colTransDate.setCellValueFactory(cellData -> {
            try {
                return new ReadOnlyObjectWrapper<>(new Date(cellData.getValue().getEntity().getEndtime().longValue()));
            } catch (final Exception e) {
                return null;
            }
        });
        colTransNumber.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getTransactionNumber()));
        colTransUserFinisher.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getUserName(cellData.getValue().getEntity().getUserFinisher())));
        // Amount is shown as a string through DecimalUtil.formatBigDecimal rather than as a
        // number.
        colTransAmount.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getAmount())));

        colProjName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        // One callback instance is shared by both project date columns.
        final DateColumnCallback<ActionableDtoRowHolder<ProjectSimpleDto>> cbProject = new DateColumnCallback<>("dd. MM. yyyy");
        colProjStart.setCellFactory(cbProject);
        // Start and finish use the same guarded conversion as the transaction date, so a missing
        // value leaves the cell empty.
        colProjStart.setCellValueFactory(cellData -> {
            try {
                return new ReadOnlyObjectWrapper<>(new Date(cellData.getValue().getEntity().getStart().longValue()));
            } catch (final Exception e) {
                return null;
            }
        });
        colProjFinish.setCellFactory(cbProject);
        colProjFinish.setCellValueFactory(cellData -> {
            try {
                return new ReadOnlyObjectWrapper<>(new Date(cellData.getValue().getEntity().getFinish().longValue()));
            } catch (final Exception e) {
                return null;
            }
        });

        final DateColumnCallback<ActionableDtoRowHolder<ItemDeliveryNoteSimpleDto>> cbItemDeliveryNote = new DateColumnCallback<>("dd. MM. yyyy");
        colIDNDeliveryDate.setCellFactory(cbItemDeliveryNote);
        colIDNDeliveryDate.setCellValueFactory(cellData -> {
            try {
                return new ReadOnlyObjectWrapper<>(new Date(cellData.getValue().getEntity().getDeliveryDate().longValue()));
            } catch (final Exception e) {
                return null;
            }
        });
        colIDNInputDocument.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getInputDocument()));
        colIDNWarehouse.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getWarehouseString()));

        // The manufactured-movement date column also reads getDeliveryDate, on
        // WhMovementSimpleDto.
        final DateColumnCallback<ActionableDtoRowHolder<WhMovementSimpleDto>> cbItemRelease = new DateColumnCallback<>("dd. MM. yyyy");
        colDIDate.setCellFactory(cbItemRelease);
        colDIDate.setCellValueFactory(cellData -> {
            try {
                return new ReadOnlyObjectWrapper<>(new Date(cellData.getValue().getEntity().getDeliveryDate().longValue()));
            } catch (final Exception e) {
                return null;
            }
        });
        colDIUsedCipher.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getUsedCipher()));
        colDIItemName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getItemName()));
        colDIQuantity.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getQuantity())));
        colDIUnitOfMeasure.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getUnitOfMeasure()));
        colDICataloguePrice.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getCataloguePrice())));
        colDIVat.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getVat())));
        colDIRebate.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getRebate())));

        colSCCipher.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getCipher()));
        colSCWarehouseItem.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getWarehouseItem().getName()));
        // Reads a button property from the holder; it is populated only when createCipherHolder
        // created the row with an edit button.
        colSCEdit.setCellValueFactory(new PropertyValueFactory("button"));
        colMCCipher.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getCipher()));
        colMCWarehouseItem.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getWarehouseItem().getName()));
        colMCEdit.setCellValueFactory(new PropertyValueFactory("button"));

        // Opens the transaction view only when both the see-bills permission and the POS
        // permission hold; otherwise the click does nothing. An edit reloads the overview, and an
        // add is ignored.
        tableTransactions.setRowClickListener(item -> {
            if (helper.getAvtSeeBills() && helper.allowPos()) {
                final ViewRacunPresenter viewRacunPresenter = new ViewRacunPresenter();
                viewRacunPresenter.setTransaction(item.getEntity().getGuid());
                viewRacunPresenter.setActionListener(new ActionListener<Transaction>() {
                    @Override
                    public void edited() {
                        refresh();
                    }

                    @Override
                    public void added(Transaction element) {
                    }
                });
                viewRacunPresenter.attachToView(container);
            }
        });

        // A bank account click copies the IBAN to the clipboard rather than opening anything.
        tableBankAccounts.setRowClickListener(item -> {
            Components.copyToClipboard(item.getEntity().getIban());
        });

        // Opens the project as a pop-up when both project permissions hold, and reloads the
        // overview on close whether or not anything changed.
        tableProjects.setRowClickListener(item -> {
            if (helper.getAvtViewProjects() && helper.allowProjects()) {
                final ProjectOverviewPresenter projectPresenter = new ProjectOverviewPresenter();
                projectPresenter.setPopUp();
                projectPresenter.setProject(item.getEntity().getGuid());
                projectPresenter.setAfterCloseListener(event -> {
                    refresh();
                });
                projectPresenter.attachToView(container);
            }
        });

        tableDtoPoi.setAddLbl(Lbl.forKey("addPoiUC"));
        // The POI editor is created with null as its first argument and the current company mapped
        // by Dozer.mapSuperSimple. Both the close listener and the added listener call refresh, so
        // an add can trigger two reloads.
        tableDtoPoi.setOnAddButtonClick(event -> {
            EditPoiPresenter editPoiPresenter = EditPoiPresenter.create(null, Dozer.mapSuperSimple(company));
            editPoiPresenter.setAfterCloseListener(event1 -> refresh());
            editPoiPresenter.setActionListener(new ActionListener<PointOfInterestDto>() {
                @Override
                public void added(PointOfInterestDto element) {
                    refresh();
                }
            });
            editPoiPresenter.attachToView(container);
        });

        // POI columns are built in code and added with fixed widths of 240, 240 and 200.
        TableColumn<SelectedDtoEntityHolder<PointOfInterestSimpleDto>, String> colPoiName = new TableColumn(Lbl.forKey("name"));
        colPoiName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        tableDtoPoi.addColumn(colPoiName, 240d);

        TableColumn<SelectedDtoEntityHolder<PointOfInterestSimpleDto>, String> colPoiType = new TableColumn(Lbl.forKey("type"));
        // The type cell uses the POI type's label key through Lbl.forKey.
        colPoiType.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getPoiType().getLabel())));
        tableDtoPoi.addColumn(colPoiType, 240d);

        TableColumn<SelectedDtoEntityHolder<PointOfInterestSimpleDto>, String> colPoiAddress = new TableColumn(Lbl.forKey("address"));
        colPoiAddress.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getAddress(cellData.getValue().getEntity())));
        tableDtoPoi.addColumn(colPoiAddress, 200d);

        // A double click opens the POI overview only with the view-POI permission, and the
        // overview reloads after it closes.
        tableDtoPoi.setDoubleClickEvent(item -> {
            if (helper.getAvtViewPoi()) {
                final PoiOverviewPresenter poiPresenter = new PoiOverviewPresenter();
                poiPresenter.setGuid(item.getGuid());
                poiPresenter.setAfterCloseListener(event -> refresh());
                poiPresenter.attachToView(container);
            }
        });
        // POIs cannot be removed from this table; its remove column is taken out.
        tableDtoPoi.removeRemoveColumn();

        tableDtoCustomerConnections.setAddLbl(Lbl.forKey("addCustomerConnectionUC"));

        // The customer name and email pass through StringUtils.getTextForUI before display.
        TableColumn<SelectedDtoEntityHolder<CustomerCompanyConnectionSimpleDto>, String> colCCCustomerName = new TableColumn(Lbl.forKey("customerUC"));
        colCCCustomerName.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getTextForUI(cellData.getValue().getEntity().getCustomerName())));
        tableDtoCustomerConnections.addColumn(colCCCustomerName, 250d);

        TableColumn<SelectedDtoEntityHolder<CustomerCompanyConnectionSimpleDto>, String> colCCCustomerEmail = new TableColumn(Lbl.forKey("emailUC"));
        colCCCustomerEmail.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getTextForUI(cellData.getValue().getEntity().getCustomerMail())));
        tableDtoCustomerConnections.addColumn(colCCCustomerEmail, 250d);

        // With the edit-company permission, a double click edits the connection, add opens the
        // editor with null for a new connection, and remove deletes by connection guid. Without
        // it, the add controls and remove column are removed and the table is read-only.
        if (helper.getAvtEditCompany()) {
            tableDtoCustomerConnections.setDoubleClickEvent(this::editCustomerCompanyConnection);
            tableDtoCustomerConnections.setOnAddButtonClick(event -> {
                editCustomerCompanyConnection(null);
            });
            tableDtoCustomerConnections.setOnRemoveHandler(new RemoveListener() {
                @Override
                public void remove(UUID connId) {
                    removeCustomerCompanyConnection(connId);
                }
            });
        } else {
            tableDtoCustomerConnections.removeAddControls();
            tableDtoCustomerConnections.removeRemoveColumn();
        }

        // Opens the delivery note editor with the guid as a string, gated by the view-deliveries
        // permission; no listener is attached, so the overview does not reload afterwards.
        tableItemDeliveryNotes.setRowClickListener(item -> {
            if (helper.getAvtViewItemDeliveries()) {
                final EditItemDeliveryPresenter itemDeliveryPresenter = new EditItemDeliveryPresenter();
                itemDeliveryPresenter.setItemDelivery(item.getEntity().getGuid().toString());
                itemDeliveryPresenter.attachToView(container);
            }
        });

        // These lists must exist before the first refresh handler runs, because it clears and
        // fills them; setCompany therefore has to follow initializePresenter.
        bankAccounts = FXCollections.observableArrayList();
        // The FilteredList starts by accepting every row. The SortedList has no comparator, so
        // rows keep the source order that refresh establishes.
        bankAccountsFilteredData = new FilteredList<>(bankAccounts, entry -> true);
        tableBankAccounts.setItems(new SortedList<>(bankAccountsFilteredData));

        transactions = FXCollections.observableArrayList();
        transactionsFilteredData = new FilteredList<>(transactions, entry -> true);
        tableTransactions.setItems(new SortedList<>(transactionsFilteredData));

        projects = FXCollections.observableArrayList();
        projectsFilteredData = new FilteredList<>(projects, entry -> true);
        tableProjects.setItems(new SortedList<>(projectsFilteredData));

        itemDeliveryNotes = FXCollections.observableArrayList();
        itemDeliveryNotesFilteredData = new FilteredList<>(itemDeliveryNotes, entry -> true);
        tableItemDeliveryNotes.setItems(new SortedList<>(itemDeliveryNotesFilteredData));

        deliveredManuItems = FXCollections.observableArrayList();
        deliveredManuItemsFilteredData = new FilteredList<>(deliveredManuItems, entry -> true);
        tableDeliveredManuItems.setItems(new SortedList<>(deliveredManuItemsFilteredData));

        supplierCiphers = FXCollections.observableArrayList();
        supplierCiphersFilteredData = new FilteredList<>(supplierCiphers, entry -> true);
        tableSupplierCiphers.setItems(new SortedList<>(supplierCiphersFilteredData));

        manufacturerCiphers = FXCollections.observableArrayList();
        manufacturerCiphersFilteredData = new FilteredList<>(manufacturerCiphers, entry -> true);
        tableManufacturerCiphers.setItems(new SortedList<>(manufacturerCiphersFilteredData));

        // Edit opens the company editor for the loaded company; close uses the base presenter's
        // closeView.
        container.getEditBtn().setOnAction(event -> {
            showEditView();
        });

        container.getCloseBtn().setOnAction(event -> {
            closeView();
        });

        // Needs both takeover buttons, which are created above.
        setCipherEvents();

        setFocus(container.getCloseBtn());
    }

    /**
     * A null connection opens the editor without a connection guid; otherwise the selected
     * connection's guid is passed. company must already be loaded for getGuid. Closing, editing
     * and adding all reload the overview.
     */
    private void editCustomerCompanyConnection(CustomerCompanyConnectionSimpleDto connectionDto) {
        CustomerCompanyConnectionEditPresenter editPresenter = new CustomerCompanyConnectionEditPresenter();
        editPresenter.setCompanyGuid(company.getGuid());
        if (connectionDto != null) {
            editPresenter.setConnectionGuid(connectionDto.getGuid());
        }
        editPresenter.setAfterCloseListener(event -> refresh());
        editPresenter.setActionListener(new ActionListener<CustomerCompanyConnectionDto>() {
            @Override
            public void edited() {
                refresh();
            }

            @Override
            public void added(CustomerCompanyConnectionDto element) {
                refresh();
            }
        });
        editPresenter.attachToView(container);
    }

    /**
     * Deletes the connection asynchronously; when the handler runs it shows a snackbar and
     * reloads, so the table reflects the server state.
     */
    private void removeCustomerCompanyConnection(UUID connectionGuid) {
        new RemoveCustomerFromCompany(connectionGuid.toString())
                .asyncWithHandler(event -> {
                    Components.showSnackbar(Lbl.forKey("infoDeleteSuccessful"));
                    refresh();
                });
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("companyUC");
    }

    /**
     * Both buttons open the same transfer dialog and differ only in the target type string,
     * "supplier" or "manufacturer".
     */
    private void setCipherEvents() {
        takeoverSuppCipherBtn.setOnMouseClicked(event -> {
            openTakeoverCipher("supplier");
        });

        takeoverManuCipherBtn.setOnMouseClicked(event -> {
            openTakeoverCipher("manufacturer");
        });
    }

    /**
     * Fetches the native COMPANY/OVERVIEW layout, stores its view component in holder, and builds
     * view inputs into the two generic containers with refresh as their callback. It is reached
     * from refresh's handler after company is assigned, so the preset holder carries the loaded
     * company. It then marks the fields as set and fills them with the current values.
     */
    private void setupGenericData() {
        final GetNativeLayout getNativeLayout = new GetNativeLayout(LinkedEntityType.COMPANY, ScreenType.OVERVIEW);
        getNativeLayout.asyncWithHandler(event -> {
            holder.setViewDataDto(getNativeLayout.getValue().getViewComponent());
            PresetFieldHolder presetFieldHolder = new PresetFieldHolder();
            presetFieldHolder.setCompany(company);
            GenericDataUtil.createViewableGenericEntityInputs(holder, genericFieldsContainer, genericTablesContainer, container, event1 -> {
                refresh();
            }, presetFieldHolder);
            genericFieldsSet = true;

            updateGenericFields();
        });
    }

    /**
     * Opens the transfer dialog in takeover mode with only the company set (no cipher or item),
     * unlike the per-row edit in createCipherHolder, which passes a cipher and item and no
     * company. Any edit or add reloads the overview.
     */
    private void openTakeoverCipher(String targetCompanyType) {
        TransferCompanyCipherPresenter transferPresenter = new TransferCompanyCipherPresenter();
        transferPresenter.setData(null, null, company);
        transferPresenter.setTargetCompanyType(targetCompanyType);
        transferPresenter.cipherTakeoverMode();
        transferPresenter.setActionListener(new ActionListener<WarehouseItemDto>() {
            @Override
            public void edited() {
                refresh();
            }

            @Override
            public void added(WarehouseItemDto element) {
                refresh();
            }
        });
        transferPresenter.attachToView(container);
    }

    /**
     * Entry point for showing a company. It is also used after an editor saves a new company, to
     * switch this overview to that record.
     */
    public void setCompany(UUID guid) {
        this.guid = guid;

        refresh();
    }

    /**
     * Reloads everything for guid. company is assigned first because setupGenericData,
     * updateGenericFields and updateFields all read it.
     */
    private void refresh() {
        final GetCompany get = new GetCompany(guid.toString());
        get.asyncWithHandler(event -> {
            final CompanyDtoResponse response = get.getValue();
            company = response.getCompany();

            // First load: genericFieldsSet is false, so setupGenericData starts, and its handler
            // later updates the values. Later loads: both flags are true, so only the values are
            // updated. The flag is set after this check, so the first call never takes the update
            // branch.
            if (genericFieldsSet && genericDataLoaded) {
                updateGenericFields();
            } else if (!genericFieldsSet) {
                setupGenericData();
            }

            genericDataLoaded = true;

            // Sorts the response lists in place before wrapping them. Because the table
            // SortedLists have no comparator, transactions show in end-time comparator order and
            // projects in reversed project comparator order.
            response.getCompany().getTransactions().sort(new TransactionEndTimeDtoComparator());
            response.getCompany().getProjects().sort(new ProjectSimpleDtoComparator().reversed());

            // Each account gets a fresh checkbox set from its active flag and disabled, so it only
            // displays the state.
            bankAccounts.clear();
            response.getCompany().getBankAccounts().forEach(bankAccount -> {
                final JFXCheckBox checkButton = new JFXCheckBox();
                checkButton.setSelected(bankAccount.getActive());
                checkButton.setDisable(true);
                bankAccounts.add(ActionableDtoRowHolder.createCheckBoxRow(bankAccount, checkButton));
            });
            engageFilterBankAccounts();

            transactions.clear();
            transactions.addAll(ActionableDtoRowHolder.createAll(response.getCompany().getTransactions()));
            engageFilterTransactions();

            // POIs and customer connections are replaced wholesale through the table's own clear
            // and addEntities rather than through a source list.
            tableDtoPoi.clear();
            tableDtoPoi.addEntities(response.getPointsOfInterest(), true);

            projects.clear();
            projects.addAll(ActionableDtoRowHolder.createAll(response.getCompany().getProjects()));
            engageFilterProjects();

            itemDeliveryNotes.clear();
            itemDeliveryNotes.addAll(ActionableDtoRowHolder.createAll(response.getCompany().getItemDeliveryNotes()));
            engageFilterDeliveredItems();

            deliveredManuItems.clear();
            deliveredManuItems.addAll(ActionableDtoRowHolder.createAll(response.getCompany().getManufacturedWhMovements()));
            engageFilterDeliveredItems();

            // Both cipher lists are rebuilt through createCipherHolder, so edit buttons reflect
            // the current permission.
            updateSupplierCiphersTable(response.getCompany().getSupplierCiphers());
            updateManufacturerCiphersTable(response.getCompany().getManufacturerCiphers());
            updateCustomerConnectionsTable(response.getCompany().getCustomerConnections());

            // Runs last, after all tables are filled, using the company assigned at the top of the
            // handler.
            updateFields();
        });
    }

    /**
     * Replaces all rows: the list is cleared, then one holder is added per cipher in the given
     * order.
     */
    private void updateSupplierCiphersTable(List<WhItemCompanyCipherDto> supplierCipherList) {
        supplierCiphers.clear();
        for (WhItemCompanyCipherDto cipher : supplierCipherList) {
            supplierCiphers.add(createCipherHolder(cipher));
        }
    }

    private void updateManufacturerCiphersTable(List<WhItemCompanyCipherDto> manufacturerCipherList) {
        manufacturerCiphers.clear();
        for (WhItemCompanyCipherDto cipher : manufacturerCipherList) {
            manufacturerCiphers.add(createCipherHolder(cipher));
        }
    }

    /**
     * A null connection list leaves the table empty rather than failing.
     */
    private void updateCustomerConnectionsTable(List<CustomerCompanyConnectionSimpleDto> connections) {
        tableDtoCustomerConnections.clear();
        if (connections != null) {
            tableDtoCustomerConnections.addEntities(connections, true);
        }
    }

    /**
     * With the edit-cipher permission, the row gets an edit button that opens the transfer dialog
     * for this cipher; without it, the row has no button and the Edit column cell stays empty.
     */
    private ActionableDtoRowHolder<WhItemCompanyCipherDto> createCipherHolder(WhItemCompanyCipherDto cipher) {
        ActionableDtoRowHolder<WhItemCompanyCipherDto> holder;
        if (helper.getAvtEditSuppAndManuCipher()) {
            holder = ActionableDtoRowHolder.create(cipher, Components.buttonEditUser());
            holder.getButton().setOnAction(event -> {
                // The mapping is done at click time from the cipher captured when the row was
                // built. The cipher is attached to the mapped item so the dialog receives both
                // together.
                WarehouseItemDto warehouseItemDto = Dozer.mapIt(cipher.getWarehouseItem(), WarehouseItemDto.class);
                warehouseItemDto.setWhItemCompanyCipher(cipher);

                TransferCompanyCipherPresenter transferPresenter = new TransferCompanyCipherPresenter();
                transferPresenter.setData(cipher, warehouseItemDto, null);
                transferPresenter.setActionListener(new ActionListener<WarehouseItemDto>() {
                    @Override
                    public void edited() {
                        refresh();
                    }

                    @Override
                    public void added(WarehouseItemDto element) {
                        refresh();
                    }
                });
                transferPresenter.attachToView(container);
            });
        } else {
            holder = ActionableDtoRowHolder.create(cipher);
        }

        return holder;
    }

    /**
     * Resets the predicate to accept every row; calling setPredicate makes the FilteredList
     * re-evaluate, so all current rows show.
     */
    private void engageFilterBankAccounts() {
        bankAccountsFilteredData.setPredicate(bankAccount -> {
            return true;
        });
    }

    private void engageFilterTransactions() {
        transactionsFilteredData.setPredicate(transaction -> {
            return true;
        });
    }

    private void engageFilterProjects() {
        projectsFilteredData.setPredicate(project -> {
            return true;
        });
    }

    private void engageFilterItemDeliveries() {
        itemDeliveryNotesFilteredData.setPredicate(itemDeliveryNote -> {
            return true;
        });
    }

    private void engageFilterDeliveredItems() {
        deliveredManuItemsFilteredData.setPredicate(deliveredItem -> {
            return true;
        });
    }

    /**
     * Copies the company's scalar fields into the header labels; the name label shows
     * getFirstName, and the active label text comes from Lbl.forKey applied to the active value.
     */
    private void updateFields() {
        sequence.setText(StringUtils.toString(company.getSequence()));
        name.setText(company.getFirstName());
        shortName.setText(company.getShortName());
        taxCode.setText(company.getDavcna());
        businessDescriptor.setText(company.getBusinessDescriptorCode());
        financialUnit.setText(company.getFinancialUnit());
        integrationId.setText(company.getIntegrationId());
        idForVat.setText(company.getTaxId());
        regNumber.setText(company.getMaticnaStevilka());
        phone.setText(company.getTelefon());
        email.setText(company.getMail());
        active.setText(Lbl.forKey(company.getActive()));

        // The address display is given the whole company object.
        addressDisplay.setAddress(company);

        // Custom fields are rebuilt from scratch; a company with an empty custom-field list shows
        // neither fields nor title.
        customFieldsContainer.getChildren().clear();
        if (!company.getObjectCustomFields().isEmpty()) {
            customFieldsContainer.getChildren().add(customFieldsTitle);
            CustomFieldUtil.createViewableCustomFields(company.getObjectCustomFields(), customFieldsContainer);
        }
    }

    /**
     * Does nothing until both the first load and the input build have completed. It then pushes
     * the company's native and reverse row entries into the inputs stored in holder.
     */
    private void updateGenericFields() {
        if (genericDataLoaded && genericFieldsSet) {
            PresetFieldHolder presetFieldHolder = new PresetFieldHolder();
            presetFieldHolder.setCompany(company);
            GenericDataUtil.updateViewableGenericEntityInputs(holder, company.getNativeRowEntries(), company.getReverseRowEntries());
        }
    }

    /**
     * Creates a new editor for the current company each time. An edit reloads the same guid; an
     * add switches the overview to the saved company's guid through setCompany.
     */
    public void showEditView() {
        editCompanyPresenter = new EditCompanyPresenter();
        editCompanyPresenter.setCompany(company.getGuid());
        editCompanyPresenter.setActionListener(new ActionListener<CompanyDto>() {
            @Override
            public void edited() {
                refresh();
            }

            @Override
            public void added(CompanyDto savedCompany) {
                setCompany(savedCompany.getGuid());
            }
        });
        editCompanyPresenter.attachToView(container);
    }
}
