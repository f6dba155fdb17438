/*
 * Declares an empty type with no fields, accessors or annotations.
 */
package solutions.lunalabs.hermes.model.transportation;

public class TransportDeliveryDto {
}
