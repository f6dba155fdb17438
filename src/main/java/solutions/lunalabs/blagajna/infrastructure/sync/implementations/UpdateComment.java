/*
 * Sends a customer comment update to the comments endpoint. The comment given at construction is
 * placed in a new CommentDtoRequest each time the request is asked for.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.customer.CommentDto;
import solutions.lunalabs.hermes.transport.warning.CommentDtoRequest;
import solutions.lunalabs.hermes.transport.warning.CommentDtoResponse;

public class UpdateComment extends AbstractSyncer<CommentDtoRequest, CommentDtoResponse> {
    /**
     * Held by reference, so changes made to the comment before the request is built are included.
     */
    private CommentDto comment;
    public UpdateComment(CommentDto comment) {
        this.comment = comment;
    }

    @Override
    protected String getUrlExtension() {
        return "comments/update_comments";
    }

    @Override
    protected CommentDtoRequest getRequestObject() {
        CommentDtoRequest req = new CommentDtoRequest();
        req.setComment(this.comment);
        return req;
    }
}
