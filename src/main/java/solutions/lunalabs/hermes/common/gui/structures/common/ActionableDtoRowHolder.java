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

import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.Identifiable;

/**
 * Client side representation of identifiable entity that is also wrapped in a list and has an additional action
 * besides default ones (ADD, UPDATE, DELETE) in a table
 * This action can be anything from "this is a long description" toggle to "download attachment" action
 *
 * @param <T> identifiable entity type
 */
@Getter @Setter
public class ActionableDtoRowHolder<T extends Identifiable> {
    /**
     * top wrapped entity
     */
    private T entity;

    private JFXButton button;

    private JFXButton button2;

    private JFXButton button3;

    private ImageView imageView;

    private JFXCheckBox checkBox;

    private JFXCheckBox checkBox2;

    private JFXCheckBox checkBox3;

    private JFXCheckBox checkBox4;

    /**
     * used in cases where there is an additional description with the row
     */
    private Label longDescLabel;

    /**
     * Wraps plain entities in this class without any action and adds them to the list.
     * @param observableList the list which have to be added to
     * @param element the entity to be wrapped
     * @param <T> entity that has default DB management actions (add, delete, update)
     */
    public static <T extends BaseDtoModel> void addRow(ObservableList<ActionableDtoRowHolder<T>> observableList, BaseDtoModel element){
        // The raw holder type lets any BaseDtoModel be added to a list typed for T without a cast;
        // the element's real type is not checked against T.
        ActionableDtoRowHolder holder = ActionableDtoRowHolder.create(element);
        observableList.add(holder);
    }

    public static <T extends BaseDtoModel> void addRowWithRemoveAction(ObservableList<ActionableDtoRowHolder<T>> observableList, BaseDtoModel element){
        JFXButton remove = Components.buttonRemove();
        ActionableDtoRowHolder holder = ActionableDtoRowHolder.create(element, remove);
        // The handler closes over this holder, so the click removes exactly this row, even after
        // the list has been reordered.
        remove.setOnAction(event -> {
            observableList.remove(holder);
        });
        observableList.add(holder);
    }

    /**
     * Wraps plain entities in this class to provide edit action by default.
     * @param observableList the list which have to be added to
     * @param element the entity to be wrapped
     * @param eventHandler the event wrapper which has to be executed on press
     * @param <T> entity that has default DB management actions (add, delete, update)
     */
    public static <T extends BaseDtoModel> void addEditableRow(ObservableList<ActionableDtoRowHolder<T>> observableList, BaseDtoModel element, EventHandler<ActionEvent> eventHandler){
        // Despite the variable name, this is the edit button and the handler runs on click.
        JFXButton remove = Components.buttonEditUser();
        ActionableDtoRowHolder holder = ActionableDtoRowHolder.create(element, remove);
        remove.setOnAction(eventHandler);
        observableList.add(holder);
    }

    /**
     * Wraps plain entities in this class with two buttons (edit and custom action)
     * @param observableList the list which have to be added to
     * @param element the entity to be wrapped
     * @param eventHandlerEdit the default edit event wrapper which has to be executed on press
     * @param customButton user defined custom action which has to be executed on press
     * @param <T> entity that has default DB management actions (add, delete, update)
     */
    public static <T extends BaseDtoModel> void addEditableRowWithActionButton(ObservableList<ActionableDtoRowHolder<T>> observableList, BaseDtoModel element,
                                                                                      EventHandler<ActionEvent> eventHandlerEdit, JFXButton customButton){
        JFXButton edit = Components.buttonEditUser();
        ActionableDtoRowHolder holder = ActionableDtoRowHolder.create(element, edit, customButton);
        edit.setOnAction(eventHandlerEdit);
        observableList.add(holder);
    }

