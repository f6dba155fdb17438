/*
 * Flat mapping of a subscription contract keyed by guid, with customer and transaction guids as
 * plain columns and an active flag.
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
public class SubscriptionContractMinimal {

    @Column
    private Boolean active;

    @Column
    private String contractNumber;

    @Column
    private UUID customerGuid;

    @Column
    private Long finish;

    @Id
    private UUID guid;

    @Column
    private Long start;

    @Column
    private String subscriptionType;

    @Column
    private UUID transactionGuid;

    /**
     * A plain column, not annotated as a version, so JPA does no optimistic locking on this
     * entity.
     */
    @Column
    private Integer version;

}
