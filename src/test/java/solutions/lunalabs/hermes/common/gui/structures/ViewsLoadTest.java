package solutions.lunalabs.hermes.common.gui.structures;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.application.Platform;
import javafx.fxml.LoadException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import solutions.lunalabs.HeadlessFx;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;

/**
 * Every presenter's and control's view loads through the project's own loader: the FXML exists,
 * its fx:ids match the controller's fields and types, and its handlers exist. Errors raised by a
 * controller's own initialisation code after a successful load are not load failures.
 */
class ViewsLoadTest {

    @BeforeAll
    static void startToolkit() throws Exception {
        HeadlessFx.start();
        // No server: a view must load without one.
        HeadlessFx.useServer("http://127.0.0.1:9/");
    }

    @Test
    void everyViewLoads() throws Exception {
        Path classes = Paths.get(LFXMLPresenterView.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<String> failures = new ArrayList<>();
        int checked = 0;
        for (Class<?> type : viewClasses(classes)) {
            checked++;
            String failure = CompletableFuture.supplyAsync(() -> load(type), Platform::runLater).get(60, TimeUnit.SECONDS);
            if (failure != null) {
                failures.add(type.getName() + ": " + failure);
            }
        }
        assertTrue(checked > 500, "views found: " + checked);
        assertTrue(failures.isEmpty(), failures.size() + " views do not load:\n" + String.join("\n", failures));
    }

    /**
     * Concrete presenters and views, and the controls that load their own FXML as root.
     */
    private static List<Class<?>> viewClasses(Path classes) throws IOException {
        String loaderRef = LFXMLLoader.class.getName().replace('.', '/');
        try (Stream<Path> files = Files.walk(classes)) {
            List<Path> classFiles = files.filter(p -> p.toString().endsWith(".class")).sorted().collect(Collectors.toList());
            List<Class<?>> result = new ArrayList<>();
            for (Path file : classFiles) {
                String name = classes.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                Class<?> type;
                try {
                    type = Class.forName(name, false, ViewsLoadTest.class.getClassLoader());
                } catch (Throwable e) {
                    continue;
                }
                if (Modifier.isAbstract(type.getModifiers()) || type.isInterface() || type.isAnonymousClass()) {
                    continue;
                }
                boolean view = LFXMLPresenterView.class.isAssignableFrom(type) || LFXMLView.class.isAssignableFrom(type);
                boolean control = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains(loaderRef);
                if (view || control && javafx.scene.Node.class.isAssignableFrom(type)) {
                    result.add(type);
                }
            }
            return result;
        }
    }

    /**
     * Creates the class the way the program does; returns null when its view loaded. A class
     * without a no-arg constructor gets placeholder arguments, and only a failure of its view
     * counts then.
     */
    private static String load(Class<?> type) {
        Constructor<?> constructor = type.getDeclaredConstructors()[0];
        for (Constructor<?> candidate : type.getDeclaredConstructors()) {
            if (candidate.getParameterCount() == 0) {
                constructor = candidate;
            }
        }
        Object[] arguments = new Object[constructor.getParameterCount()];
        for (int i = 0; i < arguments.length; i++) {
            Class<?> parameter = constructor.getParameterTypes()[i];
            if (parameter.isPrimitive()) {
                arguments[i] = parameter == boolean.class ? false : parameter == char.class ? 'a'
                        : Array.get(Array.newInstance(parameter, 1), 0);
            }
        }
        try {
            constructor.setAccessible(true);
            constructor.newInstance(arguments);
            return null;
        } catch (Throwable e) {
            return loadFailure(e, arguments.length > 0);
        }
    }

    /**
     * Any failure counts, except an exception thrown from a controller's initialize (the loader
     * wraps it after fields and handlers were bound, so the view itself loaded), and, with
     * placeholder arguments, a failure before the view was loaded.
     */
    private static String loadFailure(Throwable e, boolean placeholderArguments) {
        Throwable last = e;
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof LoadException) {
                if (thrownByInitialize(t.getCause())) {
                    return null;
                }
                Throwable cause = t;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                return (t.getMessage() + " " + (cause == t ? "" : cause)).replace('\n', ' ');
            }
            last = t;
        }
        return placeholderArguments ? null : last.toString();
    }

    private static boolean thrownByInitialize(Throwable t) {
        if (t instanceof InvocationTargetException) {
            t = t.getCause();
        }
        if (t == null || t instanceof LoadException) {
            return false;
        }
        for (StackTraceElement element : t.getStackTrace()) {
            if (element.getMethodName().equals("initialize") && element.getClassName().startsWith("solutions.lunalabs")) {
                return true;
            }
            if (element.getClassName().startsWith("javafx.fxml.FXMLLoader")) {
                return false;
            }
        }
        return false;
    }
}
