/*
 * Drives the stock screens end to end and checks each result both on screen and by reading it back
 * through sync calls. Each test logs in, then seeds its data directly through sync: warehouses,
 * items, deliveries, companies and projects. It then works the forms by choosing, tapping and
 * typing. The static helpers at the bottom build that seed data and read a table's rows by finding
 * the first TableView whose first row holds a given type. A random tag goes into every name, so
 * each run can pick out its own rows in a shared database.
 */
package solutions.lunalabs.blagajna.stock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static solutions.lunalabs.ProgramDriver.all;
import static solutions.lunalabs.ProgramDriver.choose;
import static solutions.lunalabs.ProgramDriver.tap;
import static solutions.lunalabs.ProgramDriver.button;
import static solutions.lunalabs.ProgramDriver.buttonFor;
import static solutions.lunalabs.ProgramDriver.find;
import static solutions.lunalabs.ProgramDriver.fire;
import static solutions.lunalabs.ProgramDriver.fx;
import static solutions.lunalabs.ProgramDriver.pick;
import static solutions.lunalabs.ProgramDriver.shown;
import static solutions.lunalabs.ProgramDriver.sync;
import static solutions.lunalabs.ProgramDriver.waitFor;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Stream;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.control.TextInputControl;
import javafx.scene.control.ToggleButton;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.blagajna.base.stock.inventories.finishinventory.InventoryItemChangeHolder;
import solutions.lunalabs.blagajna.base.stock.warehouseitems.WarehouseItemHolder;
import solutions.lunalabs.blagajna.base.stock.warehouseitems.WarehouseItemSimpleDtoHolder;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWarehouseItem;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWorkSuborderPlannedMaterials;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.LinkWhItemWithCompany;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWarehouseItem;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateEmployee;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateProject;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateWorkOrder;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateWorkSubOrder;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateItemDelivery;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoObject;
import solutions.lunalabs.hermes.enums.ItemReleaseStatus;
import solutions.lunalabs.hermes.enums.StockTransferNoteStatus;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;
import solutions.lunalabs.hermes.model.project.ProjectDto;
import solutions.lunalabs.hermes.model.project.ProjectUpdateDto;
import solutions.lunalabs.hermes.model.project.workorder.WSOPlannedResourceDto;
import solutions.lunalabs.hermes.model.project.workorder.WorkOrderDto;
import solutions.lunalabs.hermes.model.project.workorder.WorkSubOrderDto;
import solutions.lunalabs.hermes.model.stock.ItemDeliveryNoteDto;
import solutions.lunalabs.hermes.model.stock.WhMovementDto;
import solutions.lunalabs.hermes.model.stock.simpledto.InventoryItemSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.ItemReleaseNoteSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.StockTransferNoteSimpleDto;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateCompany;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateMerskaEnota;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateProductVat;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateWarehouse;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateWarehouseItem;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalLabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalPageNavigatorInput;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.enums.VatRateType;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.pos.MerskaEnotaDto;
import solutions.lunalabs.hermes.model.pos.ProductVatDto;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;
import solutions.lunalabs.hermes.model.stock.simpledto.ItemDeliveryNoteSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseSimpleDto;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ConfirmItemRelease;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateItemRelease;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateVirtualWarehouse;
import solutions.lunalabs.hermes.model.stock.ItemReleaseNoteDto;
import solutions.lunalabs.hermes.model.stock.VirtualWarehouseDto;
import solutions.lunalabs.hermes.model.stock.WarehouseDto;

/** Stock jobs through the screens: deliveries, releases, transfers and inventories. */
public class StockJobsTest {

