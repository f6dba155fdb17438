/*
 * Persists a PDF form record: its title, description and active flag, a lazily loaded one-to-one
 * link to a stored file joined on that file's guid through the pdf_file_guid column, and a set of
 * field-name strings kept in the form_fields table, keyed by pdf_form_id. Envers audits the
 * entity, except for the file link.
 */
package solutions.lunalabs.blagajna.model.pdfform;

import java.util.Set;

import javax.persistence.CollectionTable;
import javax.persistence.ElementCollection;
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
import org.hibernate.envers.NotAudited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.storage.StoredFile;

@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Audited
@Entity
@Table
public class PdfForm extends BaseModel {

    private String title;
    private String description;
    private Boolean active;

    /**
     * Left out of auditing, so revisions capture the form's own columns but not which stored file
     * was attached at the time.
     */
    @NotAudited
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(referencedColumnName = "guid",
            name = "pdf_file_guid")
    private StoredFile pdfFile;

    /**
     * As a Set, duplicate field names collapse into one entry, and being lazy it is only read from
     * form_fields on first access within a session.
     */
    @ElementCollection(fetch = FetchType.LAZY)
    @CollectionTable(name = "form_fields", joinColumns = @JoinColumn(name = "pdf_form_id"))
    private Set<String> formFields;
}
