/*
 * Only supplies the transport analytics path for refreshing delivery document analytics to its
 * GetSyncer base. The response type is DeliveryDocumentLineAnalyticsResponse, and no
 * after-response hook is overridden.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.model.transportation.deliveryDocumentLineAnalytics.DeliveryDocumentLineAnalyticsResponse;

public class RefreshDeliveryDocumentAnalytics extends GetSyncer<DeliveryDocumentLineAnalyticsResponse>{
	
	@Override
	protected String getUrlExtension() {
		return "transport_analytics/refresh_delivery_document_analytics";
	}

}
