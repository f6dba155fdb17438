/*
 * Builds the point-of-sale dashboard: a tile grid of up to four button columns, with the buttons
 * chosen by the user's group permissions, and a sidebar of upcoming periodic invoices.
 * refreshTiles clears the columns, gets button/column pairs from createButtons, sorts them into
 * columns with detach, adds only non-empty columns to the grid, then reloads the sidebar. Each
 * button opens a sub-view on parentContainer, and most sub-views call refreshTiles again when
 * closed, so tiles and sidebar are rebuilt after every visit. openBlagajna and openQuotation are
 * the shared entry points for bills and quotations, and both require the user to have a VAT
 * number.
 */
package solutions.lunalabs.blagajna.base.blagajna.dashboard;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.TilePane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.cashier.CashierPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.createquotation.CreateQuotationPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.createtransaction.CreateTransactionPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.periodicinvoiceseries.PeriodicInvoiceSeriesPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.PregledRacunovPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.periodicinvoice.PeriodicInvoiceListener;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.periodicinvoice.periodicinvoiceholder.PeriodicInvoiceHolderPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.stanjeblagajne.StanjeBlagajnePresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.viewadvancedbills.ViewAdvancedBillsPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.viewadvancedbills.selectquotation.QuotationSelectedListener;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.viewadvancedbills.selectquotation.SelectQuotationPresenter;
import solutions.lunalabs.blagajna.base.blagajna.dashboard.predracuni.PredracuniPresenter;
import solutions.lunalabs.blagajna.base.blagajna.dashboard.pregledblagajn.PregledBlagajnPresenter;
import solutions.lunalabs.blagajna.base.blagajna.dashboard.racuni.RacuniPresenter;
import solutions.lunalabs.blagajna.base.customers.selectcustomer.CompanySelectedListener;
import solutions.lunalabs.blagajna.base.customers.selectcustomer.SelectCustomerPresenter;
import solutions.lunalabs.blagajna.base.nativelayouts.list.NativeListPresenter;
import solutions.lunalabs.blagajna.base.products.ProductsPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetAvailableQuotations;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomerDto;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetQuotation;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetTransactionDto;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetTransactionForQuotation;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetUpcomingPeriodicInvoices;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.structures.interfaces.DashboardView;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.jfxcalendar.views.SmoothScroll;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.enums.NativeType;
import solutions.lunalabs.hermes.model.base.administration.settings.pos.SettingsPosDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.pos.PeriodicInvoiceDto;
import solutions.lunalabs.hermes.model.pos.QuotationDto;
import solutions.lunalabs.hermes.model.pos.TransactionDto;

@Slf4j
public class BlagajnaDashboardPresenter extends BasicPresenter implements DashboardView {

    /**
     * The four column boxes; a button holder's position value of 1 to 4 decides which of them the
     * button lands in during refreshTiles.
     */
    @FXML
    private VBox first,
            second,
            third,
            fourth;

    @FXML
    private Label upcomingTitle;

    @FXML
    private ScrollPane scrollInvoices;

    /**
     * Filled with one periodic invoice view per upcoming invoice; it is the content scrolled by
     * scrollInvoices.
     */
    @FXML
    private VBox invoicesHolder;

    /**
     * Holds only the columns that received at least one button, so missing permissions shrink the
     * grid instead of leaving empty columns.
     */
    @FXML
    private TilePane dashboard;

    /**
     * Every sub-view opened from the dashboard, including those opened from sidebar entries, is
     * attached here.
     */
    @FXML
    private StackPane parentContainer;
    /**
     * Replaced with a new instance on every createButtons call; click handlers and
     * setupPeriodicInvoices read whichever instance is current at the time they run.
     */
    private GroupSettingsHelper groupHelper;
    /**
     * Static, so it is shared by every dashboard instance and readable from elsewhere through the
     * accessors; in this class it is only ever reset to false, when the transaction or quotation
     * view closes.
     */
    public static Boolean posIsOpen = false;

    /**
     * Called by JavaFX after the FXML fields are injected, so the columns, labels and panes used
     * below are already set.
     */
    public void initialize(URL location, ResourceBundle resources) {
        groupHelper = new GroupSettingsHelper();

        first.setSpacing(25);
        second.setSpacing(25);
        third.setSpacing(25);
        fourth.setSpacing(25);

        dashboard.setVgap(25);
        dashboard.setHgap(25);
        dashboard.setAlignment(Pos.CENTER);

        FormattingUtil.wrapLabeled(upcomingTitle, true, 35);

        // Attaches smooth scrolling to the invoice sidebar; it must wrap the same holder that
        // setupPeriodicInvoices later fills.
        new SmoothScroll(scrollInvoices, invoicesHolder);

        // The first fill of the tiles and sidebar happens here; later fills come from close
        // listeners and sidebar events.
        refreshTiles();
    }

