/*
 * Imports companies from an Excel workbook by VAT number, one sheet per role: sheet 0 for
 * customers, sheet 1 for suppliers, sheet 2 for manufacturers. readFileAndExecute creates a fresh
 * result model and starts a chain. At each step, the VAT numbers from that step's sheet go out in
 * a batch update carrying that role's flag, and the response is recorded in the model before the
 * next step starts. An empty sheet skips its call and a missing sheet ends the chain. showResults
 * then displays the totals in a prompt whose OK button notifies the listener and closes.
 */
package solutions.lunalabs.blagajna.base.companies.importcompanies;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import solutions.lunalabs.blagajna.infrastructure.gui.ImportPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateCompaniesBatch;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ListSplitter;
import solutions.lunalabs.hermes.common.gui.util.FileChooserUtil;
import solutions.lunalabs.hermes.transport.customer.BatchCompanyImportDtoResponse;

public class ImportCompaniesPresenter extends ImportPresenter {

    /**
     * Replaced on every file read and filled in by the asynchronous handlers as the chain
     * advances.
     */
    private ImportResultModel model;

    @Override
    public void readFileAndExecute(File file) throws IOException {
        model = new ImportResultModel();
        Workbook myWorkBook = WorkbookFactory.create(file);
        handleCustomers(myWorkBook);
    }

    private void handleCustomers(Workbook myWorkBook) {
        List<String> vatNumbers = retrievVatNumbers(myWorkBook.getSheetAt(0));
        if(!vatNumbers.isEmpty()) {
            // The three flags mark the role and follow the sheet order: customer here, then
            // supplier, then manufacturer in the later steps.
            UpdateCompaniesBatch update = new UpdateCompaniesBatch(vatNumbers, true, false, false);
            update.asyncWithHandler(event -> {
                BatchCompanyImportDtoResponse res = update.getValue();
                model.setCustomerGoodInserts(res.getOkVatNumbers().size());
                model.setCustomerMultipleResults(res.getMultipleResultsForThisVat());
                model.setCustomerNoResults(res.getNoEntryForThisVat());
                // The next step starts inside the handler, so the batch calls run one after
                // another and the model is complete before showResults.
                handleSuppliers(myWorkBook);
            });
        } else {
            handleSuppliers(myWorkBook);
        }
    }

    private void handleSuppliers(Workbook myWorkBook) {
        // For example, a workbook with one sheet ends here. The supplier and manufacturer results
        // keep their defaults, 0 and empty lists.
        if(myWorkBook.getNumberOfSheets() <= 1) {
            showResults();
            return;
        }
        List<String> vatNumbers = retrievVatNumbers(myWorkBook.getSheetAt(1));
        if(!vatNumbers.isEmpty()) {
            UpdateCompaniesBatch update = new UpdateCompaniesBatch(vatNumbers, false, true, false);
            update.asyncWithHandler(event -> {
                BatchCompanyImportDtoResponse res = update.getValue();
                model.setSupplierGoodInserts(res.getOkVatNumbers().size());
                model.setSupplierMultipleResults(res.getMultipleResultsForThisVat());
                model.setSupplierNoResults(res.getNoEntryForThisVat());
                handleManufacturers(myWorkBook);
            });
        } else {
            handleManufacturers(myWorkBook);
        }
    }

    private void handleManufacturers(Workbook myWorkBook) {
        // Reached only with at least two sheets; a workbook with exactly two shows results without
        // a manufacturer call.
        if(myWorkBook.getNumberOfSheets() <= 2) {
            showResults();
            return;
        }
        List<String> vatNumbers = retrievVatNumbers(myWorkBook.getSheetAt(2));
        if(!vatNumbers.isEmpty()) {
            UpdateCompaniesBatch update = new UpdateCompaniesBatch(vatNumbers, false, false, true);
            update.asyncWithHandler(event -> {
                BatchCompanyImportDtoResponse res = update.getValue();
                model.setManufacturerGoodInserts(res.getOkVatNumbers().size());
                model.setManufacturerMultipleResults(res.getMultipleResultsForThisVat());
                model.setManufacturerNoResults(res.getNoEntryForThisVat());
                showResults();
            });
        } else {
            showResults();
        }
    }

