/*
 * Maps each native entity type to the title of its list layout and to a docsGuid identifier, both
 * read through Lombok-generated getters. Lookups go from the constant to its strings; no reverse
 * lookup by title or docsGuid is defined here.
 */
package solutions.lunalabs.hermes.enums;

import lombok.Getter;

@Getter
public enum NativeType {
    COMPANY("companiesUC", "56f00a83-51f8-3a40-8b02-c1d9bc66a4f1"),
    POI("poiUC", "4c2df6ac-c459-4a88-85c6-4d236c3ee24f"),
    DELIVERY_DOCUMENT("deliveryDocumentsUC", "3ed4507d-3642-417a-bc94-ac37417b3658"),
    PLANNED_ROUTE("plannedRoutesUC", "04fa0606-72f0-4618-90b2-a48e37636140"),
    TEMPLATE_ROUTE("templateRoutesUC", "50fa0606-72f0-4618-90b2-a48e37636150"),
    ASSET("fixedAssetsUC", "b9ff0fa9-73fa-48ff-ab84-6ec66bfc6a86"),
    PLACE("placesUC", "a95e017d-f77e-45d7-8f21-61b05b7d2123"),
    /**
     * The only constant with a null docsGuid, so getDocsGuid() returns null here and callers must
     * handle that case.
     */
    SUBSCRIPTIONS_INSIGHT("subscriptionsInsightUC", null),
    PARTNER("partnersUC", "1b06846d-81e7-34f5-8930-783a743978c9"),
    CON_DIARY("constructionSiteDiariesUC", "b8911758-3ece-33ba-a892-e5b3da5ee689"),
    CONSTRUCTION_SITE("constructionSitesUC", "e3becf46-79cd-48f3-8295-5214bcc87f07"),
    PROJECT("projectsUC", "f4c2facb-c6f9-4961-bdd5-56fc73a9392d"),
    WORK_ORDER("workOrdersUC", "1d1bfa2c-3fbf-3ea9-9c5c-286969384ce6"),
    WORK_SUBORDER("workSubOrdersUC", "ca3bbc05-c612-3522-bf5c-dd661e0cd979"),
    WORK_DIARY("workDiariesUC", "64b112ca-9a79-353f-89be-2f077061b999"),
    BALANCE_SHEET("balanceSheetsUC", "5ad5a0a7-0064-3dc4-8161-7a0b6f00310c"),
    EVENT("eventsUC", "beb5e41e-168d-4910-ba16-6bf67bc3a981"),
    REGISTRATION_FORM("registrationFormsUC", "d622ae80-45e0-32f3-b389-e3998713f604"),
    PROVIDED_SERVICES("providedServicesUC", "e04a71dc-6d27-4886-bdfd-ed52e75f0720"),
    PROVIDED_SERVICE_EXECUTIONS("serviceExecutionsUC", "d1b9cce5-f329-4940-9726-2f36e9a93832"),
    APPOINTMENT("appointmentsUC", "1d04f474-d0ee-4f57-9430-9d0ef9d73581"),
    PRICING_POLICIES("pricingPoliciesUC", "d0c6d3bd-1b03-4803-aa2f-f91c5a59a889"),
    PRODUCT("productsUC", "492e7755-e681-4f5f-a8ad-5e11f421c281"),
    CUSTOMER_STATUS("customerStatusesUC", "f984e613-a048-4128-9c49-a9f07b1f1b2e"),
    LOCATION("locationsUC", "7c8e9f0a-1234-5678-9abc-def012345678"),
    EMPLOYEE_GROUP("employeeGroupsUC", "18e4a824-de32-4834-804f-4856de101686"),

    ;

    /**
     * Several of these strings match Module label keys, e.g. COMPANY and Module.COMPANIES both use
     * companiesUC, and ASSET and Module.FIXED_ASSETS both use fixedAssetsUC.
     */
    private final String listLayoutTitle;
    /**
     * A fixed UUID-shaped string per constant; null only for SUBSCRIPTIONS_INSIGHT.
     */
    private final String docsGuid;

    NativeType(final String listLayoutTitle, final String docsGuid) {
        this.listLayoutTitle = listLayoutTitle;
        this.docsGuid = docsGuid;
    }
}
