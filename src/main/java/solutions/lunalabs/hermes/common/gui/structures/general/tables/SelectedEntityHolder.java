/*
 * Wraps one entity together with the remove button shown in its row and an optional listener that
 * is told after the row is removed; addRowWithRemoveAction builds such rows and appends them.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.tables;

import com.jfoenix.controls.JFXButton;

import javafx.collections.ObservableList;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.Icons;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;

/**
 * Holds JavaFX data objects that are added to SelectedEntitiesTable
 * @param <T> Single entity object that will be returned
 */
@Getter
@Setter
public class SelectedEntityHolder<T extends BaseModel> {

    private T entity;
    private JFXButton button;
    private EventListener eventListener;

    public void setEventListener(EventListener action) {
        eventListener = action;
    }

    /**
     * Creates a trash-bin button of size 30.0, casts element to T unchecked, and wires the button
     * to remove this holder from observableList and then call the listener. The listener is read
     * at click time, so one set after the row was added still fires.
     */
    public static <T extends BaseModel> void addRowWithRemoveAction(ObservableList<SelectedEntityHolder<T>> observableList, BaseModel element) {
        JFXButton rmvBtn = Components.buttonWithIconFixedSize(Icons.trashBin, 30.0);
        SelectedEntityHolder<T> holder = create((T) element, rmvBtn);
        rmvBtn.setOnAction(event -> {
            observableList.remove(holder);
            if(holder.getEventListener() != null){
                holder.getEventListener().handle();
            }
        });
        observableList.add(holder);
    }

    public static <T extends BaseModel> SelectedEntityHolder<T> create(T entity, JFXButton removeButton) {
        SelectedEntityHolder<T> holder = new SelectedEntityHolder<>();
        holder.setEntity(entity);
        holder.setButton(removeButton);

        return holder;
    }
}
