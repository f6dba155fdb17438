/*
 * Persists an image value for a finished process detail, audited by Envers. It has a one-to-one
 * link to the FinProcessDetail and a many-to-one link to the StoredFile that holds the image.
 */
package solutions.lunalabs.blagajna.model.process.finishedprocess.details;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.storage.StoredFile;
import solutions.lunalabs.blagajna.model.process.finishedprocess.FinProcessDetail;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class FinPADImage extends BaseModel {

    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "fin_process_detail_id", referencedColumnName = "guid")
    private FinProcessDetail finProcessDetail;

    /**
     * Many-to-one, so one StoredFile row may back several image values; no cascade is declared, so
     * the file must already be persisted when this row is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "image_id", referencedColumnName = "guid")
    private StoredFile image;

}
