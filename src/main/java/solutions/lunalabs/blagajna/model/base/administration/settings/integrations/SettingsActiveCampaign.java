/*
 * Persisted integration settings that Envers audits on every change: an on/off flag and three
 * strings, each stored in its own column.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.integrations;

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
@Entity
@Table

@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class SettingsActiveCampaign extends BaseModel {

    @Column
    private Boolean enabled;

    @Column
    private String apiUrl;

    @Column
    private String authenticationKey;

    @Column
    private String websiteUrl;

}
