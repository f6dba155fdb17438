/*
 * Creates a company through the NEW form of the companies list, then looks for it in two places:
 * as a row in that list, whose edit button reopens it, and in the customer picker of a new offer.
 * Tables are told apart by a column label. One with the tax number column is the companies list or
 * the picker; one with the status column is the offers list. Each step fires buttons on the FX
 * thread and polls with waitFor until the expected state shows.
 */
package solutions.lunalabs.blagajna.base.nativelayouts;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static solutions.lunalabs.ProgramDriver.button;
import static solutions.lunalabs.ProgramDriver.buttonFor;
import static solutions.lunalabs.ProgramDriver.find;
import static solutions.lunalabs.ProgramDriver.fire;
import static solutions.lunalabs.ProgramDriver.first;
import static solutions.lunalabs.ProgramDriver.fx;
import static solutions.lunalabs.ProgramDriver.rows;
import static solutions.lunalabs.ProgramDriver.table;
import static solutions.lunalabs.ProgramDriver.waitFor;

import javafx.scene.control.ButtonBase;
import javafx.scene.control.TableView;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.enums.Module;

/**
 * Native lists: the companies list shows its columns and NEW, a company made through NEW shows in
 * the list and in the company picker of a new offer (a native select).
 */
class NativeListJobsTest {

    /**
     * Rows are matched by substring, so this name must not occur in any other company's row.
     */
    private static final String NAME = "Native list job company";


    @Test
    void companyMadeThroughNewShowsInItsListAndInTheOffersCompanyPicker() throws Exception {
        ProgramDriver.open(Module.COMPANIES);
        ProgramDriver.toModuleRoot();
        // Yields the Companies tile only while no tax-number table is shown, so it waits for the
        // module root rather than an already open list.
        ButtonBase tile = waitFor(() -> table(Lbl.forKey("taxNumberUC")) == null ? button("Companies") : null);
        fx(() -> fire(tile));
        TableView<?> list = waitFor(() -> table(Lbl.forKey("taxNumberUC")));
        ButtonBase addNew = waitFor(() -> buttonFor("newUC"));
        fx(() -> fire(addNew));
        waitFor(() -> find("#firstName"));
        fx(() -> {
            ((HorizontalTextInput) find("#firstName")).setText(NAME);
            ((HorizontalTextInput) find("#davcna")).setText("87654321");
            ((HorizontalTextInput) find("#email")).setText("office@example.com");
            // The node with id #edit submits the filled form.
            return fire((ButtonBase) find("#edit"));
        });
        // The name and the tax number must both be in the same row's text before the company
        // counts as listed.
        waitFor(() -> rows(list).stream().anyMatch(r -> r.contains(NAME) && r.contains("87654321")) ? true : null);
        // its row's edit button opens it in the form
        fx(() -> fire(((ActionableDtoRowHolder<?>) list.getItems().get(rows(list).indexOf(rows(list).stream().filter(r -> r.contains(NAME)).findFirst().orElseThrow()))).getButton()));
        // The form counts as open only once its first-name field holds the saved name.
        waitFor(() -> find("#firstName") instanceof HorizontalTextInput name && NAME.equals(name.getText()) ? true : null);
        ProgramDriver.close("cancelUC");
        ProgramDriver.toModuleRoot();

        ProgramDriver.open(Module.OFFERS);
        ProgramDriver.toModuleRoot();
        // The same wait as for companies, here keyed on the offers list's status column.
        ButtonBase offers = waitFor(() -> table(Lbl.forKey("statusUC")) == null ? button("Offers") : null);
        fx(() -> fire(offers));
        ButtonBase newOffer = waitFor(() -> buttonFor("newUC"));
        fx(() -> fire(newOffer));
        // the offer list's own customer filter carries the same label: wait for the form's field
        HorizontalTextFieldSearchDtoButton<?> customer = waitFor(() -> (HorizontalTextFieldSearchDtoButton<?>) first(node ->
                node instanceof HorizontalTextFieldSearchDtoButton<?> h && node.getParent() == find("#customerContainer")));
        // The customer field's search button opens the picker, a native select.
        fx(() -> fire(customer.getSearchButton()));
        // The picker is found by its tax number column, like the companies list.
        TableView<?> picker = waitFor(() -> table(Lbl.forKey("taxNumberUC")));
        // The new company must show among the picker's rows.
        assertNotNull(waitFor(() -> rows(picker).stream().anyMatch(r -> r.contains(NAME)) ? true : null));
        ProgramDriver.close("cancelUC");
        ProgramDriver.toModuleRoot();
    }
}
