/*
 * Persists, with auditing, the hour window and day visibility for one place, keyed by placeGuid
 * and tied by UUID to a scheduler settings record; builders default the window to hours 0 through
 * 23.
 */
package solutions.lunalabs.blagajna.model.base.administration;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@Audited
@Entity
@Table
@Getter
@Setter
public class WeekPlaceSetting extends BaseModel {

    @Column
    private UUID placeGuid;
    @Column
    @Builder.Default
    private Integer startHour = 0;      //default start of day limitation
    @Column
    @Builder.Default
    private Integer endHour = 23;       //default end of day limitation
    @Embedded
    private DayVisibility dayVisibility;
    /**
     * Stored as a plain UUID value, not as an entity reference.
     */
    @Column
    private UUID weekSchedulerSettings;
}
