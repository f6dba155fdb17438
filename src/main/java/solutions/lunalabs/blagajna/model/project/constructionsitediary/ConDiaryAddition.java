/*
 * Persists an addendum to a diary, holding messages from the project manager, inspection, other
 * experts, voters and contractor, plus two named signers and their signatures. Its lazy
 * many-to-one reference is the only persisted link to its diary. It owns one signature record,
 * which is created, replaced and deleted along with it.
 */
package solutions.lunalabs.blagajna.model.project.constructionsitediary;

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
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.hermes.enums.ConDiaryAdditionStatus;

/**
 * Unlike ConDiary there is no builder or all-arguments constructor, so instances are built with
 * the implicit no-argument constructor and setters.
 */
@Audited
@Entity
@Table
@Getter
@Setter
@XmlAccessorType(XmlAccessType.FIELD)
public class ConDiaryAddition extends BaseModel {
  /**
   * Nothing in this entity sets created or updated, so callers must fill them.
   */
  @Column
  private Long created;

  @Column
  private Long updated;

  /**
   * Every message and signature field uses TEXT, so long entries are not cut to the default column
   * length.
   */
  @Column(name = "additional_messages", columnDefinition = "TEXT")
  private String additionalMessages;

  @Column(name = "project_manager_messages", columnDefinition = "TEXT")
  private String projectManagerMessages;

  @Column(name = "inspection_messages", columnDefinition = "TEXT")
  private String inspectionMessages;

  @Column(name = "other_experts_messages", columnDefinition = "TEXT")
  private String otherExpertsMessages;

  @Column(name = "voters_messages", columnDefinition = "TEXT")
  private String votersMessages;

  @Column(name = "contractor_messages", columnDefinition = "TEXT")
  private String contractorMessages;

  @Column
  private String responsibleSupervisor;

  @Column(name = "responsible_supervisor_signature", columnDefinition = "TEXT")
  private String responsibleSupervisorSignature;

  @Column
  private String responsibleManager;

  @Column(name = "responsible_manager_signature", columnDefinition = "TEXT")
  private String responsibleManagerSignature;

  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(referencedColumnName = "guid")
  private User createdBy;

  /**
   * Left out of XML output, so marshalling an addition does not include its diary; being lazy, it
   * is fetched only when accessed inside a session.
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(referencedColumnName = "guid")
  @XmlTransient
  private ConDiary conDiary;

  /**
   * Orphan removal deletes the old signature row when this field is set to null or to another
   * signature; signature changes stay out of the audit history even though the rest of the
   * addition is audited.
   */
  @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL, orphanRemoval = true)
  @NotAudited
  @JoinColumn(name = "con_diary_signature_id", referencedColumnName = "guid")
  private ConDiarySignature conDiarySignature;

  /**
   * Stored by constant name, so renaming a ConDiaryAdditionStatus value breaks reading existing
   * rows.
   */
  @Column
  @Enumerated(value = EnumType.STRING)
  private ConDiaryAdditionStatus status;
}
