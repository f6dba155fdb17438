/*
 * Settings screen for education degrees, where a search field and a table list the degrees.
 * Clicking a row, its edit button or the add action opens an edit view, whose listener saves the
 * result to the server and reloads the table. refresh clears the table and refills it from a
 * search response, giving each row an edit button. updateEducationDegree sends one degree and then
 * calls refresh with a null search, so the list shown after a save is always the unfiltered one.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.educationdegree;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.educationdegree.editeducationdegree.EditEducationDegreePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchEducationDegrees;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateEducationDegree;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.employee.basic.EducationDegreeDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

public class EducationDegreePresenter extends AbstractSettingsPresenter {

    @FXML
    private StackPane searchContainer;
    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<EducationDegreeDto>> table;
    @FXML
    private TableColumn<ActionableDtoRowHolder<EducationDegreeDto>, String> colName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<EducationDegreeDto>, String> colActive;
    @FXML
    private TableColumn<ActionableDtoRowHolder<EducationDegreeDto>, JFXButton> colEdit;

    @FXML
    private JFXButton dodaj;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        SearchPresenter presenter = SearchHelper.createSearchField(
                ((searchString, searchOnServer) -> {
                    // The callback ignores searchOnServer and always searches with the loader
                    // shown.
                    refresh(searchString, true);
                }), 350d, 400d, 400d, true);

        // The first load uses an empty search and does not show the loader.
        refresh(null, false);

        presenter.attachToView(searchContainer, false);

        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        // The active value is passed to Lbl.forKey to produce the text shown in the column.
        colActive.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getActive())));
        // Shows the button exposed by each row holder through its button property.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        table.setRowClickListener(selectedItem -> {
            showEditView(selectedItem.getEntity());
        });

        setFocus(presenter.getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("educationDegreeUC");
    }

    /**
     * Called with null from addEducationDegree and with a row's degree otherwise; either way the
     * listener below saves and reloads.
     */
    private void showEditView(EducationDegreeDto educationDegree) {
        EditEducationDegreePresenter editEducationDegreePresenter = new EditEducationDegreePresenter();
        editEducationDegreePresenter.setEducationDegree(educationDegree);
        editEducationDegreePresenter.setActionListener(new ActionListener<EducationDegreeDto>() {
            @Override
            public void edited() {
                // Sends the same object that was handed to the edit view, so what is saved is
                // whatever state that view left in it.
                updateEducationDegree(educationDegree);
            }

            @Override
            public void added(EducationDegreeDto newEducationDegree) {
                updateEducationDegree(newEducationDegree);
            }
        });
        editEducationDegreePresenter.attachToView(getContainer());
    }

    private void updateEducationDegree(EducationDegreeDto educationDegree) {
        // Saving and reloading are chained: the list is read again only after the update call
        // completes, and with the loader shown.
        new UpdateEducationDegree(educationDegree).asyncWithHandler(event -> {
            refresh(null, true);
        });
    }

    private void refresh(String searchString, boolean showLoader) {
        // A null search string becomes empty before it reaches the search.
        if (searchString == null) {
            searchString = "";
        }
        SearchEducationDegrees searchEducationDegrees = new SearchEducationDegrees(searchString, false);
        searchEducationDegrees.setShowLoader(showLoader);
        searchEducationDegrees.asyncWithHandler(event -> {
            // Clearing happens inside the handler, so the old rows remain until the response is
            // in.
            table.getItems().clear();

            CodeListDtoResponse<EducationDegreeDto> response = searchEducationDegrees.getValue();

            for (EducationDegreeDto educationDegree : response.getItems()) {
                // Each row's edit action captures its own degree, so it opens the same view that a
                // row click does.
                ActionableDtoRowHolder.addEditableRow(table.getItems(), educationDegree, (actionEvent -> {
                    showEditView(educationDegree);
                }));
            }
        });
    }

    /**
     * Passes null so the edit view starts without an existing degree.
     */
    public void addEducationDegree(ActionEvent actionEvent) {
        showEditView(null);
    }
}
