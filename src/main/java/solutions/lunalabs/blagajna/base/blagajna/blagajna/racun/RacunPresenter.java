/*
 * Edits a point-of-sale bill: a TransactionDto whose items and free texts are mirrored as rows in
 * itemsContainer, each row holding a BillItemHolder that ties it to its TransactionItemDto or
 * TransactionFreeTextDto and, for product rows, to a ProductDto. Loading a transaction, adding
 * products, picking an offer or a finished balance sheet, switching customer and row edits mostly
 * end in refresh(). refresh() picks contract, member or regular net prices, renumbers positions
 * and recomputes the discount and total fields. Units of measure and VAT rates come from
 * asynchronous lookups and reach the rows once both the lookup and the loaded transaction are
 * ready, which three flags track. Row order in itemsContainer drives the positions, so the
 * transaction's lists and the rows must be changed together.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.racun;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextArea;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.editbillitemattributes.EditBillItemAttributesPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.rows.ItemEditedListener;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.rows.TransactionRowItem;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.rows.freetextrow.FreeTextRow;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.rows.productrow.EditableProductRow;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.selectmembership.SelectMembershipPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.selectsubscription.SelectSubscriptionPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.selectsubscriptioncontract.SelectSubscriptionContractPresenter;
import solutions.lunalabs.blagajna.base.customers.overview360.commentsholder.CommentsHolderPresenter;
import solutions.lunalabs.blagajna.base.customers.overview360.subscriptioncontractholder.SubscriptionContractHolderPresenter;
import solutions.lunalabs.blagajna.base.customers.overview360.subscriptionholder.SubscriptionHolderPresenter;
import solutions.lunalabs.blagajna.base.offers.selectoffer.SelectOfferPresenter;
import solutions.lunalabs.blagajna.base.projects.balancesheets.selectbalancesheet.SelectBalanceSheetPresenter;
import solutions.lunalabs.blagajna.infrastructure.billing.PriceCalculator;
import solutions.lunalabs.blagajna.infrastructure.common.comparators.CommentComparator;
import solutions.lunalabs.blagajna.infrastructure.gui.CustomerOverviewSelector;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetBalanceSheet;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetTransactionFromOffer;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchMerskaEnota;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProductVat;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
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
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.structures.reorderitems.ReorderItemsPresenter;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.BalanceSheetStatus;
import solutions.lunalabs.hermes.enums.OfferStatus;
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
import solutions.lunalabs.hermes.model.offer.simpledto.OfferSimpleDto;
import solutions.lunalabs.hermes.model.pos.DocumentClauseDto;
import solutions.lunalabs.hermes.model.pos.MerskaEnotaDto;
import solutions.lunalabs.hermes.model.pos.ProductDto;
import solutions.lunalabs.hermes.model.pos.ProductVatDto;
import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.model.pos.TransactionFreeTextDto;
import solutions.lunalabs.hermes.model.pos.TransactionItemDto;
import solutions.lunalabs.hermes.model.pos.balancesheet.BalanceSheetSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;
import solutions.lunalabs.hermes.utils.SubscriptionDtoUtil;

/**
 * Overrides initialize(URL, ResourceBundle), which creates the empty transaction, the remove
 * buttons and the search actions. Most public methods read or append to that transaction, so they
 * need initialize to have run first.
 */
@Slf4j
public class RacunPresenter extends BasicPresenter {

    /**
     * Host pane for every dialog, prompt and pop-up this presenter opens through attachToView, so
     * it must be set with setParentContainer before any of them can be shown.
     */
    private StackPane parentContainer;
    @FXML
    private HBox summaryContainer;
    @FXML
    private HBox companyContainer;
    @FXML
    private HBox customerContainer;
    @FXML
    private HBox columnReverseVatContainer;
    @FXML
    private Label columnReverseVat;
    @FXML
    private VBox itemsContainer;
    @FXML
    private VBox leftDataContainer;

    /**
     * Filled from the transaction's invoiceComment in setTransaction; edits are not written back
     * here and are read by callers through getComment.
     */
    @FXML
    private JFXTextArea comment;
    /**
     * Offer and balance-sheet pickers, present in leftDataContainer only when group settings allow
     * them; picking one clears the other's selection and text, so a pick leaves at most one of
     * them selected.
     */
    @FXML
    private HorizontalTextFieldSearchDtoButton<OfferSimpleDto> offer;
    @FXML
    private HorizontalTextFieldSearchDtoButton<BalanceSheetSimpleDto> balanceSheet;
    /**
     * discountSum and summary show calculateFullDiscount and amountSum formatted to two decimals,
     * both written at the end of recalculateEverything.
     */
    @FXML
    private HorizontalTextInput discountSum;

    @FXML
    private HorizontalTextInput summary;
    @FXML
    private HorizontalTextAreaDtoInput companyInfo;
    @FXML
    private HorizontalTextInput customerInfo;
    /**
     * The three scroll panes sit at min height -1, the JavaFX computed size, and are raised to a
     * fixed height only while at least one comment, subscription or contract holder is shown in
     * them.
     */
    @FXML
    private ScrollPane scrollPaneComments;
    @FXML
    private ScrollPane scrollPaneSubs;
    @FXML
    private HBox customerComments;
    @FXML
    private HBox activeSubscriptionsContainer;
    @FXML
    private ScrollPane scrollPaneSubContracts;
    @FXML
    private HBox activeSubscriptionContractsContainer;
    /**
     * Created once in initialize; the lookup handlers clear and refill these same list objects
     * rather than replacing them, and the same references are passed to every EditableProductRow
     * constructor and setAvailable call.
     */
    private List<MerskaEnotaDto> unitsOfMeasure;
    private List<ProductVatDto> productVats;
    /**
     * itemsLoaded becomes true only in setTransaction, so until a transaction is loaded the lookup
     * handlers store the lists without pushing them to the rows.
     */
    private boolean unitsOfMeasureLoaded = false;
    private boolean vatsLoaded = false;
    private boolean itemsLoaded = false;
    /**
     * Sum of every item row's full price, set by recalculateEverything; it stays null until the
     * first recalculation, and free-text rows add zero.
     */
    @Getter
    private BigDecimal amountSum;

    /**
     * Bill being edited. initialize creates an empty one, and setTransaction swaps in the caller's
     * object, which is then changed in place: items are removed or added, positions are renumbered
     * and prices are set.
     */
    private TransactionDto transaction;

    //buttons
    private JFXButton removeItems;
    private JFXButton removeCompany;
    private JFXButton removeCustomer;

    public void setParentContainer(StackPane parentContainer) {
        this.parentContainer = parentContainer;
    }

    /**
     * Rebuilds the strip of important comments for the customer; a null customer or an empty
     * comment list leaves the strip empty at computed height. A comment whose isImportant is null
     * counts as not important, and the pane grows to 60 only when at least one holder is attached.
     */
    private void updateCommentsss(CustomerDto customer) {
        customerComments.getChildren().clear();
        scrollPaneComments.setMinHeight(-1);
        if (customer != null && customer.getComments() != null && !customer.getComments().isEmpty()) {
            // Sorts the customer's own comment list in place with the reversed CommentComparator,
            // so the CustomerDto's list order changes as a side effect.
            Collections.sort(customer.getComments(), new CommentComparator().reversed());
            for (CommentDto c : customer.getComments()) {
                if (c.getIsImportant() != null && c.getIsImportant()) {
                    CommentsHolderPresenter presenter = new CommentsHolderPresenter();
                    presenter.setParentContainer(parentContainer);
                    presenter.disableUserCreated(true);
                    presenter.setFieldsContainerSize(60, 140);
                    scrollPaneComments.setMinHeight(60);
                    presenter.setComment(c);
                    presenter.attachToView(customerComments, false);
                }
            }
        }
    }

