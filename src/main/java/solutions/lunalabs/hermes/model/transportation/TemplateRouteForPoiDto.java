/*
 * A plain @Data value with a builder that names a template route by guid and name together with a
 * boxed sequence.
 */
package solutions.lunalabs.hermes.model.transportation;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class TemplateRouteForPoiDto {

    private UUID guid;
    private String name;
    private Integer sequence;
}
