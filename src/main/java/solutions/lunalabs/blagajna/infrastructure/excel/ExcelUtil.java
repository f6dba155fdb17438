/*
 * Writes single values into cells of a streaming POI row, with one overload for each value type.
 * setUnknownCellValue picks an overload from the runtime type and falls back to toString. Each
 * typed overload skips null, creates the cell at the given column, copies the sheet's style for
 * that column onto it and then stores the value. For a null value no cell is created, so the
 * column stays blank in that row.
 */
package solutions.lunalabs.blagajna.infrastructure.excel;

import com.jfoenix.controls.JFXCheckBox;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Calendar;
import java.util.Date;

import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.xssf.streaming.SXSSFCell;
import org.apache.poi.xssf.streaming.SXSSFRow;

import solutions.lunalabs.hermes.common.Lbl;

public class ExcelUtil {

    /**
     * The instanceof checks run in order and the first match wins. Types not listed, such as
     * Integer or Long, fall through to the text branch, so 5 is written as the string "5" and not
     * as a number.
     */
    public static void setUnknownCellValue(SXSSFRow row, int columnId, Object value) {
        // No cell is created here, so any cell already in that column is left as it was.
        if (value == null) {
            //do nothing
        } else if (value instanceof BigDecimal) {
            setCellValue(row, columnId, (BigDecimal) value);
        } else if (value instanceof Double) {
            setCellValue(row, columnId, (Double) value);
        } else if (value instanceof Float) {
            setCellValue(row, columnId, (Float) value);
        } else if (value instanceof Date) {
            setCellValue(row, columnId, (Date) value);
        } else if (value instanceof LocalDateTime) {
            setCellValue(row, columnId, (LocalDateTime) value);
        } else if (value instanceof LocalDate) {
            setCellValue(row, columnId, (LocalDate) value);
        } else if (value instanceof Calendar) {
            setCellValue(row, columnId, (Calendar) value);
        } else if (value instanceof Boolean) {
            setCellValue(row, columnId, (Boolean) value);
        } else if (value instanceof RichTextString) {
            setCellValue(row, columnId, (RichTextString) value);
        } else if (value instanceof JFXCheckBox) {
            // Only the checkbox's selected state is used, and it is written through the Boolean
            // overload.
            setCellValue(row, columnId, ((JFXCheckBox) value).isSelected());
        } else {
            // String values also land here, and for them toString returns the same text.
            setCellValue(row, columnId, value.toString());
        }
    }

    public static void setCellValue(SXSSFRow row, int columnId, BigDecimal value) {
        if (value != null) {
            SXSSFCell cell = row.createCell(columnId);
            // Copying the column style carries over any number or date format set for that column
            // onto the new cell.
            cell.setCellStyle(cell.getSheet().getColumnStyle(columnId));
            // A BigDecimal is stored as a double, so digits beyond double precision are rounded
            // away. For example, a value with 20 significant digits keeps only about 16 of them.
            cell.setCellValue(value.doubleValue());
        }
    }

    public static void setCellValue(SXSSFRow row, int columnId, String value) {
        if (value != null) {
            SXSSFCell cell = row.createCell(columnId);
            cell.setCellStyle(cell.getSheet().getColumnStyle(columnId));
            cell.setCellValue(value);
        }
    }

    public static void setCellValue(SXSSFRow row, int columnId, Double value) {
        if (value != null) {
            SXSSFCell cell = row.createCell(columnId);
            cell.setCellStyle(cell.getSheet().getColumnStyle(columnId));
            cell.setCellValue(value);
        }
    }

    public static void setCellValue(SXSSFRow row, int columnId, Float value) {
        if (value != null) {
            SXSSFCell cell = row.createCell(columnId);
            cell.setCellStyle(cell.getSheet().getColumnStyle(columnId));
            // The float is widened to double, which exposes its binary error: 0.1f is stored as
            // 0.10000000149011612.
            cell.setCellValue(value);
        }
    }

    public static void setCellValue(SXSSFRow row, int columnId, Date value) {
        if (value != null) {
            SXSSFCell cell = row.createCell(columnId);
            cell.setCellStyle(cell.getSheet().getColumnStyle(columnId));
            // POI stores dates as a numeric serial value, so the cell shows as a date only if the
            // column style carries a date format.
            cell.setCellValue(value);
        }
    }

    public static void setCellValue(SXSSFRow row, int columnId, LocalDateTime value) {
        if (value != null) {
            SXSSFCell cell = row.createCell(columnId);
            cell.setCellStyle(cell.getSheet().getColumnStyle(columnId));
            // As with Date, the value becomes a serial number, and its display depends on the
            // column style.
            cell.setCellValue(value);
        }
    }

    public static void setCellValue(SXSSFRow row, int columnId, LocalDate value) {
        if (value != null) {
            SXSSFCell cell = row.createCell(columnId);
            cell.setCellStyle(cell.getSheet().getColumnStyle(columnId));
            cell.setCellValue(value);
        }
    }

    public static void setCellValue(SXSSFRow row, int columnId, Calendar value) {
        if (value != null) {
            SXSSFCell cell = row.createCell(columnId);
            cell.setCellStyle(cell.getSheet().getColumnStyle(columnId));
            cell.setCellValue(value);
        }
    }

    public static void setCellValue(SXSSFRow row, int columnId, Boolean value) {
        if (value != null) {
            SXSSFCell cell = row.createCell(columnId);
            cell.setCellStyle(cell.getSheet().getColumnStyle(columnId));
            // The cell receives whatever Lbl.forKey returns for the flag, not the flag itself.
            cell.setCellValue(Lbl.forKey(value));
        }
    }

    public static void setCellValue(SXSSFRow row, int columnId, RichTextString value) {
        if (value != null) {
            SXSSFCell cell = row.createCell(columnId);
            cell.setCellStyle(cell.getSheet().getColumnStyle(columnId));
            // A RichTextString keeps its formatting runs in the cell, which a plain String would
            // not.
            cell.setCellValue(value);
        }
    }
}
