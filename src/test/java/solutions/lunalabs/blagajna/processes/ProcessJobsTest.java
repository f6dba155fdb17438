package solutions.lunalabs.blagajna.processes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static solutions.lunalabs.ProgramDriver.buttonFor;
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
import java.util.List;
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
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetProcessModel;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ImportProcessModel;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProcessModels;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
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
 * executed one after the other and it is finished.
 */
class ProcessJobsTest {

    private static final String MODEL = "Process jobs model";

    @Test
    void modelWithTwoStepsIsStartedExecutedAndFinished() throws Exception {
        openTile("Process models");
        press("addUC");
        // the model's name is required
        HorizontalTextDtoInput name = waitFor(() -> (HorizontalTextDtoInput) find("#comment"));
        ButtonBase confirm = fx(() -> buttonFor("confirmUC"));
        ProgramDriver.refusedAsEmpty(confirm);
        fx(() -> {
            name.setText(MODEL);
            return fire(confirm);
        });
        ButtonBase addStep = waitFor(() -> buttonFor("addStepUC"));
        fx(() -> fire(addStep));
        fx(() -> fire(addStep));
        @SuppressWarnings("unchecked")
        TreeView<Object> tree = (TreeView<Object>) fx(() -> find("#tree"));
        for (int i = 0; i < 2; i++) {
            int step = i;
            fx(() -> {
                tree.getSelectionModel().select(tree.getRoot().getChildren().get(step));
                return fire(buttonFor("addActionUC"));
            });
        }
        press("saveUC");
        waitFor(() -> shown(Lbl.forKey("infoSavingSuccessful")));
        press("closeUC");
        waitFor(() -> tableWith(named(ProcessModelSimpleDto.class)));

        // exported as its text, named by its title, and imported back as a new model with its steps, listed beside it
        UUID saved = models().get(0).getGuid();
        ProcessDtoResponse exported = sync(new ExportProcessModel(saved));
        assertEquals(MODEL + ".json", exported.getProcessFileName());
        UUID imported = sync(new ImportProcessModel(exported.getExportedModel())).getProcessModel().getGuid();
        assertEquals(Set.of(saved, imported), models().stream().map(ProcessModelSimpleDto::getGuid).collect(Collectors.toSet()));
        assertEquals(2, sync(new GetProcessModel(imported)).getProcessModel().getSteps().size());

        // started from the model: it opens on its first step
        openTile("Processes");
        press("addUC");
        TableView<?> models = waitFor(() -> tableWith(named(ProcessModelSimpleDto.class)));
        fx(() -> openRow(models, named(ProcessModelSimpleDto.class)));
        TabPane steps = waitFor(() -> find("#stepsTabPane") instanceof TabPane t && t.getTabs().size() == 2 ? t : null);

        // executing the first step's action hands over to the second step
        fx(() -> fire(action(steps)));
        waitFor(() -> steps.getSelectionModel().getSelectedIndex() == 1 ? true : null);
        fx(() -> fire(action(steps)));
        press("finishUC");
        waitFor(() -> find("#stepsTabPane") == null ? true : null);
        // no longer running
        waitFor(() -> tableWith(named(ExeProcessSimpleDto.class)) == null ? true : null);

        // listed as finished by the user who finished it
        openTile("Finished processes");
        String me = fx(() -> StringUtils.getPersonName(UserSessionV2.getInstance().getUser()));
        Predicate<Object> finishedByMe = item -> named(FinProcessSimpleDto.class).test(item) && me.equals(((FinProcessSimpleDto) item).getFinishedByUser());
        assertNotNull(waitFor(() -> tableWith(finishedByMe)));
        // not among those finished yesterday
        HorizontalDateRangeInput finished = fx(() -> (HorizontalDateRangeInput) first(n -> n instanceof HorizontalDateRangeInput && n.isVisible()));
        fx(() -> {
            finished.setDateFrom(LocalDate.now().minusDays(1));
            finished.setDateTo(LocalDate.now().minusDays(1));
            return fire(finished.getCheckBoxTo());
        });
        waitFor(() -> tableWith(finishedByMe) == null ? true : null);
        // but among those that I finished up to today, with me picked as the finisher
        fx(() -> fire(((HorizontalTextFieldSearchDtoButton<?>) first(n -> n instanceof HorizontalTextFieldSearchDtoButton<?> && n.isVisible())).getSearchButton()));
        Predicate<Object> meAsUser = item -> item instanceof UserSimpleDto u && me.equals(StringUtils.getPersonName(u));
        TableView<?> users = waitFor(() -> tableWith(meAsUser));
        fx(() -> openRow(users, meAsUser));
        waitFor(() -> users.getScene() == null ? true : null);
        ProgramDriver.idle();
        fx(() -> {
            finished.setDateTo(LocalDate.now());
            return null;
        });
        assertNotNull(waitFor(() -> tableWith(finishedByMe)));
        ProgramDriver.toModuleRoot();
    }

    /** The stored models of this test's title, as the model list searches them. */
    private static List<ProcessModelSimpleDto> models() throws Exception {
        return sync(new SearchProcessModels(MODEL, null, null, null, null, null, null)).getProcessModels();
    }

    private static void openTile(String label) throws Exception {
        ProgramDriver.openTile(Module.PROCESSES, label);
    }

    /** The action button of the step that is shown. */
    private static ButtonBase action(TabPane steps) {
        return (ButtonBase) ((Parent) steps.getSelectionModel().getSelectedItem().getContent()).lookupAll(".button").stream()
                .filter(b -> b instanceof ButtonBase button && button.getGraphic() instanceof StackPane).findFirst().orElseThrow();
    }

    /** An item of this type that carries the model's title. */
    private static Predicate<Object> named(Class<?> type) {
        return item -> type.isInstance(item) && (item instanceof ProcessModelSimpleDto m && MODEL.equals(m.getTitle())
                || item instanceof ExeProcessSimpleDto e && MODEL.equals(e.getTitle())
                || item instanceof FinProcessSimpleDto f && MODEL.equals(f.getTitle()));
    }
}
