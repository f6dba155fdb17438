/*
 * Builds .xlsx spreadsheets from transactions, POS sessions or any JavaFX table, saves each to
 * disk under a timestamped name and then opens the saved file. The constructor registers two date
 * display formats and the header, center, left and right cell styles in one streaming SXSSF
 * workbook. Each export method reuses these: it creates a sheet, writes a header row at index 0
 * and one data row per item below it, auto-sizes the columns and writes the file. Sheet, current
 * row and styles are instance fields shared by the three export methods, and each export ends by
 * writing and disposing the shared workbook.
 */
package solutions.lunalabs.blagajna.infrastructure.excel;

import com.jfoenix.controls.JFXCheckBox;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Path;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

import lombok.extern.slf4j.Slf4j;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.xssf.streaming.SXSSFRow;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.model.pos.PosSessionDto;
import solutions.lunalabs.hermes.model.pos.TransactionPreview;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class ExportExcel {

    /**
     * One streaming workbook holds every sheet these methods create; the fonts, styles and formats
     * below are created from it, so they apply only to cells of this workbook.
     */
    private SXSSFWorkbook workbook = new SXSSFWorkbook();
    private SXSSFSheet sheet;
    /**
     * Current row being filled; each export reassigns it first for the header and then for every
     * data row.
     */
    private SXSSFRow row;

    private Font fontHeader;
    private CellStyle cellStyleHeader;
    private CellStyle cellStyleCenter;
    private CellStyle cellStyleLeft;
    private CellStyle cellStyleRight;
    /**
     * Indices of data formats registered in the workbook by the constructor, passed to
     * getCellStyle for date columns in the generic export.
     */
    private short dateTimeFormat;
    private short dateFormat;


    /**
     * Creates a fresh workbook style on every call and sets only the properties whose argument is
     * non-null, leaving the rest at their defaults; dataFormat is a boxed Short so null can mean
     * no format. For example, getCellStyle(null, null, null, dateFormat) yields a style whose only
     * setting is the day, month and year display.
     */
    private CellStyle getCellStyle(Font font, HorizontalAlignment horizontalAlignment, VerticalAlignment verticalAlignment, Short dataFormat) {
        CellStyle cellStyle = workbook.createCellStyle();
        if (font != null) {
            cellStyle.setFont(font);
        }
        if (horizontalAlignment != null) {
            cellStyle.setAlignment(horizontalAlignment);
        }
        if (verticalAlignment != null) {
            cellStyle.setVerticalAlignment(verticalAlignment);
        }
        if (dataFormat != null) {
            cellStyle.setDataFormat(dataFormat);
        }
        return cellStyle;

    }

    public ExportExcel() {
        CreationHelper creationHelper = workbook.getCreationHelper();
        // getFormat registers the pattern in the workbook and returns its index; the date-only
        // pattern below is registered the same way.
        this.dateTimeFormat = creationHelper.createDataFormat().getFormat("dd. MM. yyyy - HH:mm");
        this.dateFormat = creationHelper.createDataFormat().getFormat("dd. MM. yyyy");

        // Bold 10-point font, used only by the header style.
        fontHeader = workbook.createFont();
        fontHeader.setBold(true);
        fontHeader.setFontHeightInPoints((short) 10);

        // preparing cell styles
        cellStyleHeader = workbook.createCellStyle();
        cellStyleHeader.setFont(fontHeader);
        cellStyleHeader.setAlignment(HorizontalAlignment.CENTER);


        cellStyleCenter = workbook.createCellStyle();
        cellStyleCenter.setAlignment(HorizontalAlignment.CENTER);
        cellStyleCenter.setAlignment(HorizontalAlignment.CENTER);

        cellStyleRight = workbook.createCellStyle();
        cellStyleRight.setAlignment(HorizontalAlignment.RIGHT);

        cellStyleLeft = workbook.createCellStyle();
        cellStyleLeft.setAlignment(HorizontalAlignment.LEFT);

    }

    /**
     * Writes one sheet of transactions with nine fixed columns and saves it in the Excel_export
     * folder as Transakcije_ followed by the current time. A null list is rejected before anything
     * is written; an empty list yields a file with only the header row.
     */
    public void exportBillsToExcel(List<TransactionPreview> transactions) throws IOException {
        if (transactions == null) {
            throw new IllegalArgumentException("Transaction is null but should be set before creating Excel.");
        }

        // Must equal the number of header cells so that the auto-size loop covers every column.
        int columns = 9;

        sheet = workbook.createSheet(Lbl.forKey("transactions"));
        // SXSSF keeps only a window of rows in memory and flushes older rows, so columns must be
        // tracked before rows are added; otherwise autoSizeColumn later cannot measure them and
        // fails.
        sheet.trackAllColumnsForAutoSizing();
        row = sheet.createRow(0);
        row.setRowStyle(cellStyleHeader);

        ExcelUtil.setCellValue(row, 0, Lbl.forKey("serviceStart"));
        ExcelUtil.setCellValue(row, 1, Lbl.forKey("serviceEnd"));
        ExcelUtil.setCellValue(row, 2, Lbl.forKey("status"));
        ExcelUtil.setCellValue(row, 3, Lbl.forKey("billNumber"));
        ExcelUtil.setCellValue(row, 4, Lbl.forKey("amount"));
        ExcelUtil.setCellValue(row, 5, Lbl.forKey("openedBy"));
        ExcelUtil.setCellValue(row, 6, Lbl.forKey("issuer"));
        ExcelUtil.setCellValue(row, 7, Lbl.forKey("company"));
        ExcelUtil.setCellValue(row, 8, Lbl.forKey("customer"));

        // Every column is centered except the amount column, which is right-aligned.
        sheet.setDefaultColumnStyle(0, cellStyleCenter);
        sheet.setDefaultColumnStyle(1, cellStyleCenter);
        sheet.setDefaultColumnStyle(2, cellStyleCenter);
        sheet.setDefaultColumnStyle(3, cellStyleCenter);
        sheet.setDefaultColumnStyle(4, cellStyleRight);
        sheet.setDefaultColumnStyle(5, cellStyleCenter);
        sheet.setDefaultColumnStyle(6, cellStyleCenter);
        sheet.setDefaultColumnStyle(7, cellStyleCenter);
        sheet.setDefaultColumnStyle(8, cellStyleCenter);

        Integer count = 0;
        for (TransactionPreview t : transactions) {
            // Pre-increment puts the first transaction on row 1, just below the header; three
            // transactions fill rows 1 to 3.
            row = sheet.createRow(++count);

            ExcelUtil.setCellValue(row, 0, DateTimeUtil.formatTimestamp(t.getStime()));
            ExcelUtil.setCellValue(row, 1, DateTimeUtil.formatTimestamp(t.getEtime()));
            ExcelUtil.setCellValue(row, 2, StringConvert.fromStatus(t.getStatus()));
            ExcelUtil.setCellValue(row, 3, t.getTNumber());
            // The amount goes through DecimalUtil with two decimals before it reaches the cell.
            ExcelUtil.setCellValue(row, 4, DecimalUtil.formatBigDecimal(t.getAmount(), 2));
            ExcelUtil.setCellValue(row, 5, t.getUcName());
            ExcelUtil.setCellValue(row, 6, t.getUfName());
            ExcelUtil.setCellValue(row, 7, t.getCompanyIme());
            ExcelUtil.setCellValue(row, 8, t.getCuName());

        }

        // auto-size all column widths to their contents
        for (int i = 0; i < columns; i++) {
            sheet.autoSizeColumn(i);
        }

        // write to file
        Path savedPath = FoldersUtil.makeDir(File.separator + "Excel_export");
        // The timestamp pattern avoids colons and spaces, so it can be embedded directly in the
        // file name.
        DateFormat writeFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        String datum = writeFormat.format(new Date(System.currentTimeMillis()));
        File file = new File(savedPath.toString() + File.separator + "Transakcije_" + datum + ".xlsx");
        FileOutputStream out = new FileOutputStream(file);
        // The workbook must be written before dispose, which removes the temporary files SXSSF
        // uses for flushed rows; the file is opened only after the stream has been closed.
        workbook.write(out);
        out.close();
        workbook.dispose();
        FoldersUtil.openFile(file);
    }

    /**
     * Writes POS sessions as seven columns, the last three being cash, electronic and combined
     * totals, and saves them in Excel_export as Pos_seje_ plus the current time.
     */
    public void exportPosStatusesToExcel(List<PosSessionDto> posSessions) throws IOException {
        int columns = 7;

        sheet = workbook.createSheet(Lbl.forKey("posSessions"));
        sheet.trackAllColumnsForAutoSizing();
        row = sheet.createRow(0);
        row.setRowStyle(cellStyleHeader);
        ExcelUtil.setCellValue(row, 0, Lbl.forKey("user"));
        ExcelUtil.setCellValue(row, 1, Lbl.forKey("Pos"));
        ExcelUtil.setCellValue(row, 2, Lbl.forKey("start"));
        ExcelUtil.setCellValue(row, 3, Lbl.forKey("finish"));
        ExcelUtil.setCellValue(row, 4, Lbl.forKey("cashTraffic"));
        ExcelUtil.setCellValue(row, 5, Lbl.forKey("electronicTraffic"));
        ExcelUtil.setCellValue(row, 6, Lbl.forKey("allTraffic"));

        sheet.setDefaultColumnStyle(0, cellStyleCenter);
        sheet.setDefaultColumnStyle(1, cellStyleCenter);
        sheet.setDefaultColumnStyle(2, cellStyleCenter);
        sheet.setDefaultColumnStyle(3, cellStyleCenter);
        sheet.setDefaultColumnStyle(4, cellStyleRight);
        sheet.setDefaultColumnStyle(5, cellStyleRight);
        sheet.setDefaultColumnStyle(6, cellStyleRight);

        Integer count = 0;
        for (PosSessionDto t : posSessions) {
            row = sheet.createRow(++count);
            ExcelUtil.setCellValue(row, 0, StringUtils.getUserName(t.getUser()));
            // A session without a cashier gets an empty cell instead of failing on getName.
            ExcelUtil.setCellValue(row, 1, t.getCashier() != null ? t.getCashier().getName() : "");
            ExcelUtil.setCellValue(row, 2, DateTimeUtil.formatTimestamp(t.getStart()));
            ExcelUtil.setCellValue(row, 3, DateTimeUtil.formatTimestamp(t.getFinish()));
            ExcelUtil.setCellValue(row, 4, DecimalUtil.formatBigDecimal(t.getCashSummary(), 2));
            ExcelUtil.setCellValue(row, 5, DecimalUtil.formatBigDecimal(t.getElectronicSummary(), 2));
            // Missing totals count as zero only for this sum; for example, cash 12.50 with no
            // electronic total gives 12.50 in the combined column.
            ExcelUtil.setCellValue(row, 6, DecimalUtil.formatBigDecimal(
                    // null safe cash + electronic
                    (t.getCashSummary() != null ? t.getCashSummary() : BigDecimal.ZERO)
                            .add((t.getElectronicSummary() != null ? t.getElectronicSummary() : BigDecimal.ZERO)), 2));
        }

        // auto-size all column widths to their contents
        for (int i = 0; i < columns; i++) {
            sheet.autoSizeColumn(i);
        }

        // write to file
        Path savedPath = FoldersUtil.makeDir(File.separator + "Excel_export");
        DateFormat writeFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        String datum = writeFormat.format(new Date(System.currentTimeMillis()));
        File file = new File(savedPath.toString() + File.separator + "Pos_seje_" + datum + ".xlsx");
        FileOutputStream out = new FileOutputStream(file);
        workbook.write(out);
        out.close();
        workbook.dispose();
        FoldersUtil.openFile(file);
    }

    /**
     * Copies a JavaFX table's columns and items into a sheet named Table 1 and saves it in
     * GenericExport as nameTag, an underscore and the current time. Values are read through each
     * column's getCellData, so the export holds each column's underlying value for a row.
     */
    public void exportGenericTable(TableView table, String nameTag) throws IOException {

        if (table == null) {
            throw new IllegalArgumentException("Table is null but should be set before creating Excel.");
        }

        sheet = workbook.createSheet("Table 1");
        sheet.trackAllColumnsForAutoSizing();
        row = sheet.createRow(0);
        row.setRowStyle(cellStyleHeader);

        // Only top-level columns are counted; this one count drives the header, the data loop and
        // auto-sizing alike.
        int columns = table.getColumns().size();
        int rows = table.getItems().size();

        for (int i = 0; i < columns; i++) {
            TableColumn tableColumn = (TableColumn) table.getColumns().get(i);
            ExcelUtil.setCellValue(row, i, tableColumn.getText());
            if (rows > 0) {
                // column style is chosen from the type of the first row's value
                Object cellData = tableColumn.getCellData(0);
                // Only Double, Float and Integer are right-aligned; other numbers such as Long or
                // BigDecimal fall through to the left-aligned default. A first-row value of 3.5
                // therefore right-aligns its whole column.
                if (cellData instanceof Double || cellData instanceof Float || cellData instanceof Integer) {
                    sheet.setDefaultColumnStyle(i, cellStyleRight);
                } else if (cellData instanceof Date) {
                    // Each date branch builds its own style through getCellStyle, so every date
                    // column adds one new style to the workbook; Date and LocalDate show only the
                    // date, while LocalDateTime and Calendar also show the time.
                    sheet.setDefaultColumnStyle(i, getCellStyle(null, null, null, dateFormat));
                } else if (cellData instanceof LocalDateTime) {
                    sheet.setDefaultColumnStyle(i, getCellStyle(null, null, null, dateTimeFormat));
                } else if (cellData instanceof LocalDate) {
                    sheet.setDefaultColumnStyle(i, getCellStyle(null, null, null, dateFormat));
                } else if (cellData instanceof Calendar) {
                    sheet.setDefaultColumnStyle(i, getCellStyle(null, null, null, dateTimeFormat));
                } else if (cellData instanceof Boolean) {
                    sheet.setDefaultColumnStyle(i, cellStyleLeft);
                } else if (cellData instanceof RichTextString) {
                    sheet.setDefaultColumnStyle(i, cellStyleLeft);
                } else if (cellData instanceof JFXCheckBox) {
                    sheet.setDefaultColumnStyle(i, cellStyleLeft);
                } else {
                    sheet.setDefaultColumnStyle(i, cellStyleLeft);
                }
            }
        }

        for (int rowIndex = 0; rowIndex < rows; rowIndex++) {
            // Offset by one because row 0 holds the headers; item 0 goes to sheet row 1.
            row = sheet.createRow(rowIndex + 1);

            for (int col = 0; col < columns; col++) {
                TableColumn tableColumn = (TableColumn) table.getColumns().get(col);
                Object cellData = tableColumn.getCellData(rowIndex);
                // The raw value is handed to ExcelUtil.setUnknownCellValue, which decides how to
                // store it; the column's default style above was chosen from the first row's type
                // only.
                ExcelUtil.setUnknownCellValue(row, col, cellData);
            }
        }

        // auto-size all column widths to their contents
        for (int i = 0; i < columns; i++) {
            sheet.autoSizeColumn(i);
        }

        // write to file
        Path savedPath = FoldersUtil.makeDir(File.separator + "GenericExport");
        DateFormat writeFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        String datum = writeFormat.format(new Date(System.currentTimeMillis()));
        // nameTag is used as given as the file name prefix.
        File file = new File(savedPath.toString() + File.separator + nameTag + "_" + datum + ".xlsx");
        FileOutputStream out = new FileOutputStream(file);
        workbook.write(out);
        out.close();
        workbook.dispose();
        FoldersUtil.openFile(file);
    }
}
