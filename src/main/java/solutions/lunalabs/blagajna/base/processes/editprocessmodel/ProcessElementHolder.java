/*
 * Wraps a single tree node's data: refreshTree sets one of the four DTO fields per holder, and the
 * root placeholder has none. The TreeView shows each node by calling toString, which picks the
 * label from whichever field is set.
 */
package solutions.lunalabs.blagajna.base.processes.editprocessmodel;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.process.ProcessActionDetailsDto;
import solutions.lunalabs.hermes.model.process.ProcessActionDto;
import solutions.lunalabs.hermes.model.process.ProcessModelDto;
import solutions.lunalabs.hermes.model.process.ProcessStepDto;

@Getter
@Setter
public class ProcessElementHolder {

    private ProcessModelDto processModel;
    private ProcessStepDto processStep;
    private ProcessActionDto processAction;
    private ProcessActionDetailsDto processActionDetails;

    /**
     * Checks fields in the order model, step, action, detail and uses the first non-null one; a
     * step with seqNo 2 and title "Pay" shows as "2. Pay". With no field set it returns "/".
     */
    @Override
    public String toString() {
        if (processModel != null) {
            return processModel.getTitle();
        } else if (processStep != null) {
            return processStep.getSeqNo() + ". " + processStep.getTitle();
        } else if (processAction != null) {
            return processAction.getSeqNo() + ". " + processAction.getTitle();
        } else if (processActionDetails != null) {
            return processActionDetails.getSeqNo() + ". " + processActionDetails.getLbl();
        }
        return "/";
    }
}
