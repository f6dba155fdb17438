/*
 * Runs a JavaFX editor for a quotation, showing each transaction item as an editable product row
 * inside itemsContainer. Each row wraps a BillItemHolder that pairs a product with its
 * TransactionItemDto, and the quotation's item list is kept in step with the rows by addItem and
 * the remove methods. Units of measure and VAT rates load asynchronously and are handed to the
 * rows once both they and the items are present. Every change goes through refresh, which applies
 * contract, member or regular prices, renumbers positions and recomputes row prices and the
 * discount and amount totals. Setting a customer fills the panels for active subscriptions,
 * subscription contracts and important comments.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.quotation;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextArea;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.FieldDefaults;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.BillItemHolder;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.rows.ItemEditedListener;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.rows.TransactionRowItem;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.rows.productrow.EditableProductRow;
import solutions.lunalabs.blagajna.base.customers.overview360.commentsholder.CommentsHolderPresenter;
import solutions.lunalabs.blagajna.base.customers.overview360.subscriptioncontractholder.SubscriptionContractHolderPresenter;
import solutions.lunalabs.blagajna.base.customers.overview360.subscriptionholder.SubscriptionHolderPresenter;
import solutions.lunalabs.blagajna.infrastructure.billing.PriceCalculator;
import solutions.lunalabs.blagajna.infrastructure.common.comparators.CommentComparator;
import solutions.lunalabs.blagajna.infrastructure.gui.CustomerOverviewSelector;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchMerskaEnota;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProductVat;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.blagajna.util.MembershipUtil;
import solutions.lunalabs.blagajna.util.ObjectUtils;
import solutions.lunalabs.blagajna.util.SubscriptionContractUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.PriceTypeInfo;
import solutions.lunalabs.hermes.enums.ProductFinancialType;
import solutions.lunalabs.hermes.enums.VatRateType;
import solutions.lunalabs.hermes.model.base.administration.settings.pos.SettingsPosDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.customer.CommentDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.MembershipDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionDto;
import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;
import solutions.lunalabs.hermes.model.pos.DocumentClauseDto;
import solutions.lunalabs.hermes.model.pos.MerskaEnotaDto;
import solutions.lunalabs.hermes.model.pos.ProductDto;
import solutions.lunalabs.hermes.model.pos.ProductVatDto;
import solutions.lunalabs.hermes.model.pos.QuotationDto;
import solutions.lunalabs.hermes.model.pos.TransactionItemDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;
import solutions.lunalabs.hermes.utils.SubscriptionDtoUtil;

/**
 * Lombok makes any field without its own access modifier private; every field below already
 * declares private.
 */
@FieldDefaults(level = AccessLevel.PRIVATE)

public class QuotationPresenter extends BasicPresenter {

    /**
     * Host for the pop-ups this presenter opens (customer overview, confirmation prompt, comment
     * holders), so it must be set before those actions run.
     */
    private @Setter StackPane parentContainer;

    @FXML private HBox discountContainer;
    @FXML private HBox summaryContainer;
    @FXML private HBox companyContainer;
    @FXML private HBox customerContainer;
    @FXML private Label spaceLbl;
    @FXML private VBox itemsContainer;
    @FXML private JFXTextArea comment;
    @FXML private HorizontalTextInput discountSum;
    @FXML private HorizontalTextInput summary;
    @FXML private HorizontalTextInput companyInfo;
    @FXML private HorizontalTextInput customerInfo;
    @FXML private ScrollPane scrollPaneComments;
    @FXML private ScrollPane scrollPaneSubs;
    @FXML private HBox customerComments;
    @FXML private HBox activeSubscriptionsContainer;
    @FXML private ScrollPane scrollPaneSubContracts;
    @FXML private HBox activeSubscriptionContractsContainer;

    /**
     * Shared by reference with every row created in addHolder, and refilled in place by
     * updateUnitsOfMeasure rather than replaced.
     */
    private List<MerskaEnotaDto> unitsOfMeasure;
    /**
     * Same sharing rule as unitsOfMeasure; updateVats refills it in place and may put an extra
     * zero rate in front.
     */
    private List<ProductVatDto> productVats;

    /**
     * Starts as an empty quotation in initialize so the methods work before setQuotation; its
     * transaction item list must hold the same item objects as the rows.
     */
    private QuotationDto quotation;

    private JFXButton removeItems;
    private JFXButton removeCompany;
    private JFXButton removeCustomer;

    /**
     * The three flags gate the pushes of units and VAT rates to rows: each push runs only when
     * both the items and that list are loaded, so whichever arrives last performs it.
     */
    private boolean unitsOfMeasureLoaded = false;
    private boolean vatsLoaded = false;
    /**
     * Set only by setQuotation when the quotation carries an item list; no code here resets it.
     */
    private boolean itemsLoaded = false;

    /**
     * Sum of the rows' full prices, rewritten on every recalculation.
     */
    @Getter private BigDecimal amountSum;

