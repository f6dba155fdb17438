/*
 * Wraps one UrlHolder; Lombok @Data generates accessors, equality and toString.
 */
package solutions.lunalabs.blagajna.transport.statistics;

import lombok.Data;

import solutions.lunalabs.blagajna.model.base.statistics.UrlHolder;

@Data
public class UrlHolderRequest {
  private UrlHolder urlHolder;
}
