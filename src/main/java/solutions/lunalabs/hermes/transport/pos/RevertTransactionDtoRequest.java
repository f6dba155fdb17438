/*
 * Request naming an earlier transaction by guid, with revert details and the wanted output type.
 */
package solutions.lunalabs.hermes.transport.pos;

import lombok.Data;

import solutions.lunalabs.hermes.enums.OutputType;
import solutions.lunalabs.hermes.model.pos.RevertInfoDto;

@Data
public class RevertTransactionDtoRequest {

	private String oldTransactionGuid;
	private RevertInfoDto revertInfo;
	private OutputType outputType;
}
