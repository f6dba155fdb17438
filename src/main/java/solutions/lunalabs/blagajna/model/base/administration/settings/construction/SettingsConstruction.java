/*
 * JPA entity holding five nullable Long construction settings, audited by Envers so changes are
 * recorded as revisions. Lombok supplies accessors, both constructors and a builder whose
 * toBuilder copies an instance for modification.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.construction;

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

/**
 * Construction settings.
 */

@Audited
@Entity
@Table
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class SettingsConstruction extends BaseModel {

    /**
     * The wrapper type lets the column be null; nothing in this class sets a default or a unit.
     */
    @Column
    private Long defaultDiaryStartTime;

    @Column
    private Long defaultDiaryEndTime;

    @Column
    private Long defaultWeatherMorningTime;

    @Column
    private Long defaultWeatherMiddayTime;

    @Column
    private Long defaultWeatherAfternoonTime;

}
