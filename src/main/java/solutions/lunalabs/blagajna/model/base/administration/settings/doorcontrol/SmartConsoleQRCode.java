/*
 * Persists a code string for one smart console, with the moment until which it stays valid, as an
 * audited JPA entity with Lombok accessors, constructors and a builder whose toBuilder copies an
 * existing instance.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.doorcontrol;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@Audited
@Entity
@Table(name = "smart_console_qr_code")
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter @Setter
public class SmartConsoleQRCode extends BaseModel {
    
    /**
     * Lazy many-to-one, so several codes may share one console; the join uses the console's guid
     * column, and the column is non-null in the schema as well as under bean validation.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "smart_console_id", referencedColumnName = "guid", nullable = false)
    @NotNull
    private SmartConsole smartConsole;
    
    @Column(nullable = false)
    @NotBlank
    @Size(max = 255)
    private String code;
    
    /**
     * A zoneless LocalDateTime, so expiry checks only agree when writers and readers use the same
     * zone.
     */
    @Column(name = "valid_to", nullable = false)
    @NotNull
    private LocalDateTime validTo;

}
