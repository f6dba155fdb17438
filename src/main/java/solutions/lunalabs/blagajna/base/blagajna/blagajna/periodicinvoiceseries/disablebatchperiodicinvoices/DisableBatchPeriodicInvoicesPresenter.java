/*
 * Lets the user pick a date range and disables periodic invoices in that range through an async
 * DisablePeriodicInvoiceBatch request, then shows a snackbar with the count from the result. The
 * range starts as today to today. Nothing is sent until the presenter's fields pass validation.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.periodicinvoiceseries.disablebatchperiodicinvoices;

import java.net.URL;
import java.time.LocalDate;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DisablePeriodicInvoiceBatch;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;

public class DisableBatchPeriodicInvoicesPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;
    @FXML
    private HorizontalDateRangeInput dateRange;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        dateRange.removeCheckBox();
        // Both bounds start at today, so an unchanged form covers a single day.
        dateRange.setDateFrom(LocalDate.now());
        dateRange.setDateTo(LocalDate.now());
        setFocus(dateRange.getFocusableItem());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editPeriodicInvoiceUC");
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Nothing is sent unless validateFields accepts this presenter's inputs.
        if (validateFields(this)) {
            DisablePeriodicInvoiceBatch req = new DisablePeriodicInvoiceBatch(dateRange.getValueFrom(), dateRange.getValueTo());
            // The count is read from req inside the handler, after the async call has returned;
            // concatenating it with "" turns it into text for the label.
            req.asyncWithHandler(event -> Components.showSnackbar(Lbl.forKey("infoPeriodicInvoicesDisabled", "" + req.getValue().getCount())));
        }
    }

}
