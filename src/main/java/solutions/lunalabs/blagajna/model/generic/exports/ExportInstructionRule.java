/*
 * Envers-audited JPA row that pairs the string pdfFieldId with a cell of an export instruction and
 * keeps that cell's label next to its id. It can also hold a subfield enum and a subfield cell id.
 * Lombok generates accessors, both constructors and a toBuilder-enabled builder.
 */
package solutions.lunalabs.blagajna.model.generic.exports;

import java.util.UUID;

import javax.persistence.Column;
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
public class ExportInstructionRule extends BaseModel implements IPresentableRule {
    /**
     * Lazy, so the owning instruction loads on first access and needs an open session. The join
     * uses the instruction's guid column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(referencedColumnName = "guid")
    private ExportInstruction exportInstruction;

    private String pdfFieldId;

    private UUID cellDisplayId;

    private String cellDisplayLabel;

    /**
     * Saved by constant name, so reordering SubfieldEnum is harmless but renaming a constant
     * breaks stored rows.
     */
    @Enumerated(EnumType.STRING)
    @Column
    private SubfieldEnum subfieldEnum;

    private UUID subfieldCellDisplayId;
}
