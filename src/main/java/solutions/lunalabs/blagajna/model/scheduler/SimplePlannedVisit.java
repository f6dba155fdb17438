/*
 * Flat JPA entity mapping a visit row: its own UUID key, a version column, a customer reference,
 * name, attendance flags, status text, and start and finish as Long values.
 */
package solutions.lunalabs.blagajna.model.scheduler;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

import org.springframework.data.annotation.Immutable;

@Entity
@Getter
@Setter
@Immutable
public class SimplePlannedVisit {

    @Id
    private UUID guid;

    @Column
    private Integer version;

    @Column
    private UUID customerGuid;

    @Column
    private String name;

    @Column
    private Boolean attended;

    @Column
    private Boolean missingUnjustified;

    @Column
    private String status;

    @Column
    private Long start;

    @Column
    private Long finish;
}
