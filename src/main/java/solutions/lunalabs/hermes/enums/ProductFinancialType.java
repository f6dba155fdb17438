package solutions.lunalabs.hermes.enums;

import lombok.Getter;

/**
 * Financial kinds of product, each with a camelCase translation label.
 */
@Getter
public enum ProductFinancialType {
    SERVICE("service"),
    MATERIAL("material"),
    GOODS("goods"),
    SEMI_PRODUCT("semiProduct"),
    PRODUCT("product"),
    PREPAYMENT("prepayment"),
    SERVICE_PREPAYMENT("servicePrepayment");

    private final String label;

    ProductFinancialType(String label) {
        this.label = label;
    }
}
