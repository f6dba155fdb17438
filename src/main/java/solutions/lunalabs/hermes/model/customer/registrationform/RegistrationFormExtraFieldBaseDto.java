/*
 * Names what an extra registration field refers to, either a built-in customer field or a custom
 * field; nothing here requires exactly one.
 */
package solutions.lunalabs.hermes.model.customer.registrationform;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.enums.CustomerField;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;

@Getter
@Setter
public class RegistrationFormExtraFieldBaseDto extends BaseDtoModel {

    private CustomerField customerField;
    private CustomFieldDto customField;
}
