/*
 * Lists the audio feedback a smart device can give. The @JsonValue getter makes Jackson write each
 * constant as its lowercase string, not as its constant name.
 */
package solutions.lunalabs.hermes.enums;

import com.fasterxml.jackson.annotation.JsonValue;

public enum SmartDeviceAudioFeedback {
    SUCCESS("success"),
    FAILURE("failure"),
    NONE("none");

    private final String value;

    SmartDeviceAudioFeedback(String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return value;
    }
}
