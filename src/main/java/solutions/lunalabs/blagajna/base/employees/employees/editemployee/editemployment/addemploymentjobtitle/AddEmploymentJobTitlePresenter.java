/*
 * Dialog presenter that adds or edits an employee's job title assignment together with its start
 * date. The name field is read-only and opens a single-select job title picker when clicked.
 * setEmployeeJobTitle loads an existing assignment and switches the button to save mode. When the
 * edit button is clicked and the fields validate, the picked title and the date are written into
 * the assignment, and the action listener is told added or edited before the view closes.
 */
package solutions.lunalabs.blagajna.base.employees.employees.editemployee.editemployment.addemploymentjobtitle;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.jobtitle.selectjobtitle.SelectJobTitlePresenter;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.model.employee.basic.JobTitleDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmployeeJobTitleDto;

public class AddEmploymentJobTitlePresenter extends CloseablePresenter {

    @FXML
    private StackPane container;

    @FXML
    private HorizontalTextInput name;

    @FXML
    private HorizontalDateInput date;

    @FXML
    private JFXButton edit;

    private EmployeeJobTitleDto employeeJobTitle;

    /**
     * Holds the title picked in the dialog or taken from the loaded assignment; it is written into
     * the assignment on save.
     */
    private JobTitleDto jobTitle;

    /**
     * Starts true and turns false only when setEmployeeJobTitle gets a non-null assignment. That
     * call must therefore come after initializePresenter, which resets this flag.
     */
    private boolean newEntry;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        name.setEditable(false);

        name.getTextField().setOnMousePressed(event -> {
            SelectJobTitlePresenter jtPresenter = new SelectJobTitlePresenter();
            jtPresenter.disableMultiselect();
            jtPresenter.setItemSelectedListener(new DtoItemSelectedListener<JobTitleDto>() {
                @Override
                public void selectedItem(JobTitleDto singleItem) {
                    name.setText(singleItem.getName());
                    jobTitle = singleItem;
                }
            });
            jtPresenter.attachToView(container);
        });

        newEntry = true;
        setFocus(name.getTextField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editJobTitleUC");
    }

    /**
     * For an existing assignment, both the job title and the start date must be non-null, since
     * both are read directly.
     */
    private void updateFields() {
        if (employeeJobTitle != null) {

            newEntry = false;

            name.setText(employeeJobTitle.getJobTitle().getName());

            jobTitle = employeeJobTitle.getJobTitle();

            // The stored Date is converted to epoch milliseconds, the form the date input takes;
            // attachValues turns the input back into a Date.
            date.setValue(employeeJobTitle.getDateOfStart().toInstant().toEpochMilli());

            edit.setText(Lbl.forKey("saveUC"));
        } else {
            newEntry = true;
            edit.setText(Lbl.forKey("addUC"));
        }
    }

    public void setEmployeeJobTitle(EmployeeJobTitleDto employeeJobTitle) {
        this.employeeJobTitle = employeeJobTitle;
        updateFields();
    }

    @Override
    public Pane getContainer() {
        return container;
    }


    private void attachValues() {

        // An existing assignment is changed in place, so edited passes no object. A new one is
        // created only when none was loaded.
        if (employeeJobTitle == null) employeeJobTitle = new EmployeeJobTitleDto();

        employeeJobTitle.setJobTitle(jobTitle);
        employeeJobTitle.setDateOfStart(DateTimeUtil.localDateToDate(date.getValue()));

    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (validateFields(this)) {

            attachValues();

            if (newEntry) {
                getActionListener().added(employeeJobTitle);
            } else {
                getActionListener().edited();
            }
            closeView();
        }
    }
}
