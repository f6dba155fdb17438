/*
 * Carries an active card request: one card, a search string, a String guid and a UUID id.
 */
package solutions.lunalabs.hermes.transport.customer;

import java.util.UUID;

import lombok.Data;
import lombok.NoArgsConstructor;

import solutions.lunalabs.hermes.model.customer.ActiveCardDto;

@Data
@NoArgsConstructor
public class ActiveCardDtoRequest {
  private ActiveCardDto activeCard;
  private String searchString;
  private String guid;
  private UUID id;
}
