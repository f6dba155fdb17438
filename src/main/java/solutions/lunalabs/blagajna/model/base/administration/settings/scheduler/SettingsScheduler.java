/*
 * Holds the scheduler settings as one audited JPA entity. Envers records a revision whenever a row
 * changes. Lombok generates the accessors, the constructors and a builder that includes the base
 * model's fields. toBuilder copies an existing instance so that only the chosen fields are
 * changed.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.scheduler;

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
public class SettingsScheduler extends BaseModel {

  /**
   * A Boolean wrapper rather than a primitive, so an unset column stays null instead of false.
   */
  @Column
  private Boolean showTimetableFromFirstEvent;

  @Column
  private Boolean limitEventAccessWithoutSubscription;

  @Column
  private String publicUrl;

  @Column
  private String shortenPublicUrl;

  /**
   * Nothing in this entity checks the range; a null limit is stored as null.
   */
  @Column
  private Integer customerDailyAppointmentsLimit;

  @Column
  private String teamVisitWeeklyColorValue;

  @Column
  private String visitWeeklyColorValue;

  @Column
  private String finishedTeamVisitWeeklyColorValue;

  @Column
  private String finishedVisitWeeklyColorValue;
}
