/*
 * Returns one SMSQueueDto in an SMS queue reply, with Lombok-generated accessors.
 */
package solutions.lunalabs.hermes.transport.sms;

import lombok.Data;

import solutions.lunalabs.hermes.model.sms.SMSQueueDto;

@Data
public class SMSToQueueDtoResponse {
    private SMSQueueDto smsQueue;
}
