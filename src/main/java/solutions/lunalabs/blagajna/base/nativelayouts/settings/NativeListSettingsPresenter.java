/*
 * Reuses the native list presenter as a settings page. The constructor drops the back button from
 * the parent container's top buttons before setting the native type. The supplied pane becomes
 * both the inherited attach target and the value getContainer returns. One change handler is
 * stored at a time; notifyAboutChange calls it with a null event and does nothing when none is
 * set.
 */
package solutions.lunalabs.blagajna.base.nativelayouts.settings;

import javafx.event.EventHandler;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.nastavitve.ISettingsPresenter;
import solutions.lunalabs.blagajna.base.nativelayouts.list.NativeListPresenter;
import solutions.lunalabs.hermes.enums.NativeType;

public class NativeListSettingsPresenter extends NativeListPresenter implements ISettingsPresenter {

    private EventHandler changeListener;
    private Pane container;

    public NativeListSettingsPresenter(NativeType nativeType) {
        super();
        // The settings view is shown without a back button
        parentContainer.getTopButtons().remove(parentContainer.getBackButton());
        setNativeType(nativeType);
    }

    @Override
    public void setContainer(Pane container) {
        overrideAttachContainer = container;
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
        if (changeListener != null) {
            changeListener.handle(null);
        }
    }
}
