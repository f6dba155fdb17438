/*
 * A project type with a name, an Integer code and a nullable active flag.
 */
package solutions.lunalabs.hermes.model.project;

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
public class ProjectTypeDto extends BaseDtoModel {

    private String name;
    private Integer code;
    private Boolean active;
}
