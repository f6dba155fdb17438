/*
 * Wraps a list of comment DTOs; Lombok @Data generates its accessors.
 */
package solutions.lunalabs.hermes.transport.warning;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.customer.CommentDto;

@Data
public class CommentDtoResponse {

    private List<CommentDto> comments;

}
