/*
 * Checks that stock forms hold back incomplete input. The warehouse and inventory tests count the
 * visible table's rows, try to save with one required field empty and expect the form to stay
 * open. They then fill the field and wait for the form to close with exactly one more row. The
 * return-of-materials test first uses the syncer to build a project, a work order and a sub-order,
 * plus a release of an item to that sub-order confirmed into a virtual warehouse. It then checks
 * that saving the return is disabled until a warehouse is chosen.
 */
package solutions.lunalabs.blagajna.base.stock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static solutions.lunalabs.ProgramDriver.button;
import static solutions.lunalabs.ProgramDriver.buttonFor;
import static solutions.lunalabs.ProgramDriver.choose;
import static solutions.lunalabs.ProgramDriver.fire;
import static solutions.lunalabs.ProgramDriver.first;
import static solutions.lunalabs.ProgramDriver.find;
import static solutions.lunalabs.ProgramDriver.fx;
import static solutions.lunalabs.ProgramDriver.pick;
import static solutions.lunalabs.ProgramDriver.press;
import static solutions.lunalabs.ProgramDriver.shown;
import static solutions.lunalabs.ProgramDriver.sync;
import static solutions.lunalabs.ProgramDriver.waitFor;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import javafx.scene.control.ButtonBase;
import javafx.scene.control.TableView;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ConfirmItemRelease;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateItemRelease;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateProject;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateVirtualWarehouse;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateWorkOrder;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateWorkSubOrder;
import solutions.lunalabs.blagajna.stock.StockJobsTest;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.model.project.ProjectDto;
import solutions.lunalabs.hermes.model.project.ProjectUpdateDto;
import solutions.lunalabs.hermes.model.project.workorder.WorkOrderDto;
import solutions.lunalabs.hermes.model.project.workorder.WorkSubOrderDto;
import solutions.lunalabs.hermes.model.stock.ItemReleaseNoteDto;
import solutions.lunalabs.hermes.model.stock.VirtualWarehouseDto;
import solutions.lunalabs.hermes.model.stock.WhMovementDto;

/**
 * A form refuses empty required input with the client's own message: a new warehouse saved
 * without its name stays open, says so and stores nothing; with a name it is saved. So does a new
 * inventory without its date, and a return of materials can't be saved before its warehouse is
 * picked.
 */
class MandatoryInputsTest {

    @Test
    void newWarehouseWithoutNameIsRefused() throws Exception {
        ProgramDriver.open(Module.STOCK);
        ProgramDriver.click(() -> button("Warehouses"));
        // The first visible TableView is taken as the warehouse list, and ProgramDriver.idle runs
        // before its rows are counted.
        TableView<?> table = waitFor(() -> (TableView<?>) first(node -> node instanceof TableView && node.isVisible()));
        ProgramDriver.idle();
        // The baseline for the count; a successful save must give before + 1, for example 3 rows
        // becoming 4.
        int before = fx(() -> table.getItems().size());

        // The first addUC opens the new-warehouse form. The second, with the name still empty, is
        // the save attempt.
        press("addUC");
        waitFor(MandatoryInputsTest::nameInput);
        press("addUC");
        assertNotNull(waitFor(() -> shown(Lbl.forKey("infoEnterAllRequiredData"))));
        // The name input still being found shows that the refusal kept the form open.
        assertNotNull(fx(MandatoryInputsTest::nameInput), "the form stays open");

        fx(() -> {
            nameInput().setText("Mandatory inputs test warehouse");
            // In this form addUC is also the save button.
            return fire(buttonFor("addUC"));
        });
        // The form closing (nameInput returns null) and the extra row are checked in the same
        // poll, so both must hold at once.
        waitFor(() -> nameInput() == null && table.getItems().size() == before + 1 ? true : null);
        // Exact equality means a save that adds two rows fails too.
        assertEquals(before + 1, (int) fx(() -> table.getItems().size()));
        ProgramDriver.toModuleRoot();
    }

