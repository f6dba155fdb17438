/*
 * Shows the history entries of one delivery document in a table and opens a detail view for an
 * entry when its row is clicked. setDeliveryDocument fetches the history asynchronously and
 * appends the returned entries to the table. The string columns turn each entry's nullable fields
 * into text, with an empty cell for a missing value. The time column converts epoch milliseconds
 * to a local date-time, which LocalDateTimeColumnCallback renders. A row click builds a
 * DeliveryDocumentHistoryOverviewPresenter for that entry and attaches it to this presenter's
 * StackPane container.
 */
package solutions.lunalabs.blagajna.base.transportation.deliverydocumentoverview.deliverydocumenthistory;

import java.net.URL;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.transportation.deliverydocumentoverview.deliverydocumenthistory.deliverydochistoryoverview.DeliveryDocumentHistoryOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.LocalDateTimeColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetDeliveryDocumentHistory;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.transportation.DeliveryDocumentHistoryDto;
import solutions.lunalabs.hermes.transport.transportation.DeliveryDocumentDtoResponse;

public class DeliveryDocumentHistoryPresenter extends CloseablePresenter {

	@FXML
	private StackPane container;

	@FXML
	private RowClickableTableView<DeliveryDocumentHistoryDto> tableHistory;

	@FXML
	private TableColumn<DeliveryDocumentHistoryDto, String> colStatus;

	@FXML
	private TableColumn<DeliveryDocumentHistoryDto, String> colUser;

	@FXML
	private TableColumn<DeliveryDocumentHistoryDto, String> colRoute;

	@FXML
	private TableColumn<DeliveryDocumentHistoryDto, LocalDateTime> colTime;

	@FXML
	private TableColumn<DeliveryDocumentHistoryDto, String> colMessage;

	@FXML
	private Button closeBtn;

	@Override
	public void initializePresenter(URL location, ResourceBundle resources) {
		// One callback instance renders every time cell, taking its value from the cell value
		// factory set further down.
		LocalDateTimeColumnCallback<DeliveryDocumentHistoryDto> dateColumnCallback = new LocalDateTimeColumnCallback<>();
		// A missing status shows as an empty cell, and only a present status is resolved through
		// Lbl.
		colStatus.setCellValueFactory(cellData -> {
			if (cellData.getValue().getStatus() != null) {
				return new SimpleStringProperty(Lbl.forKey(cellData.getValue().getStatus().getLabel()));
			}
			return new SimpleStringProperty("");
		});
		colUser.setCellValueFactory(cellData -> {
			if (cellData.getValue().getUserName() != null) {
				return new SimpleStringProperty(cellData.getValue().getUserName());
			}
			return new SimpleStringProperty("");
		});
		colRoute.setCellValueFactory(cellData -> {
			if (cellData.getValue().getRouteName() != null) {
				return new SimpleStringProperty(cellData.getValue().getRouteName());
			}
			return new SimpleStringProperty("");
		});
		colMessage.setCellValueFactory(cellData -> {
			if (cellData.getValue().getMessage() != null) {
				return new SimpleStringProperty(cellData.getValue().getMessage());
			}
			return new SimpleStringProperty("");
		});

		colTime.setCellFactory(dateColumnCallback);
		// History time is stored as epoch milliseconds
		colTime.setCellValueFactory(param -> {
			Long time = param.getValue().getTime();
			if (time != null) {
				// The conversion uses the machine's default zone. For example, 0 ms gives
				// 1970-01-01T00:00 in a UTC zone and 01:00 in a UTC+1 zone.
				LocalDateTime ldt = LocalDateTime.ofInstant(Instant.ofEpochMilli(time), ZoneId.systemDefault());
				return new ReadOnlyObjectWrapper(ldt);
			}
			// With no time, the factory supplies no value and the cell stays empty.
			return null;
		});

		tableHistory.setRowClickListener(rcl -> {
			// Each click makes a fresh detail presenter for the clicked entry, and no earlier one
			// is reused.
			DeliveryDocumentHistoryOverviewPresenter presenter = new DeliveryDocumentHistoryOverviewPresenter();
			presenter.setDeliveryDocumentHistory(rcl);
			presenter.attachToView(container);
		});

		// Initial focus goes to the close button rather than the table.
		setFocus(closeBtn);
	}

	public void setDeliveryDocument(UUID deliveryDocumentId) {
		GetDeliveryDocumentHistory get = new GetDeliveryDocumentHistory(deliveryDocumentId);
		get.asyncWithHandler(event -> {
			DeliveryDocumentDtoResponse response = get.getValue();
			// A null history leaves the table as it is. Entries are appended without clearing, so
			// a second call adds to the rows already shown.
			if (response.getHistory() != null) {
				tableHistory.getItems().addAll(response.getHistory());
			}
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
		return Lbl.forKey("deliveryDocumentHistoryUC");
	}
}
