/*
 * Wraps the detailed info of one SMS; Lombok generates accessors.
 */
package solutions.lunalabs.hermes.transport.mailing;

import lombok.Data;

import solutions.lunalabs.hermes.model.mailing.DetailedSmsInfoDto;

@Data
public class SmsResponse {

    private DetailedSmsInfoDto sms;
}
