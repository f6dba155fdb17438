/*
 * Shows a confirmation popup for removing a reservation. It asks for a reason and offers SMS and
 * mail notification checkboxes. The caller sets the title, the reservation name and the okClicked
 * handler, and may hide either notification option. When the user confirms, the caller reads the
 * answers back through isNotifySms, isNotifyMail and getRemoveReason.
 */
package solutions.lunalabs.blagajna.base.urnik.events.removereservation;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.layout.Pane;

import lombok.Setter;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewSubtitle;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;

public class RemoveReservationPresenter extends CloseablePresenter {
    public PopupContainer container;
    public ViewTitle title;
    public HorizontalTextInput removeReasonInput;
    public HorizontalCheckboxDtoInput smsNotification;
    public HorizontalCheckboxDtoInput mailNotification;
    public ViewSubtitle subtitle;

    /**
     * Must be set before confirming, because yesClicked calls it without a null check.
     */
    @Setter private EventHandler okClicked;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setFocus(removeReasonInput.getTextField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("notificationsUC");
    }

    /**
     * The edit action counts as confirmation and goes through the same path as the yes button.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        yesClicked(actionEvent);
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * A null name falls back to a generic question instead of building a subtitle such as "Remove
     * Yoga?" that contains the text "null".
     */
    public void setReservationName(String name){
        if (name != null) {
            subtitle.setLabel(Lbl.forKey("remove") + " " + name + "?");
        } else {
            subtitle.setLabel(Lbl.forKey("removeQuestion"));
        }
    }

    public void hideNotifySmsOption(){
        // Deselecting before removing means isNotifySms reports false after the option is hidden,
        // so the caller never sends a notification the user could not see.
        smsNotification.setSelected(false);
        container.getEditingFields().remove(smsNotification);
    }

    public void hideNotifyMailOption(){
        // Same reasoning as the SMS option: once this option is hidden, isNotifyMail returns
        // false.
        mailNotification.setSelected(false);
        container.getEditingFields().remove(mailNotification);
    }


    public boolean isNotifySms() {
        return smsNotification.isSelected();
    }

    public boolean isNotifyMail() {
        return mailNotification.isSelected();
    }

    public String getRemoveReason(){
        return removeReasonInput.getText();
    }

    public void setTitle(String text){
        title.setLabel(text);
    }

    public void yesClicked(ActionEvent actionEvent) {
        okClicked.handle(actionEvent);
    }
}
