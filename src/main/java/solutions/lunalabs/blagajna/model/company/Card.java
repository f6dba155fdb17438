/*
 * Audited JPA entity for a card identified by a unique code, with an issuer, validity bounds, lost
 * and system flags, and its code types. It owns the card_cardtype link. Its active-card list is
 * the inverse of ActiveCard.cards, so those link rows change only through ActiveCard.
 */
package solutions.lunalabs.blagajna.model.company;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import javax.persistence.Transient;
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
@Table(indexes = {
        @Index(name = "idx_card_code", columnList = "code")
})
@XmlAccessorType(XmlAccessType.FIELD)
@SuperBuilder(toBuilder = true)
@AllArgsConstructor
@NoArgsConstructor
@Setter
@Getter
public class Card extends BaseModel {

    // The unique constraint makes saving a second card with an equal code fail on flush, and
    // idx_card_code also indexes this column.
    @Column(unique = true)
    private String code;

    @JoinTable(name = "card_cardtype", joinColumns = @JoinColumn(name = "card_id"), inverseJoinColumns = @JoinColumn(name = "cardtype_id"))
    @ManyToMany(cascade = {CascadeType.REFRESH})
    private List<CodeType> codeTypes;

    @Column
    private String issuer;

    @Column
    private Long validFrom;

    @Column
    private Long validTo;

    @ManyToMany(mappedBy = "cards")
    private List<ActiveCard> activeCards;

    @Column
    private Boolean isLost;  // NULL ali F  = Ni lost, T = Lost

    @Column(columnDefinition = "boolean default false")
    private Boolean systemCard;

    // Not stored, so it is null on every loaded Card until code sets it.
    @Transient
    private String inUseBy;


}