    /**
     * Clears the comments panel and rebuilds it only from comments flagged important. The
     * customer's own comment list is sorted in place into the reverse of CommentComparator's
     * order. The panel's minimum height goes back to the computed size (-1) and rises to 60 only
     * when at least one comment is shown.
     */
    private void updateCommentsss(CustomerDto customer) {
        customerComments.getChildren().clear();
        scrollPaneComments.setMinHeight(-1);
        if(customer == null || customer.getComments() == null || customer.getComments().isEmpty()) {
            return;
        }
        Collections.sort(customer.getComments(), new CommentComparator().reversed());
        for(CommentDto c : customer.getComments()) {
            // A null importance flag counts as not important.
            if (c.getIsImportant()!=null && c.getIsImportant()) {

                CommentsHolderPresenter presenter = new CommentsHolderPresenter();
                presenter.setParentContainer(parentContainer);
                presenter.disableUserCreated(true);
                presenter.setFieldsContainerSize(60., 140.);
                scrollPaneComments.setMinHeight(60);
                presenter.setComment(c);
                presenter.attachToView(customerComments, false);
            }
        }
    }

    /**
     * Sets the discount label's minimum width and wraps the three remove buttons created in
     * initialize, so it must run after they exist.
     */
    private void setWrappedBttns() {
        discountSum.getLabelComponent().setMinWidth(60);
        FormattingUtil.wrapLabeled(removeCompany, true, 0);
        FormattingUtil.wrapLabeled(removeItems, true, 0);
        FormattingUtil.wrapLabeled(removeCustomer, true, 0);
    }

    /**
     * Runs after FXML injection. Creates the three remove buttons and appends them to their
     * containers, where disableEditing can take them out again. Also starts both asynchronous
     * lookups and installs the customer click handler.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {

        quotation = new QuotationDto();
        quotation.setTransactionItems(new ArrayList<>());

        unitsOfMeasure = new ArrayList<>();
        productVats = new ArrayList<>();
        summary.getTextField().getStyleClass().add("finalPriceText18");

        removeCompany = Components.buttonRemove();
        companyContainer.getChildren().add(removeCompany);
        removeCompany.setOnAction(event -> {
            companyRemove();
        });

        removeCustomer = Components.buttonRemove();
        customerContainer.getChildren().add(removeCustomer);
        removeCustomer.setOnAction(event -> {
            customerRemove();
        });

        removeItems = Components.buttonRemove();
        summaryContainer.getChildren().add(removeItems);
        removeItems.setOnAction(event -> {
            pobrisiRacun(event);
        });

        setWrappedBttns();

        updateUnitsOfMeasure();

        updateVats();

        setCustomerInfoClick();
    }

    /**
     * The handler runs when the search completes. It replaces the list contents in place, marks
     * units as loaded and pushes them to rows if the items are already there.
     */
    private void updateUnitsOfMeasure() {
        SearchMerskaEnota searchMerskaEnota = new SearchMerskaEnota();
        searchMerskaEnota.asyncWithHandler(event -> {
            unitsOfMeasure.clear();
            unitsOfMeasure.addAll(searchMerskaEnota.getValue().getItems());
            unitsOfMeasureLoaded = true;
            updateItemUnitsOfMeasure();
        });
    }

    /**
     * No-op until both the items and the units are loaded; non-row children of the container are
     * skipped.
     */
    private void updateItemUnitsOfMeasure() {
        if(itemsLoaded && unitsOfMeasureLoaded) {
            itemsContainer.getChildren().forEach(node -> {
                if (node instanceof TransactionRowItem) {
                    TransactionRowItem tri = (TransactionRowItem) node;
                    tri.setAvailableUnitsOfMeasure(unitsOfMeasure);
                }
            });
        }
    }

    /**
     * Loads VAT rates asynchronously. If no returned rate equals zero (compared by value, so 0.00
     * counts), a NOT_TAXED zero rate is put first. For example, returned rates 22 and 9.5 become
     * [0, 22, 9.5], while 0 and 22 stay [0, 22].
     */
    private void updateVats() {
        SearchProductVat searchProductVat = new SearchProductVat();
        searchProductVat.asyncWithHandler(event -> {
            productVats.clear();
            List<ProductVatDto> returnedVats = searchProductVat.getValue().getItems();

            if (returnedVats.stream().noneMatch(n -> n.getVat().compareTo(BigDecimal.ZERO) == 0)) {
                productVats.add(new ProductVatDto(BigDecimal.ZERO, VatRateType.NOT_TAXED, null));
            }

            productVats.addAll(searchProductVat.getValue().getItems());
            vatsLoaded = true;
            updateItemVats();
        });
    }

    /**
     * Gathers the document clauses of all rows in row order and keeps only the first clause for
     * each guid. Clauses come from the product in addHolder, and holders without clauses are
     * skipped. For example, rows with clauses {A, B} and {B, C} yield [A, B, C].
     */
    public List<DocumentClauseDto> collectClauses() {
        List<DocumentClauseDto> clauses = new ArrayList<>();

        for(BillItemHolder holder : getBillItemHolders()) {
            if(holder.getClauseDtos() == null) {
                continue;
            }
            for(DocumentClauseDto clause : holder.getClauseDtos()) {
                if(clauses.stream().noneMatch(collected -> collected.getGuid().equals(clause.getGuid()))) {
                    clauses.add(clause);
                }
            }
        }

        return clauses;
    }

