/*
 * Records one CRM interaction by wrapping an InteractionDto in a CrmDtoRequest for the
 * crm/add_interaction extension.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.crm.InteractionDto;
import solutions.lunalabs.hermes.transport.crm.CrmDtoRequest;
import solutions.lunalabs.hermes.transport.crm.CrmDtoResponse;

public class AddInteraction extends AbstractSyncer<CrmDtoRequest, CrmDtoResponse> {

  /**
   * Not final, but only the constructor assigns it; it is read each time the request object is
   * built.
   */
  private InteractionDto interaction;
  public AddInteraction(InteractionDto interaction) {
    this.interaction = interaction;
  }

  @Override
  protected String getUrlExtension() {
    return "crm/add_interaction";
  }

  @Override
  protected CrmDtoRequest getRequestObject() {
    CrmDtoRequest req = new CrmDtoRequest();
    req.setInteraction(interaction);
    return req;
  }
}
