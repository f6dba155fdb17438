/*
 * JPA entity stored in its own table, holding one delivery note. It has scalar columns, a source
 * enum paired with a sourceId, and lazy many-to-one links to a supplier Company, an Employee and a
 * Project, each joined on the target's guid column. The warehouse is persisted only as
 * warehouseId. The toBuilder option lets a changed copy be made from an existing note.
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

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.company.Company;
import solutions.lunalabs.blagajna.model.employee.basic.Employee;
import solutions.lunalabs.blagajna.model.project.Project;
import solutions.lunalabs.hermes.enums.ItemDeliverySource;

@Getter
@Setter
@Entity
@Table
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class ItemDeliveryNote extends BaseModel {

    @Column
    private Long yearlySequence;

    @Column
    private String inputDocument;

    @Column
    private Long deliveryDate;

    @Column
    private String comment;

    @Column
    private UUID warehouseId;

    /**
     * Stored by constant name, so renaming a constant stops existing rows from mapping back to it.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private ItemDeliverySource source;

    @Column
    private UUID sourceId;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "supplier_id", referencedColumnName = "guid")
    private Company supplier;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "employee_id", referencedColumnName = "guid")
    private Employee employee;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "project_id", referencedColumnName = "guid")
    private Project project;

    /**
     * Not persisted, and JPA never fills it from warehouseId. Setting it leaves warehouseId
     * unchanged, so callers must keep the two in step.
     */
    @Transient
    private Warehouse warehouse;
}
