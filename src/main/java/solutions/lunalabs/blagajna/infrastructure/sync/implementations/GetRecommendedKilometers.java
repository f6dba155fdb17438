/*
 * Configures a GetSyncer that reads recommended kilometers into an EmployeeDtoResponse, for the
 * customer whose UUID ends the employee path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.employee.EmployeeDtoResponse;

public class GetRecommendedKilometers extends GetSyncer<EmployeeDtoResponse> {

    private final UUID customerGuid;

    public GetRecommendedKilometers(UUID customerGuid) {
        this.customerGuid = customerGuid;
    }

    @Override
    protected String getUrlExtension() {
        // Calling toString on the customer UUID throws NullPointerException when it is null,
        // before any path is returned.
        return "employee/get_recommended_kilometers/" + customerGuid.toString();
    }
}
