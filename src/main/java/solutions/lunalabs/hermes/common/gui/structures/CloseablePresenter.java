/*
 * Base for closeable presenters that keep keyboard focus inside their own pane. The first setFocus
 * or initialize installs an ENTER handler that triggers editClicked and restores focus when the
 * pane loses it. It also tracks the pane's scene, adding or removing a focus-owner listener that
 * pulls focus back whenever it moves outside the pane. A static stack shared by all instances
 * keeps only the newest presenter's listener active. Closing runs the close logic first and then
 * the cancel listener.
 */
package solutions.lunalabs.hermes.common.gui.structures;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.Pane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.SelectListener;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.utils.BooleanUtils;

@Slf4j
public abstract class CloseablePresenter extends LPresenter {

    @FXML
    private Pane container;

    @FXML
    private Pane parentContainer;

    private EventHandler<ActionEvent> onCancelListener;
    private ActionListener actionListener;
    private SelectListener selectListener;
    private EventListener eventListener;

    private boolean enterHandlerDisabled;

    private Scene scene;
    private boolean listenersSet = false;
    private ChangeListener<Node> focusChangeListener;
    /**
     * Shared by every instance; only the last entry is attached to a scene at a time, so nested
     * presenters hold focus for the newest one, and removing it reactivates the one below.
     */
    private static final List<ChangeListener<Node>> stackChangeListeners = new ArrayList<>();

    private EventHandler<KeyEvent> eventHandlerKeyEvent;

    /**
     * Also triggers initialize, so the first focus request installs the listeners; later calls
     * only set focus, because initialize returns early.
     */
    @Override
    protected void setFocus(Node node) {
        super.setFocus(node);
        initialize();
    }

    /**
     * Runs at most once per instance; listenersSet keeps repeated calls from stacking duplicate
     * handlers.
     */
    public void initialize() {
        if (listenersSet) {
            return;
        }
        listenersSet = true;
        if (!BooleanUtils.isTrue(enterHandlerDisabled)) {
            enterHandlerDisabled = false;
        }
        eventHandlerKeyEvent = event -> {
            if (event.isConsumed()) {
                return;
            }
            // Only ENTER is handled. It calls editClicked with a null event when an action
            // listener is set and consumes the key even without one, so ENTER does not reach outer
            // handlers unless removeEnterKeyEvent was called.
            switch (event.getCode()) {
                case ENTER:
                    if (enterHandlerDisabled) {
                        break;
                    }
                    if (getActionListener() != null) {
                        editClicked(null);
                    }
                    event.consume();
                    break;
            }
        };
        log.info("adding event handler ...");
        getParentContainer().addEventHandler(KeyEvent.KEY_PRESSED, eventHandlerKeyEvent);

        // When the pane itself loses focus, focus goes back to the stored node through the
        // superclass setFocus, bypassing this class's override.
        getParentContainer().focusedProperty().addListener((ChangeListener<Boolean>) (obs, wasFocused, isNowFocused) -> {
            if (wasFocused && !isNowFocused) {
                CloseablePresenter.super.setFocus(getNode());
            }
        });

        // Attaching the pane to a scene installs the focus listener and detaching removes it, so
        // the focus trap follows the view in and out of the window.
        ChangeListener<Scene> listener = new ChangeListener<Scene>() {
            @Override
            public void changed(ObservableValue<? extends Scene> observable, Scene oldValue, Scene newValue) {
                if (newValue == null) {
                    CloseablePresenter.this.removeFocusListener();
                } else {
                    CloseablePresenter.this.addFocusListener();
                }
            }
        };
        getParentContainer().sceneProperty().addListener(listener);
        // Covers a pane that is already in a scene when initialize runs, since the scene listener
        // fires only on later changes.
        addFocusListener();
    }

    /**
     * After this presenter's listener leaves the stack, the new top entry is attached to the same
     * scene so the previous presenter regains the focus trap.
     */
    private void removeFocusListener() {
        if (scene != null) {
            scene.focusOwnerProperty().removeListener(focusChangeListener);
            stackChangeListeners.remove(focusChangeListener);
            if (!stackChangeListeners.isEmpty()) {
                scene.focusOwnerProperty().addListener(stackChangeListeners.get(stackChangeListeners.size() - 1));
            }
            focusChangeListener = null;
            scene = null;
        }
    }

    private void addFocusListener() {
        // Skips when a listener is already installed, which prevents two on one scene, or when
        // there is no scene yet; the scene listener retries later.
        if (focusChangeListener != null || getParentContainer().getScene() == null) {
            return;
        }
        CloseablePresenter.super.setFocus(getNode());
        focusChangeListener = new ChangeListener<Node>() {
            public void changed(ObservableValue<? extends Node> observable, Node oldNode, Node newNode) {
                // Example: focus moving to a field inside the pane stays there, while focus moving
                // to a node elsewhere, or to the pane itself, is sent back to the stored node.
                if (!isParentAncestorOfNode(getParentContainer(), newNode)) {
                    CloseablePresenter.super.setFocus(getNode());
                }
            }

        };
        scene = getParentContainer().getScene();
        // Detaches the listeners of earlier presenters from this scene before adding the new one,
        // so only the newest one reacts.
        for (final ChangeListener<Node> cl : stackChangeListeners) {
            scene.focusOwnerProperty().removeListener(cl);
        }
        scene.focusOwnerProperty().addListener(focusChangeListener);
        stackChangeListeners.add(focusChangeListener);
    }

    /**
     * Walks up from the node's parent; it returns false for null arguments, for a node without a
     * parent, and for the parent itself, so focus on the pane counts as outside.
     */
    private boolean isParentAncestorOfNode(Parent parent, Node node) {
        if (parent == null || node == null || parent == node || node.getParent() == null) {
            return false;
        }
        Parent current = node.getParent();
        do {
            if (current.equals(parent)) {
                return true;
            }
            current = current.getParent();
        } while (current != null);
        return false;
    }

    /**
     * The cancel listener runs after the close logic and receives a null event.
     */
    @Override
    public void closeThisView(ActionEvent actionEvent) {
        testCloseView();
        if(this.onCancelListener != null) {
            this.onCancelListener.handle(null);
        }
    }

    public void cancelClicked(ActionEvent actionEvent) {
        closeView(actionEvent);
    }

    public abstract void editClicked(ActionEvent actionEvent);

    /**
     * Fallback order is the subclass's getContainer, then the injected container, then
     * parentContainer, then Components.rootContainer, so the result may be a pane shared by the
     * whole application.
     */
    public Pane getParentContainer() {
        Pane pane = getContainer();
        if(pane == null) {
            pane = container;
        }
        if(pane == null) {
            pane = parentContainer;
        }
        if(pane == null) {
            pane = Components.rootContainer;
        }
        return pane;
    }

    public abstract Pane getContainer();

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public ActionListener getActionListener() {
        return actionListener;
    }

    public void actionEdited() {
        if(this.actionListener != null) {
            this.actionListener.edited();
        }
    }

    public <T extends BaseDtoModel> void actionAdded(T item) {
        if(this.actionListener != null) {
            this.actionListener.added(item);
        }
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public EventListener getEventListener() {
        return eventListener;
    }

    public SelectListener getSelectListener() {
        return selectListener;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public EventHandler<ActionEvent> getOnCancelListener() {
        return onCancelListener;
    }

    public void setOnCancelListener(EventHandler<ActionEvent> onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    /**
     * Takes effect at once, even after initialize, because the key handler reads the flag on every
     * key press.
     */
    public void removeEnterKeyEvent() {
        this.enterHandlerDisabled = true;
    }

}
