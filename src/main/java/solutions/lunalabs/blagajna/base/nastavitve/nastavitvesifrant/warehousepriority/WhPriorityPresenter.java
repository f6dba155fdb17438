/*
 * Lists warehouse priority groups with a search field, loads them from the server, and opens an
 * edit dialog from a row click, a row's edit button or the add action. Adding and editing both go
 * through showEditView. When the dialog reports back, the group is sent with UpdateWhPriorityGroup
 * and the table reloads once that call finishes. Each reload clears the table and adds an editable
 * row for every group in the response.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.warehousepriority;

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
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.warehousepriority.editwhprioritygroup.EditWhPriorityGroupPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWhPriorityGroup;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateWhPriorityGroup;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.stock.WhPriorityGroupDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

public class WhPriorityPresenter extends AbstractSettingsPresenter {

  @FXML private StackPane searchContainer;

  @FXML private RowClickableTableView<ActionableDtoRowHolder<WhPriorityGroupDto>> table;
  @FXML private TableColumn<ActionableDtoRowHolder<WhPriorityGroupDto>, String> colName;
  @FXML private TableColumn<ActionableDtoRowHolder<WhPriorityGroupDto>, String> colActive;
  @FXML private TableColumn<ActionableDtoRowHolder<WhPriorityGroupDto>, JFXButton> colEdit;
  @FXML private JFXButton dodaj;

  @Override
  public void initializePresenter(URL location, ResourceBundle resources) {
    // Each search change reloads from the server with the loader shown.
    SearchPresenter presenter = SearchHelper.createSearchField((searchString, searchOnServer) ->
            refresh(searchString, true),
        350d, 400d, 400d, true);

    // The first load runs with the loader hidden and an empty search string.
    refresh(null, false);

    presenter.attachToView(searchContainer, false);
    colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
    // The active value is turned into display text through Lbl.forKey rather than shown raw.
    colActive.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forKey(cellData.getValue()
        .getEntity().getActive())));
    colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

    // Clicking a row opens the same dialog as that row's edit button.
    table.setRowClickListener((selectedItem) -> showEditView(selectedItem.getEntity()));

    setFocus(presenter.getIskanjeField());
  }

  @Override
  public String getComponentReadableName() {
    return Lbl.forKey("warehousePriorityUC");
  }

  /**
   * A null group opens the dialog for a new entry, a non-null one for editing that group.
   */
  private void showEditView(WhPriorityGroupDto whPriorityGroup) {
    EditWhPriorityGroupPresenter editPresenter = new EditWhPriorityGroupPresenter();
    editPresenter.setWhPriorityGroup(whPriorityGroup);
    editPresenter.setActionListener(new ActionListener<WhPriorityGroupDto>() {
      @Override
      public void edited() {
        // edited carries no value, so the group captured by this call to showEditView is what gets
        // sent.
        updateWhPriorityGroup(whPriorityGroup);
      }

      @Override
      public void added(WhPriorityGroupDto entityHolder) {
        // New groups are sent through the same update call as edits.
        updateWhPriorityGroup(entityHolder);
      }
    });
    editPresenter.attachToView(getContainer());
  }

  private void updateWhPriorityGroup(WhPriorityGroupDto whPriorityGroup) {
    UpdateWhPriorityGroup updateWhPriorityGroup = new UpdateWhPriorityGroup(whPriorityGroup);
    // Reloads only after the update finishes, using an empty search string rather than the field's
    // current text.
    updateWhPriorityGroup.asyncWithHandler(event ->
        refresh(null, true));
  }

  private void refresh(String searchString, boolean showLoader) {
    // Null is mapped to an empty string before the search request is built.
    if (searchString == null) {
      searchString = "";
    }

    SearchWhPriorityGroup searchWhPriorityGroup = new SearchWhPriorityGroup(searchString, null, false);
    searchWhPriorityGroup.setShowLoader(showLoader);
    searchWhPriorityGroup.asyncWithHandler(event -> {
      // Clearing happens inside the handler, so the old rows stay visible until the response
      // arrives.
      table.getItems().clear();
      CodeListDtoResponse<WhPriorityGroupDto> response = searchWhPriorityGroup.getValue();
      for (WhPriorityGroupDto group : response.getItems()) {
        // Each row's edit action captures its own group, so it opens that group even after the
        // table is sorted.
        ActionableDtoRowHolder.addEditableRow(table.getItems(), group, actionEvent -> showEditView(group));
      }
    });
  }

  /**
   * Handler for the add action; passing null puts the dialog in new-entry mode.
   */
  public void addWhPriorityGroup(ActionEvent actionEvent) {
    showEditView(null);
  }
}
