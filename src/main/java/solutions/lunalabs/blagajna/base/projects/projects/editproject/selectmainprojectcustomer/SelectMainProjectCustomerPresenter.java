/*
 * Shows a project's companies and customers in two read-only tables and lets the user pick one of
 * them as the project's main customer. setProject fills both tables from the project. A mouse
 * press on either table clears the other table's selection and records the pressed row's entity in
 * the shared selectedEntity field, so at most one pick is pending across both tables. A
 * primary-button double click, or the edit action, passes that entity to the select listener and
 * closes the view; the listener has to be set beforehand or nothing is reported.
 */
package solutions.lunalabs.blagajna.base.projects.projects.editproject.selectmainprojectcustomer;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntityHolder;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.project.ProjectUpdateDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class SelectMainProjectCustomerPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;
    @FXML
    private SelectedDtoEntitiesTable<CompanySimpleDto> tableCompanies;
    @FXML
    private SelectedDtoEntitiesTable<CustomerSimpleDto> tableCustomers;
    @FXML
    private JFXButton close;

    private ProjectUpdateDto project;

    /**
     * The last company or customer the user pressed, typed as BaseDtoModel so either kind fits;
     * null when neither table has a selected row.
     */
    private BaseDtoModel selectedEntity;
    /**
     * Receives the chosen entity; while null, double clicks only record the selection and the edit
     * action shows the reminder snackbar.
     */
    private SelectedDtoEntitiesTable.SelectionListener<BaseDtoModel> selectListener;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Both tables are used for picking only, so their rows cannot be edited.
        tableCompanies.disableEditing();
        tableCustomers.disableEditing();

        // Each table gets two columns, placed at positions 0 and 1: name and tax id for companies,
        // full name and address for customers.
        TableColumn<SelectedDtoEntityHolder<CompanySimpleDto>, String> colCompanyName = new TableColumn<>(Lbl.forKey("name"));
        colCompanyName.setCellValueFactory(cellData -> new SimpleStringProperty(FormattingUtil.getCompanyName(cellData.getValue().getEntity())));
        tableCompanies.addColumn(0, colCompanyName);

        TableColumn<SelectedDtoEntityHolder<CompanySimpleDto>, String> colCompanyTaxCode = new TableColumn<>(Lbl.forKey("taxCode"));
        colCompanyTaxCode.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getTaxId()));
        tableCompanies.addColumn(1, colCompanyTaxCode);

        TableColumn<SelectedDtoEntityHolder<CustomerSimpleDto>, String> colCustomerName = new TableColumn<>(Lbl.forKey("fullName"));
        colCustomerName.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue().getEntity())));
        tableCustomers.addColumn(0, colCustomerName);

        TableColumn<SelectedDtoEntityHolder<CustomerSimpleDto>, String> colCustomerAddress = new TableColumn<>(Lbl.forKey("taxCode"));
        colCustomerAddress.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getAddress(cellData.getValue().getEntity())));
        tableCustomers.addColumn(1, colCustomerAddress);

        tableCompanies.getEntitiesTable().setOnMousePressed(event -> {

            // Clearing the customer table first keeps only one table showing a selection, so
            // selectedEntity always matches the row the user sees highlighted.
            tableCustomers.getEntitiesTable().getSelectionModel().clearSelection();
            // A press that leaves no row selected clears the recorded selection.
            SelectedDtoEntityHolder<CompanySimpleDto> selectedCompany = tableCompanies.getEntitiesTable().getSelectionModel().getSelectedItem();
            selectedEntity = selectedCompany != null ? selectedCompany.getEntity() : null;

            // A primary-button double click on a row confirms right away, just like editClicked; a
            // click count of 1, or a missing listener, leaves the pick pending for the edit
            // action.
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2 && selectedEntity != null && selectListener != null) {
                selectListener.itemSelected(selectedEntity);
                closeView();
            }
        });

        tableCustomers.getEntitiesTable().setOnMousePressed(event -> {

            // Mirrors the company handler: the company selection is cleared so the customer row
            // becomes the only pending pick.
            tableCompanies.getEntitiesTable().getSelectionModel().clearSelection();
            SelectedDtoEntityHolder<CustomerSimpleDto> selectedCustomer = tableCustomers.getEntitiesTable().getSelectionModel().getSelectedItem();
            selectedEntity = selectedCustomer != null ? selectedCustomer.getEntity() : null;

            if (event.isPrimaryButtonDown() && event.getClickCount() == 2 && selectedEntity != null && selectListener != null) {
                selectListener.itemSelected(selectedEntity);
                closeView();
            }
        });

        setFocus(close);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("selectCustomerUC");
    }

    /**
     * A null project still replaces the stored one but leaves the tables as they were.
     */
    public void setProject(ProjectUpdateDto project) {
        this.project = project;
        if (project != null) {
            updateTables();
        }
    }

    /**
     * Both tables are emptied before refilling, so calling setProject again replaces the rows
     * instead of adding to them.
     */
    private void updateTables() {
        tableCompanies.clear();
        tableCustomers.clear();

        tableCompanies.addEntities(project.getCompanies());
        tableCustomers.addEntities(project.getCustomers());
    }

    /**
     * Confirms the pending pick: with both a selection and a listener, the entity is reported and
     * the view closes; otherwise the view stays open and a snackbar asks for a customer first.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (selectedEntity != null && selectListener != null) {
            selectListener.itemSelected(selectedEntity);
            closeView();
        } else {
            Components.showSnackbar(Lbl.forKey("infoCustomerSelectionBeforeCont"));
        }
    }


    /**
     * Must be set before the user confirms a pick, since every confirmation path checks it for
     * null.
     */
    public void setSelectListener(SelectedDtoEntitiesTable.SelectionListener<BaseDtoModel> selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public Pane getContainer() {
        return container;
    }
}
