/*
 * Form that creates a new comment or edits an existing one, with a text field and an importance
 * checkbox. Passing a non-null DTO to setComment switches to edit mode: it fills the fields,
 * labels the button edit and clears newEntry. On click, attachValues writes the form into the DTO,
 * creating one when there is none, and the listener then gets added(comment) for a new entry or
 * edited() for an existing one. An existing DTO is changed in place, so callers holding it see the
 * new values without calling getComment.
 */
package solutions.lunalabs.blagajna.base.customers.overview360.editcomment;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.customer.CommentDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;

public class EditCommentPresenter extends CloseablePresenter {

    @FXML
    private HorizontalCheckboxDtoInput important;
    @FXML
    private JFXButton edit;
    @FXML
    private StackPane container;
    @FXML
    private HorizontalTextInput commentFld;

    private CommentDto comment;
    private CustomerSimpleDto customer;

    /**
     * Set true in initializePresenter and cleared only by updateFields with a non-null comment; it
     * picks between added and edited.
     */
    private boolean newEntry;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        newEntry = true;
        setFocus(commentFld);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editUC") + " " +  Lbl.forKey("commentUC");
    }

    /**
     * The add label is set only when setComment is given null; if setComment is never called, the
     * button keeps its layout text.
     */
    private void updateFields(){
        if(comment != null){
            newEntry = false;
            commentFld.setText(comment.getComment());
            important.setSelected(comment.getIsImportant() != null && comment.getIsImportant());
            edit.setText(Lbl.forKey("editUC"));
        }else{
            edit.setText(Lbl.forKey("addUC"));
        }
    }

    public void setCustomer(CustomerSimpleDto customer) {
        this.customer = customer;
    }

    public void setComment(CommentDto comment) {
        this.comment = comment;
        updateFields();
    }

    /**
     * A new comment gets the customer from setCustomer, the current millisecond time and the
     * session user. An existing one keeps those and only takes the new text and flag.
     */
    private void attachValues(){
        if(comment == null){
            comment = new CommentDto();
            comment.setComment(commentFld.getText());
            comment.setCustomer(customer);
            comment.setTime(System.currentTimeMillis());
            comment.setUserCreator(UserSessionV2.getInstance().getUser());
            comment.setIsImportant(important.isSelected());
        }else {
            comment.setComment(commentFld.getText());
            comment.setIsImportant(important.isSelected());
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Values are written even when no listener is set, so getComment still returns the updated
        // or newly created DTO.
        attachValues();
        if(getActionListener() != null){
            if(newEntry){
                getActionListener().added(comment);
            }else{
                getActionListener().edited();
            }
        }
    }

    public CommentDto getComment() {
        return comment;
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "4283b75a-d90f-41b5-9504-b59e7a47f97f";
    }
}
