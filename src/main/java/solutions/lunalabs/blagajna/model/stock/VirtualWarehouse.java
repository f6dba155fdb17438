/*
 * Persisted record for a virtual warehouse. Only its name, description and active flag are stored;
 * the three lists are carried in memory alongside it.
 */
package solutions.lunalabs.blagajna.model.stock;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.project.workorder.WSOAvailableMaterial;
import solutions.lunalabs.blagajna.model.project.workorder.WorkSubOrder;

@Getter
@Setter
@Entity
@Table
public class VirtualWarehouse extends BaseModel {

    @Column
    private String name;

    @Column
    private String description;

    /**
     * The default of true is part of the column DDL.
     */
    @Column(columnDefinition = "boolean default true")
    private Boolean active;

    /**
     * Transient lists are never written or loaded by JPA, so they stay null after a fetch until
     * code fills them.
     */
    @Transient
    private List<ItemReleaseNote> itemReleaseNotes;

    @Transient
    private List<WSOAvailableMaterial> wsoAvailableMaterials;

    @Transient
    private List<WorkSubOrder> workSubOrders;
}
