/*
 * Each constant pairs an entity (asset, company, customer, employee) with a text attribute such as
 * city or post code.
 */
package solutions.lunalabs.hermes.enums;

public enum FilterableEntityString {
    ASSET_LOCATION,
    COMPANY_CITY,
    COMPANY_COUNTRY,
    COMPANY_POST_CODE,
    CUSTOMER_CITY,
    CUSTOMER_COUNTRY,
    CUSTOMER_POST_CODE,
    EMPLOYEE_CITY,
    EMPLOYEE_COUNTRY,
    EMPLOYEE_JOB_TITLE,
    EMPLOYEE_POST_CODE;
}
