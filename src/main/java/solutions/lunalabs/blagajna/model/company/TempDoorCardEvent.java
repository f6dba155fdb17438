/*
 * Persists one door card event as a JPA entity, with Lombok generating the no-argument
 * constructor, getters and setters, and BaseModel supplying identity and audit fields.
 */
package solutions.lunalabs.blagajna.model.company;

import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;

@Entity
@Table
@Getter
@NoArgsConstructor
@Setter
public class TempDoorCardEvent extends BaseModel {

	private String code;
	private boolean cardFound;
	private long timeOfVisit;
	private boolean openingTime;
	private boolean accessBasedOnRule;
	private boolean doorsOpen;
	private boolean systemCard;
	private String transaction;
	private String accessReason;
}