    /**
     * Mirror of updateItemUnitsOfMeasure for VAT rates; it waits for both the items and the VAT
     * rates.
     */
    private void updateItemVats() {
        if(itemsLoaded && vatsLoaded) {
            itemsContainer.getChildren().forEach(node -> {
                if (node instanceof TransactionRowItem) {
                    TransactionRowItem tri = (TransactionRowItem) node;
                    tri.setAvailableVats(productVats);
                }
            });
        }
    }

    /**
     * The handler reads the quotation's customer at click time, so later customer changes apply,
     * and it does nothing without a customer.
     */
    public void setCustomerInfoClick() {
        customerInfo.setOnMousePressed(event -> {
            if (quotation.getCustomer() != null) {
                CustomerOverviewSelector selector =
                        new CustomerOverviewSelector(quotation.getCustomer().getGuid(), parentContainer);
                selector.setPopUp();
                selector.openView();
            }
        });
    }

    /**
     * Plain refresh that never removes customer-bound products.
     */
    public void refresh() {
        refresh(false);
    }

    /**
     * The order of steps matters. Removal runs first, so pricing only sees the remaining rows.
     * Contract pricing sets the ignore flag that the member/regular step reads, so a contract
     * price wins over a member price. Positions are renumbered before the rows are redrawn. The
     * customer counts as a member if they already are, or if any row carries a membership that is
     * going to become active; adding a membership product therefore switches the other rows to
     * member prices.
     */
    public void refresh(Boolean memberSwitched) {
        Boolean isMember = false;
        Boolean subContractFound = false;
        if (memberSwitched) {
            // Each removal inside calls refresh(false) itself, so this nests refreshes before the
            // outer one continues.
            removeIfNeededByCustomer();
        }

        // Captured once so every contract in this pass is checked against the same instant.
        Long currentTime = System.currentTimeMillis();
        if(MembershipUtil.isCustomerAMemberFastCheck(quotation.getCustomer())) {
            isMember = true;
        } else {
            isMember = getTransactionRowItems().stream().anyMatch(tri ->
                    tri.getBillItemHolder() != null &&
                            tri.getBillItemHolder().getTransactionItem() != null &&
                            MembershipUtil.isMembershipOnBillGoingToBeActive(tri.getBillItemHolder().getTransactionItem().getMembership())
            );
        }
        // Always receives false; setupPriceFromProduct tracks the per-row match itself.
        setupPriceFromProduct(subContractFound, currentTime);

        setOriginalPriceAndFullPriceOriginForMember(isMember);

        refreshSequence();

        recalculateEverything();
    }

    /**
     * Removes every row whose product is a membership, a subscription contract, or has a positive
     * subscription day, month, year or visit count. The holder list is fetched again after each
     * removal and the index moves on only when nothing was removed, so adjacent matches are not
     * skipped. After all removals, a single OK-only prompt is shown if anything was removed.
     */
    private void removeIfNeededByCustomer() {
        boolean informUserAboutProductRemoval = false;
        List<BillItemHolder> items = getBillItemHolders();
        int i = 0;
        while (i < items.size()) {
            if (items.get(i).getProduct() != null &&
                    (BooleanUtils.isTrue(items.get(i).getProduct().getIsMembership()) ||
                        BooleanUtils.isTrue(items.get(i).getProduct().getIsSubscriptionContract()) ||
                        (items.get(i).getProduct().getSubscriptionDays() != null &&
                                items.get(i).getProduct().getSubscriptionDays() > 0) ||
                        (items.get(i).getProduct().getSubscriptionMonths() !=null &&
                                items.get(i).getProduct().getSubscriptionMonths() > 0) ||
                        (items.get(i).getProduct().getSubscriptionYears() !=null &&
                                items.get(i).getProduct().getSubscriptionYears() > 0) ||
                        (items.get(i).getProduct().getSubscriptionVisitCount() !=null &&
                                items.get(i).getProduct().getSubscriptionVisitCount() > 0)
                            )
                ) {
                // Remembered so the user sees one notice for the whole pass, not one per row.
                informUserAboutProductRemoval = true;
                removeFromListOfItems(items.get(i));
                items = getBillItemHolders();
            } else {
                i++;
            }
        }

        if (informUserAboutProductRemoval) {
            ConfirmationPromptPresenter confirmationPresenter = new ConfirmationPromptPresenter();
            confirmationPresenter.setTitle(Lbl.forKey("customerChangeUC"));
            confirmationPresenter.setContent(Lbl.forKey("customerChangeContent"));
            confirmationPresenter.setYesButtonText(Lbl.forKey("okUC"));
            confirmationPresenter.removeNoButton();
            confirmationPresenter.attachToView(parentContainer);
        }
    }

