/*
 * Lists the rows of a generic code register whose columns are described by a layout fetched from
 * the server. initializePresenter creates the search field and the observable list bound to the
 * table, so setDataEntity has to come after it: that call fetches the entity's layout and only
 * then builds the columns and loads the rows. refresh searches rows using the current search text
 * and refills that shared list. Add and edit open child presenters built from further layouts,
 * with ids formed from the entity guid plus a LayoutSuffix value, attached to this presenter's
 * container, and their ActionListener callbacks call refresh again.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.genericcoderegister;

import java.net.URL;
import java.util.List;
import java.util.Objects;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.generic.add.AddGenericRowPresenter;
import solutions.lunalabs.blagajna.base.generic.edit.EditGenericRowPresenter;
import solutions.lunalabs.blagajna.base.generic.list.GenericColumnHelper;
import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetGenericLayout;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchGenericRowsV2;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.enums.LayoutSuffix;
import solutions.lunalabs.hermes.model.generic.data.DataEntityDto;
import solutions.lunalabs.hermes.model.generic.data.ListableRowEntryDto;
import solutions.lunalabs.hermes.model.generic.data.RowEntryDto;
import solutions.lunalabs.hermes.model.generic.layout.ViewDataDto;
import solutions.lunalabs.hermes.transport.generic.GenericDtoResponse;
import solutions.lunalabs.hermes.transport.generic.ListGenericEntitiesDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

public class GenericCodeRegisterPresenter extends AbstractSettingsPresenter {

	@FXML
	private StackPane searchContainer;

	@FXML
	private RowClickableTableView<ActionableDtoRowHolder<ListableRowEntryDto>> table;

	private ObservableList<ActionableDtoRowHolder<ListableRowEntryDto>> entries;

	private SearchPresenter searchPresenter;

	private DataEntityDto dataEntity;
	private ViewDataDto viewData;

	public GenericCodeRegisterPresenter() {
	}

	@Override
	public void initializePresenter( URL location, ResourceBundle resources ) {
		// The search callback ignores both arguments, because refresh reads the text itself
		// through searchPresenter.getSearchString().
		searchPresenter = SearchHelper.createSearchField(
				( s, aBoolean ) -> refresh(), 350.0, 400.0, 400.0, true
		);
		searchPresenter.attachToView( searchContainer, false );

		// refresh clears and refills this same list later on, so the table updates without its
		// items being replaced.
		entries = FXCollections.observableArrayList();
		table.setItems( entries );
		table.setRowClickListener( ( selectedItem ) -> {
			showEditView( selectedItem.getEntity() );
		} );

		setFocus( searchPresenter.getIskanjeField() );
	}

	@Override
	public String getComponentReadableName() {
		// The title is the entity's name once one has been set and a generic label before that.
		if ( dataEntity != null ) {
			return dataEntity.getName();
		}
		return Lbl.forKey( "editUC" );
	}

	public void setDataEntity( DataEntityDto dataEntity ) {
		this.dataEntity = dataEntity;
		setupView();
	}

	private void setupView() {
		// With a null entity nothing is fetched, so the table gets no columns and no rows.
		if ( dataEntity != null ) {
			GetGenericLayout getGenericLayout = new GetGenericLayout( dataEntity.getGuid().toString() );
			getGenericLayout.asyncWithHandler( event -> {
				// setupTable and refresh both read viewData, which is why they run inside this
				// handler, after the layout has arrived.
				viewData = getGenericLayout.getValue().getViewComponent();
				setupTable();
				refresh();
			} );
		}
	}

	private void setupTable() {
		// Each non-null display entry in the layout becomes one column, and null entries are
		// skipped.
		if ( viewData.getViewDataDisplays() != null ) {
			viewData.getViewDataDisplays().stream()
					.filter( Objects::nonNull )
					.forEach( ( vdd ) -> GenericColumnHelper.createActionableViewableColumn( vdd, table ) );
		}
		// An edit-button column is added only when the layout names an edit view. Its buttons
		// fetch that layout id as given, whereas showEditView uses the entity guid plus the EDIT
		// suffix.
		if ( StringUtils.notEmpty( viewData.getEditViewDataId() ) ) {
			GenericColumnHelper.createActionableEditColumn( table, ( clickedRowEntryGuid ) -> {
				GetGenericLayout getGenericLayout = new GetGenericLayout( viewData.getEditViewDataId() );
				getGenericLayout.asyncWithHandler( event -> {
					EditGenericRowPresenter presenter = new EditGenericRowPresenter();
					presenter.setViewComponent( getGenericLayout.getValue().getViewComponent(), clickedRowEntryGuid );
					presenter.setActionListener( new ActionListener<RowEntryDto>() {
						@Override
						public void edited() {
							refresh();
						}

						@Override
						public void added( RowEntryDto element ) {
						}
					} );
					presenter.attachToView( getContainer() );
				} );
			} );
		}

		// Double click on a row opens the edit view
		table.setOnMousePressed( ( event ) -> {
			// A double click with the primary button opens the selected row, and the null checks
			// cover a click made while nothing is selected.
			if ( event.isPrimaryButtonDown() && event.getClickCount() == 2 ) {
				ActionableDtoRowHolder<ListableRowEntryDto> selectedRow = table.getSelectionModel().getSelectedItem();
				ListableRowEntryDto selectedItem = selectedRow != null ? selectedRow.getEntity() : null;
				if ( selectedItem != null ) {
					showEditView( selectedItem );
				}
			}
		} );
	}

	private void showAddView() {
		// The add layout id is the entity guid's string with the ADD suffix value appended.
		GetGenericLayout getGenericLayout = new GetGenericLayout( dataEntity.getGuid().toString() + LayoutSuffix.ADD.getValue() );
		getGenericLayout.asyncWithHandler( event -> {
			AddGenericRowPresenter presenter = new AddGenericRowPresenter();
			presenter.setViewComponent( getGenericLayout.getValue().getViewComponent() );
			presenter.setActionListener( new ActionListener<RowEntryDto>() {
				@Override
				public void edited() {
				}

				@Override
				public void added( RowEntryDto element ) {
					// Only added reloads the list here, because this view creates rows and never
					// reports edits.
					refresh();
				}
			} );
			presenter.attachToView( getContainer() );
		} );
	}

	private void showEditView( ListableRowEntryDto codeRegister ) {
		GetGenericLayout getGenericLayout = new GetGenericLayout( dataEntity.getGuid().toString() + LayoutSuffix.EDIT.getValue() );
		getGenericLayout.asyncWithHandler( event -> {
			EditGenericRowPresenter presenter = new EditGenericRowPresenter();
			presenter.setViewComponent( getGenericLayout.getValue().getViewComponent(), codeRegister.getGuid() );
			presenter.setActionListener( new ActionListener<RowEntryDto>() {
				@Override
				public void edited() {
					refresh();
				}

				@Override
				public void added( RowEntryDto element ) {
				}
			} );
			presenter.attachToView( getContainer() );
		} );
	}

	private void refresh() {
		// The search takes the entity guid, the current search text and the layout, and the other
		// arguments are null.
		SearchGenericRowsV2 searchGenericRows = new SearchGenericRowsV2(
				dataEntity.getGuid(),
				searchPresenter.getSearchString(),
				null,
				viewData,
				null, null );
		searchGenericRows.asyncWithHandler( event -> {
			// The old rows are cleared only once the response arrives, so they stay visible until
			// then, and a null rows list leaves the table empty.
			entries.clear();
			List<ListableRowEntryDto> rows = searchGenericRows.getValue().getRows();
			if ( rows != null ) {
				entries.addAll( ActionableDtoRowHolder.createAll( rows ) );
			}
		} );
	}

	/**
	 * Button handler that opens the add view. The event is not used.
	 */
	public void addGenericCodeRegister( ActionEvent actionEvent ) {
		showAddView();
	}
}
