package solutions.lunalabs.hermes.model.process.exeprocess.details;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

/**
 * The bounds are read straight into a slider; the picked value is stored as a whole number.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ExePADSeekbarDto extends BaseDtoModel {

    /**
     * The bounds are boxed and may be null, and value is not checked against them. For example,
     * min 0, max 10 and value 15 is accepted.
     */
    private Double minValue;
    private Double maxValue;
    private Integer value;
}
