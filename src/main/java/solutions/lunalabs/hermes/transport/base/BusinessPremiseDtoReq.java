/*
 * Carries a search string, paging data and one BusinessPremiseDto, for list queries or for a
 * single premise.
 */
package solutions.lunalabs.hermes.transport.base;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.BusinessPremiseDto;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Data
public class BusinessPremiseDtoReq {

    private String searchString;
    private PageInfo pageInfo;
    private BusinessPremiseDto businessPremise;
}
