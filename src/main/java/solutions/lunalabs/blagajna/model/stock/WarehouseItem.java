/*
 * Persists one stock item as a row of text, number and dimension columns, with a lazy link to a
 * Norm and the inverse list of its Stock rows. Envers records each revision of the row, and Lombok
 * supplies accessors, constructors and a builder whose toBuilder starts a new builder from an
 * existing item's values.
 */
package solutions.lunalabs.blagajna.model.stock;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.offer.Norm;
import solutions.lunalabs.hermes.enums.OrganisationMethod;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class WarehouseItem extends BaseModel {

    @Column
    private String cipher;

    /**
     * Precision 25 with scale 10 leaves 15 digits before the point and 10 after; every other
     * BigDecimal column here uses the same sizing.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal depth;

    @Column
    private String description;

    @Column
    private String displayedName;

    @Column
    private String ean;

    @Column
    private Integer endDecimalPlaces;

    @Column(precision = 25, scale = 10)
    private BigDecimal height;

    @Column
    private String merskaEnota;

    @Column
    private Integer midDecimalPlaces;

    @Column(precision = 25, scale = 10)
    private BigDecimal minQuantityWarning;

    @Column
    private String name;

    /**
     * Joins on the guid column of Norm and is loaded only when first read, which needs an open
     * persistence session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "norm_id", referencedColumnName = "guid")
    private Norm norm;

    @Column
    private Integer normMinutes;

    @Column
    @Enumerated(EnumType.STRING)
    private OrganisationMethod organisationMethod;

    @Column
    private Long sequence;

    /**
     * Inverse side of Stock.warehouseItem: adding to this list alone writes no link, so set that
     * field on each Stock.
     */
    @OneToMany(mappedBy = "warehouseItem", fetch = FetchType.LAZY)
    private List<Stock> stocks;

    @Column(precision = 25, scale = 10)
    private BigDecimal weight;

    @Column(precision = 25, scale = 10)
    private BigDecimal width;

}
