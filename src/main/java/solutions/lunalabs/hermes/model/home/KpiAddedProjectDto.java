/*
 * Pairs a project name with a date held as a Long; KpiDto keeps a list of these in
 * recentlyAddedProjects.
 */
package solutions.lunalabs.hermes.model.home;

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
public class KpiAddedProjectDto extends BaseDtoModel {

    private String projectName;
    private Long date;
}
