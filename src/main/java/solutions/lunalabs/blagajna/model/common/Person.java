/*
 * Adds personal and contact columns to the address fields of Address for entity subclasses to
 * inherit. As a mapped superclass it has no table of its own: each subclass table gets these
 * columns, and Envers records their changes.
 */
package solutions.lunalabs.blagajna.model.common;

import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.MappedSuperclass;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.hermes.abstraction.IPerson;
import solutions.lunalabs.hermes.enums.Gender;

@Audited
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@MappedSuperclass
public class Person extends Address implements IPerson {
    @Column private String firstName;
    @Column private String lastName;
    /**
     * Stored as the constant's name, so renaming a Gender constant stops old rows from mapping,
     * while reordering the constants is harmless.
     */
    @Column @Enumerated(EnumType.STRING) private Gender gender;
    @Column private Boolean active;
    @Column private String davcna;
    @Column private String telefon;
    @Column private String mail;
    @Column private String kontakt1;
    @Column private String kontakt2;

}
