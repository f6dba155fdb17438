package solutions.lunalabs.hermes.model.base.event;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.pos.ProductDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ProvidedServiceDto extends BaseDtoModel {

    private String name;
    private Integer reservationLength;
    private Integer additionalTime;
    private ProductDto product;
    private List<ProvidedServiceExeDto> providedServiceExecutions;
}
