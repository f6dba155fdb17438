package solutions.lunalabs.blagajna.processes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static solutions.lunalabs.ProgramDriver.buttonFor;
import static solutions.lunalabs.ProgramDriver.displays;
import static solutions.lunalabs.ProgramDriver.find;
import static solutions.lunalabs.ProgramDriver.fire;
import static solutions.lunalabs.ProgramDriver.first;
import static solutions.lunalabs.ProgramDriver.fx;
import static solutions.lunalabs.ProgramDriver.openRow;
import static solutions.lunalabs.ProgramDriver.press;
import static solutions.lunalabs.ProgramDriver.shown;
import static solutions.lunalabs.ProgramDriver.sync;
import static solutions.lunalabs.ProgramDriver.tableWith;
import static solutions.lunalabs.ProgramDriver.waitFor;

import java.time.LocalDate;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javafx.scene.Parent;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableView;
import javafx.scene.control.TreeView;
import javafx.scene.layout.StackPane;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ExportProcessModel;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ImportProcessModel;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.process.exeprocess.simpledto.ExeProcessSimpleDto;
import solutions.lunalabs.hermes.model.process.finprocess.simpledto.FinProcessSimpleDto;
import solutions.lunalabs.hermes.model.process.simpledto.ProcessModelSimpleDto;
import solutions.lunalabs.hermes.transport.process.ProcessDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Processes as their users run them: a model with two steps of one action each is made, a process
 * is exported and imported back as a second model, a process is started from it, its steps are
 * executed one after the other, it is finished and reopened.
 */
class ProcessJobsTest {

    /**
     * Every list lookup in this class goes through `named`, which matches on this title, so rows
     * with other titles never count.
     */
    private static final String MODEL = "Process jobs model";