    /**
     * Worked example: a user with none of the optional permissions gets only the open-bills and
     * view-bills buttons, both in column 1, so only the first box is added and the grid shows a
     * single column of two buttons.
     */
    @Override
    public void refreshTiles() {
        // Each refresh creates new button instances, so the boxes must be emptied first or buttons
        // from earlier refreshes would pile up.
        first.getChildren().clear();
        second.getChildren().clear();
        third.getChildren().clear();
        fourth.getChildren().clear();

        List<DashboardBttnHolder> dashboardBttnHolders = createButtons();
        populateTilePane(first, detach(dashboardBttnHolders, 1));
        populateTilePane(second, detach(dashboardBttnHolders, 2));
        populateTilePane(third, detach(dashboardBttnHolders, 3));
        populateTilePane(fourth, detach(dashboardBttnHolders, 4));
        // Columns are removed and re-added in the fixed order first to fourth, so the column order
        // stays the same whichever columns are empty.
        dashboard.getChildren().clear();

        if (!first.getChildren().isEmpty()) {
            dashboard.getChildren().add(first);
        }

        if(!second.getChildren().isEmpty()) {
            dashboard.getChildren().add(second);
        }

        if(!third.getChildren().isEmpty()) {
            dashboard.getChildren().add(third);
        }

        if(!fourth.getChildren().isEmpty()) {
            dashboard.getChildren().add(fourth);
        }
        // The sidebar load is asynchronous, so the invoice list may be filled after this method
        // has returned.
        setupPeriodicInvoices();
    }

    @Override
    public Module getModule() {
        return Module.POS;
    }

    /**
     * Appends in list order, which is the order the buttons were created in createButtons.
     */
    private void populateTilePane(VBox vBox, List<JFXButton> buttons) {
        for (int i = 0; i != buttons.size(); i++) {
            vBox.getChildren().add(buttons.get(i));
        }
    }

    // Picks the buttons that belong to the given dashboard column
    private List<JFXButton> detach(List<DashboardBttnHolder> dashboardBttnHolders, Integer pos) {
        // The input list is left unchanged, so every call scans all holders; a holder whose
        // position is outside 1 to 4 ends up in no column.
        List<JFXButton> defBttns = new ArrayList<>();

        for (int i = 0; i != dashboardBttnHolders.size(); i++) {
            // Compares with equals, so boxed Integer positions match by value rather than by
            // identity.
            if (pos.equals(dashboardBttnHolders.get(i).getPossition())) {
                defBttns.add(dashboardBttnHolders.get(i).getButton());
            }
        }
        return defBttns;
    }

