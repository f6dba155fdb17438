/*
 * Drives the library module through ProgramDriver. It opens the module, opens the element list and
 * adds two elements through the add form. It then waits until exactly two rows named with the test
 * prefix show, with the code in the first column and the name in the second. Each add waits for
 * the form to open and then to close before it returns, so the two adds never overlap. The waits
 * below pass suppliers that give null while their condition fails.
 */
package solutions.lunalabs.blagajna.knjiznica;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static solutions.lunalabs.ProgramDriver.button;
import static solutions.lunalabs.ProgramDriver.find;
import static solutions.lunalabs.ProgramDriver.fire;
import static solutions.lunalabs.ProgramDriver.first;
import static solutions.lunalabs.ProgramDriver.fx;
import static solutions.lunalabs.ProgramDriver.rows;
import static solutions.lunalabs.ProgramDriver.table;
import static solutions.lunalabs.ProgramDriver.waitFor;

import java.util.List;

import javafx.scene.control.ButtonBase;
import javafx.scene.control.TableView;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.enums.Module;

/** The library: two elements added from its list show in it with their codes. */
class LibraryJobsTest {

    @Test
    void twoElementsAreAddedToTheLibrary() throws Exception {
        ProgramDriver.open(Module.LIBRARY);
        ProgramDriver.toModuleRoot();
        ButtonBase elements = waitFor(() -> button("Elements"));
        fx(() -> fire(elements));
        TableView<?> list = waitFor(() -> table(Lbl.forKey("elementUC")));
        add("LIB-T1", "Library test hammer");
        add("LIB-T2", "Library test saw");
        // The wait ends only when exactly two rows start with the prefix. It then returns the
        // whole row list, so the asserts see every column.
        List<List<String>> shown = waitFor(() -> rows(list).stream().filter(r -> r.get(1).startsWith("Library test")).count() == 2 ? rows(list) : null);
        // The shown rows go into the failure message, so a mismatch shows what the table held.
        assertTrue(shown.stream().anyMatch(r -> r.get(0).equals("LIB-T1") && r.get(1).equals("Library test hammer")), shown.toString());
        assertTrue(shown.stream().anyMatch(r -> r.get(0).equals("LIB-T2") && r.get(1).equals("Library test saw")), shown.toString());
        // Leaves the program at the module root, where the module tests start.
        ProgramDriver.toModuleRoot();
    }

    private static void add(String code, String name) throws Exception {
        ProgramDriver.click(() -> (ButtonBase) find("#dodaj"));
        // Waits until the form's code field is visible before typing into it.
        waitFor(() -> input("code"));
        fx(() -> {
            input("code").setText(code);
            input("name").setText(name);
            // The lambda returns fire's result, because fx takes a value-returning block.
            return fire((ButtonBase) find("#edit"));
        });
        // The visible code field disappears when the form closes, which marks the element as
        // saved.
        waitFor(() -> input("code") == null ? true : null);
    }

    private static HorizontalTextInput input(String id) {
        // Only visible inputs count, so a hidden field with the same id on another screen is not
        // picked.
        return (HorizontalTextInput) first(n -> n instanceof HorizontalTextInput && id.equals(n.getId()) && n.isVisible());
    }
}
