/*
 * Shows a searchable table of job titles with columns for the name, a localized active-state label
 * and an edit button. refresh runs SearchJobTitles and rebuilds the table's items from the
 * response. The search field calls it with the typed text and a loading indicator, while the first
 * load runs without the indicator. Clicking a row, pressing a row's edit button or pressing add
 * opens EditJobTitlePresenter, with null as the job title in the add case. Whichever callback that
 * view fires, the result is saved through UpdateJobTitle and the list is then reloaded.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.jobtitle;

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
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.jobtitle.editjobtitle.EditJobTitlePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchJobTitles;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateJobTitle;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.employee.basic.JobTitleDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

public class JobTitlePresenter extends AbstractSettingsPresenter {

	@FXML
	private StackPane searchContainer;

	@FXML
	private RowClickableTableView<ActionableDtoRowHolder<JobTitleDto>> table;

	@FXML
	private TableColumn<ActionableDtoRowHolder<JobTitleDto>, String> colName;

	@FXML
	private TableColumn<ActionableDtoRowHolder<JobTitleDto>, String> colActive;

	@FXML
	private TableColumn<ActionableDtoRowHolder<JobTitleDto>, JFXButton> colEdit;

	@FXML
	private JFXButton dodaj;

	public JobTitlePresenter() {
	}

	@Override
	public void initializePresenter( URL location, ResourceBundle resources ) {
		// The search callback passes the typed text and asks for the loader, unlike the initial
		// load on the next line, which runs quietly.
		SearchPresenter presenter = SearchHelper.createSearchField( ( s, aBoolean ) -> refresh( s, true ), 350.0, 400.0, 400.0, true );

		refresh( null, false );

		presenter.attachToView( searchContainer, false );
		colName.setCellValueFactory( cellData -> new SimpleStringProperty( cellData.getValue().getEntity().getName() ) );
		// The active value is shown through Lbl.forKey, so the column displays a label looked up
		// by that key rather than the raw value.
		colActive.setCellValueFactory( cellData -> new SimpleStringProperty( Lbl.forKey( cellData.getValue().getEntity().getActive() ) ) );
		// The edit column reads each row holder's "button" property, and addEditableRow in refresh
		// wires that button to showEditView.
		colEdit.setCellValueFactory( new PropertyValueFactory<>( "button" ) );

		table.setRowClickListener( ( selectedItem ) -> {
			showEditView( selectedItem.getEntity() );
		} );

		setFocus( presenter.getIskanjeField() );
	}


	@Override
	public String getComponentReadableName() {
		return Lbl.forKey( "jobTitleUC" );
	}

	private void showEditView( JobTitleDto jobTitle ) {
		EditJobTitlePresenter editJobTitlePresenter = new EditJobTitlePresenter();
		editJobTitlePresenter.setJobTitle( jobTitle );
		// edited saves the object that was handed to the edit view, while added saves the object
		// passed to the callback. On the add path jobTitle is null, so only the added argument
		// carries data.
		editJobTitlePresenter.setActionListener( new ActionListener<JobTitleDto>() {
			@Override
			public void edited() {
				updateJobTitle( jobTitle );
			}

			@Override
			public void added( JobTitleDto jobTitle ) {
				updateJobTitle( jobTitle );
			}
		} );
		editJobTitlePresenter.attachToView( getContainer() );
	}

	/**
	 * After saving, the list is reloaded with an empty search string, so any text in the search
	 * field is not applied again.
	 */
	private void updateJobTitle( JobTitleDto jobTitle ) {
		new UpdateJobTitle( jobTitle ).asyncWithHandler( event ->
				refresh( null, true )
		);
	}

	private void refresh( String searchString, boolean showLoader ) {
		// A null search string becomes an empty string before the search is built. An example is
		// the initial load and the reload after saving.
		if ( searchString == null ) {
			searchString = "";
		}
		SearchJobTitles searchJobTitles = new SearchJobTitles( searchString, null, false );
		searchJobTitles.setShowLoader( showLoader );
		searchJobTitles.asyncWithHandler( event -> {
			table.getItems().clear();
			// The response is cast to CodeListDtoResponse of job titles, and each item becomes an
			// editable row whose button opens the edit view for that item.
			CodeListDtoResponse<JobTitleDto> response = ( CodeListDtoResponse<JobTitleDto> ) searchJobTitles.getValue();
			for ( JobTitleDto jobTitle : response.getItems() ) {
				ActionableDtoRowHolder.addEditableRow( table.getItems(), jobTitle, actionEvent -> showEditView( jobTitle ) );
			}
		} );
	}

	public void addJobTitle( ActionEvent actionEvent ) {
		// Passing null opens the edit view for a new job title, which comes back through the added
		// callback.
		showEditView( null );
	}
}