    private void setWrappedBttns() {
        discountSum.getLabelComponent().setMinWidth(60);
        FormattingUtil.wrapLabeled(removeCompany, true, 0);
        FormattingUtil.wrapLabeled(removeItems, true, 0);
        FormattingUtil.wrapLabeled(removeCustomer, true, 0);
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        setWrappedBttns();
        // Fresh mutable lists let addItem and addFreeText append before setTransaction is ever
        // called.
        transaction = new TransactionDto();
        transaction.setTransactionItems(new ArrayList<>());
        transaction.setTransactionFreeTexts(new ArrayList<>());
        unitsOfMeasure = new ArrayList<>();
        productVats = new ArrayList<>();

        summary.getTextField().getStyleClass().add("finalPriceText18");
        companyInfo.setAsTextField();
        GroupSettingsHelper helper = new GroupSettingsHelper();
        // The contains check is needed because JavaFX rejects adding a node that is already a
        // child of the same parent.
        if (helper.allowOffers()) {
            if (!leftDataContainer.getChildren().contains(offer)) {
                leftDataContainer.getChildren().add(offer);
            }
        } else {
            leftDataContainer.getChildren().remove(offer);
        }
        if (helper.allowProjects()) {
            if (!leftDataContainer.getChildren().contains(balanceSheet)) {
                leftDataContainer.getChildren().add(balanceSheet);
            }
        } else {
            leftDataContainer.getChildren().remove(balanceSheet);
        }


        // The remove buttons are built in code, not FXML, and each is appended to the end of its
        // row container.
        removeCompany = Components.buttonRemove();
        companyContainer.getChildren().add(removeCompany);
        removeCompany.setOnAction(event -> companyRemove());

        removeCustomer = Components.buttonRemove();
        customerContainer.getChildren().add(removeCustomer);
        removeCustomer.setOnAction(event -> customerRemove());

        removeItems = Components.buttonRemove();
        summaryContainer.getChildren().add(removeItems);
        removeItems.setOnAction(this::pobrisiRacun);


        // Pressing Enter in the text field and clicking the button both open the picker dialog;
        // the typed text is not passed to it.
        offer.getSearchButton().setOnAction(event -> searchOffers());
        offer.getTextField().setOnAction(event -> searchOffers());
        balanceSheet.getSearchButton().setOnAction(event -> searchBalanceSheets());
        balanceSheet.getTextField().setOnAction(event -> searchBalanceSheets());

        // Both lookups run asynchronously, and their handlers reach the rows only when itemsLoaded
        // is also true.
        updateUnitsOfMeasure();
        updateVats();
        setCustomerInfoClick();
    }

    /**
     * Called from initialize and again from each setTransaction, so every load starts a new
     * request. Its handler replaces the list's contents, marks units loaded and tries to push them
     * to the rows.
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
     * Acts only when both the rows and the units are loaded. Whichever of setTransaction and the
     * lookup finishes last triggers the push: setTransaction does it by starting a new request
     * whose handler lands here.
     */
    private void updateItemUnitsOfMeasure() {
        if (itemsLoaded && unitsOfMeasureLoaded) {
            itemsContainer.getChildren().forEach(node -> {
                if (node instanceof TransactionRowItem) {
                    TransactionRowItem tri = (TransactionRowItem) node;
                    tri.setAvailableUnitsOfMeasure(unitsOfMeasure);
                }

            });
        }
    }

    /**
     * When no returned rate compares equal to zero, a zero NOT_TAXED rate is put first, so the
     * list always offers a zero rate. For example, rates 22 and 9.5 become 0, 22, 9.5. Rates 0.00
     * and 22 stay as returned, because compareTo treats 0.00 as zero.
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
     * Merges the clauses of all rows in row order, keeping the first clause for each guid. For
     * example, rows with {g1,g2} and {g2,g3} give g1,g2,g3. Clauses are set only by addHolder from
     * a product, so free-text rows and rows without a product add nothing.
     */
    public List<DocumentClauseDto> collectClauses() {
        List<DocumentClauseDto> clauses = new ArrayList<>();
        for (BillItemHolder holder : getBillItemHolders()) {
            if (holder.getClauseDtos() == null) {
                continue;
            }
            for (DocumentClauseDto clause : holder.getClauseDtos()) {
                if (clauses.stream().noneMatch(collected -> collected.getGuid().equals(clause.getGuid()))) {
                    clauses.add(clause);
                }
            }
        }
        return clauses;
    }

    /**
     * Same gating as the units. setTransaction calls this directly after setting itemsLoaded, so
     * rates that already arrived reach the rows at once; otherwise the pending VAT handler
     * delivers them later.
     */
    private void updateItemVats() {
        if (itemsLoaded && vatsLoaded) {
            itemsContainer.getChildren().forEach(node -> {
                if (node instanceof TransactionRowItem) {
                    TransactionRowItem tri = (TransactionRowItem) node;
                    tri.setAvailableVats(productVats);
                }
            });
        }
    }

    /**
     * Makes the customer field open the customer overview pop-up for the bill's current customer
     * guid. A press with no customer does nothing, and the guid is read at press time, so changing
     * customers needs no rewiring.
     */
    public void setCustomerInfoClick() {
        customerInfo.getTextField().getStyleClass().add("clickable");
        customerInfo.getTextField().setOnMousePressed(event -> {
            if (transaction.getCustomer() != null) {
                CustomerOverviewSelector selector = new CustomerOverviewSelector(transaction.getCustomer().getGuid(),
                        parentContainer);
                selector.setPopUp();
                selector.openView();
            }
        });
    }

    /**
     * Opens a single-select offer picker limited to four statuses. A pick loads straight away into
     * an empty bill; otherwise a confirmation prompt replaces the current content. The chosen
     * offer's number is shown, and the balance-sheet selection is cleared.
     */
    private void searchOffers() {
        SelectOfferPresenter selectOfferPresenter = new SelectOfferPresenter();
        selectOfferPresenter.disableMultiselect();
        selectOfferPresenter.setStatusFilters(OfferStatus.STARTED, OfferStatus.FINISHED, OfferStatus
                .CONVERTING_TO_PROJECT, OfferStatus.CONVERTED_TO_PROJECT);
        selectOfferPresenter.setItemSelectedListener(new DtoItemSelectedListener<OfferSimpleDto>() {
            @Override
            public void selectedItem(OfferSimpleDto singleItem) {
                if (singleItem != null) {
                    // Empty means no items, no customer and no company; free texts alone do not
                    // count. A list size cannot be negative, so <= 0 acts as == 0.
                    if (transaction.getTransactionItems().size() <= 0 && transaction.getCustomer() == null && transaction.getCompany() == null) {
                        addOfferItems(singleItem.getGuid());
                    } else {
                        ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
                        confirmPresenter.setTitle(Lbl.forKey("offerUC"));
                        confirmPresenter.setContent(Lbl.forKey("replaceProductsAndCustomerContent"));
                        confirmPresenter.setOkClicked(event -> {
                            // Clearing first makes the offer's items replace the bill's content,
                            // because addOfferItems only appends.
                            removeAllItems();
                            addOfferItems(singleItem.getGuid());
                        });
                        confirmPresenter.attachToView(parentContainer);
                    }

                    offer.setSelectedObject(singleItem);
                    offer.setText(singleItem.getNumber());
                    balanceSheet.setSelectedObject(null);
                    balanceSheet.setText("");
                } else {
                    offer.setSelectedObject(null);
                    offer.setText("");
                }

            }
        });
        selectOfferPresenter.attachToView(parentContainer);
    }

