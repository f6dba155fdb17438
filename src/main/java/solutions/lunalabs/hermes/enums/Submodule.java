/*
 * Each constant is paired with a fixed identifier string, which is read through the getValue()
 * method that Lombok's @Getter generates. No method here maps a string back to its constant;
 * Enum.valueOf works on constant names, not on these strings. Renaming a constant leaves its
 * string unchanged, and inserting one shifts the ordinal() of every later constant but not their
 * strings. Blank lines only group related constants for readers.
 */
package solutions.lunalabs.hermes.enums;

import lombok.Getter;

/**
 * Specifies the modules and submodules of the application.
 */
@Getter
public enum Submodule {

    /**
     * Entries for new transactions and quotations, pricing policies, opened and closed POS
     * sessions, and the lists built around them.
     */
    NEW_TRANSACTION("b58533cf-2bf1-4cf7-8ae6-be99608d15bf"),
    NEW_QUOTATION("67793953-d7c7-4b40-b005-9e6cc101140e"),
    PRICING_POLICIES("d0c6d3bd-1b03-4803-aa2f-f91c5a59a889"),
    POS_SESSION_OPEN("8ee85546-b495-4199-b3a9-39590664ee0d"),
    POS_SESSION_CLOSED("5bd45ff6-b946-4d7e-b084-ab1d0bbaee3e"),
    CASHIERS_LIST("a659c9b8-ab11-4838-8db7-86f353c33c6f"),
    OPEN_TRANSACTIONS_LIST("86c5d031-1191-4ee5-9560-35bdfa26e065"),
    OPEN_QUOTATIONS_LIST("e663b46d-0a30-4edb-9120-322bd7b3c21d"),
    POS_SESSIONS_LIST("b0d9c20a-03b0-4330-9229-e2ddda3d6739"),
    PERIODIC_INVOICES_LIST("d31b71e6-8a71-4de5-8d8f-a7921c3f24d4"),

    /**
     * Lists of transactions and quotations, kept apart from the open-only lists above.
     */
    TRANSACTIONS_LIST("74abc4f0-d06f-436d-ae8f-2188a7a1d0a0"),
    QUOTATIONS_LIST("1065dc7b-29d4-4351-bc0e-b11b9680fe1e"),

    /**
     * Lists of products, offers, norms, offers to projects, and customers.
     */
    PRODUCTS_LIST("6ad11982-6889-4c52-bca9-bd34a521821a"),
    OFFERS_LIST("7ecde49a-bf4c-4728-8b41-25f77973ff7c"),
    NORMS_LIST("8dacf98b-67d4-4c57-9760-6f82e516c90b"),
    OFFERS_TO_PROJECTS_LIST("eb8defa7-f2b0-46e7-b15c-7c02a34e3429"),
    CUSTOMERS_LIST("f98f41af-faf6-4da2-9931-f9778bfa30d4"),

    /**
     * Entries for cards, subscriptions and their insights and movements, unhandled visits, card
     * reader history, subscription contracts, SMS notifications, the registration form, and
     * customer and employee groups.
     */
    CARDS_LIST("f68cf09c-0ea4-4271-9a46-8bee03b8516a"),
    SUBSCRIPTIONS_LIST("1616f12a-0976-410c-98f6-1f0f20c82d86"),
    SUBSCRIPTION_INSIGHTS_LIST("27acf103-412b-44da-91be-dcec0ccd3fa9"),
    SUBSCRIPTION_MOVEMENTS_LIST("b96cb039-ec2d-4dc4-94cd-003416a480be"),
    UNHANDLED_VISITS_LIST("5bd7e404-b96e-477c-9a04-d558696fddfa"),
    CARD_READER_HISTORY_LIST("82c8fbda-616a-4e9d-a334-ae7ca7b83ed3"),
    SUBSCRIPTION_CONTRACTS_LIST("046581b8-b284-4529-bab5-0ecfe0d7ac4c"),
    SUBSCRIPTION_CONTRACT_MOVEMENTS_LIST("f34s54e3-32se-3e76e-3e33-3egd4x6j3e3e"),
    SMS_NOTIFICATIONS_LIST("6307b2d7-86f2-449d-837f-7692fa33ed5a"),
    REGISTRATION_FORM("6b07f847-0998-46ad-a0ae-764c6911cdf4"),
    CUSTOMER_GROUPS_LIST("9edf5f65-a528-4eec-a3cd-42f15c11336e"),
    EMPLOYEE_GROUPS_LIST("8a67e7df-7e2f-41d8-b056-e4085e8a2c94"),

