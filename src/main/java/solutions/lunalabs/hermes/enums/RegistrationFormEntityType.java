/*
 * Lists the entity kinds a registration form can target, each with a translation key and an
 * optional CustomFieldGroup. Only CUSTOMER has a group, so getCustomFieldGroup() returns null for
 * GROUP_EVENT and GENERIC.
 */
package solutions.lunalabs.hermes.enums;

import lombok.Getter;

@Getter
public enum RegistrationFormEntityType {
    CUSTOMER("customerUC", CustomFieldGroup.CUSTOMERS),
    GROUP_EVENT("groupEventUC", null),
    GENERIC("genericUC", null)
    ;

    private final String translationKey;
    private final CustomFieldGroup customFieldGroup;

    RegistrationFormEntityType(String translationKey, CustomFieldGroup group) {
        this.translationKey = translationKey;
        this.customFieldGroup = group;
    }
}
