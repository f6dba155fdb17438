/*
 * Carries process results back to the caller in three separate lists of process models, executed
 * processes and finished processes, plus paging details.
 */
package solutions.lunalabs.blagajna.transport.process;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.process.ProcessModel;
import solutions.lunalabs.blagajna.model.process.executedprocess.ExeProcess;
import solutions.lunalabs.blagajna.model.process.finishedprocess.FinProcess;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Getter
@Setter
public class ProcessResponse {
    private List<ProcessModel> processModels;
    /**
     * Holds ExeProcess entries, while finished ones travel separately in finProcesses.
     */
    private List<ExeProcess> processes;
    private List<FinProcess> finProcesses;
    private PageInfo pageInfo;
}
