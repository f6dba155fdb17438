/*
 * Declares accessors for the identifier, version and both timestamps, matching those Lombok
 * generates on BaseDtoModel and AuditDtoModel.
 */
package solutions.lunalabs.hermes.model;

import java.time.ZonedDateTime;
import java.util.UUID;

public interface CommonObjectFields {

	UUID getGuid();

	void setGuid(UUID guid);

	Integer getVersion();

	void setVersion(Integer version);

	ZonedDateTime getCreatedAt();

	void setCreatedAt(ZonedDateTime createdAt);

	ZonedDateTime getUpdatedAt();

	void setUpdatedAt(ZonedDateTime updatedAt);
}
