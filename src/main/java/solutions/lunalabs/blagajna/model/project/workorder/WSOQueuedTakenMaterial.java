/*
 * JPA entity for one taken quantity of material, linked to both an available-material row and a
 * work sub order. Both links join on the target's guid column rather than its primary key, and
 * both load lazily.
 */
package solutions.lunalabs.blagajna.model.project.workorder;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.FieldDefaults;

import solutions.lunalabs.blagajna.model.BaseModel;

@Entity
@Table
@FieldDefaults(level = AccessLevel.PRIVATE)
@Getter
@Setter
public class WSOQueuedTakenMaterial extends BaseModel {
    @Column
    Long date;
    /**
     * Precision 25 with scale 10 allows 15 integer digits and 10 fractional ones, so 12.5 is kept
     * as 12.5000000000.
     */
    @Column(precision = 25, scale = 10)
    BigDecimal takenQuantity;
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "wso_available_material_id", referencedColumnName = "guid")
    WSOAvailableMaterial wsoAvailableMaterial;
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "work_sub_order_id", referencedColumnName = "guid")
    WorkSubOrder workSubOrder;
}
