/*
 * Holds a search string, customer UUID and page info for a mail log request.
 */
package solutions.lunalabs.hermes.transport.mailing;

import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;

@Data
public class MailLogDtoRequest {
    private String searchString;
    private UUID customerGuid;
    private PageInfo pageInfo;
}
