/*
 * Dialog for editing one comment in a text input. setComment fills the input and makes it
 * editable. The edit button reads the text back into the comment field, passes it to the action
 * listener's added method if a listener is set, and then closes the view. initializePresenter puts
 * focus on the text field.
 */
package solutions.lunalabs.blagajna.base.urnik.week.plannedteamvisitoverview.finishedteamvisitattendeeholder.editattendeecomment;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;

@SuppressWarnings ("FieldCanBeLocal")
public class EditAttendeeCommentPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;

    @FXML
    private HorizontalTextInput commentTf;

    @FXML
    private JFXButton edit;

    private String comment;


    @Override
    public void initializePresenter (URL location, ResourceBundle resources) {
        // Focuses the inner text field rather than the wrapper control, so the user can start
        // typing at once.
        setFocus(commentTf.getTextField());
    }

    @Override
    public String getComponentReadableName () {
        // The title is built from two localized labels joined by a space.
        return Lbl.forKey("editUC") + " " + Lbl.forKey("commentUC");
    }

    private void updateFields() {
        commentTf.setText(comment);
        commentTf.setEditable(true);
    }

    // Call this after the view is loaded, because updateFields writes straight into commentTf.
    public void setComment (String comment) {
        this.comment = comment;
        updateFields();
    }

    private void attachValues () {
        comment = commentTf.getText();
    }

    @Override
    public Pane getContainer () {
        return container;
    }

    @Override
    public void editClicked (ActionEvent actionEvent) {
        // The typed text is copied into comment before the listener call, so the listener gets
        // what the user entered rather than the value passed to setComment.
        attachValues();
        if (getActionListener() != null) {
            getActionListener().added(comment);
        }

        // The view closes whether or not a listener was notified.
        closeView();
    }
}
