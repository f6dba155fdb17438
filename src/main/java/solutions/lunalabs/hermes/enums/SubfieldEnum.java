/*
 * Names the subfields that address, person, partner, employee, customer, company and asset records
 * are made of, each tied to a translation key. The lowercase group methods return fresh lists of
 * constants, and larger groups reuse smaller ones. partner() appends address() to the two name
 * fields, while employee(), customer() and company() put their own fields before person(), which
 * itself ends with address(). The get... methods turn a group into PairDto entries labelled either
 * for the default lookup or for a given Language.
 */
package solutions.lunalabs.hermes.enums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.PairDto;

public enum SubfieldEnum {
    FIRST_NAME("firstNameUC"),
    LAST_NAME("lastNameUC"),
    TAX_CODE("taxCodeUC"),
    IDENTIFICATION_NUMBER("identificationNumberUC"),
    PHONE("phoneUC"),
    EMAIL("emailUC"),
    CONTACT_1("contact1UC"),
    CONTACT_2("contact2UC"),
    IDENTIFICATION("identifierUC"),
    CITIZENSHIP("citizenshipUC"),
    COUNTRY_OF_LIVING("countryOfLivingUC"),
    COUNTRY_OF_RESIDENCE("countryOfResidenceUC"),
    JOB_TITLE("jobTitleUC"),
    WORKING_LEAVE_LEFTOVER("workingLeaveLeftoverUC"),
    WORKING_LEAVE_THIS_YEAR("workingLeaveThisYearUC"),
    DATE_OF_BIRTHDAY("dateOfBirthUC"),
    SEQUENCE_NO("sequenceNumberUC"),
    TITLE("titleUC"),
    ADDRESS("addressUC"),
    ADDRESS_COUNTRY("countryUC"),
    ADDRESS_COUNTRY_CODE("countryCodeUC"),
    ADDRESS_POST_CODE("postalCodeUC"),
    ADDRESS_CITY("cityUC"),
    ADDRESS_STREET("streetUC"),
    ADDRESS_HOUSE_NUMBER("houseNumberUC"),
    ADDRESS_APARTMENT("apartmentUC"),
    ADDRESS_CADASTRAL_NUMBER("cadastralNumberUC"),
    ADDRESS_PROPERTY_NUMBER("propertyNumberUC"),
    ADDRESS_GPS("gpsAddress"),
    ADDRESS_LONGITUDE("longitudeUC"),
    ADDRESS_LATITUDE("latitudeUC"),
    ASSET_NUMBER("inventoryNumberUC"),
    ACQUISITION_DATE("acquisitionDateUC"),
    ACQUISITION_PAPERS("acquisitionPapersUC"),
    ACTIVATION_DATE("activationDateUC"),
    DEACTIVATION_DATE("deactivationDateUC"),
    LOCATION("locationUC"),
    DESCRIPTION("descriptionUC");


    /**
     * This key is handed to Lbl on every getLabel call; the translated text is looked up each
     * time, not stored in the constant.
     */
    private String labelKey;

    SubfieldEnum(String labelKey) {
        this.labelKey = labelKey;
    }

    /**
     * Passes the key to Lbl.forKey with no language; the overload below passes the Language
     * explicitly through Lbl.forLanguageForKey.
     */
    public String getLabel() {
        return Lbl.forKey(labelKey);
    }

    public String getLabel(Language language) {
        return Lbl.forLanguageForKey(language, labelKey);
    }

    /**
     * Each get... method streams its group list and wraps every constant as new PairDto(constant,
     * null, label), keeping the group's order. For example, getAddress() yields 13 pairs, starting
     * with ADDRESS and ending with ADDRESS_LATITUDE.
     */
    public static List<PairDto> getAddress() {
        return address().stream().map(one -> new PairDto(one, null, one.getLabel())).collect(Collectors.toList());
    }

    public static List<PairDto> getAddress(Language language) {
        return address().stream().map(one -> new PairDto(one, null, one.getLabel(language))).collect(Collectors.toList());
    }

    public static List<PairDto> getPerson() {
        return person().stream().map(one -> new PairDto(one, null, one.getLabel())).collect(Collectors.toList());
    }

    public static List<PairDto> getPerson(Language language) {
        return person().stream().map(one -> new PairDto(one, null, one.getLabel(language))).collect(Collectors.toList());
    }

    public static List<PairDto> getPartner() {
        return partner().stream().map(one -> new PairDto(one, null, one.getLabel())).collect(Collectors.toList());
    }

    public static List<PairDto> getPartner(Language language) {
        return partner().stream().map(one -> new PairDto(one, null, one.getLabel(language))).collect(Collectors.toList());
    }

