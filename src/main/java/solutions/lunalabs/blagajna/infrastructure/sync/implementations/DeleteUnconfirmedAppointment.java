/*
 * Requests deletion of an appointment by GUID through the DeleteSyncer base. The Void type
 * argument binds no response type to this call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.DeleteSyncer;

public class DeleteUnconfirmedAppointment extends DeleteSyncer<Void> {

    private final UUID appointmentGuid;

    public DeleteUnconfirmedAppointment(UUID appointmentGuid) {
        this.appointmentGuid = appointmentGuid;
    }

    @Override
    protected String getUrlExtension() {
        return "appointment/delete/" + appointmentGuid;
    }
}
