/*
 * Flat row of names, plain UUID references, a delivered date, a document status, a line status and
 * a quantity, with no associations to load.
 */
package solutions.lunalabs.blagajna.model.transport;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.springframework.data.annotation.Immutable;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.hermes.enums.DeliveryConfirmationLineType;
import solutions.lunalabs.hermes.enums.DeliveryDocumentStatus;

@Entity
@Immutable
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class DeliveryDocumentLineAnalyticsView extends BaseModel {

    @Column
    private String articleName;

    @Column
    private UUID companyGuid;

    /**
     * Holds a LocalDate only, unlike DeliveryDocument.deliveredDate, which is a LocalDateTime.
     */
    @Column
    private LocalDate deliveredDate;

    @Column
    @Enumerated(EnumType.STRING)
    private DeliveryDocumentStatus deliveryDocumentStatus;

    /**
     * Both statuses are read by enum constant name, so a stored name with no matching constant
     * fails to load.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private DeliveryConfirmationLineType lineStatus;

    @Column
    private Boolean muActive;

    @Column
    private UUID muGuid;

    @Column
    private String muName;

    @Column
    private UUID plannedRouteGuid;

    @Column
    private UUID poiGuid;

    @Column(precision = 25, scale = 10)
    private BigDecimal quantity;

}
