/*
 * JPA entity for one taken quantity of material, linked to an available-material row and to a
 * grouped taken-material row through their guid columns. The warehouse item is persisted only as
 * its UUID; the matching object field is left out of persistence. A SuperBuilder with toBuilder
 * allows subclasses to build it and copies to be derived from an instance.
 */
package solutions.lunalabs.blagajna.model.project.workorder;

import java.math.BigDecimal;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.FieldDefaults;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.stock.WarehouseItem;

@Entity
@Table
@XmlAccessorType(XmlAccessType.FIELD)
@FieldDefaults(level = AccessLevel.PRIVATE)
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
@Getter
@Setter
public class WSOTakenMaterial extends BaseModel {
    @Column
    Long date;
    /**
     * Same precision and scale as the queued variant, so quantities move between them without
     * rounding.
     */
    @Column(precision = 25, scale = 10)
    BigDecimal takenQuantity;
    /**
     * Only this id is written to the table; the warehouseItem field is never filled by JPA.
     */
    @Column
    UUID warehouseItemId;
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "wso_available_material_id", referencedColumnName = "guid")
    WSOAvailableMaterial wsoAvailableMaterial;
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "wso_grouped_taken_material_id", referencedColumnName = "guid")
    WSOGroupedTakenMaterial wsoGroupedTakenMaterial;
    /**
     * JPA skips this field, but FIELD access means JAXB still binds it, since that annotation
     * ignores JPA's Transient.
     */
    @Transient
    WarehouseItem warehouseItem;
}
