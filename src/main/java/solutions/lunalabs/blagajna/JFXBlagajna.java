package solutions.lunalabs.blagajna;

import java.net.URL;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.maincontainer.MainContainerPresenter;
import solutions.lunalabs.hermes.common.gui.Components;

/**
 * The JavaFX application: one scene whose root StackPane holds the main container, which shows the
 * company login, then the user login, then the overview.
 */
@Slf4j
public class JFXBlagajna extends Application {

    /**
     * Theme stylesheet on the class path; setTema adds it to the scene.
     */
    public static final String THEME_STYLESHEET = "/style/theme.css";

    /**
     * Static so any screen can reach the window and root pane through the getters; both stay null
     * until start has run.
     */
    private static Stage stage;
    private static StackPane rootStackPane;

    public static void main(String[] args) {
        launch(args);
    }

    @Override
    public void start(Stage primaryStage) {
        stage = primaryStage;
        rootStackPane = new StackPane();
        // Snackbars without an explicit container are shown on the root pane.
        Components.rootContainer = rootStackPane;

        Scene scene = new Scene(rootStackPane, 1280, 800);
        primaryStage.setScene(scene);
        setTema();

        MainContainerPresenter mainContainer = new MainContainerPresenter();
        rootStackPane.getChildren().add(mainContainer.getView());

        primaryStage.show();
    }

    /**
     * The schedulers run on non-daemon threads, so the JVM is ended explicitly once the window
     * closes or Platform.exit is called.
     */
    @Override
    public void stop() {
        System.exit(0);
    }

    public static Stage getStage() {
        return stage;
    }

    public static StackPane getRootStackPane() {
        return rootStackPane;
    }

    /**
     * Adds the theme stylesheet to the scene, once; a missing stylesheet is only logged.
     */
    public static void setTema() {
        // Before start has run, or while the pane has no scene, there is nothing to add the
        // stylesheet to.
        if (rootStackPane == null || rootStackPane.getScene() == null) {
            return;
        }
        URL css = JFXBlagajna.class.getResource(THEME_STYLESHEET);
        if (css == null) {
            log.warn("Theme stylesheet {} not found", THEME_STYLESHEET);
            return;
        }
        String stylesheet = css.toExternalForm();
        // The contains check keeps repeated calls from adding the same stylesheet twice.
        if (!rootStackPane.getScene().getStylesheets().contains(stylesheet)) {
            rootStackPane.getScene().getStylesheets().add(stylesheet);
        }
    }
}
