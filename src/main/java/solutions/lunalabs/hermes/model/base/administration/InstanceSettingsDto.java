/*
 * Instance-wide company settings: names, tax and register data, headquarters address, document
 * texts and files, mail and login data, and the main bank account. Nested objects use the
 * instance-specific subclasses, so hqAddress takes InstanceHeadQuartersAddressDto, not any
 * AddressDto.
 */
package solutions.lunalabs.hermes.model.base.administration;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.IInstanceSettings;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class InstanceSettingsDto extends BaseDtoModel implements IInstanceSettings {

    private String domain;
    private String shortName;
    private String longName;
    private String director;
    private String vat;
    private String idZaDDV;
    /**
     * liableForTax and hibernation are boxed, so each can be null besides true and false.
     */
    private Boolean liableForTax;
    private String registrationNumber;
    private InstanceHeadQuartersAddressDto hqAddress;
    private String documentHeader;
    private String documentFooter;
    private StoredFileDto pdfCompanyLogo;
    private StoredFileDto directorSigImage;
    private StoredFileDto gdprPdf;
    private String defaultCountryCode;
    private String replyToEmail;
    private String npzUsername;
    private String npzPassword;
    private Boolean hibernation;
    /**
     * toBuilder() copies this reference, so a copy shares the same account object.
     */
    private InstanceBankAccountDto mainBankAccount;
}
