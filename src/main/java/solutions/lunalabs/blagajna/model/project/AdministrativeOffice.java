/*
 * Persisted and audited office record that adds a name and a nullable active flag to the fields
 * inherited from Address.
 */
package solutions.lunalabs.blagajna.model.project;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.common.Address;

@Getter
@Setter
@Entity
@Table
@Audited
public class AdministrativeOffice extends Address {

    @Column
    private String name;

    @Column
    private Boolean active;

}
