package solutions.lunalabs.blagajna.model.customer.customfields;

import java.util.List;

/**
 * Entity that carries a list of custom field values.
 */
public interface ICustomField {

    /**
     * Getter and setter pair for the custom field values an implementing entity holds.
     */
    List<ObjectCustomField> getObjectCustomFields();

    void setObjectCustomFields(List<ObjectCustomField> objectCustomFields);

}
