/*
 * Holds active card results, a list and a single card; @Data equality compares both fields.
 */
package solutions.lunalabs.hermes.transport.customer;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

import solutions.lunalabs.hermes.model.customer.ActiveCardDto;

@Data
@NoArgsConstructor
public class ActiveCardDtoResponse {
  private List<ActiveCardDto> activeCards;
  private ActiveCardDto activeCard;
}
