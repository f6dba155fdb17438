/*
 * One link row of a multi-value CellEntry: it ties the entry to a target cell that is an asset,
 * company, customer, employee, generic entity or partner cell. Each target type has its own
 * nullable, lazy foreign key joined on the target's guid. The mapping itself does not stop several
 * target columns being set on the same row.
 */
package solutions.lunalabs.blagajna.model.generic.data;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.entities.AssetCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.entities.CompanyCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.entities.CustomerCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.entities.EmployeeCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.entities.GenericEntityCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.entities.PartnerCell;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class GenericMultiLink extends BaseModel {

    /**
     * Each value field joins its own column to the guid of the matching typed cell table, so
     * adding a new target type means a new column and a new field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "asset_value_id", referencedColumnName = "guid")
    private AssetCell assetValue;

    /**
     * Link back to the owning cell entry, stored in cell_entry_id.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "cell_entry_id", referencedColumnName = "guid")
    private CellEntry cellEntry;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "company_value_id", referencedColumnName = "guid")
    private CompanyCell companyValue;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "customer_value_id", referencedColumnName = "guid")
    private CustomerCell customerValue;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "employee_value_id", referencedColumnName = "guid")
    private EmployeeCell employeeValue;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "generic_entity_value_id", referencedColumnName = "guid")
    private GenericEntityCell genericEntityValue;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "partner_value_id", referencedColumnName = "guid")
    private PartnerCell partnerValue;

}
