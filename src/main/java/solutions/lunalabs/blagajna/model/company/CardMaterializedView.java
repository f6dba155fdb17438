/*
 * Read-only entity row, keyed by the card guid, that flattens a card together with the guid and
 * names of the customer and the employee linked to it.
 */
package solutions.lunalabs.blagajna.model.company;

import java.util.UUID;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

import org.springframework.data.annotation.Immutable;

@Entity
@Immutable
@Getter
@Setter
public class CardMaterializedView {

    @Id
    private UUID guid;

    private String code;
    private boolean systemCard;

    private UUID custGuid;
    private String custFirstName;
    private String custLastName;

    private UUID empGuid;
    private String empFirstName;
    private String empLastName;

}
