/*
 * Audited lookup entity for a named colour with a hexCode string and an active flag, built through
 * Lombok.
 */
package solutions.lunalabs.blagajna.model.pos;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@SuperBuilder(toBuilder = true)
@Audited
@Entity
@Table
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class BackColor extends BaseModel {

    @Column
    private String name;

    @Column
    private String hexCode;

    /**
     * The database default of true applies only when an insert leaves the column out. Hibernate's
     * inserts list every mapped column, so active left null is stored as null.
     */
    @Column(columnDefinition = "boolean default true")
    private Boolean active;
}
