/*
 * Shows a finished transaction read-only: its items in a table, the invoice comment, links to an
 * offer or balance sheet, and the company and customer. For the customer it also shows important
 * comments, plus active subscriptions and contracts flagged for quick view. initialize configures
 * the columns and hides both link boxes. setTransaction then fills the table, toggles the link
 * boxes, fills the company and customer data, and finally computes the discount and amount totals
 * from the table rows. The customer field opens an overview popup over parentContainer, which the
 * comment holders also use, so setParentContainer belongs before a transaction is shown.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.view.staticracun;

import com.jfoenix.controls.JFXTextArea;
import com.jfoenix.controls.JFXTextField;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.util.Collections;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.fxml.FXML;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.customers.overview360.commentsholder.CommentsHolderPresenter;
import solutions.lunalabs.blagajna.base.customers.overview360.subscriptioncontractholder.SubscriptionContractHolderPresenter;
import solutions.lunalabs.blagajna.base.customers.overview360.subscriptionholder.SubscriptionHolderPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.BigDecimalStringConverter;
import solutions.lunalabs.blagajna.infrastructure.common.comparators.CommentDtoComparator;
import solutions.lunalabs.blagajna.infrastructure.gui.CustomerOverviewSelector;
import solutions.lunalabs.blagajna.util.MembershipUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.base.administration.settings.pos.SettingsPosDto;
import solutions.lunalabs.hermes.model.customer.CommentDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;
import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;
import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.model.pos.TransactionItemDto;
import solutions.lunalabs.hermes.model.pos.TransactionWithItemsDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;
import solutions.lunalabs.hermes.utils.SubscriptionContractDtoUtil;
import solutions.lunalabs.hermes.utils.SubscriptionDtoUtil;

public class StaticRacunPresenter extends BasicPresenter {

    /**
     * Stack pane given to the customer overview popup and to the comment holders, set from outside
     * through setParentContainer.
     */
    private StackPane parentContainer;
    @FXML
    private TableView<TransactionItemDto> itemsTable;
    @FXML
    private TableColumn<TransactionItemDto, Number> colSeq;
    @FXML
    private TableColumn<TransactionItemDto, String> colName;
    @FXML
    private TableColumn<TransactionItemDto, BigDecimal> colPrice;
    @FXML
    private TableColumn<TransactionItemDto, BigDecimal> colQuantity;
    @FXML
    private TableColumn<TransactionItemDto, String> colUnitOfMeasure;
    @FXML
    private TableColumn<TransactionItemDto, BigDecimal> colDiscount;
    @FXML
    private TableColumn<TransactionItemDto, BigDecimal> colVat;
    @FXML
    private TableColumn<TransactionItemDto, BigDecimal> colSummary;

    @FXML
    private VBox linkedEntitiesBox;
    @FXML
    private JFXTextArea comment;

    @FXML
    private VBox offerBox;
    @FXML
    private JFXTextField offer;

    @FXML
    private VBox balanceSheetBox;
    @FXML
    private JFXTextField balanceSheet;

    @FXML
    private HorizontalTextInput discountSum;
    @FXML
    private HorizontalTextInput summary;

    @FXML
    private HorizontalTextInput companyInfo;
    @FXML
    private HorizontalTextInput customerInfo;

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
     * Last transaction shown. The customer click handler reads it at click time, so it follows
     * later setTransaction calls.
     */
    private TransactionDto transaction;

    public StaticRacunPresenter() {
    }

    public void setParentContainer(StackPane parentContainer) {
        this.parentContainer = parentContainer;
    }

    /**
     * Rebuilds the row of important comments for the customer. The pane's minimum height is reset
     * to -1, which JavaFX treats as the computed size. It is raised to 60 only once an important
     * comment is added, so with none the row collapses.
     */
    private void updateCommentsss(CustomerDto customer) {
        customerComments.getChildren().clear();
        scrollPaneComments.setMinHeight(-1);
        if (customer!= null && customer.getComments() != null && !customer.getComments().isEmpty()) {
            // Sorts the customer's own comment list in place with the reversed comparator, so the
            // order also changes in the customer object passed in.
            Collections.sort(customer.getComments(), new CommentDtoComparator().reversed());
            for(CommentDto c : customer.getComments()) {
                // Boolean flag where null counts as not important.
                if(c.getIsImportant() != null && c.getIsImportant()) {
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

    public void initialize(URL location, ResourceBundle resources) {
        itemsTable.setEditable(true);
        // Both link boxes start hidden; setTransaction adds them back only for transactions that
        // have an offer or a balance sheet.
        linkedEntitiesBox.getChildren().remove(offerBox);
        linkedEntitiesBox.getChildren().remove(balanceSheetBox);
        // A missing position shows as 0 rather than failing.
        colSeq.setCellValueFactory(cellData -> new SimpleIntegerProperty(cellData.getValue().getPosition() != null ? cellData.getValue().getPosition().intValue() : 0));
        colName.setCellValueFactory(param -> new ReadOnlyObjectWrapper(param.getValue().getItemName()));

        // Money, quantity and VAT columns display through a two-decimal converter.
        colPrice.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(2)));

        colPrice.setCellValueFactory(param -> new ReadOnlyObjectWrapper(param.getValue().getNetPrice()));
        colPrice.setEditable(false);

        colQuantity.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(2)));
        colQuantity.setCellValueFactory(param -> new ReadOnlyObjectWrapper(param.getValue().getQuantity()));

        colUnitOfMeasure.setCellValueFactory(param -> new ReadOnlyObjectWrapper(param.getValue().getUnitOfMeasure()));

        colDiscount.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(2)));
        colDiscount.setCellValueFactory(param -> new ReadOnlyObjectWrapper(param.getValue().getDiscount()));

        colVat.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(2)));
        colVat.setCellValueFactory(param -> new ReadOnlyObjectWrapper(param.getValue().getVat()));

        colSummary.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(2)));
        colSummary.setCellValueFactory(param -> new ReadOnlyObjectWrapper(param.getValue().getFullPrice()));

        setCustomerInfoClick();
        // The table itself is set editable, so these columns are switched off one by one.
        colDiscount.setEditable(false);
        colQuantity.setEditable(false);
        colSummary.setEditable(false);
        discountSum.getLabelComponent().setMinWidth(60.0);
    }

    public void setCustomerInfoClick() {
        customerInfo.setOnMousePressed(event -> {
            // When the transaction has no customer, clicking does nothing. Otherwise the
            // customer's overview opens as a popup over parentContainer.
            if(transaction.getCustomer() != null) {
                CustomerOverviewSelector selector = new CustomerOverviewSelector(transaction.getCustomer().getGuid(), parentContainer);
                selector.setPopUp();
                selector.openView();
            }
        });
    }

    /**
     * Totals are recomputed from the rows currently in the table, so this must run after the items
     * are loaded.
     */
    private void refresh() {
        itemsTable.refresh();
        discountSum.setText(DecimalUtil.formatBigDecimal(calculateFullDiscount(), 2));
        summary.setText(DecimalUtil.formatBigDecimal(calculateAmount(), 2));
    }

    /**
     * For each item, adds the discount for the whole quantity plus VAT on that discount, with the
     * VAT rate divided by 100 to four decimals, rounding half up. For example, quantity 2,
     * discountSummary 1.50 and VAT 22 give 3.00 plus 3.00 × 0.2200 = 0.66, so 3.66. Each item
     * needs a non-null quantity, discountSummary and VAT. An empty table gives zero.
     */
    private BigDecimal calculateFullDiscount() {
        BigDecimal sum = BigDecimal.ZERO;
        for(TransactionItemDto ti : itemsTable.getItems()) {
            sum = sum.add(ti.getQuantity().multiply(ti.getDiscountSummary()));
            sum = sum.add(ti.getQuantity().multiply(ti.getDiscountSummary()).multiply(ti.getVat().divide(new BigDecimal("100"), 4, RoundingMode.HALF_UP)));
        }
        return sum;
    }



    /**
     * Sums the full price of every row; an empty table gives zero.
     */
    private BigDecimal calculateAmount() {
        BigDecimal sum = BigDecimal.ZERO;
        for(TransactionItemDto ti : itemsTable.getItems()) {
            sum = sum.add(ti.getFullPrice());
        }
        return sum;
    }

    /**
     * A null wrapper, transaction or item list leaves the view showing whatever it showed before.
     * Otherwise the table is cleared and refilled before refresh, so the totals match the new
     * rows.
     */
    public void setTransaction(TransactionWithItemsDto transactionWithItems) {
        if(transactionWithItems == null || transactionWithItems.getTransaction() == null || transactionWithItems.getItems() == null) {
            return;
        }
        this.transaction = transactionWithItems.getTransaction();
        itemsTable.getItems().clear();
        for(TransactionItemDto ti : transactionWithItems.getItems()) {
            addHolder(ti);
        }
        comment.setText(transaction.getInvoiceComment());

        // Boxes are added when the transaction has that link and removed when it does not, so a
        // reused presenter shows no box left over from the previous transaction.
        if(transaction.getOffer() != null) {
            offer.setText(transaction.getOffer().getNumber());
            if(!linkedEntitiesBox.getChildren().contains(offerBox)) {
                linkedEntitiesBox.getChildren().add(offerBox);
            }
        } else {
            offer.setText(null);
            linkedEntitiesBox.getChildren().remove(offerBox);
        }

        if(transaction.getBalanceSheet() != null) {
            balanceSheet.setText(transaction.getBalanceSheet().getNumber());
            if(!linkedEntitiesBox.getChildren().contains(balanceSheetBox)) {
                linkedEntitiesBox.getChildren().add(balanceSheetBox);
            }
        } else {
            balanceSheet.setText(null);
            linkedEntitiesBox.getChildren().remove(balanceSheetBox);
        }

        // A null company name falls back to the generic company label.
        setCompany(transactionWithItems.getTransaction().getCompanyIme());
        setCustomer(transactionWithItems.getTransaction().getCustomer());
        refresh();
    }

    private void addHolder(TransactionItemDto ti) {
        itemsTable.getItems().add(ti);
    }

    public void setCompany(String company) {
        if(company != null) {
            companyInfo.setText(company);
        } else {
            companyInfo.setText(Lbl.forKey("companyUC"));
        }
    }

    public void setCustomer(CustomerDto customer) {
        SettingsPosDto settingsPos = ModuleSettingsSession.getInstance().getSettingsPos();
        // Both minimum heights are reset to -1 first, so the panes collapse when the new customer
        // has nothing to show. This method and updateSubscriptionContracts raise them only when a
        // holder is added.
        scrollPaneSubs.setMinHeight(-1);
        scrollPaneSubContracts.setMinHeight(-1);
        if(customer != null) {
            // The member suffix appears only when the POS setting is explicitly true and the fast
            // membership check passes.
            if (settingsPos.getShowIfCustomerIsMember() != null && settingsPos.getShowIfCustomerIsMember() && MembershipUtil.isCustomerAMemberFastCheck(customer)) {
                customerInfo.setLabel(Lbl.forKey("customerUC") + " (" + Lbl.forKey("isMemberUC") + ")");
            } else {
                customerInfo.setLabel(Lbl.forKey("customerUC"));
            }
            customerInfo.setText(StringUtils.getPersonName(customer));
            activeSubscriptionsContainer.getChildren().clear();
            if (customer.getSubscriptions() != null) {
                for (SubscriptionSimpleDto m : customer.getSubscriptions()) {
                    // A subscription is shown only when it is active and its quick-view flag is
                    // true; a null flag hides it. Showing one raises the pane's minimum height to
                    // 100.
                    if (SubscriptionDtoUtil.isSubscriptionActive(m)) {
                        boolean add = false;
                        if(m.getShowOnQuickview() != null && m.getShowOnQuickview()) {
                            add = true;
                        }
                        if (add) {
                            SubscriptionHolderPresenter presenter = new SubscriptionHolderPresenter();
                            presenter.setSubscription(m);
                            scrollPaneSubs.setMinHeight(100);
                            presenter.attachToView(activeSubscriptionsContainer, false);
                        }
                    }
                }
            }
        } else {
            // Without a customer, the field text falls back to the generic customer label and the
            // subscription row is emptied. The comment and contract updates below check for null
            // themselves.
            customerInfo.setText(Lbl.forKey("customerUC"));
            activeSubscriptionsContainer.getChildren().clear();
        }
        updateCommentsss(customer);
        updateSubscriptionContracts(customer);
    }

    /**
     * Rebuilds the contract row the same way as the subscription row. Only active contracts with
     * the quick-view flag true get a holder, and the pane height of 60 is set only once one is
     * added. A null customer or a null contract list leaves the row empty.
     */
    private void updateSubscriptionContracts(CustomerDto customer) {
        if(customer != null) {
            activeSubscriptionContractsContainer.getChildren().clear();
            if (customer.getSubscriptionContracts() != null) {
                for (SubscriptionContractDto sc : customer.getSubscriptionContracts()) {
                    if (SubscriptionContractDtoUtil.isSubscriptionContractActive(sc)) {
                        boolean add = false;
                        if(sc.getShowOnQuickview() != null && sc.getShowOnQuickview()) {
                            add = true;
                        }
                        if (add) {
                            SubscriptionContractHolderPresenter presenter = new SubscriptionContractHolderPresenter();
                            presenter.setSubscriptionContract(sc);
                            presenter.setFieldsContainerSize(60, 200);
                            scrollPaneSubContracts.setMinHeight(60);
                            presenter.attachToView(activeSubscriptionContractsContainer, false);
                        }
                    }
                }
            }
        } else {
            activeSubscriptionContractsContainer.getChildren().clear();
        }
    }
}
