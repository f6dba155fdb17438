/*
 * Checks that an integer input built by EditObjectInputs writes each text change into the field
 * that GenericObjectInfo points at, and that clearing the text stores null. The input is built and
 * edited inside ProgramDriver.fx, after HeadlessFx has started the toolkit once for the class.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import solutions.lunalabs.HeadlessFx;
import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;

/**
 * The inputs of a generated edit form write what the user types into the edited object.
 */
class EditObjectInputsTest {

    public static class Item {
        /**
         * Starts at 5 so the test can see the value change to 7 and then to null.
         */
        public Integer quantity = 5;
    }

    @BeforeAll
    static void startToolkit() throws Exception {
        HeadlessFx.start();
    }

    @Test
    void clearedNumberIsNotSavedWithItsOldValue() throws Exception {
        Item item = new Item();
        GenericObjectInfo info = new GenericObjectInfo(Item.class.getField("quantity"), item, false);

        ProgramDriver.fx(() -> {
            HorizontalTextDtoInput input = EditObjectInputs.getIntegerInput(info);
            input.setText("7");
            assertEquals(7, item.quantity);
            // Emptying the text must clear the field to null rather than leave 7 in it.
            input.setText("");
            return null;
        });

        assertNull(item.quantity);
    }
}
