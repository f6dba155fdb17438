/*
 * JPA entity storing one login record: the username and user GUID, a Long log time, the device
 * GUID and name, the app version and AppInfo value, the client IP, and a failComment text.
 */
package solutions.lunalabs.blagajna.model.base.audit;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.FieldDefaults;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.hermes.enums.AppInfo;

@Entity
@Table
@FieldDefaults(makeFinal = false, level = AccessLevel.PRIVATE)
@Getter
@Setter
public class LoginEntry extends BaseModel {
    @Column
    private String username;

    /**
     * Kept as a plain String, not as a relation to a user entity.
     */
    @Column
    private String userGuid;

    @Column
    private Long logTime;

    @Column
    private String deviceGuid;

    @Column
    private String deviceName;

    @Column
    private String appVersion;

    /**
     * Stored by constant name, so renaming an AppInfo constant breaks reading existing rows.
     * Reordering the constants has no effect.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private AppInfo appInfo;

    @Column
    private String ip;

    @Column
    private String failComment;
}
