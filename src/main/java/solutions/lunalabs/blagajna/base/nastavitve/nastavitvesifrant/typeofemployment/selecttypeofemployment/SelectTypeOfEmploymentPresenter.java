/*
 * Shows a searchable table of employment types and reports the pick to a
 * TypeOfEmploymentSelectedListener, in single or multi-select mode. The mode is simply whether
 * colChecked is among the table's columns. With that column, a double-click toggles a row's
 * checkbox and confirm reports every checked row through selectedMulti. Without it, a double-click
 * or confirm reports the highlighted row through selected. refresh reloads all rows from the
 * server whenever the search text changes; in multi mode it pre-checks rows whose GUID matches an
 * entry given to setSelectedTypeOfEmployments.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.typeofemployment.selecttypeofemployment;

import com.jfoenix.controls.JFXCheckBox;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.typeofemployment.TypeOfEmploymentHolder;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.typeofemployment.TypeOfEmploymentSelectedListener;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchTypeOfEmployments;
import solutions.lunalabs.blagajna.util.ObjectUtils;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.model.employee.basic.employment.TypeOfEmploymentDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

public class SelectTypeOfEmploymentPresenter extends CloseablePresenter {

  @FXML private StackPane parentContainer;
  @FXML private StackPane searchContainer;
  @FXML private TableView<TypeOfEmploymentHolder> tableTypeOfEmployments;
  @FXML private TableColumn<TypeOfEmploymentHolder, String> colName;
  @FXML private TableColumn<TypeOfEmploymentHolder, JFXCheckBox> colChecked;

  @FXML private Button closeBtn;
  @FXML private Button confirmBtn;

  private SearchPresenter searchPresenter;
  private TypeOfEmploymentSelectedListener typeOfEmploymentSelectedListener;
  /**
   * Backing list that refresh clears and refills; the table shows it through filteredData and a
   * SortedList.
   */
  private ObservableList<TypeOfEmploymentHolder> typeOfEmployments;
  private FilteredList<TypeOfEmploymentHolder> filteredData;
  /**
   * Entries to pre-check in multi mode, matched by GUID so they need not be the same objects; read
   * only when a refresh completes, so setting it affects loads that finish afterwards.
   */
  private List<TypeOfEmploymentDto> selectedTypeOfEmployments;

  @Override
  public void initializePresenter(URL location, ResourceBundle resources) {
    // Every search change triggers a full server reload; the callback's arguments are ignored and
    // refresh reads the string from searchPresenter itself.
    searchPresenter = SearchHelper.createSearchField((searchString, searchOnServer) -> refresh(),
       true);
    searchPresenter.attachToView(searchContainer, false);

    colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getTypeOfEmployment().getName()));
    colChecked.setCellValueFactory(new PropertyValueFactory<>("selected"));

    tableTypeOfEmployments.setOnMousePressed(event -> {
      // On a primary double-click, multi mode toggles the row's checkbox, while single mode closes
      // the view and reports the row at once.
      if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
        TypeOfEmploymentHolder selectedItem = tableTypeOfEmployments.getSelectionModel().getSelectedItem();
        if (tableTypeOfEmployments.getColumns().contains(colChecked)) {
          if (selectedItem != null) {
            selectedItem.getSelected().setSelected(!selectedItem.getSelected().isSelected());
          }
        } else if (selectedItem != null) {
          // The view is closed before the listener is notified, the same order as in
          // confirmTypesOfEmployment.
          closeView(null);
          eventSelected(selectedItem.getTypeOfEmployment(), null);
        }
      }
    });

    // Created once before wrapping, so refresh can clear and refill it without rebinding the
    // table.
    typeOfEmployments = FXCollections.observableArrayList();

    // Wrap the ObservableList in a FilteredList (initially display all data).
    filteredData = new FilteredList<>(typeOfEmployments, p -> true);

    // Wrap the FilteredList in a SortedList.
    SortedList<TypeOfEmploymentHolder> sortedData = new SortedList<>(filteredData);
    // Bind the SortedList comparator to the TableView comparator.
    sortedData.comparatorProperty().bind(tableTypeOfEmployments.comparatorProperty());
    // Add sorted (and filtered) data to the table.
    tableTypeOfEmployments.setItems(sortedData);

    confirmBtn.setOnAction(event -> confirmTypesOfEmployment(event));

    setFocus(closeBtn);

    // Loads the rows once at startup, using whatever string the search field holds.
    refresh();
  }

  public void setTypeOfEmploymentSelectedListener(TypeOfEmploymentSelectedListener typeOfEmploymentSelectedListener) {
    this.typeOfEmploymentSelectedListener = typeOfEmploymentSelectedListener;
  }

  /**
   * Only one argument is used: a non-null single DTO goes to selected, otherwise the list goes to
   * selectedMulti; if no listener is set, the pick is dropped.
   */
  private void eventSelected(TypeOfEmploymentDto typeOfEmployment, List<TypeOfEmploymentDto> typeOfEmployments) {
    if (typeOfEmploymentSelectedListener != null) {
      if (typeOfEmployment != null) {
        typeOfEmploymentSelectedListener.selected(typeOfEmployment);
      } else {
        typeOfEmploymentSelectedListener.selectedMulti(typeOfEmployments);
      }
    }
  }


  /**
   * Removing the column switches the presenter into single-select behaviour, since every mode
   * check tests whether colChecked is among the columns.
   */
  public void disableMultiselect() {
    if (tableTypeOfEmployments.getColumns().contains(colChecked)) {
      tableTypeOfEmployments.getColumns().remove(colChecked);
    }
  }

  public void enableMultiselect() {
    if (!tableTypeOfEmployments.getColumns().contains(colChecked)) {
      tableTypeOfEmployments.getColumns().add(colChecked);
      // Reinstalls the same cell factory that initializePresenter already set.
      colChecked.setCellValueFactory(new PropertyValueFactory<>("selected"));
    }
  }

  public void confirmTypesOfEmployment(ActionEvent actionEvent) {
    if (tableTypeOfEmployments.getColumns().contains(colChecked)) {
      List<TypeOfEmploymentDto> selected = new ArrayList<>();
      // Collects the checked rows in the table's current sort order.
      for (TypeOfEmploymentHolder toeh : tableTypeOfEmployments.getItems()) {
        if (toeh.getSelected().isSelected()) {
          selected.add(toeh.getTypeOfEmployment());
        }
      }
      // An empty selection keeps the dialog open and shows a red snackbar instead of reporting an
      // empty list.
      if (!selected.isEmpty()) {
        closeView();
        eventSelected(null, selected);
      } else {
        Components.showSnackbarRed(Lbl.forKey("infoSelectATypeOfEmployment"));
      }
    } else {
      // Single mode reports the highlighted row, or warns when none is highlighted.
      TypeOfEmploymentHolder selectedItem = tableTypeOfEmployments.getSelectionModel().getSelectedItem();
      if (selectedItem != null) {
        closeView();
        eventSelected(selectedItem.getTypeOfEmployment(), null);
      } else {
        Components.showSnackbarRed(Lbl.forKey("infoSelectATypeOfEmployment"));
      }
    }
  }

  private void refresh() {
    SearchTypeOfEmployments searchTypeOfEmployments = new SearchTypeOfEmployments(searchPresenter.getSearchString(), true);
    // Runs after the async search finishes and rebuilds every row with a new, unchecked checkbox,
    // so checks made before a reload are lost unless they are in selectedTypeOfEmployments.
    searchTypeOfEmployments.asyncWithHandler(event -> {
      CodeListDtoResponse<TypeOfEmploymentDto> response = searchTypeOfEmployments.getValue();
      typeOfEmployments.clear();
      for (TypeOfEmploymentDto toe : response.getItems()) {
        TypeOfEmploymentHolder toeh = new TypeOfEmploymentHolder();
        toeh.setTypeOfEmployment(toe);
        toeh.setSelected(new JFXCheckBox());
        typeOfEmployments.add(toeh);
      }
      // The nested loops compare every row with every preselected entry; for example, 50 rows and
      // 3 selections make 150 GUID comparisons.
      if (tableTypeOfEmployments.getColumns().contains(colChecked) && selectedTypeOfEmployments != null) {
        for (TypeOfEmploymentHolder toeh : tableTypeOfEmployments.getItems()) {
          for (TypeOfEmploymentDto toe : selectedTypeOfEmployments) {
            if (ObjectUtils.sameGuids(toeh.getTypeOfEmployment(), toe)) {
              toeh.getSelected().setSelected(true);
            }
          }
        }
      }
    });
  }

  public void setSelectedTypeOfEmployments(List<TypeOfEmploymentDto> selectedTypeOfEmployments) {
    this.selectedTypeOfEmployments = selectedTypeOfEmployments;
  }

  @Override
  public void editClicked(ActionEvent actionEvent) {
    //nothing here
  }

  @Override
  public Pane getContainer() {
    return parentContainer;
  }

  @Override
  public String getComponentReadableName() {
    return Lbl.forKey("pickTypeOfEmploymentPromptUC");
  }


}
