/*
 * Shows one customer comment as a card with its text, date, author name and a tinted background
 * when it is marked important. Once enableEditing is called, a right-click menu offers edit and
 * delete. Edit opens EditCommentPresenter over parentContainer and syncs the change with
 * UpdateComment, while delete asks for confirmation and then runs DeleteComment. Both async jobs
 * finish by calling editHandler with a null event so the owner can refresh. A left click opens a
 * read-only FullCommentViewPresenter, so setParentContainer and setComment are expected to be
 * called first.
 */
package solutions.lunalabs.blagajna.base.customers.overview360.commentsholder;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.customers.overview360.commentsholder.fullcomentview.FullCommentViewPresenter;
import solutions.lunalabs.blagajna.base.customers.overview360.editcomment.EditCommentPresenter;
import solutions.lunalabs.blagajna.infrastructure.gui.RightClickMenuHandler;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeleteComment;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateComment;
import solutions.lunalabs.blagajna.model.customer.Comment;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.model.customer.CommentDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class CommentsHolderPresenter extends BasicPresenter {

    @FXML
    private VBox fieldsContainer;
    @FXML
    private Label userCreated;
    @FXML
    private Label time;
    @FXML
    private Label commnet;

    /**
     * Overlay host for the editor, the confirmation prompt and the full view; when it is unset,
     * those presenters get null to attach to.
     */
    private StackPane parentContainer;

    private CommentDto comment;
    /**
     * Owner's refresh callback, set by enableEditing and invoked with null after an update or
     * delete finishes; when null, completions go unannounced.
     */
    private EventHandler editHandler;

    public void initialize(URL location, ResourceBundle resources) {
    }


    private void editItem() {
        if(comment == null){
            return;
        }
        EditCommentPresenter editCommentPresenter = new EditCommentPresenter();
        // Only the edited branch syncs anything, because the editor gets an existing comment here;
        // the added branch just closes the editor.
        editCommentPresenter.setActionListener(new ActionListener<Comment>() {
            @Override
            public void edited() {
                // Runs before closing, using the same DTO the editor changed in place, so
                // UpdateComment sends the new text and flag.
                updateComment();
                editCommentPresenter.closeView(null);
            }

            @Override
            public void added(Comment item) {
                editCommentPresenter.closeView(null);
            }
        });
        editCommentPresenter.setCustomer(comment.getCustomer());
        editCommentPresenter.setComment(comment);
        editCommentPresenter.attachToView(parentContainer);
    }

    private void deleteItem(){
        if(comment == null){
            return;
        }
        ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
        presenter.setTitle(Lbl.forKey("deleteUC"));
        presenter.setContent(Lbl.forKey("deleteItemConfirmation"));
        presenter.setOkClicked(event -> {
            // The delete starts only after OK is clicked, and the refresh runs when the worker
            // finishes, not when the prompt closes.
            new DeleteComment(comment).asyncWithHandler(workerEvent -> {
                if(editHandler != null){
                    editHandler.handle(null);
                }
            });        });
        presenter.attachToView(parentContainer);
    }


    private void updateComment(){
        new UpdateComment(comment).asyncWithHandler(event -> {
            if(editHandler != null){
                editHandler.handle(null);
            }
        });
    }

    public void setFieldsContainerSize(double maxHeight, double maxWidth) {
        fieldsContainer.setMaxHeight(maxHeight);
        fieldsContainer.setMaxWidth(maxWidth);
    }

    /**
     * The label is hidden and disabled, and removing it from fieldsContainer also frees the space
     * it took in the layout.
     */
    public void disableUserCreated(boolean disable) {
        userCreated.setDisable(disable);
        userCreated.setVisible(!disable);
        fieldsContainer.getChildren().remove(userCreated);
    }

    public void enableEditing(EventHandler editHandler){
        this.editHandler = editHandler;
        // The menu hangs on fieldsContainer, so right-clicking anywhere on the card opens it.
        RightClickMenuHandler handler = new RightClickMenuHandler(fieldsContainer);
        handler.addItem(Lbl.forKey("editUC"), actionEvent -> {
            editItem();
        });        handler.addItem(Lbl.forKey("deleteUC"), actionEvent -> {
            deleteItem();
        });
    }

    /**
     * c must not be null, and a null importance flag counts as false. The tint is set only for
     * important comments and never cleared, so a holder reused for a plain comment keeps the tint.
     */
    public void setComment(CommentDto c) {
        this.comment = c;
        commnet.setText(c.getComment());
        time.setText(DateTimeUtil.formatDate(c.getTime()));
        userCreated.setText(StringUtils.getUserName(c.getUserCreator()));
        if (c.getIsImportant() != null && c.getIsImportant()) {
            fieldsContainer.setStyle("-fx-background-color: rgba(255, 234, 230, 1)");
        }
    }


    public void containerClicked(MouseEvent mouseEvent) {
        // Non-primary buttons return here so that right clicks go to the menu instead of opening
        // the full view.
        if(mouseEvent.getButton() != MouseButton.PRIMARY){
            return;
        }
        FullCommentViewPresenter fullCommentViewPresenter = new FullCommentViewPresenter();
        fullCommentViewPresenter.setCommentObject(comment);
        fullCommentViewPresenter.attachToView(parentContainer, false);
    }

    public void setParentContainer(StackPane parentContainer) {
        this.parentContainer = parentContainer;
    }
}
