/*
 * Declares the identifier and version accessors, with the same signatures as CommonObjectFields.
 */
package solutions.lunalabs.hermes.model;

import java.util.UUID;

public interface Identifiable {

	UUID getGuid();

	void setGuid(UUID guid);

	Integer getVersion();

	void setVersion(Integer version);
}
