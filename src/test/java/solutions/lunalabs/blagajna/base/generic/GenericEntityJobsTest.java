/*
 * Drives a generic entity's screens end to end through ProgramDriver, building each step as an
 * action followed by waitFor on a probe that returns null until the expected state shows. openList
 * reaches the entity's list from the CRM dashboard, add fills and saves the add form and closes
 * the overview that follows, and row finds a title among the list's rendered cells. Exports are
 * checked on disk: newest picks the latest non-empty file stamped after a time mark, and sheet or
 * pdfForm read it, yielding null until it can be read so the poll retries. Each test ends at the
 * module root, the state openList also starts from.
 */
package solutions.lunalabs.blagajna.base.generic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static solutions.lunalabs.ProgramDriver.button;
import static solutions.lunalabs.ProgramDriver.buttonFor;
import static solutions.lunalabs.ProgramDriver.close;
import static solutions.lunalabs.ProgramDriver.fire;
import static solutions.lunalabs.ProgramDriver.first;
import static solutions.lunalabs.ProgramDriver.fx;
import static solutions.lunalabs.ProgramDriver.press;
import static solutions.lunalabs.ProgramDriver.input;
import static solutions.lunalabs.ProgramDriver.rows;
import static solutions.lunalabs.ProgramDriver.shown;
import static solutions.lunalabs.ProgramDriver.table;
import static solutions.lunalabs.ProgramDriver.waitFor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import javafx.scene.control.ButtonBase;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextInputControl;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.blagajna.base.generic.list.exportwithfiles.ExportGenericDataWithFilesPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateExportInstruction;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.PresenterStack;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.model.generic.export.ExportInstructionDto;
import solutions.lunalabs.hermes.model.generic.export.ExportInstructionSimpleDto;

/**
 * A generic entity from the server's layouts: its list tile on the CRM dashboard opens the list,
 * which takes two rows, edits one and exports them to Excel and with their files; its add form
 * refuses an empty title.
 */
class GenericEntityJobsTest {

    /**
     * Label of the dashboard button that openList clicks while no table with a Title column is
     * found yet.
     */
    private static final String TILE = "Service requests";


