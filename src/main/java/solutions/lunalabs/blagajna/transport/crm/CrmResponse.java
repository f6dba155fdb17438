/*
 * Holds a page of CRM partners with its page info, or a single partner.
 */
package solutions.lunalabs.blagajna.transport.crm;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.crm.Partner;
import solutions.lunalabs.hermes.model.base.PageInfo;

/**
 * Constructor arguments follow field order: partners, partner, pageInfo.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class CrmResponse {
    private List<Partner> partners;
    private Partner partner;
    private PageInfo pageInfo;
}
