package solutions.lunalabs.hermes.transport.base.audit;

import lombok.Getter;
import lombok.Setter;

/**
 * DTO pro komunikaci modulu pro ziskani uzivatelu aplikace
 */
@Getter
@Setter
public class LoginsDtoRequest {

    /**
     * Free-text filter for the login search; it may be null.
     */
    private String searchString;

}
