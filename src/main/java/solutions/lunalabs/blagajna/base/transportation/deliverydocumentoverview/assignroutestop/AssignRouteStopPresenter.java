/*
 * Lists the planned route stops that a delivery document can be attached to, in a popup table, and
 * attaches the document to the stop whose row is clicked. setDeliveryDocumentGuid stores the
 * document id and starts an async search whose result replaces the table rows. The row-click
 * listener sends an async attach request built from that stored id and the clicked row's route
 * stop id. When the request finishes, a registered action listener is told through edited() and
 * the popup closes. setDeliveryDocumentGuid therefore has to run before any click is useful.
 */
package solutions.lunalabs.blagajna.base.transportation.deliverydocumentoverview.assignroutestop;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.AttachDeliveryDocument;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchAttachCandidate2;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.transportation.PlannedRouteStopOptionDto;

@Slf4j
public class AssignRouteStopPresenter extends CloseablePresenter {
	@FXML
	private PopupContainer container;

	@FXML
	private RowClickableTableView<PlannedRouteStopOptionDto> resultsTable;

	@FXML
	private TableColumn<PlannedRouteStopOptionDto, String> colRouteName;

	@FXML
	private TableColumn<PlannedRouteStopOptionDto, String> colVehicle;

	@FXML
	private TableColumn<PlannedRouteStopOptionDto, String> colEmployee;

	@FXML
	private TableColumn<PlannedRouteStopOptionDto, String> colPlannedStart;

	@FXML
	private TableColumn<PlannedRouteStopOptionDto, String> colStatus;

	/**
	 * Holds null until setDeliveryDocumentGuid runs; both the search and the attach request read
	 * it.
	 */
	private UUID deliveryDocumentGuid;

	@Override
	public void initializePresenter(URL urlLocation, ResourceBundle resources) {
		colRouteName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getRouteName()));
		colVehicle.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getVehicleStr()));
		colEmployee.setCellValueFactory(
				cellData -> new SimpleStringProperty(cellData.getValue().getEmployeeStr()));
		colPlannedStart.setCellValueFactory(cellData -> new SimpleStringProperty(
				DateTimeUtil.formatDateTime(cellData.getValue().getPlannedStart())));
		colStatus.setCellValueFactory(cellData -> new SimpleStringProperty(
				Lbl.forKey(cellData.getValue().getStatus().getLabel())));

		// Clicking a row attaches the delivery document to the chosen route stop
		resultsTable.setRowClickListener(item -> {
			// A click that yields no item does nothing, so no attach request is sent.
			if (item != null) {
				new AttachDeliveryDocument(deliveryDocumentGuid, item.getRouteStopId())
						.asyncWithHandler(event -> {
							// The popup closes only when an action listener is registered; without
							// one the attach still runs but the view stays open.
							if (getActionListener() != null) {
								getActionListener().edited();
								closeView();
							}
						});
			}
		});

		setFocus(resultsTable);
	}

	public void setDeliveryDocumentGuid(UUID deliveryDocumentGuid) {
		this.deliveryDocumentGuid = deliveryDocumentGuid;
		// Each call reloads the table for the new id.
		refresh();
	}

	private void refresh() {
		SearchAttachCandidate2 search = new SearchAttachCandidate2(deliveryDocumentGuid);
		search.asyncWithHandler(event -> {
			// Clearing first makes each finished search replace the rows instead of appending to
			// them.
			resultsTable.getItems().clear();
			resultsTable.getItems().addAll(search.getValue().getRouteStopOptions());
		});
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
		return Lbl.forKey("assignRouteStopUC");
	}
}
