/*
 * Flat holder for a date, a name, a minute count and a category given as a string, with Lombok
 * accessors, both constructors and a builder that includes BaseDtoModel's fields.
 */
package solutions.lunalabs.hermes.model.offer.simpledto;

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
public class NormSimpleDto extends BaseDtoModel {

    private Long date;
    private String name;
    private Integer minutes;
    private String categoryString;
}
