/*
 * Holds a category's title, an image as a Base64 string and an active flag.
 */
package solutions.lunalabs.hermes.model.scheduler;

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
public class ProvidedServiceCategoryDto extends BaseDtoModel {

    private String title;
    /**
     * The image travels inline as Base64 text, so its size adds to every payload.
     */
    private String imageBase64;
    private Boolean active;
}
