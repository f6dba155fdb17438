/*
 * Persists one action within a finished process: its title, step title, sequence numbers, context
 * id and completion and mandatory flags. It is linked many-to-one to its FinProcess and holds the
 * FinProcessDetail rows that point back to it. Envers audits it, and Lombok supplies accessors,
 * constructors and a builder whose toBuilder copies an instance.
 */
package solutions.lunalabs.blagajna.model.process.finishedprocess;

import java.util.Set;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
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

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class FinProcessAction extends BaseModel {

    /**
     * Boolean wrappers here and in mandatory stay null until set, and null is a third state
     * distinct from false.
     */
    @Column
    private Boolean complete;

    @Column
    private UUID contextId;

    /**
     * Inverse side: the foreign key lives on FinProcessDetail.finProcessAction, so a detail added
     * only to this set is not linked in the database until that field is also set.
     */
    @OneToMany(mappedBy = "finProcessAction", fetch = FetchType.LAZY)
    private Set<FinProcessDetail> finDetails;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "fin_process_id", referencedColumnName = "guid")
    private FinProcess finProcess;

    @Column
    private Boolean mandatory;

    @Column
    private Integer seqNo;

    @Column
    private Integer stepSeqNo;

    @Column
    private String stepTitle;

    @Column
    private String title;

}
