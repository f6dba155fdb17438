package solutions.lunalabs.hermes.transport.base.audit;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.base.audit.LoginEntryDto;

/**
 * DTO pro komunikaci modulu pro ziskani uzivatelu aplikace
 */
@Getter
@Setter
public class LoginsDtoResponse {

    /**
     * Matching login entries returned to the caller.
     */
    private List<LoginEntryDto> logins;

}
