/*
 * Adds a UUID identifier and an integer version to the audit timestamps. Its Lombok accessors
 * satisfy CommonObjectFields and Identifiable.
 */
package solutions.lunalabs.hermes.model;

import java.util.UUID;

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
public class BaseDtoModel extends AuditDtoModel implements CommonObjectFields, Identifiable {

	private UUID guid;
	private Integer version;
}
