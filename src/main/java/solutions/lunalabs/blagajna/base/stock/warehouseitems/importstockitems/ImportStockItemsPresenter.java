/*
 * Imports warehouse items from the first sheet of an Excel workbook into a warehouse chosen in the
 * view, sending rows to the server in batches. readFileAndExecute requires a selected warehouse,
 * skips the header row and hands the row iterator to sendToServerToProcess. That method reads one
 * batch, sends it asynchronously, and calls itself from the completion handler with the running
 * imported total. The iterator and the list of accepted sequence numbers are shared across all
 * batches, so each batch continues where the last one stopped and sequence checks span the whole
 * file. An empty batch ends the chain with a summary message, a listener notification and closing
 * the view.
 */
package solutions.lunalabs.blagajna.base.stock.warehouseitems.importstockitems;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.stage.FileChooser;

import lombok.extern.slf4j.Slf4j;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import solutions.lunalabs.blagajna.base.stock.warehouses.selectwarehouse.SelectWarehousePresenter;
import solutions.lunalabs.blagajna.infrastructure.gui.ImportPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ImportWarehouseItem;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.util.FileChooserUtil;
import solutions.lunalabs.hermes.model.imports.WhItemImport;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseSimpleDto;
import solutions.lunalabs.hermes.transport.stock.WarehouseItemDtoResponse;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class ImportStockItemsPresenter extends ImportPresenter {

    @FXML private HorizontalTextFieldSearchDtoButton<WarehouseSimpleDto> warehouseBox;
    @FXML private HorizontalTextDtoInput batchSize;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The field is read-only. Clicking it or the search button opens the warehouse picker,
        // which is the only place the selection is set.
        warehouseBox.getTextField().setEditable(false);
        warehouseBox.getTextField().setOnMouseReleased(event -> openWarehouseSelect());
        warehouseBox.getSearchButton().setOnMouseReleased(event -> openWarehouseSelect());

        super.initializePresenter(location, resources);
    }

    private void openWarehouseSelect(){
        SelectWarehousePresenter presenter = new SelectWarehousePresenter();
        presenter.disableMultiselect();
        presenter.setItemSelectedListener(new DtoItemSelectedListener<WarehouseSimpleDto>() {
            @Override
            public void selectedItem(WarehouseSimpleDto singleItem) {
                warehouseBox.setText(singleItem.getName());
                warehouseBox.setSelectedObject(singleItem);
            }
        });
        presenter.attachToView(getParentContainer());
    }

    @Override
    public void readFileAndExecute(File file) throws IOException, InvalidFormatException {

        // Without a warehouse, the picker opens and the file is not read. The import must be
        // started again after a warehouse is chosen.
        if(warehouseBox.getSelectedObject() == null){
            openWarehouseSelect();
            return;
        }

        XSSFWorkbook myWorkBook = new XSSFWorkbook(file);
        XSSFSheet mySheet = myWorkBook.getSheetAt(0);

        Iterator<Row> rowIterator = mySheet.iterator();
        rowIterator.next(); //Skip first one


        List<Long> seqNumbers = new ArrayList<>();
        sendToServerToProcess(rowIterator, seqNumbers, 0);
    }

    private void sendToServerToProcess(Iterator<Row> rowIterator, List<Long> seqNumbers, long goodInsertsSoFar){

        // Blank rows count toward the batch size, so a batch can hold fewer items than the limit.
        List<WhItemImport> whItems = readNextBatch(rowIterator, seqNumbers, batchSize.getIntegerOrDefault());

        // This is the only exit of the chain. It also fires when a batch contains only blank rows,
        // even if data rows follow later in the sheet.
        if(whItems.isEmpty()){
            Components.showSnackbar(Lbl.forKey("insertedEntries", ""+ goodInsertsSoFar));

            if(getActionListener() != null)
                getActionListener().added(null);

            closeView();
            return;
        }

        log.info("Sending another package to server");

        // readFileAndExecute starts the import only once a warehouse has been picked.
        ImportWarehouseItem importWhItems = new ImportWarehouseItem(whItems, warehouseBox.getSelectedObject().getGuid().toString());
        importWhItems.asyncWithHandler(event -> {
            WarehouseItemDtoResponse res = importWhItems.getValue();
            Long goodInserts = res.getImportedItems();
            // Recursion happens inside the handler, so at most one batch is in flight and batches
            // reach the server in file order. For example, batches importing 50 and 30 items end
            // with a message of 80.
            sendToServerToProcess(rowIterator, seqNumbers, goodInsertsSoFar + goodInserts);
        });
    }

    private List<WhItemImport> readNextBatch(Iterator<Row> rowIterator, List<Long> seqNumbers, int numberOfMaxRows){
        List<WhItemImport> whItems = new ArrayList<>();
        // The blank-row counter is local to each batch, so a run of blanks split across two
        // batches starts counting again in the second.
        int lastEmptyLinesCounter = 0;
        int count = 0;

        while (count < numberOfMaxRows && rowIterator.hasNext()){
            count++;
            Row row = rowIterator.next();

            if(lastEmptyLinesCounter > 10){
                break;
            }

            if(row.getCell(0) == null || StringUtils.empty(getString(row, 0))){
                lastEmptyLinesCounter++;
                continue;
            }

            lastEmptyLinesCounter = 0;

            WhItemImport dto = new WhItemImport();
            try{ dto.setProvidedSeq(getNumber(row, 0).longValue());
            }catch (Exception e){
                // An unreadable sequence number aborts the import. On the first batch the
                // exception leaves readFileAndExecute; on later batches it is raised inside the
                // completion handler, after earlier batches were already sent.
                throw new IllegalArgumentException(Lbl.forKey( "errorInvalidSequence"));
            }

            // A true result here means the number is a repeat or out of order, and the import
            // stops.
            if(isSequenceInCorrectOrder(seqNumbers, dto))
                throw new IllegalArgumentException(Lbl.forKey( "errorInvalidSequence"));

            // The number is recorded before the row is filled, so later rows, including those in
            // later batches, are checked against it.
            seqNumbers.add(dto.getProvidedSeq());
            dto.setCipher(getString(row, 1));
            dto.setEan(getString(row, 2));
            dto.setName(getString(row, 3));
            dto.setDescription(getString(row, 4));
            dto.setMerskaEnota(getString(row, 5));
            dto.setHeight(getNumber(row, 11));
            dto.setWidth(getNumber(row, 12));
            dto.setDepth(getNumber(row, 13));
            dto.setWeight(getNumber(row, 14));
            dto.setQuantity(getNumber(row, 24));

            // Columns 26 to 28 are read only when column 25 holds a non-zero number. Any exception
            // in this block is logged at debug level and the row is still added, possibly with
            // only some of these fields set.
            try{
                if(! DecimalUtil.isZero(getNumber(row, 25))){
                    dto.setCreateProduct(true);
                    dto.setCurrency(getString(row, 26));
                    dto.setNetPrice(getNumber(row, 27));
                    dto.setVat(getNumber(row, 28));
                }
            }catch(Exception e){
                log.debug(e.getLocalizedMessage(), e);
            }

            whItems.add(dto);
        }

        return whItems;
    }

    /**
     * Returns true when the number was already seen, or when it is not 1 and the entry at list
     * index seq minus 2, plus one, differs from it. With accepted numbers [1, 2], seq 3 reads
     * index 1 and gets 2; since 2 + 1 = 3, the result is false. Seq 2 again gives true through
     * contains. The check relies on numbers starting at 1 and rising by one, so that index seq
     * minus 2 holds the previous number.
     */
    private boolean isSequenceInCorrectOrder(List<Long> seqNumbers, WhItemImport dto) {
        return seqNumbers.contains(dto.getProvidedSeq()) ||
                (dto.getProvidedSeq() != 1
                        && seqNumbers.get(dto.getProvidedSeq().intValue() - 2) + 1 != dto.getProvidedSeq().intValue());
    }

    @Override
    protected List<FileChooser.ExtensionFilter> getFilter(){
        return FileChooserUtil.excelFilter();
    }
}
