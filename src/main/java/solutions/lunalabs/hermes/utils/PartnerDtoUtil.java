/*
 * Derives a partner's display name, address and linked guid from whichever of its company or
 * customer is set, and copies them into a simple DTO. The name and address lookups check the
 * company first, but mapToSimple stores the customer guid in preference to the company guid and
 * sets at most one of the two.
 */
package solutions.lunalabs.hermes.utils;

import solutions.lunalabs.hermes.model.common.IAddress;
import solutions.lunalabs.hermes.model.crm.PartnerDto;
import solutions.lunalabs.hermes.model.crm.PartnerSimpleDto;

public class PartnerDtoUtil {
    /**
     * Both arguments are dereferenced without checks, so neither may be null. The address becomes
     * an empty string when neither company nor customer is linked.
     */
    public static void mapToSimple(PartnerDto partner, PartnerSimpleDto partnerSimpleDto) {
        partnerSimpleDto.setName(getName(partner));
        partnerSimpleDto.setAddress(getAddress(partner));
        partnerSimpleDto.setAdministratorString(StringUtils.getPersonName(partner.getAdministrator()));
        if (partner.getCustomer() != null) {
            partnerSimpleDto.setCustomerGuid(partner.getCustomer().getGuid());
        } else if (partner.getCompany() != null) {
            partnerSimpleDto.setCompanyGuid(partner.getCompany().getGuid());
        }
    }

    public static String getAddress(PartnerDto partner) {
        if (partner.getCompany() != null) {
            return StringUtils.getAddress(partner.getCompany());
        } else if (partner.getCustomer() != null) {
            return StringUtils.getAddress(partner.getCustomer());
        } else {
            return "";
        }
    }

    /**
     * Returns the linked company or customer itself as an IAddress, checking the company first,
     * and returns null when neither is set, unlike getAddress, which returns an empty string.
     */
    public static IAddress getAddressObject(PartnerDto partner) {
        if (partner.getCompany() != null) {
            return partner.getCompany();
        } else if (partner.getCustomer() != null) {
            return partner.getCustomer();
        } else {
            return null;
        }
    }

    public static String getName(PartnerSimpleDto partnerSimpleDto) {
        return partnerSimpleDto.getName() != null ? partnerSimpleDto.getName() : "";
    }

    /**
     * The partner's own name is used only when no company or customer is linked, and the result is
     * an empty string instead of null when nothing is found.
     */
    public static String getName(PartnerDto partner) {
        if (partner.getCompany() != null) {
            return StringUtils.getPersonName(partner.getCompany());
        } else if (partner.getCustomer() != null) {
            return StringUtils.getPersonName(partner.getCustomer());
        } else if (!StringUtils.empty(partner.getName())) {
            return partner.getName();
        } else {
            return "";
        }
    }
}
