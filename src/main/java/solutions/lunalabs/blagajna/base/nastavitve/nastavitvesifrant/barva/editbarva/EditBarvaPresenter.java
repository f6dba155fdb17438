/*
 * Form for creating or editing one background colour, with a name field, a colour picker and an
 * active checkbox. setBackColor picks the mode: null or a colour without a guid means add,
 * otherwise the fields are filled from the colour. It must run after the FXML fields exist,
 * because updateFields uses them. editClicked validates the form, writes the inputs into a colour
 * object, reports it to the action listener through added or edited, and closes the view.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.barva.editbarva;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXColorPicker;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.pos.BackColorDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class EditBarvaPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;

    @FXML
    private HorizontalTextInput name;

    @FXML
    private JFXColorPicker colorpicker;

    @FXML
    private HorizontalCheckboxDtoInput active;

    @FXML
    private JFXButton edit;

    private BackColorDto backColor;
    private boolean newEntry;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        // Add mode is the default until setBackColor decides otherwise.
        newEntry = true;

        setFocus(name.getTextField());
    }


    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editUC") + " " + Lbl.forKey("colorUC");
    }

    private void updateFields() {
        if (backColor == null || backColor.getGuid() == null) {
            newEntry = true;
            edit.setText(Lbl.forKey("addUC"));
            // New colours start active.
            active.setSelected(true);
        } else {
            newEntry = false;
            name.setText(backColor.getName());
            // With no stored hex code the picker keeps its current value, so saving writes that
            // colour.
            if (backColor.getHexCode() != null) {
                colorpicker.setValue(Color.web(backColor.getHexCode()));
            }
            active.setSelected(BooleanUtils.isTrue(backColor.getActive()));
            edit.setText(Lbl.forKey("saveUC"));
        }
    }

    public void setBackColor(BackColorDto backColor) {
        this.backColor = backColor;
        updateFields();
    }


    @Override
    public Pane getContainer() {
        return container;
    }

    private void attachValues() {
        if (backColor == null) {
            backColor = new BackColorDto();
        }

        backColor.setName(name.getText());
        // Color.toString yields the "0x" RGBA form, for example pure opaque red gives
        // "0xff0000ff", which BarvaPresenter reads back with Color.valueOf.
        backColor.setHexCode(colorpicker.getValue().toString());
        backColor.setActive(active.getSelected());
    }


    @Override
    public void editClicked(ActionEvent actionEvent) {
        // When validation fails the view stays open with the user's input intact.
        if (!validateFields(this)) {
            return;
        }

        if (newEntry) {
            // A fresh object replaces the one passed in, so the caller's object is left untouched
            // in add mode.
            backColor = new BackColorDto();
            attachValues();
            getActionListener().added(backColor);
            closeView(actionEvent);

        } else {

            // In edit mode the values go into the caller's own object, which is why edited() needs
            // no argument.
            attachValues();

            getActionListener().edited();
            closeView(actionEvent);

        }


    }


}
