/*
 * Loads an FXML file, found relative to the component's class, with the component as both root and
 * controller and the shared label bundle for text; any IOException is rethrown unchecked.
 */
package solutions.lunalabs.hermes.common.gui.structures.general;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

import solutions.lunalabs.hermes.common.Labels;

public class LFXMLLoader {

    public static void loadRoot(String fxml, Object controller) {
        FXMLLoader fxmlLoader = new FXMLLoader(controller.getClass().getResource(fxml), Labels.getInstance().getBundle());
        fxmlLoader.setRoot(controller);
        fxmlLoader.setController(controller);
        try {
            fxmlLoader.load();
        } catch (IOException exception) {
            throw new RuntimeException(exception);
        }
    }
}