    /**
     * Wraps plain entities in this class to provide edit and remove action by default.
     * @param observableList the list which have to be added to
     * @param element the entity to be wrapped
     * @param editEventHandler the edit event wrapper which has to be executed on press
     * @param removeEventHandler the remove event wrapper which has to be executed on press
     * @param <T> entity that has default DB management actions (add, delete, update)
     */
    public static <T extends BaseDtoModel> void addEditableRow(ObservableList<ActionableDtoRowHolder<T>> observableList, BaseDtoModel element,
                                                               EventHandler<ActionEvent> editEventHandler, EventHandler<ActionEvent> removeEventHandler){
        JFXButton edit = Components.buttonEditUser();
        edit.setOnAction(editEventHandler);
        JFXButton remove = Components.buttonRemove();
        remove.setOnAction(removeEventHandler);
        // Edit goes into button and remove into button2. The two null arguments are the check
        // boxes of the five-argument overload.
        ActionableDtoRowHolder holder = ActionableDtoRowHolder.create(element, null, null, edit, remove);
        observableList.add(holder);
    }

    public static <T extends BaseDtoModel> void addEditableRow(ObservableList<ActionableDtoRowHolder<T>> observableList, BaseDtoModel element,
                                                               EventHandler<ActionEvent> editEventHandler, boolean checkBox){
        JFXButton edit = Components.buttonEditUser();
        edit.setOnAction(editEventHandler);
        // The check box starts with the given state and is then disabled by create, so it shows
        // the value but cannot change it.
        JFXCheckBox checkBox1 = new JFXCheckBox();
        checkBox1.setSelected(checkBox);
        ActionableDtoRowHolder holder = ActionableDtoRowHolder.create(element, checkBox1, null, edit, null);
        observableList.add(holder);
    }

    /**
     * Wraps plain entities in this class to provide edit and deny action by default.
     * A button is only created when its handler is given.
     * @param observableList the list which have to be added to
     * @param element the entity to be wrapped
     * @param editEventHandler the edit event wrapper which has to be executed on press
     * @param denyHandleEvent the deny event wrapper which has to be executed on press
     * @param canEdit if the edit button has to be enabled
     * @param canDeny if the deny button has to be enabled
     * @param <T> entity that has default DB management actions (add, delete, update)
     */
    public static <T extends BaseDtoModel> void addEditableRow(ObservableList<ActionableDtoRowHolder<T>> observableList, T element,
                                                               EventHandler<ActionEvent> editEventHandler, EventHandler<ActionEvent> denyHandleEvent, boolean canEdit, boolean canDeny){
        // A null handler leaves its button slot null and gives no button. The can flags only
        // disable a button that exists, so it stays visible but cannot be used.
        JFXButton edit = null;
        if (editEventHandler != null) {
            edit = Components.buttonEditUser();
            edit.setOnAction(editEventHandler);
            edit.setDisable(!canEdit);
        }

        JFXButton deny = null;
        if (denyHandleEvent != null) {
            deny = Components.buttonDeny();
            deny.setOnAction(denyHandleEvent);
            deny.setDisable(!canDeny);
        }
        // Edit goes into button and deny into button2.
        ActionableDtoRowHolder<T> holder = ActionableDtoRowHolder.create(element, null, null, edit, deny);
        observableList.add(holder);
    }

    /**
     * Wraps plain entities in this class to provide edit action by default, executed on mouse release.
     * @param observableList the list which have to be added to
     * @param element the entity to be wrapped
     * @param eventHandler the event wrapper which has to be executed on press
     * @param <T> entity that has default DB management actions (add, delete, update)
     */
    public static <T extends BaseDtoModel> void addEditableRowWithClickEvent(ObservableList<ActionableDtoRowHolder<T>> observableList, BaseDtoModel element, EventHandler<MouseEvent> eventHandler){
        JFXButton remove = Components.buttonEditUser();
        ActionableDtoRowHolder holder = ActionableDtoRowHolder.create(element, remove);
        // The handler runs on mouse release rather than on the action event, so it gets the
        // MouseEvent, including button and click count.
        remove.setOnMouseReleased(eventHandler);
        observableList.add(holder);
    }

    /**
     * Wraps plain entities in this class without any action.
     * @param entities the entities to be wrapped
     * @param <T> identifiable entity type
     * @return list of wrapped entities
     */
    public static <T extends Identifiable> List<ActionableDtoRowHolder<T>> createAll(List<T> entities){
        // An empty input gives an empty list. A null list throws, unlike unwrapFromHolder.
        List<ActionableDtoRowHolder<T>> holders = new ArrayList<>();
        for (T entity: entities) {
            holders.add(ActionableDtoRowHolder.create(entity));
        }
        return holders;
    }

