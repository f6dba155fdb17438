/*
 * Holds one value of a custom field on some object, stored as a string with an optional BigDecimal
 * summed value. It also carries several owner UUIDs, and this class does not limit how many of
 * them are set.
 */
package solutions.lunalabs.hermes.model.common.customfield;

import java.math.BigDecimal;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.CustomerField;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ObjectCustomFieldDto extends BaseDtoModel {

    private UUID customFieldId;
    private CustomFieldDto customField;
    private String value;
    private UUID customerObjectId;
    private UUID projectObjectId;
    private UUID constSiteObjectId;
    private UUID libraryElementObjectId;
    private UUID workTimeObjectId;
    private UUID extraFieldId;
    private BigDecimal summedValue;
    private CustomerField forCustomerField;
    /**
     * This is a primitive boolean, unlike the Boolean fields elsewhere, so it defaults to false
     * and can never be null.
     */
    private boolean required;
}
