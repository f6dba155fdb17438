/*
 * Lets the user build a list of named other machines in a table and hand it back through a
 * listener. Names typed into a text field are added with the plus button or the Enter key, and
 * each row gets its own remove button; setMachines can preload the table. The table is backed by
 * one observable list, so every add, remove or preload shows at once. Confirming collects the DTOs
 * in table order, passes them to the listener and closes the view.
 */
package solutions.lunalabs.blagajna.base.projects.condiaries.editcondiary.editcondiaryothermachines;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextField;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.model.project.workdiary.ConDiaryOtherMachineDto;

public class EditConDiaryOtherMachinesPresenter extends CloseablePresenter {

    @FXML
    private HBox row;
    @FXML
    private JFXTextField machineField;
    @FXML
    private JFXButton addMachineBttn;

    @FXML
    private TableView<ConDiaryOtherMachineHolder> tableMachines;
    @FXML
    private TableColumn<ConDiaryOtherMachineHolder, String> colMachineName;
    @FXML
    private TableColumn<ConDiaryOtherMachineHolder, JFXButton> colRemove;

    /**
     * Backing list of the table. Each remove button deletes its own holder from here, and the
     * confirm action reads from here in display order.
     */
    private ObservableList<ConDiaryOtherMachineHolder> selectedMachines;

    /**
     * Receives the result in editClicked, which calls it without a null check, so it has to be set
     * before confirming.
     */
    private ConDiaryOtherMachinesSelectedListener machinesListener;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The name column wraps the DTO name in a new string property. The remove column reads
        // each holder's button through the Lombok getter getRemove.
        colMachineName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getMachine().getName()));
        colRemove.setMinWidth(50);
        colRemove.setMaxWidth(50);
        colRemove.setCellValueFactory(new PropertyValueFactory<>("remove"));

        selectedMachines = FXCollections.observableArrayList();
        tableMachines.setItems(selectedMachines);

        addMachineBttn = new JFXButton();
        addMachineBttn = Components.buttonPlus();
        addMachineBttn.setMinHeight(40);
        addMachineBttn.setMaxHeight(40);
        addMachineBttn.setMaxWidth(40);
        addMachineBttn.setMinWidth(40);
        // After adding, the field is emptied and focused again so the next name can be typed
        // straight away. Because of the empty-text check in addMachine, clicking with an empty
        // field only does this reset.
        addMachineBttn.setOnMouseReleased(event -> {
            addMachine();
            machineField.setText("");
            setFocus(machineField);
        });
        // The plus button is built in code and appended to the row that comes from FXML.
        row.getChildren().add(addMachineBttn);

        setFocus(machineField);
    }

    private void addMachine() {
        // Only exactly empty text is skipped; text made only of spaces still becomes a machine.
        // Each new DTO gets only its name set.
        if (!machineField.getText().equals("")) {
            ConDiaryOtherMachineHolder machineHolder = new ConDiaryOtherMachineHolder();
            machineHolder.setMachine(new ConDiaryOtherMachineDto());
            machineHolder.getMachine().setName(machineField.getText());
            JFXButton removeBttn = new JFXButton();
            removeBttn = Components.buttonRemove();
            // The handler closes over this holder, so it removes exactly its own row even after
            // other rows shift. Holders define no equals of their own, so removal matches by
            // identity.
            removeBttn.setOnMouseClicked(event -> {
                selectedMachines.remove(machineHolder);
            });
            machineHolder.setRemove(removeBttn);
            selectedMachines.add(machineHolder);
        }
    }

    public void setMachines(List<ConDiaryOtherMachineDto> machines) {
        // Replaces whatever the table held, and null gives an empty table. The given DTO objects
        // themselves are wrapped, so the list returned on confirm holds the same instances.
        selectedMachines.clear();
        if(machines != null) {
            for (ConDiaryOtherMachineDto machine : machines) {
                final ConDiaryOtherMachineHolder holder = new ConDiaryOtherMachineHolder();
                holder.setMachine(new ConDiaryOtherMachineDto());
                holder.setMachine(machine);
                JFXButton removeBttn = new JFXButton();
                removeBttn = Components.buttonRemove();
                removeBttn.setOnMouseClicked(event -> {
                    selectedMachines.remove(holder);
                });
                holder.setRemove(removeBttn);
                selectedMachines.add(holder);
            }
        }
    }

    public void addMachineKeyPressed(KeyEvent keyEvent) {
        // Compares the key code's display name, which is Enter for the Enter key. It does the same
        // add-and-clear as the plus button, but without the explicit refocus.
        if ("Enter".equals(keyEvent.getCode().getName())) {
            addMachine();
            machineField.setText("");
        }
    }

    public void setConDiaryOtherMachinesSelectedListener(ConDiaryOtherMachinesSelectedListener machinesListener) {
        this.machinesListener = machinesListener;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Builds a new list of the DTOs currently in the table, in table order, leaving out rows
        // removed with their button. The listener is called before the view closes.
        List<ConDiaryOtherMachineDto> machines = new ArrayList<>();
        for (ConDiaryOtherMachineHolder holder : selectedMachines) {
            ConDiaryOtherMachineDto machine = new ConDiaryOtherMachineDto();
            machine = holder.getMachine();
            machines.add(machine);
        }
        machinesListener.selected(machines);
        closeView();
    }

    @Override
    public Pane getContainer() {
        return null;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("machinesUC");
    }
}