    /**
     * Fetches the offer converted into a transaction and copies its customer, company, items and
     * free texts onto this bill when the request completes. Item rows are built without a
     * ProductDto on the holder, so their clauses are not collected, and the member and regular
     * pricing in refresh leaves their net price alone.
     */
    private void addOfferItems(UUID offerId) {
        GetTransactionFromOffer getTransaction = new GetTransactionFromOffer(offerId.toString());
        getTransaction.asyncWithHandler(event -> {
            TransactionDto transactionFromOffer = getTransaction.getValue().getTransaction();
            // setCustomer and setCompany update only the display, so the DTO is also stored on the
            // transaction. Both steps are needed for the bill and the screen to agree.
            setCustomer(transactionFromOffer.getCustomer());
            transaction.setCustomer(transactionFromOffer.getCustomer());
            setCompany(transactionFromOffer.getCompany());
            transaction.setCompany(transactionFromOffer.getCompany());
            for (TransactionItemDto item : transactionFromOffer.getTransactionItems()) {
                transaction.getTransactionItems().add(item);
                // The item keeps its own position from the offer, so addHolder inserts the row at
                // that index, or appends it when the index is beyond the current rows.
                addHolder(null, item, null);
            }
            transaction.getTransactionFreeTexts().addAll(transactionFromOffer.getTransactionFreeTexts());
            // Free texts go in after all item rows, because their positions are indices among all
            // rows.
            addFreeTexts(transactionFromOffer.getTransactionFreeTexts());
            refresh();
        });
    }

    /**
     * Opens a single-select picker limited to FINISHED balance sheets. Unlike offers, only
     * existing items trigger the replace prompt; customer and company stay on the bill.
     */
    private void searchBalanceSheets() {
        SelectBalanceSheetPresenter selectBSPresenter = new SelectBalanceSheetPresenter();
        selectBSPresenter.disableMultiselect();
        selectBSPresenter.filterByStatus(BalanceSheetStatus.FINISHED);
        selectBSPresenter.setItemSelectedListener(new DtoItemSelectedListener<BalanceSheetSimpleDto>() {
            @Override
            public void selectedItem(BalanceSheetSimpleDto singleItem) {
                if (singleItem != null) {
                    if (transaction.getTransactionItems().size() > 0) {
                        ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
                        confirmPresenter.setTitle(Lbl.forKey("productsUC"));
                        confirmPresenter.setContent(Lbl.forKey("replaceProductsContent"));
                        confirmPresenter.setOkClicked(event -> {
                            // removeAllItems also drops the free texts, so the sheet line replaces
                            // everything listed.
                            removeAllItems();
                            addBalanceSheetItem(singleItem);
                        });
                        confirmPresenter.attachToView(parentContainer);
                    } else {
                        addBalanceSheetItem(singleItem);
                    }

                    balanceSheet.setSelectedObject(singleItem);
                    balanceSheet.setText(singleItem.getNumber());
                    offer.setSelectedObject(null);
                    offer.setText("");
                } else {
                    balanceSheet.setSelectedObject(null);
                    balanceSheet.setText("");
                }

            }
        });
        selectBSPresenter.attachToView(parentContainer);
    }

    /**
     * Adds one service line named after the sheet's number, with quantity 1 and zero net price,
     * discount and VAT; a null selection adds nothing. It has no product and no position, so the
     * row is appended and refresh leaves its zero price as it is.
     */
    private void addBalanceSheetItem(BalanceSheetSimpleDto balanceSheetSimple) {
        if (balanceSheetSimple != null) {
            TransactionItemDto item = new TransactionItemDto();
            item.setItemName(Lbl.forKey("balanceSheet") + " " + balanceSheetSimple.getNumber());
            item.setProductFinancialType(ProductFinancialType.SERVICE);
            item.setQuantity(BigDecimal.ONE);
            item.setNetPrice(BigDecimal.ZERO);
            item.setDiscount(BigDecimal.ZERO);
            item.setVat(BigDecimal.ZERO);
            transaction.getTransactionItems().add(item);
            addHolder(null, item, null);
            refresh();
        }
    }

    /**
     * Applies the order returned by the reorder dialog by matching rows to holders on reorderGuid.
     * Rows whose holder is not in the list, and nodes of other types, are dropped. Only positions
     * and row fields are refreshed; totals are not recalculated, and the transaction lists keep
     * their order.
     */
    private void refreshView(List<BillItemHolder> holders) {
        // A copy is taken because clear() would empty the live child list that the loop reads
        // from.
        List<Node> existingNodes = new ArrayList<>(itemsContainer.getChildren());
        itemsContainer.getChildren().clear();

        for (BillItemHolder holder : holders) {
            // For holders C, A, B the loop re-adds the matching rows in the order C, A, B,
            // stopping at the first match for each holder.
            for (Node node : existingNodes) {
                if (node instanceof EditableProductRow) {
                    if (((EditableProductRow) node).getBillItemHolder().getReorderGuid().equals(holder.getReorderGuid()
                    )) {
                        itemsContainer.getChildren().add(node);
                        break;
                    }
                } else if (node instanceof FreeTextRow) {
                    if (((FreeTextRow) node).getBillItemHolder().getReorderGuid().equals(holder.getReorderGuid())) {
                        itemsContainer.getChildren().add(node);
                        break;
                    }
                }
            }
        }
        refreshSequence();
        refreshFreeTextsPositions();
        refreshAllHolderFields();
    }

