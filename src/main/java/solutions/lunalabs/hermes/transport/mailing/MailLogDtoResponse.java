/*
 * Returns a list of sent mails with its page info; Lombok @Data generates accessors, equals,
 * hashCode and toString.
 */
package solutions.lunalabs.hermes.transport.mailing;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.mailing.SentMailDto;

@Data
public class MailLogDtoResponse {
    private List<SentMailDto> sentMails;
    private PageInfo pageInfo;
}
