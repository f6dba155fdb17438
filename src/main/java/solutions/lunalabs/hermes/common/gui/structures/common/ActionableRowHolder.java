/*
 * Pairs one model entity with the controls shown beside it in a row (buttons, checkboxes, an image
 * and a label) so that a list of rows carries both the data and its per-row actions. The create
 * overloads chain down to fuller variants, and each one disables every non-null checkbox it is
 * given. The createCheckBoxRow, createDoubleCheckBoxRow and createDoubleButtonRow helpers store
 * their controls unchanged. The add methods build a button from Components, attach a handler to it
 * and append the holder to an observable list. createAll and unwrapFromHolder convert between
 * entity lists and holder lists, keeping their order.
 */
package solutions.lunalabs.hermes.common.gui.structures.common;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import java.util.ArrayList;
import java.util.List;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.hermes.common.gui.Components;

/**
 * Fields are plain slots with no checks between them. Every factory here sets entity, and none of
 * them sets imageView.
 */
public class ActionableRowHolder<T extends BaseModel> {
    @Getter @Setter private T entity;
    @Getter @Setter private JFXButton button;
    @Getter @Setter private JFXButton button2;
    @Getter @Setter private ImageView imageView;
    @Getter @Setter private JFXCheckBox checkBox;
    @Getter @Setter private JFXCheckBox checkBox2;
    @Getter @Setter private JFXCheckBox checkBox3;
    @Getter @Setter private JFXCheckBox checkBox4;
    @Getter @Setter private Label longDescLabel;

    /**
     * Add a ActionableRowHolder instance with a remove action to the ObservableList.
     */
    public static <T extends BaseModel> void addRowWithRemoveAction(ObservableList<ActionableRowHolder<T>> observableList,
                                                                  BaseModel element) {
        // The button is created before the holder so that the lambda below can capture the exact
        // holder that wraps it.
        JFXButton remove = Components.buttonRemove();
        final ActionableRowHolder holder = create(element, remove);
        // ActionableRowHolder does not override equals, so this removes this particular holder
        // instance and leaves other rows with an equal entity in place.
        remove.setOnAction(event -> observableList.remove(holder));

        observableList.add(holder);
    }

    public static <T extends BaseModel> void addEditableRow(ObservableList<ActionableRowHolder<T>> observableList,
                                                             BaseModel element,
                                                             EventHandler<ActionEvent> eventHandler) {
        // The edit button is used here rather than a remove button. The caller's handler receives
        // only the ActionEvent, not the holder or the element.
        JFXButton remove = Components.buttonEditUser();
        final ActionableRowHolder holder = create(element, remove);
        remove.setOnAction(eventHandler);
        observableList.add(holder);
    }

    public static <T extends BaseModel> void addEditableRowWithClickEvent(ObservableList<ActionableRowHolder<T>> observableList,
                                                            BaseModel element,
                                                            EventHandler<MouseEvent> mouseEventEventHandler) {
        JFXButton remove = Components.buttonEditUser();
        final ActionableRowHolder holder = create(element, remove);
        // The handler is bound to mouse release rather than onAction, so keyboard activation of
        // the button does not call it.
        remove.setOnMouseReleased(mouseEventEventHandler);
        observableList.add(holder);
    }

    /**
     * Wrap up every instance in the <T> List into a ActionableRowHolder instance
     */
    public static <T extends BaseModel> List<ActionableRowHolder<T>> createAll(List<T> entities) {
        // Order is kept, and an empty input gives an empty list. A null list throws
        // NullPointerException in the for-each loop. The resulting holders have no controls.
        List<ActionableRowHolder<T>> holders = new ArrayList<>();
        for (T entity : entities) {
            holders.add(create(entity));
        }
        return holders;
    }

    /**
     * Create a new ActionableRowHolder with provided BaseModel instance (entity)
     * and set the removeButton variable to null.
     */
    public static <T extends BaseModel> ActionableRowHolder<T> create(T entity) {
        // The holder gets only the entity, and every control is left null.
        return create(entity, null);
    }

    public static <T extends BaseModel> ActionableRowHolder<T> create(T entity, JFXButton removeButton) {
        // Chains through the three-argument overload, and from there to the four-argument one,
        // with a null checkbox and a null label.
        return create(entity, null, removeButton);
    }

    public static <T extends BaseModel> ActionableRowHolder<T> create(T entity, JFXCheckBox checkBox1, JFXButton removeButton) {
        // Because removeButton is declared as JFXButton, this call resolves to the (checkbox,
        // button, label) overload and not to the two-checkbox one.
        return create(entity, checkBox1, removeButton, null);
    }

    public static <T extends BaseModel> ActionableRowHolder<T> create(T entity, JFXCheckBox checkBox1, JFXButton removeButton, Label longDescLabel) {
        ActionableRowHolder<T> holder = new ActionableRowHolder<>();
        holder.setEntity(entity);
        holder.setCheckBox(checkBox1);
        // Checkboxes from the create overloads are disabled so the user cannot toggle them in the
        // row, and a null checkbox is simply skipped.
        if (holder.getCheckBox() != null) {
            holder.getCheckBox().setDisable(true);
        }
        holder.setButton(removeButton);
        holder.setLongDescLabel(longDescLabel);

        return holder;
    }

