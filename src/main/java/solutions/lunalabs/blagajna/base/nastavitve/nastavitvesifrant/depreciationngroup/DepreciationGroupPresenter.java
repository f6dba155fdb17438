/*
 * Lists depreciation groups in a searchable table whose rows can be clicked, and opens an edit
 * form to add or change them. A search runs once at start and again each time the search field
 * fires. It sends the current search text to the server asynchronously, and its completion handler
 * rebuilds the table rows, pairing each group with its own edit button. Clicking a row or its
 * button opens the edit form for that group, and the add action opens the form empty. When the
 * form reports an add or an edit, the group is sent in an update request, and once that completes
 * the list is searched again with the loader shown.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.depreciationngroup;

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
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.depreciationngroup.editdepreciationgroup.EditDepreciationGroupPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchDepreciationGroup;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateDepreciationGroup;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.base.administration.settings.assets.DepreciationGroupDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

public class DepreciationGroupPresenter extends AbstractSettingsPresenter {

    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<DepreciationGroupDto>> table;
    @FXML
    public TableColumn<ActionableDtoRowHolder<DepreciationGroupDto>, String> colTitle;
    @FXML
    public TableColumn<ActionableDtoRowHolder<DepreciationGroupDto>, String> colRate;
    @FXML
    public TableColumn<ActionableDtoRowHolder<DepreciationGroupDto>, String> colNv;
    @FXML
    public TableColumn<ActionableDtoRowHolder<DepreciationGroupDto>, String> colPv;
    @FXML
    public TableColumn<ActionableDtoRowHolder<DepreciationGroupDto>, String> colSv;
    @FXML
    public TableColumn<ActionableDtoRowHolder<DepreciationGroupDto>, String> colCode;

    @FXML
    private TableColumn<ActionableDtoRowHolder<DepreciationGroupDto>, String> colActive;
    @FXML
    private TableColumn<ActionableDtoRowHolder<DepreciationGroupDto>, JFXButton> colEdit;
    @FXML
    private StackPane searchContainer;

    private SearchPresenter searchPresenter;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The search callback ignores its arguments and just reruns refresh, which reads the
        // search text back from the search presenter itself.
        searchPresenter = SearchHelper.createSearchField(
                (searchString, searchOnServer) -> refresh(true),
                350d,
                400d,
                400d,
                true);

        // The first load runs without a loader. searchPresenter must already be assigned at this
        // point, because refresh reads its search text.
        refresh(false);

        searchPresenter.attachToView(searchContainer, false);

        colTitle.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getTitle()));
        // Returning null leaves the cell empty for a group that has no depreciation rate.
        colRate.setCellValueFactory(cellData -> {
            if (cellData.getValue().getEntity().getDepreciationRate() == null)
                return null;
            return new SimpleStringProperty(cellData.getValue().getEntity().getDepreciationRate().toString());
        });
        colNv.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getNv()));
        colPv.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getPv()));
        colSv.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getSv()));
        colCode.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getCode()));
        // The active value goes through Lbl.forKey, so the column shows the label for it rather
        // than the raw value.
        colActive.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getActive())));
        // Reads each row holder's button property, which holds the edit button attached to that
        // row in refresh.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        // A click anywhere on a row opens the same edit form as that row's edit button.
        table.setRowClickListener(selectedItem -> showEditView(selectedItem.getEntity()));

        setFocus(searchPresenter.getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("assetsDepreciationGroupsUC");
    }

    public void add(ActionEvent actionEvent) {
        EditDepreciationGroupPresenter presenter = createEditPresenter(null);
        presenter.attachToView(getContainer());
    }

    private void showEditView(DepreciationGroupDto dto) {
        EditDepreciationGroupPresenter presenter = createEditPresenter(dto);
        presenter.attachToView(getContainer());
    }

    private EditDepreciationGroupPresenter createEditPresenter(DepreciationGroupDto dto){
        EditDepreciationGroupPresenter presenter = new EditDepreciationGroupPresenter();
        presenter.setDepreciationGroupDto(dto);
        // edited() sends the dto captured here, which the form has changed in place. That dto is
        // null on the add path, where added() supplies the new element instead. Checked exceptions
        // are rethrown unchecked in both callbacks.
        presenter.setActionListener(new ActionListener<DepreciationGroupDto>() {
            @Override
            public void edited() {
                {
                    try {
                        updateDepreciationGroup(dto);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }

            @Override
            public void added(DepreciationGroupDto element) {
                {
                    try {
                        updateDepreciationGroup(element);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        });
        return presenter;
    }

    private void updateDepreciationGroup(DepreciationGroupDto toUpdate){
            // The update runs asynchronously, and the table is reloaded with a loader only from
            // its completion handler, so the list reflects the saved state.
            new UpdateDepreciationGroup(toUpdate)
                    .asyncWithHandler(event -> refresh(true));
    }

    private void refresh(boolean showLoader) {
        String searchString = searchPresenter.getSearchString();

        // A null search text is sent as an empty string.
        if (searchString == null)
            searchString = "";

        SearchDepreciationGroup search = new SearchDepreciationGroup(searchString, false);

        search.setShowLoader(showLoader);
        search.asyncWithHandler(event -> {
            // Rows are cleared and rebuilt inside the completion handler, so the previous list
            // stays visible until the reply arrives. A null item list leaves the table empty.
            table.getItems().clear();
            CodeListDtoResponse<DepreciationGroupDto> res = search.getValue();
            if (res.getItems() != null) {
                for (DepreciationGroupDto dto : res.getItems()) {
                    JFXButton editBtn = Components.buttonEditUser();

                    // Each button captures the dto of its own loop iteration, so it opens the form
                    // for the group on its row.
                    editBtn.setOnAction(actionEvent -> showEditView(dto));

                    table.getItems().add(ActionableDtoRowHolder.create(dto, editBtn));
                }
            }
        });
    }
}
