/*
 * Carries a UrlHolder list; Lombok @Data generates accessors, equality and toString.
 */
package solutions.lunalabs.blagajna.transport.statistics;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.blagajna.model.base.statistics.UrlHolder;

@Data
public class UrlHolderResponse {
  private List<UrlHolder> urlHolders;
}
