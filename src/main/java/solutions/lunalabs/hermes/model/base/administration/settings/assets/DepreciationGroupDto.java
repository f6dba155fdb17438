/*
 * Depreciation group: code, title, rate, three short text fields and an active flag.
 */
package solutions.lunalabs.hermes.model.base.administration.settings.assets;

import java.math.BigDecimal;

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
public class DepreciationGroupDto extends BaseDtoModel {

    private String code;
    private String title;
    /**
     * BigDecimal equals compares scale too, so 0.2 and 0.20 differ; compareTo treats them as
     * equal.
     */
    private BigDecimal depreciationRate;
    private String nv;
    private String pv;
    private String sv;
    private Boolean active;
}
