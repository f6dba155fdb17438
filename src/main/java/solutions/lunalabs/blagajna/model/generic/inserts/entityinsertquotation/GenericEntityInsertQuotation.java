/*
 * JPA entity, versioned by Hibernate Envers, holding how a quotation insert is built: naming
 * cells, separate rule rows for customer, quantity and price, static decimal quantity and price,
 * and references to a VAT rate and a unit of measure. Rules and naming cells belong to this entity
 * and follow it through persistence, while VAT and unit rows are shared and only referenced.
 * Lombok's toBuilder copy shares the same list and rule objects.
 */
package solutions.lunalabs.blagajna.model.generic.inserts.entityinsertquotation;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.generic.inserts.InsertInstructionNaming;
import solutions.lunalabs.blagajna.model.generic.inserts.InsertInstructionRule;
import solutions.lunalabs.blagajna.model.pos.MerskaEnota;
import solutions.lunalabs.blagajna.model.pos.ProductVat;

@Entity
@Audited
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class GenericEntityInsertQuotation extends BaseModel {

    /**
     * Column insertId sits in the naming-cell table and points at this guid; with orphan removal,
     * taking an element out of the list deletes its row on flush, and swapping in a new list
     * object instead of changing this one makes Hibernate fail.
     */
    @OneToMany(
            cascade = {CascadeType.ALL},
            fetch = FetchType.EAGER,
            orphanRemoval = true
    )
    @JoinColumn(
            referencedColumnName = "guid",
            name = "insertId"
    )
    private List<InsertInstructionNaming> nameCells;

    /**
     * Foreign key is kept in this table; the rule is saved and deleted with the quotation, but
     * without orphan removal setting this to null leaves the old rule row.
     */
    @OneToOne(
            fetch = FetchType.EAGER,
            cascade = {CascadeType.ALL}
    )
    @JoinColumn(
            referencedColumnName = "guid"
    )
    private InsertInstructionRule customerRule;

    @OneToOne(
            fetch = FetchType.EAGER,
            cascade = {CascadeType.ALL}
    )
    @JoinColumn(
            referencedColumnName = "guid"
    )
    private InsertInstructionRule quantityRule;

    @Column
    private BigDecimal quantityStaticValue;

    @OneToOne(
            fetch = FetchType.EAGER,
            cascade = {CascadeType.ALL}
    )
    @JoinColumn(
            referencedColumnName = "guid"
    )
    private InsertInstructionRule priceRule;

    @Column
    private BigDecimal priceStaticValue;

    /**
     * Only DETACH cascades, so saving or removing a quotation never writes or deletes the VAT row;
     * it must already exist.
     */
    @ManyToOne(
            fetch = FetchType.EAGER,
            cascade = {CascadeType.DETACH}
    )
    @JoinColumn(
            referencedColumnName = "guid"
    )
    private ProductVat vatValue;

    @ManyToOne(
            fetch = FetchType.EAGER,
            cascade = {CascadeType.DETACH}
    )
    @JoinColumn(
            referencedColumnName = "guid"
    )
    private MerskaEnota unitOfMeasure;
}
