/*
 * Maps a slimmed-down membership row keyed by a UUID, holding the version, the customer and
 * transaction guids, start and finish, identification and an active flag, and is marked
 * @Immutable.
 */
package solutions.lunalabs.blagajna.model.customer;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

import org.springframework.data.annotation.Immutable;

@Entity
@Immutable
@Getter
@Setter
public class MembershipMinimal {
	@Id
	private UUID guid;

	@Column
	private Integer version;

	@Column
	private UUID customerGuid;

	@Column
	private UUID transactionGuid;

	@Column
	private Long start;

	@Column
	private Long finish;

	@Column
	private String identification;

	@Column
	private Boolean active;
}