    /**
     * Adds two rows, then edits the first one's quantity from 2 to 7 through its edit column, so
     * the Excel, file export and quotation checks that follow can tell the edited value from the
     * saved one.
     */
    @Test
    void genericListTakesTwoRowsEditsOneAndExportsThemToExcelAndWithTheirFiles() throws Exception {
        TableView<?> list = openList();
        add("Generic job A", "2");
        add("Generic job B", "5");
        // Both titles must be rendered before the edit, since row returns -1 for a title not yet
        // in the list and the lookup below would then pick no row.
        waitFor(() -> row(list, "Generic job A") >= 0 && row(list, "Generic job B") >= 0 ? true : null);

        fx(() -> {
            int row = row(list, "Generic job A");
            // The edit buttons sit in the last column; getCellData at the row's index yields the
            // button of that row, which is fired on the FX thread.
            TableColumn<?, ?> edit = list.getColumns().get(list.getColumns().size() - 1);
            return fire((ButtonBase) edit.getCellData(row));
        });
        // the form shows the row once it has loaded it
        waitFor(() -> input("Title") != null && "Generic job A".equals(input("Title").getText()) && "2".equals(input("Quantity").getText()) ? true : null);
        fx(() -> {
            input("Quantity").setText("7");
            return fire(buttonFor("saveUC"));
        });
        // Column 1 of a rendered row is the quantity; the row index is looked up again on each
        // poll rather than reused from before the save, so a reload of the list is followed.
        waitFor(() -> rows(list).get(row(list, "Generic job A")).get(1).equals("7") ? true : null);

        // makeDir gives the folder the Excel download lands in; the time mark taken next lets
        // newest skip files from earlier runs.
        Path folder = FoldersUtil.makeDir(File.separator + "excelGenericData");
        long before = System.currentTimeMillis();
        press("exportGenericDataUC");
        press("exportUC");
        // the download is written in the background: its sheet is read once the file is whole
        List<List<String>> sheet = waitFor(() -> {
            try {
                // The mark is moved back 1000 ms so a file whose stamp is rounded down to the
                // whole second still counts: a mark at 12.400 s admits a file stamped 12.000 s.
                Path file = newest(folder, before - 1000);
                return file == null ? null : sheet(file);
            } catch (IOException | RuntimeException e) {
                // A workbook still being written fails to open in POI; null makes waitFor poll
                // again instead of failing the test.
                return null;
            }
        });
        // Row 0 is the header: the layout's four fields in their order.
        assertEquals(List.of("Title", "Quantity", "Price", "Done"), sheet.get(0));
        // Row A must carry the edited quantity 7, not the 2 it was saved with; the whole sheet is
        // printed on failure.
        assertNotNull(sheet.stream().filter(r -> r.get(0).equals("Generic job A") && r.get(1).equals("7")).findFirst().orElse(null), "sheet: " + sheet);
        assertNotNull(sheet.stream().filter(r -> r.get(0).equals("Generic job B") && r.get(1).equals("5")).findFirst().orElse(null), "sheet: " + sheet);
        close("cancelUC");

        // exported with their files: a folder per row with its values, until the export has counted every row
        Path target = Files.createTempDirectory("generic-export");
        // Opens the export-with-files form; its start button is awaited before the folder is set
        // on it.
        press("exportAllDataWithFilesUC");
        ButtonBase start = waitFor(() -> buttonFor("startExportUC"));
        fx(() -> {
            // the folder is picked in a native dialog that the headless toolkit cannot show: set as picking it would
            Method stack = PresenterStack.class.getDeclaredMethod("getCurrentStack");
            // getCurrentStack is private, so it is opened by reflection to reach the presenter
            // instance of the shown form.
            stack.setAccessible(true);
            Field folderPicked = ExportGenericDataWithFilesPresenter.class.getDeclaredField("selectedDirectory");
            folderPicked.setAccessible(true);
            // The presenter is picked from the current stack by its type; orElseThrow fails the
            // step if the form is not on the stack.
            folderPicked.set(((List<?>) stack.invoke(PresenterStack.getInstance())).stream()
                    .filter(ExportGenericDataWithFilesPresenter.class::isInstance).findFirst().orElseThrow(), target.toFile());
            // The folder is set on the field without the form's own picking step, so the start
            // button is enabled directly before it is fired.
            start.setDisable(false);
            return fire(start);
        });
        // The completion message carries the number of exported rows, so it is matched against the
        // list's current size.
        int listed = fx(() -> list.getItems().size());
        waitFor(() -> shown(Lbl.forKey("exportCompletedSuccess", String.valueOf(listed))));
        List<String> values = new ArrayList<>();
        // Each exported row is a subfolder of the target holding its values in row_data.json;
        // Files.list is closed by the try block.
        try (Stream<Path> folders = Files.list(target)) {
            for (Path row : folders.toList()) {
                values.add(Files.readString(row.resolve("row_data.json")));
            }
        }
        // One folder per listed row: a missing or extra folder fails here before the values are
        // searched.
        assertEquals(listed, values.size());
        // The JSON must hold the edited quantity, matched as the quoted key and value pairs
        // written for the row.
        assertNotNull(values.stream().filter(v -> v.contains("\"Title\":\"Generic job A\"") && v.contains("\"Quantity\":\"7\"")).findFirst().orElse(null), "rows: " + values);
        close("closeUC");

        // the layout's insert makes a quotation of the row, its item named by the row's title
        fx(() -> ProgramDriver.doubleClick(list, list.getItems().get(row(list, "Generic job B"))));
        // Double-clicking row B opened its overview, whose Quotation button runs the layout's
        // insert.
        ProgramDriver.click(() -> button("Quotation"));
        // Success is any visible text input holding row B's title, the item of the new quotation.
        assertNotNull(waitFor(() -> first(n -> n instanceof TextInputControl t && n.isVisible() && "Generic job B".equals(t.getText()))));
        close("closeUC");
        ProgramDriver.toModuleRoot();
    }

    /**
     * Saves the add form with only the quantity set: the required-data message must show, the form
     * must stay open and the list must keep its row count.
     */
    @Test
    void addFormSavedWithoutItsTitleShowsTheMessageAndStoresNothing() throws Exception {
        TableView<?> list = openList();
        ProgramDriver.idle();
        // The count is taken once the program is idle, so a load still running does not change it
        // before the comparison.
        int rows = fx(() -> list.getItems().size());
        press("addUC");
        waitFor(() -> input("Quantity"));
        fx(() -> {
            input("Quantity").setText("4");
            return fire(buttonFor("saveUC"));
        });
        waitFor(() -> shown(Lbl.forKey("infoEnterAllRequiredData")));
        assertNotNull(fx(() -> input("Title")), "the form stays open");
        close("cancelUC");
        // Compared after cancel: a row stored despite the message would raise the count by one.
        assertEquals(rows, (int) fx(() -> list.getItems().size()));
        ProgramDriver.toModuleRoot();
    }

