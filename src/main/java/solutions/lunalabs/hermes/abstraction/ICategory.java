/*
 * Identifiable category that adds only a name to its identity.
 */
package solutions.lunalabs.hermes.abstraction;

import solutions.lunalabs.hermes.model.Identifiable;

public interface ICategory extends Identifiable {
    String getName();
}
