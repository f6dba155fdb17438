/*
 * JPA entity for one row of generic data, audited by Envers, that owns its cells, attached
 * documents and numbering record. Saving or deleting a row cascades to all three. The transient
 * lists are filled in by other code and are never written to the database.
 */
package solutions.lunalabs.blagajna.model.generic.data;

import java.util.List;
import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.UserTrackingBaseModel;
import solutions.lunalabs.blagajna.model.assets.Asset;
import solutions.lunalabs.blagajna.model.company.Company;
import solutions.lunalabs.blagajna.model.crm.Partner;
import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.blagajna.model.employee.basic.Employee;
import solutions.lunalabs.blagajna.model.generic.numbering.RowEntryNumbering;

@Table
@Entity
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
@Audited
public class RowEntry extends UserTrackingBaseModel {

    /* Guid of the data entity linked to this row */
    @Column
    private UUID dataEntityId;

    /**
     * Each CellEntry holds the foreign key through its rowEntry field, so set that field when
     * adding a cell. Orphan removal deletes a cell taken out of this list. With Hibernate, change
     * the list in place rather than swapping in a new list through the setter.
     */
    @OneToMany(mappedBy = "rowEntry", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    private List<CellEntry> cells;

    /**
     * Loaded with every RowEntry fetch and joined on the numbering's guid column. Cascading ALL
     * means saving or deleting the row does the same to its numbering.
     */
    @OneToOne(fetch = FetchType.EAGER, cascade = CascadeType.ALL)
    @JoinColumn(referencedColumnName = "guid")
    private RowEntryNumbering numbering;

    /**
     * Same ownership as cells: RowEntryDoc.rowEntry writes the link, and a document dropped from
     * this list is deleted.
     */
    @OneToMany(mappedBy = "rowEntry", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    private List<RowEntryDoc> rowEntryDocs;

    // Transient helper fields, not persisted
    @Transient
    private UUID cellDisplayId;

    /**
     * Transient, so these lists start null after loading and need setting before use.
     */
    @Transient
    private List<RowEntry> reverseGenericEntities;

    @Transient
    private List<Partner> reversePartners;

    @Transient
    private List<Customer> reverseCustomers;

    @Transient
    private List<Company> reverseCompanies;

    @Transient
    private List<Employee> reverseEmployees;

    @Transient
    private List<Asset> reverseAssets;

}
