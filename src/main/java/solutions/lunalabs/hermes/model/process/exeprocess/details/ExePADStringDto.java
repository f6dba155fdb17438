/*
 * Text input holding the entered value, a length limit, a row count and an editable flag.
 */
package solutions.lunalabs.hermes.model.process.exeprocess.details;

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
public class ExePADStringDto extends BaseDtoModel {

    private String value;
    /**
     * Typed as a String, not a number, so any reader must parse it; numberOfRows may be null.
     */
    private String lengthLimit;
    private Integer numberOfRows;
    private boolean editable;
}
