/*
 * Returns the JavaFX scene-graph nodes built for an object's custom fields.
 */
package solutions.lunalabs.hermes.abstraction;

import java.util.List;

import javafx.scene.Node;

public interface ICustomFieldsHolder {
    List<Node> getCustomFieldNodes();
}
