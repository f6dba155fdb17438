/*
 * Sends this device's locally stored name to "settings/sync_device_simple" and loads the reply
 * into session state. The constructor reads DEVICE_NAME from the "DEVICE" preferences node into
 * the request. After a response arrives, the language goes to Labels and PaymentClassifications,
 * and the settings, device, customer settings and clauses go to DeviceSession. If no name was
 * stored and the server returned a device, that device's name is saved so later syncs send it.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation;

import solutions.lunalabs.hermes.common.Labels;
import solutions.lunalabs.hermes.common.PaymentClassifications;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.session.FilePreferences;
import solutions.lunalabs.hermes.common.gui.session.FilePreferencesFactory;
import solutions.lunalabs.hermes.transport.base.DeviceInfoDtoRequest;
import solutions.lunalabs.hermes.transport.base.DeviceInfoDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

public class SyncDeviceInfo extends AbstractSyncer<DeviceInfoDtoRequest, DeviceInfoDtoResponse> {

    public static final String DEVICE_NAME = "DEVICE_NAME";

    /**
     * Built once per instance; getRequestObject returns this same object every time.
     */
    DeviceInfoDtoRequest req = new DeviceInfoDtoRequest();

    public SyncDeviceInfo() {
        FilePreferences devicePref = getPreferences();
        // May be null or empty on first run; afterResponseReceived checks this to decide whether
        // to save the server's name.
        req.setStoredName(devicePref.getSpi(DEVICE_NAME));
    }

    /**
     * Each call makes a new factory, and userRoot caches per factory, so every call gets a freshly
     * created root.
     */
    public static FilePreferences getPreferences() {
        FilePreferencesFactory factory = new FilePreferencesFactory();
        return factory.userRoot().childSpi("DEVICE");
    }

    @Override
    protected String getUrlExtension() {
        return "settings/" + "sync_device_simple";
    }

    @Override
    protected DeviceInfoDtoRequest getRequestObject() {
        return req;
    }

    @Override
    protected void afterResponseReceived(DeviceInfoDtoResponse responseObject) {
        // A null response leaves all session state untouched.
        if (responseObject != null) {

            if (responseObject.getDevice() != null) {
                Labels.getInstance().setLanguage(responseObject.getDevice().getLanguage());
                PaymentClassifications.getInstance().setLanguage(responseObject.getDevice().getLanguage());
            }

            // These setters run even when the device is null, so fields missing from the response
            // overwrite session values with null.
            DeviceSession.getInstance().setInstanceSettings(responseObject.getInstanceSettings());
            DeviceSession.getInstance().setPluginSettings(responseObject.getPluginSettings());

            // setThisDevice also writes the device's language into hermes.properties.
            DeviceSession.getInstance().setThisDevice(responseObject.getDevice());
            DeviceSession.getInstance().setSettingsCustomer(responseObject.getSettingsCustomer());
            DeviceSession.getInstance().setDocumentClauses(responseObject.getDocumentClauses());

            // The name is read back through DeviceSession, which now holds
            // responseObject.getDevice(), the same device checked non-null here.
            if (StringUtils.empty(req.getStoredName()) && (responseObject.getDevice() != null)) {
                FilePreferences devicePref = getPreferences();
                devicePref.putSpi(DEVICE_NAME, DeviceSession.getInstance().getThisDevice().getName());
            }
        }
    }

}
