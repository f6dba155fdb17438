/*
 * Shows one person's name with an editable comment field, and appends an exclamation icon when
 * that person is not among the given attendees. The finish dialog reads person and
 * commentTextField through the getters when confirming.
 */
package solutions.lunalabs.blagajna.base.urnik.week.finishplannedvisit.visitcustomercommholder;

import com.jfoenix.controls.JFXTextField;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

import lombok.Getter;

import solutions.lunalabs.hermes.abstraction.IPerson;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.model.scheduler.AttendeDto;
import solutions.lunalabs.hermes.utils.AttendeDtoUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

public class VisitCustomerCommentHolderPresenter extends BasicPresenter {

    private Pane parentContainer;

    @Getter
    private IPerson person;
    @Getter
    public JFXTextField commentTextField;
    public Label customerLbl;
    public HBox fieldsContainer;



    public void initialize(URL location, ResourceBundle resources) {

    }

    /**
     * Shows the person's comment; persons missing from the confirmed attendee list get an exclamation mark.
     */
    public void setCustomerCommentHolder(IPerson person, List<AttendeDto> confirmedAttendeeList, String comment)
    {
        // Starts true and is cleared on the first attendee whose guid equals this person's guid;
        // the match is by guid value, not by object identity.
        Boolean showExclamation = true;
        this.person = person;
        customerLbl.setText(StringUtils.getPersonName(this.person));
        this.commentTextField.setText(comment);
        for(AttendeDto attende : confirmedAttendeeList )
        {
            if(AttendeDtoUtil.getAttendee(attende).getGuid().equals(this.person.getGuid()))
            {
                showExclamation = false;
                break;
            }
        }
        // Example: attendees P1 and P2 with person P3 give no match, so a 28 by 28 icon is
        // appended to fieldsContainer. Each call that finds no match appends one more icon.
        if(showExclamation)
        {
            Image klicaj = Components.exclamation;
            ImageView excView = new ImageView(klicaj);
            excView.setFitHeight(28);
            excView.setFitWidth(28);
            fieldsContainer.getChildren().add(excView);

        }
    }



    public void setParentContainer(Pane parentContainer) {
        this.parentContainer = parentContainer;
    }
}
