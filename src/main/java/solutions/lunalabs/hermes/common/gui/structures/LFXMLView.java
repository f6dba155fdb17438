/*
 * Creates the presenter named by the subclass's type argument through its no-argument constructor
 * and makes this view its owner. It then loads the FXML with that presenter as controller. The
 * FXML is looked up first by this view's class name in the presenter's package, then through the
 * presenter's class chain.
 */
package solutions.lunalabs.hermes.common.gui.structures;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URL;

import javafx.scene.Parent;

import solutions.lunalabs.hermes.common.gui.infrastructure.Representable;

/**
 * View whose presenter is a separate class: XView creates its presenter (the type argument) and
 * loads X.fxml from the presenter's package with the presenter as controller.
 */
public abstract class LFXMLView<P extends Representable> {

    private final P presenter;
    private final Parent view;

    protected LFXMLView() {
        Class<P> presenterClass = presenterClass();
        try {
            presenter = presenterClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create presenter " + presenterClass.getName(), e);
        }
        // The owner is set before loading, so it is already in place when FXMLLoader calls the
        // presenter's initialize method, if the presenter has one.
        presenter.setMyOwner(this);
        // For CashView with BillPresenter, Cash.fxml is tried first and Bill.fxml second.
        URL url = presenterClass.getResource(LFXMLPresenterView.fxmlName(getClass()));
        view = LFXMLPresenterView.load(url != null ? url : LFXMLPresenterView.findFxml(presenterClass), presenter);
    }

    public Parent getView() {
        return view;
    }

    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    private Class<P> presenterClass() {
        Type type = getClass().getGenericSuperclass();
        // Climbs through intermediate subclasses until it reaches the declaration that gives
        // LFXMLView its type argument.
        while (!(type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == LFXMLView.class)) {
            type = ((Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type)).getGenericSuperclass();
        }
        return (Class<P>) ((ParameterizedType) type).getActualTypeArguments()[0];
    }
}
