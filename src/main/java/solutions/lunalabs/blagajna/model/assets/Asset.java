/*
 * Maps a fixed asset record as a JPA entity whose changes Hibernate Envers audits, except the
 * native row entries collection, which is marked not audited. Lombok generates the getters,
 * setters, both constructors and a builder that chains into the BaseModel builder, so inherited
 * fields can be set through the same builder and toBuilder copies. The asset owns its native row
 * entries: any save, merge or delete cascades to them, and an entry dropped from the list is
 * deleted as an orphan. The two transient fields are never persisted and only carry display data.
 */
package solutions.lunalabs.blagajna.model.assets;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;

import solutions.lunalabs.blagajna.abstraction.INativeEntity;
import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.administration.settings.assets.DepreciationGroup;
import solutions.lunalabs.blagajna.model.company.Company;
import solutions.lunalabs.blagajna.model.generic.data.NativeRowEntry;
import solutions.lunalabs.blagajna.model.generic.data.RowEntry;

@Entity
@SuperBuilder(toBuilder = true)
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Audited
public class Asset extends BaseModel implements INativeEntity {

    private String name;
    private String assetNumber;
    private LocalDate acquisitionDate;
    private LocalDate activationDate;
    private LocalDate deactivationDate;
    /**
     * Joined through the company_guid column, which points at the guid column of Company rather
     * than at its primary key.
     */
    @ManyToOne @JoinColumn(name = "company_guid", referencedColumnName = "guid")
    private Company supplier;
    private String acquisitionPapers; // uradni zapis v obliki faktur, dobavnic ...
    /**
     * Joined through the depreciation_group_guid column against the group's guid column, in the
     * same way as the supplier.
     */
    @ManyToOne @JoinColumn(name = "depreciation_group_guid", referencedColumnName = "guid")
    private DepreciationGroup depreciationGroup;
    /**
     * With precision 5 and scale 2 the column holds at most three integer digits, so the largest
     * storable rate is 999.99.
     */
    @Column(scale = 2, precision = 5)
    private BigDecimal depreciationRate;
    private String location; // fizicna lokacija (gostilna1, ref1, ...)
    private Integer quantity;
    private String shortDescription;
    /**
     * Precision 10 with scale 2 leaves eight integer digits, so the highest price the column can
     * hold is 99999999.99.
     */
    @Column(scale = 2, precision = 10)
    private BigDecimal purchasePrice;

    // DEFINITIONS FOR NATIVE ENTITY PROCESSING

    @NotAudited @XmlTransient @OneToMany(orphanRemoval = true, mappedBy = "asset", fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    private List<NativeRowEntry> nativeRowEntries;

    // Display helpers
    @Transient
    private UUID nativeCellDisplayId;
    /**
     * Filled at runtime for display only; the value is never written to the database and is lost
     * when the entity is reloaded.
     */
    @Transient
    private List<RowEntry> reverseRowEntries;

}
