/*
 * Carries a WhItemCompanyCipher list with PageInfo; Lombok generates getters and setters, and both
 * fields are null until set.
 */
package solutions.lunalabs.blagajna.transport.stock;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.stock.WhItemCompanyCipher;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Getter
@Setter
public class WhItemCompanyCipherResponse {
  private List<WhItemCompanyCipher> whItemCompanyCiphers;
  private PageInfo pageInfo;
}
