/*
 * Envers-audited JPA row that ties one export instruction to an ordered cell reference, which an
 * optional subfield enum and subfield cell id can narrow. Lombok supplies the accessors, both
 * constructors and a builder whose toBuilder copies an existing row.
 */
package solutions.lunalabs.blagajna.model.generic.exports;

import java.util.UUID;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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
import solutions.lunalabs.blagajna.model.generic.IPresentableRule;
import solutions.lunalabs.hermes.enums.SubfieldEnum;

@Entity
@Table
@Audited
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class ExportInstructionNaming extends BaseModel implements IPresentableRule {
    /**
     * Loaded lazily, so reading it after the session closes fails. The join column points at the
     * instruction's guid column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(referencedColumnName = "guid")
    private ExportInstruction exportInstruction;

    private Integer orderNumber;

    private UUID cellDisplayId;

    /**
     * Stored by constant name rather than ordinal, so renaming a SubfieldEnum constant leaves
     * saved values unreadable.
     */
    @Enumerated(EnumType.STRING)
    private SubfieldEnum subfieldEnum;

    private UUID subfieldCellDisplayId;
}
