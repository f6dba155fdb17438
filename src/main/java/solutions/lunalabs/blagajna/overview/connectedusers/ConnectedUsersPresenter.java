/*
 * Popup that lists users with their connection status and keeps that list current while it is
 * open. initializePresenter binds an observable list to the ListView and loads it once. It then
 * subscribes two handlers to USER_CONNECTED and USER_DISCONNECTED notifications, and each handler
 * reloads the whole list asynchronously through GetConnectedUsers. setAfterCloseListener drops
 * both subscriptions, and both handler fields are null until initializePresenter has run.
 */
package solutions.lunalabs.blagajna.overview.connectedusers;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.ListView;
import javafx.scene.layout.Pane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.notifications.DeviceNotificationManager;
import solutions.lunalabs.blagajna.base.notifications.NotificationSubscriber;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetConnectedUsers;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.model.notifications.push.ConnectedUsersResponseDto;
import solutions.lunalabs.hermes.model.notifications.push.UserConnectionStatusDto;

@Slf4j
public class ConnectedUsersPresenter extends CloseablePresenter {

  @FXML private PopupContainer container;

  @FXML private ViewTitle title;

  @FXML private ListView<UserConnectionStatusDto> usersList;

  @FXML private JFXButton closeBtn;

  /**
   * Kept in fields so the same instances can be passed to unsubscribe when the view closes.
   */
  private NotificationSubscriber subscribed;
  private NotificationSubscriber unsubscribed;

  private ObservableList<UserConnectionStatusDto> usersObservable;

  @Override
  public void initializePresenter(URL location, ResourceBundle resources) {
    title.setLabel(Lbl.forKey("connectedUsersUC"));

    usersObservable = FXCollections.observableArrayList();
    usersList.setItems(usersObservable);
    // Each row is a UserConnectionStatusCell, which draws the status dot, the names and the device
    // count.
    usersList.setCellFactory(listView -> new UserConnectionStatusCell());

    closeBtn.setText(Lbl.forKey("closeUC"));
    closeBtn.setOnAction(actionEvent -> closeView(actionEvent));

		refreshUsersList();

    // Subscribe to connection events
    subscribed = (notification) -> refreshUsersList();

    unsubscribed = (notification) -> refreshUsersList();
    DeviceNotificationManager.getInstance().subscribeToType("USER_CONNECTED", subscribed);
    DeviceNotificationManager.getInstance().subscribeToType("USER_DISCONNECTED", unsubscribed);

    setFocus(closeBtn);
  }

  private void refreshUsersList() {
    log.debug("Loading connected users");

    GetConnectedUsers syncer = new GetConnectedUsers();
    // The result is read from the syncer inside its completion handler. A null response or a null
    // user list counts as failure, so the current rows stay as they are and a snackbar is shown.
    syncer.asyncWithHandler(
        event -> {
          ConnectedUsersResponseDto response =
							syncer.getValue();
          if (response != null && response.getUsers() != null) {
            // Clearing before adding makes each reload replace the rows rather than append to
            // them.
            usersObservable.clear();
            usersObservable.addAll(response.getUsers());
            log.info(
                "Loaded {} users, {} total connections",
                response.getUsers().size(),
                response.getTotalConnections());
          } else {
            log.warn("Failed to load connected users");
            Components.showSnackbar(Lbl.forKey("errorLoadingData"));
          }
        });
  }

  @Override
  public void editClicked(ActionEvent actionEvent) {
    // Not used for this view
  }

  @Override
  public Pane getContainer() {
    return container;
  }

  @Override
  public String getComponentReadableName() {
    return Lbl.forKey("connectedUsersUC");
  }

  @Override
  public void setAfterCloseListener(EventHandler<ActionEvent> afterCloseListener) {
    // Removes both handlers registered in initializePresenter before delegating, so later connect
    // or disconnect notifications stop reloading this view's list.
    DeviceNotificationManager.getInstance().unsubscribe(subscribed);
    DeviceNotificationManager.getInstance().unsubscribe(unsubscribed);
    super.setAfterCloseListener(afterCloseListener);
  }
}
