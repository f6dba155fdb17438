/*
 * Keeps in-memory state for the current device in one eagerly created singleton: instance and
 * plugin settings, customer settings, the device record and document clauses. Setting the device
 * also records its language in hermes.properties under the app path. Any other properties already
 * in that file are kept. getLanguage falls back to EN when no device or language is known.
 */
package solutions.lunalabs.hermes.common.gui.session;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Properties;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.util.BaseLog;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.enums.Language;
import solutions.lunalabs.hermes.model.base.DeviceDto;
import solutions.lunalabs.hermes.model.base.administration.InstanceSettingsDto;
import solutions.lunalabs.hermes.model.base.administration.PluginSettingsDto;
import solutions.lunalabs.hermes.model.base.administration.settings.customer.SettingsCustomerDto;
import solutions.lunalabs.hermes.model.pos.DocumentClauseDto;

@Slf4j
public class DeviceSession {

    private static final DeviceSession instance = new DeviceSession();

    private InstanceSettingsDto instanceSettings;
    private PluginSettingsDto pluginSettings;

    private SettingsCustomerDto settingsCustomer;
    private DeviceDto thisDevice;
    private List<DocumentClauseDto> documentClauses;

    public static DeviceSession getInstance() {
        return instance;
    }

    private DeviceSession() {}

    /**
     * The field is assigned before any file work, so it stays set even if writing the properties
     * fails. No file is touched when the device or its language is null.
     */
    public void setThisDevice(DeviceDto thisDevice) {
        this.thisDevice = thisDevice;

        Properties properties = new Properties();

        if (thisDevice != null && thisDevice.getLanguage() != null) {
            File file = null;
            FileInputStream configFile = null;

            try {
                file = new File(FoldersUtil.getAppPath() + "hermes.properties");
                if (file.exists()) {
                    configFile = new FileInputStream(file);
                    // Existing keys are loaded first, so storing rewrites the file with them plus
                    // the updated language.
                    properties.load(configFile);
                    // Stores the enum constant's name; for example, Language.EN is written as
                    // language=EN.
                    properties.setProperty("language", (thisDevice.getLanguage() != null) ?
                            thisDevice.getLanguage().name() :
                            "EN"
                    );
                } else {
                    // When the file is missing, the write below creates it holding only the
                    // language key.
                    BaseLog.log("Properties file was not found at this location: " + file.getAbsolutePath());
                    properties.setProperty("language", (thisDevice.getLanguage() != null) ?
                            thisDevice.getLanguage().name() :
                            "EN"
                    );
                }

                // The input stream is still open at this point; it is closed in the finally block.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    properties.store(out, null);
                }

            } catch (Exception e) {
                // Any I/O failure is logged and swallowed; the in-memory device stays set.
                log.error(e.getLocalizedMessage(), e);
            } finally {
                try {
                    if (configFile != null) {
                        configFile.close();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Checks the field but returns through instance; as the only instance, both refer to the same
     * device.
     */
    public Language getLanguage() {
        if(thisDevice != null && thisDevice.getLanguage() != null) {
            return instance.getThisDevice().getLanguage();
        }
        return Language.EN;
    }

    /**
     * Resets fields in memory only, so hermes.properties keeps the last language written.
     */
    public void clear() {
        thisDevice = null;
        instanceSettings = null;
        settingsCustomer = null;
        documentClauses = null;
    }

    public InstanceSettingsDto getInstanceSettings() {
        return instanceSettings;
    }

    public void setInstanceSettings(InstanceSettingsDto instanceSettings) {
        this.instanceSettings = instanceSettings;
    }

    public PluginSettingsDto getPluginSettings() {
        return pluginSettings;
    }

    public void setPluginSettings(PluginSettingsDto pluginSettings) {
        this.pluginSettings = pluginSettings;
    }

    public SettingsCustomerDto getSettingsCustomer() {
        return settingsCustomer;
    }

    public void setSettingsCustomer(SettingsCustomerDto settingsCustomer) {
        this.settingsCustomer = settingsCustomer;
    }

    public DeviceDto getThisDevice() {
        return thisDevice;
    }

    public List<DocumentClauseDto> getDocumentClauses() {
        return documentClauses;
    }

    public void setDocumentClauses(List<DocumentClauseDto> documentClauses) {
        this.documentClauses = documentClauses;
    }
}
