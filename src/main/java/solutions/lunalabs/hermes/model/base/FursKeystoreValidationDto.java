package solutions.lunalabs.hermes.model.base;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Result of checking an uploaded keystore; errorMessageKey is a translation key.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class FursKeystoreValidationDto {

    /**
     * valid is primitive, so it defaults to false; aliases may be null.
     */
    private boolean valid;
    private String errorMessageKey;
    private List<String> aliases;
}
