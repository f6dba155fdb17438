/*
 * Persists, with auditing, a scheduler's default hour window and day visibility together with its
 * list of per-place settings. Saving or deleting this entity carries the same operation to the
 * listed place settings.
 */
package solutions.lunalabs.blagajna.model.base.administration;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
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
@AllArgsConstructor
public class WeekSchedulerSettings extends BaseModel {

    /**
     * Loaded together with the parent. Removing an element from this list deletes that place
     * setting when the change is flushed. The builder starts from an empty mutable list, not null.
     */
    @OneToMany(mappedBy = "weekSchedulerSettings", cascade = CascadeType.ALL, fetch = FetchType.EAGER, orphanRemoval = true)
    @Builder.Default
    private List<WeekPlaceSetting> weekPlaceSettings = new ArrayList<>();
    @Column
    @Builder.Default
    private Integer defaultStart = 0;   //default start of day limitation
    @Column
    @Builder.Default
    private Integer defaultEnd = 23;    //default end of day limitation
    @Embedded
    private DayVisibility dayVisibility;

}
