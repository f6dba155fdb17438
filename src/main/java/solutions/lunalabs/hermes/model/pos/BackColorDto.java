/*
 * A named colour with its hex code as a string and an active flag; the string is stored as given,
 * with no format check.
 */
package solutions.lunalabs.hermes.model.pos;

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
public class BackColorDto extends BaseDtoModel {

    private String name;
    private String hexCode;
    private Boolean active;
}
