/*
 * Stores instance-wide identity and document settings as one audited entity. These cover names,
 * tax and registration identifiers, a domain, header and footer text, a reply-to address and a
 * default country code. It also has lazy links to stored files (signature image, GDPR PDF, PDF
 * logo), a headquarters address and a main bank account. It implements IInstanceSettings so that
 * code typed against that interface reads these values. Every link is many-to-one and joined on
 * the target's guid column, so several rows may point at the same file or address.
 */
package solutions.lunalabs.blagajna.model.base.administration;

import javax.persistence.Column;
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
import solutions.lunalabs.blagajna.model.base.storage.StoredFile;
import solutions.lunalabs.hermes.abstraction.IInstanceSettings;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class InstanceSettings extends BaseModel implements IInstanceSettings {

    @Column
    private String defaultCountryCode;

    @Column
    private String director;

    /**
     * Only the file's guid is stored here; the filename is held on the StoredFile row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "director_sig_image_id", referencedColumnName = "guid")
    private StoredFile directorSigImage;

    @Column
    private String documentFooter;

    @Column
    private String documentHeader;

    @Column
    private String domain;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "gdpr_pdf_id", referencedColumnName = "guid")
    private StoredFile gdprPdf;

    /**
     * These are nullable Booleans, so a null column is not the same as false, and readers must
     * handle three states.
     */
    @Column
    private Boolean hibernation;

    /**
     * The address is loaded lazily. Touching it outside an open session can fail with a
     * lazy-initialisation error.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "hq_address_id", referencedColumnName = "guid")
    private InstanceHeadQuartersAddress hqAddress;

    @Column
    private String idZaDDV;

    @Column
    private Boolean liableForTax;

    @Column
    private String longName;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "main_bank_account_id", referencedColumnName = "guid")
    private InstanceBankAccount mainBankAccount;

    @Column
    private String npzPassword;

    @Column
    private String npzUsername;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "pdf_company_logo_id", referencedColumnName = "guid")
    private StoredFile pdfCompanyLogo;

    @Column
    private String registrationNumber;

    @Column
    private String replyToEmail;

    @Column
    private String shortName;

    @Column
    private String vat;

}
