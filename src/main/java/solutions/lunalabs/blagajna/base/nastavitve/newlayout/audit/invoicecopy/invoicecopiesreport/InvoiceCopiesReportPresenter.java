/*
 * Small form that asks for a date range and exports a PDF report of invoice copies for that range.
 * Both date inputs start at the current time, and the edit action validates the form before
 * exporting.
 */
package solutions.lunalabs.blagajna.base.nastavitve.newlayout.audit.invoicecopy.invoicecopiesreport;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadPdfInvoiceCopiesReport;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;

public class InvoiceCopiesReportPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;

    @FXML
    private HorizontalDateInput from;

    @FXML
    private HorizontalDateInput until;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        // Both dates default to now, so saving without changes covers today only.
        from.setValue(System.currentTimeMillis());
        until.setValue(System.currentTimeMillis());

        setFocus(from.getDatePicker());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("reportUC");
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

        if (validateFields(this)) {

            // The from date is passed through getStartOfDay and the until date through
            // getEndOfDay. Picking the same day for both therefore yields a range spanning that
            // whole day, not a single instant.
            Long fromMillis = DateTimeUtil.getStartOfDay(from.getValueInMillis());
            Long untilMillis = DateTimeUtil.getEndOfDay(until.getValueInMillis());

            DownloadPdfInvoiceCopiesReport.export(fromMillis, untilMillis);
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }
}
