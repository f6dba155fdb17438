/*
 * Persists one construction-site diary entry as a JPA entity whose changes Envers records in audit
 * tables. Lombok generates accessors, both constructors and a builder that can also copy an
 * existing diary through toBuilder. Weather readings and worker groups are owned child rows that
 * are saved and removed together with the diary. The machine and addition lists exist only in
 * memory and must be loaded and stored separately.
 */
package solutions.lunalabs.blagajna.model.project.constructionsitediary;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.blagajna.model.project.ConstructionSite;
import solutions.lunalabs.hermes.enums.ConDiaryStatus;

@Audited
@Entity
@Table
@SuperBuilder(toBuilder = true)
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ConDiary extends BaseModel {
  @Column
  private String number;

  @Column
  private Long date;

  @Column
  private Long startTime;

  @Column
  private Long endTime;

  @Column
  private String signer;

  /**
   * The signature is kept in a TEXT column, so its length is not capped at the default string
   * column size.
   */
  @Column(name = "signer_signature", columnDefinition = "TEXT")
  private String signerSignature;

  @Column
  private String supervisor;

  @Column
  private String siteManager;

  @Column
  private String siteName;

  @Column(name = "messages", columnDefinition = "TEXT")
  private String messages;

  /**
   * Stored as the constant's name rather than its ordinal, so reordering ConDiaryStatus is
   * harmless, but renaming a constant leaves existing rows unreadable.
   */
  @Column
  @Enumerated(value = EnumType.STRING)
  private ConDiaryStatus status;

  /**
   * Loaded lazily, so reading it after the persistence session has closed can fail; the join uses
   * the user's guid column.
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(referencedColumnName = "guid")
  private User createdBy;

  /**
   * Fetched eagerly with every diary load, unlike createdBy.
   */
  @ManyToOne(fetch = FetchType.EAGER)
  @JoinColumn(referencedColumnName = "guid")
  private ConstructionSite constructionSite;

  /**
   * Cascade ALL makes persist, merge and remove of the diary flow to this weather row; the same
   * holds for the other two weather fields and the three worker groups below.
   */
  @OneToOne(fetch = FetchType.EAGER, cascade = { CascadeType.ALL })
  @JoinColumn(referencedColumnName = "guid")
  private ConDiaryWeather weatherMorning;

  @OneToOne(fetch = FetchType.EAGER, cascade = { CascadeType.ALL })
  @JoinColumn(referencedColumnName = "guid")
  private ConDiaryWeather weatherMidday;

  @OneToOne(fetch = FetchType.EAGER, cascade = { CascadeType.ALL })
  @JoinColumn(referencedColumnName = "guid")
  private ConDiaryWeather weatherAfternoon;

  @OneToOne(fetch = FetchType.EAGER, cascade = { CascadeType.ALL })
  @JoinColumn(referencedColumnName = "guid")
  private ConDiaryWorkersGroup contractorWorkers;

  @OneToOne(fetch = FetchType.EAGER, cascade = { CascadeType.ALL })
  @JoinColumn(referencedColumnName = "guid")
  private ConDiaryWorkersGroup subcontractorWorkers;

  @OneToOne(fetch = FetchType.EAGER, cascade = { CascadeType.ALL })
  @JoinColumn(referencedColumnName = "guid")
  private ConDiaryWorkersGroup hiredWorkers;

  /**
   * JPA neither loads nor saves this list, so it stays null after a fetch until calling code fills
   * it; additions are linked to a diary only through their own conDiary reference.
   */
  @Transient
  private List<ConDiaryContractorMachine> contractorMachines;

  @Transient
  private List<ConDiaryOtherMachine> otherMachines;

  @Transient
  private List<ConDiaryAddition> additions;
}
