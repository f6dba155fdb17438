package solutions.lunalabs.blagajna.transport.communication;

import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds connection settings; getters use a retrieve prefix for the key store, trust store,
 * password, alias and parameters.
 */
public class SimpleConnectionSupport {

    private String serverAddress;
	private KeyStore keyStore;
    private KeyStore trustStore;
    private String keyStorePass;
    private boolean trustAllCertificates;
	private boolean disableCnCheck;
	/**
	 * Starts as an empty map, but setConnParams can replace it with null, so readers of
	 * retireveConnParams should not assume a map.
	 */
	private Map<String, String> connParams = new HashMap<>();
	private String keyAlias;
	
	/**
	 * @param serverAddress the serverAddress to set
	 */
	public void setServerAddress(String serverAddress) {
		this.serverAddress = serverAddress;
	}
	
	/**
	 * @param keyStore the keyStore to set
	 */
	public void setKeyStore(KeyStore keyStore) {
		this.keyStore = keyStore;
	}
	
	/**
	 * @param keyStore the trustStore to set
	 */
	public void setTrustStore(KeyStore keyStore) {
		this.trustStore = keyStore;
	}
	
	/**
	 * @param keyStorePass the keyStorePass to set
	 */
	public void setKeyStorePass(String keyStorePass) {
		this.keyStorePass = keyStorePass;
	}
	
	/**
	 * @param trustAllCertificates the trustAllCertificates to set
	 */
	public void setTrustAllCertificates(boolean trustAllCertificates) {
		this.trustAllCertificates = trustAllCertificates;
	}
	
	/**
	 * @param disableCnCheck the disableCnCheck to set
	 */
	public void setDisableCnCheck(boolean disableCnCheck) {
		this.disableCnCheck = disableCnCheck;
	}
	
	/**
	 * @param connParams the connParams to set
	 */
	public void setConnParams(Map<String, String> connParams) {
		// The given map is stored by reference, so later changes by the caller show through
		// retireveConnParams.
		this.connParams = connParams;
	}
	
	
	
	/**
	 * @return the serverAddress
	 */
	public String getServerAddress() {
		return serverAddress;
	}

    
    /**
     * retrieveKeyStore
     *
     * @return KeyStore
     */
    public KeyStore retrieveKeyStore() {
		return keyStore;
	}
	
	/**
	 * retireveConnParams
	 *
	 * @return Map<String,String>
	 */
	public Map<String, String> retireveConnParams() {
		// Returns the internal map itself, so callers that change it change this object's
		// parameters.
		return connParams;
	}

	
	/**
	 * retrieveTrustStore
	 *
	 * @return KeyStore
	 */
	public KeyStore retrieveTrustStore() {
		return trustStore;
	}
		
    
    /**
     * retrieveKeyStorePass
     *
     * @return String
     */
    public String retrieveKeyStorePass() {
		return keyStorePass;
	}
	
	/**
	 * isTrustAllCertificates
	 *
	 * @return boolean
	 */
	public boolean isTrustAllCertificates() {
		return trustAllCertificates;
	}
	
	/**
	 * isDisableCnCheck
	 *
	 * @return boolean
	 */
	public boolean isDisableCnCheck() {
		return disableCnCheck;
	}
	
	/**
	 * retrieveKeyAlias
	 *
	 * @return String
	 */
	public String retrieveKeyAlias() {
		return keyAlias;
	}
	
	/**
	 * @param keyAlias the keyAlias to set
	 */
	public void setKeyAlias(String keyAlias) {
		this.keyAlias = keyAlias;
	}
}
