/*
 * Enumerates the states of a planned route, each paired with a lowercase label exposed through the
 * Lombok-generated getLabel().
 */
package solutions.lunalabs.hermes.enums;

import lombok.Getter;

@Getter
public enum PlannedRouteStatus {
    DRAFT("draft"),
    STARTED("started"),
    FINISHED("finished"),
    CANCELED("canceled");

    private final String label;

    PlannedRouteStatus(String label) {
        this.label = label;
    }

}
