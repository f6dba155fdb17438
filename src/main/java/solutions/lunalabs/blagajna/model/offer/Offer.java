/*
 * Persists a sales offer: amounts before and after discount and VAT, discounts, customer details
 * held as text, links to a company or physical customer and to the creating user, dates, status
 * and numbering. Every amount uses a BigDecimal column with 25 digits, 10 after the point. The
 * item list is transient, so it is neither saved nor loaded with the offer and has to be filled
 * separately.
 */
package solutions.lunalabs.blagajna.model.offer;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.blagajna.model.company.Company;
import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.hermes.abstraction.IOffer;
import solutions.lunalabs.hermes.enums.Language;
import solutions.lunalabs.hermes.enums.OfferStatus;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class Offer extends BaseModel implements IOffer {

    /**
     * Each amount column allows 15 digits before the point and 10 after; for example 1999.99 is
     * kept as 1999.9900000000.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal amount;

    @Column(precision = 25, scale = 10)
    private BigDecimal amountBeforeDisc;

    @Column(precision = 25, scale = 10)
    private BigDecimal amountBeforeVat;

    @Column
    private String comment;

    /**
     * There are two customer links, one to a Company and one to a Customer; the mapping lets
     * either, both or neither be set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "company_customer_id", referencedColumnName = "guid")
    private Company companyCustomer;

    @Column
    private String createdLocation;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "creator_id", referencedColumnName = "guid")
    private User creator;

    @Column
    private String customerAddress;

    @Column
    private String customerName;

    @Column
    private String customerTaxId;

    @Column
    private String customerVat;

    @Column
    private Boolean customerVatObliged;

    /**
     * Dates here are stored as Long values; the mapping itself gives them no unit.
     */
    @Column
    private Long date;

    @Column
    private Integer deliveryDeadlineDays;

    @Column
    @Enumerated(EnumType.STRING)
    private Language languageCode;

    @Column(precision = 25, scale = 10)
    private BigDecimal materialDiscount;

    @Column
    private String number;

    /**
     * Stored separately from offerDiscountValue; the mapping keeps no relation between the two.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal offerDiscount;

    @Column(precision = 25, scale = 10)
    private BigDecimal offerDiscountValue;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "physical_customer_id", referencedColumnName = "guid")
    private Customer physicalCustomer;

    @Column
    private String referenceForPayment;

    /**
     * sequence and yearlySequence are separate columns, and the mapping ties neither to number.
     */
    @Column
    private Integer sequence;

    @Column
    private Boolean showCollectionPricesOnExport;

    @Column
    private Boolean showDiscountAsValue;

    /**
     * Stored by constant name, so renaming an OfferStatus constant stops existing rows from
     * mapping.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private OfferStatus status;

    @Column
    private String title;

    @Column
    private Long validFrom;

    @Column
    private Long validUntil;

    @Column(precision = 25, scale = 10)
    private BigDecimal vatValue;

    @Column
    private Long yearlySequence;

    /**
     * Transient, so Hibernate does not persist it and Envers does not audit it; changes to this
     * list are not saved with the offer.
     */
    @Transient
    private List<OfferItem> offerItems;

}
