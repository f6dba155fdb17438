/*
 * Shows an audit table of printed invoice copies, filled from a server search, and opens a PDF
 * report form from it. initializePresenter builds a search field whose text triggers refresh,
 * starts a first unfiltered load, and maps each table column to a field of the PrintDataDto
 * wrapped in each row. refresh runs a SearchPrintData request asynchronously and rebuilds the
 * table rows in its completion handler. exportToPdf opens the report form inside the pane that
 * setParentContainer stored, so that setter has to be called before the export action is used.
 */
package solutions.lunalabs.blagajna.base.nastavitve.newlayout.audit.invoicecopy;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.newlayout.audit.invoicecopy.invoicecopiesreport.InvoiceCopiesReportPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPrintData;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.model.pos.PrintDataDto;
import solutions.lunalabs.hermes.transport.base.audit.PrintDataDtoResponse;
import solutions.lunalabs.hermes.utils.StringConvert;

public class InvoiceCopyPresenter extends AbstractSettingsPresenter {

    @FXML
    private TableView<ActionableDtoRowHolder<PrintDataDto>> tablePrintData;

    @FXML
    private TableColumn<ActionableDtoRowHolder<PrintDataDto>, String> colLogTime;

    @FXML
    private TableColumn<ActionableDtoRowHolder<PrintDataDto>, String> colDevice;

    @FXML
    private TableColumn<ActionableDtoRowHolder<PrintDataDto>, String> colUsername;

    @FXML
    private TableColumn<ActionableDtoRowHolder<PrintDataDto>, String> colTransaction;

    @FXML
    private TableColumn<ActionableDtoRowHolder<PrintDataDto>, String> colQuotation;

    @FXML
    private TableColumn<ActionableDtoRowHolder<PrintDataDto>, Integer> colSequence;

    @FXML
    private TableColumn<ActionableDtoRowHolder<PrintDataDto>, String> colType;

    @FXML
    private StackPane searchContainer;

    /**
     * Host pane for the report form. It is not injected from FXML, so it stays null until
     * setParentContainer is called.
     */
    private Pane parentContainer;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        // Each search submits its text to refresh with the loader shown. The second callback
        // argument is ignored, and the numeric sizes are passed through to SearchHelper as given.
        SearchPresenter presenter = SearchHelper.createSearchField(
                (iskanje, inSifranti) -> refresh(iskanje, true),
                350.0,
                400.0,
                400.0,
                true
        );

        // The first load uses a null term, which refresh turns into an empty string, and shows no
        // loader. The request is asynchronous, so the rows arrive after the column factories below
        // are in place.
        refresh(null, false);
        presenter.attachToView(searchContainer, false);

        // The raw log time on the DTO is turned into display text by DateTimeUtil.formatTimestamp
        // for every cell.
        colLogTime.setCellValueFactory(cellData -> {
            return new SimpleStringProperty(
                    DateTimeUtil.formatTimestamp(cellData.getValue().getEntity().getLogTime()));
        });

        colDevice.setCellValueFactory(cellData -> {
            return new SimpleStringProperty(cellData.getValue().getEntity().getDeviceName());
        });

        colUsername.setCellValueFactory(cellData -> {
            return new SimpleStringProperty(cellData.getValue().getEntity().getUserName());
        });

        colTransaction.setCellValueFactory(cellData -> {
            return new SimpleStringProperty(cellData.getValue().getEntity().getTransactionNumber());
        });

        colQuotation.setCellValueFactory(cellData -> {
            return new SimpleStringProperty(cellData.getValue().getEntity().getQuotationNumber());
        });

        // This column is typed Integer rather than String, so the sequence number is wrapped in a
        // ReadOnlyObjectWrapper instead of a SimpleStringProperty.
        colSequence.setCellValueFactory(cellData -> {
            return new ReadOnlyObjectWrapper<Integer>(cellData.getValue().getEntity().getPrintSequence());
        });

        // The output type is not shown directly. StringConvert.fromInvoiceOutputType turns it into
        // the displayed text.
        colType.setCellValueFactory(cellData -> {
            return new SimpleStringProperty(
                    StringConvert.fromInvoiceOutputType(cellData.getValue().getEntity().getOutputType()));
        });

        // Focus starts in the search field, so the user can type a filter right away.
        setFocus(presenter.getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("invoiceCopyUC");
    }

    /**
     * Sends the search term to the server and replaces the table contents with the result. For
     * example, refresh(null, false) sends "" with no loader, while a search for "abc" sends "abc"
     * with the loader on.
     */
    private void refresh(String treselka, boolean prikaziLoading) {

        // SearchPrintData is always built with a non-null term.
        if (treselka == null) {
            treselka = "";
        }

        SearchPrintData searchPrintData = new SearchPrintData(treselka);
        searchPrintData.setShowLoader(prikaziLoading);
        // The handler reads its result from the request object itself (getValue), not from the
        // event, and all table changes happen inside it.
        searchPrintData.asyncWithHandler(event -> {
            PrintDataDtoResponse res = searchPrintData.getValue();
            // Rows are cleared before the null check, so a response with no print data leaves the
            // table empty.
            tablePrintData.getItems().clear();

            if (res.getPrintData() != null) {
                for (PrintDataDto pd : res.getPrintData()) {
                    tablePrintData.getItems().add(ActionableDtoRowHolder.create(pd));
                }
            }
        });

    }

    /**
     * Creates a new report form on every call and attaches it to parentContainer. The action event
     * is not used.
     */
    public void exportToPdf(ActionEvent actionEvent) {

        InvoiceCopiesReportPresenter reportPresenter = new InvoiceCopiesReportPresenter();
        reportPresenter.attachToView(parentContainer);

    }

    public void setParentContainer(Pane parentContainer) {
        this.parentContainer = parentContainer;
    }
}
