/*
 * Entity groups custom fields can belong to, from companies to work times.
 */
package solutions.lunalabs.hermes.enums;

public enum CustomFieldGroup {
    COMPANIES,
    CONSTRUCTION_SITES,
    CUSTOMERS,
    EMPLOYEES,
    LIBRARY_ELEMENTS,
    PARTNERS,
    PROJECTS,
    WORK_TIMES;
}
