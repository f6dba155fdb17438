/*
 * Describes a work-free day by name, date and active flag on top of the shared base model, with
 * generated accessors, constructors and builder.
 */
package solutions.lunalabs.hermes.model.scheduler;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@SuperBuilder(toBuilder = true)
@AllArgsConstructor
public class WorkFreeDayDto extends BaseDtoModel {

    private String name;
    private Long date;
    private Boolean active;


}
