/*
 * Persistent, Envers-audited entity holding the numbering settings for item releases: prefix,
 * suffix, delimiter, minimum digits of the sequence part and a flag for placing the year last.
 * Wrapper types let each column stay null. Lombok supplies accessors and a builder that extends
 * BaseModel's.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.stock;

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
@Getter @Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class SettingsItemRelease extends BaseModel {

    @Column
    private String numberingPrefix;

    @Column
    private String numberingSuffix;

    @Column
    private String numberingDelimiter;

    /**
     * An Integer rather than an int, so a row with no value reads back as null, not zero.
     */
    @Column
    private Integer numberingSeqMinPlaces;

    @Column
    private Boolean numberingShowYearLast;

}
