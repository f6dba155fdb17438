/*
 * Reads the first sheet of an Excel workbook into cipher import records and sends them to the
 * server in one asynchronous request. Each data row is parsed column by column into a
 * WhItemCipherImport. Rows with a blank first cell are skipped, and a long run of them ends the
 * scan. When the request completes, the handler reports the imported count, notifies the action
 * listener with null and closes the view.
 */
package solutions.lunalabs.blagajna.base.stock.warehouseitems.importciphers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javafx.stage.FileChooser;

import lombok.extern.slf4j.Slf4j;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import solutions.lunalabs.blagajna.infrastructure.gui.ImportPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ImportCiphersForWhItems;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.util.FileChooserUtil;
import solutions.lunalabs.hermes.model.imports.WhItemCipherImport;
import solutions.lunalabs.hermes.transport.stock.WarehouseItemDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class ImportCiphersPresenter extends ImportPresenter {

    @Override
    public void readFileAndExecute(File file) throws IOException, InvalidFormatException{

        // Both the stream and the workbook close when the block ends, even if parsing throws. The
        // async request only receives the finished list, so it does not depend on either of them.
        try (FileInputStream in = new FileInputStream(file); XSSFWorkbook myWorkBook = new XSSFWorkbook(in)) {
        XSSFSheet mySheet = myWorkBook.getSheetAt(0);

        Iterator<Row> rowIterator = mySheet.iterator();
        // The first row is treated as a header and is never parsed.
        rowIterator.next(); //Skip first one

        List<WhItemCipherImport> ciphers = new ArrayList<>();
        int lastEmptyLinesCounter = 0;

        while (rowIterator.hasNext()){
            Row row = rowIterator.next();

            // Eleven consecutive rows with an empty first cell stop the scan. After them the
            // counter is 11, so the next row read triggers the break without being parsed.
            if(lastEmptyLinesCounter > 10){
                break;
            }

            if(row.getCell(0) == null || StringUtils.empty(getString(row, 0))){
                lastEmptyLinesCounter++;
                continue;
            }

            lastEmptyLinesCounter = 0;

            WhItemCipherImport dto = new WhItemCipherImport();
            // A first cell that cannot be read as a number leaves the sequence unset, and the row
            // is still processed.
            try{ dto.setProvidedSeq(getNumber(row, 0).longValue());
            }catch (Exception e){};

            dto.setManufacturerVat(getString(row, 2));
            // A manufacturer cipher is taken only when its VAT column is filled. The supplier pair
            // works the same way with columns 3 and 4.
            if(StringUtils.notEmpty(dto.getManufacturerVat())){
                dto.setManufacturerCipher(getString(row, 1));
            }
            dto.setSupplierVat(getString(row, 4));
            if(StringUtils.notEmpty(dto.getSupplierVat())){
                dto.setSupplierCipher(getString(row, 3));
            }

            // Rows with neither cipher are dropped. For example, a row with a supplier cipher but
            // an empty supplier VAT and an empty manufacturer VAT adds nothing.
            if(StringUtils.notEmpty(dto.getSupplierCipher()) || StringUtils.notEmpty(dto.getManufacturerCipher())){
                ciphers.add(dto);
            }
        }

        // If no row qualifies, no request is made, so no message appears and the view stays open.
        if(!ciphers.isEmpty()){
            ImportCiphersForWhItems importCiphersForWhItems = new ImportCiphersForWhItems(ciphers);
            importCiphersForWhItems.asyncWithHandler(event -> {
                WarehouseItemDtoResponse res = importCiphersForWhItems.getValue();
                Long goodInserts = res.getImportedItems();
                Components.showSnackbar(Lbl.forKey("insertedEntries", ""+ goodInserts));

                if(getActionListener() != null)
                    getActionListener().added(null);

                closeView();
            });
        }

        }
    }

    @Override
    protected List<FileChooser.ExtensionFilter> getFilter(){
        return FileChooserUtil.excelFilter();
    }
}
