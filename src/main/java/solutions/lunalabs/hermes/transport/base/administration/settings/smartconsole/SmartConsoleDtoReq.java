/*
 * Holds search text, paging data and one SmartConsoleDto, and is the only request type here with a
 * Lombok builder. @AllArgsConstructor is needed for @Builder once @NoArgsConstructor is present.
 */
package solutions.lunalabs.hermes.transport.base.administration.settings.smartconsole;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.administration.settings.smartconsole.SmartConsoleDto;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SmartConsoleDtoReq {

    private String searchString;
    private PageInfo pageInfo;
    private SmartConsoleDto smartConsole;
}
