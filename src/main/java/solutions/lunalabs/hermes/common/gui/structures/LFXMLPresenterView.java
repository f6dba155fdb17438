package solutions.lunalabs.hermes.common.gui.structures;

import java.io.IOException;
import java.net.URL;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;

import solutions.lunalabs.hermes.common.Labels;
import solutions.lunalabs.hermes.common.gui.infrastructure.Representable;

/**
 * Presenter that is its own FXML controller. The view is loaded when the presenter is created: the
 * FXML sits in the presenter's package and is named after the class without its "Presenter" or
 * "View" suffix (XPresenter loads X.fxml). A subclass without its own FXML uses the one of the
 * nearest superclass that has one.
 */
public abstract class LFXMLPresenterView implements Representable {

    private final Parent view;

    protected LFXMLPresenterView() {
        // FXMLLoader injects @FXML fields and calls initialize() here, before the subclass's own
        // field initializers run. A subclass field with an initializer would overwrite what was
        // injected.
        this.view = load(findFxml(getClass()), this);
    }

    public Parent getView() {
        return view;
    }

    /**
     * The FXML of the class, or of its nearest superclass that has one.
     */
    static URL findFxml(Class<?> type) {
        // The walk stops before Object, so the error below names the class that was asked for.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            // A relative name resolves in c's own package.
            URL url = c.getResource(fxmlName(c));
            if (url != null) {
                return url;
            }
        }
        throw new IllegalStateException("FXML not found for " + type.getName() + " (" + fxmlName(type) + ")");
    }

    /**
     * Loads the FXML with the shared label bundle and the given controller. Load failures become
     * unchecked, so a missing or broken FXML fails the constructor.
     */
    static Parent load(URL url, Object controller) {
        // FXML files can use %key labels from the shared bundle.
        FXMLLoader loader = new FXMLLoader(url, Labels.getInstance().getBundle());
        loader.setController(controller);
        try {
            return loader.load();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot load " + url, e);
        }
    }

    /**
     * "CashPresenter" becomes "Cash.fxml", "ReportView" becomes "Report.fxml" and "Foo" becomes
     * "Foo.fxml". Only one suffix is removed, and "Presenter" is checked first.
     */
    static String fxmlName(Class<?> c) {
        String name = c.getSimpleName();
        if (name.endsWith("Presenter")) {
            name = name.substring(0, name.length() - "Presenter".length());
        } else if (name.endsWith("View")) {
            name = name.substring(0, name.length() - "View".length());
        }
        return name + ".fxml";
    }
}