    @Test
    void modelWithTwoStepsIsStartedExecutedAndFinished() throws Exception {
        openTile("Process models");
        press("addUC");
        // the model's name is required
        HorizontalTextDtoInput name = waitFor(() -> (HorizontalTextDtoInput) find("#comment"));
        ButtonBase confirm = fx(() -> buttonFor("confirmUC"));
        // The confirm is tried on the empty form first, before the name is typed below.
        ProgramDriver.refusedAsEmpty(confirm);
        fx(() -> {
            name.setText(MODEL);
            return fire(confirm);
        });
        ButtonBase addStep = waitFor(() -> buttonFor("addStepUC"));
        // Two presses give the model its two steps. The loop below selects root children 0 and 1,
        // so with fewer steps it fails on the index.
        fx(() -> fire(addStep));
        fx(() -> fire(addStep));
        @SuppressWarnings("unchecked")
        TreeView<Object> tree = (TreeView<Object>) fx(() -> find("#tree"));
        for (int i = 0; i < 2; i++) {
            // The lambda needs an effectively final copy of the loop counter.
            int step = i;
            fx(() -> {
                // ADD ACTION adds to the selected step, so each step is selected before its button
                // is fired.
                tree.getSelectionModel().select(tree.getRoot().getChildren().get(step));
                return fire(buttonFor("addActionUC"));
            });
        }
        press("saveUC");
        // The model is closed only once saving has been reported.
        waitFor(() -> shown(Lbl.forKey("infoSavingSuccessful")));
        press("closeUC");
        waitFor(() -> tableWith(named(ProcessModelSimpleDto.class)));

        // exported as its text, named by its title, and imported back as a new model (their file dialogs block: through syncers);
        // a text with no model in it is refused as one that isn't JSON
        UUID saved = fx(ProcessJobsTest::listed).iterator().next();
        // Takes whichever guid the list shows first under the title.
        ProcessDtoResponse exported = sync(new ExportProcessModel(saved));
        // The file name is the title plus ".json", here "Process jobs model.json".
        assertEquals(MODEL + ".json", exported.getProcessFileName());
        UUID imported = sync(new ImportProcessModel(exported.getExportedModel())).getProcessModel().getGuid();
        // The expected message is the two labels joined with nothing between them.
        ProgramDriver.message(Lbl.forKey("infoError") + Lbl.forKey("infoParseErrorUC"), () -> {
            // The handler does nothing. The refusal is seen only through the message awaited
            // around it.
            new ImportProcessModel("{\"foo\":1}").asyncWithHandler(event -> { });
            return null;
        });
        // both listed among the active models, neither (nor a blank one) among the inactive ones
        HorizontalComboboxDtoInput<?> active = fx(() -> (HorizontalComboboxDtoInput<?>) find("#filterActiveCb"));
        fx(() -> {
            // The active filter's items are picked by index: 1 shows active models, 2 inactive
            // ones.
            active.setSelectedItem(1);
            return null;
        });
        // `waitFor` keeps polling while its supplier answers null, so a false check answers null
        // instead of false.
        waitFor(() -> listed().equals(Set.of(saved, imported)) ? true : null);
        fx(() -> {
            active.setSelectedItem(2);
            return null;
        });
        // `listed` sees only titled rows, so a row with a null title is checked for separately.
        waitFor(() -> listed().isEmpty() && tableWith(item -> item instanceof ProcessModelSimpleDto m && m.getTitle() == null) == null ? true : null);

        // started from the imported model: it opens on its first step, of its two
        openTile("Processes");
        press("addUC");
        // Both models carry the same title, so the imported one is told apart by its guid.
        Predicate<Object> importedModel = item -> item instanceof ProcessModelSimpleDto m && imported.equals(m.getGuid());
        TableView<?> models = waitFor(() -> tableWith(importedModel));
        fx(() -> openRow(models, importedModel));
        TabPane steps = steps();

        // executing the first step's action hands over to the second step
        fx(() -> fire(action(steps)));
        // Index 1 is the second step. `action` reads the selected tab, so the second fire must
        // wait for this switch.
        waitFor(() -> steps.getSelectionModel().getSelectedIndex() == 1 ? true : null);
        fx(() -> fire(action(steps)));
        // Once FINISH is pressed, the step pane is expected to leave the scene.
        press("finishUC");
        waitFor(() -> find("#stepsTabPane") == null ? true : null);
        // no longer running
        waitFor(() -> tableWith(named(ExeProcessSimpleDto.class)) == null ? true : null);

        // listed as finished by the user who finished it
        openTile("Finished processes");
        // This is read on the FX thread and compared as text with the finisher's name on each row.
        String me = fx(() -> StringUtils.getPersonName(UserSessionV2.getInstance().getUser()));
        Predicate<Object> finishedByMe = item -> named(FinProcessSimpleDto.class).test(item) && me.equals(((FinProcessSimpleDto) item).getFinishedByUser());
        assertNotNull(waitFor(() -> tableWith(finishedByMe)));
        // not among those finished yesterday
        HorizontalDateRangeInput finished = fx(() -> (HorizontalDateRangeInput) first(n -> n instanceof HorizontalDateRangeInput && n.isVisible()));
        // It was finished today, so a yesterday-only range hides it.
        yesterday(finished, finishedByMe);
        // but among those that I finished up to today, with me picked as the finisher
        fx(() -> fire(((HorizontalTextFieldSearchDtoButton<?>) first(n -> n instanceof HorizontalTextFieldSearchDtoButton<?> && n.isVisible())).getSearchButton()));
        // The user is matched by the same person name as the finisher.
        Predicate<Object> meAsUser = item -> item instanceof UserSimpleDto u && me.equals(StringUtils.getPersonName(u));
        TableView<?> users = waitFor(() -> tableWith(meAsUser));
        fx(() -> openRow(users, meAsUser));
        // The user table leaving the scene means the chooser has closed. Only then is the date
        // changed.
        waitFor(() -> users.getScene() == null ? true : null);
        ProgramDriver.idle();
        fx(() -> {
            // Only the upper bound moves. The lower one stays at yesterday, so the range now holds
            // today.
            finished.setDateTo(LocalDate.now());
            return null;
        });
        TableView<?> finishedList = waitFor(() -> tableWith(finishedByMe));

        // reopened from its overview: no longer finished, but running again with its steps; made today, not yesterday
        fx(() -> openRow(finishedList, finishedByMe));
        // REOPEN PROCESS is pressed only once the overview shows this model's title.
        waitFor(() -> displays("#title", MODEL) ? true : null);
        press("reopenProcessUC");
        // REOPEN follows REOPEN PROCESS, in this order.
        press("reopenUC");
        waitFor(() -> tableWith(finishedByMe) == null ? true : null);
        openTile("Processes");
        Predicate<Object> running = named(ExeProcessSimpleDto.class);
        waitFor(() -> tableWith(running));
        HorizontalDateRangeInput created = fx(() -> (HorizontalDateRangeInput) find("#filterCreatedDateRange"));
        // It was created today, so the yesterday range hides the running process.
        yesterday(created, running);
        // The to-checkbox is fired a second time after `yesterday`, then the row is awaited by its
        // title.
        fx(() -> fire(created.getCheckBoxTo()));
        ActionableDtoRowHolder<?> process = waitFor(() -> ProgramDriver.row(MODEL));
        fx(() -> fire(process.getButton()));
        // The reopened process must again show both of its steps.
        steps();
        ProgramDriver.toModuleRoot();
    }

