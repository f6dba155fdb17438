/*
 * Persists a FinProcess record as an audited JPA entity, holding an exeProcessId, model id and
 * version, started and finished values, trigger details, the finishing user with copies of the
 * user's names, and the FinProcessAction rows that point back to it.
 */
package solutions.lunalabs.blagajna.model.process.finishedprocess;

import java.util.Set;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.hermes.enums.TriggerType;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class FinProcess extends BaseModel {

    /**
     * Plain UUID columns, not relations, so the rows they name are neither loaded nor checked by
     * this mapping.
     */
    @Column
    private UUID exeProcessId;

    @Column
    private Long finished;

    /**
     * Inverse side: FinProcessAction's finProcess field owns the join column, so adding to this
     * set alone saves no link.
     */
    @OneToMany(mappedBy = "finProcess", fetch = FetchType.LAZY)
    private Set<FinProcessAction> finProcessActions;

    @Column
    private UUID modelId;

    @Column
    private Integer modelVersion;

    @Column
    private String name;

    @Column
    private Integer sequence;

    @Column
    private Long started;

    @Column
    private UUID startedByTriggerForDataEntityId;

    @Column
    private UUID startedByTriggerForRowEntryId;

    @Column
    private String title;

    @Column
    @Enumerated(EnumType.STRING)
    private TriggerType triggerType;

    /**
     * Lazy link to the user; the three name columns below are separate copies that can be read
     * without loading User and are not kept in step with it by this mapping.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "user_finisher_id", referencedColumnName = "guid")
    private User userFinisher;

    @Column
    private String userFinisherFirstName;

    @Column
    private String userFinisherLastName;

    @Column
    private String userFinisherUsername;

}
