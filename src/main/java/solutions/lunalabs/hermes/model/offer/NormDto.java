/*
 * A norm with a date held as a Long, a name, a minute count and its NormCategoryDto. Offer lines
 * refer to a norm by normId with their own normName and normMinutes fields, not by holding a
 * NormDto.
 */
package solutions.lunalabs.hermes.model.offer;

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
public class NormDto extends BaseDtoModel {

    private Long date;
    private String name;
    private Integer minutes;
    private NormCategoryDto category;
}
