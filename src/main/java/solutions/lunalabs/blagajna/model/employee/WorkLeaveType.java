/*
 * Defines a named leave type that maps to a WorkTimeType and can be switched off through its
 * active flag, with changes audited by Envers.
 */
package solutions.lunalabs.blagajna.model.employee;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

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
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class WorkLeaveType extends BaseModel {

    @Column(nullable = false)
    private String name;

    /**
     * Stored by enum constant name, so renaming a constant breaks existing rows, while reordering
     * constants does not.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private WorkTimeType type;

    /**
     * The database default of true takes effect only for inserts that leave this column out.
     */
    @Column(columnDefinition = "boolean default true")
    private Boolean active;
}
