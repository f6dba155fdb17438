/*
 * Identifiable GPS point with boxed Double latitude and longitude, so either may be null.
 */
package solutions.lunalabs.hermes.abstraction;

import solutions.lunalabs.hermes.model.Identifiable;

public interface IGps extends Identifiable {
    Double getLat();
    Double getLon();
}
