/*
 * Loads the private key and certificate chain for one alias once, at construction, and answers
 * every JSSE key-manager query with that alias, whatever key type or issuers are asked for. Later
 * changes to the KeyStore are not seen.
 */
package solutions.lunalabs.blagajna.transport.communication;

import java.net.Socket;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509KeyManager;

/**
 * Key manager that always presents the key stored under one fixed alias of the key store.
 */
public class AliasKeyManager implements X509KeyManager {

    private final String alias;
    private final PrivateKey privateKey;
    private final X509Certificate[] certificateChain;

    public AliasKeyManager(KeyStore keyStore, String alias, String keyPass)
            throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        this.alias = alias;
        // KeyStore.getKey returns null when the alias is missing or holds no key, which leaves
        // privateKey null, and a secret-key entry makes the cast throw ClassCastException. A null
        // keyPass is passed on as a null password.
        this.privateKey = (PrivateKey) keyStore.getKey(alias, keyPass != null ? keyPass.toCharArray() : null);
        Certificate[] chain = keyStore.getCertificateChain(alias);
        if (chain == null) {
            this.certificateChain = null;
        } else {
            // Copies the chain into an X509Certificate array, and a certificate of another type
            // throws ClassCastException here.
            this.certificateChain = new X509Certificate[chain.length];
            for (int i = 0; i < chain.length; i++) {
                this.certificateChain[i] = (X509Certificate) chain[i];
            }
        }
    }

    @Override
    public String[] getClientAliases(String keyType, Principal[] issuers) {
        return new String[] {alias};
    }

    @Override
    public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
        return alias;
    }

    @Override
    public String[] getServerAliases(String keyType, Principal[] issuers) {
        return new String[] {alias};
    }

    @Override
    public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
        return alias;
    }

    @Override
    public X509Certificate[] getCertificateChain(String alias) {
        // Compares by equals on the stored alias, so a null stored alias throws
        // NullPointerException, and any other alias yields null.
        return this.alias.equals(alias) ? certificateChain : null;
    }

    @Override
    public PrivateKey getPrivateKey(String alias) {
        return this.alias.equals(alias) ? privateKey : null;
    }

}
