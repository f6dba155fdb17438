/*
 * Persists a user account and exposes it through IUser. It extends Person with login fields, an
 * admin flag, an optional employee link and a profile image. Lombok generates the accessors, both
 * constructors and a builder whose toBuilder starts from an existing instance's values. Hibernate
 * Envers records a revision of each change.
 */
package solutions.lunalabs.blagajna.model.base;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.base.administration.GroupSettings;
import solutions.lunalabs.blagajna.model.base.storage.StoredFile;
import solutions.lunalabs.blagajna.model.common.Person;
import solutions.lunalabs.blagajna.model.employee.basic.Employee;
import solutions.lunalabs.hermes.abstraction.IUser;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class User extends Person implements IUser {

    /**
     * The employee is loaded lazily, on first access, which needs an open persistence session.
     * employee_id holds the employee's guid column value.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "employee_id", referencedColumnName = "guid")
    private Employee employee;

    @Column
    private String encryptedPassword;

    /**
     * This is the inverse side: GroupSettings.users owns the join table. Adding a group only to
     * this list is therefore not written to the database.
     */
    @ManyToMany(mappedBy = "users")
    private List<GroupSettings> groupSettings;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "image_id", referencedColumnName = "guid")
    private StoredFile image;

    /**
     * This is a nullable Boolean, so null is a third state distinct from false, and callers must
     * decide how to treat it.
     */
    @Column
    private Boolean isAdmin;

    @Column
    private String password;

    @Column
    private String username;

}
