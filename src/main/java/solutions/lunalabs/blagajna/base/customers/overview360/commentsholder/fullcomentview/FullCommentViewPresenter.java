/*
 * Read-only dialog that shows one comment's text, full timestamp, author name and importance flag.
 * initializePresenter locks every field and focuses the author field, and setCommentObject stores
 * the DTO and fills the fields. editClicked is empty, so nothing in this view is ever saved.
 */
package solutions.lunalabs.blagajna.base.customers.overview360.commentsholder.fullcomentview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.customer.CommentDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class FullCommentViewPresenter extends CloseablePresenter {

    @FXML
    StackPane container;
    @FXML
    private HorizontalTextInput entryDate;
    @FXML
    private HorizontalCheckboxDtoInput important;
    @FXML
    private HorizontalTextInput userCreathor;
    @FXML
    private HorizontalTextInput comment;
    @FXML
    private JFXButton close;

    private CommentDto commentObject;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setWrappedElements();
        setFocus(userCreathor);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("commentUC");
    }


    private void setWrappedElements() {
        setFieldsEditable(false);
    }

    /**
     * The importance checkbox is disabled whatever enable is, while the three text inputs follow
     * the argument.
     */
    private void setFieldsEditable(boolean enable){
        entryDate.setEditable(enable);
        comment.setEditable(enable);
        important.getCheckbox().setDisable(true);
        userCreathor.setEditable(enable);

    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * With a null DTO the fields keep their loaded values. The date uses formatTimestamp, where
     * the list card uses formatDate, and a null importance flag shows as unticked.
     */
    private void updateFields(){
        if(commentObject != null) {
            comment.setText(commentObject.getComment());
            entryDate.setText(DateTimeUtil.formatTimestamp(commentObject.getTime()));
            userCreathor.setText(StringUtils.getPersonName(commentObject.getUserCreator()));
            important.setSelected(commentObject.getIsImportant() != null && commentObject.getIsImportant());
        }
    }

    /**
     * Fills the fields at once, so the FXML controls must already be injected when this is called.
     */
    public void setCommentObject(CommentDto commentObject) {
        this.commentObject = commentObject;
        updateFields();
    }


    @Override
    public String getDocumentationKeyGuid() {
        // Fixed key tying this dialog to its help entry; it must stay unique among presenters.
        return "c757965e-2054-42a5-8ae5-02e3cf2e7b99";
    }
}
