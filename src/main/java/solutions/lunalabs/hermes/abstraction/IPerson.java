package solutions.lunalabs.hermes.abstraction;

import java.util.UUID;

import solutions.lunalabs.hermes.model.common.IAddress;

/**
 * Person with a GUID and first and last names; address fields come from IAddress.
 */
public interface IPerson extends IAddress {
    UUID getGuid();
    String getFirstName();
    String getLastName();
}
