/*
 * JPA entity mapping a visit with its guid key, version, begin and end as Long values, location
 * and customer guid, with Lombok getters and setters on every field.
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
public class SimpleVisit {
    @Id
    private UUID guid;

    @Column
    private Integer version;

    @Column
    private Long visitBegin;

    @Column
    private Long visitEnded;

    @Column
    private String location;

    @Column
    private UUID customerGuid;
}