    /**
     * Runs for every row whose subscription has a start time. It resets the row's ignore flag and
     * looks for a contract. A customer contract must be active now, be of the same type, start no
     * later than the subscription and not finish before it. If none matches, the first quotation
     * row carrying a contract of the same type with a start is used. For example, a contract from
     * 1000 with no finish matches a subscription starting at 1500 but not one at 500.
     */
    private void setupPriceFromProduct(Boolean subContractFound, Long currentTime) {
        for(BillItemHolder holder : getBillItemHolders()) {
            if(holder.getTransactionItem() != null) {
                // Reset on each pass so a row that lost its contract match goes back to member or
                // regular pricing.
                holder.setIgnorePriceChange(false);
                // Check if there is a subscription contract active
                if (holder.getTransactionItem().getSubscription() != null &&
                        holder.getTransactionItem().getSubscription().getStart() != null
                ) {
                    // A quotation without a customer, or a customer without a contract list, has
                    // no contracts to match.
                    for (SubscriptionContractDto sc : quotation.getCustomer() != null && quotation.getCustomer().getSubscriptionContracts() != null ? quotation.getCustomer().getSubscriptionContracts() : Collections.<SubscriptionContractDto>emptyList()) {
                        // Check if subscription contract is active now (one without a finish has no end)
                        if(sc.getFinish() == null || sc.getFinish() > currentTime) {
                            // Check if subscription contract is for the same subscription type and starts before the subscription
                            if(sc.getSubscriptionType().equals(holder.getTransactionItem().getSubscription().getType()) &&
                                    sc.getStart() <= holder.getTransactionItem().getSubscription().getStart() &&
                                    (sc.getFinish() == null || sc.getFinish() > holder.getTransactionItem().getSubscription().getStart())
                            ) {
                                // A contract price applies only if the product has one and the
                                // price was not edited by hand. The EDITED origin is never
                                // overwritten. The ignore flag shields the row from the following
                                // member/regular step.
                                if (holder.getProduct().getContractNetPrice() != null) {
                                    if (!BooleanUtils.isTrue(holder.getTransactionItem().getPriceChanged())) {
                                        holder.setIgnorePriceChange(true);
                                        holder.getTransactionItem().setNetPrice(holder.getProduct().getContractNetPrice());
                                        if (!holder.getTransactionItem().getFullPriceOrigin().equals(PriceTypeInfo.EDITED)) {
                                            holder.getTransactionItem().setFullPriceOrigin(PriceTypeInfo.CONTRACT);
                                        }
                                    }
                                } else {
                                    holder.setIgnorePriceChange(false);
                                }
                                // Makes the fallback search over quotation rows run only when no
                                // customer contract matched.
                                subContractFound = true;
                                break;
                            }
                        }
                    }
                    // The customer had no matching contract, so a contract being sold on this same
                    // quotation can still give the contract price.
                    if(!subContractFound) {
                        // Find sub contract on quotation
                        subContractLoop:
                        for(BillItemHolder holder2 : getBillItemHolders()) {
                            // Only type and start are checked here; unlike customer contracts, no
                            // time window is compared.
                            if(holder2.getTransactionItem().getSubscriptionContract() != null &&
                                    holder2.getTransactionItem().getSubscriptionContract().getStart() != null &&
                                    holder2.getTransactionItem().getSubscriptionContract().getSubscriptionType().equals(holder.getTransactionItem().getSubscription().getType())
                            ) {
                                if (holder.getProduct().getContractNetPrice() != null) {
                                    if (!BooleanUtils.isTrue(holder.getTransactionItem().getPriceChanged())) {
                                        holder.setIgnorePriceChange(true);
                                        holder.getTransactionItem().setNetPrice(holder.getProduct().getContractNetPrice());
                                        if (!holder.getTransactionItem().getFullPriceOrigin().equals(PriceTypeInfo.EDITED)) {
                                            holder.getTransactionItem().setFullPriceOrigin(PriceTypeInfo.CONTRACT);
                                        }
                                    }
                                } else {
                                    holder.setIgnorePriceChange(false);
                                }
                                break subContractLoop;
                            }
                        }
                    }
                    // Reset so the next row starts without a match.
                    subContractFound = false;
                }
            }
        }
    }

