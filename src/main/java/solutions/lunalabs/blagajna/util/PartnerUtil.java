/*
 * Builds display strings for a Partner, preferring its company over its customer and returning an
 * empty string when neither is set.
 */
package solutions.lunalabs.blagajna.util;

import solutions.lunalabs.blagajna.model.crm.Partner;
import solutions.lunalabs.hermes.utils.StringUtils;

public class PartnerUtil {

    public static String getAddress(Partner partner){
        // A partner with both a company and a customer is treated as a company, and partner itself
        // must not be null.
        if(partner.getCompany() != null){
            return StringUtils.getAddress(partner.getCompany());
        }else if(partner.getCustomer() != null){
            return StringUtils.getAddress(partner.getCustomer());
        }
        return "";
    }

    public static String getName(Partner partner){
        if(partner.getCompany() != null){
            return StringUtils.getPersonName(partner.getCompany());
        }else if(partner.getCustomer() != null){
            return StringUtils.getPersonName(partner.getCustomer());
        }
        return "";
    }

    public static String getTitle(Partner partner){
        if(partner.getCompany() != null){
            // For a company the title is only its first name, while a customer gets first and last
            // name.
            return partner.getCompany().getFirstName();
        }else if(partner.getCustomer() != null){
            return partner.getCustomer().getFirstName() + " " + partner.getCustomer().getLastName();
        }
        return "";
    }

    public static String getAdministrator(Partner partner){
        // A missing administrator yields an empty string.
        if(partner.getAdministrator() == null) return "";
        return StringUtils.getPersonName(partner.getAdministrator());
    }
}
