/*
 * Identifiable device that adds only a location, held as a String.
 */
package solutions.lunalabs.hermes.abstraction;

import solutions.lunalabs.hermes.model.Identifiable;

public interface IDevice extends Identifiable {
    String getLocation();
}
