/*
 * Lists partial absence types in a searchable table and sends adding and editing through
 * EditPartialAbsenceTypePresenter. Every load goes through refresh, which queries the server
 * asynchronously and rebuilds all rows when the answer arrives. Row clicks, each row's edit button
 * and the add handler all open the same edit view, where null means a new entry. When the edit
 * view reports a change, updatePartialAbsenceType sends it to the server and reloads the list once
 * the update completes.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.partialabsencetype;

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
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.partialabsencetype.editpartialabsencetype.EditPartialAbsenceTypePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPartialAbsenceTypes;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePartialAbsenceType;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.employee.basic.PartialAbsenceTypeDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

public class PartialAbsenceTypePresenter extends AbstractSettingsPresenter
{

	@FXML
	private StackPane searchContainer;
	@FXML
	private RowClickableTableView<ActionableDtoRowHolder<PartialAbsenceTypeDto>> table;
	@FXML
	private TableColumn<ActionableDtoRowHolder<PartialAbsenceTypeDto>, String> colName;
	@FXML
	private TableColumn<ActionableDtoRowHolder<PartialAbsenceTypeDto>, String> colDefaultDuration;
	@FXML
	private TableColumn<ActionableDtoRowHolder<PartialAbsenceTypeDto>, String> colPaidAbsence;
	@FXML
	private TableColumn<ActionableDtoRowHolder<PartialAbsenceTypeDto>, String> colActive;
	@FXML
	private TableColumn<ActionableDtoRowHolder<PartialAbsenceTypeDto>, JFXButton> colEdit;
	@FXML
	private JFXButton dodaj;

	@Override
	public void initializePresenter(URL location, ResourceBundle resources)
	{
		// Each search entry reloads the table for the typed text, with the loader shown.
		SearchPresenter searchPresenter = SearchHelper.createSearchField((searchString, searchOnServer) -> refresh(searchString, true),
			350.0, 400.0, 400.0, true);
		// The first load runs without the loader and with no search text.
		refresh(null, false);
		searchPresenter.attachToView(searchContainer, false);

		// Each cell gets a new string property built from the row's DTO, so a cell shows the value
		// as of the last table rebuild and does not follow later changes to the DTO.
		colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
		colDefaultDuration.setCellValueFactory(cellData -> new SimpleStringProperty(
			getDefaultDurationString(cellData.getValue().getEntity())));
		// Boolean flags are shown as the label text that Lbl.forKey returns for them.
		colPaidAbsence.setCellValueFactory(cellData -> new SimpleStringProperty(
			Lbl.forKey(cellData.getValue().getEntity().getCountTowardPaidAbsence())));
		colActive.setCellValueFactory(cellData -> new SimpleStringProperty(
			Lbl.forKey(cellData.getValue().getEntity().getActive())));
		// PropertyValueFactory finds the row holder's button property by reflection, through a
		// buttonProperty or getButton accessor.
		colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

		table.setRowClickListener(selectedItem ->
		{
			PartialAbsenceTypeDto partialAbsenceTypeDto = selectedItem.getEntity();
			showEditView(partialAbsenceTypeDto);
		});
		setFocus(searchPresenter.getIskanjeField());
	}

	/**
	 * Returns an empty string when no default duration is set, so the cell is blank instead of
	 * showing null.
	 */
	private String getDefaultDurationString(PartialAbsenceTypeDto dto)
	{
		if (dto.getDefaultDuration() != null)
		{
			return dto.getDefaultDuration().toString();
		}
		else
		{
			return "";
		}
	}

	@Override
	public String getComponentReadableName()
	{
		return Lbl.forKey("partialAbsenceTypeUC");
	}

	/**
	 * A null argument opens the view in add mode. On edit, edited() resends the captured
	 * partialAbsenceType, so it relies on the edit view writing the new values into that same
	 * object. On add, the edit view supplies a newly built DTO.
	 */
	private void showEditView(PartialAbsenceTypeDto partialAbsenceType)
	{
		EditPartialAbsenceTypePresenter editPartialAbsenceTypePresenter = new EditPartialAbsenceTypePresenter();
		editPartialAbsenceTypePresenter.setPartialAbsenceType(partialAbsenceType);
		editPartialAbsenceTypePresenter.setActionListener(new ActionListener<PartialAbsenceTypeDto>()
		{
			@Override
			public void edited()
			{
				updatePartialAbsenceType(partialAbsenceType);
			}

			@Override
			public void added(PartialAbsenceTypeDto addedPartialAbsenceType)
			{
				updatePartialAbsenceType(addedPartialAbsenceType);
			}
		});

		editPartialAbsenceTypePresenter.attachToView(getContainer());
	}

	/**
	 * Once the server update completes, the table reloads with an empty search string, so text
	 * typed into the search field is not applied to that reload.
	 */
	private void updatePartialAbsenceType(PartialAbsenceTypeDto partialAbsenceType)
	{
		new UpdatePartialAbsenceType(partialAbsenceType)
			.asyncWithHandler((event) ->
			{
				refresh(null, true);
			});
	}

	private void refresh(String searchString, boolean showLoader)
	{
		// Null is turned into an empty string, so the search request never receives null.
		if (searchString == null)
		{
			searchString = "";
		}
		SearchPartialAbsenceTypes searchPartialAbsenceTypes = new SearchPartialAbsenceTypes(searchString, null, false);
		searchPartialAbsenceTypes.setShowLoader(showLoader);
		searchPartialAbsenceTypes
			.asyncWithHandler((event) ->
			{
				// Clearing first makes the new result replace the old rows instead of being
				// appended to them.
				table.getItems().clear();
				CodeListDtoResponse<PartialAbsenceTypeDto> dtoResponse = searchPartialAbsenceTypes.getValue();
				for (PartialAbsenceTypeDto partialAbsenceType : dtoResponse.getItems())
				{
					// Each row captures its own DTO, so its edit button opens that entry.
					ActionableDtoRowHolder.addEditableRow(table.getItems(), partialAbsenceType,
						(event2) -> showEditView(partialAbsenceType));
				}
			});
	}

	public void addPartialAbsenceType(ActionEvent actionEvent)
	{
		// Null tells showEditView to open the form for a new entry.
		showEditView(null);
	}
}