    public static List<PairDto> getEmployee() {
        return employee().stream().map(one -> new PairDto(one, null, one.getLabel())).collect(Collectors.toList());
    }

    public static List<PairDto> getEmployee(Language language) {
        return employee().stream().map(one -> new PairDto(one, null, one.getLabel(language))).collect(Collectors.toList());
    }

    public static List<PairDto> getCustomer() {
        return customer().stream().map(one -> new PairDto(one, null, one.getLabel())).collect(Collectors.toList());
    }

    public static List<PairDto> getCustomer(Language language) {
        return customer().stream().map(one -> new PairDto(one, null, one.getLabel(language))).collect(Collectors.toList());
    }

    public static List<PairDto> getCompany() {
        return company().stream().map(one -> new PairDto(one, null, one.getLabel())).collect(Collectors.toList());
    }

    public static List<PairDto> getCompany(Language language) {
        return company().stream().map(one -> new PairDto(one, null, one.getLabel(language))).collect(Collectors.toList());
    }

    public static List<PairDto> getAsset() {
        return asset().stream().map(one -> new PairDto(one, null, one.getLabel())).collect(Collectors.toList());
    }

    public static List<PairDto> getAsset(Language language) {
        return asset().stream().map(one -> new PairDto(one, null, one.getLabel(language))).collect(Collectors.toList());
    }

    /**
     * Returns a new ArrayList on each call, so partner() and person() can append to it without
     * changing later results. It holds 13 address subfields.
     */
    public static List<SubfieldEnum> address() {
        return new ArrayList<>(
            Arrays.asList(ADDRESS, ADDRESS_COUNTRY, ADDRESS_COUNTRY_CODE, ADDRESS_POST_CODE, ADDRESS_CITY, ADDRESS_STREET, ADDRESS_HOUSE_NUMBER, ADDRESS_APARTMENT,
                ADDRESS_CADASTRAL_NUMBER, ADDRESS_PROPERTY_NUMBER, ADDRESS_GPS, ADDRESS_LONGITUDE, ADDRESS_LATITUDE));
    }

    /**
     * The two name fields followed by the 13 address fields, 15 in total; there is no tax code,
     * phone, email or contact field here, unlike person().
     */
    public static List<SubfieldEnum> partner() {
        List<SubfieldEnum> partnerFields = new ArrayList<>(
            Arrays.asList(FIRST_NAME, LAST_NAME));
        partnerFields.addAll(address());
        return partnerFields;
    }

    /**
     * Seven name and contact fields followed by address(), 20 in total. This is the base list that
     * employee(), customer() and company() extend.
     */
    public static List<SubfieldEnum> person() {
        List<SubfieldEnum> partnerFields = new ArrayList<>(
            Arrays.asList(FIRST_NAME, LAST_NAME, TAX_CODE, PHONE, EMAIL, CONTACT_1, CONTACT_2));
        partnerFields.addAll(address());
        return partnerFields;
    }

    /**
     * Eight employment fields come first, then the 20 person fields, giving 28.
     * IDENTIFICATION_NUMBER and IDENTIFICATION are separate entries.
     */
    public static List<SubfieldEnum> employee() {
        List<SubfieldEnum> fields = new ArrayList<>(
            Arrays.asList(IDENTIFICATION_NUMBER, IDENTIFICATION, CITIZENSHIP, COUNTRY_OF_LIVING, COUNTRY_OF_RESIDENCE, JOB_TITLE, WORKING_LEAVE_LEFTOVER, WORKING_LEAVE_THIS_YEAR));
        fields.addAll(person());
        return fields;
    }

    /**
     * Stands alone with 8 fields and no person or address part; TITLE is also the first field of
     * company().
     */
    public static List<SubfieldEnum> asset() {
        return new ArrayList<>(Arrays.asList(TITLE, ASSET_NUMBER, ACQUISITION_DATE, ACQUISITION_PAPERS, ACTIVATION_DATE, DEACTIVATION_DATE, LOCATION, DESCRIPTION));
    }

    /**
     * Date of birth and sequence number come before the 20 person fields, 22 in total.
     */
    public static List<SubfieldEnum> customer() {
        List<SubfieldEnum> fields = new ArrayList<>(Arrays.asList(DATE_OF_BIRTHDAY, SEQUENCE_NO));
        fields.addAll(person());
        return fields;
    }

    /**
     * TITLE followed by the 20 person fields, 21 entries; built with add instead of Arrays.asList,
     * but it is the same kind of mutable ArrayList.
     */
    public static List<SubfieldEnum> company() {
        List<SubfieldEnum> fields = new ArrayList<>();
        fields.add(TITLE);
        fields.addAll(person());
        return fields;
    }
}
