/*
 * Formats a company's display name, optionally followed by its tax number, for the three company
 * representations. Each overload returns an empty string for a null company rather than null.
 */
package solutions.lunalabs.blagajna.util;

import solutions.lunalabs.blagajna.model.company.Company;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class BasicFormattingUtil {

    /**
     * The name comes from StringUtils.getPersonName. The same logic is repeated for CompanyDto and
     * the Company entity below.
     */
    public static String getCompanyName(CompanySimpleDto company) {
        if (company != null) {
            final StringBuilder sb = new StringBuilder();
            sb.append(StringUtils.getPersonName(company));
            return sb.toString();
        }
        return "";
    }
    public static String getCompanyName(CompanyDto company) {
        if (company != null) {
            final StringBuilder sb = new StringBuilder();
            sb.append(StringUtils.getPersonName(company));
            return sb.toString();
        }
        return "";
    }

    public static String getCompanyName(Company company) {
        if (company != null) {
            final StringBuilder sb = new StringBuilder();
            sb.append(StringUtils.getPersonName(company));
            return sb.toString();
        }
        return "";
    }

    /**
     * The tax number is appended only when it is non-null and non-empty. For example, name
     * "Bistro" with davcna "12345678" gives "Bistro, 12345678", and with an empty davcna just
     * "Bistro".
     */
    public static String getCompanyNameAndVat(CompanySimpleDto company) {
        if (company != null) {
            final StringBuilder sb = new StringBuilder();
            sb.append(StringUtils.getPersonName(company));
            if (company.getDavcna() != null && !company.getDavcna().isEmpty()) {
                sb.append(", ");
                sb.append(company.getDavcna());
            }

            return sb.toString();
        }
        return "";
    }

    /**
     * Same format as the CompanySimpleDto overload, applied to the entity.
     */
    public static String getCompanyNameAndVat(Company company) {
        if (company != null) {
            final StringBuilder sb = new StringBuilder();
            sb.append(StringUtils.getPersonName(company));
            if (company.getDavcna() != null && !company.getDavcna().isEmpty()) {
                sb.append(", ");
                sb.append(company.getDavcna());
            }

            return sb.toString();
        }
        return "";
    }
}