    LIBRARY_ELEMENTS_LIST("2d3dbc5d-99c2-43f4-9ba8-f402e3d2f9e2"),

    /**
     * Personal and team visits, weekly calendars, events, places, reservation templates, user
     * timetables and provided services.
     */
    PERSON_VISIT("7aa10763-3434-46e9-8228-8b9a62f80431"),
    TEAM_VISIT("f12f4ebf-9c2b-49f7-a858-d900ce7779cc"),
    WEEKLY_CALENDAR("3951e96f-8577-4833-9cfe-9706f12ea11d"),
    WEEKLY_CALENDAR_STAR("11424384-d7b0-4ff8-bdc9-91fa429b6e11"),
    EVENTS_LIST("09e692a4-d132-4b09-a214-b9d580a64402"),
    PLACES_LIST("d0d832b7-0aa0-457b-97fb-660e193f9199"),
    RESERVATION_TEMPLATES_LIST("cea034a7-9333-4796-8100-45e9899edf6a"),
    USER_TIMETABLE("d6fe4bbb-7dd2-4416-9c01-3c405edec747"),
    PROVIDED_SERVICES("ac19710f-b235-4c15-a00e-4b948720f341"),

    /**
     * Takeover releases, returned materials, stock transfers, warehouse items, deliveries,
     * releases, product collections, warehouses, virtual warehouses and inventories.
     */
    TAKEOVER_ITEM_RELEASES_LIST("bac25b43-e35a-4ad0-98b6-6a3e6ad5a764"),
    CONFIRM_RETURNED_MATERIALS_LIST("213122c4-cfc7-4fc1-afbb-06eab545796b"),
    CONFIRM_STOCK_TRANSFERS_LIST("ac5f5332-b642-4411-a240-b6e4a0d46a77"),
    WAREHOUSE_ITEMS_LIST("13433913-64e2-4576-8909-b8d842a6676d"),
    ITEM_DELIVERIES_LIST("7fe4ffd0-3dc1-4206-a85f-d09c79c7264b"),
    ITEM_RELEASES_LIST("62e0e562-e731-4249-9668-27bcc898ee8a"),
    STOCK_TRANSFERS_LIST("08c3b467-1597-4dbd-935b-c126e4c06fe6"),
    PRODUCT_COLLECTIONS_LIST("1eadacba-3075-4235-9a25-2d6db6b3257d"),
    WAREHOUSES_LIST("e81af30d-e4c2-4345-931c-7424360d5f78"),
    VIRTUAL_WAREHOUSES_LIST("4271427f-aba5-44c6-b2c6-82d6f31dde8b"),
    RETURN_MATERIALS("adc2ccb2-af51-4709-a835-01f4bde00c66"),
    INVENTORIES_LIST("a4a55c6f-70af-4814-bf09-7fa8478a3093"),

    /**
     * Projects, construction sites and their diaries, work orders and their suborders.
     */
    PROJECTS_LIST("82652ffe-e10f-4b45-945b-1ec2e1e430ab"),
    CONSTRUCTION_SITES_LIST("d57d364c-0ec4-4d1c-8a43-24cda25a599e"),
    CONSTRUCTION_SITE_DIARIES_LIST("67ceccbe-293a-432c-b465-87970f15c9c7"),
    WORK_ORDERS_LIST("751684d2-1a80-4914-9192-3db43fad2648"),
    WORK_SUBORDERS_LIST("a07b7fc7-1a01-4b67-b9a7-9078dd0b64c3"),

