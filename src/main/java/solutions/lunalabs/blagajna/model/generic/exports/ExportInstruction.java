/*
 * Defines an export of a data entity's records: title and notes, an optional PDF form, and child
 * lists of email, filter, naming and rule settings. Each child list is the inverse side of a link
 * stored on the child, so children are attached by setting their exportInstruction field, and all
 * the lists load lazily.
 */
package solutions.lunalabs.blagajna.model.generic.exports;

import java.util.List;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.pdfform.PdfForm;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class ExportInstruction extends BaseModel {

    /**
     * Bare UUID of the DataEntity, not a relation; no foreign key is declared for it.
     */
    @Column
    private UUID dataEntityId;

    @OneToMany(mappedBy = "exportInstruction", fetch = FetchType.LAZY)
    private List<ExportInstructionEmail> exportInstructionEmails;

    @OneToMany(mappedBy = "exportInstruction", fetch = FetchType.LAZY)
    private List<ExportInstructionFilter> exportInstructionFilters;

    @OneToMany(mappedBy = "exportInstruction", fetch = FetchType.LAZY)
    private List<ExportInstructionNaming> exportInstructionNamings;

    @OneToMany(mappedBy = "exportInstruction", fetch = FetchType.LAZY)
    private List<ExportInstructionRule> exportInstructionRules;

    @Column
    private String notes;

    /**
     * Lazy link to the form used by the export, stored in pdf_form_id.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "pdf_form_id", referencedColumnName = "guid")
    private PdfForm pdfForm;

    @Column
    private String title;

}
