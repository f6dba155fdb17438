package solutions.lunalabs;

import com.jfoenix.controls.JFXSnackbar;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.event.EventType;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Labeled;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.TextInputControl;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.TilePane;
import javafx.stage.Stage;
import javafx.stage.Window;

import solutions.lunalabs.blagajna.JFXBlagajna;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.PresenterStack;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.nodes.HermesButton;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.standin.StandInServer;

/**
 * The program as its users start it, once per test run: headless, against the backend stand-in
 * started in-process, in one window. Job tests log in, open a module from the drawer and drive
 * the screens by their ids and button texts, as a user does.
 */
public final class ProgramDriver {

    /**
     * The logins that login() types on the company and user screens.
     */
    public static final String DOMAIN = "demo";
    public static final String DOMAIN_PASSWORD = "demo1234";
    public static final String USERNAME = "admin";
    public static final String PASSWORD = "admin1234";

    private static StandInServer server;
    private static Stage stage;

    private ProgramDriver() {
    }

    /** Starts the stand-in and the program, once; later calls answer the same stand-in. */
    public static synchronized StandInServer start() throws Exception {
        // Only the first call starts anything. Later calls return the same server and leave the
        // program as it is.
        if (server == null) {
            HeadlessFx.start();
            server = StandInServer.start(0);
            // The address is set before the program starts, so the program reads it on start.
            HeadlessFx.useServer(server.baseUrl());
            // Stage and program must be created on the FX thread.
            fx(() -> {
                stage = new Stage();
                new JFXBlagajna().start(stage);
                return null;
            });
        }
        return server;
    }

