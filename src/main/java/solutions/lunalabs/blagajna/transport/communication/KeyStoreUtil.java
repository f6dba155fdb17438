/*
 * Static helpers for TLS key material: load a keystore file, build key and trust managers from it,
 * describe its contents as text, and copy entries into a keystore of another type. The loader logs
 * checked errors and returns what it has instead of throwing. Its result can feed
 * createKeyManagers and createTrustManagers. The copy method needs the "BC" provider registered,
 * which isProviderAvailable can check beforehand. No state is shared between methods.
 */
package solutions.lunalabs.blagajna.transport.communication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.Security;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import lombok.extern.slf4j.Slf4j;

/**
 * Simple util to load keystores and manipulate them with BouncyCastle provider
 *
 */
@Slf4j
public class KeyStoreUtil {

	/** The default provider to use */
    public static final String DEFAULT_PROVIDER = "BC";
    
    
    /**
     * Loads created key store.
     * 
     * @param keyStoreName key store file
     * @param keyStorePass password for keystore
     * @param keyStoreType type of keystore
     * @return java keystore struct
     */
    public static KeyStore loadKeyStore(File keyStoreName, String keyStorePass, String keyStoreType) {
        
    	// Stays null when the file cannot be opened or no provider supports keyStoreType; caught
    	// exceptions are logged, not rethrown.
    	KeyStore result = null;
        InputStream in;
        try {
            
			in = new FileInputStream(keyStoreName);

        	try {
				result = KeyStore.getInstance(keyStoreType);
                // keyStorePass must be non-null here: toCharArray on null throws
                // NullPointerException, which none of the catch blocks handle.
                result.load(in, keyStorePass.toCharArray());
			
			} catch (FileNotFoundException e) {
				log.error(e.getLocalizedMessage(), e);
			} catch (CertificateException e) {
				log.error(e.getLocalizedMessage(), e);
			} catch (NoSuchAlgorithmException e) {
				log.error(e.getLocalizedMessage(), e);
			} catch (KeyStoreException e) {
				log.error(e.getLocalizedMessage(), e);
			} 
			catch (IOException e) {
				log.error(e.getLocalizedMessage(), e);
			}	finally {
        	
                // The finally block closes the stream whether load succeeded or failed, so the
                // file handle is released on every path after it was opened.
                try {
                    in.close();
				
				} catch (IOException e) {
					log.error(e.getLocalizedMessage(), e);
				}
            }
		
		} catch (FileNotFoundException e) {
			// Reached only when the FileInputStream constructor fails; in was never assigned, so
			// there is nothing to close.
			log.error(e.getLocalizedMessage(), e);
		}
        return result;
    }
    
    /**
     * createKeyManagers
     *
     * @param keyStore
     * @param keyAlias
     * @param keyPass
     * @return KeyManager[]
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     * @throws UnrecoverableKeyException
     */
    public static KeyManager[] createKeyManagers(KeyStore keyStore, String keyAlias, String keyPass) 
        throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        
    	if (keyStore == null) {
            throw new IllegalArgumentException("Key store could not be null");
        }
        KeyManager[] result;
        // With an alias, one AliasKeyManager is built from store, alias and password; without one,
        // the platform's default KeyManagerFactory algorithm covers the whole store.
        if (keyAlias != null) {
            result = new KeyManager[] {
                new AliasKeyManager(keyStore, keyAlias, keyPass)
            };
        
        } else {
            KeyManagerFactory keyManagerFactory = 
                KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            if (keyPass != null) {
                keyManagerFactory.init(keyStore, keyPass.toCharArray());
            
            } else {
                // A null keyPass is passed as a null char array rather than converted with
                // toCharArray.
                keyManagerFactory.init(keyStore, null);
            }
            result = keyManagerFactory.getKeyManagers();
        }
        
