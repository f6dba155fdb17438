/*
 * Audited JPA entity holding a name and an active flag. Lombok provides getters, setters, both
 * constructors and a toBuilder-enabled builder, and JAXB binds it by fields.
 */
package solutions.lunalabs.blagajna.model.scheduler;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@Audited
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table
@XmlAccessorType(XmlAccessType.FIELD)
public class ReservationType extends BaseModel {

    @Column
    private String name;

    /**
     * Boolean wrapper, so a row can hold null as well as true or false.
     */
    @Column
    private Boolean active;

}
