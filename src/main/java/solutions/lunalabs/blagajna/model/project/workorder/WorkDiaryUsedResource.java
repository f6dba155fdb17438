/*
 * Holds a usedQuantity tied to one WorkDiary and one WSOGroupedTakenMaterial, kept as an
 * Envers-audited row. Both links are lazy many-to-one references keyed on the target's guid
 * column. Lombok supplies accessors, the no-argument constructor JPA needs, and a builder that
 * also sets BaseModel's fields.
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

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class WorkDiaryUsedResource extends BaseModel {

    /**
     * Precision 25 with scale 10 allows ten digits after the point, so at most fifteen before it.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal usedQuantity;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "work_diary_id", referencedColumnName = "guid")
    private WorkDiary workDiary;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "wso_grouped_taken_material_id", referencedColumnName = "guid")
    private WSOGroupedTakenMaterial wsoGroupedTakenMaterial;

}
