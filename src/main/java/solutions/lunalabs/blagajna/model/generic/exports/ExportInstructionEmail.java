/*
 * Links an ExportInstruction to a CellDisplay, given by id, that is used for its email setting.
 */
package solutions.lunalabs.blagajna.model.generic.exports;

import java.util.UUID;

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
public class ExportInstructionEmail extends BaseModel {

    /**
     * CellDisplay id kept without a relation, so no foreign key is declared for it.
     */
    @Column
    private UUID cellDisplayId;

    /**
     * Owning side of ExportInstruction.exportInstructionEmails.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "export_instruction_id", referencedColumnName = "guid")
    private ExportInstruction exportInstruction;

}
