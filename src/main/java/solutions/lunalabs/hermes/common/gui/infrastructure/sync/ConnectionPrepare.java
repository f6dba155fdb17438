/*
 * Builds the common request headers from the company, device and user sessions, sets each one on
 * an HttpURLConnection, and returns the same map so callers can log it. Tenant, device ID, user ID
 * and Authorization are added only when their session value is non-null. Version, app ID and the
 * JSON content type are set on every call.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.sync;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import solutions.lunalabs.hermes.common.gui.session.CompanyCredentials;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.enums.AppInfo;

public class ConnectionPrepare {

    /**
     * Uses the company credentials' domain as the tenant.
     */
    public static Map<String, String> setAvailableHeaders(HttpURLConnection urlConnection) {
        return setAvailableHeaders(urlConnection, CompanyCredentials.getInstance().getDomain());
    }

    public static Map<String, String> setAvailableHeaders(HttpURLConnection urlConnection, String tenant) {
        Map<String, String> requestHeaders = new HashMap<>();
        if (tenant != null) {
            requestHeaders.put("X-TenantID", tenant);
        }
        requestHeaders.put("X-Version", FoldersUtil.getImplementationVersion());
        requestHeaders.put("X-AppID", AppInfo.NATIVE.name());
        if (DeviceSession.getInstance().getThisDevice() != null && DeviceSession.getInstance().getThisDevice().getGuid() != null) {
            requestHeaders.put("X-DeviceID", DeviceSession.getInstance().getThisDevice().getGuid().toString());
        }
        if (UserSessionV2.getInstance().getUser() != null) {
            requestHeaders.put("X-UserID", UserSessionV2.getInstance().getUser().getGuid().toString());
        }
        if (UserSessionV2.getInstance().getAuthentication() != null) {
            requestHeaders.put("Authorization", "Bearer " + UserSessionV2.getInstance().getAuthentication());
        }
        requestHeaders.put("Content-Type", "application/json");
        // The headers are applied here, so a later setRequestProperty call can still replace one
        // of them, as the multipart Content-Type does.
        requestHeaders.forEach(urlConnection::setRequestProperty);
        return requestHeaders;
    }

}
