package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.scheduler.AppointmentOverviewResponse;

/**
 * Loads the overview of one appointment by UUID.
 */
public class GetAppointmentOverview extends GetSyncer<AppointmentOverviewResponse> {

    private final UUID guid;

    public GetAppointmentOverview(UUID guid) {
        super();
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // Calling toString directly throws NullPointerException when guid is null, unlike plain
        // concatenation.
        return "appointment/get/" + guid.toString();
    }
}
