/*
 * Records a scan tied to one smart console, holding the customer id, the raw QR text as read and
 * an expiry moment, as an audited JPA entity with builder, accessors and both constructors
 * generated by Lombok.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.doorcontrol;

import java.time.LocalDateTime;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@Audited
@Entity
@Table(name = "smart_console_scan_session")
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter @Setter
public class SmartConsoleScanSession extends BaseModel {
    
    /**
     * Lazily loaded; the join targets the console's guid column and may not be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "smart_console_id", referencedColumnName = "guid", nullable = false)
    @NotNull
    private SmartConsole smartConsole;
    
    @Column
    @NotNull
    private UUID customerId;
    
    @Column
    @NotNull
    private String savedRawQrCode;
    
    @Column(name = "valid_to", nullable = false)
    @NotNull
    private LocalDateTime validTo;

}
