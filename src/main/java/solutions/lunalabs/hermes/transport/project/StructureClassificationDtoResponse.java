/*
 * Wraps structure classifications for transport as a Lombok bean, with a list field and a
 * single-item field side by side.
 */
package solutions.lunalabs.hermes.transport.project;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.project.StructureClassificationDto;

@Data
public class StructureClassificationDtoResponse {
	
	private List<StructureClassificationDto> structureClassifications;
	private StructureClassificationDto structureClassification;
	
}