    @Test
    void deliveryOfTwoItemsRaisesTheirStock() throws Exception {
        // Every test starts from a fresh login, so the tests do not depend on the order in which
        // they run.
        ProgramDriver.login();
        // The first six characters of a random UUID are hex digits. They suffix every name below,
        // so a later filter or pick matches only this run's rows.
        String tag = UUID.randomUUID().toString().substring(0, 6);
        // The warehouse exists from the start but is chosen on the form only after the first save,
        // so that save is refused for missing data.
        warehouse("Delivery store " + tag);
        CompanyDto supplier = new CompanyDto();
        supplier.setFirstName("Supplier " + tag);
        supplier.setIsSupplier(true);
        // The supplier's guid is read from the sync answer because the cipher link below refers to
        // the company by its guid string.
        UUID supplierId = sync(new UpdateCompany(supplier)).getCompany().getGuid();
        item("Screws " + tag);
        // The nails are created and linked at once: cipher NLS-tag at this supplier. This makes
        // ADD BY CIPHER find them later without the picker.
        sync(new LinkWhItemWithCompany("NLS-" + tag, item("Nails " + tag).getGuid().toString(), supplierId.toString(), "supplier"));

        add("Item deliveries");
        // The supplier is chosen first, since the cipher added below is the nails' cipher at this
        // supplier.
        choose("#supplierBox", "Supplier " + tag);
        tap(() -> buttonFor("addWarehouseItemsUC"));
        // the picker fits its columns to the items: the names are wider than a column at first
        waitFor(() -> ProgramDriver.first(n -> "resultsTable".equals(n.getId())) instanceof TableView<?> t && t.getItems().size() > 1
                && t.getColumns().get(1).getWidth() > t.getColumns().get(1).getPrefWidth() ? true : null);
        // the picker is drawn over the form, not inside it
        assertTrue(fx(() -> {
            Node form = find("#supplierBox");
            Parent common = ProgramDriver.first(n -> "resultsTable".equals(n.getId())).getParent();
            // Climbs from the results table's parent until it reaches a node on the supplier box's
            // chain of ancestors. That first shared ancestor must be a StackPane, which stacks its
            // children over one another.
            while (!Stream.iterate(form, n -> n != null, Node::getParent).toList().contains(common)) {
                common = common.getParent();
            }
            return common instanceof StackPane;
        }));
        // Only the screws come from the picker; the nails come in by cipher next.
        pick("Screws " + tag);
        // ADD BY CIPHER with the nails' cipher at this supplier adds them at once
        fx(() -> {
            // A synthetic ENTER key release is fired on the inner text field after the text is
            // set, as typing the cipher and pressing Enter would do.
            ProgramDriver.input("#addByCipherTf").setText("NLS-" + tag);
            ProgramDriver.input("#addByCipherTf").getTextField().fireEvent(new KeyEvent(KeyEvent.KEY_RELEASED, "", "", KeyCode.ENTER, false, false, false, false));
            return null;
        });
        // Lets the cipher lookup finish before the rows are counted.
        ProgramDriver.idle();
        // Two quantity fields mean two rows: the screws from the picker and the nails from the
        // cipher.
        assertEquals(2, (int) fx(() -> all(n -> "quantity".equals(n.getId())).size()));
        // saved without a warehouse: the form says so and stays
        fx(() -> fire(buttonFor("saveUC")));
        // The refusal label must appear while the form stays open; the warehouse is chosen only
        // after this.
        waitFor(() -> shown(Lbl.forKey("infoEnterAllRequiredData")));
        choose("#warehouseBox", "Delivery store " + tag);
        fx(() -> {
            // The three lookups return the rows' fields in the same order, so index i addresses
            // one row throughout the loop. Prices are typed with a decimal comma, as the form
            // takes them.
            List<Node> quantities = all(n -> "quantity".equals(n.getId()));
            List<Node> prices = all(n -> "cataloguePrice".equals(n.getId()));
            List<Node> vats = all(n -> "vatCb".equals(n.getId()));
            for (int i = 0; i < 2; i++) {
                ((TextInputControl) quantities.get(i)).setText(i == 0 ? "10" : "4");
                ((TextInputControl) prices.get(i)).setText("2,50");
                // the 22 % rate by its value: other classes store other rates before it
                ComboBox<SimpleDtoObject<?>> vat = (ComboBox<SimpleDtoObject<?>>) vats.get(i);
                // orElseThrow fails the test at once if no offered rate displays as 22.00.
                vat.getSelectionModel().select(vat.getItems().stream().filter(v -> String.valueOf(v.getDisplayedValue()).startsWith("22.00")).findFirst().orElseThrow());
            }
            return null;
        });
        // Worked total: 10 × 2.50 = 25.00 and 4 × 2.50 = 10.00, so 35.00 net. At 22 % that is
        // 35.00 × 1.22 = 42.70, shown with a dot.
        String amount = fx(() -> ((HorizontalLabelDisplay) find("#amount")).getText());
        assertEquals("42.70", amount);
        fx(() -> fire(buttonFor("saveUC")));

        // The list is polled until a note for this run's warehouse appears, which also proves the
        // save went through.
        ItemDeliveryNoteSimpleDto listed = waitFor(() -> rows(ItemDeliveryNoteSimpleDto.class).stream()
                .filter(n -> ("Delivery store " + tag).equals(n.getWarehouseString())).findFirst().orElse(null));
        assertEquals("Supplier " + tag, listed.getSupplierString());
        // assertEquals on BigDecimal uses equals, which compares scale too, so the summary must
        // come back as 42.70 with two decimals and not as 42.7.
        assertEquals(new BigDecimal("42.70"), listed.getSummary());
        ProgramDriver.toModuleRoot();

        tap(() -> button("Warehouse items"));
        WarehouseItemDto screws = waitFor(() -> warehouseItems().stream().filter(i -> ("Screws " + tag).equals(i.getName())).findFirst().orElse(null));
        // compareTo ignores scale, so 10, 10.0 and 10.00 all pass. The nails are not checked here.
        assertEquals(0, new BigDecimal(10).compareTo(screws.getQuantitySum()));

        // its overview keeps a supplier cipher added there, among the supplier ciphers only
        ProgramDriver.doubleClickRow("Screws " + tag);
        // Waits until the overview shows the screws' name and holds the supplier-cipher container.
        // The container's first child is the control that opens the cipher form.
        Node addSupplierCipher = waitFor(() -> ProgramDriver.displays("#name", "Screws " + tag) && find("#addSuppCipherContainer") instanceof HBox box
                ? box.getChildren().get(0) : null);
        fx(() -> ProgramDriver.click(addSupplierCipher, 1));
        HorizontalTextInput cipher = waitFor(() -> (HorizontalTextInput) find("#cipherTf"));
        fx(() -> {
            cipher.setText("SCR-" + tag);
            return null;
        });
        choose("#companyTfs", "Supplier " + tag);
        tap(() -> buttonFor("saveUC"));
        // The supplier ciphers table is awaited once the save returns to the overview.
        TableView<?> ciphers = waitFor(() -> ProgramDriver.table("#tableSupplierCiphers", 1));
        // Row 0's cells 1 and 2 hold the cipher and the supplier; cell 0 is skipped. The
        // manufacturer ciphers table must stay empty.
        assertEquals(List.of(List.of("SCR-" + tag, "Supplier " + tag), 0), fx(() -> List.of(ProgramDriver.rows(ciphers).get(0).subList(1, 3),
                ((TableView<?>) find("#tableManufacturerCiphers")).getItems().size())));
        ProgramDriver.toModuleRoot();
    }

