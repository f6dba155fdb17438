/*
 * Carries only a column list; the package-private field is reached from other packages through
 * Lombok accessors.
 */
package solutions.lunalabs.hermes.model.nativelayout.list;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class UpdateNativeListLayoutRequest {
    List<NativeColumn> columns;
}
