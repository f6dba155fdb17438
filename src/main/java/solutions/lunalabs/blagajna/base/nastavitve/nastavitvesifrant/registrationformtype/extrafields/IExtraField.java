/*
 * Common contract for selectable registration form extra fields: an identity, a display title and
 * the extra field DTO it maps to.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.registrationformtype.extrafields;

import solutions.lunalabs.hermes.model.Identifiable;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormTypeExtraFieldDto;

public interface IExtraField extends Identifiable {
    RegistrationFormTypeExtraFieldDto toExtraFieldDto();
    String getTitle();
}
