/*
 * Holds the result of process-related calls in one mutable bean whose fields can each be left
 * null. Lombok's @Data generates accessors, plus equals, hashCode and toString over every field.
 */
package solutions.lunalabs.hermes.transport.process;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.process.ProcessModelDto;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessDto;
import solutions.lunalabs.hermes.model.process.exeprocess.simpledto.ExeProcessSimpleDto;
import solutions.lunalabs.hermes.model.process.finprocess.FinProcessDto;
import solutions.lunalabs.hermes.model.process.finprocess.simpledto.FinProcessSimpleDto;
import solutions.lunalabs.hermes.model.process.simpledto.ProcessModelSimpleDto;

@Data
public class ProcessDtoResponse {
    /**
     * Nothing here links a single-item field to its list field, such as processModel to
     * processModels, so a response can fill any subset.
     */
    private ProcessModelDto processModel;
    private List<ProcessModelSimpleDto> processModels;
    private ExeProcessDto process;
    private List<ExeProcessSimpleDto> processes;
    private FinProcessDto finProcess;
    private List<FinProcessSimpleDto> finProcesses;
    /**
     * Nothing in this class ties pageInfo to any list or checks it against one.
     */
    private PageInfo pageInfo;
    /**
     * exportedModel and processFileName are plain strings, and this class enforces no format or
     * encoding on them.
     */
    private String exportedModel;
    private String processFileName;
}
