/*
 * Chooses between two customer overview presenters based on a group setting and forwards calls to
 * whichever one it created. The constructor reads the setting once and builds either the full
 * Overview360Presenter, which takes the customer GUID as a string, or the
 * BasicOverview360Presenter, which takes the UUID itself. openView and setAfterCloseListener read
 * the setting again to pick the presenter, while setPopUp checks which presenter field is
 * non-null.
 */
package solutions.lunalabs.blagajna.infrastructure.gui;

import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.customers.basicoverview360.BasicOverview360Presenter;
import solutions.lunalabs.blagajna.base.customers.overview360.Overview360Presenter;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;

public class CustomerOverviewSelector {

    /**
     * Pane that the chosen presenter's view is attached to in openView.
     */
    private final Pane parentContainer;
    /**
     * The constructor creates exactly one of these two presenters; the other stays null.
     */
    private Overview360Presenter overview360Presenter;
    private BasicOverview360Presenter basicOverview360Presenter;
    private final GroupSettingsHelper gsh;

    public CustomerOverviewSelector(UUID customerGuid, Pane parentContainer) {
        this.parentContainer = parentContainer;
        this.gsh = new GroupSettingsHelper();
        if (this.gsh.getAvtViewCustomer360()) {
            this.overview360Presenter = new Overview360Presenter();
            this.overview360Presenter.setCustomer(
                customerGuid.toString()
            );
        } else {
            this.basicOverview360Presenter = new BasicOverview360Presenter();
            this.basicOverview360Presenter.setCustomer(customerGuid);
        }
    }

    /**
     * Only the full overview takes a close listener; in basic mode the listener is dropped without
     * effect.
     */
    public void setAfterCloseListener(EventHandler<ActionEvent> afterCloseListener) {
        if (this.gsh.getAvtViewCustomer360()) {
            this.overview360Presenter.setAfterCloseListener(afterCloseListener);
        }
    }

    public void openView() {
        if (this.gsh.getAvtViewCustomer360()) {
            this.overview360Presenter.attachToView(this.parentContainer);
        } else {
            this.basicOverview360Presenter.attachToView(this.parentContainer);
        }
    }

    public void setPopUp() {
        if (overview360Presenter != null) {
            this.overview360Presenter.setPopUp();
        } else if(basicOverview360Presenter != null) {
            this.basicOverview360Presenter.setPopUp();
        }
    }

}
