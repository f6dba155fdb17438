/*
 * Maps one audited cell of a row to a database table, tied to its row entry and cell display by
 * their guid columns, with its kind stored as the enum's name in the type column. The value itself
 * lives in a separate typed-cell row, referenced through one of many optional one-to-one links,
 * plus a one-to-many list of multi-links that point back through their cellEntry field. Every
 * value link cascades all operations and removes orphans, so the entry owns those rows: saving or
 * deleting the entry saves or deletes them, and replacing or nulling a link deletes the old row on
 * flush. All associations load lazily, and Lombok provides getters, setters, both constructors and
 * a builder whose toBuilder copies the entry's field values.
 */
package solutions.lunalabs.blagajna.model.generic.data;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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
import solutions.lunalabs.blagajna.model.generic.data.typedcells.AddressCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.BooleanCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.ComboboxCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.DateCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.DateRangeCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.DateTimeCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.DecimalCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.EmailCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.IntegerCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.LongCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.NumberingCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.PhoneCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.StringCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.TextCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.TimeCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.TimeRangeCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.UrlCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.entities.AssetCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.entities.CompanyCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.entities.CustomerCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.entities.EmployeeCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.entities.GenericEntityCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.entities.PartnerCell;
import solutions.lunalabs.hermes.enums.DataEntryType;

/**
 * <h3>Cell entry table.</h3>
 * */

@SuperBuilder(toBuilder = true)
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Audited
@Entity
@Table
public class CellEntry extends BaseModel {

    /**
     * Type of the cell.
     * */
    @Column
    @Enumerated(EnumType.STRING)
    private DataEntryType type;

    /**
     * Link with cell display.
     * */
    @JoinColumn(referencedColumnName = "guid")
    @ManyToOne(fetch = FetchType.LAZY)
    private CellDisplay cellDisplay;

    /**
     * Link with row entry.
     * */
    @JoinColumn(referencedColumnName = "guid")
    @ManyToOne(fetch = FetchType.LAZY)
    private RowEntry rowEntry;

    /* --- Basic types --- */

    /**
     * Link with string cell.
     * */
    @JoinColumn(referencedColumnName = "guid")
    @OneToOne(orphanRemoval = true, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private StringCell stringValue;

    /**
     * Link with integer cell.
     * */
    @JoinColumn(referencedColumnName = "guid")
    @OneToOne(orphanRemoval = true, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private IntegerCell integerValue;

    /**
     * Link with long cell.
     * */
    @JoinColumn(referencedColumnName = "guid")
    @OneToOne(orphanRemoval = true, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private LongCell longValue;

    /**
     * Link with decimal cell.
     * */
    @JoinColumn(referencedColumnName = "guid")
    @OneToOne(orphanRemoval = true, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private DecimalCell decimalValue;

    /**
     * Link with datetime cell.
     * */
    @JoinColumn(referencedColumnName = "guid")
    @OneToOne(orphanRemoval = true, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private DateTimeCell dateTimeValue;

    /**
     * Link with time cell.
     * */
    @JoinColumn(referencedColumnName = "guid")
    @OneToOne(orphanRemoval = true, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private TimeCell timeValue;

    /**
     * Link with date cell.
     * */
    @JoinColumn(referencedColumnName = "guid")
    @OneToOne(orphanRemoval = true, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private DateCell dateValue;

    /**
     * Link with boolean cell.
     * */
    @JoinColumn(referencedColumnName = "guid")
    @OneToOne(orphanRemoval = true, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private BooleanCell booleanValue;


    /* --- Advanced types --- */

    /**
     * Link with phone cell.
     * */
    @JoinColumn(referencedColumnName = "guid")
    @OneToOne(orphanRemoval = true, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private PhoneCell phoneValue;

    /**
     * Link with email cell.
     * */
    @JoinColumn(referencedColumnName = "guid")
    @OneToOne(orphanRemoval = true, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private EmailCell emailValue;

    /**
     * Link with url cell.
     * */
    @JoinColumn(referencedColumnName = "guid")
    @OneToOne(orphanRemoval = true, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private UrlCell urlValue;


    /**
     * Link with text cell.
     * */
    @JoinColumn(referencedColumnName = "guid")
    @OneToOne(orphanRemoval = true, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private TextCell textValue;

    /**
     * Link with combobox cell.
     * */
    @JoinColumn(referencedColumnName = "guid")
    @OneToOne(orphanRemoval = true, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private ComboboxCell comboboxValue;

    /**
     * Link with daterange cell.
     * */
    @JoinColumn(referencedColumnName = "guid")
    @OneToOne(orphanRemoval = true, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private DateRangeCell dateRangeValue;

    /**
     * Link with timerange cell
     * */
    @JoinColumn(referencedColumnName = "guid")
    @OneToOne(orphanRemoval = true, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private TimeRangeCell timeRangeValue;

    /**
     * Link with address cell, mapped like the other typed values: the foreign key refers to the
     * AddressCell's guid column, but no column name is given, so JPA's default naming builds it
     * from the field name and the referenced column, unlike the link-type fields below, which name
     * their columns. Because of orphan removal, setting this to null or to a different AddressCell
     * deletes the previous address row when the session flushes, and the cascade persists a new,
     * unsaved AddressCell along with this entry.
     */
    @JoinColumn(referencedColumnName = "guid")
    @OneToOne(orphanRemoval = true, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private AddressCell addressValue;

    /**
     * Link with numbering cell, owned the same way as the address link, so the NumberingCell row
     * is created, updated and deleted together with this entry and is dropped once unlinked. With
     * lazy fetching, reading it yields a proxy, and its fields are loaded from the database only
     * on first access, which needs the entry's persistence session to still be open.
     */
    @JoinColumn(referencedColumnName = "guid")
    @OneToOne(orphanRemoval = true, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private NumberingCell numberingValue;


    /* --- Links types --- */

    /**
     * Link with customer cell.
     * */
    @JoinColumn(name = "customer_cell_id", referencedColumnName = "guid")
    @OneToOne(orphanRemoval = true, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private CustomerCell customerValue;

    /**
     * Link with company cell.
     * */
    @JoinColumn(name = "company_cell_id", referencedColumnName = "guid")
    @OneToOne(orphanRemoval = true, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private CompanyCell companyValue;

    /**
     * Link with partner cell.
     * */
    @JoinColumn(name = "partner_cell_id", referencedColumnName = "guid")
    @OneToOne(orphanRemoval = true, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private PartnerCell partnerValue;

    /**
     * Link with employee cell.
     * */
    @JoinColumn(name = "employee_cell_id", referencedColumnName = "guid")
    @OneToOne(orphanRemoval = true, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private EmployeeCell employeeValue;

    /**
     * Link with asset cell.
     **/
    @JoinColumn(name = "asset_cell_id", referencedColumnName = "guid")
    @OneToOne(orphanRemoval = true, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private AssetCell assetValue;

    /**
     * Link with generic entity cell.
     * */
    @JoinColumn(name = "generic_entity_cell_id", referencedColumnName = "guid")
    @OneToOne(orphanRemoval = true, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private GenericEntityCell genericEntityValue;

    /**
     * Links with entity cell.
     * */
    @OneToMany(mappedBy = "cellEntry", orphanRemoval = true, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private List<GenericMultiLink> genericMultiLinks;

}
