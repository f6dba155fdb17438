/*
 * Request for processes with listing criteria: search text, an active flag, created, updated and
 * finished from/to ranges, a finishing user id and page info. It can also carry a process model, a
 * process or an exported model string.
 */
package solutions.lunalabs.hermes.transport.process;

import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.process.ProcessModelDto;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessDto;

@Data
public class ProcessDtoRequest {

    private String searchString;
    private Boolean active;
    private Long createdFrom;
    private Long createdTo;
    private Long updatedFrom;
    private Long updatedTo;
    private UUID userFinisherId;
    private Long finishedFrom;
    private Long finishedTo;
    private PageInfo pageInfo;
    private ProcessModelDto processModel;
    private ExeProcessDto process;
    private String exportedModel;
}
