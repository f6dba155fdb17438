/*
 * Wraps one table row: an entity, plus an optional check box and an optional trash button that the
 * table's columns read through the generated getters. Each static factory builds a holder with
 * create, wires its controls, appends it to the given observable list and returns it, so the row
 * is in the list as soon as the factory returns. The trash button's action reads the holder's
 * eventListener at click time, so a listener set after the factory call still runs.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.tables;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import javafx.collections.ObservableList;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.Icons;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.RemoveListener;
import solutions.lunalabs.hermes.model.Identifiable;
import solutions.lunalabs.hermes.utils.BooleanUtils;

/**
 * Holder class for entities inside table
 * @param <T> entity type
 */
@Getter
@Setter
public class SelectedDtoEntityHolder<T extends Identifiable> {

    private T entity;

    private JFXCheckBox checkBox;
    private JFXButton button;
    private EventListener eventListener;

    public SelectedDtoEntityHolder(T entity){
        this.entity = entity;
    }
    public SelectedDtoEntityHolder(){}

    public void setEventListener(EventListener eventListener){
        this.eventListener = eventListener;
    }

    /**
     * The row gets no check box and no button, so it cannot be removed from the table.
     */
    public static <T extends Identifiable> SelectedDtoEntityHolder addRow(ObservableList<SelectedDtoEntityHolder<T>> observableList, T element){
        //Create new row
        SelectedDtoEntityHolder<T> holder = create(element, null, null);
        observableList.add(holder);
        return holder;
    }

    /**
     * Add removable row
     * @param observableList Selected data representation
     * @param element entity element
     * @param <T> generic
     */
    public static <T extends Identifiable> SelectedDtoEntityHolder addRowWithRemoveAction(ObservableList<SelectedDtoEntityHolder<T>> observableList, T element, RemoveListener removeHandler){
        JFXButton remove = Components.buttonWithIconFixedSize(Icons.trashBin, 30.0);

        // The holder is created before the action lambda so the lambda can capture it.
        SelectedDtoEntityHolder<T> holder = create(element, null, remove);
        remove.setOnAction(event ->{
            // When a handler is given, only the handler runs, with the entity's GUID, and the row
            // stays in the list unless the handler removes it. The listener runs after either
            // path.
            if (removeHandler != null) {
                removeHandler.remove(holder.getEntity().getGuid());
            } else {
                observableList.remove(holder);
            }
            if(holder.eventListener != null){
                holder.eventListener.handle();
            }
        });

        observableList.add(holder);
        return holder;
    }

    public static <T extends Identifiable> SelectedDtoEntityHolder addRowWithCheckBox(ObservableList<SelectedDtoEntityHolder<T>> observableList, T element, Boolean isSelected){
        JFXCheckBox checkBox = new JFXCheckBox();
        // A null or false isSelected leaves the box unchecked.
        if(BooleanUtils.isTrue(isSelected)){
            checkBox.setSelected(true);
        }

        SelectedDtoEntityHolder<T> holder = create(element, checkBox, null);

        observableList.add(holder);
        return holder;
    }

    public static <T extends Identifiable> SelectedDtoEntityHolder<T> addRowWithCheckBoxAndRemoveAction(ObservableList<SelectedDtoEntityHolder<T>> observableList, T element, Boolean isSelected){
        JFXButton remove = Components.buttonWithIconFixedSize(Icons.trashBin, 30.0);
        JFXCheckBox checkBox = new JFXCheckBox();
        if(BooleanUtils.isTrue(isSelected)){
            checkBox.setSelected(true);
        }

        SelectedDtoEntityHolder<T> holder = create(element, checkBox, remove);

        // Always removes the row from the list directly, then runs the listener if one is set.
        remove.setOnAction(event ->{
            observableList.remove(holder);
            if(holder.eventListener != null){
                holder.eventListener.handle();
            }
        });

        observableList.add(holder);
        return holder;
    }

    /**
     * Any argument may be null; a null control leaves its cell empty.
     */
    public static <T extends Identifiable> SelectedDtoEntityHolder<T> create(T entity, JFXCheckBox checkBox, JFXButton button){
        SelectedDtoEntityHolder<T> selectedEntityHolder = new SelectedDtoEntityHolder<>();
        selectedEntityHolder.setEntity(entity);
        selectedEntityHolder.setCheckBox(checkBox);
        selectedEntityHolder.setButton(button);
        return selectedEntityHolder;
    }
}
