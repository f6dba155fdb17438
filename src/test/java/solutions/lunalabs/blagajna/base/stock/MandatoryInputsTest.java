package solutions.lunalabs.blagajna.base.stock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static solutions.lunalabs.ProgramDriver.button;
import static solutions.lunalabs.ProgramDriver.buttonFor;
import static solutions.lunalabs.ProgramDriver.fire;
import static solutions.lunalabs.ProgramDriver.first;
import static solutions.lunalabs.ProgramDriver.fx;
import static solutions.lunalabs.ProgramDriver.press;
import static solutions.lunalabs.ProgramDriver.shown;
import static solutions.lunalabs.ProgramDriver.waitFor;

import javafx.scene.control.TableView;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.enums.Module;

/**
 * A form refuses empty required input with the client's own message: a new warehouse saved
 * without its name stays open, says so and stores nothing; with a name it is saved.
 */
class MandatoryInputsTest {

    @Test
    void newWarehouseWithoutNameIsRefused() throws Exception {
        ProgramDriver.open(Module.STOCK);
        ProgramDriver.click(() -> button("Warehouses"));
        TableView<?> table = waitFor(() -> (TableView<?>) first(node -> node instanceof TableView && node.isVisible()));
        ProgramDriver.idle();
        int before = fx(() -> table.getItems().size());

        press("addUC");
        waitFor(MandatoryInputsTest::nameInput);
        press("addUC");
        assertNotNull(waitFor(() -> shown(Lbl.forKey("infoEnterAllRequiredData"))));
        assertNotNull(fx(MandatoryInputsTest::nameInput), "the form stays open");

        fx(() -> {
            nameInput().setText("Mandatory inputs test warehouse");
            return fire(buttonFor("addUC"));
        });
        waitFor(() -> nameInput() == null && table.getItems().size() == before + 1 ? true : null);
        assertEquals(before + 1, (int) fx(() -> table.getItems().size()));
        ProgramDriver.toModuleRoot();
    }

    private static HorizontalTextInput nameInput() {
        return (HorizontalTextInput) first(node -> node instanceof HorizontalTextInput && "name".equals(node.getId()) && node.isVisible());
    }
}
