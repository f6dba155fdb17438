/*
 * Lists item releases returned by GetUnhandledItemReleases in a sortable table with date,
 * identifier, comment, work sub-orders, warehouse and a pickup button. Either the button or a
 * double-click on a row opens EditItemReleaseTakeoverPresenter for that release in the parent
 * container, and this view's closeView is registered as its event listener. Rows flow from
 * itemReleases through a filtered list into a sorted list that the table displays. An extra
 * exclamation column is inserted only when a loaded release includes unallocated materials.
 * initializePresenter builds the columns and this pipeline before calling refresh, which fills
 * itemReleases asynchronously.
 */
package solutions.lunalabs.blagajna.base.stock.itemreleasetakeovers;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Date;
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
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.stock.itemreleasetakeovers.edititemreleasetakeover.EditItemReleaseTakeoverPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetUnhandledItemReleases;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.model.stock.simpledto.ItemReleaseNoteSimpleDto;
import solutions.lunalabs.hermes.transport.stock.ItemReleaseDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class ItemReleaseTakeoversPresenter extends CloseablePresenter {

	@FXML
	private StackPane container;

	@FXML
	private TableView<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>> tableItemReleases;

	@FXML
	private TableColumn<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>, Date> colDate;

	@FXML
	private TableColumn<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>, String> colIdentifier;

	@FXML
	private TableColumn<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>, String> colComment;

	@FXML
	private TableColumn<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>, String> colWorkSubOrders;

	@FXML
	private TableColumn<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>, String> colWarehouse;

	@FXML
	private TableColumn<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>, JFXButton> colEdit;

	@FXML
	private Button closeBtn;

	/**
	 * Built in code rather than declared in FXML, so it can stay out of the table until a release
	 * needs it.
	 */
	private TableColumn<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>, ImageView> colExclamation;

	private ObservableList<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>> itemReleases;
	private FilteredList<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>> itemReleasesFilteredData;


	@Override
	public void initializePresenter(final URL location, final ResourceBundle resources) {
		// The date column formats the cell values with this pattern; the value factory below turns
		// the release date into a Date for each row.
		final DateColumnCallback<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>> cbWorkTime = new DateColumnCallback<>("dd. MM. yyyy");
		colDate.setCellFactory(cbWorkTime);
		// new Date(...) suggests the release date is a millisecond timestamp. A missing date
		// returns no value, so the cell stays empty.
		colDate.setCellValueFactory(cellData -> {
			if (cellData.getValue().getEntity().getReleaseDate() != null) {
				return new ReadOnlyObjectWrapper<>(new java.util.Date(cellData.getValue().getEntity().getReleaseDate()));
			} else {
				return null;
			}
		});

		colIdentifier.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getIdentification()));
		colComment.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getComment()));
		colWorkSubOrders.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getWorkSubOrdersString()));
		// A release without a warehouse shows an empty string instead of failing on getName.
		colWarehouse.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getWarehouse() != null ? cellData.getValue().getEntity().getWarehouse().getName() : ""));
		// PropertyValueFactory finds the holder's button by the property name "button";
		// colExclamation looks up "imageView" in the same way.
		colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

		colExclamation = new TableColumn<>();
		colExclamation.setCellValueFactory(new PropertyValueFactory<>("imageView"));
		colExclamation.setMinWidth(40);
		colExclamation.setMaxWidth(40);
		colExclamation.getStyleClass().add("centerAlign");

		// Double-clicking with the primary button opens the same editor as the row's pickup
		// button. A double-click while no row is selected does nothing.
		tableItemReleases.setOnMousePressed(event -> {
			if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
				final ActionableDtoRowHolder<ItemReleaseNoteSimpleDto> selectedItem = tableItemReleases.getSelectionModel().getSelectedItem();

				if (selectedItem != null) {
					final EditItemReleaseTakeoverPresenter takeoverPresenter = new EditItemReleaseTakeoverPresenter();
					takeoverPresenter.setItemRelease(selectedItem.getEntity().getGuid().toString());
					takeoverPresenter.setEventListener(this::closeView);
					takeoverPresenter.attachToView(getParentContainer());
				}


			}
		});

		itemReleases = FXCollections.observableArrayList();
		// The predicate accepts every row, so the filtered list currently passes everything
		// through.
		itemReleasesFilteredData = new FilteredList<>(itemReleases, p -> true);
		final SortedList<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>> sortedData = new SortedList<>(itemReleasesFilteredData);
		// Binding to the table's comparator makes column-header sorting reorder the SortedList and
		// leaves itemReleases in its original order.
		sortedData.comparatorProperty().bind(tableItemReleases.comparatorProperty());
		tableItemReleases.setItems(sortedData);

		setFocus(closeBtn);
		refresh();
	}

	private void refresh() {
		final GetUnhandledItemReleases get = new GetUnhandledItemReleases();
		// The handler runs when the worker finishes, and get.getValue() is read there as an
		// ItemReleaseDtoResponse.
		get.asyncWithHandler(workerEvent -> {
			// Clearing first makes every refresh replace the rows instead of appending duplicates.
			itemReleases.clear();
			for (final ItemReleaseNoteSimpleDto irn : ((ItemReleaseDtoResponse) get.getValue()).getItemReleaseNotes()) {
				final ActionableDtoRowHolder<ItemReleaseNoteSimpleDto> irnHolder = ActionableDtoRowHolder.create(irn, Components.buttonPickup());
				if (BooleanUtils.isTrue(irn.getIncludesUnallocatedMaterials())) {
					// The exclamation column is added once, at column index 4, the first time any
					// release includes unallocated materials, and later refreshes do not remove
					// it. Releases without unallocated materials get no image.
					if (!tableItemReleases.getColumns().contains(colExclamation)) {
						tableItemReleases.getColumns().add(4, colExclamation);
					}
					final ImageView exclamationImage = new ImageView(Components.exclamation);
					exclamationImage.setFitHeight(28);
					exclamationImage.setFitWidth(28);
					irnHolder.setImageView(exclamationImage);
				}
				// Each row's button captures its own holder, so it always opens the editor for
				// that row's release, whatever the current sort or selection.
				irnHolder.getButton().setOnAction(event -> {
					final EditItemReleaseTakeoverPresenter takeoverPresenter = new EditItemReleaseTakeoverPresenter();
					takeoverPresenter.setItemRelease(irnHolder.getEntity().getGuid().toString());
					takeoverPresenter.setEventListener(this::closeView);
					takeoverPresenter.attachToView(getParentContainer());
				});
				itemReleases.add(irnHolder);
			}
		});
	}


	/**
	 * Editing is reached through the row buttons and double-clicks, so the generic edit action is
	 * ignored.
	 */
	@Override
	public void editClicked(final ActionEvent actionEvent) {
		// Do nothing
	}

	@Override
	public Pane getContainer() {
		return container;
	}

	@Override
	public String getComponentReadableName() {
		return Lbl.forKey("itemReleaseTakeoversUC");
	}

}
