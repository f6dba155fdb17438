/*
 * Shows one periodic invoice as a clickable row and links it to two dialogs. setPeriodicInvoice
 * fills the labels, adds a remove button that opens a disable dialog, and tints the row when the
 * invoice's generate date falls on today. Clicking the row opens a prompt dialog. When that prompt
 * reports a created transaction, the row sends an asynchronous DisablePeriodicInvoice request
 * carrying the invoice guid and the new transaction id, then tells its own listener disabled().
 * setPeriodicInvoice, parentContainer and periodicInvoiceListener must all be set before the user
 * clicks, because both click paths read them without null checks.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.periodicinvoice.periodicinvoiceholder;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import lombok.Setter;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.periodicinvoice.PeriodicInvoiceListener;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.periodicinvoice.periodicinvoicedisable.PeriodicInvoiceDisablePresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.periodicinvoice.periodicinvoiceprompt.PeriodicInvoicePromptPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DisablePeriodicInvoice;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.pos.PeriodicInvoiceDto;

public class PeriodicInvoiceHolderPresenter extends BasicPresenter {

    public Label name;
    public Label customer;
    public Label date;
    public Label comment;
    public VBox buttons;
    public HBox fieldsContainer;

    /**
     * Pane that both the disable dialog and the prompt dialog attach to.
     */
    @Setter
    private Pane parentContainer;
    private PeriodicInvoiceDto periodicInvoice;
    /**
     * Called through disabled() on two paths: after the disable dialog reports an edit, and after
     * the asynchronous disable request completes.
     */
    @Setter
    private PeriodicInvoiceListener periodicInvoiceListener;
    private JFXButton disablePeriodicInvoiceBttn;

    public void initialize(URL location, ResourceBundle resources) {

    }

    /**
     * Each call appends another remove button to buttons and may add the highlight style again, so
     * it is meant to run once per holder.
     */
    public void setPeriodicInvoice(PeriodicInvoiceDto periodicInvoice){
        this.periodicInvoice = periodicInvoice;

        this.name.setText(periodicInvoice.getName());
        this.customer.setText(periodicInvoice.getCustomerName());
        this.date.setText(DateTimeUtil.formatDate(periodicInvoice.getGenerateDate()));
        this.comment.setText(periodicInvoice.getComment());
        FormattingUtil.wrapLabeled(this.comment, true, 70);

        disablePeriodicInvoiceBttn = new JFXButton();
        disablePeriodicInvoiceBttn = Components.buttonRemove();
        // The handler captures the method parameter, so the dialog gets the invoice that was
        // passed to this call.
        disablePeriodicInvoiceBttn.setOnAction(actionEvent -> {

            PeriodicInvoiceDisablePresenter disablePresenter = new PeriodicInvoiceDisablePresenter();
            disablePresenter.setPeriodicInvoice(periodicInvoice);
            disablePresenter.setActionListener(new ActionListener() {
                @Override
                public void edited() {
                    // The dialog's edited() is relayed as disabled(), and added() is ignored.
                    PeriodicInvoiceHolderPresenter.this.periodicInvoiceListener.disabled();
                }
                @Override
                public void added(Object element) {

                }
            });
            disablePresenter.attachToView(parentContainer);
        });
        // Highlight invoices that are due to be generated today
        Calendar cal = new GregorianCalendar();
        // getGenerateDate holds epoch milliseconds, which both formatDate and this Calendar use.
        cal.setTimeInMillis(periodicInvoice.getGenerateDate());
        Calendar today = new GregorianCalendar();
        // Day-of-year alone repeats each year, so the year must match too: day 45 of one year
        // against day 45 of the next year fails the YEAR check and gets no highlight.
        if(today.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && today.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)){
            this.fieldsContainer.getStyleClass().add("greenBackgroundTransparent");
        }
        this.buttons.getChildren().add(disablePeriodicInvoiceBttn);
    }

    /**
     * Row click handler; it passes the stored invoice, so setPeriodicInvoice must have run first.
     */
    public void holderClicked(MouseEvent mouseEvent) {
        PeriodicInvoicePromptPresenter promptPresenter = new PeriodicInvoicePromptPresenter();
        promptPresenter.setPeriodicInvoice(periodicInvoice);
        promptPresenter.setParentContainer(parentContainer);
        promptPresenter.setPeriodicInvoiceListener(new PeriodicInvoiceListener() {
            @Override
            public void disabled() {

            }

            @Override
            public void transactionCreated(UUID transactionId) {
                // A transaction made from this invoice triggers the disable request for the
                // invoice.
                disablePeriodicInvoice(transactionId);
            }
        });
        promptPresenter.attachToView(parentContainer);
    }

    private void disablePeriodicInvoice(UUID transactionId){
        DisablePeriodicInvoice disablePeriodicInvoice = new DisablePeriodicInvoice(periodicInvoice.getGuid(), transactionId);
        // The handler does not inspect the event or any result, so the listener is notified once
        // the task's handler runs.
        disablePeriodicInvoice.asyncWithHandler(workerStateEvent -> {
            this.periodicInvoiceListener.disabled();
        });
    }
}
