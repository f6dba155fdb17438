/*
 * Audited entity holding the numbering format: prefix, delimiter, suffix, a minimum number of
 * sequence places, and whether the year goes last. SettingsQuotation and SettingsTransaction
 * declare the same five columns.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.pos;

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
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class SettingsCredit extends BaseModel {

    @Column
    private String numberingDelimiter;

    @Column
    private String numberingPrefix;

    /**
     * This is an Integer, so it may be null, and no range is enforced on this field.
     */
    @Column
    private Integer numberingSeqMinPlaces;

    @Column
    private Boolean numberingShowYearLast;

    @Column
    private String numberingSuffix;

}
