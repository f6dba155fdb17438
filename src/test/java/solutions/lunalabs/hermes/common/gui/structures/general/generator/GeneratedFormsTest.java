package solutions.lunalabs.hermes.common.gui.structures.general.generator;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.scene.layout.StackPane;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.blagajna.base.generator.DefaultGenericTypeHandler;
import solutions.lunalabs.hermes.common.gui.structures.general.generator.fields.FieldsView;
import solutions.lunalabs.hermes.model.BaseDtoModel;

/**
 * The forms that the program generates from a DTO (new EditObject<>(Dto.class, ...)): a new one
 * builds every field, and each field that it shows is labelled from the bundle, not by its name.
 */
class GeneratedFormsTest {

    @Test
    void everyGeneratedFormBuildsAndLabelsTheFieldsItShows() throws Exception {
        ProgramDriver.login();
        Set<String> forms = formClasses();
        assertTrue(forms.size() >= 9, "forms found: " + forms);
        List<String> faults = new ArrayList<>();
        for (String form : forms) {
            faults.addAll(ProgramDriver.fx(() -> check(Class.forName(form).asSubclass(BaseDtoModel.class))));
        }
        assertTrue(faults.isEmpty(), String.join("\n", faults));
    }

    private static <T extends BaseDtoModel> List<String> check(Class<T> form) throws Exception {
        List<String> faults = new ArrayList<>();
        FieldsView<T> view;
        try {
            // as the edit presenters build it for a new item, but strict: a field that fails stops it
            view = new FieldsView<>(form, form.getDeclaredConstructor().newInstance(), true, new DefaultGenericTypeHandler(new StackPane()), true);
        } catch (IllegalStateException e) {
            return List.of(form.getSimpleName() + " does not build: " + e.getCause());
        }
        for (GenericObjectInfo field : view.getGenericFields().getFields()) {
            String label = field.getFieldLabel();
            if (field.getView() != null && (label.equals(field.getField().getName()) || label.endsWith("(Lbl not set)"))) {
                faults.add(form.getSimpleName() + "." + field.getField().getName() + " is shown as " + label);
            }
        }
        return faults;
    }

    /** The DTO classes that the main code hands to an EditObject, resolved by the imports of each file. */
    private static Set<String> formClasses() throws Exception {
        Set<String> forms = new TreeSet<>();
        List<Path> sources;
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            sources = files.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList());
        }
        for (Path file : sources) {
            String source = Files.readString(file);
            Matcher use = Pattern.compile("new EditObject<>\\(\\s*(\\w+)\\.class").matcher(source);
            while (use.find()) {
                Matcher imported = Pattern.compile("import ([\\w.]+\\." + use.group(1) + ");").matcher(source);
                forms.add(imported.find() ? imported.group(1) : use.group(1));
            }
        }
        return forms;
    }
}
