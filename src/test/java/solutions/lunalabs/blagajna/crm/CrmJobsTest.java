/*
 * Seeds a company through sync, opens it as a partner in the CRM module and adds a meeting
 * interaction through its form. The form must refuse a save without a date, and the saved
 * interaction's card must show its type and its creator. Editing the interaction and saving again
 * must keep the meeting type, which the test checks on the cards built after the save.
 */
package solutions.lunalabs.blagajna.crm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static solutions.lunalabs.ProgramDriver.buttonFor;
import static solutions.lunalabs.ProgramDriver.find;
import static solutions.lunalabs.ProgramDriver.fire;
import static solutions.lunalabs.ProgramDriver.fx;
import static solutions.lunalabs.ProgramDriver.openRow;
import static solutions.lunalabs.ProgramDriver.shown;
import static solutions.lunalabs.ProgramDriver.tableWith;
import static solutions.lunalabs.ProgramDriver.tap;
import static solutions.lunalabs.ProgramDriver.waitFor;

import java.time.LocalDate;
import java.util.function.Predicate;

import javafx.scene.control.ButtonBase;
import javafx.scene.control.Labeled;
import javafx.scene.control.TableView;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateCompany;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.enums.InteractionType;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeListRow;

/**
 * CRM as its users keep it: a company is a partner, and an interaction added to it is listed under
 * it with its type and its creator.
 */
class CrmJobsTest {

    /**
     * Name of the seeded company, which the CRM partners list must show.
     */
    private static final String PARTNER = "Crm jobs partner";

    @Test
    void partnerGetsAnInteraction() throws Exception {
        ProgramDriver.login();
        CompanyDto company = new CompanyDto();
        company.setFirstName(PARTNER);
        // The company is made through sync, so only the CRM screens are exercised.
        ProgramDriver.sync(new UpdateCompany(company));

        ProgramDriver.openTile(Module.CRM, "Partners");
        Predicate<Object> partner = item -> item instanceof NativeListRow r && r.getCells().stream().anyMatch(c -> PARTNER.equals(c.getTxt()));
        // The partners list may still be loading, so the wait is for a table holding the partner's
        // row.
        TableView<?> list = waitFor(() -> tableWith(partner));
        fx(() -> openRow(list, partner));
        // The add button is taken only once the partner's overview shows its name.
        ButtonBase add = waitFor(() -> ProgramDriver.displays("#name", PARTNER) ? buttonFor("addInteractionUC") : null);
        fx(() -> fire(add));

        // the date is required
        HorizontalDateDtoInput date = waitFor(() -> (HorizontalDateDtoInput) find("#dateInput"));
        fx(() -> {
            // The date field is cleared, so the save below meets an empty required field.
            date.setValue((LocalDate) null);
            return null;
        });
        ProgramDriver.refusedAsEmpty(fx(() -> buttonFor("saveUC")));
        fx(() -> {
            date.setValue(LocalDate.now());
            HorizontalComboboxDtoInput<?> type = (HorizontalComboboxDtoInput<?>) find("#interactionTypeCombo");
            // Picks the combo item whose enum key is MEETING; orElseThrow fails the test if no
            // such type is offered.
            type.setSelectedItem(type.getItems().stream().filter(t -> ((SimpleEnumString<?>) t).getKey() == InteractionType.MEETING).findFirst().orElseThrow());
            return fire(buttonFor("saveUC"));
        });
        // The form's date input being gone marks the save as done; the meeting label is kept to
        // tell later whether the cards were replaced.
        Labeled meeting = waitFor(() -> find("#dateInput") == null ? shown(Lbl.forKey("meeting")) : null);
        // The card must also show its creator's name.
        assertNotNull(fx(() -> shown("Admin Demo")), "its creator");
        // edited, it shows and keeps its type (the partner's cards are built again)
        tap(() -> buttonFor("editUC"));
        // Waits until the combo's editor has text, then expects the label of the meetingUC key.
        assertEquals(Lbl.forKey("meetingUC"), waitFor(() -> find("#interactionTypeCombo") instanceof HorizontalComboboxDtoInput<?> type
                && !type.getComboBox().getEditor().getText().isEmpty() ? type.getComboBox().getEditor().getText() : null));
        tap(() -> buttonFor("saveUC"));
        // The first meeting label leaving its scene shows the cards were replaced, and a new
        // meeting label shows the type was kept.
        assertNotNull(waitFor(() -> meeting.getScene() == null ? shown(Lbl.forKey("meeting")) : null));
        ProgramDriver.toModuleRoot();
    }
}
