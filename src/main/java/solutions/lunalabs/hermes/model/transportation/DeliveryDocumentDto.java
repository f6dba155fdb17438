/*
 * Describes a delivery document with its numbers, status, requester and delivery point, requested
 * and actual delivery times, notes, order form data, who delivered it and where, plus its lines.
 * Every field but lines carries a @FieldDescription key, and the class itself carries one with an
 * edit label.
 */
package solutions.lunalabs.hermes.model.transportation;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.IDeliveryDocument;
import solutions.lunalabs.hermes.enums.DeliveryDocumentStatus;
import solutions.lunalabs.hermes.generator.FieldDescription;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.company.simpledto.PointOfInterestSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;

/**
 * Any abstract method of IDeliveryDocument has to be met by the Lombok accessors, since no method
 * is written here; renaming a field also renames its getter and setter.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
@FieldDescription(editLabel = "editDeliveryDocumentUC")
public class DeliveryDocumentDto extends BaseDtoModel implements IDeliveryDocument {

    @FieldDescription("documentNumberUC")
    private String documentNumber;
    @FieldDescription("requesterDocIdUC")
    private String requesterDocId;
    @FieldDescription("integrationIdUC")
    private String integrationId;
    /**
     * The only field marked mandatory, with DRAFT as its predefined value; the Java field itself
     * has no initializer, so a new instance has no status until something sets it.
     */
    @FieldDescription(value = "statusUC", mandatory = true, predefinedValue = "DRAFT")
    private DeliveryDocumentStatus status;
    @FieldDescription("requestedByUC")
    private CompanyDto requestedBy;
    @FieldDescription("deliveryPointUC")
    private PointOfInterestSimpleDto deliveryPoint;
    @FieldDescription("proposedRouteUC")
    private String proposedRoute;
    @FieldDescription("proposedSignerUC")
    private String proposedSigner;
    /**
     * Requested date and time are split into LocalDate and LocalTime, while sentTime and
     * deliveredDate are full LocalDateTime values without a zone.
     */
    @FieldDescription("reqDeliveryDateUC")
    private LocalDate reqDeliveryDate;
    @FieldDescription("reqDeliveryTimeUC")
    private LocalTime reqDeliveryTime;
    @FieldDescription("sentTimeUC")
    private LocalDateTime sentTime;
    @FieldDescription("internalNotesUC")
    private String internalNotes;
    @FieldDescription("externalNotesUC")
    private String externalNotes;
    @FieldDescription("orderFormNumberUC")
    private String orderFormNumber;
    @FieldDescription("orderFormDateUC")
    private LocalDate orderFormDate;
    @FieldDescription("deliveredByUserUC")
    private UserSimpleDto deliveredByUser;
    @FieldDescription("deliveredByEmployeeUC")
    private EmployeeSimpleDto deliveredByEmployee;
    @FieldDescription("deliveredDateUC")
    private LocalDateTime deliveredDate;
    /**
     * Double wrappers that stay null when no position is recorded.
     */
    @FieldDescription("latitudeUC")
    private Double deliveredAtLatitude;
    @FieldDescription("longitudeUC")
    private Double deliveredAtLongitude;
    private List<DeliveryDocumentLineDto> lines;
}
