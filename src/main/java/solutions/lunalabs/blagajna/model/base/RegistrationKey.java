/*
 * Audited JPA entity for a registration key that holds the key string with its domain, contact
 * email, ip, tax code, supervisor first and last name and creator. It also stores two Long values,
 * validUntil and keyUsedTime. Lombok generates the accessors, the builder and the constructors.
 */
package solutions.lunalabs.blagajna.model.base;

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

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class RegistrationKey extends BaseModel {

    @Column
    private String createdBy;

    @Column
    private String domain;

    @Column
    private String email;

    @Column
    private String ip;

    @Column
    private String key;

    @Column
    private Long keyUsedTime;

    @Column
    private String supervisorFirstName;

    @Column
    private String supervisorLastName;

    @Column
    private String taxCode;

    /**
     * Plain Long column, and the mapping enforces no range or ordering between this value and
     * keyUsedTime.
     */
    @Column
    private Long validUntil;

}
