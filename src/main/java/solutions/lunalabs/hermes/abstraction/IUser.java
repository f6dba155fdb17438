/*
 * Person with a username; getGuid is redeclared to return UUID.
 */
package solutions.lunalabs.hermes.abstraction;

import java.util.UUID;

public interface IUser extends IPerson {
    String getUsername();
    @Override
    UUID getGuid();
}
