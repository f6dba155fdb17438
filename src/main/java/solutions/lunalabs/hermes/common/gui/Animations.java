/*
 * Animates JavaFX writable values towards a target over a short timeline, and keeps a counted busy
 * spinner for each StackPane. The fade helpers animate a value to 0 or 1 over 300 ms, and
 * changeHeight does the same with easing. Spinner show and hide requests are queued to the FX
 * thread with Platform.runLater, and the spinners map holds each pane's count. Nested shows
 * therefore need the same number of hides before the spinner view leaves the pane. Overloads with
 * no pane, or with a null pane, fall back to Components.rootContainer.
 */
package solutions.lunalabs.hermes.common.gui;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

import javafx.animation.Interpolator;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.beans.value.WritableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.layout.StackPane;
import javafx.util.Duration;

import solutions.lunalabs.hermes.common.gui.structures.spinner.SpinnerPresenter;

public class Animations {

    public static void fadeOut(WritableValue wv) {
        fadeOut(wv, null);
    }

    public static void fadeIn(WritableValue wv) {
        fadeIn(wv, null);
    }

    public static void fadeOut(WritableValue wv, EventHandler<ActionEvent> onFinish) {
        translateValue(wv, 0, 300, onFinish);
    }

    public static void fadeIn(WritableValue wv, EventHandler<ActionEvent> onFinish) {
        translateValue(wv, 1, 300, onFinish);
    }

    public static void translateValue(WritableValue wv, Number endValue, EventHandler<ActionEvent> onFinish) {
        translateValue(wv, endValue, 300, onFinish);
    }

    /**
     * Builds a one-frame timeline that moves wv linearly from its current value to endValue over
     * timeInMillis. play() returns at once, and onFinish, which may be null as the fade overloads
     * pass it, runs when the frame is reached.
     */
    public static void translateValue(WritableValue wv, Number endValue, long timeInMillis, EventHandler<ActionEvent> onFinish) {
        Timeline timeline = new Timeline();
        KeyValue keyValue = new KeyValue(wv, endValue, Interpolator.LINEAR);
        KeyFrame keyFrame = new KeyFrame(Duration.millis(timeInMillis), keyValue);
        timeline.getKeyFrames().add(keyFrame);
        timeline.setOnFinished(onFinish);
        timeline.play();
    }

    /**
     * Maps each pane to the spinner shown on it, whose count is the number of shows not yet
     * matched by a hide. The entry is dropped when the count reaches zero.
     */
    private static final ConcurrentMap<StackPane, SpinnerPresenter> spinners = new ConcurrentHashMap<>();

    public static void showSpinner() {
        showSpinner((String) null);
    }

    public static void showSpinner(String text) {
        showSpinner(text, Components.rootContainer);
    }

    /**
     * A null pane falls back to the root container rather than silently doing nothing.
     */
    public static void showSpinner(StackPane parent) {
        if (parent == null) {
            showSpinner(null, Components.rootContainer);
            return;
        }
        showSpinner(null, parent);
    }

    /*
     * En spinner na panel; ob vsakem klicu se poveča števec
     */
    private static void showSpinner(String text, StackPane parent) {
        // A null pane, including a null root container, makes the call a no-op.
        if (parent == null) {
            return;
        }
        // The map and the scene graph are only touched on the FX thread, so shows and hides take
        // effect in the order they were queued.
        Platform.runLater(() -> {
            SpinnerPresenter spinner = spinners.get(parent);

            if (spinner == null) {
                spinner = new SpinnerPresenter();
                spinners.put(parent, spinner);
            }

            // The count is raised on every call, but the view is attached and the text added only
            // on the first one. For example, a first show moves the count from 0 to 1 and adds the
            // view, while a second show moves it to 2 and its text is ignored.
            spinner.getCount().set(spinner.getCount().get() + 1);
            if (spinner.getCount().get() <= 1) {

                // This clamps the count to 1, so a count that somehow went below zero still starts
                // a fresh 1-based tally.
                spinner.getCount().set(1);

                if(text!=null){
                    spinner.addText(text);
                }

                //Dodam v starševski panel
                if(parent != null && parent.getChildren() != null) {
                    parent.getChildren().add(spinner.getView());
                }
            }
        });
    }

    public static void hideSpinner() {
        hideSpinner(Components.rootContainer);
    }

    public static void hideSpinner(StackPane removeFrom) {
        if (removeFrom == null) {
            hideSpinnerInternal(Components.rootContainer);
            return;
        }
        hideSpinnerInternal(removeFrom);
    }

    private static void hideSpinnerInternal(StackPane removeFrom) {
        Platform.runLater(() -> {
            if (removeFrom == null) {
                return;
            }
            // computeIfPresent makes a hide with no spinner on that pane do nothing. For example,
            // a count of 2 drops to 1 and the spinner stays, while 1 drops to 0, the view is
            // detached and the entry removed, so the next show creates a new presenter.
            spinners.computeIfPresent(removeFrom, (parent, spinner) -> {
                spinner.getCount().set(spinner.getCount().get() - 1);
                AtomicInteger count = spinner.getCount();
                if (count.get() <= 0) {
                    // Če je 0 ga odstrani; vrnjen null odstrani vnos iz mape
                    parent.getChildren().remove(spinner.getView());
                    return null;
                }
                return spinner;
            });
        });
    }

    /**
     * This works like translateValue but with a fixed 300 ms and EASE_BOTH interpolation, and it
     * accepts any writable value, not only a height.
     */
    public static void changeHeight(WritableValue wv, Number endValue, EventHandler<ActionEvent> onFinish) {
        Timeline timeline = new Timeline();
        KeyValue keyValue = new KeyValue(wv, endValue, Interpolator.EASE_BOTH);
        KeyFrame keyFrame = new KeyFrame(Duration.millis(300), keyValue);
        timeline.getKeyFrames().add(keyFrame);
        timeline.setOnFinished(onFinish);
        timeline.play();
    }

}
