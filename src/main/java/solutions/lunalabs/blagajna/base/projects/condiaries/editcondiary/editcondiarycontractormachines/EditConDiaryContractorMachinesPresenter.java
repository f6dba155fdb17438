package solutions.lunalabs.blagajna.base.projects.condiaries.editcondiary.editcondiarycontractormachines;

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
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.model.project.workdiary.ConDiaryContractorMachineDto;

/**
 * A popup for building a list of machines by name. Names typed into machineField are added either
 * by the plus button created in code or by pressing Enter. Each entry becomes a holder with its
 * own remove button. All holders live in one observable list that backs the table, so adding or
 * removing an entry updates the rows directly. setMachines replaces that list with existing DTOs.
 * editClicked collects the DTOs in table order, passes them to the registered listener and closes
 * the view. The listener must therefore be set before the user confirms.
 */
public class EditConDiaryContractorMachinesPresenter extends CloseablePresenter {


    @FXML
    private HBox row;
    @FXML
    private JFXTextField machineField;
    @FXML
    private JFXButton addMachineBttn;

    @FXML
    private TableView<ConDiaryContractorMachineHolder> tableMachines;
    @FXML
    private TableColumn<ConDiaryContractorMachineHolder, String> colMachineName;
    @FXML
    private TableColumn<ConDiaryContractorMachineHolder, JFXButton> colRemove;

    /**
     * Shared by the table, addMachine, setMachines and every remove button's handler. It is
     * created in initializePresenter, so setMachines must not be called before that.
     */
    private ObservableList<ConDiaryContractorMachineHolder> selectedMachines;
    private ConDiaryContractorMachinesSelectedListener machinesListener;

    @Override public void initializePresenter(URL location, ResourceBundle resources) {

        // The cell gets a new unbound property holding the name at render time, so a later change
        // to the DTO's name is not tracked through this property.
        colMachineName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getMachine().getName()));

        colRemove.setMinWidth(50);
        colRemove.setMaxWidth(50);
        // The "remove" lookup resolves to the holder's Lombok getter, so the button object itself
        // is the cell value that gets displayed.
        colRemove.setCellValueFactory(new PropertyValueFactory<>("remove"));

        selectedMachines = FXCollections.observableArrayList();
        tableMachines.setItems(selectedMachines);

        addMachineBttn = new JFXButton();
        addMachineBttn = Components.buttonPlus();
        addMachineBttn.setMinHeight(40);
        addMachineBttn.setMaxHeight(40);
        addMachineBttn.setMaxWidth(40);
        addMachineBttn.setMinWidth(40);
        // The button clears the field and refocuses it after adding, so names can be entered one
        // after another.
        addMachineBttn.setOnMouseReleased(event -> {
            addMachine();
            machineField.setText("");
            setFocus(machineField);
        });

        row.getChildren().add(addMachineBttn);
        setFocus(machineField);

    }

    /**
     * Only an exactly empty field is ignored: whitespace-only text is added, and typing the same
     * name twice gives two separate rows.
     */
    private void addMachine() {
        if (!machineField.getText().equals("")) {
            ConDiaryContractorMachineHolder machineHolder = new ConDiaryContractorMachineHolder();
            machineHolder.setMachine(new ConDiaryContractorMachineDto());
            machineHolder.getMachine().setName(machineField.getText());
            JFXButton removeBttn = Components.buttonRemove();
            // The holder class defines no equals, so remove matches by identity and deletes only
            // this row even when names repeat.
            removeBttn.setOnMouseClicked(event -> selectedMachines.remove(machineHolder));
            machineHolder.setRemove(removeBttn);
            selectedMachines.add(machineHolder);
        }
    }

    public void setMachines(List<ConDiaryContractorMachineDto> machines) {
        // Clears first, so this replaces rather than appends; a null argument leaves the list
        // empty.
        selectedMachines.clear();
        if (machines != null)
            for (ConDiaryContractorMachineDto machine : machines){
                ConDiaryContractorMachineHolder holder = new ConDiaryContractorMachineHolder();
                holder.setMachine(new ConDiaryContractorMachineDto());
                // The holder wraps the caller's DTO instance, so editClicked later returns those
                // same objects.
                holder.setMachine(machine);
                JFXButton removeBttn = Components.buttonRemove();
                removeBttn.setOnMouseClicked(event -> selectedMachines.remove(holder));
                holder.setRemove(removeBttn);
                selectedMachines.add(holder);
            }
    }

    public void addMachineKeyPressed(KeyEvent keyEvent) {
        // The key is matched by its code name, so only the Enter key adds an entry here.
        if ("Enter".equals(keyEvent.getCode().getName())) {
            addMachine();
            machineField.setText("");
        }
    }

    public void setConDiaryContractorMachinesSelectedListener(ConDiaryContractorMachinesSelectedListener machinesListener) {
        this.machinesListener = machinesListener;
    }

    @Override public void editClicked(ActionEvent actionEvent) {
        // Builds a new list in the table's current order, holding the same DTO objects as the
        // holders.
        List<ConDiaryContractorMachineDto> machines = new ArrayList<>();

        for (ConDiaryContractorMachineHolder holder : selectedMachines){
            ConDiaryContractorMachineDto machine = new ConDiaryContractorMachineDto();
            machine = holder.getMachine();
            machines.add(machine);
        }

        // The listener is called before the view closes, with the complete list including entries
        // loaded through setMachines.
        machinesListener.selected(machines);
        closeView();
    }

    @Override public Pane getContainer() {
        return null;
    }

    @Override public String getComponentReadableName() {
        return Lbl.forKey("machinesUC");
    }
}
