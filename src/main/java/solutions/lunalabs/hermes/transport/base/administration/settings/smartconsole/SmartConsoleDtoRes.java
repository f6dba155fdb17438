/*
 * Returns a list of smart consoles together with an apiKey string in the same body.
 */
package solutions.lunalabs.hermes.transport.base.administration.settings.smartconsole;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.administration.settings.smartconsole.SmartConsoleDto;

@Data
public class SmartConsoleDtoRes {

    private List<SmartConsoleDto> smartConsoles;
    private String apiKey;
}
