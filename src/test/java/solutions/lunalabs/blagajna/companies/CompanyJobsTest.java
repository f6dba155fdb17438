/*
 * Drives the running program's Companies module through its own screens, with ProgramDriver
 * helpers that find nodes by id or label key, run actions on the FX thread and poll with waitFor
 * until a lambda returns non-null. Each test seeds data it only needs to exist through sync calls,
 * opens a list tile, acts through buttons and fields, waits for the visible result and then
 * returns to the module root so the next test starts from the same place. The workbook tests write
 * a temporary xlsx with Apache POI and give its path straight to the import form. The helpers are
 * shared: one opens a list, one closes an overview, one reads the test's point-of-interest names
 * and one fills a sheet.
 */
package solutions.lunalabs.blagajna.companies;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static solutions.lunalabs.ProgramDriver.buttonFor;
import static solutions.lunalabs.ProgramDriver.find;
import static solutions.lunalabs.ProgramDriver.fire;
import static solutions.lunalabs.ProgramDriver.first;
import static solutions.lunalabs.ProgramDriver.fx;
import static solutions.lunalabs.ProgramDriver.input;
import static solutions.lunalabs.ProgramDriver.openRow;
import static solutions.lunalabs.ProgramDriver.press;
import static solutions.lunalabs.ProgramDriver.rows;
import static solutions.lunalabs.ProgramDriver.shown;
import static solutions.lunalabs.ProgramDriver.tableWith;
import static solutions.lunalabs.ProgramDriver.waitFor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import javafx.scene.Parent;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCompany;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateCompany;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateCustomer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalLabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.company.simpledto.PointOfInterestSimpleDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeListRow;

/**
 * Companies and points of interest as their users keep them: two points of interest are made and
 * merged into one, a workbook of VAT numbers gives a company made here its supplier role, and a
 * company's overview lists the customer connected to it there.
 */
class CompanyJobsTest {

    /**
     * Prefix of both points of interest and of their merged result; names() keeps only rows that
     * start with it, and the trailing space separates it from the "A", "B" or "AB" appended to it.
     */
    private static final String DEPOT = "Company jobs depot ";
    /**
     * Tax id given to the company made in the second test and put on the supplier sheet, so the
     * import matches that company.
     */
    private static final String VAT = "SI40506070";
    /**
     * Put on the first sheet in both workbook tests; the tests wait for it to be shown in brackets
     * once the import has run.
     */
    private static final String UNKNOWN_VAT = "SI11223344";
    private static final String OWNER = "Company jobs depot owner";

    @Test
    void twoPointsOfInterestAreMergedIntoOne() throws Exception {
        // Seeded directly so the companies picker has a row with this name to pick as point A's
        // owner.
        ProgramDriver.sync(new UpdateCompany(CompanyDto.builder().firstName(OWNER).active(true).build()));
        TableView<?> list = openList("Points of interest");
        press("newUC");
        // the name is required
        ButtonBase save = waitFor(() -> buttonFor("saveUC"));
        // Save is pressed while the required name is still empty and must be refused.
        ProgramDriver.refusedAsEmpty(save);
        // A is owned by a company, picked from the companies
        fx(() -> fire(((HorizontalTextFieldSearchDtoButton<?>) first(node -> node instanceof HorizontalTextFieldSearchDtoButton<?> && node.isVisible())).getSearchButton()));
        // Matches a list row with any cell holding the owner's name; it finds both the picker's
        // table and the row to open in it.
        Predicate<Object> owner = item -> item instanceof NativeListRow r && r.getCells().stream().anyMatch(c -> OWNER.equals(c.getTxt()));
        TableView<?> companies = waitFor(() -> tableWith(owner));
        fx(() -> openRow(companies, owner));
        // Written as true-or-null, the form every waitFor condition here takes, so it waits until
        // the picker's table has left its scene before typing into the form below it.
        waitFor(() -> companies.getScene() == null ? true : null);
        fx(() -> {
            input(Lbl.forKey("nameUC")).setText(DEPOT + "A");
            return fire(save);
        });
        // Saving opens the new item's overview, which must be closed before a second item can be
        // made.
        close();
        press("newUC");
        // A fresh lookup is needed because the second form holds a new name input, not the one
        // from the first form.
        HorizontalTextInput name = waitFor(() -> input(Lbl.forKey("nameUC")));
        fx(() -> {
            name.setText(DEPOT + "B");
            return fire(buttonFor("saveUC"));
        });

        // B, as the preview names it, takes A's place
        ButtonBase merge = waitFor(() -> ProgramDriver.displays("#name", DEPOT + "B") ? buttonFor("mergePoiUC") : null);
        fx(() -> fire(merge));
        // the picker names A's owner
        TableView<?> pick = waitFor(() -> tableWith(item -> item instanceof PointOfInterestSimpleDto p && (DEPOT + "A").equals(p.getName())
                && OWNER.equals(p.getOwnerString())));
        // The cast rests on the wait above, which found this table by its PointOfInterestSimpleDto
        // items.
        fx(() -> openRow(pick, item -> (DEPOT + "A").equals(((PointOfInterestSimpleDto) item).getName())));
        waitFor(() -> find("#rTitle"));
        // The merged point of interest gets the title AB before the merge goes on.
        fx(() -> {
            ((HorizontalTextInput) find("#rTitle")).setText(DEPOT + "AB");
            return fire((ButtonBase) find("#nextBtn"));
        });
        ButtonBase yes = waitFor(() -> buttonFor("yesUC"));
        fx(() -> fire(yes));
        // The confirmation is checked before closing, because close() could otherwise hide a
        // failed merge.
        waitFor(() -> shown(Lbl.forKey("poiMergedSuccessfully")));
        close();
        // The list refreshes after the merge, so the check waits for AB to appear; the exact-list
        // assertion that follows then shows A and B are gone, e.g. [DEPOT+"A", DEPOT+"B"] becomes
        // [DEPOT+"AB"].
        waitFor(() -> names(list).contains(DEPOT + "AB") ? true : null);
        assertEquals(List.of(DEPOT + "AB"), names(list));
        ProgramDriver.toModuleRoot();
    }

