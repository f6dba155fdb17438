/*
 * Returns one business premise, a list of them and paging data side by side, and any of these may
 * be null.
 */
package solutions.lunalabs.hermes.transport.base;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.BusinessPremiseDto;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Data
public class BusinessPremiseDtoRes {

    private BusinessPremiseDto businessPremise;
    private List<BusinessPremiseDto> businessPremises;
    private PageInfo pageInfo;
}
