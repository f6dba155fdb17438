package solutions.lunalabs.blagajna;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextInputControl;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import solutions.lunalabs.HeadlessFx;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.PresenterStack;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.nodes.HermesButton;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.standin.StandInServer;

/**
 * The program as its users start it, against the backend stand-in: company login, a wrong user
 * password, user login, the overview with the modules the group allows, one dashboard, logout.
 */
class StartAndLoginTest {

    private static StandInServer server;
    private static Stage stage;

    @BeforeAll
    static void start() throws Exception {
        HeadlessFx.start();
        server = StandInServer.start(0);
        HeadlessFx.useServer(server.baseUrl());
        fx(() -> {
            stage = new Stage();
            new JFXBlagajna().start(stage);
            return null;
        });
    }

    @AfterAll
    static void stop() throws Exception {
        fx(() -> {
            stage.hide();
            return null;
        });
        server.stop();
    }

    @Test
    void companyLoginUserLoginOverviewDashboardAndLogout() throws Exception {
        waitFor(() -> find("#domain"));
        fx(() -> {
            text("#domain").setText("demo");
            text("#password").setText("demo1234");
            return fire(button(Lbl.forKey("loginUC")));
        });
        waitFor(() -> find("#username"));

        fx(() -> {
            text("#username").setText("admin");
            text("#password").setText("wrong");
            return fire(button(Lbl.forKey("loginUC")));
        });
        waitFor(() -> first(node -> node instanceof Labeled && String.valueOf(((Labeled) node).getText()).contains("Error in handling login attempt")));
        assertNotNull(fx(() -> find("#username")), "stays on the login screen");

        fx(() -> {
            text("#password").setText("admin1234");
            return fire(button(Lbl.forKey("loginUC")));
        });
        // The first login on a device asks for its name.
        waitFor(() -> find("#newName"));
        fx(() -> {
            ((HorizontalTextInput) find("#newName")).setText("Till 1");
            return fire(button(Lbl.forKey("saveUC")));
        });

        List<Object> modules = waitFor(() -> {
            List<Object> found = all(node -> node instanceof HermesButton && node.getUserData() instanceof Module).stream()
                    .map(Node::getUserData).distinct().collect(Collectors.toList());
            return found.size() > 10 ? found : null;
        });
        assertTrue(modules.containsAll(Set.of(Module.POS, Module.CUSTOMERS, Module.EMPLOYEES, Module.SCHEDULER, Module.STOCK)), "modules: " + modules);

        fx(() -> fire(((HermesButton) first(node -> node instanceof HermesButton && node.getUserData() == Module.POS)).getButton()));
        waitFor(() -> first(node -> node instanceof Labeled && Lbl.forKey("newBillUC").equals(((Labeled) node).getText())));
        assertEquals(Module.POS, fx(() -> PresenterStack.getInstance().getCurrentlyActiveModule()));

        fx(() -> fire(((HermesButton) first(node -> node instanceof HermesButton && "LOGOUT".equals(node.getUserData()))).getButton()));
        waitFor(() -> find("#username"));
    }

    private static TextInputControl text(String selector) {
        return (TextInputControl) first(node -> node instanceof TextInputControl && selector.equals("#" + node.getId()));
    }

    private static Node find(String selector) {
        return first(node -> selector.equals("#" + node.getId()) && node.isVisible());
    }

    private static ButtonBase button(String text) {
        return (ButtonBase) first(node -> node instanceof ButtonBase && text.equals(((ButtonBase) node).getText()) && node.isVisible());
    }

    private static Object fire(ButtonBase button) {
        button.fire();
        return null;
    }

    private static Node first(Predicate<Node> test) {
        List<Node> found = all(test);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** Nodes of the scene in depth-first order, so the last one is the topmost screen's. */
    private static List<Node> all(Predicate<Node> test) {
        List<Node> result = new ArrayList<>();
        collect(stage.getScene().getRoot(), test, result);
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

    private static <T> T fx(Callable<T> work) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(work.call());
            } catch (Throwable e) {
                result.completeExceptionally(e);
            }
        });
        return result.get(30, TimeUnit.SECONDS);
    }

    private static <T> T waitFor(Callable<T> probe) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            T value = fx(probe);
            if (value != null) {
                return value;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out waiting; the screen shows: " + fx(() -> all(node -> node.getId() != null).stream()
                .map(Node::getId).collect(Collectors.joining(", "))));
    }
}
