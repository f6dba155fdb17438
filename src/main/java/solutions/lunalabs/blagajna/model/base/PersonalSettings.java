/*
 * Audited JPA entity holding a user's personal settings: the default module, a session timeout and
 * a signature file. The user and personalSignature fields are lazy many-to-one references joined
 * on the guid of their targets, so the mapping itself allows several settings rows to point to the
 * same user.
 */
package solutions.lunalabs.blagajna.model.base;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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
import solutions.lunalabs.blagajna.model.base.storage.StoredFile;
import solutions.lunalabs.hermes.enums.Module;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class PersonalSettings extends BaseModel {

    /**
     * Stored as the Module constant's name rather than its ordinal.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private Module defaultModule;

    /**
     * Loaded lazily, so reading the signature outside an open persistence session can fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "personal_signature_id", referencedColumnName = "guid")
    private StoredFile personalSignature;

    @Column
    private Integer sessionTimeout;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "user_id", referencedColumnName = "guid")
    private User user;

}