    /**
     * Skips rows shielded by contract pricing. A member with a product member price gets that
     * price and origin MEMBER; otherwise the product's net price and REGULAR. Prices changed by
     * hand keep their net price, and EDITED origins are kept. For example, net 10 and member 8
     * give 8 for a member and 10 otherwise.
     */
    private void setOriginalPriceAndFullPriceOriginForMember(Boolean isMember) {
        for(BillItemHolder bih : getBillItemHolders()) {
            if(bih.getTransactionItem() != null && !bih.getIgnorePriceChange()) {
                if(bih.getProduct() != null) {
                    if (isMember && bih.getProduct().getMemberNetPrice() != null) {
                        if (!BooleanUtils.isTrue(bih.getTransactionItem().getPriceChanged())) {
                            bih.getTransactionItem().setNetPrice(bih.getProduct().getMemberNetPrice());
                            if (!bih.getTransactionItem().getFullPriceOrigin().equals(PriceTypeInfo.EDITED)) {
                                bih.getTransactionItem().setFullPriceOrigin(PriceTypeInfo.MEMBER);
                            }
                        }
                    } else {
                        if (!BooleanUtils.isTrue(bih.getTransactionItem().getPriceChanged())) {
                            bih.getTransactionItem().setNetPrice(bih.getProduct().getNetPrice());
                            if (!bih.getTransactionItem().getFullPriceOrigin().equals(PriceTypeInfo.EDITED)) {
                                bih.getTransactionItem().setFullPriceOrigin(PriceTypeInfo.REGULAR);
                            }
                        }
                    }
                } else {
                    // Without a product there is no price to copy, so only the origin is set.
                    bih.getTransactionItem().setFullPriceOrigin(PriceTypeInfo.REGULAR);
                }
            }
        }
    }

    /**
     * Numbers items 1, 2, 3… in row order and skips rows without an item. addHolder inserts rows
     * at position minus one, so these numbers decide where rows go when the quotation is loaded
     * again.
     */
    private void refreshSequence() {
        List<BillItemHolder> billItemHolders = getBillItemHolders();

        int j = 0;

        for (int i = 0; i < billItemHolders.size(); i++) {
            if (billItemHolders.get(i).getTransactionItem() != null) {
                j = j + 1;
                billItemHolders.get(i).getTransactionItem().setPosition(j);
            }
        }
    }

    private void recalculateEverything() {
        recalculateEverything(true);
    }

    private void recalculateEverythingWithoutPriceRecalculation() {
        recalculateEverything(false);
    }

    /**
     * With recalculation on, PriceCalculator recomputes each item's derived prices before the row
     * redraws. With it off, rows only redraw from stored values. Both paths then recompute the
     * amount and discount totals, shown with two decimals.
     */
    private void recalculateEverything(boolean recalculatePrices) {
        itemsContainer.getChildren().forEach(node -> {
            if (node instanceof TransactionRowItem) {
                TransactionRowItem tri = (TransactionRowItem) node;
                BillItemHolder billItemHolder = tri.getBillItemHolder();
                if (recalculatePrices && billItemHolder.getTransactionItem() != null) {
                    PriceCalculator.calculatePrices(billItemHolder.getTransactionItem());
                }
                tri.repopulateFields();
            }
        });

        amountSum = calculateAmount();
        discountSum.setText(DecimalUtil.formatBigDecimal(calculateFullDiscount(), 2));
        summary.setText(DecimalUtil.formatBigDecimal(amountSum, 2));
    }

