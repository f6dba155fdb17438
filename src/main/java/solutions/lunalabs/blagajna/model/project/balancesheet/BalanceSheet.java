/*
 * Persists a balance sheet for a project: its number and sequences, date, hour totals and status,
 * with optional links to a PDF file and a transaction, plus the BalanceSheetWD rows that point
 * back at it. The project is held only as a raw UUID, so no foreign key or join to it is mapped.
 * Envers audits the entity, and Lombok supplies accessors and the builder.
 */
package solutions.lunalabs.blagajna.model.project.balancesheet;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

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
import solutions.lunalabs.blagajna.model.base.storage.StoredFile;
import solutions.lunalabs.blagajna.model.pos.Transaction;
import solutions.lunalabs.hermes.enums.BalanceSheetStatus;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class BalanceSheet extends BaseModel {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "attached_pdf_id", referencedColumnName = "guid")
    private StoredFile attachedPdf;

    /**
     * Inverse side owned by BalanceSheetWD.balanceSheet, with no cascade, so each entry must set
     * that field and be saved on its own.
     */
    @OneToMany(mappedBy = "balanceSheet", fetch = FetchType.LAZY)
    private List<BalanceSheetWD> balanceSheetWDs;

    @Column
    private Long converted;

    @Column
    private Long date;

    /**
     * hours and hoursAmount each allow 15 integer and 10 fractional digits; this class does not
     * compute either one.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal hours;

    @Column(precision = 25, scale = 10)
    private BigDecimal hoursAmount;

    @Column
    private String number;

    @Column
    private UUID projectId;

    @Column
    private Integer sequence;

    /**
     * Stored by enum constant name, so renaming a BalanceSheetStatus constant breaks loading of
     * rows already written, while adding a constant is harmless.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private BalanceSheetStatus status;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "transaction_id", referencedColumnName = "guid")
    private Transaction transaction;

    @Column
    private Long yearlySequence;

}
