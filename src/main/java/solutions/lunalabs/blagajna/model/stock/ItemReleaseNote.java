/*
 * JPA entity stored in its own table, holding one release note. It has sequence numbers, a date,
 * flags, a status and a source enum with a sourceId, plus lazy many-to-one links to a
 * VirtualWarehouse and an Employee joined on the guid column. It has no builder or all-args
 * constructor, so instances are filled through setters. The Boolean flags are wrapper types and
 * may be null.
 */
package solutions.lunalabs.blagajna.model.stock;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.employee.basic.Employee;
import solutions.lunalabs.hermes.enums.ItemReleaseSource;
import solutions.lunalabs.hermes.enums.ItemReleaseStatus;

@Getter
@Setter
@Entity
@Table
public class ItemReleaseNote extends BaseModel {

    @Column
    private Long sequence;

    @Column
    private Long yearlySequence;

    @Column
    private String identification;

    @Column
    private Long releaseDate;

    @Column
    private String comment;

    @Column
    private UUID warehouseId;

    /**
     * Status and source are stored by constant name, so renaming a constant breaks mapping of
     * existing rows.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private ItemReleaseStatus status;

    @Column
    private Boolean wsoRelease;

    @Column
    private Boolean allMaterialsUsed;

    @Column
    private UUID reminderId;

    @Column
    @Enumerated(EnumType.STRING)
    private ItemReleaseSource source;

    @Column
    private UUID sourceId;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "virtual_warehouse_id", referencedColumnName = "guid")
    private VirtualWarehouse virtualWarehouse;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "employee_id", referencedColumnName = "guid")
    private Employee employee;

    /**
     * This field and those after it are not persisted and are lost on reload. Warehouse is not
     * derived from warehouseId.
     */
    @Transient
    private Warehouse warehouse;

    @Transient
    private Boolean confirmed;

    @Transient
    private String revertedComment;

    @Transient
    private Boolean includesUnallocatedMaterials;

    @Transient
    private String workSubOrdersString;
}
