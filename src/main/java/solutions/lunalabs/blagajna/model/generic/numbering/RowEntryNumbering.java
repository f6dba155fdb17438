/*
 * Persists one numbering record as an audited JPA entity. It holds a settings-form string, a long
 * sequence number, a long numberedAt value and an identification string. It is built through the
 * Lombok builder or constructors and changed only through plain setters.
 */
package solutions.lunalabs.blagajna.model.generic.numbering;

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
public class RowEntryNumbering extends BaseModel {
    // keeps track of row data numbering
    public String getNumberingSettingsForm() {
        return numberingSettingsForm;
    }

    /**
     * Returns a primitive, so a record whose sequence was never set reports 0 rather than null. A
     * builder call that omits it also yields 0.
     */
    public long getNumberingSeq() {
        return numberingSeq;
    }

    public long getNumberedAt() {
        return numberedAt;
    }

    public String getIdentification() {
        return identification;
    }

    public void setNumberingSettingsForm(String numberingSettingsForm) {
        this.numberingSettingsForm = numberingSettingsForm;
    }

    public void setNumberingSeq(long numberingSeq) {
        this.numberingSeq = numberingSeq;
    }

    public void setNumberedAt(long numberedAt) {
        this.numberedAt = numberedAt;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    /**
     * The two strings map to nullable columns, while numberingSeq and numberedAt are primitive
     * longs. Hibernate cannot assign a database null to a primitive field, so those columns need
     * values whenever rows are loaded.
     */
    @Column
    private String numberingSettingsForm;
    @Column
    private long numberingSeq;
    @Column
    private long numberedAt;
    @Column
    private String identification;
}
