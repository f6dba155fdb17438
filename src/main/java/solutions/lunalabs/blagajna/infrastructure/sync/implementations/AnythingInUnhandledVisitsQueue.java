/*
 * Checks the card/anything_in_unhandled_visits_queue extension through GetSyncer, overriding only
 * the URL and expecting a CardInQueueDtoResponse.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.customer.CardInQueueDtoResponse;

public class AnythingInUnhandledVisitsQueue extends GetSyncer<CardInQueueDtoResponse> {

  @Override
  protected String getUrlExtension() {
    return "card/anything_in_unhandled_visits_queue";
  }
}
