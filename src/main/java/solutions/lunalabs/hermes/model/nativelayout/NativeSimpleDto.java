/*
 * An id, name and label triple used as an option entry; NativeFilter.options holds a list of
 * these.
 */
package solutions.lunalabs.hermes.model.nativelayout;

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
public class NativeSimpleDto extends BaseDtoModel {

    private Integer id;
    private String name;
    private String label;
}
