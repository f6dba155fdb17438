package solutions.lunalabs.hermes.common.gui.infrastructure;

import javafx.fxml.Initializable;

import solutions.lunalabs.hermes.common.gui.structures.LFXMLView;

public interface Representable extends Initializable {

    /**
     * Hook for a view to pass itself to its controller. The default does nothing, so implementers
     * only override it when they need the owner.
     */
    default void setMyOwner(LFXMLView ownerView) {
        // Override if necessary, otherwise does not do anything
    }

}
