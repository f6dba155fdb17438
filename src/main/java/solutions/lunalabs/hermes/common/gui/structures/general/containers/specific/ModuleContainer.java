/*
 * Shows a module as a row with a title, a description text area and a checkbox; the module value
 * is held alongside, and the selection state is read straight from the checkbox.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.containers.specific;

import com.jfoenix.controls.JFXCheckBox;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.layout.HBox;

import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.enums.Module;

public class ModuleContainer extends HBox {

    @FXML
    private Label title;

    @FXML
    private TextArea description;

    @FXML
    private JFXCheckBox selected;

    private Module module;

    public ModuleContainer() {
        LFXMLLoader.loadRoot("ModuleContainer.fxml", this);
        // Called after the FXML load because description is null until injection.
        this.description.autosize();
    }

    public void setTitle(final String titleText) {
        this.title.setText(titleText);
    }

    public void setDescription(final String description) {
        this.description.setText(description);
    }

    public void setSelected(final boolean value) {
        this.selected.setSelected(value);
    }

    public boolean isSelected() {
        return this.selected.isSelected();
    }

    public void setModule(final Module module) {
        this.module = module;
    }

    public Module getModule() {
        return this.module;
    }

    /**
     * Disables editing and clears possible selection when not enabled.
     * @param enabled false to disable the checkbox and clear its selection
     */
    public void setEnabled(final boolean enabled) {
        // Clearing the selection before disabling ensures a disabled module never stays checked;
        // enabling again leaves the box unchecked and only makes it editable.
        if(!enabled) {
            this.setSelected(false);
        }

        this.selected.setDisable(!enabled);
    }

    public JFXCheckBox getCheckbox() {
        return this.selected;
    }
}
