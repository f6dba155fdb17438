/*
 * An addition to a construction diary with its created and updated values, author, status, six
 * message texts from different parties, and names of the responsible supervisor and manager.
 */
package solutions.lunalabs.hermes.model.project.workdiary;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.ConDiaryAdditionStatus;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ConDiaryAdditionDto extends BaseDtoModel {

    /**
     * Raw Long values with no unit fixed here; either may be null.
     */
    private Long created;
    private Long updated;
    private UserSimpleDto createdBy;
    private ConDiaryAdditionStatus status;
    private String additionalMessages;
    private String projectManagerMessages;
    private String inspectionMessages;
    private String otherExpertsMessages;
    private String votersMessages;
    private String contractorMessages;
    private String responsibleSupervisor;
    private String responsibleManager;
}
