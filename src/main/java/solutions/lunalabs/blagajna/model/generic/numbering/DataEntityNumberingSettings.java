/*
 * Persists one set of numbering options as a JPA entity that Hibernate Envers audits. The options
 * are an on/off flag, a prefix, a suffix, a delimiter, a minimum sequence width, the year's
 * placement, a UUID reference and a field-separator flag. Every field is a boxed wrapper, so any
 * of them may be null when its column is empty, and callers must check the Boolean and Integer
 * getters before unboxing. Instances come from the Lombok builder or constructors, and the
 * accessors copy values without validation.
 */
package solutions.lunalabs.blagajna.model.generic.numbering;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@Audited
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table
public class DataEntityNumberingSettings extends BaseModel {
    public Boolean getNumberingEnabled() {
        return this.numberingEnabled;
    }

    public String getNumberingPrefix() {
        return this.numberingPrefix;
    }

    public String getNumberingSuffix() {
        return this.numberingSuffix;
    }

    public String getNumberingDelimiter() {
        return this.numberingDelimiter;
    }

    /**
     * Returns Integer rather than int, so an unset width comes back as null, not zero.
     */
    public Integer getNumberingSeqMinPlaces() {
        return this.numberingSeqMinPlaces;
    }

    public Boolean getNumberingShowYearLast() {
        return this.numberingShowYearLast;
    }

    /**
     * This is a plain UUID column, not a JPA relationship, so neither the mapping nor the database
     * checks that the referenced record exists.
     */
    public UUID getNumberingByCellDisplayId() {
        return this.numberingByCellDisplayId;
    }

    public Boolean getNumberingByFieldSeparator() {
        return this.numberingByFieldSeparator;
    }


    /**
     * Setters accept null and any value; a negative width or an empty delimiter is stored as
     * given.
     */
    public void setNumberingEnabled(Boolean numberingEnabled) {
        this.numberingEnabled = numberingEnabled;
    }

    public void setNumberingPrefix(String numberingPrefix) {
        this.numberingPrefix = numberingPrefix;
    }

    public void setNumberingSuffix(String numberingSuffix) {
        this.numberingSuffix = numberingSuffix;
    }

    public void setNumberingDelimiter(String numberingDelimiter) {
        this.numberingDelimiter = numberingDelimiter;
    }

    public void setNumberingSeqMinPlaces(Integer numberingSeqMinPlaces) {
        this.numberingSeqMinPlaces = numberingSeqMinPlaces;
    }

    public void setNumberingShowYearLast(Boolean numberingShowYearLast) {
        this.numberingShowYearLast = numberingShowYearLast;
    }

    public void setNumberingByCellDisplayId(UUID numberingByCellDisplayId) {
        this.numberingByCellDisplayId = numberingByCellDisplayId;
    }

    public void setNumberingByFieldSeparator(Boolean numberingByFieldSeparator) {
        this.numberingByFieldSeparator = numberingByFieldSeparator;
    }

    /**
     * Fields are declared after the accessors, but JPA maps them by field annotations, so their
     * position has no effect on the columns.
     */
    @Column
    private Boolean numberingEnabled;
    @Column
    private String numberingPrefix;
    @Column
    private String numberingSuffix;
    @Column
    private String numberingDelimiter;
    @Column
    private Integer numberingSeqMinPlaces; // minimum number of digits of the sequence number
    @Column
    private Boolean numberingShowYearLast; // whether the year is shown as the last part
    @Column
    private UUID numberingByCellDisplayId;
    @Column
    private Boolean numberingByFieldSeparator;
}
