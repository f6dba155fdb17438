/*
 * Drives the POS article screens. The first test creates a unit and a lowered VAT rate through
 * syncers, enters two articles in the form, and checks both the gross price the form computes and
 * the rows the list then shows. The second writes xlsx workbooks to temp files and imports them:
 * first one whose row lacks its net price, which must bring up the import error, then one with two
 * complete rows. openArticles answers the articles table that the later row checks read; article
 * and importFile fill the form and the import dialog, and each test ends back at the module root.
 */
package solutions.lunalabs.blagajna.products;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static solutions.lunalabs.ProgramDriver.click;
import static solutions.lunalabs.ProgramDriver.close;
import static solutions.lunalabs.ProgramDriver.find;
import static solutions.lunalabs.ProgramDriver.fire;
import static solutions.lunalabs.ProgramDriver.fx;
import static solutions.lunalabs.ProgramDriver.press;
import static solutions.lunalabs.ProgramDriver.rows;
import static solutions.lunalabs.ProgramDriver.shown;
import static solutions.lunalabs.ProgramDriver.table;
import static solutions.lunalabs.ProgramDriver.waitFor;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import javafx.scene.control.ButtonBase;
import javafx.scene.control.TableView;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateMerskaEnota;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateProductVat;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalLabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.enums.VatRateType;
import solutions.lunalabs.hermes.model.pos.MerskaEnotaDto;
import solutions.lunalabs.hermes.model.pos.ProductVatDto;

/**
 * The articles of the POS: two entered in their form, whose gross price is computed from the net
 * one and the VAT, and two imported from a workbook; a row without its price stops an import.
 */
class ProductJobsTest {

    @Test
    void twoArticlesWithTheirGrossPrices() throws Exception {
        // The unit and rate are saved on the server first, so that the form's lists can offer
        // them; their guids are kept to select them by.
        MerskaEnotaDto unit = new MerskaEnotaDto();
        unit.setMerskaEnota("Product test kg");
        unit.setActive(true);
        UUID kg = ((MerskaEnotaDto) ProgramDriver.sync(new UpdateMerskaEnota(unit)).getItem()).getGuid();
        ProductVatDto rate = new ProductVatDto();
        rate.setVat(new BigDecimal("9.5"));
        rate.setVatRateType(VatRateType.LOWERED_RATE);
        rate.setActive(true);
        UUID lowered = ((ProductVatDto) ProgramDriver.sync(new UpdateProductVat(rate)).getItem()).getGuid();

        TableView<?> articles = openArticles();
        press("addUC");
        // Waits until the unit list holds the new unit, so that the empty-form check below runs
        // against a loaded form.
        waitFor(() -> combo("enotaMere") != null && combo("enotaMere").getTypedItems().stream().anyMatch(u -> kg.equals(u.getGuid())) ? true : null);
        // Confirming the form with nothing chosen must bring up the required-data notice.
        click(() -> (ButtonBase) find("#edit"));
        assertNotNull(waitFor(() -> shown(Lbl.forKey("infoEnterAllRequiredData"))), "an article needs its unit");

        // Gross is net times 1.095 at the 9.5% rate: 10 × 1.095 = 10.95, and for sugar 2 × 1.095 =
        // 2.19.
        assertEquals("10.95", article("Product test flour", kg, lowered, "10"));
        press("addUC");
        assertEquals("2.19", article("Product test sugar", kg, lowered, "2"));
        // Only rows named with the test's prefix are counted; all rows are answered once exactly
        // two of them show.
        List<List<String>> shown = waitFor(() -> rows(articles).stream().filter(r -> r.get(0).startsWith("Product test")).count() == 2 ? rows(articles) : null);
        // The list shows the net price and the VAT rate with two decimals: 10 as 10.00 and 9.5 as
        // 9.50.
        assertTrue(shown.stream().anyMatch(r -> r.get(0).equals("Product test flour") && r.contains("10.00") && r.contains("9.50")), shown.toString());
        assertTrue(shown.stream().anyMatch(r -> r.get(0).equals("Product test sugar") && r.contains("2.00")), shown.toString());
        ProgramDriver.toModuleRoot();
    }

