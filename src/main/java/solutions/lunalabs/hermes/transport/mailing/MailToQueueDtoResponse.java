/*
 * Returns one MailQueueDto in a response body, with Lombok @Data accessors.
 */
package solutions.lunalabs.hermes.transport.mailing;

import lombok.Data;

import solutions.lunalabs.hermes.model.mailing.MailQueueDto;

@Data
public class MailToQueueDtoResponse {
    private MailQueueDto mailQueue;
}
