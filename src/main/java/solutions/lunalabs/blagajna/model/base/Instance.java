/*
 * Audited JPA entity that describes an instance through its country, domain, readable name, a logo
 * held as a Base64 string, an SMS sender id, an unsubscribe mail and an active flag. Lombok
 * generates the accessors, the builder and the constructors.
 */
package solutions.lunalabs.blagajna.model.base;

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
import solutions.lunalabs.hermes.enums.Country;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class Instance extends BaseModel {

    @Column
    private Boolean active;

    /**
     * Stored as the Country constant's name, so renaming a constant invalidates the values already
     * stored.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private Country country;

    @Column
    private String domain;

    @Column
    private String logoBase64;

    @Column
    private String password;

    @Column
    private String readableName;

    @Column
    private String smsSenderId;

    @Column
    private String unsubscribeMail;

}
