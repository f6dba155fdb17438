/*
 * Maps flat rows keyed by a numeric id, pairing a customer's names with an event, its type, a
 * place and start/finish values.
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
public class CurrentAttendanceVw {

    /**
     * customerId and visitId are plain UUID columns, not associations, so nothing is joined when a
     * row loads.
     */
    @Column
    private UUID customerId;

    @Column
    private String eventName;

    @Column
    private String eventType;

    @Column
    private Long finish;

    @Column
    private String firstName;

    @Id
    private Long id;

    @Column
    private String lastName;

    @Column
    private String placeName;

    @Column
    private Long start;

    @Column
    private UUID visitId;

}
