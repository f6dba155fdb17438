/*
 * Holds a bookable service, labelled editProvidedServicesUC for the generated form. It carries a
 * name, reservation length, additional time, a linked product and a list of executions.
 */
package solutions.lunalabs.hermes.model.base.event;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.generator.FieldDescription;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.pos.ProductDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
@FieldDescription(editLabel = "editProvidedServicesUC")
public class ProvidedServiceDto extends BaseDtoModel {

    @FieldDescription(value = "nameUC", mandatory = true)
    private String name;
    /**
     * reservationLength and additionalTime are Integers whose unit this class does not fix. Only
     * reservationLength is marked mandatory, alongside name.
     */
    @FieldDescription(value = "reservationLengthUC", mandatory = true)
    private Integer reservationLength;
    @FieldDescription("additionalTimeUC")
    private Integer additionalTime;
    @FieldDescription("productUC")
    private ProductDto product;
    private List<ProvidedServiceExeDto> providedServiceExecutions;
}
