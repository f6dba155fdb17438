/*
 * Pairs one field's info with the complete field set, so a handler can also look up sibling fields
 * by name.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.generator;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class GenericFieldHolder {
    private final GenericFields allFields;
    private final GenericObjectInfo currentFieldInfo;
}