    @Test
    void importedStockIsListedAndPagedOnTheWarehouseOverview() throws Exception {
        ProgramDriver.login();
        String tag = UUID.randomUUID().toString().substring(0, 6);
        // The store is kept because the 26 rods below are delivered into it.
        WarehouseSimpleDto store = warehouse("Import store " + tag);
        // the item numbered 1 (made here where there was none), stored before the import, and one at 0 in the store
        item("Kept " + tag);
        // A search with all filters null lists the items, and the one with sequence 1 is kept for
        // the check after the import. item("Kept") just before guarantees at least one item
        // exists, and orElseThrow fails the test if none is numbered 1.
        WarehouseItemDto first = sync(new SearchWarehouseItem(null, null, null)).getWarehouseItems().stream().filter(i -> i.getSequence() == 1).findFirst().orElseThrow();
        // The sheet is written to a temporary .xlsx file whose path is typed into the import form.
        File file = File.createTempFile("stock", ".xlsx");
        try (XSSFWorkbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            XSSFSheet sheet = book.createSheet();
            // Row 0 is a header; data go in rows 1 and 2.
            sheet.createRow(0).createCell(0).setCellValue("Seq");
            for (int i = 1; i <= 2; i++) {
                Row row = sheet.createRow(i);
                // Each data row carries sequence i in column 0, so row 1 shares its number with
                // the kept item. The name goes in column 3, the unit in column 5, and 5 × i in
                // column 24. That gives the Beams 5 and the Planks 10, the quantities later listed
                // in the store.
                row.createCell(0).setCellValue(i);
                row.createCell(3).setCellValue((i == 1 ? "Beams " : "Planks ") + tag);
                row.createCell(5).setCellValue("pcs");
                row.createCell(24).setCellValue(5 * i);
            }
            // The workbook is written out before the try block closes both resources.
            book.write(out);
        }
        // Opening the module and going to its root gives a known starting screen.
        ProgramDriver.open(Module.STOCK);
        ProgramDriver.toModuleRoot();
        // Yields the button only while no BACK button is shown, that is on the dashboard. Once the
        // list is open it yields null.
        tap(() -> buttonFor("backUC") == null ? button("Warehouse items") : null);
        tap(() -> buttonFor("importStockItemsUC"));
        choose("#warehouseBox", "Import store " + tag);
        fx(() -> {
            ((HorizontalLabelDisplay) find("#filePath")).setText(file.getPath());
            // a row a batch: the answers' counts add up
            ((HorizontalTextInput) find("#batchSize")).setText("1");
            return null;
        });
        tap(() -> buttonFor("importUC"));
        // The label for two inserted entries must appear, one for each data row. With a batch size
        // of 1, this is the sum of two answers.
        waitFor(() -> shown(Lbl.forKey("insertedEntries", "2")));
        // the sheet's rows are new items: the item numbered 1 is still listed with its own name
        ProgramDriver.toModuleRoot();
        tap(() -> buttonFor("backUC") == null ? button("Warehouse items") : null);
        waitFor(() -> ProgramDriver.text("#iskanjetf"));
        ProgramDriver.idle();
        fx(() -> {
            // Searches by the kept item's own name, fired by an ENTER key release as in the
            // delivery test.
            ProgramDriver.text("#iskanjetf").setText(first.getName());
            ProgramDriver.text("#iskanjetf").fireEvent(new KeyEvent(KeyEvent.KEY_RELEASED, "", "", KeyCode.ENTER, false, false, false, false));
            return null;
        });
        ProgramDriver.idle();
        // Exactly one listed item has the kept item's guid, and it still carries its name. The
        // import's row numbered 1 therefore did not overwrite it.
        assertEquals(List.of(first.getName()), warehouseItems().stream().filter(i -> i.getGuid().equals(first.getGuid())).map(WarehouseItemDto::getName).toList());
        // Adds 26 more items to the store with one piece each, enough to spill past a 25-row page.
        for (int i = 1; i <= 26; i++) {
            deliver(store, sync(new UpdateWarehouseItem(WarehouseItemDto.builder().name("Rods " + tag + " " + i).merskaEnota("pcs").build())).getWarehouseItem(), 1);
        }

        // the warehouse's overview lists the imported items with their quantities there; WITH STOCK leaves out the one at 0; 28 items, 25 a page: NEXT lists the last 3
        ProgramDriver.toModuleRoot();
        tap(() -> buttonFor("backUC") == null ? button("Warehouses") : null);
        ProgramDriver.openRow("Import store " + tag);
        HorizontalTextFieldSearchButton search = waitFor(() -> (HorizontalTextFieldSearchButton) find("#filterWarehouseItems"));
        // the overview's own first load answered before the search, so that it can't come after it
        waitFor(() -> rows(WarehouseItemSimpleDto.class).isEmpty() ? null : true);
        ProgramDriver.idle();
        fx(() -> {
            search.setText(tag);
            return fire(search.getSearchButton());
        });
        // 29 rows match the tag: 26 rods, the beams, the planks and the kept item at 0.
        List<WarehouseItemSimpleDto> listed = waitFor(() -> rows(WarehouseItemSimpleDto.class).size() == 29 ? rows(WarehouseItemSimpleDto.class) : null);
        // With the rods filtered out, the three remaining rows must come in this order with these
        // quantities in the store.
        assertEquals(List.of("Kept " + tag + " 0", "Beams " + tag + " 5", "Planks " + tag + " 10"), listed.stream().filter(i -> !i.getName().startsWith("Rods"))
                .map(i -> i.getName() + " " + i.getCurrentQuantity().intValue()).toList());
        // Clicking WITH STOCK should drop only the kept item, leaving 28 rows.
        fx(() -> ProgramDriver.click(((HorizontalCheckboxDtoInput) find("#filterExistingStock")).getCheckbox(), 1));
        waitFor(() -> rows(WarehouseItemSimpleDto.class).size() == 28 ? true : null);
        // No listed row may have a quantity of 0 once the filter is on.
        assertEquals(List.of(), rows(WarehouseItemSimpleDto.class).stream().filter(i -> i.getCurrentQuantity().signum() == 0).map(WarehouseItemSimpleDto::getName).toList());
        HorizontalPageNavigatorInput pages = (HorizontalPageNavigatorInput) fx(() -> find("#stockPageNavigator"));
        fx(() -> {
            // Fixes the page size at 25, so 28 rows make two pages.
            pages.setElementsPerPage(25);
            return null;
        });
        // NEXT is tapped only once the first page holds exactly 25 rows.
        tap(() -> rows(WarehouseItemSimpleDto.class).size() == 25 ? (ButtonBase) find("#nextPageBtn") : null);
        waitFor(() -> rows(WarehouseItemSimpleDto.class).size() == 3 ? true : null);
        // The second page shows rows 26 to 28 of 28.
        assertEquals("26-28 " + Lbl.forKey("ofAllSmall") + " 28", fx(() -> ((Label) find("#showingResultsLbl")).getText()));
        ProgramDriver.toModuleRoot();
    }

