/*
 * Holds the company id, domain, display name and logo in a singleton backed by the
 * "company_credentials" preferences node. A static block loads the stored values once when the
 * class is initialized. Each setter updates its field and then writes and flushes that key, so
 * memory and file stay in step. clear wipes the node and resets the fields.
 */
package solutions.lunalabs.hermes.common.gui.session;

import java.util.prefs.BackingStoreException;

import solutions.lunalabs.hermes.common.gui.ErrorHandler;

public class CompanyCredentials {

    /**
     * Static initializers run in textual order, so this instance exists before the static block
     * below fills it.
     */
    private static CompanyCredentials ourInstance = new CompanyCredentials();

    private static final String COMPANY_PREF_NAME = "company_credentials";

    public static final String COM_ID = "company_id";
    public static final String COM_NAME = "company_name";
    public static final String COM_DOMAIN = "company_domain";
    public static final String COM_LOGO_BASE_64 = "company_logo_base_64";

    private String id;
    private String domain;
    private String readableName;
    private String logoBase64;

    static {
        FilePreferences fp = getPreferences();

        ourInstance.id = fp.getSpi(COM_ID);

        // Without a stored id, the other keys are not read even if they are present.
        if (ourInstance.id != null) {
            ourInstance.readableName = fp.getSpi(COM_NAME);
            ourInstance.domain = fp.getSpi(COM_DOMAIN);
            ourInstance.logoBase64 = fp.getSpi(COM_LOGO_BASE_64);
        }
    }

    /**
     * Returns null for a missing or unparsable value. For example, "42" gives 42 and "12x" gives
     * null.
     */
    private static Long getLong(FilePreferences fp, String key) {
        String spi = fp.getSpi(key);
        if (spi != null) {
            try {
                return Long.parseLong(spi);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public static CompanyCredentials getInstance() {
        return ourInstance;
    }

    public static FilePreferences getPreferences() {
        // Builds a new root on each call rather than using a FilePreferencesFactory's cached root.
        FilePreferences filePreferences = new FilePreferences(null, "");
        return filePreferences.childSpi(COMPANY_PREF_NAME);
    }

    private CompanyCredentials() {

    }

    public void clear() {
        try {
            FilePreferences preferences = getPreferences();
            preferences.clear();
            // If clear or flush throws, the error goes to ErrorHandler and the in-memory fields
            // keep their values.
            preferences.flushSpi();
            this.id = null;
            this.domain = null;
            this.readableName = null;
        } catch (Exception e) {
            ErrorHandler.handle(e);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
        setup(COM_ID, id);
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
        setup(COM_DOMAIN, domain);
    }

    public String getReadableName() {
        return readableName;
    }

    public void setReadableName(String readableName) {
        this.readableName = readableName;
        setup(COM_NAME, readableName);
    }

    /**
     * A null logo updates only the in-memory field; nothing is written to preferences.
     */
    public void setLogoBase64(String logoBase64) {
        this.logoBase64 = logoBase64;
        if (logoBase64 != null) {
            setup(COM_LOGO_BASE_64, logoBase64);
        }
    }

    public String getLogoBase64() {
        return logoBase64;
    }

    /**
     * Flushes after every put. A BackingStoreException goes to ErrorHandler, and the caller's
     * field has already been changed by then.
     */
    private void setup(String key, String value) {
        try {
            FilePreferences preferences = getPreferences();
            preferences.putSpi(key, value);
            preferences.flushSpi();
        } catch (BackingStoreException e) {
            ErrorHandler.handle(e);
        }
    }

}
