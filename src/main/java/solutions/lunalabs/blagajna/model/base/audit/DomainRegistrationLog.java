/*
 * JPA entity recording one domain registration: a Long "registered" value, the caller's IP, and a
 * supervisor's first and last name. The identifier, timestamps and version come from BaseModel.
 * Lombok generates the getters and setters that JPA and callers use.
 */
package solutions.lunalabs.blagajna.model.base.audit;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.FieldDefaults;

import solutions.lunalabs.blagajna.model.BaseModel;

@Entity
@Table
@FieldDefaults(makeFinal = false, level = AccessLevel.PRIVATE)
@Getter
@Setter
public class DomainRegistrationLog extends BaseModel {
    @Column
    private Long registered;

    @Column
    private String ip;

    @Column
    private String supervisorFirstName;

    @Column
    private String supervisorLastName;
}
