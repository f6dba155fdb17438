/*
 * Queues one SMS by sending an SMSQueueDto, wrapped in an SMSToQueueDtoRequest, to the sms/insert
 * extension.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.sms.SMSQueueDto;
import solutions.lunalabs.hermes.transport.sms.SMSToQueueDtoRequest;
import solutions.lunalabs.hermes.transport.sms.SMSToQueueDtoResponse;

public class AddSmsQueue extends AbstractSyncer<SMSToQueueDtoRequest, SMSToQueueDtoResponse> {

  private final SMSQueueDto queue;
  public AddSmsQueue(SMSQueueDto queue) {
    this.queue = queue;
  }

  @Override
  protected String getUrlExtension() {
    return "sms/insert";
  }

  @Override
  protected SMSToQueueDtoRequest getRequestObject() {
    SMSToQueueDtoRequest req = new SMSToQueueDtoRequest();
    // Only the SMS queue entry is set; each call builds a new request.
    req.setSmsQueue(queue);
    return req;
  }
}
