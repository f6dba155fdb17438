/*
 * Describes a registration form template: the entity type it creates, its name, its active and URL
 * flags, full and shortened public URLs, an optional product, and the extra fields it shows.
 */
package solutions.lunalabs.hermes.model.customer.registrationform;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.abstraction.IRegistrationFormType;
import solutions.lunalabs.hermes.enums.RegistrationFormEntityType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.pos.simpledto.ProductSimpleDto;

@Getter
@Setter
@NoArgsConstructor
public class RegistrationFormTypeDto extends BaseDtoModel implements IRegistrationFormType {

    private RegistrationFormEntityType entityType;
    /**
     * These are Boolean wrappers, so both flags can also be null.
     */
    private Boolean urlActive;
    private String name;
    private Boolean active;
    private String publicUrl;
    private String shortenPublicUrl;

    private ProductSimpleDto product;

    private List<RegistrationFormTypeExtraFieldDto> extraFields;

}
