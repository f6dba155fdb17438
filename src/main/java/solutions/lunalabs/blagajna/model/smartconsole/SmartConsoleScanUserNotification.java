/*
 * Stores one audited QR-code scan notification from a smart console. It holds the error type, the
 * related customer, the console's guid and name, the raw scanned text, a numeric time and a read
 * flag; Lombok supplies accessors, constructors and a builder extending BaseModel's.
 */
package solutions.lunalabs.blagajna.model.smartconsole;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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
import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.hermes.enums.QrCodeScanErrorType;

@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table
@Audited
public class SmartConsoleScanUserNotification extends BaseModel {
    @Column
    @Enumerated(EnumType.STRING)
    private QrCodeScanErrorType errorType;

    /**
     * Loading a notification also loads its customer, joined on the customer's guid column through
     * customer_id.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "customer_id", referencedColumnName = "guid")
    private Customer customer;

    @Column
    private UUID smartConsoleGuid;

    @Column
    private String consoleName;

    /**
     * TEXT keeps long scanned payloads from being cut to a default string column length.
     */
    @Column (columnDefinition = "TEXT")
    private String rawQrCode;

    @Column
    private Long time;

    /**
     * A nullable Boolean with no default, so an unset flag is null rather than false.
     */
    @Column
    private Boolean read;
}
