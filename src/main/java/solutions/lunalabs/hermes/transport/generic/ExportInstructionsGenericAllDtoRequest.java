/*
 * Request naming a data entity by UUID with a list of existing row export strings.
 */
package solutions.lunalabs.hermes.transport.generic;

import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ExportInstructionsGenericAllDtoRequest {
    UUID dataEntityId;
    List<String> existingRowExports;
}