    @Test
    void deliveryTotalLeavesOutARemovedRowAndARowWithoutVat() throws Exception {
        ProgramDriver.login();
        String tag = UUID.randomUUID().toString().substring(0, 6);
        // No warehouse or supplier is chosen in this test; only the rows' totals are checked.
        item("Bolts " + tag);
        item("Nuts " + tag);
        add("Item deliveries");
        tap(() -> buttonFor("addWarehouseItemsUC"));
        // Both items are picked at once, so the form holds two rows.
        pick("Bolts " + tag, "Nuts " + tag);
        fx(() -> {
            List<Node> quantities = all(n -> "quantity".equals(n.getId()));
            List<Node> prices = all(n -> "cataloguePrice".equals(n.getId()));
            List<Node> vats = all(n -> "vatCb".equals(n.getId()));
            for (int i = 0; i < 2; i++) {
                ((TextInputControl) quantities.get(i)).setText(i == 0 ? "10" : "4");
                ((TextInputControl) prices.get(i)).setText("2,50");
                // Same rates as the first delivery test: 10 and 4 at 2.50 and 22 % give 42.70.
                ComboBox<SimpleDtoObject<?>> vat = (ComboBox<SimpleDtoObject<?>>) vats.get(i);
                vat.getSelectionModel().select(vat.getItems().stream().filter(v -> String.valueOf(v.getDisplayedValue()).startsWith("22.00")).findFirst().orElseThrow());
            }
            return null;
        });
        // Same 42.70 as the first delivery test, before a row is removed.
        assertEquals("42.70", fx(() -> ((HorizontalLabelDisplay) find("#amount")).getText()));
        // the second row removed: the total is the first row's alone
        fx(() -> fire((ButtonBase) ((Parent) all(n -> "removeButtonContainer".equals(n.getId())).get(1)).getChildrenUnmodifiable().get(0)));
        assertEquals("30.50", fx(() -> ((HorizontalLabelDisplay) find("#amount")).getText()));
        // the blank VAT chosen in the one row left, once that row is drawn (a combo box's skin fires its action): the row has no
        // full price, so the total has nothing of it
        ProgramDriver.idle();
        // Waits for a single visible VAT box whose skin is set. Selecting before the skin exists
        // might not fire the box's action.
        ComboBox<?> rowVat = waitFor(() -> {
            List<Node> vats = all(n -> "vatCb".equals(n.getId()) && n.isVisible());
            return vats.size() == 1 && ((ComboBox<?>) vats.get(0)).getSkin() != null ? (ComboBox<?>) vats.get(0) : null;
        });
        fx(() -> {
            // Index 0 is the blank rate entry.
            rowVat.getSelectionModel().select(0);
            return null;
        });
        // With no rate, the row's full price is empty and the total falls to 0.00.
        assertEquals(List.of("", "0.00"), fx(() -> List.of(((TextInputControl) find("#fullPriceSum")).getText(),
                ((HorizontalLabelDisplay) find("#amount")).getText())));
        ProgramDriver.toModuleRoot();
    }

    @Test
    void deliveryTakesAnItemWithAVatRateThatHasNoRateType() throws Exception {
        ProgramDriver.login();
        String tag = UUID.randomUUID().toString().substring(0, 6);
        // The item exists before the new rate is made, so the delivery offers it with whatever
        // rates the form loads.
        item("Washers " + tag);
        // Settings > VAT: a rate saved with its value alone
        fx(() -> fire(ProgramDriver.drawerButton("SETTINGS").getButton()));
        ToggleButton vats = waitFor(() -> (ToggleButton) find("#vatCfg"));
        fx(() -> {
            // ButtonBase.fire on a ToggleButton flips its selection. Clearing the selection first
            // makes the fire always select it and open the VAT list.
            vats.setSelected(false);
            return fire(vats);
        });
        tap(() -> (ButtonBase) find("#dodaj"));
        HorizontalTextInput value = waitFor(() -> (HorizontalTextInput) find("#value"));
        // a rate with no value is refused: the form stays open, so nothing is added
        ProgramDriver.refusedAsEmpty((ButtonBase) find("#edit"));
        // The very same value input is still on screen, so the form did not close.
        assertTrue(fx(() -> find("#value") == value));
        fx(() -> {
            // The value uses a decimal comma and no rate type is set; the rate is saved active.
            value.setText("5,00");
            ((HorizontalCheckboxDtoInput) find("#active")).setSelected(true);
            return fire((ButtonBase) find("#edit"));
        });
        // The form counts as closed once its value input is gone.
        waitFor(() -> find("#value") == null ? true : null);
        ProgramDriver.idle();
        // A second fire flips the toggle back off.
        fx(() -> fire(vats));

        add("Item deliveries");
        tap(() -> buttonFor("addWarehouseItemsUC"));
        pick("Washers " + tag);
        // CONFIRM closed the picker: the item is in the delivery, the rate offered by its value
        assertEquals(List.of("Washers " + tag, true), fx(() -> List.of(((Label) find("#nameLbl")).getText(),
                ((ComboBox<SimpleDtoObject<?>>) find("#vatCb")).getItems().stream().anyMatch(v -> "5.00".equals(v.getDisplayedValue())))));
        ProgramDriver.toModuleRoot();
    }