    /** The guids of the models of this test's title that the PROCESS MODELS list shows. */
    private static Set<UUID> listed() {
        // When no such table is shown, this answers an empty set.
        TableView<?> table = tableWith(named(ProcessModelSimpleDto.class));
        return table == null ? Set.of() : table.getItems().stream().map(row -> ((ActionableDtoRowHolder<?>) row).getEntity())
                .filter(named(ProcessModelSimpleDto.class)).map(m -> ((ProcessModelSimpleDto) m).getGuid()).collect(Collectors.toSet());
    }

    /** Narrows a list to yesterday by its date range and waits until it no longer shows the item. */
    private static void yesterday(HorizontalDateRangeInput range, Predicate<Object> item) throws Exception {
        fx(() -> {
            range.setDateFrom(LocalDate.now().minusDays(1));
            range.setDateTo(LocalDate.now().minusDays(1));
            return fire(range.getCheckBoxTo());
        });
        waitFor(() -> tableWith(item) == null ? true : null);
    }

    /** The steps of the open process, once both are shown. */
    private static TabPane steps() throws Exception {
        // Answers the pane only once it holds two tabs; until then null keeps `waitFor` polling.
        return waitFor(() -> find("#stepsTabPane") instanceof TabPane t && t.getTabs().size() == 2 ? t : null);
    }

    private static void openTile(String label) throws Exception {
        ProgramDriver.openTile(Module.PROCESSES, label);
    }

    /** The action button of the step that is shown. */
    private static ButtonBase action(TabPane steps) {
        // Takes the first button whose graphic is a StackPane; with none, `orElseThrow` fails the
        // test.
        return (ButtonBase) ((Parent) steps.getSelectionModel().getSelectedItem().getContent()).lookupAll(".button").stream()
                .filter(b -> b instanceof ButtonBase button && button.getGraphic() instanceof StackPane).findFirst().orElseThrow();
    }

    /** An item of this type that carries the model's title. */
    private static Predicate<Object> named(Class<?> type) {
        // Only the three DTO types carry a title here, so an item of any other type is never
        // matched.
        return item -> type.isInstance(item) && (item instanceof ProcessModelSimpleDto m && MODEL.equals(m.getTitle())
                || item instanceof ExeProcessSimpleDto e && MODEL.equals(e.getTitle())
                || item instanceof FinProcessSimpleDto f && MODEL.equals(f.getTitle()));
    }
}
