package solutions.lunalabs.hermes.enums;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import lombok.Getter;

/**
 * Built-in customer fields that a registration form type can ask for besides custom fields. The
 * label is a translation key; the guid is derived from the constant name, so it stays the same
 * across runs.
 */
@Getter
public enum CustomerField {
    /**
     * The label keys do not follow the constant names: BIRTH_DATE uses "dateOfBirthUC".
     */
    TAX_NUMBER("taxNumberUC", CustomFieldType.STRING),
    GENDER("genderUC", CustomFieldType.COMBOBOX),
    BIRTH_DATE("dateOfBirthUC", CustomFieldType.DATE),
    BIRTH_CITY("birthCityUC", CustomFieldType.STRING),
    BIRTH_COUNTRY("birthCountryUC", CustomFieldType.STRING),
    CONTACT1("contact1UC", CustomFieldType.STRING),
    CONTACT2("contact2UC", CustomFieldType.STRING);

    private final String label;
    private final CustomFieldType customFieldType;
    private final UUID guid;

    CustomerField(String label, CustomFieldType customFieldType) {
        this.label = label;
        this.customFieldType = customFieldType;
        // A name-based (version 3, MD5) UUID of "CustomerField." plus the name, for example
        // "CustomerField.GENDER". Renaming a constant changes its guid.
        this.guid = UUID.nameUUIDFromBytes(("CustomerField." + name()).getBytes(StandardCharsets.UTF_8));
    }
}
