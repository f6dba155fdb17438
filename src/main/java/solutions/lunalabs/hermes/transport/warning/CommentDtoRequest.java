/*
 * Wraps a single comment for a request; Lombok generates accessors.
 */
package solutions.lunalabs.hermes.transport.warning;

import lombok.Data;

import solutions.lunalabs.hermes.model.customer.CommentDto;

@Data
public class CommentDtoRequest {

    private CommentDto comment;
}