    /**
     * Each checkbox is disabled in the same way as in the single-checkbox version. Unlike that
     * version, this one never sets longDescLabel.
     */
    public static <T extends BaseModel> ActionableRowHolder<T> create(T entity, JFXCheckBox checkBox1, JFXCheckBox checkBox2, JFXButton removeButton) {
        ActionableRowHolder<T> holder = new ActionableRowHolder<>();
        holder.setEntity(entity);
        holder.setCheckBox(checkBox1);
        if (holder.getCheckBox() != null) {
            holder.getCheckBox().setDisable(true);
        }
        holder.setCheckBox2(checkBox2);
        if (holder.getCheckBox2() != null) {
            holder.getCheckBox2().setDisable(true);
        }
        holder.setButton(removeButton);

        return holder;
    }

    /**
     * Same pattern with three checkboxes; longDescLabel stays null.
     */
    public static <T extends BaseModel> ActionableRowHolder<T> create(T entity, JFXCheckBox checkBox1, JFXCheckBox checkBox2, JFXCheckBox checkBox3, JFXButton removeButton) {
        ActionableRowHolder<T> holder = new ActionableRowHolder<>();
        holder.setEntity(entity);
        holder.setCheckBox(checkBox1);
        if (holder.getCheckBox() != null) {
            holder.getCheckBox().setDisable(true);
        }
        holder.setCheckBox2(checkBox2);
        if (holder.getCheckBox2() != null) {
            holder.getCheckBox2().setDisable(true);
        }
        holder.setCheckBox3(checkBox3);
        if (holder.getCheckBox3() != null) {
            holder.getCheckBox3().setDisable(true);
        }
        holder.setButton(removeButton);

        return holder;
    }

    /**
     * Same pattern with four checkboxes, each disabled if it is non-null.
     */
    public static <T extends BaseModel> ActionableRowHolder<T> create(T entity, JFXCheckBox checkBox1, JFXCheckBox checkBox2, JFXCheckBox checkBox3, JFXCheckBox checkBox4, JFXButton removeButton) {
        ActionableRowHolder<T> holder = new ActionableRowHolder<>();
        holder.setEntity(entity);
        holder.setCheckBox(checkBox1);
        if (holder.getCheckBox() != null) {
            holder.getCheckBox().setDisable(true);
        }
        holder.setCheckBox2(checkBox2);
        if (holder.getCheckBox2() != null) {
            holder.getCheckBox2().setDisable(true);
        }
        holder.setCheckBox3(checkBox3);
        if (holder.getCheckBox3() != null) {
            holder.getCheckBox3().setDisable(true);
        }
        holder.setCheckBox4(checkBox4);
        if (holder.getCheckBox4() != null) {
            holder.getCheckBox4().setDisable(true);
        }
        holder.setButton(removeButton);

        return holder;
    }

    /**
     * Unlike create, this leaves the checkbox enabled so the user can toggle it.
     */
    public static <T extends BaseModel> ActionableRowHolder<T> createCheckBoxRow(T entity, JFXCheckBox checkBox) {
        ActionableRowHolder<T> holder = new ActionableRowHolder<>();
        holder.setEntity(entity);
        holder.setCheckBox(checkBox);
        return holder;
    }

    /**
     * Both checkboxes are stored as given and left enabled.
     */
    public static <T extends BaseModel> ActionableRowHolder<T> createDoubleCheckBoxRow(T entity, JFXCheckBox checkBox, JFXCheckBox checkBox2) {
        ActionableRowHolder<T> holder = new ActionableRowHolder<>();
        holder.setEntity(entity);
        holder.setCheckBox(checkBox);
        holder.setCheckBox2(checkBox2);
        return holder;
    }

    /**
     * Both buttons are stored without any handler; the caller must wire their actions.
     */
    public static <T extends BaseModel> ActionableRowHolder<T> createDoubleButtonRow(T entity, JFXButton button, JFXButton button2) {
        ActionableRowHolder<T> holder = new ActionableRowHolder<>();
        holder.setEntity(entity);
        holder.setButton(button);
        holder.setButton2(button2);
        return holder;
    }

    /**
     * Unwrap every ActionableRowHolder into the original data type.
     */
    public static <T extends BaseModel> List<T> unwrapFromHolder(List<ActionableRowHolder<T>> all) {
        List<T> unwrapped = new ArrayList<>();

        // A null input gives an empty list rather than an exception. Null entities inside holders
        // are copied across as they are.
        if (all != null) {
            for (ActionableRowHolder<T> holder : all) {
                unwrapped.add(holder.getEntity());
            }
        }

        return unwrapped;
    }
}
