/*
 * Describes a stored PDF file with a title, a description, an active flag and the names of its
 * form fields.
 */
package solutions.lunalabs.hermes.model.pdfform;

import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class PdfFormDto extends BaseDtoModel {

    private String title;
    private String description;
    private Boolean active;
    private StoredFileDto pdfFile;
    /**
     * A Set, so each field name appears once; the type does not fix any order.
     */
    private Set<String> formFields;
}
