/*
 * Shows an employee's type history as a sortable table of dates and employee types, with an edit
 * button on each row. Rows are wrapped in ActionableDtoRowHolder objects kept in an observable
 * list, which feeds a filtered list and then a sorted list bound to the table's header sorting.
 * initializePresenter must run before setEmployeeTypeHistories, because it creates that list.
 * Pressing a row's button opens an edit view over this presenter's container, and a reported edit
 * rebuilds all rows from the list last given.
 */
package solutions.lunalabs.blagajna.base.employees.employees.employeeoverview.employeetypehistory;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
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

import solutions.lunalabs.blagajna.base.employees.employees.employeeoverview.employeetypehistory.editemployeetype.EditEmployeeTypePresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.model.employee.EmployeeTypeHistoryDto;
import solutions.lunalabs.hermes.utils.StringConvert;

public class EmployeeTypeHistoryPresenter extends CloseablePresenter {

	@FXML
	private StackPane container;
	@FXML
	private TableView<ActionableDtoRowHolder<EmployeeTypeHistoryDto>> tableEmployeeTypes;
	@FXML
	private TableColumn<ActionableDtoRowHolder<EmployeeTypeHistoryDto>, Date> colDate;
	@FXML
	private TableColumn<ActionableDtoRowHolder<EmployeeTypeHistoryDto>, String> colEmployeeType;
	@FXML
	private TableColumn<ActionableDtoRowHolder<EmployeeTypeHistoryDto>, JFXButton> colEdit;
	@FXML
	private Button closeBtn;

	private ObservableList<ActionableDtoRowHolder<EmployeeTypeHistoryDto>> employeeTypes;
	private FilteredList<ActionableDtoRowHolder<EmployeeTypeHistoryDto>> employeeTypesFilteredData;

	@Override
	public void initializePresenter(URL location, ResourceBundle resources) {

		DateColumnCallback<ActionableDtoRowHolder<EmployeeTypeHistoryDto>> cbEmployeeType
				= new DateColumnCallback<>("dd. MM. yyyy");

		colDate.setCellFactory(cbEmployeeType);
		colDate.setCellValueFactory(param -> {
			// Any exception while reading the date, such as a missing entity, is swallowed, and
			// the cell stays empty just as it does for a null date.
			Long time = null;
			try {
				time = param.getValue().getEntity().getDate();
			} catch (Exception ignored) {
			}
			if (time != null) {
				// The long is treated as milliseconds since the epoch, which is what
				// java.util.Date expects.
				return new ReadOnlyObjectWrapper<>(new Date(time));
			}
			return null;
		});

        colEmployeeType.setCellValueFactory(cellData -> new SimpleStringProperty(
                StringConvert.fromEmployeeType(cellData.getValue().getEntity().getEmployeeType())));

        // Looks up a button property or getButton on each row holder, so the cell shows that
        // holder's own edit button.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

		tableEmployeeTypes.setOnMousePressed(event -> {
			// A primary-button double press flips the selected row's check box; with no row
			// selected, nothing happens.
			if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
				ActionableDtoRowHolder<EmployeeTypeHistoryDto> selectedItem =
						tableEmployeeTypes.getSelectionModel().getSelectedItem();
				if (selectedItem != null) {
					selectedItem.getCheckBox().setSelected(!selectedItem.getCheckBox().isSelected());
				}
			}
		});

		this.employeeTypes = FXCollections.observableArrayList();
		// The predicate accepts every row, so the filtered view currently shows the whole list.
		employeeTypesFilteredData = new FilteredList<>(this.employeeTypes, p -> true);
		SortedList<ActionableDtoRowHolder<EmployeeTypeHistoryDto>> sortedData =
				new SortedList<>(employeeTypesFilteredData);
		// Binding the comparator lets header clicks reorder only the sorted view, while
		// employeeTypes stays in insertion order.
		sortedData.comparatorProperty().bind(tableEmployeeTypes.comparatorProperty());
		tableEmployeeTypes.setItems(sortedData);

		setFocus(closeBtn);
	}

	public void setEmployeeTypeHistories(List<EmployeeTypeHistoryDto> employeeTypeHistories) {
		// Clearing first makes each call replace the rows rather than append to them, which the
		// edit callback relies on when it calls this method again.
		employeeTypes.clear();
		for (EmployeeTypeHistoryDto type : employeeTypeHistories) {
			ActionableDtoRowHolder<EmployeeTypeHistoryDto> holder = ActionableDtoRowHolder.create(type,
					Components.buttonEditUser());
			holder.getButton().setOnAction(event -> {
				EditEmployeeTypePresenter editPresenter = new EditEmployeeTypePresenter();
				editPresenter.setEmployeeTypeHistory(type);
				editPresenter.setActionListener(new ActionListener() {
					@Override
					public void edited() {
						// Rebuilds from the same list reference given earlier, so every row and
						// button is recreated.
						setEmployeeTypeHistories(employeeTypeHistories);
					}

					@Override
					public void added(Object element) {
					}
				});
				editPresenter.attachToView(container);
			});
			employeeTypes.add(holder);
		}
	}

	@Override
	public void editClicked(ActionEvent actionEvent) {

	}

	@Override
	public Pane getContainer() {
		return container;
	}

	@Override
	public String getComponentReadableName() {
		return Lbl.forKey("employeeTypeHistoryUC");
	}
}