    /**
     * Returns holders in creation order, which sets the top-to-bottom order inside each column.
     * Column 1 gets new bill, open bills and view bills; column 2 new quotation, open quotations
     * and view quotations; column 3 POS state, POS state history and products; column 4 cashiers,
     * periodic invoices and pricing policies. Open bills and view bills are added without any
     * permission check.
     */
    private List<DashboardBttnHolder> createButtons() {
        List<DashboardBttnHolder> dashboardBttnHolders = new ArrayList<>();
        // Building a fresh helper on each rebuild means the permission checks below are evaluated
        // again every time the dashboard refreshes.
        groupHelper = new GroupSettingsHelper();

        if (groupHelper.getAvtAddNewAdvBill()) {
            JFXButton btn1 = Components.mainTileButton(Lbl.forKey("newAdvBillUC"), Components.predRacunImg);
            btn1.setOnAction(event -> {
                // The POS settings are read when the button is clicked, not when it is built, so a
                // settings change takes effect without a refresh.
                SettingsPosDto settingsPos = ModuleSettingsSession.getInstance().getSettingsPos();
                // A null needCustomer setting is treated like false and the quotation opens with
                // no customer or company.
                if (settingsPos.getNeedCustomer() != null && settingsPos.getNeedCustomer()){
                    SelectCustomerPresenter presenter = new SelectCustomerPresenter();
                    presenter.disableMultiselect();
                    presenter.allowCompanyChoice("customer");
                    presenter.setCompanySelectedListener(new CompanySelectedListener() {
                        @Override
                        public void companySelected(CompanySimpleDto company) {
                            // Cancelling or returning no company does nothing; a chosen company
                            // opens the quotation with the company and no customer.
                            if (company != null) {
                                openQuotation(null, null, company);
                            }
                        }

                        @Override
                        public void companiesSelected(List<CompanySimpleDto> company) {
                        }
                    });
                    // Only exactly one selected customer leads anywhere: the full customer is
                    // fetched by its guid asynchronously and then the quotation opens with it;
                    // zero or several customers are ignored.
                    presenter.setCustomersSelectedListener(customers -> {
                        if (customers != null && customers.size() == 1) {
                            GetCustomerDto getCustomer = new GetCustomerDto(customers.get(0).getGuid().toString());
                            getCustomer.asyncWithHandler(handlerEvent -> openQuotation(null, getCustomer.getValue().getCustomer(), null));
                        }
                    });

                    presenter.attachToView(parentContainer);
                } else {
                    openQuotation(null, null, null);
                }
            });
            dashboardBttnHolders.add(new DashboardBttnHolder(btn1, 2));
        }
        if (groupHelper.getAvtAddNewBill()) {
            JFXButton btn2 = Components.mainTileButton(Lbl.forKey("newBillUC"), Components.racunImg);
            btn2.setOnAction(event -> {
                // Users allowed to see everyone's quotations are first offered existing quotations
                // to turn into a bill; everyone else goes straight to the new-bill flow.
                if (groupHelper.getAvtSeeEveryoneAdvBill()) {
                    GetAvailableQuotations searchQuotations = new GetAvailableQuotations(null);
                    searchQuotations.asyncWithHandler((handlerEvent) -> {

                        // A null or empty quotation list skips the picker and falls back to the
                        // plain new-bill flow.
                        if (searchQuotations.getValue().getQuotations() != null && searchQuotations.getValue().getQuotations().size() > 0) {
                            SelectQuotationPresenter quotationPresenter = new SelectQuotationPresenter();
                            quotationPresenter.setQuotations(searchQuotations.getValue().getQuotations());
                            quotationPresenter.setQuotationSelectedListener(new QuotationSelectedListener() {
                                @Override
                                public void quotationSelected(QuotationDto quotation) {
                                    // The bill opens from the transaction loaded for the chosen
                                    // quotation, reusing that transaction's customer and company.
                                    GetTransactionForQuotation get = new GetTransactionForQuotation(quotation.getGuid().toString());
                                    get.asyncWithHandler(getEvent -> openBlagajna(get.getValue().getTransaction(), get.getValue().getTransaction().getCustomer(), get.getValue().getTransaction().getCompany()));
                                }

                                @Override
                                public void createNewBill() {
                                    openBlagajnaWithCustomer();
                                }
                            });
                            quotationPresenter.attachToView(parentContainer);

                        } else {
                            openBlagajnaWithCustomer();
                        }
                    });
                } else {
                    openBlagajnaWithCustomer();
                }
            });
            dashboardBttnHolders.add(new DashboardBttnHolder(btn2, 1));
        }

        JFXButton btn3 = Components.mainTileButton(Lbl.forKey("openBillsUC"), Components.openBill);
        btn3.setOnAction(event -> {
            RacuniPresenter racuniPresenter = new RacuniPresenter();
            // Receives the id of the chosen bill, loads the full transaction asynchronously, and
            // only then closes the list.
            racuniPresenter.setRacuniSelectedListener(transactionId -> {
                GetTransactionDto getTransaction = new GetTransactionDto(transactionId);
                getTransaction.asyncWithHandler(handlerEvent -> {
                    racuniPresenter.closeView();
                    // Anyone can browse open bills, but reopening one for editing needs the
                    // add-new-bill permission; without it a red snackbar is shown instead.
                    if (groupHelper.getAvtAddNewBill()) {
                        TransactionDto transaction = getTransaction.getValue().getTransaction();
                        openBlagajna(transaction, transaction.getCustomer(), transaction.getCompany());
                    } else {
                        Components.showSnackbarRed(Lbl.forKey("infoNoPerm"));
                    }
                });
            });
            racuniPresenter.setAfterCloseListener(closeEvent -> refreshTiles());
            racuniPresenter.attachToView(parentContainer);
        });
        dashboardBttnHolders.add(new DashboardBttnHolder(btn3, 1));

        // This block and the next use the same permission but add two separate buttons to column
        // 2.
        if (groupHelper.getAvtSeeEveryoneAdvBill()) {
            JFXButton btnOdprtiPredracun = Components.mainTileButton(Lbl.forKey("openQuotationsUC"), Components.predRacnOpened);
            btnOdprtiPredracun.setOnAction(event -> {
                PredracuniPresenter predracuniPresenter = new PredracuniPresenter();
                predracuniPresenter.setActionListener(new ActionListener<String>() {
                    @Override
                    public void added(String quotationId) {
                        GetQuotation getQuotation = new GetQuotation(quotationId);
                        // The list view is closed only after the quotation has loaded, then the
                        // quotation opens with its own customer and company.
                        getQuotation.asyncWithHandler(handlerEvent -> {
                            predracuniPresenter.closeView();
                            QuotationDto quotation = getQuotation.getValue().getQuotation();
                            openQuotation(quotation, quotation.getCustomer(), quotation.getCompany());
                        });
                    }

                    // Editing events from the quotation list are ignored here.
                    @Override
                    public void edited() {
                    }
                });
                predracuniPresenter.setAfterCloseListener(closeEvent -> refreshTiles());
                predracuniPresenter.attachToView(parentContainer);
            });
            dashboardBttnHolders.add(new DashboardBttnHolder(btnOdprtiPredracun, 2));
        }

        if (groupHelper.getAvtSeeEveryoneAdvBill()) {
            JFXButton btn4 = Components.mainTileButton(Lbl.forKey("viewAdvBillsUC"), Components.preview);
            btn4.setOnAction(event -> {
                ViewAdvancedBillsPresenter viewAdvancedBillsPresenter = new ViewAdvancedBillsPresenter();
                viewAdvancedBillsPresenter.setAfterCloseListener(closeEvent -> refreshTiles());
                viewAdvancedBillsPresenter.attachToView(parentContainer);
            });
            dashboardBttnHolders.add(new DashboardBttnHolder(btn4, 2));
        }

        JFXButton pregledRacunov = Components.mainTileButton(Lbl.forKey("viewBillsUC"), Components.preview2);
        pregledRacunov.setOnAction(event -> {
            PregledRacunovPresenter pregledRacunovPresenter = new PregledRacunovPresenter();
            pregledRacunovPresenter.setAfterCloseListener(closeEvent -> refreshTiles());
            pregledRacunovPresenter.attachToView(parentContainer);
        });
        dashboardBttnHolders.add(new DashboardBttnHolder(pregledRacunov, 1));

        // The button's label, colour and image reflect the session at build time: green with the
        // cash image when a POS session exists, red with the register image otherwise. Because
        // buttons are rebuilt on every refresh, closing the state view updates this look.
        if (groupHelper.getAvtChangePOSState()) {
            JFXButton btn6 = Components.mainTileButton(Lbl.forKey("initialChangeCashUC"));
            if (UserSessionV2.getInstance().getPosSession() != null) {
                btn6.setText(Lbl.forKey("posStateUC"));
                btn6.getStyleClass().add("softGreenBackground");
                Components.attachImage(btn6, Components.cash, 120.0, 100.0);
            } else {
                btn6.setText(Lbl.forKey("openPosUC"));
                btn6.getStyleClass().add("softRedBackground");
                Components.attachImage(btn6, Components.cashRegister, 100, 100);
            }
            btn6.setOnAction(event -> {
                StanjeBlagajnePresenter presenter = new StanjeBlagajnePresenter();
                presenter.setAfterCloseListener(closeEvent -> refreshTiles());
                presenter.attachToView(parentContainer);
            });
            dashboardBttnHolders.add(new DashboardBttnHolder(btn6, 3));
        }

        // The history view of POS states refreshes the dashboard on close like the other views.
        if (groupHelper.getAvtSeePOSBallance()) {

            JFXButton btn7 = Components.mainTileButton(Lbl.forKey("viewPosStatesUC"), Components.history);
            btn7.setOnAction(event -> {
                PregledBlagajnPresenter presenter = new PregledBlagajnPresenter();
                presenter.setAfterCloseListener(closeEvent -> refreshTiles());
                presenter.attachToView(parentContainer);
            });
            dashboardBttnHolders.add(new DashboardBttnHolder(btn7, 3));

        }

        if (groupHelper.getAvtEditProduct()) {
            JFXButton btn8 = Components.mainTileButton(Lbl.forKey("editArticlesUC"), Components.editProd);
            btn8.setOnAction(event -> openPregledProduktov());
            dashboardBttnHolders.add(new DashboardBttnHolder(btn8, 3));
        }

        if(groupHelper.getAvtViewCashiers()){
            JFXButton btn = Components.mainTileButton(Lbl.forKey("viewCashiersUC"), Components.editProd);
            btn.setOnAction(event -> openPregledBlagajn());
            dashboardBttnHolders.add(new DashboardBttnHolder(btn, 4));
        }

        // The periodic invoices tile is gated by the add-new-bill permission, the same one as the
        // new bill tile.
        if (groupHelper.getAvtAddNewBill()) {
            JFXButton btn = Components.mainTileButton(Lbl.forKey("periodicInvoicesUC"), Components.invoiceRepeat);
            btn.setOnAction(event -> openPeriodicInvoiceSeries());
            dashboardBttnHolders.add(new DashboardBttnHolder(btn, 4));
        }

        if(groupHelper.getAvtEditPricingPolicy()){
            JFXButton btn8 = Components.mainTileButton(Lbl.forKey("pricingPoliciesUC"), Components.balanceSheets);
            btn8.setOnAction(event -> openPricingPolicies());
            dashboardBttnHolders.add(new DashboardBttnHolder(btn8, 4));
        }

        return dashboardBttnHolders;
    }

