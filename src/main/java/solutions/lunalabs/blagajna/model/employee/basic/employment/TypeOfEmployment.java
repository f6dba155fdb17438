/*
 * JPA entity for a named employment type with an active flag. Its table and column names come from
 * the class and field names, and Hibernate Envers records its revisions.
 */
package solutions.lunalabs.blagajna.model.employee.basic.employment;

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
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Audited
@Table
@Getter
@Setter
public class TypeOfEmployment extends BaseModel {

    @Column
    private String name;
    @Column
    private Boolean active;

}
