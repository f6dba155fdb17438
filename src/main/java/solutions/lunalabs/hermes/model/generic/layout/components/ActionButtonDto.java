/*
 * Describes one action button with a label, sub-module id, Base64 icon, colour, native flag and
 * order; unlike most sibling types it has no builder and no BaseDtoModel parent.
 */
package solutions.lunalabs.hermes.model.generic.layout.components;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.enums.Color;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ActionButtonDto {

    private String label;
    private String subModuleId;
    private String iconBase64;
    private Color color;
    private Boolean isNative;
    /**
     * Primitive int, so an unset order is 0.
     */
    private int order;
}
