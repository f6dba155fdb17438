/*
 * Lists project types in a searchable table and opens EditProjectTypePresenter to add or change
 * one. Search input, the first load and saves all end in refresh, which runs SearchProjectType
 * asynchronously and rebuilds every row from the result. Row clicks, a row's edit button and add
 * go through showEditView. The editor's listener passes the result to updateProjectType, which
 * saves through UpdateProjectType and then reloads the list with no filter.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.projecttype;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.projecttype.editprojecttype.EditProjectTypePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProjectType;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateProjectType;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.project.ProjectTypeDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

public class ProjectTypePresenter extends AbstractSettingsPresenter {

    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<ProjectTypeDto>> table;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ProjectTypeDto>, String> colName;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ProjectTypeDto>, String> colActive;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ProjectTypeDto>, JFXButton> colEdit;

    @FXML
    private StackPane searchContainer;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The getFromServer flag is not used; every search reloads with the loader shown and the
        // typed text as the filter.
        SearchPresenter presenter = SearchHelper.createSearchField((searchString, getFromServer) -> {
            refresh(searchString, true);
        }, 350.0, 400.0, 400.0, true);

        // The first load runs without the loader and without a filter.
        refresh(null, false);
        presenter.attachToView(searchContainer, false);

        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        colActive.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getActive())));
        // Reads the row holder's button property, which holds the edit button that addEditableRow
        // adds to each row.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        table.setRowClickListener(selectedItem -> showEditView(selectedItem.getEntity()));

        setFocus(presenter.getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("projectTypeUC");
    }

    /**
     * Action handler for the add control; a null project type puts the editor into add mode.
     */
    public void add(ActionEvent actionEvent) {
        showEditView(null);
    }

    /**
     * edited() carries no argument, so the save uses the projectType captured here, the same
     * object passed to the editor through setProjectType. added() receives the object the editor
     * created.
     */
    private void showEditView(ProjectTypeDto projectType) {
        EditProjectTypePresenter editProjectTypePresenter = new EditProjectTypePresenter();
        editProjectTypePresenter.setActionListener(new ActionListener<ProjectTypeDto>() {
            @Override
            public void edited() {
                updateProjectType(projectType);
            }

            @Override
            public void added(ProjectTypeDto element) {
                updateProjectType(element);
            }
        });
        editProjectTypePresenter.setProjectType(projectType);
        editProjectTypePresenter.attachToView(getContainer());
    }

    /**
     * The reload after saving uses no filter, so the table again shows all project types.
     */
    private void updateProjectType(ProjectTypeDto projectType) {
        new UpdateProjectType(projectType).asyncWithHandler((WorkerStateEvent event) -> {
            refresh(null, true);
        });
    }

    private void refresh(String searchString, boolean showLoader) {
        // A null search string becomes an empty string before it reaches SearchProjectType; the
        // first load and every reload after a save take this path.
        if(searchString == null) {searchString = "";}
        SearchProjectType searchEmployment = new SearchProjectType(searchString, false);
        searchEmployment.setShowLoader(showLoader);
        searchEmployment.asyncWithHandler(event -> {
            // The table is emptied before the result is read, so a result with null items leaves
            // it empty instead of showing the old rows.
            table.getItems().clear();
            CodeListDtoResponse<ProjectTypeDto> ptr = searchEmployment.getValue();
            if(ptr.getItems() != null) {
                for (ProjectTypeDto projectType : ptr.getItems()) {
                    ActionableDtoRowHolder.addEditableRow(table.getItems(), projectType, test -> {
                        showEditView(projectType);
                    });
                }
            }
        });
    }
}