    /**
     * Adds up each row's full price; non-row children and rows without an item add zero, and no
     * rows give zero.
     */
    private BigDecimal calculateAmount() {
        return itemsContainer.getChildren().stream().map(node -> {
            BigDecimal amount = BigDecimal.ZERO;
            if (node instanceof TransactionRowItem) {
                TransactionRowItem tri = (TransactionRowItem) node;
                BillItemHolder billItemHolder = tri.getBillItemHolder();
                if (billItemHolder.getTransactionItem() != null) {
                    amount = billItemHolder.getTransactionItem().getFullPrice();
                }
            }
            return amount;
        }).collect(Collectors.toList()).stream().reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /**
     * For each item, adds quantity times discount summary, plus that product times VAT/100
     * (rounded half up to four decimals). For example, quantity 2, discount summary 1.50 and VAT
     * 22 give 3.00 + 3.00 × 0.2200 = 3.66.
     */
    private BigDecimal calculateFullDiscount() {
        BigDecimal sum = BigDecimal.ZERO;
        for (BillItemHolder bih : getBillItemHolders()) {
            if (bih.getTransactionItem() != null) {
                sum = sum.add(bih.getTransactionItem().getQuantity().multiply(bih.getTransactionItem().getDiscountSummary()));
                sum = sum.add(bih.getTransactionItem().getQuantity().multiply(bih.getTransactionItem().getDiscountSummary()).multiply(bih.getTransactionItem().getVat().divide(new BigDecimal("100"), 4, RoundingMode.HALF_UP)));
            }
        }
        return sum;
    }

    /**
     * Builds a new list in row order on every call, dropping rows without a holder.
     */
    private List<BillItemHolder> getBillItemHolders() {
        return getTransactionRowItems().stream()
                .filter(tri -> tri.getBillItemHolder() != null)
                .map(tri -> tri.getBillItemHolder())
                .collect(Collectors.toList());
    }

    /**
     * Keeps only row nodes from the container, in display order.
     */
    private List<TransactionRowItem> getTransactionRowItems() {
        return itemsContainer.getChildren().stream()
                .filter(node -> node instanceof TransactionRowItem)
                .map(node -> (TransactionRowItem) node).collect(Collectors.toList());
    }

    /**
     * Takes out the three remove buttons and the spacer label and makes the comment read-only; the
     * rows themselves are not touched here.
     */
    public void disableEditing() {
        summaryContainer.getChildren().remove(removeItems);
        companyContainer.getChildren().remove(removeCompany);
        customerContainer.getChildren().remove(removeCustomer);
        comment.setEditable(false);
        discountContainer.getChildren().remove(spaceLbl);
    }

    /**
     * A null quotation is ignored and the current one kept. The field is assigned before rows are
     * built because addHolder reads its customer for member pricing. Rows are created in list
     * order and each is placed at its stored position. The units are fetched again and the VAT
     * rates pushed if already loaded. A missing item list is replaced by an empty one so addItem
     * can append. The ending refresh does not remove customer-bound products.
     */
    public void setQuotation(QuotationDto quotation) {
        if (quotation == null) {
            return;
        }

        this.quotation = quotation;

        itemsContainer.getChildren().clear();

        if (quotation.getTransactionItems() != null) {
            for(TransactionItemDto ti : quotation.getTransactionItems()) {
                addHolder(ti.getProduct(), ti);
            }
            this.itemsLoaded = true;
            updateUnitsOfMeasure();
            updateItemVats();
        } else {
            quotation.setTransactionItems(new ArrayList<>());
        }

        comment.setText(quotation.getInvoiceComment());

        setCompany(quotation.getCompany());

        setCustomer(quotation.getCustomer());

        refresh();
    }

    /**
     * Wraps a product and an optional existing item in a holder and row. An existing item keeps
     * its prices, and its origin defaults to REGULAR. Otherwise a new item gets the member price
     * (member customer with a product member price), the product net price, or zero without a
     * product. The holder is not added to the quotation's list here; callers do that or the item
     * came from it.
     */
    private BillItemHolder addHolder(ProductDto p, TransactionItemDto ti) {
        BillItemHolder holder = new BillItemHolder();

        holder.setProduct(p);

        CustomerDto customer = quotation.getCustomer();

        if (ti != null) {
            holder.setTransactionItem(ti);
            if (ti.getFullPriceOrigin() != null) {
                holder.getTransactionItem().setFullPriceOrigin(ti.getFullPriceOrigin());
            } else {
                holder.getTransactionItem().setFullPriceOrigin(PriceTypeInfo.REGULAR);
            }
        }

        if (holder.getTransactionItem() == null) {
            if (MembershipUtil.isCustomerAMemberFastCheck(customer) && (p != null && p.getMemberNetPrice() != null)) {
                createAndCopyToTransItem(holder, p.getMemberNetPrice());
            } else {
                if(p != null) {
                    createAndCopyToTransItem(holder, p.getNetPrice());
                } else {
                    createAndCopyToTransItem(holder, BigDecimal.ZERO);
                }
            }
        }

        if(p != null) {
            holder.setClauseDtos(p.getClauses());
        }

        // Edits trigger a full refresh, edits that need no price recalculation only redraw and
        // re-total, options do nothing (the row's options are removed below), and remove drops the
        // holder.
        EditableProductRow row = new EditableProductRow(new ItemEditedListener() {
            @Override
            public void edited() {
                QuotationPresenter.this.refresh();
            }

            @Override
            public void editedWithoutPriceRecalculation() {
                QuotationPresenter.this.recalculateEverythingWithoutPriceRecalculation();
            }

            @Override
            public void optionsClicked() {

            }

            @Override
            public void removeClicked() {
                QuotationPresenter.this.removeFromListOfItems(holder);
            }
        }, this.unitsOfMeasure, this.productVats);

        row.removeOptions();
        row.setBillItemHolder(holder);

        // A stored position goes to index position minus one. If that index is beyond the current
        // children count, the row is appended and the error reported. For example, loading
        // positions 1, 2, 3 in order uses indices 0, 1, 2, while a first item at position 3 in an
        // empty container is appended.
        try {
            if (holder.getTransactionItem().getPosition() != null) {
                itemsContainer.getChildren().add(holder.getTransactionItem().getPosition() - 1, row);
            } else {
                itemsContainer.getChildren().add(row);
            }
        } catch (IndexOutOfBoundsException e) {
            itemsContainer.getChildren().add(row);
            ErrorHandler.handle(e);
        }

        return holder;
    }

    /**
     * Removes the item from the quotation by equality, then the row, then re-prices without
     * removing customer-bound products.
     */
    private void removeFromListOfItems(BillItemHolder holder) {
        quotation.getTransactionItems().remove(holder.getTransactionItem());
        removeItemFromContainer(holder);
        this.refresh(false);
    }

    /**
     * Matches rows by holder equality; non-row children are never removed.
     */
    private void removeItemFromContainer(BillItemHolder holder) {
        itemsContainer.getChildren().removeIf(node -> {
            if(node instanceof TransactionRowItem) {
                TransactionRowItem n = (TransactionRowItem) node;
                return n.getBillItemHolder().equals(holder);
            }
            return false;
        });
    }

    /**
     * With the POS setting to sum quantities turned on and a row already holding this product, the
     * quantity is raised instead. If the setting is off or unset, a new row is always added.
     */
    public void addItem(ProductDto p) {
        if (ModuleSettingsSession.getInstance().getSettingsPos().getSumQty() != null) {
            if (ModuleSettingsSession.getInstance().getSettingsPos().getSumQty()) {
                if (!checkTableForSame(p)) {
                    addItem(p, null, null, null);
                }
            } else {
                addItem(p, null, null, null);
            }
        } else {
            addItem(p, null, null, null);
        }
    }

    /**
     * The new item gets the given subscription, membership and contract before it is added to the
     * quotation, so the refresh can apply contract and membership pricing to it.
     */
    public void addItem(ProductDto p, SubscriptionDto subscription, MembershipDto membership, SubscriptionContractDto subscriptionContract) {
        BillItemHolder holder = addHolder(p, null);
        holder.getTransactionItem().setSubscription(subscription);
        holder.getTransactionItem().setMembership(membership);
        holder.getTransactionItem().setSubscriptionContract(subscriptionContract);
        quotation.getTransactionItems().add(holder.getTransactionItem());
        refresh();
    }

    /**
     * Returns the quotation's live list, so callers changing it bypass the rows.
     */
    @Deprecated
    public List<TransactionItemDto> getTransactionItems() { return quotation.getTransactionItems(); }

    /**
     * Copies name, financial type, unit, VAT and price input mode from the product. Without a
     * product it makes a blank service item with zero VAT. Quantity starts at 1, discount at 0,
     * and the price is marked as not changed by hand.
     */
    private void createAndCopyToTransItem(BillItemHolder holder, BigDecimal netPrice) {
        TransactionItemDto item = new TransactionItemDto();

        item.setProduct(holder.getProduct());
        if (item.getProduct() != null) {
            item.setItemName(item.getProduct().getName());
            item.setProductFinancialType(item.getProduct().getProductFinancialType());
            item.setUnitOfMeasure(item.getProduct().getEnotaMere());
            item.setVat(item.getProduct().getVat());
            item.setPriceInputMode(item.getProduct().getPriceInputMode());
        } else {
            item.setItemName("");
            item.setProductFinancialType(ProductFinancialType.SERVICE);
            item.setUnitOfMeasure("");
            item.setVat(BigDecimal.ZERO);
            item.setPriceInputMode(null);
        }

        item.setPriceChanged(false);
        item.setNetPrice(netPrice);
        item.setDiscount(BigDecimal.ZERO);
        item.setQuantity(BigDecimal.ONE);

        // The origin check below reads this same item back, so a preset origin is kept and
        // otherwise REGULAR is set.
        holder.setTransactionItem(item);

        if(holder.getTransactionItem() != null && holder.getTransactionItem().getFullPriceOrigin() != null) {
            item.setFullPriceOrigin(holder.getTransactionItem().getFullPriceOrigin());
        } else {
            item.setFullPriceOrigin(PriceTypeInfo.REGULAR);
        }

        // Derived prices must exist before the row first renders and before totals are summed.
        PriceCalculator.calculatePrices(item);
    }

    /**
     * Display only: the quotation's company field is not changed here.
     */
    public void setCompany(CompanySimpleDto company) {
        if(company != null) {
            companyInfo.setText(StringUtils.getPersonName(company));
        } else {
            companyInfo.setText(Lbl.forKey("companyUC"));
        }
    }

    /**
     * Display only: the quotation's customer is not set here. The member tag appears only when the
     * POS setting asks for it and the customer is a member. Only active subscriptions marked for
     * quick view are shown, each as a Dozer copy. Panel heights go back to computed size and rise
     * to 100 only when something is shown. Comments and contracts are refreshed for a null
     * customer too, which clears them.
     */
    public void setCustomer(CustomerDto customer) {
        SettingsPosDto settingsPos = ModuleSettingsSession.getInstance().getSettingsPos();

        scrollPaneSubs.setMinHeight(-1);

        scrollPaneSubContracts.setMinHeight(-1);
        if(customer != null) {
            if(settingsPos.getShowIfCustomerIsMember() != null &&
                    settingsPos.getShowIfCustomerIsMember() && MembershipUtil.isCustomerAMemberFastCheck(customer)) {
                customerInfo.setLabel(Lbl.forKey("customerUC") + " (" + Lbl.forKey("isMemberUC") + ")");
            } else {
                customerInfo.setLabel(Lbl.forKey("customerUC"));
            }
            customerInfo.setText(StringUtils.getPersonName(customer));

            activeSubscriptionsContainer.getChildren().clear();
            if(customer.getSubscriptions() != null) {
                for (SubscriptionSimpleDto m : customer.getSubscriptions()) {
                    if (SubscriptionDtoUtil.isSubscriptionActive(m) && BooleanUtils.isTrue(m.getShowOnQuickview())) {
                        SubscriptionHolderPresenter presenter = new SubscriptionHolderPresenter();
                        presenter.setSubscription(Dozer.mapIt(m, SubscriptionSimpleDto.class));
                        scrollPaneSubs.setMinHeight(100);
                        presenter.attachToView(activeSubscriptionsContainer, false);
                    }
                }
            }
        } else {
            customerInfo.setText(Lbl.forKey("customerUC"));

            activeSubscriptionsContainer.getChildren().clear();
        }
        updateCommentsss(customer);
        updateSubscriptionContracts(customer);
    }

    /**
     * Same pattern for subscription contracts: active ones marked for quick view are shown, and
     * the panel is cleared when there is no customer.
     */
    private void updateSubscriptionContracts(CustomerDto customer) {
        if(customer != null) {
            activeSubscriptionContractsContainer.getChildren().clear();
            if(customer.getSubscriptionContracts() != null) {
                for (SubscriptionContractDto sc : customer.getSubscriptionContracts()) {
                    if (SubscriptionContractUtil.isSubscriptionContractActive(sc) &&
                            BooleanUtils.isTrue(sc.getShowOnQuickview())) {
                        SubscriptionContractHolderPresenter presenter = new SubscriptionContractHolderPresenter();
                        presenter.setSubscriptionContract(sc);
                        presenter.setFieldsContainerSize(60., 200.);
                        scrollPaneSubContracts.setMinHeight(60);
                        presenter.attachToView(activeSubscriptionContractsContainer, false);
                    }
                }
            }
        } else {
            activeSubscriptionContractsContainer.getChildren().clear();
        }
    }

    /**
     * Finds the first row whose product has the same guid and raises its quantity by one. Returns
     * true after a refresh, or false when no row matches so the caller adds a new row.
     */
    private boolean checkTableForSame(ProductDto product) {
        List<BillItemHolder> billItemHolders = getBillItemHolders();
        //check if there is an item with the same product
        for (int i = 0; i != billItemHolders.size(); i++) {
            if (billItemHolders.get(i).getTransactionItem() != null &&
                    ObjectUtils.sameGuids(billItemHolders.get(i).getProduct(), product)) {
                //get quantity from it and add one
                billItemHolders.get(i).getTransactionItem().setQuantity(billItemHolders.get(i).getTransactionItem().getQuantity().add(BigDecimal.ONE));
                // The holder's item is the same object as the one in the quotation's item list. It is
                // looked up there by reference, as a loaded list need not follow the rows' order.
                quotation.getTransactionItems().get(quotation.getTransactionItems().indexOf(billItemHolders.get(i).getTransactionItem())).setQuantity(billItemHolders.get(i).getTransactionItem().getQuantity());
                refresh();
                return true;
            }
        }
        return false;
    }

    /**
     * No refresh follows, as none of the pricing steps here reads the company.
     */
    private void companyRemove() {
        companyInfo.setText(Lbl.forKey("companyUC"));
        quotation.setCompany(null);
    }

    /**
     * Re-prices so member and customer-contract prices drop away; membership and subscription rows
     * are kept, since refresh runs without removal.
     */
    private void customerRemove() {
        customerInfo.setText(Lbl.forKey("customerUC"));
        quotation.setCustomer(null);
        setCustomer(null);
        refresh();
    }

    /**
     * Clears all rows and gives the quotation a new empty item list; the refresh then zeroes both
     * totals.
     */
    public void pobrisiRacun(ActionEvent actionEvent) {
        itemsContainer.getChildren().clear();
        quotation.setTransactionItems(new ArrayList<>());
        refresh();
    }

    /**
     * Removes every row whose subscription has the given type, then refreshes once at the end
     * instead of once per removed row.
     */
    public void removeSubscriptionsForType(String type) {
        List<BillItemHolder> holders = new ArrayList<>(getBillItemHolders());
        for(BillItemHolder holder : holders) {
            if(holder.getTransactionItem() != null &&
                    holder.getTransactionItem().getSubscription() != null &&
                    holder.getTransactionItem().getSubscription().getType().equals(type)) {
                quotation.getTransactionItems().remove(holder.getTransactionItem());
                removeItemFromContainer(holder);
            }
        }
        refresh();
    }

    /**
     * Contracts in row order; rows without one are skipped.
     */
    public List<SubscriptionContractDto> getSubscriptionContractsOnQuotation() {
        List<SubscriptionContractDto> contracts = new ArrayList<>();

        for(BillItemHolder holder : getBillItemHolders()) {
            if(holder.getTransactionItem().getSubscriptionContract() != null) {
                contracts.add(holder.getTransactionItem().getSubscriptionContract());
            }
        }

        return contracts;
    }

    /**
     * Subscriptions in row order; rows without one are skipped.
     */
    public List<SubscriptionDto> getSubscriptionsOnQuotation() {
        List<SubscriptionDto> subscriptions = new ArrayList<>();

        for(BillItemHolder holder : getBillItemHolders()) {
            if(holder.getTransactionItem().getSubscription() != null) {
                subscriptions.add(holder.getTransactionItem().getSubscription());
            }
        }

        return subscriptions;
    }

    /**
     * Read straight from the text area; edits are not written back into the quotation here.
     */
    public String getComment() {
        return comment.getText();
    }

}
