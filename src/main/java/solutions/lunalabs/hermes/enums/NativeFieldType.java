/*
 * Enumerates the types a native field can have, from plain values such as BOOLEAN, DATE and
 * DATE_RANGE to references to entities such as CUSTOMER, PROJECT and PLANNED_ROUTE.
 */
package solutions.lunalabs.hermes.enums;

public enum NativeFieldType {
    BOOLEAN,
    COMBOBOX,
    STRING,
    INTEGER,
    DECIMAL,
    DATE,
    TIME,
    DATETIME,
    DATE_RANGE,
    CUSTOMER,
    COMPANY,
    USER,
    EMPLOYEE,
    CON_SITE,
    PROJECT,
    POI,
    ASSET,
    PROVIDED_SERVICE,
    PLACE,
    CUSTOMER_STATUS,
    ARTICLE_CATEGORY,
    ARTICLE,
    EMPLOYEE_GROUP,
    PLANNED_ROUTE;
}
