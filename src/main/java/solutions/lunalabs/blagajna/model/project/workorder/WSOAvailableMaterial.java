/*
 * Persists three material quantities (total, left and unallocated) with no links to other
 * entities, audited by Envers.
 */
package solutions.lunalabs.blagajna.model.project.workorder;

import java.math.BigDecimal;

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
public class WSOAvailableMaterial extends BaseModel {

    /**
     * Each quantity allows 15 integer and 10 fractional digits, and no relation among the three is
     * enforced here.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal quantity;

    @Column(precision = 25, scale = 10)
    private BigDecimal quantityLeft;

    @Column(precision = 25, scale = 10)
    private BigDecimal unallocatedQuantity;

}
