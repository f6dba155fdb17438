/*
 * Holds a total sum alongside a list of per-module calculated prices.
 */
package solutions.lunalabs.hermes.transport.info;

import java.util.List;

import lombok.Data;

@Data
public class HermesPriceInfoDtoResponse {

    private Double sum;
    private List<ModuleCalculatedPriceDto> sumPerModule;
}
