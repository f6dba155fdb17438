package solutions.lunalabs.hermes.abstraction;

import solutions.lunalabs.hermes.model.common.IAddress;

/**
 * Person with a name, inheriting address fields from IAddress.
 */
public interface IPerson extends IAddress {
    String getFirstName();
    String getLastName();
}