    @Test
    void workbookOfVatNumbersGivesTheirCompaniesTheRoles() throws Exception {
        TableView<?> list = openList("Companies");
        press("newUC");
        waitFor(() -> find("#firstName"));
        // The company gets its VAT in the form, and #edit saves it.
        fx(() -> {
            ((HorizontalTextInput) find("#firstName")).setText("Company jobs supplier");
            ((HorizontalTextInput) find("#taxId")).setText(VAT);
            return fire((ButtonBase) find("#edit"));
        });
        close();
        // List items wrap NativeListRow in ActionableDtoRowHolder; the lambda yields the new row's
        // guid or null, so it polls until the saved company is listed.
        UUID company = waitFor(() -> list.getItems().stream().map(r -> (NativeListRow) ((ActionableDtoRowHolder<?>) r).getEntity())
                .filter(r -> r.getCells().stream().anyMatch(c -> "Company jobs supplier".equals(c.getTxt()))).map(NativeListRow::getGuid).findFirst().orElse(null));

        // customers on the first sheet, suppliers on the second, each below a header
        File file = File.createTempFile("vat-numbers", ".xlsx");
        // The try closes both the workbook and the stream, so the file is complete before the
        // import reads it.
        try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            sheet(workbook, UNKNOWN_VAT);
            sheet(workbook, VAT);
            workbook.write(out);
        }
        press("importUC");
        waitFor(() -> find("#filePath"));
        // The path is set on the label directly, so no file chooser is opened.
        fx(() -> {
            ((HorizontalLabelDisplay) find("#filePath")).setText(file.getAbsolutePath());
            return fire((ButtonBase) find("#importFile"));
        });
        // The unknown VAT shown in brackets marks the import as finished.
        waitFor(() -> shown("[" + UNKNOWN_VAT + "]"));
        press("okUC");
        // The supplier flag is read back through the sync layer by the company's guid, not from
        // the screen.
        assertTrue(ProgramDriver.sync(new GetCompany(company.toString())).getCompany().getIsSupplier());
        ProgramDriver.toModuleRoot();
    }

    @Test
    void workbookWithEmptySupplierAndManufacturerSheetsShowsItsResults() throws Exception {
        // The list is only opened here to reach its import button.
        openList("Companies");
        // a workbook of three sheets with only the first one filled
        File file = File.createTempFile("vat-numbers", ".xlsx");
        try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            sheet(workbook, UNKNOWN_VAT);
            // The second and third sheets get no rows at all, not even the header that sheet()
            // writes.
            workbook.createSheet();
            workbook.createSheet();
            workbook.write(out);
        }
        press("importUC");
        waitFor(() -> find("#filePath"));
        fx(() -> {
            ((HorizontalLabelDisplay) find("#filePath")).setText(file.getAbsolutePath());
            return fire((ButtonBase) find("#importFile"));
        });
        // The import still shows its results with two empty sheets.
        waitFor(() -> shown("[" + UNKNOWN_VAT + "]"));
        press("okUC");
        ProgramDriver.toModuleRoot();
    }

    @Test
    void companysOverviewListsItsCustomerConnection() throws Exception {
        // A six-character slice of a random UUID makes the names unique, so the customer search
        // below on the tag finds only this customer.
        ProgramDriver.login();
        String tag = UUID.randomUUID().toString().substring(0, 6);
        CustomerDto customer = new CustomerDto();
        customer.setFirstName("Carla");
        customer.setLastName("Connected " + tag);
        customer.setMail("carla." + tag + "@example.com");
        customer.setActive(true);
        // Customer and company are seeded through sync; only the connection between them is made
        // through the screens.
        ProgramDriver.sync(new UpdateCustomer(customer));
        ProgramDriver.sync(new UpdateCompany(CompanyDto.builder().firstName("Company jobs client " + tag).active(true).build()));
        TableView<?> list = openList("Companies");
        Predicate<Object> company = item -> item instanceof NativeListRow r && r.getCells().stream().anyMatch(c -> ("Company jobs client " + tag).equals(c.getTxt()));
        // The list from openList can still be loading, so opening waits until the company's row is
        // in a table.
        waitFor(() -> tableWith(company));
        fx(() -> openRow(list, company));

        // the customer, found by a search in the customer picker, is connected to the company
        SelectedDtoEntitiesTable<?> connections = waitFor(() -> (SelectedDtoEntitiesTable<?>) find("#tableDtoCustomerConnections"));
        // The add button of the connections table opens the form with the customer search field.
        fx(() -> fire(connections.getAddEntitiesBtn()));
        HorizontalTextFieldSearchDtoButton<?> field = waitFor(() -> (HorizontalTextFieldSearchDtoButton<?>) find("#customer"));
        fx(() -> fire(field.getSearchButton()));
        TextField search = waitFor(() -> (TextField) find("#iskanjetf"));
        fx(() -> {
            search.setText(tag);
            // The search button is taken as the first child of #searchBttnHolder.
            return fire((ButtonBase) ((Parent) find("#searchBttnHolder")).getChildrenUnmodifiable().get(0));
        });
        ProgramDriver.doubleClickRow("Connected " + tag);
        // The field shows the picked customer's first and last name joined by a space.
        waitFor(() -> ("Carla Connected " + tag).equals(field.getText()) ? true : null);
        // Saves with #edit and expects the saving-successful message.
        ProgramDriver.message(Lbl.forKey("infoSavingSuccessful"), () -> fire((ButtonBase) find("#edit")));
        ProgramDriver.idle();
        // Empty cells are dropped from each row, so the only connection row must read exactly name
        // then e-mail.
        assertEquals(List.of(List.of("Carla Connected " + tag, "carla." + tag + "@example.com")),
                fx(() -> rows(connections.getEntitiesTable()).stream().map(r -> r.stream().filter(t -> !t.isEmpty()).toList()).toList()));
        close();
        ProgramDriver.toModuleRoot();
    }

    /**
     * Opens a tile of the Companies module and returns its first visible table.
     */
    private static TableView<?> openList(String label) throws Exception {
        ProgramDriver.openTile(Module.COMPANIES, label);
        return waitFor(() -> (TableView<?>) first(node -> node instanceof TableView && node.isVisible()));
    }

    /** Closes the overview that a new item opens on. */
    private static void close() throws Exception {
        // Waiting for the button to be gone keeps later steps from finding the closing overview's
        // stale button.
        ButtonBase close = waitFor(() -> buttonFor("closeUC"));
        fx(() -> fire(close));
        waitFor(() -> buttonFor("closeUC") == null ? true : null);
    }

    /**
     * Takes the first column of each row and keeps only this test's points of interest.
     */
    private static List<String> names(TableView<?> list) {
        return rows(list).stream().map(r -> r.get(0)).filter(n -> n.startsWith(DEPOT)).toList();
    }

    /**
     * One VAT number in column A of row 1, below a "VAT" header in row 0, on a new sheet appended
     * after any sheets already made.
     */
    private static void sheet(XSSFWorkbook workbook, String vat) {
        Sheet sheet = workbook.createSheet();
        sheet.createRow(0).createCell(0).setCellValue("VAT");
        sheet.createRow(1).createCell(0).setCellValue(vat);
    }
}