    @Test
    void articlesAreImportedFromAWorkbook() throws Exception {
        TableView<?> articles = openArticles();
        // The null net price leaves cell 3 of the row unset, and the import must refuse the file;
        // the error dialog is closed by its cancel button.
        importFile(workbook(new Object[] {"Import test broken", "pcs", null, 22, "EUR"}));
        waitFor(() -> shown(Lbl.forKey("importProductsErrorContent")));
        close("cancelUC");

        importFile(workbook(new Object[] {"Import test bread", "pcs", 1.5, 9.5, "EUR"}, new Object[] {"Import test milk", "l", 0.9, 9.5, "EUR"}));
        waitFor(() -> shown(Lbl.forKey("infoImportSuccessful")));
        List<List<String>> shown = waitFor(() -> rows(articles).stream().filter(r -> r.get(0).startsWith("Import test")).count() == 2 ? rows(articles) : null);
        // The net price of 1.5 is shown as 1.50, next to its unit text.
        assertTrue(shown.stream().anyMatch(r -> r.get(0).equals("Import test bread") && r.contains("1.50") && r.contains("pcs")), shown.toString());
        assertTrue(shown.stream().anyMatch(r -> r.get(0).equals("Import test milk") && r.contains("0.90") && r.contains("l")), shown.toString());
        ProgramDriver.toModuleRoot();
    }

    private static TableView<?> openArticles() throws Exception {
        ProgramDriver.open(Module.POS);
        ProgramDriver.toModuleRoot();
        // The wait for no net-price table makes the table answered below the articles list that
        // EDIT ARTICLES opens, not one left over from before.
        waitFor(() -> table(Lbl.forKey("netPriceUC")) == null ? true : null);
        press("editArticlesUC");
        return waitFor(() -> table(Lbl.forKey("netPriceUC")));
    }

    /** Fills the open article form (in net prices), once it has loaded its lists (it reckons prices only then), and adds it; answers the gross price that it showed. */
    private static String article(String name, UUID unit, UUID vat, String netPrice) throws Exception {
        // The form reckons its gross price only once its lists have loaded, so this waits for the
        // unit to appear and for the program to go idle.
        waitFor(() -> combo("enotaMere") != null && combo("enotaMere").getTypedItems().stream().anyMatch(u -> unit.equals(u.getGuid())) ? true : null);
        ProgramDriver.idle();
        // All inputs are set in one call on the FX thread, and the gross price is read back in
        // that same call, after the net price is set.
        String gross = fx(() -> {
            input("name").setText(name);
            combo("enotaMere").setSelectedItemByGuid(unit);
            combo("vat").setSelectedItemByGuid(vat);
            input("netPrice").setText(netPrice);
            return input("grossPrice").getText();
        });
        click(() -> (ButtonBase) find("#edit"));
        // The form has closed once its gross-price input can no longer be found.
        waitFor(() -> input("grossPrice") == null ? true : null);
        return gross;
    }

    private static HorizontalTextInput input(String id) {
        // Only a visible input is taken, so that a hidden one with the same id is not matched.
        return (HorizontalTextInput) ProgramDriver.first(n -> n instanceof HorizontalTextInput && id.equals(n.getId()) && n.isVisible());
    }

    private static HorizontalComboboxDtoInput<?> combo(String id) {
        return (HorizontalComboboxDtoInput<?>) find("#" + id);
    }

    /** IMPORT, the file as the chooser gives it, then its import button. */
    private static void importFile(File file) throws Exception {
        press("importUC");
        HorizontalLabelDisplay path = waitFor(() -> (HorizontalLabelDisplay) find("#filePath"));
        fx(() -> {
            path.setText(file.getAbsolutePath());
            return fire((ButtonBase) find("#importFile"));
        });
    }

    /** A workbook of the import's columns after its header: name, details, unit, net price, VAT, currency. */
    private static File workbook(Object[]... articles) throws Exception {
        File file = Files.createTempFile("articles", ".xlsx").toFile();
        try (XSSFWorkbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            XSSFSheet sheet = book.createSheet();
            // Row 0 is the header and holds only a first cell; articles start at row 1.
            sheet.createRow(0).createCell(0).setCellValue("Name");
            for (int i = 0; i < articles.length; i++) {
                Object[] a = articles[i];
                Row row = sheet.createRow(i + 1);
                row.createCell(0).setCellValue((String) a[0]);
                // Column 1, the details, stays empty; the unit goes into column 2.
                row.createCell(2).setCellValue((String) a[1]);
                // A null net price leaves its cell absent, which is how the broken row of the
                // import is built.
                if (a[2] != null) {
                    row.createCell(3).setCellValue(((Number) a[2]).doubleValue());
                }
                row.createCell(4).setCellValue(((Number) a[3]).doubleValue());
                row.createCell(5).setCellValue((String) a[4]);
            }
            book.write(out);
        }
        return file;
    }
}
