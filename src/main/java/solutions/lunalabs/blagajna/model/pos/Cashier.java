/*
 * Audited entity for a cashier's name and current money balance. It has no builder, so it is built
 * with the implicit no-argument constructor and setters.
 */
package solutions.lunalabs.blagajna.model.pos;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@Audited
@Entity
@Table
@Getter
@Setter
public class Cashier extends BaseModel {

    @Column
    private String name;

    /**
     * Precision 25 with scale 10 allows 15 integer digits and 10 decimal places.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal currentMoney;
}
