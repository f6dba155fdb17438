/*
 * Ties a WorkDiary row to a WarehouseItem and a WSOPlannedResource, and stores a quantity with its
 * unit, a used time, a description and a work name. Envers keeps its revision history. The three
 * links are lazy many-to-one references to each target's guid column. Reading them after the
 * persistence session has closed therefore needs them fetched first.
 */
package solutions.lunalabs.blagajna.model.project.workorder;

import java.math.BigDecimal;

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
import solutions.lunalabs.blagajna.model.stock.WarehouseItem;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class WorkDiaryUsedTime extends BaseModel {

    @Column
    private String description;

    @Column(precision = 25, scale = 10)
    private BigDecimal quantity;

    @Column
    private String unitOfMeasure;

    /**
     * A whole number whose unit this mapping does not fix; nothing here relates it to quantity or
     * unitOfMeasure.
     */
    @Column
    private Long usedTime;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "warehouse_item_id", referencedColumnName = "guid")
    private WarehouseItem warehouseItem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "work_diary_id", referencedColumnName = "guid")
    private WorkDiary workDiary;

    @Column
    private String workName;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "wso_planned_resource_id", referencedColumnName = "guid")
    private WSOPlannedResource wsoPlannedResource;

}
