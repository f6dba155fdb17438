/*
 * Audited JPA entity that ties a list of cards to a start and a finish value and to one customer
 * and one employee, with both bounds indexed for range lookups. Cards, customer and employee are
 * all left out of XML output. Since Card.activeCards points back here, skipping cards is what
 * stops a Card to ActiveCard to Card loop when a Card is written as XML. Lombok supplies
 * accessors, both constructors and a builder that also fills the BaseModel fields.
 */
package solutions.lunalabs.blagajna.model.company;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.blagajna.model.employee.basic.Employee;

@Audited
@Entity
@Table(indexes = {
        @Index(name = "startx", columnList = "start"),
        @Index(name = "finishx", columnList = "finish")
})
@XmlAccessorType(XmlAccessType.FIELD)
@SuperBuilder(toBuilder = true)
@AllArgsConstructor
@NoArgsConstructor
@Setter
@Getter
public class ActiveCard extends BaseModel {

    // Owning side of the activecard_card link. Removing an ActiveCard removes only its link rows;
    // the Cards in this list are kept.
    @XmlTransient
    @JoinTable(name = "activecard_card", joinColumns = @JoinColumn(name = "activecard_id"), inverseJoinColumns = @JoinColumn(name = "card_id"))
    @ManyToMany(cascade = {CascadeType.REFRESH})
    private List<Card> cards;

    @Column
    private Long start;

    @Column
    private Long finish;

    // Loaded along with every ActiveCard, and the foreign key holds the customer's guid column
    // rather than whatever BaseModel uses as its id.
    @XmlTransient
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "customer_id", referencedColumnName = "guid")
    private Customer customer;

    @XmlTransient
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "employee_id", referencedColumnName = "guid")
    private Employee employee;

}