        return result;
    }

    /**
     * createTrustManagers
     *
     * @param keyStore
     * @return TrustManager[]
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     */
    public static TrustManager[] createTrustManagers(KeyStore keyStore) 
        throws KeyStoreException, NoSuchAlgorithmException {
        TrustManagerFactory trustManagerFactory  = 

            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Per JSSE, a null keyStore makes the factory fall back to the platform's default trust
        // material.
        trustManagerFactory.init(keyStore);
        return trustManagerFactory.getTrustManagers();
    }

		
    /**
	 * retrieveKeystoreInfo
	 *
	 * @param keystore
	 * @return String[]
	 * @throws KeyStoreException
	 */
	public static String[] retrieveKeystoreInfo(KeyStore keystore) throws KeyStoreException {
		
		// Capacity is three fixed lines (provider, type, size) plus one per alias; a store with 2
		// aliases yields 5 strings.
		List<String> result = new ArrayList<>(3  + keystore.size());
		
		if (keystore.getProvider() == null) {
			result.add("Provider : NULL");
		
		} else {
			result.add("Provider : " + keystore.getProvider().getName());
		}
		
		result.add("Type : " + keystore.getType());
		result.add("Size : " + keystore.size());

		Enumeration en = keystore.aliases();
		while (en.hasMoreElements()) {
			result.add("Alias: " + en.nextElement());
		}
		
		return result.toArray(new String[0]);
	}


	/**
	 * copyKeyStoreWithBC
	 *
	 * @param inType
	 * @param inStream
	 * @param inPass
	 * @param outType
	 * @param outStream
	 * @param outPass
	 * @throws NoSuchProviderException
	 * @throws KeyStoreException
	 * @throws CertificateException
	 * @throws NoSuchAlgorithmException
	 * @throws IOException
	 * @throws UnrecoverableEntryException
	 */
	public static void copyKeyStoreWithBC(String inType, InputStream inStream, char[] inPass,
			String outType, OutputStream outStream, char[] outPass) throws NoSuchProviderException, KeyStoreException,
			CertificateException, NoSuchAlgorithmException, IOException, UnrecoverableEntryException {
		
		// The same password objects serve every alias: inPass unlocks each key entry and outPass
		// protects it in the new store.
		KeyStore.ProtectionParameter inPassParam = new KeyStore.PasswordProtection(inPass);
		KeyStore.ProtectionParameter outPassParam = new KeyStore.PasswordProtection(outPass);
		
		// Both instances come from the "BC" provider; if it is not registered, getInstance throws
		// NoSuchProviderException.
		KeyStore inKeyStore = KeyStore.getInstance(inType, DEFAULT_PROVIDER);
				
		KeyStore outKeyStore = KeyStore.getInstance(outType, DEFAULT_PROVIDER);
	
		inKeyStore.load(inStream, inPass);
		// Loading with null stream and password initialises an empty store to be filled.
		outKeyStore.load(null, null);
		
		Enumeration<String> aliases = inKeyStore.aliases();
		
		while (aliases.hasMoreElements()) {
			String alias = aliases.nextElement();
			log.debug("alias = {}", alias);
			
			// Key entries are copied whole via getEntry/setEntry, trusted certificates directly;
			// any other entry kind is logged and skipped.
			if (inKeyStore.isKeyEntry(alias)) {
				
				KeyStore.Entry entry = inKeyStore.getEntry(alias, inPassParam);
				outKeyStore.setEntry(alias, entry, outPassParam);
				
			} else if(inKeyStore.isCertificateEntry(alias)) {
				
				Certificate certificate = inKeyStore.getCertificate(alias); 		
				outKeyStore.setCertificateEntry(alias, certificate);
				
			} else {
				log.warn("Alias {} is not Key or Certificate entry!", alias);
			}
			
		}
		
		// Nothing is written to outStream until every alias has been copied, so an exception in
		// the loop leaves it untouched; the caller closes both streams.
		outKeyStore.store(outStream, outPass);
	}
	
	/**
	 * Checks if provider is available
	 *
	 * @param providerName
	 * @return boolean
	 */
	public static boolean isProviderAvailable(String providerName) {
		
		// A null name counts as available, so callers that name no provider get true.
		if (providerName == null) {
			return true;
		}
		boolean result = false;
		Provider myProv = Security.getProvider(providerName);
		if (myProv != null) {

			// Security.getProvider looks the name up; the match here is case-insensitive, so "bc"
			// and "BC" both pass when the provider is registered.
			if (myProv.getName().compareToIgnoreCase(providerName) == 0) {
				result = true;
			}
		}

		return result;
	}

}
