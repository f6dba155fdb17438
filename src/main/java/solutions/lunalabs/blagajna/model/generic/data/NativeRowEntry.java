/*
 * Holds the value of one NativeCellDisplay within a RowEntry: a reference to an asset, company,
 * customer, employee or partner record, plus NativeMultiLink rows for generic-entity values. Each
 * reference is a separate nullable, lazy foreign key joined on the target's guid.
 * nativeCellDisplay tells which field the entry answers, and rowEntry ties it to its row.
 */
package solutions.lunalabs.blagajna.model.generic.data;

import java.util.List;

import javax.persistence.Entity;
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
import solutions.lunalabs.blagajna.model.assets.Asset;
import solutions.lunalabs.blagajna.model.company.Company;
import solutions.lunalabs.blagajna.model.crm.Partner;
import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.blagajna.model.employee.basic.Employee;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class NativeRowEntry extends BaseModel {

    /**
     * One of five native reference columns; the mapping does not constrain which one, or how many,
     * are filled.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "asset_id", referencedColumnName = "guid")
    private Asset asset;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "company_id", referencedColumnName = "guid")
    private Company company;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "customer_id", referencedColumnName = "guid")
    private Customer customer;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "employee_id", referencedColumnName = "guid")
    private Employee employee;

    /**
     * Owning side of NativeCellDisplay.nativeRowEntries.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "native_cell_display_id", referencedColumnName = "guid")
    private NativeCellDisplay nativeCellDisplay;

    /**
     * Inverse list that loads lazily on first access; new links are attached by setting
     * NativeMultiLink.nativeRowEntry.
     */
    @OneToMany(mappedBy = "nativeRowEntry", fetch = FetchType.LAZY)
    private List<NativeMultiLink> nativeMultiLinks;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "partner_id", referencedColumnName = "guid")
    private Partner partner;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "row_entry_id", referencedColumnName = "guid")
    private RowEntry rowEntry;

}
