/*
 * Edits or creates one work-free day in a closeable form. setWorkFreeDay fills the name, date and
 * active inputs from a given dto. For null it sets the add-mode defaults instead, and in both
 * cases it records in newEntry which mode applies. When the edit button is pressed, the fields are
 * validated and copied into the dto, which is then sent with UpdateWorkFreeDay. Once that task
 * reports back, the action listener is told added or edited and the view closes.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.workfreeday.editworkfreeday;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateWorkFreeDay;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.scheduler.WorkFreeDayDto;

public class EditWorkFreeDayPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;
    @FXML
    private HorizontalTextInput name;
    @FXML
    private HorizontalDateInput date;
    @FXML
    private HorizontalCheckboxDtoInput active;
    @FXML
    private JFXButton edit;
    private WorkFreeDayDto workFreeDay;
    /**
     * Starts true and stays true until a non-null dto is set; after saving it picks between the
     * added and edited callbacks.
     */
    private boolean newEntry;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        newEntry = true;
        active.setInputWidth(200.0);
        setFocus(name.getTextField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editWorkFreeDayUC");
    }

    private void updateFields() {
        if (workFreeDay != null) {
            newEntry = false;
            name.setText(workFreeDay.getName());
            date.setValue(workFreeDay.getDate());
            // A missing active flag shows as unchecked instead of being unboxed.
            active.setSelected(workFreeDay.getActive() != null ? workFreeDay.getActive() : false);
            edit.setText(Lbl.forKey("saveUC"));
        } else {
            newEntry = true;
            // New days start checked as active; name and date are left as the inputs hold them.
            active.setSelected(true);
            edit.setText(Lbl.forKey("addUC"));
        }
    }

    public void setWorkFreeDay(WorkFreeDayDto workFreeDay) {
        this.workFreeDay = workFreeDay;
        updateFields();
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    private void attachValues() {
        if (workFreeDay == null) {
            // Creating the dto here lets the add path share the save code; this new object is what
            // added() later receives.
            workFreeDay = new WorkFreeDayDto();
        }
        workFreeDay.setName(name.getText());
        // The date goes into the dto as milliseconds read from the date input.
        workFreeDay.setDate(date.getValueInMillis());
        workFreeDay.setActive(active.getSelected());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // While validation fails, nothing is saved and the view stays open.
        if (validateFields(this)) {
            attachValues();
            new UpdateWorkFreeDay(workFreeDay)
                    .asyncWithHandler(workerStateEvent -> {
                        // Runs inside the update task's handler, so listeners are called after the
                        // task reports back rather than as soon as the button is pressed.
                        if (newEntry) {
                            getActionListener().added(workFreeDay);
                        } else {
                            getActionListener().edited();
                        }
                        closeView(actionEvent);
                    });

        }
    }

}
