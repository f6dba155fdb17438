/*
 * JPA entity holding default offer settings: percentages, an hourly rate, decimal places for
 * rounding, and the prefix, suffix, delimiter and sequence parts used for numbering. Envers
 * records an audit revision for each change.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.offer;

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

@Audited
@Entity
@Table
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class SettingsOffer extends BaseModel {

    /**
     * Precision 25 with scale 10 allows up to 15 integer digits and 10 fractional digits, so 25.5
     * is stored as 25.5000000000.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal defaultRvcPercent;

    @Column(precision = 25, scale = 10)
    private BigDecimal defaultHourRate;

    @Column(precision = 25, scale = 10)
    private BigDecimal defaultVatPercent;

    @Column
    private Integer midRoundingDecimalPlaces;

    @Column
    private Integer endRoundingDecimalPlaces;

    @Column
    private String numberingPrefix;

    @Column
    private String numberingSuffix;

    @Column
    private String numberingDelimiter;

    @Column
    private Integer numberingSeqMinPlaces;

    @Column
    private Boolean numberingShowYearLast;

}
