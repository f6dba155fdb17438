/*
 * Attaches one shared context menu to nodes and lets callers fill it with items. The constructor
 * creates the auto-hiding menu and attaches it to the first node. appendContextMenu can attach
 * further nodes, all showing the same items at the click position. Items can be cleared and added
 * again between openings.
 */
package solutions.lunalabs.blagajna.infrastructure.gui;

import javafx.beans.property.BooleanProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;

public class RightClickMenuHandler {


    private ContextMenu contextMenu;

    public RightClickMenuHandler(Node node) {
        this.contextMenu = new ContextMenu();
        this.contextMenu.setAutoHide(true);

        appendContextMenu(node);
    }

    public void addItem(String name, EventHandler<ActionEvent> eventHandler) {
       addItem(name, eventHandler, null );
    }

    /**
     * When a property is given, the item's disable state is bound to it and follows its changes; a
     * null property leaves the item enabled.
     */
    public void addItem(String name, EventHandler<ActionEvent> eventHandler, BooleanProperty disabledProperty) {
        MenuItem mi = new MenuItem(name);
        mi.setOnAction(eventHandler);
        if (disabledProperty != null) {
            mi.disableProperty().bind(disabledProperty);
        }

        contextMenu.getItems().add(mi);
    }

    /**
     * Replaces any existing context-menu-request handler on the node and shows the menu anchored
     * to that node at the event's screen coordinates.
     */
    public void appendContextMenu(Node node) {
        node.setOnContextMenuRequested(contextMenuEvent -> {
            contextMenu.show(node,
                contextMenuEvent.getScreenX(),
                contextMenuEvent.getScreenY()
            );
        });
    }

    public void clearMenuItems() {
        contextMenu.getItems().clear();
    }

    public void hide() {
        contextMenu.hide();
    }
}
