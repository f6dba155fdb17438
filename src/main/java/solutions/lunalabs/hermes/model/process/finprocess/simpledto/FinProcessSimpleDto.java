/*
 * Short form of a finished process holding its title, its name, the finishing user as a string and
 * a Long finish value.
 */
package solutions.lunalabs.hermes.model.process.finprocess.simpledto;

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
public class FinProcessSimpleDto extends BaseDtoModel {

    private String title;
    private String name;
    private String finishedByUser;
    private Long finished;
}
