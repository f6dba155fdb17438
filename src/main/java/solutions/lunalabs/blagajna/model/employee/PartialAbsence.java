/*
 * An audited entity for an absence covering part of a work time, with start, finish and duration
 * stored as Long numbers. It links to an eagerly loaded PartialAbsenceType by guid and lazily back
 * to its WorkTime. The two-argument constructor builds a detached absence of a given type and
 * length.
 */
package solutions.lunalabs.blagajna.model.employee;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.employee.basic.PartialAbsenceType;

@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Audited
@Entity
@Table
public class PartialAbsence extends BaseModel
{

    @Column
    private Long start;

    @Column
    private Long finish;

    /**
     * Nothing here derives this from start and finish, so it is set independently of them.
     */
    @Column
    private Long duration;

    /**
     * With EAGER fetching, the absence type is loaded together with every absence.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(referencedColumnName = "guid")
    private PartialAbsenceType partialAbsenceType;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "work_time_id", referencedColumnName = "guid")
    private WorkTime workTime;

    /**
     * Leaves start, finish and workTime null. For example, (type, null) gives duration 0, and
     * (type, 90L) gives 90.
     */
    public PartialAbsence(PartialAbsenceType partialAbsenceType, Long duration)
    {
        this.partialAbsenceType = partialAbsenceType;
        // The null check comes first, so a null duration is never unboxed. The mixed Long/int
        // conditional is evaluated as long and boxed back into the Long field.
        this.duration = duration != null ? duration : 0;
    }
}
