/*
 * Audited JPA entity naming a type of card code, with a name and a code value. Its cards list is
 * the inverse of Card.codeTypes, so which cards have this type is written only through Card.
 */
package solutions.lunalabs.blagajna.model.company;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.ManyToMany;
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
@Entity
@Table
@XmlAccessorType(XmlAccessType.FIELD)
@SuperBuilder(toBuilder = true)
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
public class CodeType extends BaseModel {

    @Column
    private String name;

    @Column
    private String code;

    @ManyToMany(mappedBy = "codeTypes")
    private List<Card> cards;

}
