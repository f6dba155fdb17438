/*
 * Dialog that shows a periodic invoice and turns its stored transaction into a fresh one opened in
 * the transaction editor. setPeriodicInvoice fills the fields and loads the source transaction
 * asynchronously. confirmClicked, which editClicked also calls, copies that transaction through
 * cloneTransaction. openBlagajna then checks the user's davcna, hands the copy to
 * CreateTransactionPresenter, relays the created transaction id to periodicInvoiceListener and
 * closes this dialog. parentContainer and the listener have to be set before confirming, since the
 * editor attaches to the pane and its callback calls the listener.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.periodicinvoice.periodicinvoiceprompt;

import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import lombok.Setter;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.createtransaction.CreateTransactionPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.periodicinvoice.PeriodicInvoiceListener;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetTransactionDto;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.enums.TransactionStatus;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.pos.PeriodicInvoiceDto;
import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.model.pos.TransactionFreeTextDto;
import solutions.lunalabs.hermes.model.pos.TransactionItemDto;
import solutions.lunalabs.hermes.model.pos.TransactionWithItemsDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class PeriodicInvoicePromptPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;
    @FXML
    private HorizontalTextInput name;
    @FXML
    private HorizontalTextInput date;
    @FXML
    private HorizontalTextInput invoice;
    @FXML
    private HorizontalTextInput customer;
    @FXML
    private HorizontalTextInput comment;

    @Setter
    private Pane parentContainer;
    @Setter
    private PeriodicInvoiceListener periodicInvoiceListener;

    /**
     * Source transaction from GetTransactionDto; it stays null until the asynchronous handler has
     * run.
     */
    private TransactionDto transaction;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setFocus(name);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("createNewTransactionUC");
    }

    public void setPeriodicInvoice(PeriodicInvoiceDto periodicInvoice) {
        this.name.setText(periodicInvoice.getName());
        // The date appears as LocalDate's ISO year-month-day text, unlike the row, which uses
        // DateTimeUtil.formatDate.
        this.date.setText(DateTimeUtil.millisToLocalDate(periodicInvoice.getGenerateDate()).toString());
        this.customer.setText(periodicInvoice.getCustomerName());
        this.comment.setText(periodicInvoice.getComment());

        // Calling toString on the transaction id means an invoice without one throws before any
        // request is sent.
        GetTransactionDto getTransaction = new GetTransactionDto(periodicInvoice.getTransactionId().toString());
        getTransaction.asyncWithHandler(workerStateEvent -> {
            this.transaction = getTransaction.getValue().getTransaction();
            this.invoice.setText(this.transaction.getTransactionNumber());
            // The loaded customer's person name replaces the invoice's customer name. When the
            // transaction has no customer, the name set from the invoice stays.
            if (this.transaction.getCustomer() != null) {
                this.customer.setText(StringUtils.getPersonName(this.transaction.getCustomer()));
            }
        });
    }

    /**
     * Confirming before the async load has finished leaves transaction null, and the click is
     * then ignored.
     */
    public void confirmClicked(ActionEvent actionEvent) {
        if (this.transaction == null) {
            return;
        }
        TransactionDto newTransaction = cloneTransaction();
        openBlagajna(newTransaction, newTransaction.getCustomer(), newTransaction.getCompany());
    }

    /**
     * Builds a new STARTED transaction from the source. It copies customer, company, items and
     * free texts, then takes the premise, device, start time and creator from the current session
     * instead of the source.
     */
    private TransactionDto cloneTransaction(){
        TransactionDto newTransaction = new TransactionDto();

        // The business premise is optional on the device. If it is missing, the id stays null and
        // the check below rejects the transaction.
        if(DeviceSession.getInstance().getThisDevice().getBusinessPremise() != null){
            newTransaction.setBusinessPremiseId(DeviceSession.getInstance().getThisDevice().getBusinessPremise()
                    .getBusinessPremiseId());
        }
        newTransaction.setElectronicDeviceId(DeviceSession.getInstance().getThisDevice().getFursElectronicDeviceId());
        // Both ids must be non-null and non-empty. Otherwise a snackbar is shown and
        // IllegalArgumentException propagates out of confirmClicked, so no editor opens.
        if(newTransaction.getBusinessPremiseId() == null || newTransaction.getBusinessPremiseId().isEmpty() ||
                newTransaction.getElectronicDeviceId() == null || newTransaction.getElectronicDeviceId().isEmpty()){
            Components.showSnackbar(Lbl.forKey("infoBillPreparationError"));
            throw new IllegalArgumentException("Electronic device ID and business premise id should be set");
        }

        newTransaction.setStarttime(System.currentTimeMillis());
        newTransaction.setUserCreator(UserSessionV2.getInstance().getUser());
        newTransaction.setStatus(TransactionStatus.STARTED);
        // Customer and company objects are shared with the source, not copied.
        newTransaction.setCustomer(this.transaction.getCustomer());
        newTransaction.setCompany(this.transaction.getCompany());

        //Transaction items
        newTransaction.setTransactionItems(new ArrayList<>());
        // Each item becomes a new TransactionItemDto that carries over only the fourteen
        // properties set below. An empty source list gives an empty copy.
        for (TransactionItemDto item : this.transaction.getTransactionItems()) {
            TransactionItemDto newItem = new TransactionItemDto();
            newItem.setProduct(item.getProduct());
            newItem.setProductFinancialType(item.getProductFinancialType());
            newItem.setDiscount(item.getDiscount());
            newItem.setQuantity(item.getQuantity());
            newItem.setNetPrice(item.getNetPrice());
            newItem.setVat(item.getVat());
            newItem.setItemName(item.getItemName());
            newItem.setPosition(item.getPosition());
            newItem.setDiscountSummary(item.getDiscountSummary());
            newItem.setFullNetPrice(item.getFullNetPrice());
            newItem.setFullPrice(item.getFullPrice());
            newItem.setItemPriceWithDiscount(item.getItemPriceWithDiscount());
            newItem.setVatAmount(item.getVatAmount());
            newItem.setUnitOfMeasure(item.getUnitOfMeasure());

            newTransaction.getTransactionItems().add(newItem);
        }

        //Transaction free texts
        newTransaction.setTransactionFreeTexts(new ArrayList<>());
        // Only position and content of each free text are carried over.
        for (TransactionFreeTextDto freeText : this.transaction.getTransactionFreeTexts()) {
            TransactionFreeTextDto newFreeText = new TransactionFreeTextDto();
            newFreeText.setPosition(freeText.getPosition());
            newFreeText.setContent(freeText.getContent());

            newTransaction.getTransactionFreeTexts().add(newFreeText);
        }
        return newTransaction;
    }

    /**
     * Opens the editor for the cloned transaction; clan and company are the copy's own customer
     * and company.
     */
    private void openBlagajna(TransactionDto transaction, CustomerDto clan, CompanySimpleDto company){
        // Check if user has set davcna
        if(UserSessionV2.getInstance().getUser().getDavcna() == null || UserSessionV2.getInstance().getUser().getDavcna().isEmpty()){
            // If the user has no davcna, a red snackbar is shown and the method returns, leaving
            // this dialog open.
            Components.showSnackbarRed(Lbl.forKey("infoUserNeedVatNumber"));
            return;
        }

        CreateTransactionPresenter createTransactionPresenter = new CreateTransactionPresenter();
        // Flags the copy as coming from a periodic invoice before the editor receives it.
        transaction.setIsFromPeriodicInvoice(true);
        createTransactionPresenter.setTransaction(transaction);
        createTransactionPresenter.setSelectedClan(clan);
        createTransactionPresenter.setSelectedCompany(company);
        createTransactionPresenter.setCreateTransactionListener(transactionId -> {
            // In the row presenter, this relay starts the disable request for the invoice.
            this.periodicInvoiceListener.transactionCreated(transactionId);
        });
        createTransactionPresenter.attachToView(parentContainer);
        // Closed only after the editor is attached, so a failed davcna check above keeps the
        // prompt visible.
        closeView();
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "2a4549b7-7980-41ad-9d0b-4a76b7127e42";
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // The edit action behaves exactly like confirm.
        confirmClicked(actionEvent);
    }

    @Override
    public Pane getContainer() {
        return container;
    }
}
