/*
 * A JPA entity for a named location owned by a company, built on Address's fields and exposed
 * through IPointOfInterest. It ties the location to its owning Company, its images through a join
 * table, its PoiSigner rows and the guids of other points merged into it. Envers audits changes,
 * and Lombok generates the builder, accessors and constructors.
 */
package solutions.lunalabs.blagajna.model.company;

import java.util.List;
import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.base.storage.StoredFile;
import solutions.lunalabs.blagajna.model.common.Address;
import solutions.lunalabs.hermes.abstraction.IPointOfInterest;
import solutions.lunalabs.hermes.enums.POIType;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
@Audited
@Entity
@Table
@XmlAccessorType(XmlAccessType.FIELD)
public class PointOfInterest extends Address implements IPointOfInterest {

  /**
   * The company_guid column stores the owning Company's guid, not a numeric id.
   */
  @ManyToOne
  @JoinColumn(name = "company_guid", referencedColumnName = "guid")
  private Company owner;

  private String name;
  private String description;

  private String additionalInfo;

  /**
   * Thirteen characters caps the stored value, so a longer string fails on write.
   */
  @Column(length = 13)
  private String gln;

  /**
   * The enum constant's name is stored, so renaming a POIType constant breaks reading existing
   * rows.
   */
  @Enumerated(EnumType.STRING)
  @Column
  private POIType poiType;

  @OneToMany
  @JoinTable(
      name = "poi_image",
      joinColumns = @JoinColumn(name = "poi_guid", referencedColumnName = "guid"),
      inverseJoinColumns = @JoinColumn(name = "image_guid", referencedColumnName = "guid"))
  private List<StoredFile> images;

  /**
   * CascadeType.ALL saves and deletes signers together with this point, and LAZY loading means the
   * list must be read inside an open session.
   */
  @OneToMany(mappedBy = "poiGuid", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
  private List<PoiSigner> signers;

  /**
   * Each merged guid becomes one row of poi_merged_points keyed by this point's guid in
   * main_poi_guid.
   */
  @ElementCollection(fetch = FetchType.LAZY)
  @CollectionTable(name = "poi_merged_points", joinColumns = @JoinColumn(name = "main_poi_guid"))
  @Column(name = "merged_poi_guid")
  private List<UUID> mergedPoiIds;
}
