/*
 * Audited work order holding codes and numbers, a project type and year, a sequence, a start, a
 * finish and an actual finish, and a description. It also has lazy links, by guid, to a Project
 * and a responsible Employee. WorkSubOrder rows point back to it through their work_order_id
 * column. This class declares no collection of them, so sub-orders are found by querying on that
 * column.
 */
package solutions.lunalabs.blagajna.model.project.workorder;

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
import solutions.lunalabs.blagajna.model.employee.basic.Employee;
import solutions.lunalabs.blagajna.model.project.Project;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class WorkOrder extends BaseModel {

    /**
     * A separate column from finish, so the two values can differ; as a wrapper it stays null
     * until set.
     */
    @Column
    private Long actualFinish;

    @Column
    private String customerNumber;

    @Column
    private Long finish;

    @Column
    private String fullCode;

    @Column
    private String offerNumber;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "project_id", referencedColumnName = "guid")
    private Project project;

    @Column
    private Integer projectType;

    @Column
    private Integer projectYear;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "responsible_person_id", referencedColumnName = "guid")
    private Employee responsiblePerson;

    @Column
    private Integer sequence;

    @Column
    private Long start;

    @Column
    private String workDescription;

}
