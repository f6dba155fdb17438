/*
 * Deletes a comment by sending the full CommentDto, not just an identifier, inside a
 * CommentDtoRequest with a fixed path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.customer.CommentDto;
import solutions.lunalabs.hermes.transport.warning.CommentDtoRequest;
import solutions.lunalabs.hermes.transport.warning.CommentDtoResponse;

public class DeleteComment extends AbstractSyncer<CommentDtoRequest, CommentDtoResponse> {

    private CommentDto comment;

    public DeleteComment(CommentDto comment) {
        this.comment = comment;
    }

    @Override
    protected String getUrlExtension() {
        return "comments/delete";
    }

    @Override
    protected CommentDtoRequest getRequestObject() {
        // A fresh request is built on every call, so it reflects the comment field as it is at
        // call time.
        CommentDtoRequest req = new CommentDtoRequest();
        req.setComment(this.comment);
        return req;
    }
}
