package solutions.lunalabs.hermes.enums;

import lombok.Getter;

/**
 * Highlight colours; the value is a JavaFX style string.
 */
@Getter
public enum Color {
    /**
     * The value is a whole declaration including its semicolon, so it can be used as it is.
     */
    HIGHLIGHT_RED("-fx-background-color: red;");

    private final String value;

    Color(String value) {
        this.value = value;
    }
}
