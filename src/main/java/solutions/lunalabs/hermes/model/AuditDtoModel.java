/*
 * Abstract serializable base holding creation and update timestamps. Lombok generates the
 * accessors, both constructors and a SuperBuilder, so subclass builders also set these fields.
 */
package solutions.lunalabs.hermes.model;

import java.io.Serializable;
import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

@SuperBuilder(toBuilder = true)
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public abstract class AuditDtoModel implements Serializable {

	private ZonedDateTime createdAt;
	private ZonedDateTime updatedAt;
}
