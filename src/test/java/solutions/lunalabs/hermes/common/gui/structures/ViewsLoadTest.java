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
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javafx.application.Platform;
import javafx.fxml.LoadException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.asm.ClassReader;
import org.springframework.asm.ClassVisitor;
import org.springframework.asm.MethodVisitor;
import org.springframework.asm.Opcodes;

import solutions.lunalabs.HeadlessFx;
import solutions.lunalabs.hermes.common.Labels;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.enums.Language;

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
        // The walk starts at the folder LFXMLPresenterView was loaded from, so the main classes
        // must be a directory of class files, not a jar.
        Path classes = Paths.get(LFXMLPresenterView.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<String> failures = new ArrayList<>();
        int checked = 0;
        for (Class<?> type : viewClasses(classes)) {
            checked++;
            // Each view is built on the FX application thread, one at a time, and may take at most
            // 60 seconds.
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
                // For example, a/b/C$D.class becomes a.b.C$D, the binary name Class.forName
                // expects.
                String name = classes.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                Class<?> type;
                try {
                    // The class is not initialised, so no static code runs during the scan; a
                    // class that cannot be loaded is skipped.
                    type = Class.forName(name, false, ViewsLoadTest.class.getClassLoader());
                } catch (Throwable e) {
                    continue;
                }
                if (Modifier.isAbstract(type.getModifiers()) || type.isInterface() || type.isAnonymousClass()) {
                    continue;
                }
                boolean view = LFXMLPresenterView.class.isAssignableFrom(type) || LFXMLView.class.isAssignableFrom(type);
                // ISO-8859-1 maps each byte to one char, so any class file decodes and the ASCII
                // loader name can be found in it.
                boolean control = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains(loaderRef);
                // && binds tighter than ||: every view counts, but a class using the loader counts
                // only when it is also a Node.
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
        // The first declared constructor is used, unless there is a no-arg one.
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
                // Primitive parameters get false, 'a', or the zero read from a new one-element
                // array, e.g. 0 for int and 0.0 for double. Object parameters stay null.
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
        // The first LoadException in the cause chain decides; last ends as the deepest cause.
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
                // The loader's message and the root cause, on one line so each failure stays one
                // entry in the report.
                return (t.getMessage() + " " + (cause == t ? "" : cause)).replace('\n', ' ');
            }
            last = t;
        }
        // Without a LoadException the view was never reached. With placeholder arguments that is
        // put down to the nulls and does not count.
        return placeholderArguments ? null : last.toString();
    }

    /**
     * Reflection wraps the exception once. Reading the stack from the throwing frame, a project
     * initialize frame before any FXMLLoader frame means the controller's own code threw. An
     * FXMLLoader frame first means the loader itself failed.
     */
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

    /**
     * Every key the code asks for has a label in both languages: the literals passed to Lbl, also
     * through a parameter of the method that passes it on, the labels and form titles that a
     * FieldDescription names, the %keys of the views, and the keys that reach Lbl from an enum (its
     * getter or field, or a helper that maps the enum to a key).
     */
    @Test
    void everyLabelKeyIsInTheBundle() throws Exception {
        Set<String> keys = new TreeSet<>();
        // Takes the first literal argument, or the second for forLanguageForKey, whose first
        // argument must hold no comma or bracket. For example, Lbl.forLanguageForKey(language,
        // "save") gives save.
        Pattern literal = Pattern.compile("Lbl\\.(?:forKey|forKeyLoose|forNullableKey|forLanguageForKey\\([^,()]+,)\\(?\\s*\"([^\"]+)\"");
        // the label (value) and the form title (editLabel) of a generated form's @FieldDescription
        Pattern annotated = Pattern.compile("@FieldDescription\\((?:[^)]*?\\b(?:value|editLabel) = )?\"(\\w+)\"");
        for (Path file : files(Paths.get("src/main/java"), ".java")) {
            String source = Files.readString(file);
            collect(literal.matcher(source), keys);
            // Matches @FieldDescription("price") and @FieldDescription(editable = true, value =
            // "price"), with single spaces around the equals sign.
            collect(annotated.matcher(source), keys);
            keys.addAll(forwardedLiterals(source));
        }
        for (Path file : files(Paths.get("src/main/resources"), ".fxml")) {
            collect(Pattern.compile("\"%(\\w+)\"").matcher(Files.readString(file)), keys);
        }
        Path classes = Paths.get(Lbl.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        for (Path file : files(classes, ".class")) {
            new ClassReader(Files.readAllBytes(file)).accept(new EnumKeyScanner(keys), ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        }
        // The source paths are relative to the working directory. This floor keeps a run from
        // elsewhere, which finds nothing, from passing.
        assertTrue(keys.size() > 2000, "keys found: " + keys.size());
        List<String> missing = new ArrayList<>();
        for (String key : keys) {
            for (Language language : List.of(Language.EN, Language.SL)) {
                if (!Labels.getInstance().getBundleForLanguage(language).containsKey(key)) {
                    missing.add(language + " " + key);
                }
            }
        }
        assertTrue(missing.isEmpty(), missing.size() + " keys have no label:\n" + String.join("\n", missing));
    }

    private static List<Path> files(Path root, String suffix) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            return files.filter(p -> p.toString().endsWith(suffix)).collect(Collectors.toList());
        }
    }

    private static void collect(Matcher matcher, Set<String> keys) {
        while (matcher.find()) {
            keys.add(matcher.group(1));
        }
    }

    /**
     * Literal arguments of calls to a method of the same file that passes that parameter to Lbl,
     * e.g. createModuleContainer("usePosUC", "usePosDescription", ...).
     */
    private static Set<String> forwardedLiterals(String source) {
        Set<String> keys = new TreeSet<>();
        // A method whose parameters are all plain "Type name" pairs, optionally final, before an
        // optional throws clause. Generic or array parameter types do not match.
        Matcher declaration = Pattern.compile("\\s(\\w+)\\(((?:final )?\\w+ \\w+(?:, (?:final )?\\w+ \\w+)*)\\)[^;{]*\\{").matcher(source);
        while (declaration.find()) {
            String[] parameters = declaration.group(2).split(", ");
            // The body ends at the first line closing at four spaces of indentation, or else at
            // the end of the file.
            int end = source.indexOf("\n    }", declaration.end());
            String body = source.substring(declaration.end(), end < 0 ? source.length() : end);
            for (int i = 0; i < parameters.length; i++) {
                String parameter = parameters[i].substring(parameters[i].lastIndexOf(' ') + 1);
                // The parameter must be Lbl's first argument, or its second after one plain word
                // such as a language.
                if (!body.matches("(?s).*Lbl\\.\\w+\\((?:\\w+, )?" + parameter + "[,)].*")) {
                    continue;
                }
                // Only calls in the same file count. The leading character excludes qualified
                // calls like other.name( and longer names ending the same way.
                Matcher call = Pattern.compile("[^\\w.]" + declaration.group(1) + "\\(([^;]*)\\);").matcher(source);
                while (call.find()) {
                    // Arguments are split on every comma, so a nested call with commas before
                    // position i shifts the positions.
                    String[] arguments = call.group(1).split(",\\s*");
                    if (arguments.length > i && arguments[i].matches("\"\\w+\"")) {
                        keys.add(arguments[i].substring(1, arguments[i].length() - 1));
                    }
                }
            }
        }
        return keys;
    }

    /**
     * Finds the value a method hands straight to Lbl (only an empty or Boolean argument list may
     * follow it): the String getter or field of an enum, or a static helper from an enum to a
     * String; then takes that value for every constant of the enum.
     */
    private static final class EnumKeyScanner extends ClassVisitor {

        private final Set<String> keys;

        EnumKeyScanner(Set<String> keys) {
            super(Opcodes.ASM9);
            this.keys = keys;
        }

        @Override
        public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
            return new MethodVisitor(Opcodes.ASM9) {
                // The last instruction that could leave a key string on the stack; anything that
                // breaks a direct hand-off to Lbl clears it.
                private Object source;

                @Override
                public void visitMethodInsn(int opcode, String owner, String method, String desc, boolean isInterface) {
                    // Any call on Lbl, whatever the method, takes the current source as its key.
                    if (owner.equals(Lbl.class.getName().replace('.', '/'))) {
                        if (source != null) {
                            keys.addAll(enumValues(source));
                        }
                    } else if (owner.equals("java/lang/Boolean") && method.equals("valueOf")) {
                        // Boxing a boolean argument keeps the source, as loading the true or false
                        // constant does.
                        return;
                    }
                    // A call is stored as owner, name and descriptor (three parts), a field as
                    // owner and name (two). A call not returning String clears the source.
                    source = desc.endsWith(")Ljava/lang/String;") ? owner + " " + method + " " + desc : null;
                }

                @Override
                public void visitFieldInsn(int opcode, String owner, String field, String desc) {
                    source = opcode == Opcodes.GETFIELD && desc.equals("Ljava/lang/String;") ? owner + " " + field : null;
                }

                @Override
                public void visitInsn(int opcode) {
                    // ICONST_M1 to ICONST_5 load small ints, true and false among them, and keep
                    // the source.
                    if (opcode < Opcodes.ICONST_M1 || opcode > Opcodes.ICONST_5) {
                        source = null;
                    }
                }

                @Override
                public void visitTypeInsn(int opcode, String type) {
                    // A cast to String keeps the source, e.g. after a getter with a generic return
                    // type.
                    if (!type.equals("java/lang/String")) {
                        source = null;
                    }
                }

                @Override
                public void visitVarInsn(int opcode, int var) {
                    source = null;
                }

                @Override
                public void visitLdcInsn(Object value) {
                    source = null;
                }

                @Override
                public void visitJumpInsn(int opcode, org.springframework.asm.Label label) {
                    source = null;
                }
            };
        }

        /**
         * The value for each constant, when the source is an enum's getter or field, or a static
         * method whose only parameter is an enum; nothing otherwise.
         */
        private static List<String> enumValues(Object source) {
            String[] parts = ((String) source).split(" ");
            List<String> values = new ArrayList<>();
            try {
                Class<?> owner = Class.forName(parts[0].replace('/', '.'), false, ViewsLoadTest.class.getClassLoader());
                if (parts.length == 2 && owner.isEnum()) {
                    java.lang.reflect.Field field = owner.getDeclaredField(parts[1]);
                    field.setAccessible(true);
                    for (Object constant : owner.getEnumConstants()) {
                        values.add((String) field.get(constant));
                    }
                } else if (parts.length == 3 && owner.isEnum() && parts[2].startsWith("()")) {
                    for (Object constant : owner.getEnumConstants()) {
                        values.add((String) owner.getMethod(parts[1]).invoke(constant));
                    }
                } else if (parts.length == 3 && parts[2].matches("\\(L[^;]+;\\).*")) {
                    Class<?> parameter = Class.forName(parts[2].substring(2, parts[2].indexOf(';')).replace('/', '.'));
                    java.lang.reflect.Method method = owner.getDeclaredMethod(parts[1], parameter);
                    if (parameter.isEnum() && Modifier.isStatic(method.getModifiers())) {
                        method.setAccessible(true);
                        for (Object constant : parameter.getEnumConstants()) {
                            values.add((String) method.invoke(null, constant));
                        }
                    }
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                // A member that cannot be reached, or a helper that throws, ends this source with
                // what was gathered so far, unfiltered.
                return values;
            }
            // A constant whose value is null or empty has no key.
            values.removeIf(value -> value == null || value.isEmpty());
            return values;
        }
    }
}
