package solutions.lunalabs.blagajna.model.crm;

import java.time.ZonedDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.hermes.enums.InteractionType;

/**
 * A interaction is when two people (one of them being an company employee) interact with each other (through phone, e-mail, meeting etc.)
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
@Entity
@Audited
public class Interaction extends BaseModel {

	/**
	 * Creator of the interaction (Company employee)
	 */
	@ManyToOne
	@JoinColumn(name = "creator_guid", referencedColumnName = "guid")
	private User creator;

	/**
	 * Partner which the conversation involved.
	 */
	@ManyToOne
	@JoinColumn(name = "partner_guid", referencedColumnName = "guid")
	private Partner partner;

	/**
	 * Type of the interaction.
	 */
	@Enumerated(EnumType.STRING)
	@Column
	private InteractionType interactionType;

	/**
	 * The timestamp of the interaction.
	 */
	@Column
	private ZonedDateTime interactedTimestamp;

	/**
	 * Textual contents of the interaction
	 */
	private String content;
}