    /**
     * Same customer-selection flow as the new quotation button, ending in openBlagajna: a null or
     * false needCustomer opens an empty bill directly, true shows the single-choice customer or
     * company picker first.
     */
    private void openBlagajnaWithCustomer() {
        SettingsPosDto settingsPos = ModuleSettingsSession.getInstance().getSettingsPos();
        if (settingsPos.getNeedCustomer() != null) {
            if (settingsPos.getNeedCustomer()) {
                SelectCustomerPresenter presenter = new SelectCustomerPresenter();
                presenter.disableMultiselect();
                presenter.allowCompanyChoice("customer");
                presenter.setCompanySelectedListener(new CompanySelectedListener() {
                    @Override
                    public void companySelected(CompanySimpleDto company) {
                        if (company != null) {
                            openBlagajna(null, null, company);
                        }
                    }

                    @Override
                    public void companiesSelected(List<CompanySimpleDto> company) {
                    }
                });
                presenter.setCustomersSelectedListener(customers -> {
                    // As with quotations, only a single selected customer is used, and it is
                    // loaded in full before the bill opens.
                    if (customers != null && customers.size() == 1) {
                        GetCustomerDto getCustomer = new GetCustomerDto(customers.get(0).getGuid().toString());
                        getCustomer.asyncWithHandler(handlerEvent -> openBlagajna(null, getCustomer.getValue().getCustomer(), null));
                    }
                });

                presenter.attachToView(parentContainer);
            } else {
                openBlagajna(null, null, null);
            }
        } else {
            openBlagajna(null, null, null);
        }
    }

