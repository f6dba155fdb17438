package solutions.lunalabs.hermes.abstraction;

import solutions.lunalabs.hermes.model.common.IAddress;

/**
 * Named place that inherits its address fields from IAddress.
 */
public interface IPointOfInterest extends IAddress {
    String getName();
}