    @Test
    void releaseLowersStockAndIsRefusedPastIt() throws Exception {
        ProgramDriver.login();
        String tag = UUID.randomUUID().toString().substring(0, 6);
        WarehouseSimpleDto store = warehouse("Release store " + tag);
        WarehouseItemDto cable = item("Cable " + tag);
        // Puts 5 cables into the store through sync, so the release starts from known stock.
        deliver(store, cable, 5);

        add("Item releases");
        choose("#warehouseBox", "Release store " + tag);
        // a release for no work sub-order
        fx(() -> {
            ((HorizontalCheckboxDtoInput) ProgramDriver.first(HorizontalCheckboxDtoInput.class::isInstance)).setSelected(false);
            return fire(buttonFor("addWarehouseItemsUC"));
        });
        pick("Cable " + tag);
        // The picked cable's row shows the store's 5 pieces.
        WarehouseItemSimpleDtoHolder row = waitFor(() -> holders().stream().findFirst().orElse(null));
        assertEquals(0, new BigDecimal(5).compareTo(row.getWarehouseItem().getCurrentQuantity()));
        // Saving with no quantity is refused.
        fx(() -> fire(buttonFor("saveUC")));
        waitFor(() -> shown(Lbl.forKey("infoEnterAllRequiredData")));
        fx(() -> {
            // 7 is more than the 5 held, so the save is refused as too low.
            row.getQuantity().setText("7");
            return fire(buttonFor("saveUC"));
        });
        waitFor(() -> shown(Lbl.forKey("infoSomeStockIsTooLow")));
        fx(() -> {
            // 3 of 5 can be released, so this save goes through.
            row.getQuantity().setText("3");
            return fire(buttonFor("saveUC"));
        });

        ItemReleaseNoteSimpleDto listed = waitFor(() -> rows(ItemReleaseNoteSimpleDto.class).stream()
                .filter(n -> n.getWarehouse() != null && ("Release store " + tag).equals(n.getWarehouse().getName())).findFirst().orElse(null));
        // The new release stays CREATED.
        assertEquals(ItemReleaseStatus.CREATED, listed.getStatus());
        ProgramDriver.toModuleRoot();
        // The store's quantity still falls to 5 - 3 = 2 with the note unconfirmed.
        assertEquals(0, new BigDecimal(2).compareTo(quantity(cable, store)));

        // a release for a work sub-order offers the sub-order's planned materials: needed, taken and in stock
        ProjectUpdateDto project = new ProjectUpdateDto();
        project.setName("Site " + tag);
        WorkOrderDto order = new WorkOrderDto();
        // Each parent is saved first and referred to by its guid alone: project, then work order,
        // then sub-order.
        order.setProject(ProjectDto.builder().guid(sync(new UpdateProject(project)).getProject().getGuid()).build());
        WorkSubOrderDto wso = new WorkSubOrderDto();
        wso.setName("Wiring " + tag);
        wso.setWorkOrder(WorkOrderDto.builder().guid(sync(new UpdateWorkOrder(order)).getWorkOrder().getGuid()).build());
        // Plans 4 cables and 5 400 000 ms, which is 1.5 hours; this shows later as 1.50 planned
        // hours.
        wso.setWsoPlannedResources(List.of(WSOPlannedResourceDto.builder().quantity(new BigDecimal(4)).milliseconds(5_400_000L).warehouseItem(cable).build()));
        // The sub-order's guid is kept for reading its planned materials back after the linking.
        UUID wiring = sync(new UpdateWorkSubOrder(wso)).getWorkSubOrder().getGuid();
        add("Item releases");
        choose("#warehouseBox", "Release store " + tag);
        tap(() -> buttonFor("stockFromWorkSubOrderUC"));
        pick("Wiring " + tag);
        WarehouseItemSimpleDto planned = waitFor(() -> holders().stream().findFirst().map(WarehouseItemSimpleDtoHolder::getWarehouseItem).orElse(null));
        // 4 needed, 0 taken so far, and the 2 left in the store after the first release.
        assertEquals(List.of(4, 0, 2), Stream.of(planned.getNeededQuantity(), planned.getTakenQuantity(), planned.getCurrentQuantity())
                .map(BigDecimal::intValue).toList());
        ProgramDriver.toModuleRoot();

        // a release for work sub-orders saved without one opens its linking, which gives the sub-order what it links
        EmployeeDto keeper = new EmployeeDto();
        keeper.setFirstName("Keeper " + tag);
        // An employee is created so the release can be made for a person.
        sync(new UpdateEmployee(keeper));
        add("Item releases");
        choose("#warehouseBox", "Release store " + tag);
        // Chooses the keeper through the employee box's search button instead of the sub-order
        // checkbox path.
        fx(() -> ProgramDriver.click(((HorizontalTextFieldSearchDtoButton<?>) find("#employeeBox")).getSearchButton(), 1));
        ProgramDriver.openRow("Keeper " + tag);
        tap(() -> buttonFor("addWarehouseItemsUC"));
        pick("Cable " + tag);
        WarehouseItemSimpleDtoHolder linked = waitFor(() -> holders().stream().findFirst().orElse(null));
        fx(() -> {
            // Releases 2 cables; the save leads to the sub-order linking step.
            linked.getQuantity().setText("2");
            return fire(buttonFor("saveUC"));
        });
        tap(() -> buttonFor("addWorkSubOrderUC"));
        pick("Wiring " + tag);
        // Confirms the linking, which adds a row for the sub-order.
        tap(() -> (ButtonBase) find("#edit"));
        waitFor(() -> ProgramDriver.row("Wiring " + tag));
        // The linked sub-order now counts the 2 released cables as taken. Index 0 is its only
        // planned material.
        assertEquals(0, new BigDecimal(2).compareTo(sync(new GetWorkSuborderPlannedMaterials(wiring.toString(), store.getGuid().toString()))
                .getWarehouseItemSimpleDtos().get(0).getTakenQuantity()));
        ProgramDriver.close("closeUC");
        ProgramDriver.toModuleRoot();

        // the sub-order's materials carry their planned hours: a work diary's used-time SELECT MATERIAL picker shows them
        ProgramDriver.open(Module.PROJECTS);
        ProgramDriver.toModuleRoot();
        // Opens the work diaries from the projects dashboard, then a new diary once the BACK
        // button shows the list.
        tap(() -> buttonFor("backUC") == null ? buttonFor("workDiariesUC") : null);
        tap(() -> buttonFor("backUC") != null ? buttonFor("newUC") : null);
        choose("#workSubOrderSearch", "Wiring " + tag);
        tap(() -> buttonFor("addUsedTimeUC"));
        tap(() -> buttonFor("selectMaterialUC"));
        TableView<?> materials = waitFor(() -> Optional.ofNullable(ProgramDriver.table(Lbl.forKey("plannedHours"))).filter(t -> !t.getItems().isEmpty()).orElse(null));
        // Cell 1 of each row is the material's name and cell 3 its planned hours: 1.50 from the 5
        // 400 000 ms planned above.
        assertEquals(List.of(List.of("Cable " + tag, "1.50")), fx(() -> ProgramDriver.rows(materials).stream().map(r -> List.of(r.get(1), r.get(3))).toList()));
        ProgramDriver.toModuleRoot();

        // the return-materials picker's sub-orders are those holding materials (linked only, it holds none), counted after that
        ProgramDriver.open(Module.STOCK);
        ProgramDriver.toModuleRoot();
        tap(() -> button("Return materials"));
        waitFor(() -> ProgramDriver.text("#iskanjetf"));
        ProgramDriver.idle();
        fx(() -> {
            ProgramDriver.text("#iskanjetf").setText("Wiring " + tag);
            ProgramDriver.text("#iskanjetf").fireEvent(new KeyEvent(KeyEvent.KEY_RELEASED, "", "", KeyCode.ENTER, false, false, false, false));
            return null;
        });
        ProgramDriver.idle();
        // The search must find no sub-order here, and the label then reads 1-0 of 0.
        assertEquals(List.of(0, "1-0 " + Lbl.forKey("ofAllSmall") + " 0"), fx(() -> List.of(ProgramDriver.table("#resultsTable", 0).getItems().size(),
                ((Label) find("#showingResultsLbl")).getText())));
        ProgramDriver.toModuleRoot();
    }

