/*
 * Returns one page of simplified item company ciphers; Lombok's @Data generates accessors, equals,
 * hashCode and toString.
 */
package solutions.lunalabs.hermes.transport.stock;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.stock.simpledto.WhItemCompanyCipherSimpleDto;

@Data
public class WhItemCompanyCipherDtoResponse {
    private List<WhItemCompanyCipherSimpleDto> whItemCompanyCiphers;
    private PageInfo pageInfo;
}