    WORK_DIARIES_LIST("61d0feb9-bd98-47ac-bc66-8e0ae7f45ddb"),

    BALANCE_SHEETS_LIST("ae5fe70f-f8e2-4806-a5c9-959a4bf01173"),

    EMPLOYEES_LIST("be1bcb7a-ec36-4c06-a544-9e740b0dfd7c"),

    /**
     * Work time, vacation applications and work leave each have an add entry and a confirm entry,
     * followed by the work times list and monthly attendance.
     */
    ADD_WORK_TIME("274a731b-ff5c-4ecd-8a3a-1c1e0cc449d6"),
    CONFIRM_WORK_TIME("0d423b7b-a297-44d3-88fc-534f5e598725"),
    ADD_VACATION_APPLICATION("fdbcf15c-b2bb-4d8a-82d7-9ba441348aae"),
    CONFIRM_VACATION_APPLICATIONS("9319b477-4c8d-4b2f-a93a-de55d850e16a"),
    ADD_WORK_LEAVE("d1021eb2-8d92-4a5c-b442-c16548149815"),
    CONFIRM_WORK_LEAVE("039f6685-7c08-44b2-8ff5-c98cdb602c84"),
    WORK_TIMES_LIST("4dd8dc61-97a6-4e7d-828b-d3396adf85fe"),
    MONTHLY_EMPLOYEE_ATTENDANCE("0329d958-bfe0-4696-bce6-0bdedf34f72b"),

    /**
     * Work plans, seen per employee and per job title.
     */
    WORK_PLANS_EMPLOYEE("0229d958-bf50-4696-b3e6-0bd63gx3f72b"),
    WORK_PLANS_JOB_TITLE("58b3d958-b3e5-4696-bce6-0bde2fg7d72b"),

    //other
    COMPANIES_LIST("58b3d135-5373-4f63-b834-22c134d7d8e9"),
    POI_LIST("92b6f9d8-59ec-4cc8-afa3-7f208b82933b"),
    REMINDERS_LIST("2ad1c148-b95f-42d4-8af7-0c9139059704"),
    PERSONAL_REMINDERS_LIST("fe2f81ff-39da-43d5-9ed0-8eccf54597b9"),
    PARTNERS_LIST("291b215c-db23-4e4f-913c-a505da17a3e1"),
    PROCESS_MODELS_LIST("947a9eb3-b5d6-46a2-8619-9827a5ba6367"),
    PROCESSES_LIST("20865a71-6a2e-4a13-bc1e-f10fd610ac68"),
    FINISHED_PROCESSES_LIST("0bb9f2bd-29d3-4702-af64-4291ab43482a"),

    DELIVERY_DOCUMENT_LIST("0013911f-5b59-474b-abb8-c406cdd18ed7"),

    /**
     * Planned and template routes, followed by transport analytics overall and per article.
     */
    PLANNED_ROUTES_LIST("b31cb9fc-4fd1-4c36-ad60-9109c75ee687"),
    TEMPLATE_ROUTES_LIST("g551cb9fc-4fd1-4c36-ad60-9109c75ee111"),
    TRANSPORT_ANALYTICS("18fc97f5-a4ff-4dc8-a3c4-b1fe9638aaf8"),
    TRANSPORT_ARTICLE_ANALYTICS("b1b0d0dd-8f74-42a2-aba9-58798f527b91"),

    FIXED_ASSETS_LIST("f98f5b3d-d0c4-4767-ac1c-e31d981be163"),

    /**
     * The semicolon after this constant ends the list; a new constant goes above it, or after it
     * with the semicolon moved, since all constants must come before the field.
     */
    LOCATIONS_LIST("7c8e9f0a-1234-5678-9abc-def012345679");

    /**
     * Set once by the constructor and final, so each constant's string cannot change at run time.
     */
    private final String value;

    Submodule(String value) {
        this.value = value;
    }

}
