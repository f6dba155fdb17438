/*
 * JPA entity for a device, which implements IDevice and has its revisions tracked by Hibernate
 * Envers. Lombok generates the accessors, the constructors and a builder whose toBuilder copies an
 * existing device. The business premise, location entity and printer configuration are lazy
 * many-to-one references joined on the target's guid. The default document clauses are linked
 * through their own join table.
 */
package solutions.lunalabs.blagajna.model.base;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.locations.Location;
import solutions.lunalabs.blagajna.model.pos.DocumentClause;
import solutions.lunalabs.blagajna.model.pos.furs.BusinessPremise;
import solutions.lunalabs.hermes.abstraction.IDevice;
import solutions.lunalabs.hermes.enums.Language;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class Device extends BaseModel implements IDevice {

    @Column
    private Boolean active;

    @Column
    private String apiKey;

    /**
     * Lazy, so the premise is loaded on first access, which requires an open persistence session;
     * the join column holds the premise's guid.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "business_premise_id", referencedColumnName = "guid")
    private BusinessPremise businessPremise;

    @Column
    private String currency;

    /**
     * Each row of device_default_document_clauses pairs a device_id with a document_clause_id, and
     * because no fetch type is given, the JPA many-to-many default of lazy loading applies.
     */
    @ManyToMany
    @JoinTable(name = "device_default_document_clauses", joinColumns = @JoinColumn(name = "device_id"), inverseJoinColumns = @JoinColumn(name = "document_clause_id"))
    private List<DocumentClause> defaultDocumentClauses;

    @Column
    private String documentsFolder;

    @Column
    private String fursElectronicDeviceId;

    @Column
    private String installedPrinterName;

    /**
     * Stored as the constant's name, so renaming a Language constant leaves existing rows
     * unreadable, while reordering the constants is harmless.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private Language language;

    /**
     * Plain text column that is mapped independently of the locationEntity relation below.
     */
    @Column
    private String location;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "location_entity_id", referencedColumnName = "guid")
    private Location locationEntity;

    @Column
    private String name;

    @Column
    private Double posStartingMoney;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "printer_config_id", referencedColumnName = "guid")
    private Printer printerConfig;

    @Column
    private String thanks;

    @Column
    private String whPriorityGroupId;

}
