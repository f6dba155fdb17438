/*
 * Holds an appointment and extends AddressDto, so it carries its own address fields. It adds
 * recommended start, start and finish as Long values, plus the provided service, customer, user,
 * planned visit, transaction, notes, status and an auto-confirm fail reason.
 */
package solutions.lunalabs.hermes.model.base.event;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.blagajna.model.scheduler.UnregisteredCustomer;
import solutions.lunalabs.hermes.enums.AppointmentStatus;
import solutions.lunalabs.hermes.model.base.UserDto;
import solutions.lunalabs.hermes.model.common.AddressDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedVisitDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class AppointmentDto extends AddressDto {

    private Long recommendedStart;
    private Long start;
    private Long finish;
    private ProvidedServiceDto providedService;
    /**
     * Two customer fields coexist, an UnregisteredCustomer and a CustomerSimpleDto. This class
     * does not require either one to be set, nor keep them in step.
     */
    private UnregisteredCustomer customer;
    private CustomerSimpleDto persistedCustomer;
    private UserDto user;
    private PlannedVisitDto plannedVisit;
    private TransactionDto transaction;
    private String notes;
    private AppointmentStatus status;
    private String autoConfirmFailReason;
}