    /**
     * Opens the bill view over the dashboard, passing transaction, customer and company through as
     * given, nulls included. A user with a null or empty VAT number gets a red snackbar and no
     * view.
     */
    private void openBlagajna(TransactionDto transaction, CustomerDto clan, CompanySimpleDto company) {
        if (UserSessionV2.getInstance().getUser().getDavcna() != null && !UserSessionV2.getInstance().getUser().getDavcna().isEmpty()) {
            CreateTransactionPresenter createTransactionPresenter = new CreateTransactionPresenter();
            createTransactionPresenter.setTransaction(transaction);
            createTransactionPresenter.setSelectedClan(clan);
            createTransactionPresenter.setSelectedCompany(company);
            // On close the shared posIsOpen flag is reset and the whole dashboard is rebuilt.
            createTransactionPresenter.setAfterCloseListener(event -> {
                posIsOpen = false;
                refreshTiles();
            });
            createTransactionPresenter.attachToView(parentContainer);
        } else {
            Components.showSnackbarRed(Lbl.forKey("infoUserNeedVatNumber"));
        }
    }

    /**
     * Same guard and close behaviour as openBlagajna, but for the quotation view.
     */
    private void openQuotation(QuotationDto quotation, CustomerDto clan, CompanySimpleDto company) {
        if (UserSessionV2.getInstance().getUser().getDavcna() != null && !UserSessionV2.getInstance().getUser().getDavcna().isEmpty()) {
            CreateQuotationPresenter createQuotationPresenter = new CreateQuotationPresenter();
            createQuotationPresenter.setQuotation(quotation);
            createQuotationPresenter.setSelectedClan(clan);
            createQuotationPresenter.setSelectedCompany(company);
            createQuotationPresenter.setAfterCloseListener(event -> {
                posIsOpen = false;
                refreshTiles();
            });
            createQuotationPresenter.attachToView(parentContainer);
        } else {
            Components.showSnackbarRed(Lbl.forKey("infoUserNeedVatNumber"));
        }
    }

