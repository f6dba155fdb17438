/*
 * A popup that lists one employee's partial absences in a table, with edit and remove buttons on
 * each row and a plus button to add a new one. setPartialAbsences copies the caller's list with
 * CopyUtil.deepCloneList into a working list. The table is then built from that list, each row
 * wrapping one dto together with its two buttons. Adding and editing open
 * EditPartialAbsencePresenter over this popup: new entries come back through added(), while edits
 * change the row's dto in place and the table is redrawn. On confirm, the working list is rebuilt
 * from the table rows and handed to the result listener.
 */
package solutions.lunalabs.blagajna.base.employees.worktimes.editworktime.partialabsences;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.employees.worktimes.editworktime.editpartialabsence.EditPartialAbsencePresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.util.CopyUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ResultListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.PartialAbsenceSimpleDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class PartialAbsencesPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;

    @FXML
    private HBox topContainer;
    @FXML
    private LabelDisplay employeeLbl;
    @FXML
    private TableView<ActionableDtoRowHolder<PartialAbsenceSimpleDto>> tablePartialAbsences;
    @FXML
    private TableColumn<ActionableDtoRowHolder<PartialAbsenceSimpleDto>, String> colType;
    @FXML
    private TableColumn<ActionableDtoRowHolder<PartialAbsenceSimpleDto>, Date> colStart;
    @FXML
    private TableColumn<ActionableDtoRowHolder<PartialAbsenceSimpleDto>, Date> colFinish;
    @FXML
    private TableColumn<ActionableDtoRowHolder<PartialAbsenceSimpleDto>, String> colDuration;
    @FXML
    private TableColumn<ActionableDtoRowHolder<PartialAbsenceSimpleDto>, JFXButton> colEdit;
    @FXML
    private TableColumn<ActionableDtoRowHolder<PartialAbsenceSimpleDto>, JFXButton> colRemove;
    @FXML
    private JFXButton close;

    /**
     * Created in code rather than in FXML, and placed into the top bar during initialization.
     */
    private JFXButton addBtn;

    /**
     * Working list of absences; it is kept in step with the table rows on add and remove, and
     * rebuilt from the rows on confirm.
     */
    private List<PartialAbsenceSimpleDto> partialAbsences = new ArrayList<>();
    /**
     * Rows backing the table; refreshTable clears and rebuilds them from the working list.
     */
    private ObservableList<ActionableDtoRowHolder<PartialAbsenceSimpleDto>> partialAbsencesObsList;

    private ResultListener<PartialAbsenceSimpleDto> resultListener;
    private EmployeeSimpleDto employee;
    /**
     * Seeds the start of each absence added through the plus button.
     */
    private Long startDate;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        addBtn = Components.buttonPlus();
        addBtn.setBorder(null);
        addBtn.setOnMouseClicked(event -> {
            // Only the start is set; the editor seeds both of its date inputs from this value.
            PartialAbsenceSimpleDto newAbsence = new PartialAbsenceSimpleDto();
            newAbsence.setStart(startDate);
            openEditPartialAbsence(newAbsence, true);
        });

        topContainer.getChildren().add(addBtn);

        // A single callback is shared by the start and finish columns, showing day, month, year,
        // hours and minutes.
        DateColumnCallback<ActionableDtoRowHolder<PartialAbsenceSimpleDto>> dateColumnCallback = new DateColumnCallback("dd. MM. yyyy HH:mm");
        colStart.setCellFactory(dateColumnCallback);
        // Returns null instead of a wrapper when there is no timestamp, so the cell has no value
        // to show.
        colStart.setCellValueFactory(param -> {
            Long time = param.getValue().getEntity().getStart();
            if (time != null) {
                return new ReadOnlyObjectWrapper(new Date(time));
            }

            return null;
        });
        colFinish.setCellFactory(dateColumnCallback);
        colFinish.setCellValueFactory(param -> {
            Long time = param.getValue().getEntity().getFinish();
            if (time != null) {
                return new ReadOnlyObjectWrapper(new Date(time));
            }

            return null;
        });
        // Duration is taken from the stored millisecond value, not recomputed from the start and
        // finish.
        colDuration.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getHoursAndMinutes(cellData.getValue().getEntity().getDuration())));
        colType.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getPartialAbsenceType().getName()));
        // The edit and remove columns read the holder's "button" and "button2" properties, which
        // refreshTable fills through setButton and setButton2.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));
        colRemove.setCellValueFactory(new PropertyValueFactory<>("button2"));

        // refreshTable writes into this list, so setPartialAbsences can only run after
        // initializePresenter has created it.
        partialAbsencesObsList = FXCollections.observableArrayList();

        tablePartialAbsences.setItems(partialAbsencesObsList);

        setFocus(close);
    }

    public void setPartialAbsences(EmployeeSimpleDto employee, Long startDate, List<PartialAbsenceSimpleDto> partialAbsencesList) {
        CopyUtil.deepCloneList(partialAbsencesList, partialAbsences);
        this.employee = employee;
        this.startDate = startDate;
        updateFields();
        refreshTable();
    }

    private void updateFields() {
        employeeLbl.setText(StringUtils.getPersonName(employee));
    }

    private void refreshTable() {
        // Each refresh creates new holders and buttons for every absence, so the handlers always
        // capture the current dto.
        partialAbsencesObsList.clear();
        for (PartialAbsenceSimpleDto part : partialAbsences) {
            ActionableDtoRowHolder<PartialAbsenceSimpleDto> holder = ActionableDtoRowHolder.create(part);
            JFXButton editBtn = Components.buttonEditUser();
            // The editor receives the same dto the row holds, so in-place changes show once the
            // table is refreshed.
            editBtn.setOnAction(event -> {
                openEditPartialAbsence(part, false);
            });

            JFXButton removeBtn = Components.buttonRemove();
            removeBtn.setOnAction(event -> {
                // Removal affects both the row list and the working list, so confirming without a
                // refresh still gives a consistent result.
                partialAbsencesObsList.remove(holder);
                partialAbsences.remove(holder.getEntity());
            });

            holder.setButton(editBtn);
            holder.setButton2(removeBtn);
            partialAbsencesObsList.add(holder);
        }
    }

    private void openEditPartialAbsence(PartialAbsenceSimpleDto partialAbsence, boolean newEntry) {
        EditPartialAbsencePresenter presenter = new EditPartialAbsencePresenter();
        // The employee name is copied onto the dto because the editor reads its label text from
        // the dto.
        partialAbsence.setEmployeeName(StringUtils.getPersonName(employee));
        presenter.setPartialAbsence(partialAbsence, newEntry);
        presenter.setActionListener(new ActionListener<PartialAbsenceSimpleDto>() {
            @Override
            public void edited() {
                // should not happen
            }

            @Override
            public void added(PartialAbsenceSimpleDto data) {
                // A new dto is appended to the working list and every row is rebuilt so that it
                // gets its own buttons.
                partialAbsences.add(data);
                refreshTable();
            }
        });
        // Fires after every confirmed edit or add; redrawing the cells is what makes in-place
        // edits visible.
        presenter.setEventListener(() -> {
            tablePartialAbsences.refresh();
        });
        presenter.attachToView(container);
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // The result follows the table's row order, and the working list itself is passed on, not
        // a copy.
        partialAbsences.clear();
        for (ActionableDtoRowHolder<PartialAbsenceSimpleDto> holder : partialAbsencesObsList) {
            partialAbsences.add(holder.getEntity());
        }
        closeView();
        if (resultListener != null) {
            resultListener.handle(partialAbsences);
        }
    }

    public void setResulListener(ResultListener<PartialAbsenceSimpleDto> itemsResultListener) {
        resultListener = itemsResultListener;
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("partialAbsencesUC");
    }
}
