/*
 * A JPA entity, audited through Envers, that records a named signer attached to a point of
 * interest, with an active flag and a running count of signed documents. Lombok generates
 * accessors, both constructors and a builder that extends BaseModel's builder, and JAXB reads the
 * fields directly.
 */
package solutions.lunalabs.blagajna.model.company;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
@Audited
@Entity
@Table
@XmlAccessorType(XmlAccessType.FIELD)
public class PoiSigner extends BaseModel {
  @Column
  private String name;

  /**
   * Boxed, so it stays null until set; code that increments it must handle null first.
   */
  @Column
  private Integer signedDocumentsCount;

  @Column
  private Boolean active;

  /**
   * PointOfInterest.signers names this field as its mappedBy side, so this value links each signer
   * row to its point of interest.
   */
  @Column
  private UUID poiGuid;

}
