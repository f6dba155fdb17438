/*
 * Persists a numeric value for an executed process detail, together with a flag saying whether the
 * value may be edited, and Envers audits both.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess.actions;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.process.executedprocess.ExeProcessDetail;

@Audited
@Entity
@Table
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@SuperBuilder(toBuilder = true)
public class ExePADNumber extends BaseModel {

    /**
     * Holds up to 25 digits, 10 of them after the decimal point, which leaves 15 before it; for
     * example, 123.45 is kept as 123.4500000000.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal value;

    /**
     * Primitive boolean, so it is false unless it is set.
     */
    @Column
    private boolean editable;

    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "exe_process_detail_id", referencedColumnName = "guid")
    private ExeProcessDetail exeProcessDetail;

}