    /**
     * Wraps a plain entity in this class without any action.
     * @param entity the entity to be wrapped
     * @param <T> identifiable entity type
     * @return the wrapped entity
     */
    public static <T extends Identifiable> ActionableDtoRowHolder<T> create(T entity){
        // The cast picks the JFXButton overload. Without it, a bare null would match several
        // two-argument overloads ambiguously.
        return create(entity, (JFXButton)null);
    }

    /**
     * Wraps the entity in this class and you can assign a custom JFXButton action
     * @param entity top wrapped element
     * @param actionButton the button shown with the row
     * @param <T> identifiable entity type
     * @return newly created ActionableDtoRowHolder object
     */
    public static <T extends Identifiable> ActionableDtoRowHolder<T> create(T entity, JFXButton actionButton){
        // The cast picks the check box plus button overload rather than the edit plus custom
        // action one.
        return create(entity, (JFXCheckBox) null, actionButton);
    }

    public static <T extends Identifiable> ActionableDtoRowHolder<T> create(T entity, JFXCheckBox checkBox, JFXButton actionButton){
        return create(entity, checkBox, actionButton, null);
    }

    /**
     * Wraps the entity in this class and you can assign a custom JFXButton action and a long description field
     * @param entity top wrapped element
     * @param checkBox1 the check box shown with the row, disabled
     * @param actionButton the button shown with the row
     * @param longDescLabel the long description label
     * @param <T> identifiable entity type
     * @return newly created ActionableDtoRowHolder object
     */
    public static <T extends Identifiable> ActionableDtoRowHolder<T> create(T entity, JFXCheckBox checkBox1, JFXButton actionButton, Label longDescLabel){
        // Every check box passed through the create overloads is disabled, so rows only display
        // state. createCheckBoxRow and createDoubleCheckBoxRow leave theirs enabled.
        ActionableDtoRowHolder<T> holder =  new ActionableDtoRowHolder();
        holder.setEntity(entity);
        holder.setCheckBox(checkBox1);
        if (holder.getCheckBox() != null) {
            holder.getCheckBox().setDisable(true);
        }
        holder.setButton(actionButton);
        holder.setLongDescLabel(longDescLabel);
        return holder;
    }

    public static <T extends Identifiable> ActionableDtoRowHolder<T> create(T entity, JFXCheckBox checkBox1, JFXCheckBox checkBox2, JFXCheckBox checkBox3){
        ActionableDtoRowHolder<T> holder =  new ActionableDtoRowHolder();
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
        return holder;
    }

    /**
     * The edit button goes into button and the custom action into button2. Passing them the other
     * way round swaps the table columns.
     */
    public static <T extends Identifiable> ActionableDtoRowHolder<T> create(T entity, JFXButton editBtn, JFXButton customAction){
        ActionableDtoRowHolder<T> holder =  new ActionableDtoRowHolder<>();
        holder.setEntity(entity);
        holder.setButton2(customAction);
        holder.setButton(editBtn);
        return holder;
    }

    /**
     * The single button goes into button, never button2.
     */
    public static <T extends Identifiable> ActionableDtoRowHolder<T> create(T entity, JFXCheckBox checkBox1, JFXCheckBox checkBox2, JFXButton actionButton){
        ActionableDtoRowHolder<T> holder = new ActionableDtoRowHolder<>();
        holder.setEntity(entity);
        holder.setCheckBox(checkBox1);
        if (holder.getCheckBox() != null) {
            holder.getCheckBox().setDisable(true);
        }
        holder.setCheckBox2(checkBox2);
        if (holder.getCheckBox2() != null) {
            holder.getCheckBox2().setDisable(true);
        }
        holder.setButton(actionButton);
        return holder;
    }

    /**
     * Wraps the entity in this class with up to three disabled check boxes and a custom JFXButton action
     * @param entity top wrapped element
     * @param actionButton the button shown with the row
     * @param <T> identifiable entity type
     * @return newly created ActionableDtoRowHolder object
     */
    public static <T extends Identifiable> ActionableDtoRowHolder<T> create(T entity, JFXCheckBox checkBox1, JFXCheckBox checkBox2, JFXCheckBox checkBox3, JFXButton actionButton){
        ActionableDtoRowHolder<T> holder =  new ActionableDtoRowHolder();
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
        holder.setButton(actionButton);
        return holder;
    }

