/*
 * Short form of a running process holding only its title, name and description, without steps or
 * statuses.
 */
package solutions.lunalabs.hermes.model.process.exeprocess.simpledto;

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
public class ExeProcessSimpleDto extends BaseDtoModel {

    private String title;
    private String name;
    private String description;
}
