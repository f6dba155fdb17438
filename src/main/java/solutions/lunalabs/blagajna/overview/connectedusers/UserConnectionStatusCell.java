/*
 * Renders one user row: a colored dot for connection state next to the person's name, username
 * and, when applicable, a device count. The nodes are built once and reused as the ListView
 * recycles cells. updateItem only rewrites fills and text and adds or removes the device label.
 */
package solutions.lunalabs.blagajna.overview.connectedusers;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.model.notifications.push.UserConnectionStatusDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

public class UserConnectionStatusCell extends ListCell<UserConnectionStatusDto> {

	private final HBox container;
	private final Circle statusIndicator;
	private final Label nameLabel;
	private final Label usernameLabel;
	private final Label deviceLabel;
	private final VBox vbox;

	public UserConnectionStatusCell() {
		container = new HBox(10);
		container.setAlignment(Pos.CENTER_LEFT);
		container.setPadding(new Insets(8, 12, 8, 12));

		statusIndicator = new Circle(8);
		vbox = new VBox(3);

		// JavaFX keeps a node under one parent, so the later addAll to the row moves this circle
		// out of the column, and it ends up only in the row.
		vbox.getChildren().add(statusIndicator);
		nameLabel = new Label();
		usernameLabel = new Label();

		HBox.setHgrow(nameLabel, Priority.ALWAYS);
		HBox.setHgrow(usernameLabel, Priority.ALWAYS);


		vbox.getChildren().add(nameLabel);
		vbox.getChildren().add(usernameLabel);

		deviceLabel = new Label();
		deviceLabel.setStyle("-fx-font-size: 12px; -fx-text-fill: #666;");
		vbox.getChildren().add(deviceLabel);

		container.getChildren().addAll(statusIndicator, vbox);
	}

	@Override
	protected void updateItem(UserConnectionStatusDto item, boolean empty) {
		super.updateItem(item, empty);

		// Clearing the graphic here stops a recycled cell from still showing a previous user's
		// row.
		if (empty || item == null) {
			setGraphic(null);
		} else {
			// Update status indicator
			if (BooleanUtils.isTrue(item.getConnected())) {
				statusIndicator.setFill(Color.web("#4CAF50")); // Green
			} else {
				statusIndicator.setFill(Color.web("#9E9E9E")); // Gray
			}

			// Update labels

			String fullName = StringUtils.getPersonName(item.getFirstName(), item.getLastName());

			nameLabel.setText(fullName);
			usernameLabel.setText(item.getUsername());

			// Show device count if connected
			if (BooleanUtils.isTrue(item.getConnected()) && item.getDeviceCount() != null && item.getDeviceCount() > 0) {
				String deviceText = Lbl.forKey("devices") + ": " + item.getDeviceCount();
				deviceLabel.setText(deviceText);
				// Adding the label when it is already present would be rejected as a duplicate
				// child, so reused cells check first.
				if (!vbox.getChildren().contains(deviceLabel)) {
					vbox.getChildren().add(deviceLabel);
				}
			} else {
				deviceLabel.setText("");
				vbox.getChildren().remove(deviceLabel);
			}

			setGraphic(container);
		}
	}
}