    @Test
    void transferMovesStockBetweenWarehouses() throws Exception {
        ProgramDriver.login();
        String tag = UUID.randomUUID().toString().substring(0, 6);
        WarehouseSimpleDto from = warehouse("Main store " + tag);
        WarehouseSimpleDto to = warehouse("Site store " + tag);
        WarehouseItemDto pipe = item("Pipe " + tag);
        // 6 pipes in the main store are the starting stock.
        deliver(from, pipe, 6);

        add("Stock transfers");
        // Saving the empty transfer must be refused before any warehouse is chosen.
        tap(() -> buttonFor("saveUC"));
        waitFor(() -> shown(Lbl.forKey("infoEnterAllRequiredData")));
        choose("#sourceWarehouse", "Main store " + tag);
        choose("#targetWarehouse", "Site store " + tag);
        tap(() -> buttonFor("addWarehouseItemsUC"));
        pick("Pipe " + tag);
        WarehouseItemSimpleDtoHolder row = waitFor(() -> holders().stream().findFirst().orElse(null));
        fx(() -> {
            // Moves 4 of the 6 pipes.
            row.getQuantity().setText("4");
            return fire(buttonFor("saveUC"));
        });
        // saved, the note waits to be confirmed (or canceled)
        tap(() -> buttonFor("cancelStockTransferUC") != null ? buttonFor("confirmUC") : null);
        // Only a CONFIRMED note into this run's site store matches, so this waits past the
        // confirmation.
        StockTransferNoteSimpleDto listed = waitFor(() -> rows(StockTransferNoteSimpleDto.class).stream()
                .filter(n -> ("Site store " + tag).equals(n.getTargetWarehouseName()) && n.getStatus() == StockTransferNoteStatus.CONFIRMED).findFirst().orElse(null));
        assertEquals("Main store " + tag, listed.getSourceWarehouseName());
        assertEquals("Admin Demo", listed.getCreatedByName());
        ProgramDriver.toModuleRoot();
        // 6 - 4 = 2 pipes remain in the main store, and 4 are in the site store.
        assertEquals(0, new BigDecimal(2).compareTo(quantity(pipe, from)));
        assertEquals(0, new BigDecimal(4).compareTo(quantity(pipe, to)));
    }

