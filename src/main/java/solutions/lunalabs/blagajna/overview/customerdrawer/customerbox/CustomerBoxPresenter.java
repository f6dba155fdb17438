/*
 * Shows one customer's avatar, identification and name in a row, and removes itself after a
 * configured delay. setCustomerBox fills the labels and starts a background thread that sleeps,
 * then calls the close listener and closes the view. The timer reads the close listener only when
 * it fires, so it can be set after setCustomerBox. Clicks go to the handler given to
 * setClickEvent.
 */
package solutions.lunalabs.blagajna.overview.customerdrawer.customerbox;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.EventHandler;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;

import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.ImageViewSelector;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class CustomerBoxPresenter extends BasicPresenter {

  public HBox boxContainer;
  public ImageViewSelector avatar;
  public Label id;
  public Label name;
  private EventHandler clickEvent;

  private CustomerSimpleDto customer;
  private CloseCustomerBoxListener closeCustomerBoxListener;

  public void initialize(URL location, ResourceBundle resources) {
    avatar.disableEditing();
    // Placeholder shown until setCustomerBox supplies the customer's stored image.
    avatar.setPreviewImage(Components.personPlaceholder);
  }

  public void setCustomerBox(CustomerSimpleDto customerDto) {
    this.customer = customerDto;
    // A null customer leaves the placeholder and labels unchanged but still starts the close
    // timer.
    if (customer != null) {
      avatar.setStoredFileDto(customer.getImage());
      id.setText(customer.getIdentification());
      name.setText(StringUtils.getPersonName(customer));
    }

    // closes the box after the configured popup time in seconds (3 by default)
    new Thread(() -> {
      try {
        int timer = 0;
        if (DeviceSession.getInstance().getSettingsCustomer().getCustomerPopupTime() != null) {
          timer = DeviceSession.getInstance().getSettingsCustomer()
              .getCustomerPopupTime();
        }else {
          timer = 3;
        }
        // Seconds become milliseconds, e.g. a setting of 5 sleeps 5000 ms.
        Thread.sleep(timer * 1000);
        // The listener runs on this timer thread, before the box's own view is closed.
        closeCustomerBoxListener.handle();
        this.testCloseView();
      } catch (InterruptedException e) {
      }
    }).start();
  }

  public void setClickEvent(EventHandler clickEvent) {
    this.clickEvent = clickEvent;
  }

  public void boxClicked(MouseEvent mouseEvent) {
    // Clicks before setClickEvent is called are ignored.
    if (clickEvent != null) {
      clickEvent.handle(mouseEvent);
    }
  }

  public void setCloseCustomerBoxListener(CloseCustomerBoxListener closeCustomerBoxListener) {
    this.closeCustomerBoxListener = closeCustomerBoxListener;
  }

  public HBox getBoxContainer() {
    return boxContainer;
  }
}
