/*
 * Confirms disabling a single periodic invoice. The caller loads the view and then passes the
 * invoice to setPeriodicInvoice, which fills the read-only labels. On confirm, the invoice GUID is
 * sent to the server; when the request completes, a snackbar is shown, actionEdited is called and
 * the view closes.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.periodicinvoice.periodicinvoicedisable;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DisablePeriodicInvoice;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalLabelDisplay;
import solutions.lunalabs.hermes.model.pos.PeriodicInvoiceDto;

/**
 * Dialog that shows a periodic invoice and, on confirm, disables only that invoice; the rest of
 * its series stays active.
 */
public class PeriodicInvoiceDisablePresenter extends CloseablePresenter {

    @FXML
    private StackPane container;
    @FXML
    private HorizontalLabelDisplay name;
    @FXML
    private HorizontalLabelDisplay date;
    @FXML
    private HorizontalLabelDisplay customer;
    @FXML
    private HorizontalLabelDisplay comment;
    @FXML
    private JFXButton confirmBtn;

    /**
     * Stays null until setPeriodicInvoice is given an invoice; while it is null, confirm does
     * nothing.
     */
    private PeriodicInvoiceDto periodicInvoice;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setFocus(confirmBtn);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("disablePeriodicInvoiceUC");
    }

    /**
     * Call after the view is loaded, since it writes straight into the injected controls.
     */
    public void setPeriodicInvoice(PeriodicInvoiceDto periodicInvoice) {
        this.periodicInvoice = periodicInvoice;
        if (periodicInvoice != null) {
            name.setText(periodicInvoice.getName());
            // The generate date is formatted by DateTimeUtil for display.
            date.setText(DateTimeUtil.formatDate(periodicInvoice.getGenerateDate()));
            customer.setText(periodicInvoice.getCustomerName());
            comment.setText(periodicInvoice.getComment());
        }
    }

    public void confirmClicked(ActionEvent actionEvent) {
        if (periodicInvoice == null) {
            return;
        }
        DisablePeriodicInvoice disable = new DisablePeriodicInvoice();
        // Only this invoice's GUID is given to the request, before it is sent asynchronously.
        disable.disableInvoice(periodicInvoice.getGuid());
        // The listener is told and the view closed only after the server has disabled the invoice.
        disable.asyncWithHandler(event -> {
            Components.showSnackbar(Lbl.forKey("disablingSuccessful"));
            // Called before closeView, so whoever opened the dialog can react, for example by
            // reloading its list.
            actionEdited();
            closeView();
        });
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // The dialog's edit action behaves as confirm.
        confirmClicked(actionEvent);
    }

    @Override
    public Pane getContainer() {
        return container;
    }
}