    /**
     * Each node is cast and repopulated; any exception from the cast or from repopulateFields is
     * ignored, so one failing row does not stop the rest.
     */
    private void refreshAllHolderFields() {
        for (Node node : itemsContainer.getChildren()) {
            try {
                ((TransactionRowItem) node).repopulateFields();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Full recalculation that keeps membership and subscription rows; only customerRemove passes
     * true.
     */
    public void refresh() {
        refresh(false);
    }

    /**
     * The order matters. Contract prices come first and flag their holders with ignorePriceChange,
     * so the member and regular pass that follows skips them; swapping the two steps would let
     * member or regular prices overwrite contract prices. Renumbering precedes recalculation so
     * the rows show fresh positions.
     */
    public void refresh(Boolean memberSwitched) {
        Boolean isMember = false;
        Boolean subContractFound = false;
        if (memberSwitched) {
            // After a customer switch, rows tied to membership, contract or subscription products
            // are removed before prices are chosen.
            removeIfNeededByCustomer();
        }
        // One timestamp serves every contract check in this pass, so all rows are judged against
        // the same instant.
        Long currentTime = System.currentTimeMillis();

        // Member pricing also applies when the customer is not yet a member, as long as a
        // membership on this bill passes isMembershipOnBillGoingToBeActive; selling a membership
        // then lowers the other rows to member prices.
        if (MembershipUtil.isCustomerAMemberFastCheck(transaction.getCustomer())) {
            isMember = true;
        } else {
            isMember = getTransactionRowItems().stream().anyMatch(tri -> tri.getBillItemHolder() != null && tri.getBillItemHolder().getTransactionItem() != null && MembershipUtil.isMembershipOnBillGoingToBeActive(tri.getBillItemHolder().getTransactionItem().getMembership()));
        }
        setupPriceFromProduct(subContractFound, currentTime);
        setOriginalPriceAndFullPriceOriginForMember(isMember);
        refreshSequence();
        refreshFreeTextsPositions();
        recalculateEverything();

    }

    /**
     * Builds a new list in current row order on each call, skipping rows without a holder; callers
     * that remove rows must fetch it again, as removeIfNeededByCustomer does.
     */
    private List<BillItemHolder> getBillItemHolders() {
        return getTransactionRowItems().stream().filter(tri -> tri.getBillItemHolder() != null)
                .map(TransactionRowItem::getBillItemHolder).collect(Collectors.toList());
    }

    /**
     * Keeps only the TransactionRowItem children, in display order.
     */
    private List<TransactionRowItem> getTransactionRowItems() {
        return itemsContainer.getChildren().stream()
                .filter(node -> node instanceof TransactionRowItem)
                .map(o -> (TransactionRowItem) o).collect(Collectors.toList());
    }

    /**
     * Used by rows through refresh; the variant below serves editedWithoutPriceRecalculation,
     * which skips PriceCalculator as well as the contract, member and position steps of refresh.
     */
    private void recalculateEverything() {
        recalculateEverything(true);
    }

    private void recalculateEverythingWithoutPriceRecalculation() {
        recalculateEverything(false);
    }

    /**
     * Shows the reverse-VAT header when at least one item has reverseVat true and hides it
     * otherwise, then tells each row which way it is. With recalculatePrices set, each item is
     * priced with PriceCalculator before its fields are repopulated, and finally the two totals
     * are written.
     */
    private void recalculateEverything(boolean recalculatePrices) {
        boolean shouldWeShowReverseVatColumn = itemsContainer.getChildren().stream().anyMatch(node -> {
            if (node instanceof TransactionRowItem) {
                TransactionRowItem tri = (TransactionRowItem) node;
                return tri.getBillItemHolder() != null && tri.getBillItemHolder().getTransactionItem() != null && BooleanUtils.isTrue(tri.getBillItemHolder().getTransactionItem().getReverseVat());
            }
            return false;
        });
        if (shouldWeShowReverseVatColumn) {
            if (!columnReverseVatContainer.getChildren().contains(columnReverseVat)) {
                columnReverseVatContainer.getChildren().add(columnReverseVat);
            }
        } else {
            // Clearing the container is what takes the header label out; it is added again the
            // next time a reverse-VAT item appears.
            columnReverseVatContainer.getChildren().clear();
        }
        itemsContainer.getChildren().forEach(node -> {
            if (node instanceof TransactionRowItem) {
                TransactionRowItem tri = (TransactionRowItem) node;
                BillItemHolder billItemHolder = tri.getBillItemHolder();
                billItemHolder.setShowReversVatColumn(shouldWeShowReverseVatColumn);
                if (recalculatePrices && billItemHolder.getTransactionItem() != null) {
                    PriceCalculator.calculatePrices(billItemHolder.getTransactionItem());
                }
                tri.repopulateFields();
            }
        });
        // amountSum keeps full precision; only the displayed text is rounded to two decimals.
        amountSum = calculateAmount();
        discountSum.setText(DecimalUtil.formatBigDecimal(calculateFullDiscount(), 2));
        summary.setText(DecimalUtil.formatBigDecimal(amountSum, 2));
    }

    /**
     * Removes every product row whose product is a membership, a subscription contract, or has a
     * positive subscription length in days, months or years, a visit count or a weekly visit
     * limit. If anything was removed, one OK-only prompt tells the user. Each removal runs its own
     * refresh(false).
     */
    private void removeIfNeededByCustomer() {
        boolean informUserAboutProductRemoval = false;
        List<BillItemHolder> items = getBillItemHolders();
        // The index advances only when a row is kept, and the list is fetched again after each
        // removal. For example, with rows membership M, coffee C and pass V, i=0 removes M, C is
        // kept at i=0, then V is removed at i=1.
        for (int i = 0; i < items.size(); ) {
            if (items.get(i).getProduct() != null && (BooleanUtils.isTrue(items.get(i).getProduct().getIsMembership()) || BooleanUtils.isTrue(items.get(i).getProduct().getIsSubscriptionContract()) || (items.get(i).getProduct().getSubscriptionDays() != null && items.get(i).getProduct().getSubscriptionDays() > 0) || (items.get(i).getProduct().getSubscriptionMonths() != null && items.get(i).getProduct().getSubscriptionMonths() > 0) || (items.get(i).getProduct().getSubscriptionYears() != null && items.get(i).getProduct().getSubscriptionYears() > 0) || (items.get(i).getProduct().getSubscriptionVisitCount() != null && items.get(i).getProduct().getSubscriptionVisitCount() > 0) || (items.get(i).getProduct().getSubscriptionWeeklyVisitLimit() != null && items.get(i).getProduct().getSubscriptionWeeklyVisitLimit() > 0))) {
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
     * Numbers only item rows, consecutively from 1, skipping free texts; for example, rows item,
     * text, item give the items positions 1 and 2.
     */
    private void refreshSequence() {
        List<BillItemHolder> billItemHolders = getBillItemHolders();
        int j = 0;
        for (int i = 0; i < billItemHolders.size(); i++) {
            if (billItemHolders.get(i).getTransactionItem() != null) {
                j++;
                billItemHolders.get(i).getTransactionItem().setPosition(j);
            }
        }

    }

    /**
     * Free texts take their index among all rows plus one; for rows item, text, item the text gets
     * 2. On reload, the items are inserted at indices 0 and 1, and the text then goes in at index
     * 1, restoring the order.
     */
    private void refreshFreeTextsPositions() {
        List<BillItemHolder> billItemHolders = getBillItemHolders();
        for (int i = 0; i < billItemHolders.size(); i++) {
            if (billItemHolders.get(i).getFreeText() != null) {
                billItemHolders.get(i).getFreeText().setPosition(i + 1);
            }
        }
    }

    /**
     * Adds each item's quantity times discountSummary, then the same amount times VAT/100, which
     * is rounded to four decimals, giving the discount including VAT. For example, quantity 2,
     * discountSummary 1.50 and VAT 22 give 3.00 + 0.66 = 3.66. Free-text rows are skipped.
     */
    private BigDecimal calculateFullDiscount() {
        BigDecimal sum = BigDecimal.ZERO;
        for (BillItemHolder bih : getBillItemHolders()) {
            if (bih.getTransactionItem() != null) {
                sum = sum.add(bih.getTransactionItem().getQuantity().multiply(bih.getTransactionItem()
                        .getDiscountSummary()));
                sum = sum.add(bih.getTransactionItem().getQuantity().multiply(bih.getTransactionItem()
                        .getDiscountSummary()).multiply(bih.getTransactionItem().getVat().divide(new BigDecimal("100")
                        , 4, RoundingMode.HALF_UP)));
            }
        }
        return sum;
    }

    /**
     * Sums the fullPrice of item rows, with free-text and other nodes counting as zero; an empty
     * bill gives BigDecimal.ZERO.
     */
    private BigDecimal calculateAmount() {
        return itemsContainer.getChildren().stream().map(node -> {
                    if (node instanceof TransactionRowItem) {
                        TransactionRowItem tri = (TransactionRowItem) node;
                        BillItemHolder billItemHolder = tri.getBillItemHolder();
                        if (billItemHolder.getTransactionItem() != null) {
                            return billItemHolder.getTransactionItem().getFullPrice();
                        }
                    }
                    return BigDecimal.ZERO;
                }
        ).collect(Collectors.toList()).stream().reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /**
     * For item rows not flagged by the contract step, sets the net price to the product's member
     * price when isMember holds and one exists, otherwise to its regular price. Prices marked
     * priceChanged are kept, and an EDITED origin is never overwritten. Rows without a product
     * keep their net price but always get REGULAR. The equals calls rely on addHolder and
     * createAndCopyToTransItem setting an origin.
     */
    private void setOriginalPriceAndFullPriceOriginForMember(Boolean isMember) {
        for (BillItemHolder bih : getBillItemHolders()) {
            if (bih.getTransactionItem() != null && !bih.getIgnorePriceChange()) {
                if (bih.getProduct() != null) {
                    // Example: with net 10 and member 8, a member customer gives 8 and MEMBER;
                    // after customerRemove, refresh(true) brings back 10 and REGULAR.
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
                    bih.getTransactionItem().setFullPriceOrigin(PriceTypeInfo.REGULAR);
                }
            }
        }
    }

    /**
     * Clears ignorePriceChange on every item, then gives a started subscription the product's
     * contract price when a customer contract, or failing that a contract sold on this bill, has
     * the same type. An unedited price with a contract price set takes that price, flags the
     * holder and becomes CONTRACT unless EDITED. The parameter serves as a per-row found flag and
     * is reset at the end of each row.
     */
    private void setupPriceFromProduct(Boolean subContractFound, Long currentTime) {
        for (BillItemHolder holder : getBillItemHolders()) {
            if (holder.getTransactionItem() != null) {
                holder.setIgnorePriceChange(false);
                if (holder.getTransactionItem().getSubscription() != null && holder.getTransactionItem().getSubscription().getStart() != null) {
                    // Reached only for items with a started subscription; a bill without a
                    // customer, or a customer without a contract list, has no contracts to match.
                    for (SubscriptionContractDto sc : transaction.getCustomer() != null && transaction.getCustomer().getSubscriptionContracts() != null ? transaction.getCustomer().getSubscriptionContracts() : Collections.<SubscriptionContractDto>emptyList()) {
                        // A contract matches when it has not yet finished, has the same type, and
                        // covers the subscription start: start <= subscription start < finish; a
                        // contract without a finish has no end. Times are epoch milliseconds.
                        if ((sc.getFinish() == null || sc.getFinish() > currentTime) && sc.getSubscriptionType().equals(holder.getTransactionItem().getSubscription().getType()) && sc.getStart() <= holder.getTransactionItem().getSubscription().getStart() && (sc.getFinish() == null || sc.getFinish() > holder.getTransactionItem().getSubscription().getStart())) {

                            // A matching contract without a contract price leaves the flag false,
                            // so the member or regular pass still prices the row.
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
                            // The first matching contract wins, and finding it skips the search
                            // among the bill's own contracts.
                            subContractFound = true;
                            break;
                        }
                    }
                    // A contract sold on this bill counts when it has a start and the same type as
                    // the subscription; its dates are not compared with the subscription's start.
                    if (!subContractFound) {
                        for (BillItemHolder holder2 : getBillItemHolders()) {
                            if (holder2.getTransactionItem() != null && holder2.getTransactionItem().getSubscriptionContract() != null && holder2.getTransactionItem().getSubscriptionContract().getStart() != null && holder2.getTransactionItem().getSubscriptionContract().getSubscriptionType().equals(holder.getTransactionItem().getSubscription().getType())) {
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
                                break;
                            }
                        }
                    }
                    // Reset so that the next row's search starts without a match.
                    subContractFound = false;
                }
            }
        }
    }

    /**
     * Shows the given transaction on the bill. On periodic invoices, items with subscription, membership or
     * subscription contract products are taken off the bill and added again one by one through selection dialogs.
     *
     * @param transaction
     */
    public void setTransaction(TransactionDto transaction) {
        // A null transaction is ignored, and the current bill and rows stay as they are.
        if (transaction == null) {
            return;
        }
        this.transaction = transaction;
        // All rows are dropped and rebuilt from the new transaction; the lookups stay, and
        // itemsLoaded is set again below.
        itemsContainer.getChildren().clear();
        if (transaction.getTransactionItems() != null) {
            List<TransactionItemDto> msList = new ArrayList<>();
            for (int i = 0; i < transaction.getTransactionItems().size(); i++) {
                TransactionItemDto ti = transaction.getTransactionItems().get(i);
                // Items with a subscription-length product on a periodic invoice are set aside;
                // the two branches below do the same for membership and contract products. Only
                // when isFromPeriodicInvoice is true does any item go to msList.
                if (ti.getProduct() != null && ((ti.getProduct().getSubscriptionDays() != null && ti.getProduct().getSubscriptionDays() > 0) || (ti.getProduct().getSubscriptionMonths() != null && ti.getProduct().getSubscriptionMonths() > 0) || (ti.getProduct().getSubscriptionYears() != null && ti.getProduct().getSubscriptionYears() > 0) || (ti.getProduct().getSubscriptionVisitCount() != null && ti.getProduct().getSubscriptionVisitCount() > 0) || (ti.getProduct().getSubscriptionWeeklyVisitLimit() != null && ti.getProduct().getSubscriptionWeeklyVisitLimit() > 0)) && transaction.getIsFromPeriodicInvoice() != null && transaction.getIsFromPeriodicInvoice()) {
                    msList.add(ti);
                    // Removing shifts the rest of the list left, and i-- makes the next pass read
                    // the same index again. For example, with A (set aside) and B, A is removed, i
                    // goes back to 0, and B is then added from index 0.
                    transaction.getTransactionItems().remove(i);
                    i--;
                } else if (ti.getProduct() != null && ti.getProduct().getIsMembership() != null && ti.getProduct().getIsMembership() && transaction.getIsFromPeriodicInvoice() != null && transaction.getIsFromPeriodicInvoice()) {
                    msList.add(ti);
                    transaction.getTransactionItems().remove(i);
                    i--;
                } else if (ti.getProduct() != null && ti.getProduct().getIsSubscriptionContract() != null && ti.getProduct().getIsSubscriptionContract() && transaction.getIsFromPeriodicInvoice() != null && transaction.getIsFromPeriodicInvoice()) {
                    msList.add(ti);
                    transaction.getTransactionItems().remove(i);
                    i--;
                } else {
                    // The existing item is kept as is, with its product, and addHolder places the
                    // row at its stored position.
                    addHolder(ti.getProduct(), ti, null);
                }
            }

            // The dialog chain starts only after the count prompt closes. Free texts are added at
            // the end of the chain, or at once when nothing was set aside, so they are inserted
            // after every item row.
            if (msList.size() > 0) {
                ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
                presenter.setTitle(Lbl.forKey("infoMembershipsFoundUC"));
                presenter.setContent(Lbl.forKey("infoMembershipsFoundContent") + "\n\n" + Lbl.forKey("numberOfMemberships") + ": " + msList.size());
                presenter.removeNoButton();
                presenter.setYesButtonText(Lbl.forKey("okUC"));
                presenter.setAfterCloseListener(event -> showSequencedSubscriptionDialog(msList));
                presenter.attachToView(parentContainer);
            } else {
                addFreeTexts(transaction.getTransactionFreeTexts());
            }

            itemsLoaded = true;
            // A new units request is started while the VAT rates are pushed directly; whichever
            // arrives last reaches the rows through its handler.
            updateUnitsOfMeasure();
            updateItemVats();
        } else {
            transaction.setTransactionItems(new ArrayList<>());
        }
        comment.setText(transaction.getInvoiceComment());
        if (transaction.getOffer() != null) {
            offer.setText(transaction.getOffer().getNumber());
            offer.setSelectedObject(transaction.getOffer());
        }
        if (transaction.getBalanceSheet() != null) {
            balanceSheet.setSelectedObject(transaction.getBalanceSheet());
            balanceSheet.setText(transaction.getBalanceSheet().getNumber());
        } else if (transaction.getFromBalanceSheetId() != null) {
            GetBalanceSheet getBalanceSheet = new GetBalanceSheet(transaction.getFromBalanceSheetId().toString());
            getBalanceSheet.asyncWithHandler(event -> {
                balanceSheet.setSelectedObject(Dozer.mapIt(getBalanceSheet.getValue().getBalanceSheetDto(), BalanceSheetSimpleDto.class));
                balanceSheet.setText(getBalanceSheet.getValue().getBalanceSheetDto().getNumber());
            });
        }
        setCompany(transaction.getCompany());
        setCustomer(transaction.getCustomer());
        // memberSwitched is false so that loading a bill does not strip its membership or
        // subscription rows.
        refresh(false);
    }

    /**
     * Handles the first set-aside item and then calls itself on the rest, so the dialogs appear
     * one after another. Both confirm and cancel drop the head, and an empty list adds the free
     * texts. Each chosen item returns through addItem at its old position. The transaction must
     * have a customer here, because its guid is passed to every picker.
     */
    private void showSequencedSubscriptionDialog(List<TransactionItemDto> msList) {
        if (msList.size() > 0) {
            TransactionItemDto ti = msList.get(0);
            if (BooleanUtils.isTrue(ti.getProduct().getIsMembership())) {
                SelectMembershipPresenter presenter = new SelectMembershipPresenter();
                presenter.setCustomer(transaction.getCustomer().getGuid().toString());
                presenter.setProduct(ti.getProduct());
                presenter.setConfirm(event -> {
                    MembershipDto membership = presenter.getMembership();
                    addItem(ti.getProduct(), null, membership, null, ti.getPosition());
                    presenter.closeView();
                    msList.remove(0);
                    showSequencedSubscriptionDialog(msList);
                });
                presenter.setCancel(event -> {
                    msList.remove(0);
                    showSequencedSubscriptionDialog(msList);
                });
                presenter.attachToView(parentContainer);
            } else if (BooleanUtils.isTrue(ti.getProduct().getIsSubscriptionContract())) {
                SelectSubscriptionContractPresenter presenter = new SelectSubscriptionContractPresenter();
                presenter.setTypeActive(true);
                presenter.setCustomer(transaction.getCustomer().getGuid().toString());
                presenter.setProduct(ti.getProduct());
                presenter.setConfirm(event -> {
                    SubscriptionContractDto subscriptionContract = presenter.getSubscriptionContract();
                    addItem(ti.getProduct(), null, null, subscriptionContract, ti.getPosition());
                    presenter.closeView();
                    msList.remove(0);
                    showSequencedSubscriptionDialog(msList);
                });
                presenter.setCancel(event -> {
                    msList.remove(0);
                    showSequencedSubscriptionDialog(msList);
                });
                presenter.attachToView(parentContainer);
            } else {
                SelectSubscriptionPresenter presenter = new SelectSubscriptionPresenter();
                presenter.setTypeActive(true);
                presenter.setCustomer(transaction.getCustomer().getGuid().toString());
                presenter.setProduct(ti.getProduct());
                presenter.disableRepeatCount();
                // The contract start date comes from a contract of the product's subscription type
                // that is already on the bill; with none, the picker gets no start date.
                SubscriptionContractDto contract = SubscriptionDtoUtil.contractForType(ti.getProduct().getSubscriptionType(), getSubscriptionContractsOnBill());
                if (contract != null) {
                    presenter.setContractStartDate(contract.getStart());
                }

                presenter.setConfirm(event -> {
                    SubscriptionDto subscription = presenter.getSubscription();
                    int subscriptionRepeatCount = presenter.getSubscriptionRepeatCount();
                    // A positive repeat count is expanded by convertToSequencedSubscriptions into
                    // several subscriptions, each added as its own row at index position-1.
                    if (subscriptionRepeatCount > 0) {
                        List<SubscriptionDto> subscriptions = SubscriptionDtoUtil.convertToSequencedSubscriptions(ti.getProduct(),
                                subscription, subscriptionRepeatCount, presenter.getDays(), presenter.getMonths(),
                                presenter.getYears(), contract);
                        for (SubscriptionDto m : subscriptions) {
                            addItem(ti.getProduct(), m, null, null, ti.getPosition());
                        }
                    } else {
                        // A single subscription is linked to the contract found above, which may
                        // be null.
                        subscription.setSubscriptionContract(contract);
                        addItem(ti.getProduct(), subscription, null, null, ti.getPosition());
                    }
                    presenter.closeView();
                    msList.remove(0);
                    showSequencedSubscriptionDialog(msList);
                });
                presenter.setCancel(event -> {
                    msList.remove(0);
                    showSequencedSubscriptionDialog(msList);
                });
                presenter.attachToView(parentContainer);
            }
        } else {
            addFreeTexts(transaction.getTransactionFreeTexts());
        }
    }

    /**
     * Adds free texts sorted by position, from a copy so the transaction's own list keeps its
     * order; each text then lands at its index after the earlier ones exist. A null list adds
     * nothing.
     */
    private void addFreeTexts(List<TransactionFreeTextDto> transactionFreeTexts) {
        if (transactionFreeTexts != null) {
            List<TransactionFreeTextDto> freeTexts = new ArrayList<>(transactionFreeTexts);
            freeTexts.sort(Comparator.comparing(TransactionFreeTextDto::getPosition));
            for (TransactionFreeTextDto freeText : freeTexts) {
                addFreeText(freeText);
            }
        }
    }


    /**
     * Builds a holder and row for a product, an existing item, or both. An existing item keeps its
     * data, and a missing origin becomes REGULAR. Otherwise a new item is created at the member,
     * regular or zero price. The item is not added to the transaction list here; callers do that.
     */
    private BillItemHolder addHolder(ProductDto p, TransactionItemDto ti, Integer position) {
        BillItemHolder holder = new BillItemHolder();
        holder.setProduct(p);
        CustomerDto customer = transaction.getCustomer();
        if (ti != null) {
            holder.setTransactionItem(ti);
            if (ti.getFullPriceOrigin() != null) {
                holder.getTransactionItem().setFullPriceOrigin(ti.getFullPriceOrigin());
            } else {
                holder.getTransactionItem().setFullPriceOrigin(PriceTypeInfo.REGULAR);
            }
        }
        if (holder.getTransactionItem() == null) {
            // Member price here needs the customer to be a member already; a membership sold on
            // the same bill is picked up later by refresh.
            if (MembershipUtil.isCustomerAMemberFastCheck(customer) && p != null && p.getMemberNetPrice() != null) {
                createAndCopyToTransItem(holder, p.getMemberNetPrice());
            } else if (p != null) {
                createAndCopyToTransItem(holder, p.getNetPrice());
            } else {
                createAndCopyToTransItem(holder, BigDecimal.ZERO);
            }
        }
        if (p != null) {
            holder.setClauseDtos(p.getClauses());
        }
        // Full edits run refresh. Quick edits only recalculate totals, options opens the attribute
        // dialog, and remove drops both row and item.
        EditableProductRow row = new EditableProductRow(new ItemEditedListener() {
            @Override
            public void edited() {
                refresh();
            }

            @Override
            public void editedWithoutPriceRecalculation() {
                recalculateEverythingWithoutPriceRecalculation();
            }

            @Override
            public void optionsClicked() {
                editItemAttributes(holder);
            }

            @Override
            public void removeClicked() {
                removeFromListOfItems(holder);
            }
        }, unitsOfMeasure, productVats);
        row.setBillItemHolder(holder);

        // The item's own position wins, then the requested one, otherwise the row is appended. An
        // index past the end, for example position 5 with 2 rows, throws
        // IndexOutOfBoundsException, and the row is appended at index 2.
        try {
            if (holder.getTransactionItem().getPosition() != null) {
                itemsContainer.getChildren().add(holder.getTransactionItem().getPosition() - 1, row);
            } else if (position != null) {
                itemsContainer.getChildren().add(position - 1, row);
            } else {
                itemsContainer.getChildren().add(row);
            }
        } catch (IndexOutOfBoundsException e) {
            itemsContainer.getChildren().add(row);
        }
        return holder;
    }

    /**
     * Empties both transaction lists in place along with the rows, then refreshes so the totals
     * drop to zero.
     */
    private void removeAllItems() {
        transaction.getTransactionItems().clear();
        transaction.getTransactionFreeTexts().clear();
        itemsContainer.getChildren().clear();
        refresh();
    }

    /**
     * Removes the item by equals from the transaction list and the row by holder, then
     * recalculates. Free texts are removed from their list by the caller.
     */
    private void removeFromListOfItems(BillItemHolder holder) {
        transaction.getTransactionItems().remove(holder.getTransactionItem());
        removeItemFromContainer(holder);

        refresh(false);
    }

    /**
     * Opens the attribute dialog on this holder. When it signals,
     * RacunUtil.updateTransactionItemValues runs before the full refresh, so refresh sees the
     * changed holder.
     */
    private void editItemAttributes(BillItemHolder holder) {
        EditBillItemAttributesPresenter editPresenter = new EditBillItemAttributesPresenter();
        editPresenter.setHolder(holder);
        editPresenter.setEventListener(() -> {
            RacunUtil.updateTransactionItemValues(holder);
            refresh();
        });
        editPresenter.attachToView(parentContainer);
    }

    /**
     * With the POS sumQty setting true, a product already on the bill gets +1 quantity instead of
     * a new row; a false or null setting always adds a row.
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
     * Without a position, the new row is appended.
     */
    public void addItem(ProductDto p, SubscriptionDto subscription, MembershipDto membership, SubscriptionContractDto subscriptionContract) {
        addItem(p, subscription, membership, subscriptionContract, null);
    }

    /**
     * Creates a new item from the product and attaches the given subscription, membership and
     * contract. The item is appended to the transaction list even when its row is inserted
     * earlier; the positions set by refresh carry the visual order.
     */
    public void addItem(ProductDto p, SubscriptionDto subscription, MembershipDto membership, SubscriptionContractDto subscriptionContract, Integer position) {
        BillItemHolder holder = addHolder(p, null, position);
        holder.getTransactionItem().setSubscription(subscription);
        holder.getTransactionItem().setMembership(membership);
        holder.getTransactionItem().setSubscriptionContract(subscriptionContract);
        transaction.getTransactionItems().add(holder.getTransactionItem());

        refresh();
    }

    /**
     * A null argument creates a new text at the end, with the default label, and adds it to the
     * transaction; a given text must already be in the caller's list. For example, 3 rows give
     * position 4, which is inserted at index 3. A missing position appends the row and records the
     * row count; an out-of-range position is appended and reported.
     */
    public void addFreeText(TransactionFreeTextDto freeText) {
        if (freeText == null) {
            freeText = new TransactionFreeTextDto();
            freeText.setPosition(itemsContainer.getChildren().size() + 1);
            freeText.setContent(Lbl.forKey("newText"));
            transaction.getTransactionFreeTexts().add(freeText);
        }
        BillItemHolder holder = new BillItemHolder();
        holder.setFreeText(freeText);
        FreeTextRow freeTextRow = new FreeTextRow(new ItemEditedListener() {
            @Override
            public void edited() {
                refresh();
            }

            // Free texts have no price, yet a quick edit still runs the full refresh.
            @Override
            public void editedWithoutPriceRecalculation() {
                refresh();
            }

            @Override
            public void optionsClicked() {
            }

            @Override
            public void removeClicked() {
                // Removes the row and refreshes first, then drops the text from the transaction
                // and renumbers the remaining free texts.
                removeFromListOfItems(holder);
                transaction.getTransactionFreeTexts().remove(holder.getFreeText());
                refreshFreeTextsPositions();
            }
        });
        freeTextRow.setBillItemHolder(holder);
        try {
            if (holder.getFreeText().getPosition() != null) {
                itemsContainer.getChildren().add(holder.getFreeText().getPosition() - 1, freeTextRow);
            } else {
                itemsContainer.getChildren().add(freeTextRow);
                holder.getFreeText().setPosition(itemsContainer.getChildren().size());
            }
        } catch (IndexOutOfBoundsException e) {
            itemsContainer.getChildren().add(freeTextRow);
            holder.getFreeText().setPosition(itemsContainer.getChildren().size());
            ErrorHandler.handle(e);
        }
    }

    /**
     * Opens only when rows exist, giving the dialog the holders in row order; the returned order
     * goes to refreshView.
     */
    public void reorderItems() {
        if (itemsContainer.getChildren() != null && itemsContainer.getChildren().size() > 0) {
            ReorderItemsPresenter<BillItemHolder> reorderPresenter = new ReorderItemsPresenter<>();
            reorderPresenter.setItems(getBillItemHolders());
            reorderPresenter.setResulListener(reorderedHolders -> refreshView(reorderedHolders));
            reorderPresenter.attachToView(parentContainer);
        }
    }

    /**
     * Builds a new item from the product's name, type, unit, VAT, rate and input mode, or a blank
     * untaxed service line without a product. The item starts with quantity 1, no discount,
     * priceChanged false and the given net price, and PriceCalculator then derives its other
     * prices.
     */
    private void createAndCopyToTransItem(BillItemHolder holder, BigDecimal netPrice) {
        TransactionItemDto item = new TransactionItemDto();
        item.setProduct(holder.getProduct());
        if (item.getProduct() != null) {
            item.setItemName(item.getProduct().getName());
            item.setProductFinancialType(item.getProduct().getProductFinancialType());
            item.setUnitOfMeasure(item.getProduct().getEnotaMere());
            item.setVat(item.getProduct().getVat());
            item.setVatRate(item.getProduct().getVatRate());
            item.setPriceInputMode(item.getProduct().getPriceInputMode());
        } else {
            item.setItemName("");
            item.setProductFinancialType(ProductFinancialType.SERVICE);
            item.setUnitOfMeasure("");
            item.setVat(BigDecimal.ZERO);
            item.setVatRate(VatRateType.NOT_TAXED);
            item.setPriceInputMode(null);
        }

        item.setPriceChanged(false);
        item.setNetPrice(netPrice);
        item.setDiscount(BigDecimal.ZERO);
        item.setQuantity(BigDecimal.ONE);
        holder.setTransactionItem(item);
        // The holder already points at item, so this reads item's own origin: a set origin is
        // kept, otherwise it becomes REGULAR.
        if (holder.getTransactionItem() != null && holder.getTransactionItem().getFullPriceOrigin() != null) {
            item.setFullPriceOrigin(holder.getTransactionItem().getFullPriceOrigin());
        } else {
            item.setFullPriceOrigin(PriceTypeInfo.REGULAR);
        }
        PriceCalculator.calculatePrices(item);

    }

    /**
     * Updates only the displayed name; a null company shows the placeholder label, and the
     * transaction is not touched.
     */
    public void setCompany(CompanySimpleDto company) {
        if (company != null) {
            companyInfo.setText(StringUtils.getPersonName(company));
        } else {
            companyInfo.setText(Lbl.forKey("companyUC"));
        }
    }

    /**
     * Display only: the name, a member suffix when the POS setting asks for it, and the active
     * quick-view subscriptions, comments and contracts. The transaction's customer is set by the
     * callers. Heights reset to computed size and grow only when a holder is shown.
     */
    public void setCustomer(CustomerDto customer) {
        SettingsPosDto settingsPos = ModuleSettingsSession.getInstance().getSettingsPos();
        scrollPaneSubs.setMinHeight(-1);

        scrollPaneSubContracts.setMinHeight(-1);
        if (customer != null) {
            if (settingsPos.getShowIfCustomerIsMember() != null && settingsPos.getShowIfCustomerIsMember() && MembershipUtil.isCustomerAMemberFastCheck(customer)) {
                customerInfo.setLabel(Lbl.forKey("customerUC") + " " + "(" + Lbl.forKey("isMemberUC") + ")");
            } else {
                customerInfo.setLabel(Lbl.forKey("customerUC"));
            }
            customerInfo.setText(StringUtils.getPersonName(customer));
            activeSubscriptionsContainer.getChildren().clear();
            if (customer.getSubscriptions() != null) {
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
     * Removes every row whose item has a subscription of the given type, from a list taken once up
     * front so removals do not disturb the loop, then recalculates once.
     */
    public void removeSubscriptionsForType(String type) {
        List<BillItemHolder> holders = new ArrayList<>(getBillItemHolders());
        for (BillItemHolder holder : holders) {
            if (holder.getTransactionItem() != null && holder.getTransactionItem().getSubscription() != null && holder.getTransactionItem().getSubscription().getType().equals(type)) {
                transaction.getTransactionItems().remove(holder.getTransactionItem());
                removeItemFromContainer(holder);
            }
        }
        refresh(false);
    }

    /**
     * Removes the row whose holder equals the given one; the transaction lists are left to the
     * caller.
     */
    private void removeItemFromContainer(BillItemHolder holder) {
        itemsContainer.getChildren().removeIf(node -> {
            if (node instanceof TransactionRowItem) {
                TransactionRowItem n = (TransactionRowItem) node;
                return n.getBillItemHolder().equals(holder);
            }
            return false;
        });
    }

    /**
     * Shows the customer's active quick-view contracts, raising the pane to 60 when one is shown.
     * The reset to computed height happens in setCustomer, which calls this.
     */
    private void updateSubscriptionContracts(CustomerDto customer) {
        if (customer != null) {
            activeSubscriptionContractsContainer.getChildren().clear();
            if (customer.getSubscriptionContracts() != null) {
                for (SubscriptionContractDto sc : customer.getSubscriptionContracts()) {
                    if (SubscriptionContractUtil.isSubscriptionContractActive(sc) && BooleanUtils.isTrue(sc.getShowOnQuickview())) {
                        SubscriptionContractHolderPresenter presenter = new SubscriptionContractHolderPresenter();
                        presenter.setSubscriptionContract(sc);
                        presenter.setFieldsContainerSize(60, 200);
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
     * Finds the first item row whose product has the same guid as the given product and adds 1 to
     * its quantity, for example 2 to 3, then refreshes and returns true. It returns false when no
     * row matches.
     */
    private boolean checkTableForSame(ProductDto product) {
        List<BillItemHolder> billItemHolders = getBillItemHolders();
        for (int i = 0; i != billItemHolders.size(); i++) {
            if (billItemHolders.get(i).getTransactionItem() != null && ObjectUtils.sameGuids(billItemHolders.get(i).getProduct(), product)) {
                billItemHolders.get(i).getTransactionItem().setQuantity(billItemHolders.get(i).getTransactionItem().getQuantity().add(BigDecimal.ONE));
                for (TransactionItemDto ti : transaction.getTransactionItems()) {
                    if (ti == billItemHolders.get(i).getTransactionItem()) {
                        ti.setQuantity(billItemHolders.get(i).getTransactionItem().getQuantity());
                        break;
                    }
                }
                refresh();
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the display and the transaction's company without a refresh; none of the pricing here
     * reads the company.
     */
    private void companyRemove() {
        companyInfo.setText(Lbl.forKey("companyUC"));
        this.transaction.setCompany(null);
    }

    /**
     * refresh(true) strips the membership and subscription rows and brings prices back to regular
     * now that no customer applies.
     */
    private void customerRemove() {
        customerInfo.setText(Lbl.forKey("customerUC"));
        transaction.setCustomer(null);
        setCustomer(null);
        refresh(true);
    }

    /**
     * Clears every row, and with them the transaction's items and free texts.
     */
    public void pobrisiRacun(ActionEvent actionEvent) {
        // New lists replace the old ones instead of clearing them in place, unlike removeAllItems;
        // the old list objects keep their contents.
        itemsContainer.getChildren().clear();
        this.transaction.setTransactionItems(new ArrayList<>());
        this.transaction.setTransactionFreeTexts(new ArrayList<>());
        refresh();
    }

    /**
     * Contracts attached to items, in row order; the subscription picker uses these to find a
     * contract start date.
     */
    public List<SubscriptionContractDto> getSubscriptionContractsOnBill() {
        List<SubscriptionContractDto> contracts = new ArrayList<>();
        for (BillItemHolder holder : getBillItemHolders()) {
            if (holder.getTransactionItem() != null && holder.getTransactionItem().getSubscriptionContract() != null) {
                contracts.add(holder.getTransactionItem().getSubscriptionContract());
            }
        }
        return contracts;
    }

    /**
     * Subscriptions attached to items, in row order; free-text rows and items without one are
     * skipped.
     */
    public List<SubscriptionDto> getSubscriptionsOnBill() {
        List<SubscriptionDto> subscriptions = new ArrayList<>();
        for (BillItemHolder holder : getBillItemHolders()) {
            if (holder.getTransactionItem() != null && holder.getTransactionItem().getSubscription() != null) {
                subscriptions.add(holder.getTransactionItem().getSubscription());
            }
        }
        return subscriptions;
    }

    public String getComment() {
        return comment.getText();
    }

    /**
     * Returns the picker's current selection, which a pick in the other picker resets to null.
     */
    public OfferSimpleDto getOffer() {
        return offer.getSelectedObject();
    }

    public BalanceSheetSimpleDto getBalanceSheet() {
        return balanceSheet.getSelectedObject();
    }
}
