/*
 * Wraps a popup layout loaded from PopupContainer.fxml and exposes its regions: a title area, a
 * scrollable column of editing fields with top and bottom sections, a side row of fields and an
 * action-button row. Callers fill the regions through the returned child lists and size the popup
 * with pinned min/max/pref widths and heights. The scroll helpers switch the scroll pane's bar
 * policies rather than adding or removing the scroll pane itself. Every method reads the @FXML
 * fields, so they rely on the constructor's load having filled them.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.containers;

import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.nodes.HermesScrollPane;

public class PopupContainer extends StackPane {

    @FXML
    private VBox mainVbox;

    @FXML
    private VBox innerVbox;

    @FXML
    private VBox titleContainer;

    @FXML
    private HBox contentHbox;

    @FXML
    private HermesScrollPane editFieldsScroll;

    @FXML
    private VBox editFields;

    @FXML
    private VBox topEditFields;

    @FXML
    private VBox bottomEditFields;

    @FXML
    private HBox horizontalEditFields;

    @FXML
    private HBox buttons;

    public PopupContainer() {
        LFXMLLoader.loadRoot("PopupContainer.fxml", this);
    }

    /**
     * The returned list is the live child list of the VBox, so adding or removing nodes in it
     * changes the popup right away; the other list getters work the same way.
     */
    public ObservableList<Node> getEditingFields() {
        return this.editFields.getChildren();
    }


    public ObservableList<Node> getTopEditingFields() {
        return this.topEditFields.getChildren();
    }

    public ObservableList<Node> getBottomEditingFields() {
        return this.bottomEditFields.getChildren();
    }

    public void setEditFieldsAlignment(final Pos alignment) {
        this.editFields.setAlignment(alignment);
    }

    public ObservableList<Node> getHorizontalEditingFields() {
        return this.horizontalEditFields.getChildren();
    }

    public void setHorizontalEditFieldsAlignment(final Pos alignment) {
        this.horizontalEditFields.setAlignment(alignment);
    }

    public ObservableList<Node> getActionButtons() {
        return this.buttons.getChildren();
    }

    public ObservableList<Node> getTitle() {
        return this.titleContainer.getChildren();
    }

    /**
     * Sets popup vertically scrollable.
     *
     * @param scrollable true if scrollable, false if not
     */
    public void setScrollable(final boolean scrollable) {
        // Policy NEVER hides the vertical bar; AS_NEEDED shows it only when the fields are taller
        // than the viewport.
        if(!scrollable) {
            this.editFieldsScroll.setVbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
        }
        else {
            this.editFieldsScroll.setVbarPolicy(ScrollPane.ScrollBarPolicy.AS_NEEDED);
        }
    }

    /**
     * Same policy switch as setScrollable, applied to the horizontal bar.
     */
    public void setHScrollable(final boolean scrollable) {
        if(!scrollable) {
            this.editFieldsScroll.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
        }
        else {
            this.editFieldsScroll.setHbarPolicy(ScrollPane.ScrollBarPolicy.AS_NEEDED);
        }
    }

    public VBox getMainVbox() {
        return mainVbox;
    }

    public VBox getInnerVbox() {
        return innerVbox;
    }

    /**
     * Takes the side row out of the content HBox so only the vertical column remains; the contains
     * check makes a repeat call do nothing, and the row cannot be restored through this class.
     */
    public void forceOneColumnOfEditingFields() {
        if(contentHbox.getChildren().contains(horizontalEditFields)) {
            contentHbox.getChildren().remove(horizontalEditFields);
        }
    }

    public ScrollPane getMainScrollPane() {
        return editFieldsScroll;
    }

    /**
     * True for both AS_NEEDED and ALWAYS, since only NEVER counts as not scrollable.
     */
    public boolean getScrollable() {
        return editFieldsScroll.getVbarPolicy() != ScrollPane.ScrollBarPolicy.NEVER;
    }

    /**
     * Same effect as forceOneColumnOfEditingFields.
     */
    public void setToOneEditingFieldsColumn() {
        if(contentHbox.getChildren().contains(horizontalEditFields)) {
            contentHbox.getChildren().remove(horizontalEditFields);
        }
    }

    /**
     * Setting min, max and pref to one value pins the width, so the layout can neither stretch nor
     * shrink the inner box.
     */
    public void setInnerVboxWidth(double width) {
        innerVbox.setMinWidth(width);
        innerVbox.setMaxWidth(width);
        innerVbox.setPrefWidth(width);
    }

    /**
     * Reads the min width, which equals the set width only while setInnerVboxWidth was the last
     * width call; for example, after setInnerVboxWidth(400) then setInnerVboxMinWidth(300) this
     * returns 300.
     */
    public double getInnerVboxWidth() {
        return innerVbox.getMinWidth();
    }

    /**
     * Pins the outer box to an exact width, as setPopupHeight does for height.
     */
    public void setPopupWidth(double width) {
        mainVbox.setMinWidth(width);
        mainVbox.setMaxWidth(width);
        mainVbox.setPrefWidth(width);
    }

    public void setPopupHeight(double height) {
        mainVbox.setMinHeight(height);
        mainVbox.setMaxHeight(height);
        mainVbox.setPrefHeight(height);
    }

    /**
     * Returns the pref value, which setPopupWidth keeps equal to min and max.
     */
    public double getPopupWidth() {
        return mainVbox.getPrefWidth();
    }

    public double getInnerVboxMaxWidth() {
        return innerVbox.getMaxWidth();
    }

    public void setInnerVboxMaxWidth(double width) {
        innerVbox.setMaxWidth(width);
    }

    public double getInnerVboxMinWidth() {
        return innerVbox.getMinWidth();
    }

    public void setInnerVboxMinWidth(double width) {
        innerVbox.setMinWidth(width);
    }

    public double getInnerVboxPrefWidth() {
        return innerVbox.getPrefWidth();
    }

    public void setInnerVboxPrefWidth(double width) {
        innerVbox.setPrefWidth(width);
    }

    public double getInnerVboxMaxHeight() {
        return innerVbox.getMaxHeight();
    }

    public void setInnerVboxMaxHeight(double height) {
        innerVbox.setMaxHeight(height);
    }

    public double getInnerVboxMinHeight() {
        return innerVbox.getMinHeight();
    }

    public void setInnerVboxMinHeight(double height) {
        innerVbox.setMinHeight(height);
    }

    public double getInnerVboxPrefHeight() {
        return innerVbox.getPrefHeight();
    }

    public void setInnerVboxPrefHeight(double height) {
        innerVbox.setPrefHeight(height);
    }

    public double getPopupHeight() {
        return mainVbox.getPrefHeight();
    }
}
