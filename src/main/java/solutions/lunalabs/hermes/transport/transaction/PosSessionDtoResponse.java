/*
 * Holds a single PosSessionDto and a list of them side by side, plus a PageInfo. @Data bases
 * equality and hashing on all three fields, so two instances are equal only when each field
 * matches.
 */
package solutions.lunalabs.hermes.transport.transaction;

import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.pos.PosSessionDto;

@Getter
@Setter
@NoArgsConstructor
@Data
@ToString
public class PosSessionDtoResponse {
    private PosSessionDto posSession;
    private List<PosSessionDto> posSessions;
    private PageInfo pageInfo;
}
