/*
 * JPA entity storing nullable Boolean and Integer customer settings, audited by Envers so every
 * change is kept as a revision. Lombok generates accessors, constructors and a toBuilder builder
 * for copying.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.customer;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

/**
 * Customer settings.
 */

@Audited
@Entity
@Table
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class SettingsCustomer extends BaseModel {

    /**
     * Wrapper types mean an unset column reads as null, not false or zero, so callers must handle
     * null.
     */
    @Column
    private Boolean allowCheckoutWithCard;

    @Column
    private Boolean autoCheckInWithCard;

    @Column
    private Integer autoCheckInThreshold;

    @Column
    private Boolean showScannedCustomer;

    @Column
    private Integer customerPopupTime;

    @Column
    private Boolean logVisitsUsingDoorScanner;

    @Column
    private Integer checkForCardsInQueueInterval;

    @Column
    private Boolean autoCheckoutCustomer;

    @Column
    private Integer customerAutoCheckoutTime;

}
