/*
 * Holds a paged search for item company ciphers, narrowed by company type and company id, both
 * kept as strings.
 */
package solutions.lunalabs.hermes.transport.stock;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;

@Data
public class WhItemCompanyCipherDtoRequest {
    private String searchString;
    private String companyType;
    private String companyId;
    private PageInfo pageInfo;
}
