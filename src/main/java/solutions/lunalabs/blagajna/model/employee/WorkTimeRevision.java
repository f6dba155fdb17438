/*
 * Audited snapshot of a WorkTime's editable fields at one change. The employee, active card and
 * source work time are kept as bare UUIDs instead of relations, so a snapshot does not follow
 * later edits to those rows. Custom field values are copied as separate revision rows that are
 * owned and cascaded from here.
 */
package solutions.lunalabs.blagajna.model.employee;

import java.util.List;
import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.hermes.enums.WorkTimeType;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class WorkTimeRevision extends BaseModel {

    @Column
    private UUID activeCardId;

    @Column
    private String changedByDeviceName;

    @Column
    private UUID changedByUserId;

    @Column
    private String changedByUserString;

    @Column
    private String changedOnLocation;

    @Column
    private Long date;

    @Column
    private Long duration;

    @Column
    private UUID employeeId;

    @Column
    private Long endTime;

    @Column
    private Boolean isHoliday;

    @Column
    private Boolean isWeekend;

    /**
     * Float here, while WorkTime.kilometers is a BigDecimal, so copying the value needs a
     * conversion that can round.
     */
    @Column
    private Float kilometers;

    /**
     * Unidirectional with cascade ALL and orphanRemoval: work_time_revision_id sits in the
     * revision-value table, and removing an element from this list deletes that row.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    @JoinColumn(name = "work_time_revision_id")
    private List<ObjectCustomFieldRevision> objectCustomFieldRevisions;

    @Column
    private Float overtimeHours;

    @Column
    private Float paidAbsencesHours;

    @Column
    private String reasonForChange;

    /**
     * Guid of the WorkTime this snapshot belongs to, kept as a plain value with no mapped foreign
     * key.
     */
    @Column
    private UUID referencedWorkTimeId;

    @Column
    private Float regularHours;

    @Column
    private Long startTime;

    @Column
    private Long userDefinedArrivalTime;

    @Column
    private Long userDefinedDepartureTime;

    @Column
    @Enumerated(EnumType.STRING)
    private WorkTimeType workTimeType;

}
