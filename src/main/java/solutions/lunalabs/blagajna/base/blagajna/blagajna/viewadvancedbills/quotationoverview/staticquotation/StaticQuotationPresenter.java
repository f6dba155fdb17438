/*
 * Shows a quotation read-only: setQuotation loads its transaction items into the table, fills the
 * comment, company and customer fields, and then recomputes the discount and total footers from
 * the table rows. The customer part builds holder presenters for active quickview subscriptions,
 * active quickview subscription contracts and important comments. The quotation and
 * parentContainer fields are shared with the customer click handler and the comment holders, so
 * setParentContainer should be called before setQuotation. initialize, run by FXML loading, wires
 * the columns and the click handler before any data arrives.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.viewadvancedbills.quotationoverview.staticquotation;

import com.jfoenix.controls.JFXTextArea;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.util.Collections;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;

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
import solutions.lunalabs.hermes.model.pos.QuotationDto;
import solutions.lunalabs.hermes.model.pos.TransactionItemDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;
import solutions.lunalabs.hermes.utils.SubscriptionContractDtoUtil;
import solutions.lunalabs.hermes.utils.SubscriptionDtoUtil;

public class StaticQuotationPresenter extends BasicPresenter {
    
    /**
     * Handed to each comment holder and to the customer overview popup; it stays null until
     * setParentContainer is called.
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
    private JFXTextArea comment;
    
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
     * Holds the last quotation that setQuotation accepted; the customerInfo click handler reads
     * its customer at click time.
     */
    private QuotationDto quotation;
    
    /**
     * The sequence column shows the item position as an int, or 0 when the position is null. The
     * table is marked editable, but the price, quantity, discount and summary columns are switched
     * off one by one, so those cells only display values.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void initialize(URL location, ResourceBundle resources) {
        
        // setup table
        itemsTable.setEditable(true);
        
        // set cell factories
        colSeq.setCellValueFactory(cellData -> new SimpleIntegerProperty(cellData.getValue().getPosition() != null ? cellData.getValue().getPosition().intValue() : 0));
        colName.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<String>(cellData.getValue().getItemName()));
        
        // Each BigDecimal column renders through a TextFieldTableCell with a
        // BigDecimalStringConverter built with 2.
        colPrice.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(2)));
        colPrice.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<BigDecimal>(cellData.getValue().getNetPrice()));
        colPrice.setEditable(false);
        
        colQuantity.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(2)));
        colQuantity.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<BigDecimal>(cellData.getValue().getQuantity()));
        colUnitOfMeasure.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<String>(cellData.getValue().getUnitOfMeasure()));
        colDiscount.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(2)));
        colDiscount.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<BigDecimal>(cellData.getValue().getDiscount()));
        colVat.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(2)));
        colVat.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<BigDecimal>(cellData.getValue().getVat()));
        colSummary.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(2)));
        colSummary.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<BigDecimal>(cellData.getValue().getFullPrice()));

        // The handler is registered once here; because it reads the quotation field when clicked,
        // it follows every later setQuotation.
        setCustomerInfoClick();

        colDiscount.setEditable(false);
        colQuantity.setEditable(false);
        colSummary.setEditable(false);
        
        discountSum.getLabelComponent().setMinWidth(60);
    }
    
    public void setParentContainer(StackPane parentContainer) {
        this.parentContainer = parentContainer;
    }
    
    /**
     * The container is cleared and the pane's min height is reset to -1 (computed size). The
     * height is raised to 60 only when at least one comment holder is added, so the pane collapses
     * for a customer with no important comments.
     */
    private void updateCommentsss(CustomerDto customer) {
        
        customerComments.getChildren().clear();
        scrollPaneComments.setMinHeight(-1);

        if(customer != null && customer.getComments() != null && !customer.getComments().isEmpty()) {
            // The sort runs in place on the customer's own comment list, in the reverse of
            // CommentDtoComparator's order.
            Collections.sort(customer.getComments(), new CommentDtoComparator().reversed());
            // only important comments are shown
            for (CommentDto c : customer.getComments()) {
                // A null importance flag counts as not important.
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
    
    /**
     * setOnMousePressed holds a single handler, so a second call replaces the first rather than
     * adding another. A click opens the customer overview as a popup, looked up by the customer's
     * guid.
     */
    public void setCustomerInfoClick() {
        customerInfo.setOnMousePressed(new EventHandler<MouseEvent>() {
            
            @Override
            public void handle(MouseEvent event) {
                if(quotation.getCustomer() != null) {
                    CustomerOverviewSelector selector = new CustomerOverviewSelector(quotation.getCustomer().getGuid(), parentContainer);
                    selector.setPopUp();
                    selector.openView();
                }
            }
        });
    }
    
    /**
     * The table is redrawn and both footers are recomputed from the current table items, not from
     * the quotation DTO.
     */
    private void refresh() {
        itemsTable.refresh();
        discountSum.setText(DecimalUtil.formatBigDecimal(calculateFullDiscount(), 2));
        summary.setText(DecimalUtil.formatBigDecimal(calculateAmount(), 2));
    }
    
    /**
     * Each item adds quantity × discountSummary plus that amount × vat/100, with the rate rounded
     * to 4 places, so the result includes VAT. For example, quantity 2, discountSummary 5 and vat
     * 25 give 10 + 10 × 0.2500 = 12.50. Every item needs non-null quantity, discountSummary and
     * vat, or a NullPointerException is thrown.
     */
    private BigDecimal calculateFullDiscount() {
        BigDecimal sum = BigDecimal.ZERO;
        for (TransactionItemDto ti : itemsTable.getItems()) {
            sum = sum.add(ti.getQuantity().multiply(ti.getDiscountSummary()));
            sum = sum.add(ti.getQuantity().multiply(ti.getDiscountSummary()).multiply(ti.getVat().divide(new BigDecimal("100"), 4, RoundingMode.HALF_UP)));
        }
        return sum;
    }
    
    /**
     * Sums fullPrice over the rows; an empty table gives 0.
     */
    private BigDecimal calculateAmount() {
        BigDecimal sum = BigDecimal.ZERO;
        for(TransactionItemDto ti : itemsTable.getItems()) 
            sum = sum.add(ti.getFullPrice());
        
        return sum;
    }
    
    /**
     * A null quotation or null item list returns at once, leaving the previous quotation and
     * display in place. The items are loaded before refresh because the totals read the table
     * rows.
     */
    public void setQuotation(QuotationDto quotationDto) {
        if(quotationDto == null || quotationDto.getTransactionItems() == null) return;
        quotation = quotationDto;
        itemsTable.getItems().clear();
        for (TransactionItemDto ti : quotationDto.getTransactionItems()) {
            addHolder(ti);
        }
        comment.setText(quotationDto.getInvoiceComment());
        setCompany(quotationDto.getCompanyIme());
        setCustomer(quotationDto.getCustomer());
        refresh();
    }
    
    /**
     * The DTO itself is added as a row, so the cell value factories read its getters directly.
     */
    private void addHolder(TransactionItemDto ti) {
        itemsTable.getItems().add(ti);
    }
    
    /**
     * A null company name falls back to the localized companyUC label.
     */
    public void setCompany(String company) {
        if (company != null)
            companyInfo.setText(company);
        else companyInfo.setText(Lbl.forKey("companyUC"));
    }
    
    /**
     * The settings come from the ModuleSettingsSession singleton and must be non-null. Both scroll
     * panes are reset to computed height before their contents are rebuilt. The member suffix
     * appears only when showIfCustomerIsMember is true and the fast membership check passes.
     */
    public void setCustomer(CustomerDto customer) {
        SettingsPosDto settingsPos = ModuleSettingsSession.getInstance().getSettingsPos();
        scrollPaneSubs.setMinHeight(-1);
        scrollPaneSubContracts.setMinHeight(-1);
        if (customer != null) {
            
            if (settingsPos.getShowIfCustomerIsMember() != null 
                    && settingsPos.getShowIfCustomerIsMember() 
                    && MembershipUtil.isCustomerAMemberFastCheck(customer))
                customerInfo.setLabel(Lbl.forKey("customerUC") + " (" + Lbl.forKey("isMemberUC") + ")");
            else customerInfo.setLabel(Lbl.forKey("customerUC"));
            
            customerInfo.setText(StringUtils.getPersonName(customer));
            activeSubscriptionsContainer.getChildren().clear();
            if (customer.getSubscriptions() != null) {
                for (SubscriptionSimpleDto m : customer.getSubscriptions()) {
                    // A subscription is shown only when it is active and its showOnQuickview flag
                    // is true; a null flag counts as false.
                    if (SubscriptionDtoUtil.isSubscriptionActive(m)) {
                        boolean add = false;
                        if (m.getShowOnQuickview() != null && m.getShowOnQuickview())
                            add = true;
                        if (add) {
                            SubscriptionHolderPresenter presenter = new SubscriptionHolderPresenter();
                            presenter.setSubscription(m);
                            // The 100 min height is set only once a holder is actually attached.
                            scrollPaneSubs.setMinHeight(100);
                            presenter.attachToView(activeSubscriptionsContainer, false);
                        }
                    }
                }
            }
        } else {
            // With no customer, the field text falls back to the customerUC label and the
            // subscription holders are removed.
            customerInfo.setText(Lbl.forKey("customerUC"));
            activeSubscriptionsContainer.getChildren().clear();
        }
        
        // Both calls also run for a null customer, so the comment and contract holders of an
        // earlier customer are cleared.
        updateCommentsss(customer);
        updateSubscriptionContracts(customer);
    }

    /**
     * The min height of scrollPaneSubContracts is reset in setCustomer, not here, so this method
     * depends on being called from setCustomer. Contracts follow the same active and
     * showOnQuickview rule as subscriptions, with 60 × 200 holders.
     */
    private void updateSubscriptionContracts(CustomerDto customer) {
        if (customer != null) {
            activeSubscriptionContractsContainer.getChildren().clear();
            if (customer.getSubscriptionContracts() != null) {
                for (SubscriptionContractDto sc : customer.getSubscriptionContracts()) {
                    if(SubscriptionContractDtoUtil.isSubscriptionContractActive(sc)) {
                        boolean add = false;
                        if(sc.getShowOnQuickview() != null && sc.getShowOnQuickview())
                            add = true;
                        
                        if(add) {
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
