/*
 * Asks for a date range and passes its start and end to DownloadSepaDDPaymentDocument, which
 * downloads and shows SEPA payment data for that period. The range starts out running from the
 * first day of the current month to today. The range filter is set active with its checkbox
 * hidden.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.exportforbank;

import java.net.URL;
import java.time.LocalDate;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadSepaDDPaymentDocument;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.filter.DateRangeFilter;

public class ExportForBankPresenter extends CloseablePresenter {

    @FXML
    private DateRangeFilter issued;

    @FXML
    private StackPane parentContainer;

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Reads both ends straight from the filter on each click; nothing here checks that start
        // precedes end.
        DownloadSepaDDPaymentDocument.downloadAndShowSepaPaymentsForPeriod(issued.getValueStart(), issued.getValueEnd());
    }

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        issued.hideCheckbox();

        LocalDate cal = LocalDate.now();
        issued.setValueEnd(cal);

        // Goes through millis to take the start of the first day of this month and back to a
        // LocalDate, so the 17th becomes the 1st of the same month.
        long startOfMonthMillis = DateTimeUtil.getStartOfDay(DateTimeUtil.localDateToMillis(cal.withDayOfMonth(1)));
        issued.setValueStart(DateTimeUtil.millisToLocalDate(startOfMonthMillis));
        issued.setActive();
        setFocus(issued.getDatePickerStart());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("eInvoiceUC");
    }
}
