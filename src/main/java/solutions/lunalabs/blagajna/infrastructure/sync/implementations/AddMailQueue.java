/*
 * Puts one mail into the queue by posting a MailQueueDto, wrapped in a MailToQueueDtoRequest, to
 * the mailing/insert extension.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.mailing.MailQueueDto;
import solutions.lunalabs.hermes.transport.mailing.MailToQueueDtoRequest;
import solutions.lunalabs.hermes.transport.mailing.MailToQueueDtoResponse;

public class AddMailQueue extends AbstractSyncer<MailToQueueDtoRequest, MailToQueueDtoResponse> {

  private final MailQueueDto queue;
  public AddMailQueue(MailQueueDto queue) {
    this.queue = queue;
  }

  @Override
  protected String getUrlExtension() {
    return "mailing/insert";
  }

  @Override
  protected MailToQueueDtoRequest getRequestObject() {
    // A new request is built on each call, holding only the queue entry given to the constructor.
    MailToQueueDtoRequest req = new MailToQueueDtoRequest();
    req.setMailQueue(queue);
    return req;
  }
}
