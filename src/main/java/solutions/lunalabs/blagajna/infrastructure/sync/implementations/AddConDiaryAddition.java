/*
 * Sends one con diary addition to the con_diary/add_con_diary_addition extension, linked to its
 * diary by GUID. The constructor captures both values, and getRequestObject packs them into a
 * fresh ConDiaryDtoRequest each time it is called.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.project.workdiary.ConDiaryAdditionDto;
import solutions.lunalabs.hermes.transport.project.condiary.ConDiaryDtoRequest;
import solutions.lunalabs.hermes.transport.project.condiary.ConDiaryDtoResponse;

public class AddConDiaryAddition extends AbstractSyncer<ConDiaryDtoRequest, ConDiaryDtoResponse> {

  private final ConDiaryAdditionDto conDiaryAddition;
  private final UUID conDiaryGuid;
  public AddConDiaryAddition(ConDiaryAdditionDto conDiaryAddition, UUID conDiaryGuid) {
    this.conDiaryAddition = conDiaryAddition;
    this.conDiaryGuid = conDiaryGuid;
  }

  @Override
  protected String getUrlExtension() {
    return "con_diary/add_con_diary_addition";
  }

  @Override
  protected ConDiaryDtoRequest getRequestObject() {
    ConDiaryDtoRequest req = new ConDiaryDtoRequest();
    req.setConDiaryAddition(conDiaryAddition);
    // The GUID is sent as a string; conDiaryGuid must be non-null, or toString throws a
    // NullPointerException here.
    req.setGuid(conDiaryGuid.toString());
    return req;
  }
}
