/*
 * Defines one extra field on a form type, with a required flag and a position for ordering.
 */
package solutions.lunalabs.hermes.model.customer.registrationform;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.abstraction.IReorder;
import solutions.lunalabs.hermes.common.Lbl;

@Getter
@Setter
public class RegistrationFormTypeExtraFieldDto extends RegistrationFormExtraFieldBaseDto implements IReorder {

    private boolean required;


    private Integer position;

    /**
     * Uses the label of a built-in customer field through Lbl.forKey when one is set; otherwise
     * customField must be non-null. JsonIgnore keeps this value out of JSON.
     */
    @Override
    @JsonIgnore
    public String getItemName() {
        if (getCustomerField() != null) {
            return Lbl.forKey(getCustomerField().getLabel());
        }

        return getCustomField().getName();
    }

    private UUID reorderGuid;
}
