/*
 * Read-only view of an instance's settings: company names, director, tax and registration data,
 * headquarters address, document header and footer, stored logo, signature and GDPR files,
 * reply-to email, NPZ credentials and main bank account.
 */
package solutions.lunalabs.hermes.abstraction;

import solutions.lunalabs.hermes.model.Identifiable;
import solutions.lunalabs.hermes.model.common.IAddress;

public interface IInstanceSettings extends Identifiable {
    String getDomain();
    String getShortName();
    String getLongName();
    String getDirector();
    String getVat();
    String getIdZaDDV();
    /**
     * Boolean flags here, such as getLiableForTax and getHibernation, are boxed and may be null.
     */
    Boolean getLiableForTax();
    String getRegistrationNumber();
    IAddress getHqAddress();
    String getDocumentHeader();
    String getDocumentFooter();
    IStoredFile getPdfCompanyLogo();
    IStoredFile getDirectorSigImage();
    String getDefaultCountryCode();
    String getReplyToEmail();
    String getNpzUsername();
    String getNpzPassword();
    Boolean getHibernation();
    IStoredFile getGdprPdf();
    IInstanceBankAccount getMainBankAccount();
}
