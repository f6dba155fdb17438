/*
 * Audited entity for a physical warehouse, inheriting its address columns from Address. It lists
 * its user links through WarehouseUser and carries user ids in memory only.
 */
package solutions.lunalabs.blagajna.model.stock;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.common.Address;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
@Audited
@Entity
@Table
public class Warehouse extends Address {

    @Column
    private String identifier;

    @Column
    private String name;

    @Column
    private Double capacity;

    @Column(columnDefinition = "boolean default true")
    private Boolean active;

    /**
     * This is the inverse side: WarehouseUser's warehouse field owns the link, so adding to this
     * list alone stores nothing.
     */
    @OneToMany(mappedBy = "warehouse")
    private List<WarehouseUser> warehouseUsers;

    /**
     * User ids are transient, so they are neither stored nor recorded in audit revisions.
     */
    @Transient
    private List<String> userIds;
}
