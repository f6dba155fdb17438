/*
 * Form for adding or editing one unit of measure. setMerskaEnota loads a DTO or switches to add
 * mode. The edit button copies the name and active flag into the DTO, notifies the action listener
 * and closes the view. An edit changes the given DTO in place and calls edited(). An addition
 * builds a fresh DTO and passes it to added().
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.merskaenota.editmerskaenota;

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
import solutions.lunalabs.hermes.model.pos.MerskaEnotaDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class EditMerskaEnotaPresenter extends CloseablePresenter {
    public HorizontalTextInput name;
    public JFXButton edit;
    public JFXButton close;
    public HorizontalCheckboxDtoInput active;
    @FXML
    private StackPane container;
    private MerskaEnotaDto merskaEnota;
    private boolean newEntry;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        newEntry = true;
        setFocus(name.getTextField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editUC") + " " + Lbl.forKey("unitsOfMeasurementsUC");
    }

    private void attachValues() {
        if (merskaEnota == null)
            merskaEnota = new MerskaEnotaDto();
        // Only the name and the active flag are written, so in edit mode any other fields of the
        // DTO keep their values.
        merskaEnota.setActive(active.isSelected());
        merskaEnota.setMerskaEnota(name.getText());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (newEntry) {
            merskaEnota = new MerskaEnotaDto();
            attachValues();
            getActionListener().added(merskaEnota);
            closeView(actionEvent);
        } else {
            attachValues();
            getActionListener().edited();
            closeView(actionEvent);
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    public void setMerskaEnota(MerskaEnotaDto merskaEnota) {
        this.merskaEnota = merskaEnota;
        updateFields();
    }

    private void updateFields() {
        if (merskaEnota != null) {
            newEntry = false;
            name.setText(merskaEnota.getMerskaEnota());
            // BooleanUtils.isTrue turns the stored active value into the checkbox state.
            active.setSelected(BooleanUtils.isTrue(merskaEnota.getActive()));
            edit.setText(Lbl.forKey("saveUC"));
        } else {
            newEntry = true;
            // Add mode leaves the active checkbox as it is and only changes the button's label.
            edit.setText(Lbl.forKey("addUC"));
        }
    }

}
