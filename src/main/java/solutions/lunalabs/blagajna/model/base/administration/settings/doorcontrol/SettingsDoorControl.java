/*
 * JPA entity holding a door controller's settings: its name, access data update hour, lock hold
 * time, beep counts, an API key, a change flag and its opening times. Envers audits it, and Lombok
 * supplies accessors, constructors and a builder that covers BaseModel fields.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.doorcontrol;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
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
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class SettingsDoorControl extends BaseModel {

    @Column
    private String controllerName;

    @Column
    private Integer accessDataUpdateHour;

    /**
     * The column defaults act only in generated DDL and on inserts that omit the column. Objects
     * built in Java leave these Integer fields null unless they are set.
     */
    @Column(columnDefinition = "integer default 5")
    private Integer holdOpenLockSeconds;

    @Column(columnDefinition = "integer default 0")
    private Integer beepNumberOk;

    @Column(columnDefinition = "integer default 3")
    private Integer beepNumberFail;

    /**
     * OpeningTime owns the foreign key through settingsDoorControl, so each added item needs that
     * field set. Removing an item from the list deletes its row.
     */
    @OneToMany(mappedBy = "settingsDoorControl", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    private List<OpeningTime> openingTimes;

    /**
     * As a primitive, this is false in new Java objects. JPA writes that false, so the database
     * default true applies only to rows inserted outside JPA.
     */
    @Column(columnDefinition = "boolean default true")
    private boolean dataChanged;

    @Column
    private String apiKey;

}
