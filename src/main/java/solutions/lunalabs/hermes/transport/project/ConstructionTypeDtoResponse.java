/*
 * Response payload holding a list of construction types or a single one, with accessors generated
 * by @Data.
 */
package solutions.lunalabs.hermes.transport.project;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.employee.ConstructionTypeDto;

@Data
public class ConstructionTypeDtoResponse {
    private List<ConstructionTypeDto> constructionTypes;
    private ConstructionTypeDto constructionType;
}
