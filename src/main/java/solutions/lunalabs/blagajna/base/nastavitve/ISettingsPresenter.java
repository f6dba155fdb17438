package solutions.lunalabs.blagajna.base.nastavitve;

import javafx.event.EventHandler;
import javafx.scene.layout.Pane;

/**
 * Vmesnik za presenterje nastavitev
 *
 */
public interface ISettingsPresenter {

    /**
     * container, v katerem je ta presenter kreiral view
     */
    public void setContainer(Pane container);
    
    /**
     * container, v katerem je ta presenter kreiral view
     */
    public Pane getContainer();
    
    
    /**
     * Vsi morajo implementirati change listener za desno vrstico v edit izdelku. 
     * Ob spremembi ali klicu 'notifyAboutChange' se updejta checklist item v desni vrstici, da pokaže spremembe.
     * Ob vsaki spremembi kliči 'notifyAboutChange'
     */
    public void setChangeListener(EventHandler changeListener);

    /**
     * Ob vsaki spremembi se updejta checklist item v desni vrstici, da pokaže spremembe.
     * Ob vsaki spremembi kliči to metodo.
     */
    public void notifyAboutChange();
    
    /**
     * Every settings presenter has to supply its own way of closing the view.
     */
    public void closeView();
}