    @Test
    void startedInventoryListsTheWarehouseStock() throws Exception {
        ProgramDriver.login();
        String tag = UUID.randomUUID().toString().substring(0, 6);
        WarehouseSimpleDto store = warehouse("Counted store " + tag);
        WarehouseItemDto bolts = item("Bolts " + tag);
        deliver(store, bolts, 8);
        // 26 nut items with one piece each, plus the bolts, make 27 items in the store.
        for (int i = 1; i <= 26; i++) {
            deliver(store, sync(new UpdateWarehouseItem(WarehouseItemDto.builder().name("Nuts " + tag + " " + i).merskaEnota("pcs").build())).getWarehouseItem(), 1);
        }

        add("Inventories");
        HorizontalTextInput name = waitFor(() -> (HorizontalTextInput) find("#nameInput"));
        ProgramDriver.idle();
        // Adding the inventory with no name must be refused.
        ProgramDriver.refusedAsEmpty(fx(() -> buttonFor("addUC")));
        fx(() -> {
            name.setText("Year end " + tag);
            ((HorizontalDateDtoInput) find("#dateInput")).setValue(LocalDate.now());
            return null;
        });
        choose("#warehouseInput", "Counted store " + tag);
        tap(() -> buttonFor("addUC"));
        ProgramDriver.openRow("Year end " + tag);
        tap(() -> buttonFor("startInventoryUC"));
        // Confirms the start in the yes dialog; the rows then list the store's stock.
        tap(() -> buttonFor("yesUC"));
        InventoryItemSimpleDto counted = waitFor(() -> rows(InventoryItemSimpleDto.class).stream()
                .filter(i -> ("Bolts " + tag).equals(i.getWarehouseItemName())).findFirst().orElse(null));
        // The row's system quantity is the 8 bolts delivered, in the item's unit.
        assertEquals(0, new BigDecimal(8).compareTo(counted.getSystemQuantity()));
        assertEquals("pcs", counted.getUnitOfMeasure());
        // one row scanned as the system holds it, once the header has reloaded as started (its scans are added only then)
        waitFor(() -> find("#endInventoryBtn") instanceof ButtonBase end && !end.isDisabled() ? true : null);
        // Opens the first nut row to scan it.
        ProgramDriver.openRow("Nuts " + tag + " 1");
        tap(() -> (ButtonBase) find("#addScanBtn"));
        HorizontalTextInput scanned = waitFor(() -> ProgramDriver.input("#quantity"));
        fx(() -> {
            // The scan gives 1 piece, the same as the system holds, so this row has no conflict.
            scanned.setText("1");
            return null;
        });
        tap(() -> buttonFor("saveUC"));
        // CLOSE is tapped only after the scan form's quantity input is gone.
        tap(() -> ProgramDriver.input("#quantity") == null ? (ButtonBase) find("#closeBttn") : null);

        // 27 items counted, 25 a page: on page 2, a search that finds one lists it
        HorizontalPageNavigatorInput pages = waitFor(() -> rows(InventoryItemSimpleDto.class).size() == 27 ? (HorizontalPageNavigatorInput) find("#pageNavigator") : null);
        fx(() -> {
            pages.setElementsPerPage(25);
            return null;
        });
        tap(() -> rows(InventoryItemSimpleDto.class).size() == 25 ? (ButtonBase) find("#nextPageBtn") : null);
        // 27 rows at 25 a page leave 2 on page 2.
        waitFor(() -> rows(InventoryItemSimpleDto.class).size() == 2 ? true : null);
        fx(() -> {
            ProgramDriver.text("#iskanjetf").setText("Bolts " + tag);
            ProgramDriver.text("#iskanjetf").fireEvent(new KeyEvent(KeyEvent.KEY_RELEASED, "", "", KeyCode.ENTER, false, false, false, false));
            return null;
        });
        // A search for the bolts, fired from page 2, must show 1-1 of 1, so the one match is
        // listed there.
        waitFor(() -> ("1-1 " + Lbl.forKey("ofAllSmall") + " 1").equals(((Label) find("#showingResultsLbl")).getText()) ? true : null);
        assertEquals(List.of("Bolts " + tag), rows(InventoryItemSimpleDto.class).stream().map(InventoryItemSimpleDto::getWarehouseItemName).toList());

        // ended, its finishing lists a row confirmed among the conflicting ones on the confirmed tab only
        tap(() -> buttonFor("endInventoryUC"));
        tap(() -> buttonFor("yesUC"));
        tap(() -> buttonFor("finishInventoryUC"));
        // 26 conflicting rows: all 27 items except the scanned nut, whose count matched. The other
        // 25 nuts and the bolts are unscanned.
        TableView<InventoryItemChangeHolder> conflicting = waitFor(() -> (TableView<InventoryItemChangeHolder>) ProgramDriver.table("#tableConflictingEntries", 26));
        // Ticks the bolts' confirm box and returns the count before confirming, so the wait below
        // can compare against it.
        int conflicts = fx(() -> {
            conflicting.getItems().stream().filter(h -> ("Bolts " + tag).equals(h.getInventoryItem().getWarehouseItemName())).findFirst().orElseThrow()
                    .getConfirmCb().setSelected(true);
            return conflicting.getItems().size();
        });
        tap(() -> buttonFor("confirmUC"));
        // Confirming moves exactly the ticked row out of the conflicting table.
        waitFor(() -> conflicting.getItems().size() == conflicts - 1 ? true : null);
        tap(() -> buttonFor("nextUC"));
        ProgramDriver.idle();
        // The valid tab holds only the scanned nut.
        List<String> valid = fx(() -> ((TableView<InventoryItemChangeHolder>) find("#tableValidEntries")).getItems().stream()
                .map(h -> h.getInventoryItem().getWarehouseItemName()).toList());
        tap(() -> buttonFor("nextUC"));
        TableView<InventoryItemChangeHolder> confirmed = waitFor(() -> (TableView<InventoryItemChangeHolder>) ProgramDriver.table("#tableConfirmedEntries", 1));
        // The valid tab lists the scanned nut and the confirmed tab lists the bolts.
        assertEquals(List.of(List.of("Nuts " + tag + " 1"), List.of("Bolts " + tag)), List.of(valid,
                fx(() -> confirmed.getItems().stream().map(h -> h.getInventoryItem().getWarehouseItemName()).toList())));
        // FINISH books the confirmed row: none of the bolts, counted at 0, is left in the store, and their stock changes list that release
        tap(() -> buttonFor("finishInventoryUC"));
        tap(() -> buttonFor("yesUC"));
        ProgramDriver.idle();
        // ZERO.compareTo gives 0 when no bolts are left. The bolts' stock changes must read as a
        // release of 8 followed by the original delivery of 8.
        assertEquals(List.of(0, List.of("ITEM_RELEASE -8", "ITEM_DELIVERY 8")), List.of(BigDecimal.ZERO.compareTo(quantity(bolts, store)),
                sync(new GetWarehouseItem(bolts.getGuid().toString())).getStockChangeDataList().stream().map(c -> c.getDocumentType() + " " + c.getQuantityChange().intValue()).toList()));
        ProgramDriver.toModuleRoot();
    }

    @Test
    void virtualWarehouseListsOnlyTheReleasesTakenOverIntoIt() throws Exception {
        ProgramDriver.login();
        String tag = UUID.randomUUID().toString().substring(0, 6);
        WarehouseSimpleDto store = warehouse("Van store " + tag);
        WarehouseItemDto cable = item("Van cable " + tag);
        // Both releases take one cable from the same store, into two different virtual warehouses;
        // only Van A's guid is kept.
        UUID own = takenOver(store, cable, "Van A " + tag);
        takenOver(store, cable, "Van B " + tag);

        ProgramDriver.open(Module.STOCK);
        ProgramDriver.toModuleRoot();
        tap(() -> buttonFor("backUC") == null ? button("Virtual warehouses") : null);
        ProgramDriver.openRow("Van A " + tag);
        // Reads the entity guid of each row in Van A's releases table.
        List<UUID> listed = waitFor(() -> Optional.ofNullable(ProgramDriver.table("#tableItemReleases", 1))
                .map(t -> t.getItems().stream().map(r -> ((ActionableDtoRowHolder<?>) r).getEntity().getGuid()).toList()).orElse(null));
        // Van A lists only its own release and not Van B's.
        assertEquals(List.of(own), listed);
        ProgramDriver.toModuleRoot();
    }

    /** A release of one piece from the warehouse, taken over into a new virtual warehouse of that name. */
    private static UUID takenOver(WarehouseSimpleDto store, WarehouseItemDto item, String virtualWarehouse) throws Exception {
        // The virtual warehouse is saved first, so its guid can be set on the release.
        VirtualWarehouseDto van = VirtualWarehouseDto.builder().name(virtualWarehouse).active(true).build();
        UUID vanGuid = sync(new UpdateVirtualWarehouse(van)).getVirtualWarehouse().getGuid();
        // The release refers to the store by its guid alone.
        ItemReleaseNoteDto note = ItemReleaseNoteDto.builder().warehouse(WarehouseDto.builder().guid(store.getGuid()).build()).build();
        WhMovementDto movement = WhMovementDto.builder().warehouseItem(item).quantity(BigDecimal.ONE).build();
        // The saved note comes back from the answer, and the virtual warehouse is set on that
        // returned note.
        ItemReleaseNoteDto released = sync(new UpdateItemRelease(note, List.of(movement))).getItemReleaseNote();
        released.setVirtualWarehouse(VirtualWarehouseDto.builder().guid(vanGuid).name(virtualWarehouse).build());
        // Confirming the release with the virtual warehouse set is what takes it over; the
        // returned guid lets the test match its row.
        sync(new ConfirmItemRelease(released));
        return released.getGuid();
    }

