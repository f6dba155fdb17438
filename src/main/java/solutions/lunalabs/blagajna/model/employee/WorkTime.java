/*
 * Audited JPA entity for one recorded work period of an employee. It holds times, dates and hour
 * totals as columns, lazy links to the employee, card, start and end device and leave type, and
 * three child collections. Supplements and custom field values are owned and cascaded from here,
 * so saving or deleting a WorkTime carries them along. Partial absences are mapped from their own
 * side and are not cascaded.
 */
package solutions.lunalabs.blagajna.model.employee;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlTransient;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.Device;
import solutions.lunalabs.blagajna.model.company.ActiveCard;
import solutions.lunalabs.blagajna.model.customer.customfields.ObjectCustomField;
import solutions.lunalabs.blagajna.model.employee.basic.Employee;
import solutions.lunalabs.hermes.enums.WorkPlanType;
import solutions.lunalabs.hermes.enums.WorkTimeCreationType;
import solutions.lunalabs.hermes.enums.WorkTimeType;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class WorkTime extends BaseModel {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "active_card_id", referencedColumnName = "guid")
    private ActiveCard activeCard;

    /**
     * Actual and user-defined arrival and departure times are separate columns, and setting one
     * pair never changes the other.
     */
    @Column
    private Long actualArrivalTime;

    @Column
    private Long actualDepartureTime;

    /**
     * Who changed the record and where are stored as copied strings and a bare user UUID rather
     * than as links, so later renames do not alter them.
     */
    @Column
    private String changedByDeviceName;

    @Column
    private UUID changedByUserId;

    @Column
    private String changedByUserString;

    @Column
    private String changedOnLocation;

    @Column
    private String comment;

    @Column
    private Long date;

    @Column
    private Long duration;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "employee_id", referencedColumnName = "guid")
    private Employee employee;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "end_device_id", referencedColumnName = "guid")
    private Device endDevice;

    @Column
    private Boolean endedWithService;

    @Column
    private Long endTime;

    @Column
    private Boolean isHoliday;

    @Column
    private Boolean isWeekend;

    /**
     * Precision 25 with scale 10 allows at most 15 digits before the decimal point and 10 after;
     * for example, 12.5 is stored as 12.5000000000.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal kilometers;

    /**
     * Left out of Envers history and JAXB XML. Cascade ALL with orphanRemoval deletes a value row
     * once it is removed from this list.
     */
    @NotAudited
    @XmlTransient
    @OneToMany(mappedBy = "workTimeObjectId", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    private List<ObjectCustomField> objectCustomFields;

    @Column
    private Float overtimeHours;

    @Column
    private Float paidAbsencesHours;

    /**
     * Inverse side with no cascade, so a PartialAbsence is linked by setting its workTime and
     * saving it separately.
     */
    @OneToMany(mappedBy = "workTime", fetch = FetchType.LAZY)
    private List<PartialAbsence> partialAbsences;

    @Column
    private String reasonForChange;

    @Column
    private Float regularHours;

    @Column
    private UUID seriesGuid;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "start_device_id", referencedColumnName = "guid")
    private Device startDevice;

    /**
     * Enum names are stored, so renaming a constant of WorkPlanType, WorkTimeCreationType or
     * WorkTimeType breaks old rows.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private WorkPlanType startedFromWorkPlanType;

    @Column
    private Long startTime;

    /**
     * Unidirectional: the work_time_id column lives in the supplements table and is written from
     * this side. Because of orphanRemoval, edit the existing list in place; Hibernate rejects the
     * flush if a managed entity's list is replaced with a new one.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    @JoinColumn(name = "work_time_id")
    private List<WorkTimeSupplements> supplements;

    @Column
    private Long userDefinedArrivalTime;

    @Column
    private Long userDefinedDepartureTime;

    @Column
    private String workLeaveComment;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "work_leave_type_id", referencedColumnName = "guid")
    private WorkLeaveType workLeaveType;

    @Column
    private Long workPlanEndTime;

    @Column
    private Long workPlanStartTime;

    @Column
    @Enumerated(EnumType.STRING)
    private WorkTimeCreationType workTimeCreationType;

    @Column
    @Enumerated(EnumType.STRING)
    private WorkTimeType workTimeType;

}