    private void showResults() {
        ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
        presenter.setTitle(Lbl.forKey("importUC"));
        // The text content stays empty because the results are shown by the component inserted
        // below.
        presenter.setContent("");
        presenter.setYesButtonText(Lbl.forKey("okUC"));
        presenter.setOkClicked(event -> {
            if(getActionListener() != null) {
                // added(null) only signals that the import finished; no single entity is passed
                // on.
                getActionListener().added(null);
            }
            closeView();
        });
        presenter.removeNoButton();
        presenter.insertComponent(generateComponent());
        presenter.attachToView(getContainer());
    }

    private Pane generateComponent() {
        VBox mainVbox = new VBox();
        mainVbox.getChildren().add(split(Lbl.forKey("customers")));
        // Appending an empty string turns the int count into text, e.g. 5 becomes "5".
        mainVbox.getChildren().add(value(Lbl.forKey("success"), model.getCustomerGoodInserts() + ""));
        mainVbox.getChildren().add(value(Lbl.forKey("multipleResults"), model.getCustomerMultipleResults()));
        mainVbox.getChildren().add(value(Lbl.forKey("notFound"), model.getCustomerNoResults()));

        mainVbox.getChildren().add(split(Lbl.forKey("suppliers")));
        mainVbox.getChildren().add(value(Lbl.forKey("success"), model.getSupplierGoodInserts() + ""));
        mainVbox.getChildren().add(value(Lbl.forKey("multipleResults"), model.getSupplierMultipleResults()));
        mainVbox.getChildren().add(value(Lbl.forKey("notFound"), model.getSupplierNoResults()));

        mainVbox.getChildren().add(split(Lbl.forKey("manufacturer")));
        mainVbox.getChildren().add(value(Lbl.forKey("success"), model.getManufacturerGoodInserts() + ""));
        mainVbox.getChildren().add(value(Lbl.forKey("multipleResults"), model.getManufacturerMultipleResults()));
        mainVbox.getChildren().add(value(Lbl.forKey("notFound"), model.getManufacturerNoResults()));

        return mainVbox;
    }

    private Node value(String label, List<String> value) {
        // A null list is shown as empty text. Otherwise the list's toString is shown, e.g. two
        // numbers appear as "[A, B]".
        return value(label, value != null ? value.toString() : "");
    }

    private Node value(String label, String value) {
        LabelDisplay display = new LabelDisplay();
        display.setLabel(label);
        display.setText(value);
        return display;
    }

    private Node split(String text) {
        ListSplitter splitter = new ListSplitter();
        splitter.setLabel(text);
        return splitter;
    }

    private List<String> retrievVatNumbers(Sheet mySheet) {
        Iterator<Row> rowIterator = mySheet.iterator();
        // The first row is skipped as a header. An empty sheet yields no VAT numbers.
        if(rowIterator.hasNext()) {
            rowIterator.next();
        }
        List<String> vatNumbers = new ArrayList<>();
        // Counts consecutive rows with no first cell. The check runs after the next row is read,
        // so 11 blank rows in a row followed by any further row stop the scan; rows after the last
        // existing one are never iterated.
        int lastEmptyLinesCounter = 0;
        while (rowIterator.hasNext()) {
            Row row = rowIterator.next();
            if(lastEmptyLinesCounter > 10) {
                break;
            }
            if(row.getCell(0) == null) {
                lastEmptyLinesCounter++;
                continue;
            }
            lastEmptyLinesCounter = 0;
            String vatNumber = getString(row, 0);
            // Duplicate VAT numbers are kept once, in the order they first appear. Each contains
            // check scans the whole list.
            if(!vatNumbers.contains(vatNumber)) {
                vatNumbers.add(vatNumber);
            }
        }
        return vatNumbers;
    }

    @Override
    protected List<FileChooser.ExtensionFilter> getFilter() {
        return FileChooserUtil.excelFilter();
    }
}
