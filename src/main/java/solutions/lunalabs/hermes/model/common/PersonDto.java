/*
 * Holds a person built on AddressDto, adding names, gender, an active flag and the contact strings
 * davcna, telefon, mail, kontakt1 and kontakt2. CompanyDto extends it, so every company also
 * carries these fields.
 */
package solutions.lunalabs.hermes.model.common;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.IPerson;
import solutions.lunalabs.hermes.enums.Gender;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class PersonDto extends AddressDto implements IPerson {

    private String firstName;
    private String lastName;
    private Gender gender;
    private Boolean active;
    private String davcna;
    private String telefon;
    private String mail;
    private String kontakt1;
    private String kontakt2;
}
