/*
 * Holds the one command, opening a door. Through @JsonValue, Jackson writes it as "open_door"
 * instead of OPEN_DOOR.
 */
package solutions.lunalabs.hermes.enums;

import com.fasterxml.jackson.annotation.JsonValue;

public enum SmartDeviceCommandAction {
    OPEN_DOOR("open_door");

    private final String value;

    SmartDeviceCommandAction(String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return value;
    }
}
