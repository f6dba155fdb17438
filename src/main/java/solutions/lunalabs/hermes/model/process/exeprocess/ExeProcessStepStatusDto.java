/*
 * A status a process step can take, made of a sequence number, a colour string and the UUID of the
 * running process it belongs to.
 */
package solutions.lunalabs.hermes.model.process.exeprocess;

import java.util.UUID;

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
public class ExeProcessStepStatusDto extends BaseDtoModel {

    /**
     * Integer wrapper, so it reads as null when unset.
     */
    private Integer seqNo;
    private String colorValue;
    private UUID exeProcessId;
}