    private void openPregledBlagajn() {
        CashierPresenter presenter = new CashierPresenter();
        presenter.setAfterCloseListener(event -> {
            refreshTiles();
        });
        presenter.attachToView(parentContainer);
    }

    private void openPricingPolicies(){
        // The pricing policy list is created through the factory for that native type rather than
        // through a constructor.
        NativeListPresenter nlp =  NativeListPresenter.create(NativeType.PRICING_POLICIES);
        nlp.setAfterCloseListener(event -> refreshTiles());
        nlp.attachToView(parentContainer);
    }

    private void openPregledProduktov() {
        ProductsPresenter presenter = new ProductsPresenter();
        presenter.setAfterCloseListener(event -> {
            refreshTiles();
        });
        presenter.attachToView(parentContainer);
    }

    private void openPeriodicInvoiceSeries() {
        PeriodicInvoiceSeriesPresenter presenter = new PeriodicInvoiceSeriesPresenter();
        presenter.setAfterCloseListener(closeEvent -> refreshTiles());
        presenter.attachToView(parentContainer);
    }

    /**
     * With no authentication in the session it returns at once and leaves the sidebar's current
     * entries in place.
     */
    private void setupPeriodicInvoices() {
        if (UserSessionV2.getInstance().getAuthentication() == null) {
            return;
        }

        // Only users with the see-bills permission get the sidebar loaded; for others it is not
        // touched.
        if(groupHelper.getAvtSeeBills()) {
            GetUpcomingPeriodicInvoices getUpcomingPeriodicInvoices = new GetUpcomingPeriodicInvoices();
            getUpcomingPeriodicInvoices.asyncWithHandler(event -> {
                // Clearing happens inside the handler, so old entries stay visible until the
                // response arrives, and each refresh replaces the list instead of adding
                // duplicates.
                invoicesHolder.getChildren().clear();
                List<PeriodicInvoiceDto> periodicInvoices = getUpcomingPeriodicInvoices.getValue().getPeriodicInvoices();
                // A null or empty result leaves the sidebar empty after the clear.
                if (periodicInvoices != null && periodicInvoices.size() > 0) {
                    for (PeriodicInvoiceDto invoice : periodicInvoices) {
                        addPeriodicInvoiceToSidebar(invoice);
                    }
                }
            });
        }
    }

    /**
     * Each entry gets parentContainer so the views it opens cover the dashboard; both listener
     * events rebuild the whole dashboard, which also reloads the upcoming invoice list.
     */
    private void addPeriodicInvoiceToSidebar(PeriodicInvoiceDto periodicInvoice) {
        PeriodicInvoiceHolderPresenter invoiceHolderPresenter = new PeriodicInvoiceHolderPresenter();
        invoiceHolderPresenter.setPeriodicInvoice(periodicInvoice);
        invoiceHolderPresenter.setParentContainer(parentContainer);
        invoiceHolderPresenter.setPeriodicInvoiceListener(new PeriodicInvoiceListener() {
            @Override
            public void transactionCreated(UUID transactionId) {
                refreshTiles();
            }

            @Override
            public void disabled() {
                refreshTiles();
            }
        });
        invoiceHolderPresenter.attachToView(invoicesHolder);
    }

    /**
     * Part of the dashboard interface; gives callers the container that hosts this dashboard's
     * sub-views.
     */
    @Override
    public StackPane getParentContainer() {
        return parentContainer;
    }

    /**
     * Returns a fixed identifier for this dashboard's documentation entry.
     */
    @Override
    public String getDocumentationKeyGuid() {
        return "67f88ceb-fb23-4866-b3eb-bf6665476e22";
    }

    /**
     * Static accessors for the shared flag, usable without a dashboard instance.
     */
    public static Boolean getPosIsOpen() {
        return posIsOpen;
    }

    public static void setPosIsOpen(Boolean isOpen) {
        posIsOpen = isOpen;
    }
}
