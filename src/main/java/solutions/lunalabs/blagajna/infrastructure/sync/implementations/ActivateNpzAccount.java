/*
 * Declares a sync call on the settings/activate_npz_account extension that uses PUT and is typed
 * to answer with an NpzDtoResponse.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.HttpMethod;
import solutions.lunalabs.hermes.transport.npz.NpzDtoResponse;

public class ActivateNpzAccount extends AbstractSyncer<Void, NpzDtoResponse> {
  @Override
  protected HttpMethod getRequestType() {
    return HttpMethod.PUT;
  }

  @Override
  protected String getUrlExtension() {
    return "settings/activate_npz_account";
  }

  @Override
  protected Void getRequestObject() {
    // Null matches the Void request type, so no payload is ever built.
    return null;
  }
}
