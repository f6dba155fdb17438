/*
 * Persistent record of a slow request, holding the URL, a client-side and a server-side time
 * value, and the user and device involved, each kept both as a UUID and as a name.
 */
package solutions.lunalabs.blagajna.model.base.audit;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.blagajna.model.BaseModel;

@Entity
@Table
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class SlowConnectionEntry extends BaseModel {
    @Column
    private String url;
    /**
     * Both times are primitive longs whose unit the code does not fix, so a builder call that
     * leaves one unset stores 0 rather than null.
     */
    @Column
    private long clientTime;
    @Column
    private long serverTime;
    @Column
    private UUID userGuid;
    @Column
    private String userName;
    @Column
    private UUID deviceGuid;
    @Column
    private String deviceName;
}
