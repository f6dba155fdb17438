/*
 * Shows a searchable table of employment types, each row wrapped in a `TypeOfEmploymentDtoHolder`
 * with its own edit button. `refresh` fetches matches asynchronously with
 * `SearchTypeOfEmployments` and rebuilds the shared holder list and the table rows from the
 * response. Clicking a row, a row's edit button or the add button opens an
 * `EditTypeOfEmploymentPresenter` popup. When the popup reports an add or an edit,
 * `UpdateTypeOfEmployment` sends the DTO and a fresh unfiltered reload follows.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.typeofemployment;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.typeofemployment.edittypeofemployment.EditTypeOfEmploymentPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchTypeOfEmployments;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateTypeOfEmployment;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.employee.basic.employment.TypeOfEmploymentDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

/**
 * Presenter for type of employments settings view.
 */
public class TypeOfEmploymentPresenter extends AbstractSettingsPresenter  {
    @FXML
    private StackPane searchContainer;
    @FXML
    private RowClickableTableView<TypeOfEmploymentDtoHolder> table;
    @FXML
    private TableColumn<TypeOfEmploymentDtoHolder, String> colName;
    @FXML
    private TableColumn<TypeOfEmploymentDtoHolder, String> colActive;
    @FXML
    private TableColumn<TypeOfEmploymentDtoHolder, JFXButton> colEdit;
    @FXML
    private JFXButton dodaj;

    private List<TypeOfEmploymentDtoHolder> typeOfEmploymentDtoHolders;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The search callback ignores `searchOnServer` and always reloads from the server with the
        // loader shown.
        SearchPresenter sp = SearchHelper.createSearchField(((searchString, searchOnServer) -> refresh(searchString, true)) , 350d, 400d, 400d, true);

        // The list must exist before `refresh`, because the async handler clears it and refills
        // it.
        typeOfEmploymentDtoHolders = new ArrayList<>();
        refresh(null, false);
        sp.attachToView(searchContainer, false);

        // Both text columns read from the wrapped DTO; the Active column passes the DTO's active
        // value to `Lbl.forKey` as a label key.
        colName.setCellValueFactory((cellData -> new SimpleStringProperty(cellData.getValue().getTypeOfEmployment().getName())));
        colActive.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forKey(cellData.getValue().getTypeOfEmployment().getActive())));
        // "bttn" resolves through the Lombok-generated `getBttn`, so renaming the field breaks
        // this column.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("bttn"));

        table.setRowClickListener((selectedItem -> showEditView(selectedItem.getTypeOfEmployment())));

        setFocus(sp.getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("typeOfEmploymentsUC");
    }

    private void showEditView(TypeOfEmploymentDto typeOfEmployment) {
        // A new popup is built on each call; a null DTO, which comes only from
        // `addTypeOfEmployment`, opens it for adding.
        EditTypeOfEmploymentPresenter editTypeOfEmploymentPresenter = new EditTypeOfEmploymentPresenter();
        editTypeOfEmploymentPresenter.setTypeOfEmployment(typeOfEmployment);

        editTypeOfEmploymentPresenter.setActionListener(new ActionListener<TypeOfEmploymentDto>() {
            @Override
            public void edited() {
                // `edited()` passes no object, so the DTO captured from the clicked row is the one
                // sent to the server.
                updateTypeOfEmployment(typeOfEmployment);
            }

            @Override
            public void added(TypeOfEmploymentDto addedTypeOfEmployment) {
                updateTypeOfEmployment(addedTypeOfEmployment);
            }
        });

        editTypeOfEmploymentPresenter.attachToView(getContainer());
    }

    private void updateTypeOfEmployment(TypeOfEmploymentDto typeOfEmployment) {
        // Once the server update finishes, the list reloads with an empty search, so any current
        // search text is not reapplied.
        new UpdateTypeOfEmployment(typeOfEmployment).asyncWithHandler(event -> refresh(null, true));
    }

    private void refresh(String searchString, boolean showLoader) {
        // A null search, as used on startup and after updates, becomes an empty string before it
        // is sent.
        if (searchString == null) {
            searchString = "";
        }
        SearchTypeOfEmployments searchTypeOfEmployments = new SearchTypeOfEmployments(searchString, false);
        searchTypeOfEmployments.setShowLoader(showLoader);
        searchTypeOfEmployments.asyncWithHandler((event -> {
            // Clearing inside the handler means each response fully replaces the previous rows
            // rather than appending to them.
            typeOfEmploymentDtoHolders.clear();
            CodeListDtoResponse<TypeOfEmploymentDto> response = searchTypeOfEmployments.getValue();
            for (TypeOfEmploymentDto typeOfEmployment : response.getItems()) {
                TypeOfEmploymentDtoHolder toeh = new TypeOfEmploymentDtoHolder();
                toeh.setBttn(Components.buttonEditUser());
                // The handler reads the holder's DTO when clicked, so setting it on the next line
                // is enough.
                toeh.getBttn().setOnAction(actionEvent -> {
                    showEditView(toeh.getTypeOfEmployment());
                });
                toeh.setTypeOfEmployment(typeOfEmployment);
                typeOfEmploymentDtoHolders.add(toeh);
            }
            table.getItems().clear();
            table.getItems().addAll(typeOfEmploymentDtoHolders);
        }));
    }

    /**
     * Opens the popup with no DTO, so the listener's `added` path sends the new type of
     * employment.
     */
    public void addTypeOfEmployment(ActionEvent actionEvent) {
        showEditView(null);
    }
}
