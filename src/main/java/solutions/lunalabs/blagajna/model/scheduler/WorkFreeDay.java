/*
 * Persists a named, audited work-free day whose date is held as a Long and whose active flag
 * defaults to true in the database; Lombok generates accessors, both constructors and a builder
 * chained to BaseModel's builder.
 */
package solutions.lunalabs.blagajna.model.scheduler;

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

@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table
@Audited
public class WorkFreeDay extends BaseModel {
    @Column
    private String name;

    @Column
    private Long date;

    /**
     * The default of true exists only in the column DDL; the Java field has no initializer, so an
     * entity built without setting it holds null.
     */
    @Column(columnDefinition = "boolean default true")
    private Boolean active;
}
