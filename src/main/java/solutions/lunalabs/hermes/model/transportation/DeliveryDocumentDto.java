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
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.company.PointOfInterestDto;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class DeliveryDocumentDto extends BaseDtoModel implements IDeliveryDocument {

    private String documentNumber;
    private String requesterDocId;
    private String integrationId;
    private DeliveryDocumentStatus status;
    private CompanyDto requestedBy;
    private PointOfInterestDto deliveryPoint;
    private String proposedRoute;
    private String proposedSigner;
    private LocalDate reqDeliveryDate;
    private LocalTime reqDeliveryTime;
    private LocalDateTime sentTime;
    private String internalNotes;
    private String externalNotes;
    private String orderFormNumber;
    private LocalDate orderFormDate;
    private UserSimpleDto deliveredByUser;
    private EmployeeDto deliveredByEmployee;
    private LocalDateTime deliveredDate;
    private Double deliveredAtLatitude;
    private Double deliveredAtLongitude;
    private List<DeliveryDocumentLineDto> lines;
}
