/*
 * Persists an image captured for an executed process detail by linking a stored file and recording
 * its size category. Envers audits the size and the detail link but not the file link.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess.actions;

import javax.persistence.Column;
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
import solutions.lunalabs.blagajna.model.process.executedprocess.ExeProcessDetail;
import solutions.lunalabs.hermes.enums.ImageSize;

@Audited
@Entity
@Table
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@SuperBuilder(toBuilder = true)
public class ExePADImage extends BaseModel {

    @Column
    private ImageSize imageSize;

    /**
     * Excluded from Envers auditing, so revisions do not record which stored file was attached. It
     * is fetched eagerly, so loading this entity also loads its StoredFile.
     */
    @NotAudited
    @OneToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "image_id", referencedColumnName = "guid")
    private StoredFile image;

    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "exe_process_detail_id", referencedColumnName = "guid")
    private ExeProcessDetail exeProcessDetail;

}
