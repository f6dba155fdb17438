/*
 * A part of a WorkOrder, linked through work_order_id, with its own start, finish, actual finish,
 * code, name, sequence, status and description. It also links to a responsible Employee and a
 * BalanceSheet. All three links are lazy many-to-one references to the target's guid column. The
 * parent WorkOrder keeps no list of these, so they are reached by querying on that column.
 */
package solutions.lunalabs.blagajna.model.project.workorder;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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
import solutions.lunalabs.blagajna.model.project.balancesheet.BalanceSheet;
import solutions.lunalabs.hermes.enums.WorkSubOrderStatus;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class WorkSubOrder extends BaseModel {

    @Column
    private Long actualFinish;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "balance_sheet_id", referencedColumnName = "guid")
    private BalanceSheet balanceSheet;

    @Column
    private Long finish;

    @Column
    private String fullCode;

    @Column
    private String name;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "responsible_person_id", referencedColumnName = "guid")
    private Employee responsiblePerson;

    @Column
    private Integer sequence;

    @Column
    private Long start;

    /**
     * Stored as the constant's name, so renaming a WorkSubOrderStatus constant leaves existing
     * rows unreadable, while reordering constants is harmless.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private WorkSubOrderStatus status;

    @Column
    private String workDescription;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "work_order_id", referencedColumnName = "guid")
    private WorkOrder workOrder;

}