    @Test
    void newInventoryWithoutDateIsRefused() throws Exception {
        ProgramDriver.login();
        // Creates the warehouse that the form's warehouse field chooses below.
        StockJobsTest.warehouse("Mandatory inputs test store");
        ProgramDriver.openTile(Module.STOCK, "Inventories");
        TableView<?> table = waitFor(() -> (TableView<?>) first(node -> node instanceof TableView && node.isVisible()));
        ProgramDriver.idle();
        int before = fx(() -> table.getItems().size());

        press("addUC");
        HorizontalTextInput name = waitFor(() -> (HorizontalTextInput) find("#nameInput"));
        fx(() -> {
            name.setText("Mandatory inputs test inventory");
            return null;
        });
        // With the name set and the warehouse chosen, only the date is left empty.
        choose("#warehouseInput", "Mandatory inputs test store");
        // Save is tried with the date still empty; refusedAsEmpty checks that it is refused.
        ProgramDriver.refusedAsEmpty(fx(() -> buttonFor("addUC")));
        assertNotNull(fx(() -> find("#nameInput")), "the form stays open");

        fx(() -> {
            ((HorizontalDateDtoInput) find("#dateInput")).setValue(LocalDate.now());
            return fire(buttonFor("addUC"));
        });
        // Success means the form has closed and exactly one inventory has been added.
        waitFor(() -> find("#nameInput") == null && table.getItems().size() == before + 1 ? true : null);
        ProgramDriver.toModuleRoot();
    }

    @Test
    void returnOfMaterialsWaitsForItsWarehouse() throws Exception {
        ProgramDriver.login();
        StockJobsTest.warehouse("Mandatory inputs return store");
        // a work sub-order that holds an item in a virtual warehouse: released to it, taken over there
        ProjectUpdateDto project = new ProjectUpdateDto();
        project.setName("Mandatory inputs site");
        WorkOrderDto order = new WorkOrderDto();
        // Only the synced project's GUID is carried to the work order, in a DTO built with just
        // that GUID.
        order.setProject(ProjectDto.builder().guid(sync(new UpdateProject(project)).getProject().getGuid()).build());
        WorkSubOrderDto wso = new WorkSubOrderDto();
        wso.setName("Mandatory inputs works");
        wso.setWorkOrder(WorkOrderDto.builder().guid(sync(new UpdateWorkOrder(order)).getWorkOrder().getGuid()).build());
        VirtualWarehouseDto van = new VirtualWarehouseDto();
        van.setName("Mandatory inputs van");
        van.setActive(true);
        ItemReleaseNoteDto release = new ItemReleaseNoteDto();
        release.setWsoRelease(true);
        WhMovementDto movement = new WhMovementDto();
        movement.setWarehouseItem(StockJobsTest.item("Mandatory inputs cable"));
        movement.setQuantity(new BigDecimal(2));
        UpdateItemRelease released = new UpdateItemRelease(release, List.of(movement));
        // The release is tied to the synced sub-order and flagged as a sub-order release.
        released.setWorkSubOrder(sync(new UpdateWorkSubOrder(wso)).getWorkSubOrder());
        // The stored note returned by the sync replaces the local one, so the confirm below sends
        // it.
        release = sync(released).getItemReleaseNote();
        // The virtual warehouse is set on the stored release before it is confirmed.
        release.setVirtualWarehouse(VirtualWarehouseDto.builder().guid(sync(new UpdateVirtualWarehouse(van)).getVirtualWarehouse().getGuid()).build());
        sync(new ConfirmItemRelease(release));

        ProgramDriver.openTile(Module.STOCK, "Return materials");
        // the sub-order holds materials in one virtual warehouse only, so the return opens for it
        pick("Mandatory inputs works");
        ButtonBase save = waitFor(() -> buttonFor("saveUC"));
        // Save starts disabled while no warehouse is chosen.
        assertTrue(fx(save::isDisabled), "no saving before a warehouse is picked");
        choose("#warehouseBox", "Mandatory inputs return store");
        // Choosing a warehouse by its shown name is enough to enable save.
        assertFalse(fx(save::isDisabled));
        ProgramDriver.toModuleRoot();
    }

    private static HorizontalTextInput nameInput() {
        // Matches id "name" only on visible nodes, and returns null once the form closes, which is
        // what the waits above test for.
        return (HorizontalTextInput) first(node -> node instanceof HorizontalTextInput && "name".equals(node.getId()) && node.isVisible());
    }
}
