/*
 * Holds one delivery document: who requested it and where it goes, the requested and proposed
 * delivery details, its status, its lines, and what happened at delivery, namely who delivered it,
 * when, at which coordinates, and the DeliveryConfirmation. Lines are the inverse side of
 * DeliveryDocumentLine.deliveryDocument. DeliveryDocumentHistory rows also point here, though no
 * list of them is mapped on this class. All links load lazily by guid, and Envers keeps each
 * revision.
 */
package solutions.lunalabs.blagajna.model.transport;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.List;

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
import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.blagajna.model.company.Company;
import solutions.lunalabs.blagajna.model.company.PointOfInterest;
import solutions.lunalabs.blagajna.model.employee.basic.Employee;
import solutions.lunalabs.hermes.abstraction.IDeliveryDocument;
import solutions.lunalabs.hermes.enums.DeliveryDocumentStatus;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class DeliveryDocument extends BaseModel implements IDeliveryDocument {

    /**
     * Latitude and longitude are separate nullable Double columns, and nothing here keeps them set
     * together, so a reader should treat the point as present only when both are filled.
     */
    @Column
    private Double deliveredAtLatitude;

    @Column
    private Double deliveredAtLongitude;

    /**
     * The Employee and User delivery links are independent columns; either, both or neither may be
     * filled.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "delivered_by_employee_id", referencedColumnName = "guid")
    private Employee deliveredByEmployee;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "delivered_by_user_id", referencedColumnName = "guid")
    private User deliveredByUser;

    @Column
    private LocalDateTime deliveredDate;

    /**
     * Pairs with DeliveryConfirmation.deliveryDocument, which is a separate column, so updating
     * one does not update the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "delivery_confirmation_id", referencedColumnName = "guid")
    private DeliveryConfirmation deliveryConfirmation;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "delivery_point_id", referencedColumnName = "guid")
    private PointOfInterest deliveryPoint;

    @Column
    private String documentNumber;

    @Column
    private String externalNotes;

    @Column
    private String integrationId;

    @Column
    private String internalNotes;

    @OneToMany(mappedBy = "deliveryDocument", fetch = FetchType.LAZY)
    private List<DeliveryDocumentLine> lines;

    @Column
    private LocalDate orderFormDate;

    @Column
    private String orderFormNumber;

    @Column
    private Boolean plannedEmployeeCanChangeDeliveryDate;

    @Column
    private String proposedRoute;

    @Column
    private String proposedSigner;

    @Column
    private LocalDate reqDeliveryDate;

    @Column
    private LocalTime reqDeliveryTime;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "requested_by_id", referencedColumnName = "guid")
    private Company requestedBy;

    @Column
    private LocalDate requestedDate;

    @Column
    private String requesterDocId;

    @Column
    private LocalDateTime sentTime;

    @Column
    private Long seqInYear;

    /**
     * Stored by enum constant name. DeliveryDocumentHistory keeps its own status column, so
     * changing this one writes no history row by itself.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private DeliveryDocumentStatus status;

}
