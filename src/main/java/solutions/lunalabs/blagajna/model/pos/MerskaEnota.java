/*
 * Audited entity holding one merskaEnota string and an active flag. @XmlAccessorType(FIELD) makes
 * JAXB bind the fields directly instead of the getters and setters that Lombok generates.
 */
package solutions.lunalabs.blagajna.model.pos;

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

@SuperBuilder(toBuilder = true)
@Audited
@Entity
@Table
@XmlAccessorType(XmlAccessType.FIELD)
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class MerskaEnota extends BaseModel {

    @Column
    private String merskaEnota;

    /**
     * The default of true applies only when the column is left out of an insert. A null field set
     * through the builder or constructor is written as null.
     */
    @Column(columnDefinition = "boolean default true")
    private Boolean active;
}