    /**
     * Wraps the entity in this class with up to three disabled check boxes, an edit button and a custom JFXButton action
     * @param entity top wrapped element
     * @param editButton the edit button shown with the row
     * @param actionButton the second button shown with the row
     * @param <T> identifiable entity type
     * @return newly created ActionableDtoRowHolder object
     */
    public static <T extends Identifiable> ActionableDtoRowHolder<T> create(T entity, JFXCheckBox checkBox1, JFXCheckBox checkBox2, JFXCheckBox checkBox3, JFXButton editButton, JFXButton actionButton){
        ActionableDtoRowHolder<T> holder =  new ActionableDtoRowHolder();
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
        // Edit goes into button and the custom action into button2, the same as the three-argument
        // edit overload.
        holder.setButton(editButton);
        holder.setButton2(actionButton);
        return holder;
    }

    public static <T extends Identifiable> ActionableDtoRowHolder<T> create(T entity, JFXCheckBox checkBox1, JFXCheckBox checkBox2, JFXButton editButton, JFXButton actionButton){
        ActionableDtoRowHolder<T> holder =  new ActionableDtoRowHolder();
        holder.setEntity(entity);
        holder.setCheckBox(checkBox1);
        if (holder.getCheckBox() != null) {
            holder.getCheckBox().setDisable(true);
        }
        holder.setCheckBox2(checkBox2);
        if (holder.getCheckBox2() != null) {
            holder.getCheckBox2().setDisable(true);
        }
        holder.setButton(editButton);
        holder.setButton2(actionButton);
        return holder;
    }

    public static <T extends Identifiable> ActionableDtoRowHolder<T> create(T entity, JFXCheckBox checkBox1, JFXCheckBox checkBox2, JFXCheckBox checkBox3, JFXCheckBox checkBox4 ,JFXButton actionButton){
        ActionableDtoRowHolder<T> holder =  new ActionableDtoRowHolder();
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
        holder.setButton(actionButton);
        return holder;
    }

    /**
     * Unlike create, this leaves the check box enabled so the user can toggle it.
     */
    public static <T extends Identifiable> ActionableDtoRowHolder<T> createCheckBoxRow(T entity, JFXCheckBox checkBox1){
        ActionableDtoRowHolder<T> holder = new ActionableDtoRowHolder<>();
        holder.setEntity(entity);
        holder.setCheckBox(checkBox1);
        return holder;
    }

    /**
     * Both check boxes stay enabled, unlike the create overloads.
     */
    public static <T extends Identifiable> ActionableDtoRowHolder<T> createDoubleCheckBoxRow(T entity, JFXCheckBox checkBox1, JFXCheckBox checkBox2){
        ActionableDtoRowHolder<T> holder = new ActionableDtoRowHolder<>();
        holder.setEntity(entity);
        holder.setCheckBox(checkBox1);
        holder.setCheckBox2(checkBox2);
        return holder;
    }

    public static <T extends Identifiable> ActionableDtoRowHolder<T> createDoubleButtonRow(T entity, JFXButton button, JFXButton button2){
        ActionableDtoRowHolder<T> holder = new ActionableDtoRowHolder<>();
        holder.setEntity(entity);
        holder.setButton(button);
        holder.setButton2(button2);
        return holder;
    }

    /**
     * Gets the Identifiable entity from ActionableDtoRowHolder
     * The Identifiable entity that is extracted will be the top wrapped entity
     * @param all the wrappers list
     * @param <T> identifiable entity type
     */
    public static <T extends Identifiable> List<T> unwrapFromHolder(List<ActionableDtoRowHolder<T>> all) {
        // A null input gives an empty list rather than null. Entities come out in list order, and
        // null entities are kept.
        List<T> unwrapped = new ArrayList<>();
        if (all != null) {
            for (ActionableDtoRowHolder<T> holder: all) {
                unwrapped.add(holder.getEntity());
            }
        }

        return unwrapped;
    }
}