    /**
     * Saves an active warehouse by name and returns it as the answer gives it back, guid included.
     * Callers need that guid for deliveries and searches.
     */
    public static WarehouseSimpleDto warehouse(String name) throws Exception {
        WarehouseSimpleDto warehouse = new WarehouseSimpleDto();
        warehouse.setName(name);
        warehouse.setActive(true);
        return sync(new UpdateWarehouse(warehouse)).getWarehouse();
    }

    /** A warehouse item counted in pieces, with the VAT rate that deliveries take. */
    public static WarehouseItemDto item(String name) throws Exception {
        // The pcs unit and a 22 % standard rate are synced on every call before the item, which
        // refers to the unit by the name pcs.
        MerskaEnotaDto unit = new MerskaEnotaDto();
        unit.setMerskaEnota("pcs");
        unit.setActive(true);
        sync(new UpdateMerskaEnota(unit));
        ProductVatDto vat = new ProductVatDto();
        vat.setVat(new BigDecimal(22));
        vat.setVatRateType(VatRateType.STANDARD_RATE);
        vat.setActive(true);
        sync(new UpdateProductVat(vat));
        WarehouseItemDto item = new WarehouseItemDto();
        item.setName(name);
        item.setMerskaEnota("pcs");
        // The item comes back from the answer with its guid, which deliveries and searches match
        // on.
        return sync(new UpdateWarehouseItem(item)).getWarehouseItem();
    }

    /** A delivery of an item to a warehouse, as the delivery form sends it. */
    static void deliver(WarehouseSimpleDto warehouse, WarehouseItemDto item, int quantity) throws Exception {
        // The note names the warehouse by guid only. Its single movement carries the quantity and
        // a full price sum of 1.
        ItemDeliveryNoteDto note = new ItemDeliveryNoteDto();
        note.setWarehouseId(warehouse.getGuid());
        WhMovementDto movement = new WhMovementDto();
        movement.setWarehouseItem(item);
        movement.setQuantity(new BigDecimal(quantity));
        movement.setFullPriceSum(BigDecimal.ONE);
        // The delivery is sent without a supplier or a VAT rate.
        sync(new UpdateItemDelivery(note, List.of(movement)));
    }

    /** How much of an item a warehouse holds, as the pickers of that warehouse show it. */
    static BigDecimal quantity(WarehouseItemDto item, WarehouseSimpleDto warehouse) throws Exception {
        // The search is narrowed to the warehouse and the item's name, then matched on guid,
        // because other items can share part of that name. orElseThrow fails if the item is not
        // listed in that warehouse.
        return sync(new SearchWarehouseItem(null, null, warehouse.getGuid().toString(), item.getName(), null)).getWarehouseItems().stream()
                .filter(i -> i.getGuid().equals(item.getGuid())).findFirst().orElseThrow().getCurrentQuantity();
    }

    /**
     * Returns the rows of the first table whose first row is a WarehouseItemSimpleDtoHolder, as
     * used by the release and transfer forms. Empty tables are passed over, and an empty list
     * comes back when none is found, so waitFor can keep polling.
     */
    static List<WarehouseItemSimpleDtoHolder> holders() throws Exception {
        return fx(() -> {
            TableView<?> table = (TableView<?>) ProgramDriver.first(n -> n instanceof TableView<?> t && !t.getItems().isEmpty()
                    && t.getItems().get(0) instanceof WarehouseItemSimpleDtoHolder);
            return table == null ? List.<WarehouseItemSimpleDtoHolder>of() : table.getItems().stream().map(WarehouseItemSimpleDtoHolder.class::cast).toList();
        });
    }

    /** Opens the form that adds an item to a list of the stock dashboard. */
    static void add(String list) throws Exception {
        // Opening the module and going to its root gives the dashboard from any screen.
        ProgramDriver.open(Module.STOCK);
        ProgramDriver.toModuleRoot();
        // The list's button is tapped only while no BACK button shows. ADD is tapped only once
        // BACK shows, that is inside the list.
        tap(() -> buttonFor("backUC") == null ? button(list) : null);
        tap(() -> buttonFor("backUC") != null ? buttonFor("addUC") : null);
    }



    /** The items of the rows of the topmost list that shows items of this type. */
    static <T> List<T> rows(Class<T> type) throws Exception {
        // Empty tables are passed over, since only a non-empty table's first row can be checked
        // for its entity's type; with none left, an empty list comes back.
        return fx(() -> {
            TableView<?> table = (TableView<?>) ProgramDriver.first(n -> n instanceof TableView<?> t && !t.getItems().isEmpty()
                    && t.getItems().get(0) instanceof ActionableDtoRowHolder<?> h && type.isInstance(h.getEntity()));
            // Each row is unwrapped to its entity and cast to the requested type.
            return table == null ? List.<T>of() : table.getItems().stream().map(r -> type.cast(((ActionableDtoRowHolder<?>) r).getEntity())).toList();
        });
    }

    /**
     * Returns the warehouse items listed in the first table whose first row is a
     * WarehouseItemHolder, or an empty list when none shows.
     */
    static List<WarehouseItemDto> warehouseItems() throws Exception {
        return fx(() -> {
            TableView<?> table = (TableView<?>) ProgramDriver.first(n -> n instanceof TableView<?> t && !t.getItems().isEmpty()
                    && t.getItems().get(0) instanceof WarehouseItemHolder);
            return table == null ? List.<WarehouseItemDto>of() : table.getItems().stream().map(r -> ((WarehouseItemHolder) r).getWarehouseItem()).toList();
        });
    }

}
