/*
 * Drives a dialog that creates or edits an element category. setCategory stores the DTO and fills
 * the inputs, or marks a new entry when given null. editClicked validates the inputs, writes them
 * into a DTO, calls the action listener's added or edited callback and closes the view.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.elementcategory.editelementcategory;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.library.ElementCategoryDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class EditElementCategoryPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;
    @FXML
    private HorizontalTextInput name;
    @FXML
    private HorizontalCheckboxDtoInput active;
    @FXML
    private JFXButton edit;
    private ElementCategoryDto category;
    /**
     * Set to true in initializePresenter and cleared only when setCategory receives a non-null
     * category.
     */
    private boolean newEntry;

    public EditElementCategoryPresenter() {

    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        newEntry = true;
        setFocus(name.getTextField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editCategoryUC");
    }

    private void updateFields() {
        if (this.category != null) {
            newEntry = false;
            name.setText(category.getName());
            active.setSelected(BooleanUtils.isTrue(category.getActive()));
            edit.setText(Lbl.forKey("saveUC"));
        } else {
            // For a new category the active checkbox is left in whatever state it already has.
            newEntry = true;
            edit.setText(Lbl.forKey("addUC"));
        }
    }

    public void setCategory(ElementCategoryDto category) {
        this.category = category;
        updateFields();
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Copies the inputs into the held category in place, so an edited category remains the
     * caller's own instance. A new instance is created only when none is held.
     */
    private void attachValues() {
        if (this.category == null) {
            this.category = new ElementCategoryDto();
        }
        this.category.setName(name.getText());
        this.category.setActive(active.getSelected());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // If validation fails nothing else happens: the view stays open and no callback fires.
        if (validateFields(this)) {
            if (newEntry) {
                // The new DTO created here is the one handed to added.
                this.category = new ElementCategoryDto();
                attachValues();
                getActionListener().added(category);
                closeView(actionEvent);
            } else {
                attachValues();
                // No object is passed, so the listener must read the changes from the instance it
                // gave to setCategory.
                getActionListener().edited();
                closeView(actionEvent);
            }
        }
    }
}
