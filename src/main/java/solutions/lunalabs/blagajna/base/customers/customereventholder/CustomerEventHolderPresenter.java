/*
 * Fills one clickable row that shows a customer event. setCustomerEvent writes the person's name
 * with the event description, the event label translated through Lbl, and the formatted event
 * time. It also adds or removes a green style class depending on whether the event falls on
 * today's date. Clicks on the row go to whatever handler was set with setClickEvent.
 */
package solutions.lunalabs.blagajna.base.customers.customereventholder;

import java.net.URL;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;

import javafx.event.EventHandler;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;

import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.model.customer.CustomerEventDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class CustomerEventHolderPresenter extends BasicPresenter {
    
    public Label name;
    public Label label;
    public Label time;
    public HBox fieldsContainer;
    
    private CustomerEventDto customerEvent;
    
    private EventHandler clickEvent;

    public void initialize(URL location, ResourceBundle resources) {

    }

    /**
     * A null event is stored, but the labels and styling keep whatever the previous event put
     * there.
     */
    public void setCustomerEvent(CustomerEventDto customerEvent) {
        this.customerEvent = customerEvent;
        
        if (customerEvent != null) {
            name.setText(StringUtils.getPersonName(customerEvent.getFirstName(), customerEvent.getLastName()) + " (" + customerEvent.getDescription() + ")");
            label.setText(Lbl.forKey(customerEvent.getLabel()));
            time.setText(DateTimeUtil.formatDate(customerEvent.getTime()));

            // Both calendars use the default time zone and locale. Year and day-of-year are
            // compared, so an event from yesterday at 23:59 is not highlighted.
            Calendar cal = new GregorianCalendar();
            cal.setTimeInMillis(customerEvent.getTime());
            
            // Events from today get a green background
            Calendar today = new GregorianCalendar();
            if (today.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                    && today.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
                // The contains check keeps the style class from being added twice when the same
                // row is filled again. The else branch removes the highlight left by an earlier
                // event from today.
                if (!fieldsContainer.getStyleClass().contains("greenBackgroundTransparent"))
                    fieldsContainer.getStyleClass().add("greenBackgroundTransparent");
            } else if (fieldsContainer.getStyleClass().contains("greenBackgroundTransparent"))
                fieldsContainer.getStyleClass().remove("greenBackgroundTransparent");
        }
    }

    public void setClickEvent(EventHandler clickEvent) {
        this.clickEvent = clickEvent;
    }

    public void holderClicked(MouseEvent mouseEvent) {
        // Clicks are ignored until a handler has been set.
        if (clickEvent != null) clickEvent.handle(mouseEvent);
    }
}