    /**
     * Syncs an export instruction, adds a row and exports it twice: export-and-send, whose PDF
     * form must contain sendEmail: true, then the plain export, whose form must not mention
     * sendEmail at all.
     */
    @Test
    void plainExportAfterAnExportAndSendSendsNoEmail() throws Exception {
        ExportInstructionDto instruction = new ExportInstructionDto();
        instruction.setTitle("Job sheet");
        // The instruction is tied to a data entity by this fixed id before it is synced.
        instruction.setDataEntityId(UUID.fromString("00000000-0000-4000-8013-000000000001"));
        openList();
        // The instruction goes in through the client's sync path, with no screen involved, and is
        // then offered by the export dialog.
        ProgramDriver.sync(new UpdateExportInstruction(instruction));
        press("addUC");
        waitFor(() -> input("Title"));
        fx(() -> {
            input("Title").setText("Generic job C");
            input("Quantity").setText("1");
            return fire(buttonFor("saveUC"));
        });
        // The saved row opens its overview, from which the export is pressed.
        waitFor(() -> first(node -> node instanceof OverviewContainer && node.isVisible()));
        press("exportUC");
        // The synced instruction is picked by its title in the availableExports combo.
        ProgramDriver.choose("#availableExports", ExportInstructionSimpleDto.class, i -> "Job sheet".equals(i.getTitle()));

        // export and send: its form asks for the email
        Path folder = FoldersUtil.makeDir(File.separator + "pdf_forms");
        // Time mark for the sent export's PDF, taken before the press so its file is newer.
        long sent = System.currentTimeMillis();
        press("exportAndSendUC");
        HorizontalTextInput recipient = waitFor(() -> input("#recipientInput"));
        fx(() -> {
            recipient.setText("client@example.com");
            return null;
        });
        press("sendUC");
        // pdfForm waits for the newest PDF after the mark that has been written to its end.
        assertTrue(pdfForm(folder, sent).contains("sendEmail: true"));

        // then the plain export: the form alone
        Thread.sleep(1100);
        // The sleep above keeps the two files apart: pdfForm allows 500 ms before this mark, and
        // the sent file, stamped at least 1100 ms earlier, falls outside it, so newest cannot
        // return it.
        long plain = System.currentTimeMillis();
        press("exportUC");
        String form = pdfForm(folder, plain);
        assertFalse(form.contains("sendEmail"), form);
        close("cancelUC");
        ProgramDriver.toModuleRoot();
    }

    /** The text of the PDF form written since then, once the file is whole. */
    private static String pdfForm(Path folder, long since) throws Exception {
        // Polls until a complete file appears; a file with no %%EOF yet yields null and is read
        // again on the next poll.
        return waitFor(() -> {
            Path file = newest(folder, since - 500);
            // ISO-8859-1 maps every byte to one char, so reading a binary PDF never fails on bytes
            // that are not valid UTF-8.
            String text = file == null ? null : Files.readString(file, StandardCharsets.ISO_8859_1);
            return text != null && text.contains("%%EOF") ? text : null;
        });
    }

    /** The newest file in the folder that has content and was written at that time or later, or null. */
    private static Path newest(Path folder, long from) throws IOException {
        // The directory stream must be closed, hence the try block; empty files are skipped since
        // a download just created has no content yet.
        try (Stream<Path> files = Files.list(folder)) {
            // Of the matching files the one with the latest lastModified is returned; none gives
            // null.
            return files.filter(f -> f.toFile().lastModified() >= from && f.toFile().length() > 0)
                    .max(Comparator.comparing(f -> f.toFile().lastModified())).orElse(null);
        }
    }

    /** The entity's list, opened from its tile on the CRM dashboard. */
    private static TableView<?> openList() throws Exception {
        ProgramDriver.open(Module.CRM);
        // The module root is reached first so the tile is on screen.
        ProgramDriver.toModuleRoot();
        // The supplier yields the tile only while no Title table is found, so a list already open
        // is not clicked again.
        ProgramDriver.click(() -> table("Title") == null ? button(TILE) : null);
        // The list is recognised by its Title column.
        return waitFor(() -> table("Title"));
    }

    /** Adds a row through the add form, then closes the row's overview that opens after it. */
    private static void add(String title, String quantity) throws Exception {
        press("addUC");
        waitFor(() -> input("Title"));
        fx(() -> {
            input("Title").setText(title);
            input("Quantity").setText(quantity);
            // Every added row gets the same price; only title and quantity vary between calls.
            input("Price").setText("2.50");
            return fire(buttonFor("saveUC"));
        });
        // After save the new row's overview opens; it is closed and its absence awaited so the
        // next add starts from the list.
        OverviewContainer overview = waitFor(() -> (OverviewContainer) first(node -> node instanceof OverviewContainer && node.isVisible()));
        fx(() -> fire(overview.getCloseBtn()));
        waitFor(() -> first(node -> node instanceof OverviewContainer && node.isVisible()) == null ? true : null);
    }

    /**
     * Reads the first sheet into rows of strings, each cell as DataFormatter renders it; only
     * cells present in a row are iterated, so an absent cell leaves no gap.
     */
    private static List<List<String>> sheet(Path file) throws IOException {
        List<List<String>> sheet = new ArrayList<>();
        try (InputStream in = Files.newInputStream(file); Workbook book = new XSSFWorkbook(in)) {
            for (Row r : book.getSheetAt(0)) {
                List<String> cells = new ArrayList<>();
                r.forEach(c -> cells.add(new DataFormatter().formatCellValue(c)));
                sheet.add(cells);
            }
        }
        return sheet;
    }

    /**
     * Index in the rendered rows of the first whose first cell equals the title exactly, or -1
     * when none does.
     */
    private static int row(TableView<?> list, String title) {
        List<List<String>> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).get(0).equals(title)) {
                return i;
            }
        }
        return -1;
    }
}
