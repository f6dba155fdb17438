/*
 * Names the fixed GET path for the pricing information of the current instance, typed to
 * HermesPriceInfoDtoResponse.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.info.HermesPriceInfoDtoResponse;

public class GetMyHermesPrice extends GetSyncer<HermesPriceInfoDtoResponse> {
   
    @Override
    protected String getUrlExtension() {
        return "hermes_info/get_pricing_info_for_instance";
    }
}
