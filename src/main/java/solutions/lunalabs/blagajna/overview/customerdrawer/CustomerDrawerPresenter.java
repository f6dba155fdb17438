/*
 * Stacks customer boxes in a vertical list and closes the whole drawer once every counted box has
 * timed out. addCustomer builds a box, wires its click to open that customer's overview as a popup
 * in the parent container, and counts it. Each box's close callback lowers the count and fires the
 * drawer listener at zero. clearItems empties the list and bumps a generation number, so callbacks
 * from earlier boxes are ignored. The count is shared with box timer threads and changes under
 * this presenter's monitor.
 */
package solutions.lunalabs.blagajna.overview.customerdrawer;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.infrastructure.gui.CustomerOverviewSelector;
import solutions.lunalabs.blagajna.overview.customerdrawer.customerbox.CloseCustomerBoxListener;
import solutions.lunalabs.blagajna.overview.customerdrawer.customerbox.CustomerBoxPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.Representable;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;

public class CustomerDrawerPresenter implements Representable {

    public VBox verticalItems;

    private Pane parentContainer;
    /**
     * Boxes added since the last clear or drawer close; it never stays below zero after a close.
     */
    private Integer numberOfBoxes;
    /**
     * Bumped by clearItems; each box compares its captured copy against it to tell whether its
     * list has since been cleared.
     */
    private volatile int generation;
    private CloseCustomerDrawerListener closeCustomerDrawerListener;

    public void initialize(URL location, ResourceBundle resources) {
        verticalItems.getChildren().clear();
        numberOfBoxes = 0;
    }

    public void setCloseCustomerDrawerListener(
            CloseCustomerDrawerListener closeCustomerDrawerListener) {
        this.closeCustomerDrawerListener = closeCustomerDrawerListener;
    }

    public void addCustomer(CustomerSimpleDto customer) {
        // Captured before the box timer starts, e.g. a box made at generation 2 finds 3 after a
        // clear, so its close returns early.
        final int boxGeneration = generation;
        CustomerBoxPresenter customerBoxPresenter = new CustomerBoxPresenter();
        customerBoxPresenter.setCustomerBox(customer);
        customerBoxPresenter.setClickEvent(event -> {
            if (customer != null) {
                CustomerOverviewSelector selector = new CustomerOverviewSelector(customer.getGuid(),
                        parentContainer);
                selector.setPopUp();
                selector.openView();
            }
        });
        customerBoxPresenter.setCloseCustomerBoxListener(
                new CloseCustomerBoxListener() {
                    @Override
                    public void handle() {
                        synchronized (CustomerDrawerPresenter.this) {
                            if (boxGeneration != generation) {
                                return;
                            }
                            numberOfBoxes--;
                            // the last box closed, so the whole drawer closes
                            if (numberOfBoxes <= 0) {
                                closeCustomerDrawerListener.handle();
                                // Keeps the count at zero for the next batch of boxes.
                                numberOfBoxes = 0;
                            }
                        }
                    }
                });
        // Counted under the monitor because box timers decrement from their own threads.
        synchronized (this) {
            numberOfBoxes++;
        }
        // Index 0 puts the newest box at the top of the list, with animation.
        customerBoxPresenter.attachToView(verticalItems, true, 0);
    }

    public synchronized void clearItems() {
        // Only clears when a box is counted; timers of cleared boxes still run but no longer
        // change the count.
        if (numberOfBoxes > 0) {
            verticalItems.getChildren().clear();
            numberOfBoxes = 0;
            generation++;
        }
    }

    public void setParentContainer(Pane parentContainer) {
        this.parentContainer = parentContainer;
    }
}
