package solutions.lunalabs.hermes.common.gui.structures;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;

/**
 * Base for presenters kept in PresenterStack: initialize registers the presenter on the active
 * module's stack before the subclass sets up its view.
 */
@Slf4j
public abstract class LPresenter extends BasicPresenter {

    /**
     * Null until a listener is registered; callers must handle a null result from the getter.
     */
    private EventListener engageFiltersListener;

    /**
     * Final so every presenter is pushed on the stack. The push happens before
     * initializePresenter, so the navigation path already lists this presenter while its view is
     * still being built.
     */
    public final void initialize(URL location, ResourceBundle resources) {
        PresenterStack.getInstance().add(this);
        initializePresenter(location, resources);
        // Checked after initializePresenter, so the subclass must set the node there. If it
        // doesn't, the presenter stays on the stack and the exception propagates.
        if (getNode() == null) {
            throw new IllegalArgumentException("node should be set!");
        }
    }

    public EventListener getEngageFiltersListener() {
        return engageFiltersListener;
    }

    /**
     * Used to engage filters listener. Logic that reacts to a search/filter being done can implement
     * EventListener and register it here.
     * @param engageFiltersListener event listener for case when search/filter is done.
     */
    public void setEngageFiltersListener(EventListener engageFiltersListener) {
        this.engageFiltersListener = engageFiltersListener;
    }

    /**
     * Specialized method Presenters should implement instead of initialize
     */
    public abstract void initializePresenter(URL location, ResourceBundle resources);

    /**
     * ADVANCED - use it with great responsibility
     * This methods is used to disable ability of closing Views
     * This values should be ignored when attempting to close whole stack for exit
     */
    public boolean canClose() {
        return true;
    }

    /**
     * Convenience for code without an event; same as the FXML handler with a null event.
     */
    public final void closeView() {
        closeView(null);
    }

    /**
     * Removes this view from the presenter stack; exposed to FXML.
     */
    @FXML
    public final void closeView(ActionEvent actionEvent) {
        // Routes through the stack, so canClose() may veto the close and closeThisView runs before
        // removal.
        removeFromStack();
    }

    /**
     * this method will be called when closing view
     */
    public void closeThisView(ActionEvent actionEvent) {
        testCloseView();
    }

    /**
     * Searches only the active module's stack; if this presenter sits on another module's stack,
     * nothing happens.
     */
    public void removeFromStack() {
        PresenterStack.getInstance().closeCertain(this, null);
    }

    /**
     * Closes whatever is on top, not necessarily this presenter. The new presenter is pushed even
     * if canClose() on the top refused the close.
     */
    public void replaceView(LPresenter newPresenter) {
        PresenterStack.getInstance().closeTop(null);
        PresenterStack.getInstance().add(newPresenter);
    }

    /**
     * Tells whether the view holds unsaved changes
     */
    public boolean isAnythingToSave() {
        return false;
    }

    /**
     * Readable name of the component shown in the navigation path
     */
    public abstract String getComponentReadableName();

}
