/*
 * Lists the POI kinds, each with a camel-case label string read through the Lombok-generated
 * getLabel().
 */
package solutions.lunalabs.hermes.enums;

import lombok.Getter;

@Getter
public enum POIType {
    DELIVERY_POINT("deliveryPoint"),
    STORE("store"),
    WAREHOUSE("warehouse")
    ;

    private final String label;

    POIType(String label) {
        this.label = label;
    }

}
