/*
 * Audited extra-hours entry of one supplement type attached to a WorkTime. It has no back
 * reference, because WorkTime.supplements writes the work_time_id column.
 */
package solutions.lunalabs.blagajna.model.employee;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.hermes.enums.WorkTimeSupplementType;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class WorkTimeSupplements extends BaseModel {

    @Column
    private Float hours;

    /**
     * Stored by constant name, so renaming a WorkTimeSupplementType constant breaks existing rows.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private WorkTimeSupplementType supplementType;

}
