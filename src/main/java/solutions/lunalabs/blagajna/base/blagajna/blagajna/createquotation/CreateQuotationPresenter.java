/*
 * Builds a quotation on a JavaFX screen. Product picks from the graphical selector go into the
 * embedded quotation view, but subscription, subscription-contract and membership products first
 * pass through a selection dialog tied to the chosen customer. Three toggle buttons swap the bill
 * container between the quotation view, a company picker and a customer picker, and the pickers'
 * listeners write the choice into the shared QuotationDto and switch back. Finish, save and cancel
 * each fill in the quotation and send it asynchronously. Once the server answers, a finished
 * quotation may be exported to PDF, the listener is notified and the screen closes.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.createquotation;

import com.jfoenix.controls.JFXButton;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.clan.ClanPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.clan.ClanSelectedListener;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.company.CompanyPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.graphicalproductselector.GraphicalProductSelectedListener;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.graphicalproductselector.GraphicalProductSelectorPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.quotation.QuotationPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.selectmembership.SelectMembershipPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.selectsubscription.SelectSubscriptionPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.selectsubscriptioncontract.SelectSubscriptionContractPresenter;
import solutions.lunalabs.blagajna.base.blagajna.dashboard.BlagajnaDashboardPresenter;
import solutions.lunalabs.blagajna.base.blagajna.dashboard.racuni.finishadvancedbill.FinishAdvancedBillPresenter;
import solutions.lunalabs.blagajna.base.blagajna.dashboard.racuni.finishadvancedbill.FinishQuotationEvent;
import solutions.lunalabs.blagajna.base.customers.selectcustomer.CompanySelectedListener;
import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadPdfQuotationExport;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateQuotation;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.PresenterStack;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.enums.QuotationStatus;
import solutions.lunalabs.hermes.model.base.administration.settings.pos.SettingsPosDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.MembershipDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionDto;
import solutions.lunalabs.hermes.model.pos.DocumentClauseDto;
import solutions.lunalabs.hermes.model.pos.ProductDto;
import solutions.lunalabs.hermes.model.pos.QuotationDto;
import solutions.lunalabs.hermes.model.pos.TransactionItemDto;
import solutions.lunalabs.hermes.transport.pos.QuotationDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;
import solutions.lunalabs.hermes.utils.SubscriptionDtoUtil;

public class CreateQuotationPresenter extends LPresenter {
    public JFXButton  closeBtn;
    @FXML
    private StackPane graphicalProductSelectorContainer;
    @FXML
    private JFXButton finishQuotationBtn;
    @FXML
    private VBox rightContainer;
    @FXML
    private ToggleButton predracun;
    @FXML
    private ToggleButton podjetje;
    @FXML
    private ToggleButton clan;
    @FXML
    private StackPane billContainer;
    @FXML
    private HBox bttns;
    @FXML
    private BorderPane borderPaneContainer;
    @FXML
    private StackPane parentContainer;
    @FXML
    private JFXButton cancelQuotation;

    private GraphicalProductSelectorPresenter graphicalProductSelectorPresenter;

    /**
     * Receives the quotation in initializePresenter and again in setQuotation. Finish, save and
     * the finish dialog read the items, amount sum, comment and clauses back from it.
     */
    private QuotationPresenter quotationPresenter;
    private CompanyPresenter companyPresenter;
    private CompanySelectedListener companySelectedListener;

    private ClanPresenter clanPresenter;
    private ClanSelectedListener clanSelectedListener;

    private List<ProductDto> products = new ArrayList<>();
    /**
     * The quotation being edited. It starts empty in initializePresenter, is replaced by
     * setQuotation when a non-null one is passed, and is mutated by the picker listeners and by
     * finish, save and cancel.
     */
    private QuotationDto quotationDto;
    private CompanySimpleDto selectedCompany;
    private CustomerDto selectedClan;
    private FinishAdvancedBillPresenter finishAdvancedBillPresenter;
    private CreateQuotationListener createQuotationListener;
    private GroupSettingsHelper gsh;

    public List<ProductDto> getProducts() {
        return products;
    }

    public void setProducts(List<ProductDto> products) {
        this.products = products;
    }

    /**
     * canClose returns this, so the screen refuses to close until preCloseSetupAndClose sets it to
     * true.
     */
    private boolean okToClose        = false;
    /**
     * Set only by the customer listener, so the next switch back to the quotation tab calls
     * refresh(true) once and then clears the flag.
     */
    private Boolean customerSwitched = false;

    public CreateQuotationPresenter() { }

    @Override
    public boolean canClose() {
        return okToClose;
    }

    /**
     * Order matters here. The quotation is created and prepared before the quotation view receives
     * it, and initializeListener runs before the company and clan presenters get their listeners;
     * otherwise they would be handed null listeners.
     */
    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        gsh = new GroupSettingsHelper();
        finishQuotationBtn.setStyle("-fx-background-color: rgba(10, 200, 100, 1)");
        cancelQuotation.setStyle("-fx-background-color: rgba(255, 10, 10, 1);");

        quotationDto = new QuotationDto();
        prepareQuotation();
        graphicalProductSelectorPresenter = new GraphicalProductSelectorPresenter();
        graphicalProductSelectorPresenter.setParentContainer(parentContainer);
        graphicalProductSelectorPresenter.setGraphicalProductSelectedListener(createProductSelectedListener());
        graphicalProductSelectorPresenter.attachToView(graphicalProductSelectorContainer);

        // Must run before the setCompanySelectedListener and setClanSelectedListener calls below,
        // because both read the fields it assigns.
        initializeListener();

        quotationPresenter = new QuotationPresenter();
        quotationPresenter.setParentContainer(parentContainer);
        quotationPresenter.setQuotation(quotationDto);
        companyPresenter = new CompanyPresenter();
        companyPresenter.setParentContainer(parentContainer);
        companyPresenter.setCompanySelectedListener(companySelectedListener);
        clanPresenter = new ClanPresenter();
        clanPresenter.setParentContainer(parentContainer);
        clanPresenter.setClanSelectedListener(clanSelectedListener);
        PresenterStack.getInstance().quietRemoveFromStack(clanPresenter);

        billContainer.getChildren().clear();
        quotationPresenter.attachToView(billContainer, false);
        // The cancel button starts hidden. setQuotation puts it back at index 1 only for a
        // quotation that has a guid.
        bttns.getChildren().remove(cancelQuotation);
        setFocus(graphicalProductSelectorPresenter.getNode());
    }

    /**
     * Adds clause contents from two sources: the device's default clauses, then the session
     * clauses flagged for auto-add to quotations. Each contains check sees only what the list held
     * before its own addAll, so the second pass also skips what the first added. For example,
     * defaults {A} and auto-add {A, B} leave the list as A, B.
     */
    private void setDocumentClauses() {
        quotationDto.getDocumentClauses().addAll(DeviceSession.getInstance().getThisDevice().getDefaultDocumentClauses()
                                                         .stream()
                                                         .filter(dcDto -> !quotationDto.getDocumentClauses().contains(dcDto.getContent()))
                                                         .collect(Collectors.toList())
                                                         .stream()
                                                         .map(DocumentClauseDto::getContent)
                                                         .collect(Collectors.toList()));

        quotationDto.getDocumentClauses().addAll(DeviceSession.getInstance().getDocumentClauses().stream()
                                                         .filter(dcDto -> dcDto.isAutoAddToQuotation() && !quotationDto.getDocumentClauses().contains(dcDto.getContent()))
                                                         .collect(Collectors.toList())
                                                         .stream()
                                                         .map(DocumentClauseDto::getContent)
                                                         .collect(Collectors.toList()));
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("createNewAdvancedBillUC");
    }

    /**
     * Needs initializePresenter to have run first, since it uses quotationPresenter and bttns. A
     * null argument is ignored and the fresh empty quotation is kept. Only the company is copied
     * into the local selection field; the customer is left as the quotation holds it.
     */
    public void setQuotation(QuotationDto quotationDto) {
        if (quotationDto != null) {
            this.quotationDto = quotationDto;
            selectedCompany = quotationDto.getCompany();
            quotationPresenter.setQuotation(quotationDto);
            if(quotationDto.getGuid() != null) {
                bttns.getChildren().add(1, cancelQuotation);
            }
            // Runs again on the passed quotation, so any of its fields that are still missing get
            // the same defaults a new quotation gets.
            prepareQuotation();
        }
    }

    /**
     * Fills only missing values, so an existing quotation keeps its creator and status. The start
     * time and default clauses are applied only when the quotation has no guid.
     */
    public void prepareQuotation() {
        if(quotationDto.getGuid() == null) {
            quotationDto.setStarttime(System.currentTimeMillis());
        }
        if(quotationDto.getUserCreator() == null) {
            quotationDto.setUserCreator(UserSessionV2.getInstance().getUser());
        }
        if(quotationDto.getStatus() == null) {
            quotationDto.setStatus(QuotationStatus.STARTED);
        }
        if(quotationDto.getGuid() == null) {
            setDocumentClauses();
        }
    }

    public void quotationClicked(ActionEvent actionEvent) {
        switchToQuotation();
    }

    /**
     * Clears the container first so that only one tab view is shown at a time.
     */
    private void switchToQuotation() {
        billContainer.getChildren().clear();
        if(customerSwitched) {
            quotationPresenter.refresh(true);
            customerSwitched = false;
        } else {
            quotationPresenter.refresh();
        }
        quotationPresenter.attachToView(billContainer);
        // Keeps the toggle in step when this is reached from a listener rather than from a button
        // click.
        predracun.setSelected(true);
    }

    public void companyClicked(ActionEvent actionEvent) {
        // Swaps the container to the company picker; its listener brings the view back through
        // switchToQuotation.
        billContainer.getChildren().clear();
        companyPresenter.attachToView(billContainer);
        podjetje.setSelected(true);
    }

    public void customerClicked(ActionEvent actionEvent) {
        // Swaps the container to the customer picker; choosing a non-null customer returns to the
        // quotation tab.
        billContainer.getChildren().clear();
        clanPresenter.attachToView(billContainer);
        clan.setSelected(true);
    }

    private void initializeListener() {
        // Writes the picked company to the local field, the quotation view and the quotation, then
        // returns to the quotation tab. The multi-select callback below has an empty body.
        companySelectedListener = new CompanySelectedListener() {
            @Override
            public void companySelected(CompanySimpleDto company) {
                selectedCompany = company;
                quotationPresenter.setCompany(selectedCompany);
                quotationDto.setCompany(selectedCompany);
                switchToQuotation();
            }

            @Override
            public void companiesSelected(List<CompanySimpleDto> company) {

            }
        };

        // A null customer shows a red snackbar and leaves the picker on screen. A real customer is
        // stored in three places and marks customerSwitched so that the next refresh uses the
        // flagged overload.
        clanSelectedListener = customer -> {
            if(customer != null) {
                selectedClan = customer;
                quotationDto.setCustomer(selectedClan);
                quotationPresenter.setCustomer(selectedClan);
                customerSwitched = true;
                switchToQuotation();
            } else { Components.showSnackbarRed("Customer not found"); }
        };
    }

    /**
     * Runs the checks in order and stops at the first failure with a red snackbar. The checks are:
     * at least one item, a customer when the POS setting requires one, no subscription or
     * membership items without a customer, and a name and unit of measure on every item.
     */
    @FXML
    private void finishQuotation() {
        if (quotationDto.getTransactionItems() == null || quotationDto.getTransactionItems().isEmpty()) {
            Components.showSnackbarRed(Lbl.forKey("infoAddProductBeforeQuotationFinish"));
            return;
        }
        // A missing setting value counts as not mandatory, because isTrue is used here rather than
        // a plain unboxing.
        if(quotationDto.getCustomer() == null && BooleanUtils.isTrue(ModuleSettingsSession.getInstance().getSettingsPos().getMandatoryCustomer())) {
            Components.showSnackbarRed(Lbl.forKey("infoCustomerSelectionBeforeCont"));
            return;
        }

        // Without a customer, each item is checked for a subscription before a membership, so the
        // first offending item decides which message is shown.
        if (quotationDto.getCustomer() == null) {
            for (TransactionItemDto ti : quotationDto.getTransactionItems()) {
                if (ti.getSubscription() != null) {
                    Components.showSnackbarRed(Lbl.forKey("infoSubscriptionWithoutCustomer"));
                    return;
                }
                if (ti.getMembership() != null) {
                    Components.showSnackbarRed(Lbl.forKey("infoMembershipWithoutCustomer"));
                    return;
                }
            }
        }

        // The amount and comment are written before the item loop, so a later failure on a missing
        // name or unit leaves them already set on the quotation.
        quotationDto.setAmount(quotationPresenter.getAmountSum());
        quotationDto.setInvoiceComment(quotationPresenter.getComment());

        // Keeps the pre-discount sum. The counter is then reset to zero so that a retried finish
        // starts the count over instead of adding to the previous attempt.
        quotationDto.setAmountBeforeStudDisc(quotationDto.getAmount());
        quotationDto.setStudentFoodDiscounts(BigDecimal.ZERO);
        for (TransactionItemDto transactionItem : quotationDto.getTransactionItems()) {
            if (transactionItem.getProduct() != null && transactionItem.getProduct().getStudentFoodDiscount() != null
                    && transactionItem.getProduct().getStudentFoodDiscount()) {
                // Adds quantities, not money. For example, flagged lines of quantity 2 and 1 give
                // 3, which is multiplied by the per-unit setting below. Lines with no product, or
                // with a flag that is null or false, add nothing.
                quotationDto.setStudentFoodDiscounts(quotationDto.getStudentFoodDiscounts().add(transactionItem.getQuantity()));
            }

            // The name and unit checks sit inside the same loop, so a bad item can stop the finish
            // after the discount count has only been partly accumulated.
            if (StringUtils.empty(transactionItem.getItemName())) {
                Components.showSnackbarRed(Lbl.forKey("someItemsWithoutName"));
                return;
            }

            if (StringUtils.empty(transactionItem.getUnitOfMeasure())) {
                Components.showSnackbarRed(Lbl.forKey("someItemsWithoutUnitOfMeasure"));
                return;
            }

        }
        SettingsPosDto settingsPos = ModuleSettingsSession.getInstance().getSettingsPos();
        // The discount value is stored on the quotation only when the setting exists. A null
        // setting subtracts nothing below.
        if (settingsPos.getStudentFoodDiscount() != null) {
            quotationDto.setStudentFoodDiscountValue(settingsPos.getStudentFoodDiscount());
        }

        try {
            // Subtracts the count of student-food items times the configured per-unit discount.
            // For example, 3 flagged units at a setting of 4.50 take 13.50 off the total. Any
            // exception here stops the finish with a red snackbar and leaves the quotation open.
            BigDecimal studentFoodDiscount = quotationDto.getStudentFoodDiscounts().multiply(settingsPos.getStudentFoodDiscount() != null ? settingsPos.getStudentFoodDiscount() : BigDecimal.ZERO);
            quotationDto.setAmount(quotationDto.getAmount().subtract(studentFoodDiscount));
        } catch (Exception e) {
            Components.showSnackbarRed("Error parsing student discount");
            return;
        }
        // Reached only when every check above has passed and the discounted amount has been
        // stored.
        openFinishQuotation();
    }

    /**
     * A new finish dialog is created on each attempt and given the quotation plus the clauses
     * collected from the quotation view.
     */
    private void openFinishQuotation() {
        finishAdvancedBillPresenter = new FinishAdvancedBillPresenter();
        finishAdvancedBillPresenter.setQuotation(quotationDto);
        finishAdvancedBillPresenter.setClauses(quotationPresenter.collectClauses());
        finishAdvancedBillPresenter.setFinishListener(event -> {
            // The items are read again from the quotation view when the dialog is confirmed. The
            // status and end time are set, and the dialog's event is passed on so its PDF choice
            // reaches tryPrint after the server responds.
            quotationDto.setTransactionItems(quotationPresenter.getTransactionItems());
            quotationDto.setStatus(QuotationStatus.FINISHED);
            quotationDto.setEndtime(System.currentTimeMillis());
            sendUpdateToServer(event);
        });
        finishAdvancedBillPresenter.attachToView(parentContainer);
    }

    @FXML
    private void preCloseSetupAndClose(ActionEvent actionEvent) {
        if(finishAdvancedBillPresenter != null && finishAdvancedBillPresenter.isShowing()) {
            finishAdvancedBillPresenter.closeView();
        }
        okToClose = true;
        closeView(actionEvent);
    }

    @FXML
    private void saveAndCloseQuotation() {
        quotationDto.setTransactionItems(quotationPresenter.getTransactionItems());
        quotationDto.setInvoiceComment(quotationPresenter.getComment());
        quotationDto.setAmount(quotationPresenter.getAmountSum());
        quotationDto.setStatus(QuotationStatus.STARTED);
        sendUpdateToServer(null);
    }

    @FXML
    private void cancelQuotation() {
        if (quotationDto.getGuid() != null) {
            ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
            presenter.setTitle(Lbl.forKey("cancelQuotationUC"));
            presenter.setContent(Lbl.forKey("askIfCancelQuotation"));
            presenter.setOkClicked(event -> {
                if (quotationDto.getStatus().equals(QuotationStatus.STARTED)) {
                    quotationDto.setStatus(QuotationStatus.CANCELED);
                }
                quotationDto.setUserFinisher(UserSessionV2.getInstance().getUser());
                quotationDto.setCanceledtime(System.currentTimeMillis());
                sendUpdateToServer(null);
                presenter.closeView();
            });
            presenter.attachToView(parentContainer);
        } else {
            preCloseSetupAndClose(null);
        }
    }

    /**
     * Sends the quotation asynchronously. Inside the handler, the quotation returned by the server
     * decides whether to print, only when its status is FINISHED. The listener, if set, is then
     * notified and the screen closes, so each save, cancel or finish ends the screen once the
     * handler runs.
     */
    private void sendUpdateToServer(FinishQuotationEvent finishQuotationEvent) {
        UpdateQuotation updateQuotation = new UpdateQuotation(quotationDto);
        updateQuotation.asyncWithHandler(event -> {
            QuotationDto dbQuotation = updateQuotation.getValue().getQuotation();
            if (dbQuotation.getStatus().equals(QuotationStatus.FINISHED)) {
                tryPrint(dbQuotation, finishQuotationEvent);
            }
            if (createQuotationListener != null) {
                createQuotationListener.quotationCreated();
            }
            preCloseSetupAndClose(null);
        });
    }

    /**
     * Routes each picked product by the first rule that matches. A positive day, month, year,
     * visit-count or weekly-limit value makes it a subscription, otherwise the contract flag is
     * checked, then the membership flag, and anything else is added directly. A product with both
     * subscription counts and a membership flag is therefore treated as a subscription. Every
     * special route requires a customer on the quotation.
     */
    private GraphicalProductSelectedListener createProductSelectedListener() {
        return new GraphicalProductSelectedListener() {
            @Override
            public void productSelected(ProductDto p) {
                if ((p.getSubscriptionDays() != null && p.getSubscriptionDays() > 0) ||
                    (p.getSubscriptionMonths() != null && p.getSubscriptionMonths() > 0) ||
                    (p.getSubscriptionYears() != null && p.getSubscriptionYears() > 0) ||
                    (p.getSubscriptionVisitCount() != null && p.getSubscriptionVisitCount() > 0) ||
                    (p.getSubscriptionWeeklyVisitLimit() != null && p.getSubscriptionWeeklyVisitLimit() > 0)) {

                    if (quotationDto.getCustomer() != null) {
                        SelectSubscriptionPresenter presenter = new SelectSubscriptionPresenter();
                        presenter.setTypeActive(true);
                        presenter.setCustomer(quotationDto.getCustomer().getGuid().toString());
                        presenter.setProduct(p);
                        // Looks for a contract of the product's subscription type among the
                        // contracts already on the quotation. When found, its start date seeds the
                        // dialog and the contract is attached to the resulting subscriptions.
                        SubscriptionContractDto contract = SubscriptionDtoUtil.contractForType(p.getSubscriptionType(), quotationPresenter.getSubscriptionContractsOnQuotation());
                        if(contract != null) {
                            presenter.setContractStartDate(contract.getStart());
                        }
                        presenter.setConfirm(event -> {
                            SubscriptionDto subscription = presenter.getSubscription();
                            int subscriptionRepeatCount = presenter.getSubscriptionRepeatCount();
                            // A positive repeat count expands into sequenced subscriptions, each
                            // added as its own line with the product and the matched contract.
                            // Otherwise a single subscription is added with the contract set
                            // directly.
                            if (subscriptionRepeatCount > 0) {
                                List<SubscriptionDto> subscriptions = SubscriptionDtoUtil.convertToSequencedSubscriptions(p, subscription, subscriptionRepeatCount,
                                                                                                                presenter.getDays(), presenter.getMonths(), presenter.getYears(), contract);
                                for(SubscriptionDto s : subscriptions) {
                                    quotationPresenter.addItem(p, s, null, null);
                                }
                            } else {
                                subscription.setSubscriptionContract(contract);
                                quotationPresenter.addItem(p, subscription, null, null);
                            }

                            presenter.closeView();
                        });
                        presenter.attachToView(parentContainer);
                    } else {
                        Components.showSnackbarRed(Lbl.forKey("infoSelectCustomerBeforeSubscription"));
                    }
                } else if (p.getIsSubscriptionContract() != null && p.getIsSubscriptionContract()) {
                    if (quotationDto.getCustomer() != null) {
                        // If the quotation already holds a subscription matching this contract
                        // type, a yes-only warning appears first and the contract dialog opens
                        // after it closes. Confirming there removes subscriptions of the chosen
                        // contract's type before adding the contract line.
                        SubscriptionDto subscription = SubscriptionDtoUtil.subscriptionForType(p.getSubscriptionContractType(), quotationPresenter.getSubscriptionsOnQuotation());
                        if(subscription != null) {
                            ConfirmationPromptPresenter confirmationPresenter = new ConfirmationPromptPresenter();
                            confirmationPresenter.setTitle(Lbl.forKey("warningUC"));
                            confirmationPresenter.setContent(Lbl.forKey("removingSubscriptionsFromQuotationContent"));
                            confirmationPresenter.setYesButtonText(Lbl.forKey("okUC"));
                            confirmationPresenter.removeNoButton();
                            confirmationPresenter.setAfterCloseListener(event -> {
                                SelectSubscriptionContractPresenter presenter = new SelectSubscriptionContractPresenter();
                                presenter.setTypeActive(true);
                                presenter.setCustomer(quotationDto.getCustomer().getGuid().toString());
                                presenter.setProduct(p);
                                presenter.setConfirm(confirmEvent -> {
                                    SubscriptionContractDto subscriptionContract = presenter.getSubscriptionContract();
                                    quotationPresenter.removeSubscriptionsForType(subscriptionContract.getSubscriptionType());
                                    quotationPresenter.addItem(p, null, null, subscriptionContract);
                                    presenter.closeView();
                                });
                                presenter.attachToView(parentContainer);
                            });
                            confirmationPresenter.attachToView(parentContainer);
                        }
                        else {
                            // With no conflicting subscription, the contract dialog opens directly
                            // and its result is added without removing anything.
                            SelectSubscriptionContractPresenter presenter = new SelectSubscriptionContractPresenter();
                            presenter.setTypeActive(true);
                            presenter.setCustomer(quotationDto.getCustomer().getGuid().toString());
                            presenter.setProduct(p);
                            presenter.setConfirm(event -> {
                                SubscriptionContractDto subscriptionContract = presenter.getSubscriptionContract();
                                quotationPresenter.addItem(p, null, null, subscriptionContract);
                                presenter.closeView();
                            });
                            presenter.attachToView(parentContainer);
                        }
                    } else {
                        Components.showSnackbarRed(Lbl.forKey("infoSelectCustomerBeforeSubContract"));
                    }
                } else if (p.getIsMembership() != null && p.getIsMembership()) {
                    if (quotationDto.getCustomer() != null) {
                        SelectMembershipPresenter presenter = new SelectMembershipPresenter();
                        presenter.setCustomer(quotationDto.getCustomer().getGuid().toString());
                        presenter.setProduct(p);
                        presenter.setConfirm(event -> {
                            MembershipDto membership = presenter.getMembership();
                            quotationPresenter.addItem(p, null, membership, null);
                            presenter.closeView();
                        });
                        presenter.attachToView(parentContainer);
                    } else {
                        Components.showSnackbarRed(Lbl.forKey("infoSelectCustomerBeforeMembership"));
                    }
                } else {
                    // Products with no subscription, contract or membership role are added without
                    // a dialog or a customer requirement.
                    quotationPresenter.addItem(p);
                }
            }

            @Override
            public void productEdited() {
                // Redraws the quotation view after a product has been edited in the selector.
                quotationPresenter.refresh();
            }
        };
    }

    /**
     * Adds a line with no product. finishQuotation later rejects it until a name and unit of
     * measure are filled in.
     */
    public void addEmptyEntryClicked(ActionEvent actionEvent) {
        quotationPresenter.addItem(null, null, null, null);
    }

    /**
     * Builds a new event that carries the server's copy of the quotation, so the PDF is fetched by
     * the guid the server returned while the print choice comes from the finish dialog's event.
     */
    private void tryPrint(QuotationDto quotation, FinishQuotationEvent finishQuotationEvent) {
        FinishQuotationEvent ev = new FinishQuotationEvent();
        ev.setPrintToPdf(finishQuotationEvent.isPrintToPdf());
        ev.setQuotation(quotation);
        checkPrinting(ev);
    }

    /**
     * Exports only when an event exists and requests a PDF; otherwise nothing happens.
     */
    private void checkPrinting(FinishQuotationEvent finishQuotationEvent) {
        if (finishQuotationEvent != null && finishQuotationEvent.isPrintToPdf()) {
            saveToPdf(finishQuotationEvent.getQuotation());
        }
    }

    /**
     * Errors from the download are passed to ErrorHandler and not rethrown, so the server handler
     * still notifies the listener and closes the screen.
     */
    private void saveToPdf(QuotationDto quotation) {
        try {
            DownloadPdfQuotationExport.downloadAndShowPdfQuotation(quotation.getGuid().toString());
        } catch (Exception e) {
            ErrorHandler.handle(e);
        }
    }

    /**
     * Unlike the customer listener, this sets neither customerSwitched nor the tab. It needs
     * initializePresenter to have run, since it uses quotationDto and quotationPresenter.
     */
    public void setSelectedClan(CustomerDto selectedClan) {
        this.selectedClan = selectedClan;
        quotationDto.setCustomer(selectedClan);
        quotationPresenter.setCustomer(selectedClan);
    }

    /**
     * Sets the company in the same three places as the company listener but leaves the current tab
     * unchanged.
     */
    public void setSelectedCompany(CompanySimpleDto company) {
        this.selectedCompany = company;
        quotationDto.setCompany(company);
        quotationPresenter.setCompany(selectedCompany);
    }

    /**
     * Optional; when it is null the server handler skips the notification.
     */
    public void setCreateQuotationListener(CreateQuotationListener createQuotationListener) { this.createQuotationListener = createQuotationListener; }

    @Override
    public String getDocumentationKeyGuid() {
        return "962338bf-9b8b-4aae-8871-9e67f53508c2";
    }

    @Override
    public void onAfterAttach() {
        BlagajnaDashboardPresenter.setPosIsOpen(true);
    }
}
