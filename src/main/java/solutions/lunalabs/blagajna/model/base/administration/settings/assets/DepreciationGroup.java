/*
 * Persists a depreciation group as an Envers-audited JPA entity with base fields from BaseModel,
 * and QDepreciationGroup mirrors its properties for queries.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.assets;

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

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@SuperBuilder(toBuilder = true)
@Audited
@Entity
@Table
public class DepreciationGroup extends BaseModel {
    private String title;
    /**
     * Precision 5 with scale 2 leaves at most three digits before the point, so 999.99 fits and
     * 1000.00 does not.
     */
    @Column(scale = 2, precision = 5)
    private BigDecimal depreciationRate;
    @Column(length = 10)
    private String nv;
    @Column(length = 10)
    private String pv;
    @Column(length = 10)
    private String sv;
    @Column(length = 40)
    private String code;
    /**
     * The true default lives only in the column definition, and the nullable Java field has no
     * initializer.
     */
    @Column(columnDefinition = "boolean default true")
    private Boolean active;
}
