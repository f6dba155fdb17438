/*
 * Settings screen that lists units of measure in a searchable table and opens an edit form to add
 * or change one. Every search, the first load and each save go through refresh, which runs
 * SearchMerskaEnota asynchronously and rebuilds the table rows. Saving from the form runs
 * UpdateMerskaEnota and then refreshes, so the table shows the stored list once an update
 * completes.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.merskaenota;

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
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.merskaenota.editmerskaenota.EditMerskaEnotaPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchMerskaEnota;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateMerskaEnota;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.pos.MerskaEnotaDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

public class MerskaEnotaPresenter extends AbstractSettingsPresenter {

    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<MerskaEnotaDto>> table;
    @FXML
    private TableColumn<ActionableDtoRowHolder<MerskaEnotaDto>, String> colName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<MerskaEnotaDto>, String> colActive;
    @FXML
    private TableColumn<ActionableDtoRowHolder<MerskaEnotaDto>, JFXButton> colEdit;
    @FXML
    private StackPane searchContainer;
    @FXML
    private JFXButton dodaj;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The search callback ignores its second flag and always refreshes with the loader shown.
        // The first load below runs without the loader.
        SearchPresenter presenter = SearchHelper.createSearchField(
                (searchString, searchOnServer) -> refresh(searchString, true),
                350.0, 400.0, 400.0,
                true);
        refresh(null, false);
        presenter.attachToView(searchContainer, false);

        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getMerskaEnota()));
        colActive.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getActive())));
        // PropertyValueFactory reads a property named button from each row holder by reflection,
        // which gives each row its edit button.
        colEdit.setCellValueFactory(new PropertyValueFactory("button"));

        // Clicking a row opens the same edit view as the row's own edit button.
        table.setRowClickListener(selectedItem -> showEditView(selectedItem.getEntity()));
        setFocus(presenter.getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("measuringUnitUC");
    }

    public void addMesUnit(ActionEvent actionEvent) {
        showEditView(null);
    }

    /**
     * Passing null opens the form in add mode. For an edit the form changes this same DTO in
     * place, which is why edited() can save the captured object without receiving it.
     */
    private void showEditView(MerskaEnotaDto merskaEnota) {
        EditMerskaEnotaPresenter editMerskaEnotaPresenter = new EditMerskaEnotaPresenter();
        editMerskaEnotaPresenter.setActionListener(new ActionListener<MerskaEnotaDto>() {
            @Override
            public void edited() {
                updateMerskaEnota(merskaEnota);
            }

            @Override
            public void added(MerskaEnotaDto merskaEnota) {
                updateMerskaEnota(merskaEnota);
            }
        });
        editMerskaEnotaPresenter.setMerskaEnota(merskaEnota);
        editMerskaEnotaPresenter.attachToView(getContainer());
    }

    private void updateMerskaEnota(MerskaEnotaDto merskaEnota) {
       new UpdateMerskaEnota(merskaEnota)
               .asyncWithHandler(event -> refresh(null, true));
    }

    private void refresh(String name, boolean showLoader) {
        // Callers pass null for the first load and after saves, and the query then gets an empty
        // string.
        if (name == null) {
            name = "";
        }

        final SearchMerskaEnota searchMerskaEnota = new SearchMerskaEnota(name, false);
        searchMerskaEnota.setShowLoader(showLoader);
        searchMerskaEnota.asyncWithHandler(event -> {
            // Rows are cleared only when the response arrives, so the old list stays visible while
            // the search runs.
            table.getItems().clear();
            CodeListDtoResponse<MerskaEnotaDto> mer = searchMerskaEnota.getValue();

            // A null item list leaves the table empty. Each row gets an edit button that opens the
            // edit view for its own DTO.
            if (mer.getItems() != null)
                for (final MerskaEnotaDto merskaEnota : mer.getItems())
                    ActionableDtoRowHolder.addEditableRow(table.getItems(), merskaEnota, f -> showEditView(merskaEnota));
        });
    }

}
