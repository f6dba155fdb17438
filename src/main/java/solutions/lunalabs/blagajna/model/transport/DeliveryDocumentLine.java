/*
 * One line of a DeliveryDocument: barcode, batch number and description, with quantity, weight,
 * unit of measure and position, flags for temperature measuring and user changes, and free-form
 * key and value properties.
 */
package solutions.lunalabs.blagajna.model.transport;

import java.math.BigDecimal;
import java.util.Map;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapKeyColumn;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.pos.MerskaEnota;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class DeliveryDocumentLine extends BaseModel {

    @Column
    private String barcode;

    @Column
    private String batchNo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "delivery_document_id", referencedColumnName = "guid")
    private DeliveryDocument deliveryDocument;

    @Column
    private String description;

    @Column
    private String integrationId;

    /**
     * Stored as given. The lines list on DeliveryDocument has no order of its own, so sort by this
     * field.
     */
    @Column
    private Integer position;

    /**
     * Kept in delivery_document_line_properties with one row per key in map_key and map_value. The
     * join column names no referenced column, so it uses this entity's primary key, and element
     * collections load lazily by JPA default.
     */
    @ElementCollection
    @CollectionTable(name = "delivery_document_line_properties", joinColumns = @JoinColumn(name = "delivery_document_line_id"))
    @MapKeyColumn(name = "map_key")
    @Column(name = "map_value")
    private Map<String, String> properties;

    @Column(precision = 25, scale = 10)
    private BigDecimal qty;

    @Column
    private Boolean tempMeasureReq;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "uom_id", referencedColumnName = "guid")
    private MerskaEnota uom;

    @Column
    private Boolean userChangesAllowed;

    @Column(precision = 25, scale = 10)
    private BigDecimal weight;

}
