/*
 * Stores a service category with a unique title, an active flag and an inline image, audited
 * through Envers.
 */
package solutions.lunalabs.blagajna.model.scheduler;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@Audited
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
@Entity
@Table
public class ProvidedServiceCategory extends BaseModel {

    /**
     * The database rejects a second category with the same title.
     */
    @Column(unique = true)
    private String title;

    @Column
    private Boolean active;

    /**
     * A TEXT column holds the Base64 image string, because such strings can exceed a default
     * varchar length.
     */
    @Column(name = "image_base64", columnDefinition = "TEXT")
    private String imageBase64;

}
