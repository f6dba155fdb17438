/*
 * Places one Warehouse at a numbered position inside a WhPriorityGroup. The group reaches its
 * elements through its inverse list whPriorityElements, which is owned by the whPriorityGroup
 * field here.
 */
package solutions.lunalabs.blagajna.model.stock;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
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
public class WhPriorityElement extends BaseModel {

    /**
     * Integer wrapper, so the position may be null; no ordering is applied here, so callers must
     * sort by it.
     */
    @Column
    private Integer sequence;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "warehouse_id", referencedColumnName = "guid")
    private Warehouse warehouse;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "wh_priority_group_id", referencedColumnName = "guid")
    private WhPriorityGroup whPriorityGroup;

}
