/*
 * Stores the key alias, keystore password and a link to an uploaded keystore file as an audited
 * entity. Lombok supplies the accessors, both constructors and a builder whose toBuilder copies an
 * existing instance.
 */
package solutions.lunalabs.blagajna.model.base.administration;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.FieldDefaults;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.storage.StoredFile;

@Audited
@Entity
@Table
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
@FieldDefaults(level = AccessLevel.PRIVATE)
public class Furs extends BaseModel {
    /**
     * FieldDefaults makes these fields private, and with no Column annotation JPA still maps them
     * as basic columns.
     */
    String keyAlias;
    String keystorePassword;
    /**
     * Left out of Envers revisions, so history shows alias and password changes but not which file
     * was linked. The file loads lazily on first access and is joined on its guid column, not its
     * primary key.
     */
    @NotAudited
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "instance_keystore_id", referencedColumnName = "guid")
    StoredFile instanceKeystore;
}
