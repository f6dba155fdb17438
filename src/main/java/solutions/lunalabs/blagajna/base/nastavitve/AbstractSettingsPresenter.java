/*
 * Gives settings presenters a shared store for the container their view was created in and for a
 * change listener. notifyAboutChange calls that listener with a null event and does nothing while
 * none is set, so subclasses can call it on every change.
 */
package solutions.lunalabs.blagajna.base.nastavitve;

import javafx.event.EventHandler;
import javafx.scene.layout.Pane;

import solutions.lunalabs.hermes.common.gui.structures.LPresenter;

/**
 * Osnova za presenterje nastavitev
 *
 */
public abstract class AbstractSettingsPresenter extends LPresenter implements ISettingsPresenter {

    private EventHandler changeListener;
    private Pane container;
    
    @Override
    public void setContainer(Pane container) {
        this.container = container;
    }
    
    @Override
    public Pane getContainer() {
        return container;
    }
    
    @Override
    public void setChangeListener(EventHandler changeListener) {
        this.changeListener = changeListener;
    }
    
    @Override
    public void notifyAboutChange() {
        if (changeListener != null) changeListener.handle(null);
    }
    
}
