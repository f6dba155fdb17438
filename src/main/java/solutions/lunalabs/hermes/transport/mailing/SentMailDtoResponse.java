/*
 * Wraps a list of sent mails in a response body, using Lombok @Data.
 */
package solutions.lunalabs.hermes.transport.mailing;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.mailing.SentMailDto;

@Data
public class SentMailDtoResponse {

    List<SentMailDto> sentMails;
}
