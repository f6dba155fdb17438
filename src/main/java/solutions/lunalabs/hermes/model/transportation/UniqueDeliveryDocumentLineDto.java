/*
 * Carries a single name, with the same Lombok accessors and builder as the other BaseDtoModel
 * subclasses here.
 */
package solutions.lunalabs.hermes.model.transportation;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class UniqueDeliveryDocumentLineDto extends BaseDtoModel {

    private String name;
}
