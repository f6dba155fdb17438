package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.home.KpiDtoResponse;

/**
 * Fetches the KPIs shown on the home dashboard; no parameters.
 */
public class GetKPIs extends GetSyncer<KpiDtoResponse> {

    @Override
    protected String getUrlExtension() {
        // Endpoint path for this request, with no leading slash and no query string.
        return "home/get_kpis";
    }
}
