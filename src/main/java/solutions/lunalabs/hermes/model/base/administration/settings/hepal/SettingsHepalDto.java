/*
 * Settings for the Hepal module: website path, texts, logo file, social profile links and two
 * display switches.
 */
package solutions.lunalabs.hermes.model.base.administration.settings.hepal;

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
public class SettingsHepalDto extends BaseDtoModel {

    private String websitePath;
    private String shortDescription;
    private String longDescription;
    private StoredFileDto hepalLogo;
    /**
     * Social links are plain strings; nothing here checks that they are URLs.
     */
    private String facebookUrl;
    private String twitterXUrl;
    private String linkedinUrl;
    private String whatsappUrl;
    private String pinterestUrl;
    private String instagramUrl;
    /**
     * Boxed, so each switch can be null as well as true or false.
     */
    private Boolean showProvidedServices;
    private Boolean showRegistrationForms;
}
