/*
 * Audited queue row describing a visit attempt. It records the card, card code, door controller
 * and console used, check-in and check-out values, a message, an attempt counter and whether the
 * visit was denied. All references are plain UUID columns or strings, with no mapped associations.
 */
package solutions.lunalabs.blagajna.model.customer;

import java.util.List;
import java.util.UUID;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class UnhandledVisitQueue extends BaseModel {

    @Column
    private Integer attempts;

    @Column
    private String axDoorControllerNameUsed;

    @Column
    private String cardCodeUsed;

    @Column
    private UUID cardUsed;

    @Column
    private Long checkedIn;

    @Column
    private Long checkedOut;

    @Column
    private String customerName;

    @Column
    private String location;

    @Column
    private String message;

    @Column
    private UUID smartConsoleUsed;

    /**
     * Held in unhandled_visit_queue_subscription_ids, keyed by the queue row; with no order
     * column, the list order is not persisted.
     */
    @ElementCollection
    @CollectionTable(name = "unhandled_visit_queue_subscription_ids", joinColumns = @JoinColumn(name = "unhandled_visit_queue_id"))
    private List<UUID> subscriptionIds;

    @Column
    private Boolean visitDenied;

}
