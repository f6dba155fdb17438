/*
 * Updates a job title code-list item by passing it to UpdateCodeListItem and reporting
 * CodeListType.JOB_TITLE as its type.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.employee.basic.JobTitleDto;

public class UpdateJobTitle extends UpdateCodeListItem<JobTitleDto>{

    public UpdateJobTitle(JobTitleDto item) {
        super(item);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.JOB_TITLE ;
    }
}
