/*
 * Full description of a warehouse item: identifying codes and names, norm data, organisation
 * method, decimal place settings, dimensions and weight, several quantity figures, its stock per
 * warehouse, a company cipher link and a product to create. Each nested part is a separate DTO, so
 * filling one instance can pull in norm, stock, warehouse and company objects.
 */
package solutions.lunalabs.hermes.model.stock;

import java.math.BigDecimal;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.OrganisationMethod;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.offer.NormDto;
import solutions.lunalabs.hermes.model.pos.simpledto.ProductSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class WarehouseItemDto extends BaseDtoModel {

    private Long sequence;
    private String cipher;
    private String name;
    private String displayedName;
    private String description;
    private String ean;
    private String merskaEnota;
    private NormDto norm;
    private Integer normMinutes;
    private OrganisationMethod organisationMethod;
    /**
     * Two decimal place counts as Integer; this class sets no range and leaves them null until
     * set.
     */
    private Integer midDecimalPlaces;
    private Integer endDecimalPlaces;
    private BigDecimal height;
    private BigDecimal width;
    private BigDecimal depth;
    private BigDecimal weight;
    private BigDecimal minQuantityWarning;
    private String suppliersString;
    /**
     * Three separate quantity totals; none is computed from stocks here, so whoever fills the
     * object must keep them consistent.
     */
    private BigDecimal currentQuantity;
    private BigDecimal defaultWhQuantity;
    private BigDecimal quantitySum;
    private Long plannedTime;
    private List<StockDto> stocks;
    private WhItemCompanyCipherDto whItemCompanyCipher;
    private ProductSimpleDto productToCreate;
}
