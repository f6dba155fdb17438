/*
 * Wraps one SMSQueueDto for an SMS queue request, with Lombok-generated accessors.
 */
package solutions.lunalabs.hermes.transport.sms;

import lombok.Data;

import solutions.lunalabs.hermes.model.sms.SMSQueueDto;

@Data
public class SMSToQueueDtoRequest {
    private SMSQueueDto smsQueue;
}
