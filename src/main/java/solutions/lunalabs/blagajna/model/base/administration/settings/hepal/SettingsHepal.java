/*
 * Stores one set of presentation settings: a website path, short and long descriptions, a logo
 * file, social links and two display flags, as an audited JPA entity whose Lombok builder,
 * accessors and constructors cover all fields.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.hepal;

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

@Audited
@Entity
@Table
@SuperBuilder(toBuilder = true)
@AllArgsConstructor
@NoArgsConstructor
@Getter @Setter
public class SettingsHepal extends BaseModel {
    
    @Column
    private String websitePath;
    
    @Column(length = 150)
    private String shortDescription;
    
    @Column(length = 2000)
    private String longDescription;
    
    @OneToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "hepal_logo_id", referencedColumnName = "guid")
    @NotAudited
    private StoredFile hepalLogo;
    
    private String facebookUrl;
    
    /**
     * An explicit name pins the column for the X suffix whatever naming strategy runs.
     */
    @Column(name = "twitter_x_url")
    private String twitterXUrl;
    
    private String linkedinUrl;
    
    private String whatsappUrl;
    
    private String pinterestUrl;
    
    private String instagramUrl;
    
    /**
     * A Boolean wrapper, so null means unset and callers must handle it before unboxing.
     */
    private Boolean showProvidedServices;
    
    private Boolean showRegistrationForms;

}
