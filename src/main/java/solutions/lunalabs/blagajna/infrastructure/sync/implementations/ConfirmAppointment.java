/*
 * Confirms an appointment for a planned visit. The constructor builds an
 * AppointmentConfirmationRequest once from both GUIDs, and getRequestObject returns that same
 * object each time. No typed response is expected.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.scheduler.AppointmentConfirmationRequest;

public class ConfirmAppointment extends AbstractSyncer<AppointmentConfirmationRequest, Void> {

    private final AppointmentConfirmationRequest request;


    public ConfirmAppointment(final UUID appointmentGuid, final UUID plannedVisitGuid) {
        // The request is built eagerly, so its content is fixed at construction, and neither GUID
        // is checked for null.
        this.request = AppointmentConfirmationRequest.builder()
                                                     .appointmentGuid(appointmentGuid)
                                                     .plannedVisitGuid(plannedVisitGuid)
                                                     .build();
    }

    @Override
    protected String getUrlExtension() {
        return "appointment/confirm";
    }

    @Override
    protected AppointmentConfirmationRequest getRequestObject() {
        // Returns the instance built in the constructor rather than a new one.
        return request;
    }
}
