/*
 * Imports customers from the first sheet of an Excel workbook and maps each data row to a
 * CustomerDto by fixed column positions. All rows are collected first and then sent in one
 * UpdateCustomer call. When that call finishes, a success snackbar shows, the action listener is
 * told about the addition and the view closes.
 */
package solutions.lunalabs.blagajna.base.customers.importcustomers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javafx.stage.FileChooser;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import solutions.lunalabs.blagajna.infrastructure.gui.ImportPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateCustomer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.util.FileChooserUtil;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.utils.StringFormatting;

public class ImportCustomersPresenter extends ImportPresenter {

    @Override
    protected List<FileChooser.ExtensionFilter> getFilter() {
        return FileChooserUtil.excelFilter();
    }

    @Override
    public void readFileAndExecute(File file) throws IOException, InvalidFormatException {
        // The stream and workbook close when this block ends; by then the rows are already copied
        // into DTOs, so the background upload does not need them.
        try (FileInputStream in = new FileInputStream(file); XSSFWorkbook myWorkBook = new XSSFWorkbook(in)) {

        // Only the first sheet is read; any other sheets are ignored.
        XSSFSheet mySheet = myWorkBook.getSheetAt(0);
        Iterator<Row> rowIterator = mySheet.iterator();

        // skip header row
        rowIterator.next();

        List<CustomerDto> customers = new ArrayList<>();

        while (rowIterator.hasNext()) {
            Row row = rowIterator.next();

            // Reading stops at the first row with no cell in column A, so rows below such a gap
            // are not imported; the sheet iterator returns only rows that exist in the file.
            if(row.getCell(0) == null) break;

            CustomerDto customer = new CustomerDto();

            // Column positions are fixed, from index 0 (first name) to 20 (membership finish), so
            // moving a column in the template shifts every field after it; the getString,
            // getDateAsLong and getBoolean helpers are inherited.
            customer.setFirstName(getString(row, 0));
            customer.setLastName(getString(row, 1));
            customer.setStreet(getString(row, 2));
            customer.setHouseNumber(getString(row, 3));
            customer.setPostCode(getString(row, 4));
            customer.setCity(getString(row, 5));
            customer.setCountry(getString(row, 6));
            customer.setDavcna(getString(row, 7));
            customer.setBirthDay(getDateAsLong(row, 8));
            customer.setMail(getString(row, 9));
            // Spaces are stripped from the phone number before it is stored.
            customer.setTelefon(StringFormatting.removeAllSpaces(getString(row, 10)));
            customer.setKontakt1(getString(row, 11));
            customer.setKontakt2(getString(row, 12));
            customer.setNotificationEmail(getBoolean(row, 13));
            customer.setNotificationSms(getBoolean(row, 14));
            customer.setGdprAccepted(getDateAsLong(row, 15));
            customer.setIdentification(getString(row, 16));
            customer.setActive(getBoolean(row, 17));
            customer.setMembershipIdentification(getString(row, 18));
            customer.setMembershipStart(getDateAsLong(row, 19));
            customer.setMembershipFinish(getDateAsLong(row, 20));
            // Custom fields are not read from the sheet; each customer gets an empty list.
            customer.setObjectCustomFields(new ArrayList<>());

            customers.add(customer);
        }

        // With no data rows, nothing is sent and no message is shown.
        if(!customers.isEmpty()) {
            UpdateCustomer um = new UpdateCustomer(null);
            um.setCustomers(customers);
            // Runs after the upload completes: it notifies the listener with null and then closes
            // the view.
            um.asyncWithHandler(event -> {
                Components.showSnackbar(Lbl.forKey("infoImportSuccessful"));
                getActionListener().added(null);
                closeView(null);
            });
        }
        }
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "16103b31-4c5a-4295-a6a8-c0613b34d885";
    }
}
