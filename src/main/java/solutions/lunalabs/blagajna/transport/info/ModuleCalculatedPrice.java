/*
 * Pairs a Module with a Double value; it is built either empty, with both null, or with both set.
 */
package solutions.lunalabs.blagajna.transport.info;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.enums.Module;

@AllArgsConstructor
@NoArgsConstructor
@Setter @Getter
public class ModuleCalculatedPrice {
  private Module module;
  private Double value;
}
