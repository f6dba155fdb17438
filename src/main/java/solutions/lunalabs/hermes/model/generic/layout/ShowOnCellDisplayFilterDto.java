/*
 * Pairs the UUID of one cell display, held in showFilterDeciderCdId, with the list of string
 * values selected for it; Lombok supplies accessors, both constructors and a builder.
 */
package solutions.lunalabs.hermes.model.generic.layout;

import java.util.List;
import java.util.UUID;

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
public class ShowOnCellDisplayFilterDto extends BaseDtoModel {

    private UUID showFilterDeciderCdId;
    /**
     * Not initialised, so an unset list is null rather than empty.
     */
    private List<String> selectedValues;
}
