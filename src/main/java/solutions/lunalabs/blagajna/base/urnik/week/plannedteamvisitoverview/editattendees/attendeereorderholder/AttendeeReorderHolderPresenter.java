/*
 * Presenter for one attendee row in a reorder list, where setAttendee fills the sequence and
 * customer labels from the attendee DTO. initialize creates the remove button, and callers fetch
 * it through getRemoveButton to place it and attach its action, since this class never adds it to
 * any container.
 */
package solutions.lunalabs.blagajna.base.urnik.week.plannedteamvisitoverview.editattendees.attendeereorderholder;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.model.scheduler.AttendeDto;
import solutions.lunalabs.hermes.utils.AttendeDtoUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

public class AttendeeReorderHolderPresenter extends BasicPresenter {

    @Getter @Setter @FXML private HBox fieldsContainer;
    @Getter @Setter @FXML private Label sequenceLbl;
    @Getter @Setter @FXML private Label customerLbl;
    @Getter @Setter @FXML private HBox buttonsContainer;
    @Getter @Setter private JFXButton remove;
    @Getter @Setter private AttendeDto attendee;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        this.remove = new JFXButton();
        // The button comes from the shared Components factory, so it looks like the remove buttons
        // used elsewhere.
        this.remove = Components.buttonRemove();
    }

    /**
     * The labels are FXML-injected, so call this only after the view has loaded; a null attendee
     * throws at getSequence.
     */
    public void setAttendee(AttendeDto attendee) {
        this.attendee = attendee;
        sequenceLbl.setText(Integer.toString(attendee.getSequence()));
        customerLbl.setText(StringUtils.getPersonName(AttendeDtoUtil.getAttendee(attendee)));
    }

    /**
     * Returns null if called before initialize has run.
     */
    public JFXButton getRemoveButton() {
        return this.remove;
    }
}