    /**
     * Logs in from wherever the program is: the company login and the user login where they are
     * shown, and the device's name where it is asked; ends on the overview with its modules, once
     * the program knows its device (which it asks the server for after the login).
     */
    public static void login() throws Exception {
        start();
        // The whole login gets up to 60 seconds. Each single step's wait has its own 30 seconds.
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            // The checks run in this order, device name first. "in" also needs a known device,
            // which arrives only after the login. A null state means a screen is still loading,
            // and the loop polls again.
            String state = fx(() -> find("#newName") != null ? "device" : text("#username") != null ? "user"
                    : text("#domain") != null ? "company" : drawerButton(Module.HOME) != null
                    && DeviceSession.getInstance().getThisDevice() != null ? "in" : null);
            if ("in".equals(state)) {
                return;
            }
            if ("company".equals(state)) {
                fx(() -> {
                    text("#domain").setText(DOMAIN);
                    text("#password").setText(DOMAIN_PASSWORD);
                    return fire(button(Lbl.forKey("loginUC")));
                });
                // Waits for the company screen to go, so the same form is not filled twice.
                waitFor(() -> text("#domain") == null ? true : null);
            } else if ("user".equals(state)) {
                fx(() -> {
                    text("#username").setText(USERNAME);
                    text("#password").setText(PASSWORD);
                    return fire(button(Lbl.forKey("loginUC")));
                });
                waitFor(() -> text("#username") == null ? true : null);
            } else if ("device".equals(state)) {
                fx(() -> {
                    ((HorizontalTextInput) find("#newName")).setText("Till 1");
                    return fire(button(Lbl.forKey("saveUC")));
                });
                waitFor(() -> find("#newName") == null ? true : null);
            }
            Thread.sleep(100);
        }
        // The error lists the ids of the visible nodes, to show where the login stopped.
        throw new AssertionError("not logged in; the screen shows: " + ids());
    }

    /** Opens a module from the drawer, as its button does. */
    public static void open(Module module) throws Exception {
        login();
        fx(() -> fire(drawerButton(module).getButton()));
        // Done once PresenterStack reports the module as active, not merely once the button was
        // fired.
        waitFor(() -> PresenterStack.getInstance().getCurrentlyActiveModule() == module ? true : null);
    }

    public static HermesButton drawerButton(Object userData) {
        // userData is compared with equals. Drawer buttons carry a Module or a String such as
        // "SETTINGS".
        return (HermesButton) first(node -> node instanceof HermesButton && userData.equals(node.getUserData()));
    }

    /** The visible text input with this id ("#id") on the topmost screen. */
    public static TextInputControl text(String selector) {
        return (TextInputControl) first(node -> node instanceof TextInputControl && selector.equals("#" + node.getId()) && node.isVisible());
    }

    /** The visible node with this id ("#id") on the topmost screen, or null. */
    public static Node find(String selector) {
        return first(node -> selector.equals("#" + node.getId()) && node.isVisible());
    }

    /** The visible button with this text on the topmost screen, or null. */
    public static ButtonBase button(String text) {
        return (ButtonBase) first(node -> node instanceof ButtonBase && text.equals(((ButtonBase) node).getText()) && node.isVisible());
    }

    /** The visible button whose text is the label of this key. */
    public static ButtonBase buttonFor(String labelKey) {
        return button(Lbl.forKey(labelKey));
    }

    /** A visible text (label, button...) that contains this, or null. */
    public static Labeled shown(String text) {
        return (Labeled) first(node -> node instanceof Labeled && node.isVisible()
                && String.valueOf(((Labeled) node).getText()).contains(text));
    }

    public static Object fire(ButtonBase button) {
        button.fire();
        return null;
    }

    /** The last node in depth-first order over every window, so the topmost screen's. */
    public static Node first(Predicate<Node> test) {
        List<Node> found = all(test);
        // all() lists matches in window order and depth-first, parents first. The last match is
        // taken as the topmost one.
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** Nodes of every open window (dialogs included), in depth-first order. */
    public static List<Node> all(Predicate<Node> test) {
        List<Node> result = new ArrayList<>();
        // A copy, so windows that open or close during the walk do not change the list being read.
        for (Window window : new ArrayList<>(Window.getWindows())) {
            // Hidden windows and windows without a scene are skipped.
            if (window.isShowing() && window.getScene() != null) {
                collect(window.getScene().getRoot(), test, result);
            }
        }
        return result;
    }

    private static void collect(Node node, Predicate<Node> test, List<Node> result) {
        if (test.test(node)) {
            result.add(node);
        }
        if (node instanceof Parent) {
            for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
                collect(child, test, result);
            }
        }
    }

    /** Runs work on the FX thread and waits for its value. */
    public static <T> T fx(Callable<T> work) throws Exception {
        // Already on the FX thread, the work runs directly. Waiting for runLater there would block
        // the very thread that must run it.
        if (Platform.isFxApplicationThread()) {
            return work.call();
        }
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(work.call());
            } catch (Throwable e) {
                // Errors of the work come out of get as an ExecutionException, not a timeout.
                result.completeExceptionally(e);
            }
        });
        // A TimeoutException after 30 seconds.
        return result.get(30, TimeUnit.SECONDS);
    }

    /** Asks the probe on the FX thread until it answers something other than null (30 s at most). */
    public static <T> T waitFor(Callable<T> probe) throws Exception {
        // Polls every 100 ms for up to 30 seconds. The probe runs on the FX thread and the sleep
        // runs on the caller's thread.
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            T value = fx(probe);
            if (value != null) {
                return value;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out waiting; the screen shows: " + ids());
    }

    /** Asks the probe on the test's own thread (the stand-in, a file) until it answers something other than null (30 s at most). */
    public static <T> T eventually(Callable<T> probe) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            T value = probe.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out waiting");
    }

    private static String ids() throws Exception {
        // Ids of every visible node, for failure messages.
        return fx(() -> all(node -> node.getId() != null && node.isVisible()).stream().map(Node::getId).collect(Collectors.joining(", ")));
    }

    /** Closes every view of the current module, back to its dashboard, as its name in the navigation path does. */
    public static void toModuleRoot() throws Exception {
        closing(() -> {
            PresenterStack.getInstance().closeCurrentStack();
            return null;
        });
    }

    /** The visible table on the topmost screen with a column of this header (any case), or null. */
    public static TableView<?> table(String header) {
        // A column with a null header never matches.
        return (TableView<?>) first(node -> node instanceof TableView<?> t && node.isVisible()
                && t.getColumns().stream().anyMatch(c -> header.equalsIgnoreCase(c.getText())));
    }

    /** The texts that a table's rows show, a list per row (other cells empty). */
    public static List<List<String>> rows(TableView<?> table) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < table.getItems().size(); i++) {
            List<String> row = new ArrayList<>();
            for (TableColumn<?, ?> column : table.getColumns()) {
                // Cells that are not Strings give "", so every row has one entry per column, in
                // column order.
                row.add(column.getCellData(i) instanceof String text ? text : "");
            }
            rows.add(row);
        }
        return rows;
    }

    /** The visible text input with this label (any case), or with this id ("#id"), on the topmost screen, or null. */
    public static HorizontalTextInput input(String label) {
        return (HorizontalTextInput) first(node -> node instanceof HorizontalTextInput h && node.isVisible()
                && (label.equalsIgnoreCase(h.getLabel()) || label.equals("#" + node.getId())));
    }

    /** Runs one of the client's own syncers, as its screens do, and waits for its answer. */
    public static <T> T sync(AbstractSyncer<?, T> syncer) throws Exception {
        CompletableFuture<T> answer = new CompletableFuture<>();
        fx(() -> {
            // Both handlers are set on the FX thread before the syncer starts. A failure makes get
            // throw the syncer's exception, wrapped.
            syncer.setOnFailed(event -> answer.completeExceptionally(syncer.getException()));
            syncer.asyncWithHandler(event -> answer.complete(syncer.getValue()));
            return null;
        });
        // Waits on the test's thread, leaving the FX thread free to run the handlers.
        return answer.get(30, TimeUnit.SECONDS);
    }

    /** The visible table with this id ("#id") on the topmost screen once it has rows rows, or null. */
    public static TableView<?> table(String selector, int rows) {
        return (TableView<?>) first(node -> node instanceof TableView<?> t && selector.equals("#" + node.getId())
                && node.isVisible() && t.getItems().size() >= rows);
    }

    /** Selects the row that shows this text in the topmost table that has one, and double-clicks it. */
    public static void doubleClickRow(String text) throws Exception {
        // Waits until a visible table shows the text. The row index is found again on the FX
        // thread, just before selecting.
        TableView<?> table = waitFor(() -> (TableView<?>) first(node -> node instanceof TableView<?> t && node.isVisible() && rowShowing(t, text) >= 0));
        fx(() -> {
            table.getSelectionModel().select(rowShowing(table, text));
            return click(table, 2);
        });
    }

    private static int rowShowing(TableView<?> table, String text) {
        for (int i = 0; i < table.getItems().size(); i++) {
            for (TableColumn<?, ?> column : table.getVisibleLeafColumns()) {
                Object value = column.getCellData(i);
                // Labeled cells compare their text, other values their String form. contains
                // allows partial matches, and the first matching row wins.
                if (value != null && String.valueOf(value instanceof Labeled l ? l.getText() : value).contains(text)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** Adds a named item to a code list in the settings: its toggle ("#id"), add, the name, save; the list is closed again. */
    public static void settingsItem(String toggle, String name) throws Exception {
        login();
        fx(() -> fire(drawerButton("SETTINGS").getButton()));
        ToggleButton button = waitFor(() -> (ToggleButton) find(toggle));
        fx(() -> {
            // ToggleButton.fire flips the selection. Clearing it first means the fire always
            // selects, and so opens the list whatever state it was in.
            button.setSelected(false);
            return fire(button);
        });
        tap(() -> (ButtonBase) find("#dodaj"));
        waitFor(() -> input("#name"));
        fx(() -> {
            input("#name").setText(name);
            // Only some lists have an active checkbox.
            if (find("#active") instanceof HorizontalCheckboxDtoInput active) {
                active.setSelected(true);
            }
            return fire((ButtonBase) find("#edit"));
        });
        // Waits for the form to close after saving.
        waitFor(() -> input("#name") == null ? true : null);
        // The second fire flips the toggle off and closes the list.
        fx(() -> fire(button));
    }

    /** Clicks a node as the mouse does (pressed, released, clicked), clickCount times at once. */
    public static Object click(Node node, int clickCount) {
        for (EventType<MouseEvent> type : List.of(MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED)) {
            // The primary button counts as down only in the press. All three events carry the same
            // clickCount, so 2 reads as a double click to MOUSE_CLICKED handlers.
            node.fireEvent(new MouseEvent(type, 0, 0, 0, 0, MouseButton.PRIMARY, clickCount,
                    false, false, false, false, type == MouseEvent.MOUSE_PRESSED, false, false, false, false, true, null));
        }
        return null;
    }

    /** Whether an object has a text field that equals the text. */
    public static boolean holds(Object item, String text) {
        // Walks up to Object, private fields included. Only String fields count, and only on an
        // exact match.
        for (Class<?> k = item.getClass(); k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                f.setAccessible(true);
                try {
                    if (f.getType() == String.class && text.equals(f.get(item))) {
                        return true;
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return false;
    }

    /**
     * Picks, in the topmost picker, the rows whose item holds one of the texts (ticked where the
     * picker takes several, else selected) and confirms, as its user does; waits for it to close.
     */
    public static void pick(String... texts) throws Exception {
        // Waits until the results table holds a row for every text, so picking never starts on a
        // partly loaded list.
        TableView<ActionableDtoRowHolder<?>> table = waitFor(() -> first(n -> n instanceof TableView<?> && "resultsTable".equals(n.getId()))
                instanceof TableView<?> t && Arrays.stream(texts).allMatch(text -> t.getItems().stream()
                .anyMatch(r -> r instanceof ActionableDtoRowHolder<?> h && holds(h.getEntity(), text))) ? (TableView<ActionableDtoRowHolder<?>>) t : null);
        fx(() -> {
            for (ActionableDtoRowHolder<?> row : table.getItems()) {
                if (Arrays.stream(texts).anyMatch(text -> holds(row.getEntity(), text))) {
                    if (row.getCheckBox() != null) {
                        // fire toggles the box, so a row that is already ticked gets unticked.
                        row.getCheckBox().fire();
                    } else {
                        // Where the table selects one row at a time, the last matching row stays
                        // selected.
                        table.getSelectionModel().select(row);
                    }
                }
            }
            Parent picker = table.getParent();
            // lookup searches a node and its descendants, so the loop climbs to the first ancestor
            // that holds the confirm button.
            while (picker.lookup("#confirmBtn") == null) {
                picker = picker.getParent();
            }
            return fire((ButtonBase) picker.lookup("#confirmBtn"));
        });
        // The picker counts as closed once its table has left the scene.
        waitFor(() -> table.getScene() == null ? true : null);
    }
    /** The row of the topmost list whose item holds the text, or null. */
    public static ActionableDtoRowHolder<?> row(String text) {
        // reduce keeps the last match, the topmost one, as first() does.
        return (ActionableDtoRowHolder<?>) all(n -> n instanceof TableView<?>).stream().flatMap(t -> ((TableView<?>) t).getItems().stream())
                .filter(r -> r instanceof ActionableDtoRowHolder<?> h && holds(h.getEntity(), text)).reduce((a, b) -> b).orElse(null);
    }

    /** Opens the row whose item holds the text with a double click, once the row is shown. */
    public static void openRow(String text) throws Exception {
        ActionableDtoRowHolder<?> row = waitFor(() -> row(text));
        fx(() -> {
            // The table is found again by the row itself, on the FX thread.
            TableView<Object> table = (TableView<Object>) first(n -> n instanceof TableView<?> t && t.getItems().contains(row));
            table.getSelectionModel().select(row);
            return click(table, 2);
        });
    }
    /** Presses a button once it is shown and enabled, with no request in flight (as click does). */
    public static void tap(Callable<ButtonBase> button) throws Exception {
        click(button);
    }

    /** Chooses an item in a search box's picker. */
    public static void choose(String box, String text) throws Exception {
        HorizontalTextFieldSearchDtoButton<?> shown = (HorizontalTextFieldSearchDtoButton<?>) waitFor(() -> find(box));
        fx(() -> click(shown.getSearchButton(), 1));
        pick(text);
    }

    /** The texts of the files that the program has saved in its documents folder under this name's start and end. */
    public static List<String> savedFiles(String start, String end) throws Exception {
        List<String> texts = new ArrayList<>();
        // listFiles gives null when the folder is missing or unreadable. That is taken as no
        // files.
        File[] files = new File(FoldersUtil.getDocumentsFolder()).listFiles((dir, name) -> name.startsWith(start) && name.endsWith(end));
        for (File f : files == null ? new File[0] : files) {
            texts.add(java.nio.file.Files.readString(f.toPath()));
        }
        return texts;
    }

    /** Selects the combo box item of that type that the test accepts, once the box holds it (it may hold a blank first). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> void choose(String id, Class<T> type, Predicate<T> which) throws Exception {
        HorizontalComboboxDtoInput combo = waitFor(() -> (HorizontalComboboxDtoInput) find(id));
        // isInstance skips null and items of other types, such as a blank first entry.
        T item = waitFor(() -> ((List<?>) combo.getItems()).stream().filter(type::isInstance).map(type::cast).filter(which).findFirst().orElse(null));
        fx(() -> {
            combo.setSelectedItem(item);
            return null;
        });
    }

    /** Selects a row of a table and double-clicks it, as a user opens a row. */
    @SuppressWarnings("unchecked")
    public static Object doubleClick(TableView<?> table, Object row) {
        ((TableView<Object>) table).getSelectionModel().select(row);
        // Unlike click(), only pressed and clicked are fired, with clickCount 2 on both.
        for (var type : List.of(MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_CLICKED)) {
            Event.fireEvent(table, new MouseEvent(type, 0, 0, 0, 0, MouseButton.PRIMARY, 2,
                    false, false, false, false, true, false, false, false, false, false, null));
        }
        return null;
    }

    /** Waits for the button that the probe finds to be shown and enabled, with no request in flight, then presses it. */
    public static void click(Callable<? extends ButtonBase> probe) throws Exception {
        ButtonBase button = enabled(probe);
        fx(() -> fire(button));
    }

    /** The button that the probe finds, once it is shown and enabled and the program has no request in flight (see idle). */
    private static ButtonBase enabled(Callable<? extends ButtonBase> probe) throws Exception {
        return waitFor(() -> {
            ButtonBase found = probe.call();
            // A found button counts only when it is enabled and no spinner is shown.
            return found != null && !found.isDisabled() && find("#spinnerContainer") == null ? found : null;
        });
    }

    /**
     * Waits until the program has no request in flight: its loading spinner, which each request
     * shows until its answer has been handled, has gone.
     */
    public static void idle() throws Exception {
        waitFor(() -> find("#spinnerContainer") == null ? true : null);
    }

    /** Presses the button whose text is the label of this key, once it is shown and enabled. */
    public static void press(String labelKey) throws Exception {
        click(() -> buttonFor(labelKey));
    }

    /**
     * Runs an action on the FX thread that closes views of the current module, and waits until
     * each view that it took off the module's stack has left the window (past its fade-out), so
     * that no later step finds the closing view's nodes.
     */
    public static void closing(Callable<?> action) throws Exception {
        // The stack is read before the action, so the views it removes can be told apart
        // afterwards.
        List<LPresenter> before = fx(ProgramDriver::views);
        fx(action);
        waitFor(() -> {
            List<LPresenter> now = views();
            return before.stream().filter(view -> !now.contains(view))
                    .allMatch(view -> view.getRoot() == null || view.getRoot().getScene() == null) ? true : null;
        });
    }

    /** Presses the close (cancel...) button of this label, once it is shown and enabled, and waits until its view has closed. */
    public static void close(String labelKey) throws Exception {
        ButtonBase button = enabled(() -> buttonFor(labelKey));
        closing(() -> fire(button));
        // Also waits for the pressed button itself to leave its scene.
        waitFor(() -> button.getScene() == null ? true : null);
    }

    /** The open views of the current module, bottom first. */
    @SuppressWarnings("unchecked")
    private static List<LPresenter> views() throws ReflectiveOperationException {
        // getCurrentStack is private. It is read by reflection and copied, so later changes to the
        // stack do not alter this list.
        Method stack = PresenterStack.class.getDeclaredMethod("getCurrentStack");
        stack.setAccessible(true);
        return new ArrayList<>((List<LPresenter>) stack.invoke(PresenterStack.getInstance()));
    }

    /** The visible tile with this label on a module's dashboard. */
    public static ButtonBase tile(String label) {
        // The TilePane parent tells dashboard tiles from other buttons with the same text.
        return (ButtonBase) first(node -> node instanceof ButtonBase b && label.equals(b.getText()) && node.getParent() instanceof TilePane && node.isVisible());
    }

    /** Whether the visible display with this id ("#id") shows this text, as an overview shows a loaded item's fields. */
    public static boolean displays(String selector, String text) {
        return first(node -> node instanceof LabelDisplay display && selector.equals("#" + node.getId()) && node.isVisible() && text.equals(display.getText())) != null;
    }

    /** Saves with the button and waits for a new message of the client's that required input is missing, then clicks it away (see message). */
    public static void refusedAsEmpty(ButtonBase save) throws Exception {
        message(Lbl.forKey("infoEnterAllRequiredData"), () -> fire(save));
    }

    /**
     * Runs the action on the FX thread and waits for a new message of this text (not one that an
     * earlier step left showing), then clicks it away, as a user does; a closed message would stay
     * in the scene, where a later wait could take it for its own, so it is taken out.
     */
    public static void message(String text, Callable<?> action) throws Exception {
        Predicate<Node> message = node -> node instanceof Labeled l && text.equals(l.getText());
        // Messages already shown are remembered by identity, so an older one with the same text is
        // never taken for the new one.
        List<Node> before = fx(() -> all(message));
        fx(action);
        Node shown = waitFor(() -> all(message).stream().filter(node -> before.stream().noneMatch(old -> old == node)).findFirst().orElse(null));
        fx(() -> {
            Node snackbar = shown;
            // Climbs from the label to its enclosing snackbar.
            while (!(snackbar instanceof JFXSnackbar)) {
                snackbar = snackbar.getParent();
            }
            ((JFXSnackbar) snackbar).close();
            ((JFXSnackbar) snackbar).unregisterSnackbarContainer(((JFXSnackbar) snackbar).getPopupContainer());
            return null;
        });
        // Done only once the message has left the scene.
        waitFor(() -> shown.getScene() == null ? true : null);
    }

    /** Opens a tile of a module's dashboard, with nothing of the module left open above it. */
    public static void openTile(Module module, String label) throws Exception {
        open(module);
        toModuleRoot();
        // Waits until no visible table remains, meaning the module's views have closed, before
        // looking for the tile.
        ButtonBase tile = waitFor(() -> first(node -> node instanceof TableView && node.isVisible()) == null ? tile(label) : null);
        fx(() -> fire(tile));
    }

    /** The visible table with a row whose item (an ActionableDtoRowHolder's entity) the test accepts, or null. */
    public static TableView<?> tableWith(Predicate<Object> item) {
        return (TableView<?>) first(node -> node instanceof TableView<?> t && node.isVisible() && t.getItems().stream().anyMatch(r -> item.test(item(r))));
    }

    /** Opens the first row whose item the test accepts, as a double click on it does. */
    public static Object openRow(TableView<?> table, Predicate<Object> item) {
        // Throws NoSuchElementException when no row matches.
        return doubleClick(table, table.getItems().stream().filter(r -> item.test(item(r))).findFirst().orElseThrow());
    }

    private static Object item(Object row) {
        // Rows that are not ActionableDtoRowHolder are tested as they are.
        return row instanceof ActionableDtoRowHolder<?> h ? h.getEntity() : row;
    }
}
