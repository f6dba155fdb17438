/*
 * Holds only string constants, each declared public static final and set from a literal, so every
 * one is a compile-time constant with no methods, state or call order behind it. The names fall
 * into families: snake_case keys for single operations, CONTROLLER_ keys for wider areas, HEADER_
 * keys carrying HTTP header names, and a few country codes, token, mode and camelCase attachment
 * keys. Java copies a constant's value into each class that references it when that class is
 * compiled. Changing a literal here therefore takes effect elsewhere only once the referencing
 * classes are recompiled too.
 */
package solutions.lunalabs.hermes.utils;

/**
 * SuppressWarnings has source retention, so this annotation leaves no trace in the class file and
 * nothing at run time can see it. The "unused" key asks tools that honour it not to flag constants
 * that have no references.
 */
@SuppressWarnings("unused")
public class Naming {

    /**
     * COMPANY holds the same text as CONTROLLER_COMPANY further down, so String.equals cannot tell
     * the two apart. A switch that lists both as case labels will not compile, because two case
     * constants with equal values are an error.
     */
    public static final String COMPANY = "company";
    /**
     * Instance operations start the snake_case family that most constants here follow. Each of
     * these is a constant expression, so it can serve as an annotation attribute or a switch case
     * label, which a computed or non-final string could not.
     */
    public static final String UPDATE_INSTANCE = "update_instance";
    public static final String DELETE_INSTANCE = "delete_instance";
    /**
     * The next value starts with this whole value and only adds _and_domain. So
     * "get_instances_by_customer_email_and_domain".startsWith("get_instances_by_customer_email")
     * is true, and only an exact equals keeps the two keys apart.
     */
    public static final String GET_INSTANCES_BY_CUSTOMER_EMAIL = "get_instances_by_customer_email";

    public static final String GET_INSTANCES_BY_CUSTOMER_EMAIL_AND_DOMAIN = "get_instances_by_customer_email_and_domain";

    /**
     * Both the name and the value carry _v2, and the class declares no login key without the
     * suffix. The administration login key that follows is a separate string with no shared
     * prefix.
     */
    public static final String LOGIN_ATTEMPT_V2 = "login_attempt_v2";
    public static final String ADMINISTRATION_LOGIN_ATTEMPT = "administration_login_attempt";
    /**
     * The value is the bare word "validate", much shorter than the constant name. Any equals check
     * sees the literal, so a search for the name's wording in string form would not find it.
     */
    public static final String VALIDATE_TOKEN = "validate";
    public static final String COMPANY_POSKUS = "company_poskus";
    /**
     * GET_ELEMENT here and UPDATE_ELEMENT below form a get/update pair. CONTROLLER_ELEMENT, near
     * the end, holds the bare word "element", which is neither of them.
     */
    public static final String GET_ELEMENT = "get_element";

    public static final String SEARCH_ELEMENTS = "search_elements";
    public static final String GET_ACTIVE_USERS = "get_active_users";
    /**
     * Unlike its neighbours, this value has no get_ prefix: it reads "connected_users". Tracing
     * its uses by a guessed literal such as "get_connected_users" will therefore miss it, so
     * search by the constant name instead.
     */
    public static final String GET_CONNECTED_USERS = "connected_users";
    public static final String UPDATE_USER = "update_user";
    /**
     * SEARCH_USER and SEARCH_ACTIVE_USER two lines down differ inside the string, so neither is a
     * prefix of the other. The same holds for GET_USER against GET_ACTIVE_USERS.
     */
    public static final String SEARCH_USER = "search_user";
    public static final String GET_USER = "get_user";
    public static final String SEARCH_ACTIVE_USER = "search_active_user";
    public static final String UPDATE_ELEMENT = "update_element";
    public static final String UPDATE_PRODUCT = "update_product";
    public static final String GET_BASKET_INFO = "get_basket_info";
    /**
     * The next value extends this one with _without_signature, so a startsWith test on
     * "update_personal_settings" matches both keys. Equality is what separates them.
     */
    public static final String UPDATE_PERSONAL_SETTINGS = "update_personal_settings";
    public static final String UPDATE_PERSONAL_SETTINGS_WITHOUT_SIGNATURE = "update_personal_settings_without_signature";
    public static final String GET_COMPANY = "get_company";
    public static final String UPDATE_COMPANY = "update_company";
    /**
     * "search_company" is a prefix of "search_company_simple", but not of
     * "search_companies_for_customer_connections", because that value changes to the plural before
     * the underscore. LOOKUP_COMPANY is unrelated to all three.
     */
    public static final String SEARCH_COMPANY = "search_company";
    public static final String SEARCH_COMPANY_SIMPLE = "search_company_simple";
    public static final String SEARCH_COMPANIES_FOR_CUSTOMER_CONNECTIONS = "search_companies_for_customer_connections";
    public static final String LOOKUP_COMPANY = "lookup_company";
    /**
     * The three transaction-finishing keys form a chain: "finish_transaction" is a prefix of
     * "finish_transaction_from_basket", while UPDATE_TRANSACTION shares no prefix with either.
     */
    public static final String UPDATE_TRANSACTION = "update_transaction";
    public static final String FINISH_TRANSACTION = "finish_transaction";
    public static final String FINISH_TRANSACTION_FROM_BASKET = "finish_transaction_from_basket";

    /**
     * This initializer spans two source lines but is still a single literal and a compile-time
     * constant. The for_period variant on the next numbered line differs in the middle of the
     * string, so the shorter value is not a prefix of it.
     */
    public static final String GET_SEPA_DD_PAYMENT_DOCUMENT_EXPORT =
        "get_sepa_dd_payment_document_export";
    public static final String GET_SEPA_DD_PAYMENT_DOCUMENT_FOR_PERIOD_EXPORT = "get_sepa_dd_payment_document_for_period_export";
    /**
     * The ESLOG export key also wraps its literal onto a second line. Line breaks in source do not
     * change the value, which has no embedded whitespace.
     */
    public static final String GET_ESLOG_DOCUMENT_EXPORT =
        "get_eslog_document_export";

    /**
     * REVERT_TRANSACTION and CANCEL_TRANSACTION are distinct values with no shared prefix. The
     * keys around them cover reading open transactions, one transaction record, advance payments
     * and previews.
     */
    public static final String REVERT_TRANSACTION = "revert_transaction";
    public static final String CANCEL_TRANSACTION = "cancel_transaction";
    public static final String GET_OPEN_TRANSACTIONS = "get_open_transactions";
    public static final String GET_TRANSACTION_DTO = "get_transaction_dto";
    public static final String GET_AVAILABLE_ADVANCE_PAYMENTS = "get_available_advance_payments";
    /**
     * "search_transactions_preview" is a prefix of the by_issued_date variant on the next line.
     * SEARCH_TRANSACTIONS below is in turn a prefix of both, so these three keys nest three deep
     * under startsWith.
     */
    public static final String SEARCH_TRANSACTIONS_PREVIEW = "search_transactions_preview";
    public static final String SEARCH_TRANSACTIONS_PREVIEW_BY_ISSUED_DATE = "search_transactions_preview_by_issued_date";

    /**
     * The shortest of the three nested transaction-search values. For example,
     * "search_transactions_preview_by_issued_date".startsWith(SEARCH_TRANSACTIONS) is true, yet
     * equals is false.
     */
    public static final String SEARCH_TRANSACTIONS = "search_transactions";
    /**
     * Device keys give search, update and get, plus SYNC_DEVICE_SIMPLE and UPDATE_DEVICE_SETTINGS
     * a few lines down. CONTROLLER_DEVICES later holds "devices", which differs from each of them.
     */
    public static final String SEARCH_DEVICES = "search_devices";
    public static final String UPDATE_DEVICE = "update_device";
    public static final String GET_DEVICE = "get_device";
    /**
     * Four of the group-settings keys in this block carry a _v2 suffix, and so does the groups
     * search, but DELETE_GROUP_SETTINGS does not. All six values in the block are distinct
     * strings.
     */
    public static final String SEARCH_GROUPS_V2 = "search_groups_v2";
    public static final String UPDATE_GROUP_SETTINGS_V2 = "update_group_settings_v2";
    public static final String DELETE_GROUP_SETTINGS = "delete_group_settings";
    public static final String GET_USER_GROUP_SETTINGS_V2 = "get_user_group_settings_v2";
    public static final String GET_MY_GROUP_SETTINGS_V2 = "get_my_group_settings_v2";
    public static final String GET_GROUP_SETTINGS_V2 = "get_group_settings_v2";
    public static final String SYNC_DEVICE_SIMPLE = "sync_device_simple";
    public static final String UPDATE_DEVICE_SETTINGS = "update_device_settings";

    /**
     * Instance settings update and get form a pair, and the GDPR PDF key sits between them.
     * CONTROLLER_INSTANCE later holds the bare word "instance", which is a prefix of the update,
     * GDPR PDF and get keys here.
     */
    public static final String UPDATE_INSTANCE_SETTINGS = "update_instance_settings";
    public static final String GET_INSTANCE_GDPR_PDF = "get_instance_gdpr_pdf";
    public static final String GET_INSTANCE_SETTINGS = "get_instance_settings";
    /**
     * The two HEPAL-named getters here are separate values. Their update counterpart,
     * UPDATE_HEPAL_SETTINGS further down, uses the word order update_settings_hepal, which is not
     * parallel to get_instance_hepal_settings.
     */
    public static final String GET_INSTANCE_HEPAL_SETTINGS = "get_instance_hepal_settings";
    public static final String GET_PLAIN_HEPAL_SETTINGS = "get_plain_hepal_settings";


    /**
     * Most settings updates follow the pattern update_settings_<area>. UPDATE_SCHEDULER_SETTINGS
     * below breaks it with "update_scheduler_settings", while UPDATE_SETTINGS_SCHEDULER later
     * holds "update_settings_scheduler". These are two different strings despite their similar
     * constant names.
     */
    public static final String UPDATE_SETTINGS_MODULE = "update_settings_module";
    public static final String UPDATE_SETTINGS_FURS = "update_settings_furs";
    /**
     * The FURS block has three separate validate keys, for settings, certificate and keystore,
     * plus remove and download keys. None of the values is a prefix of another, so they never
     * collide even under startsWith.
     */
    public static final String VALIDATE_FURS_SETTINGS = "validate_furs_settings";
    public static final String REMOVE_FURS_SETTINGS = "remove_furs_settings";
    public static final String DOWNLOAD_FURS_KEYSTORE = "download_furs_keystore";
    public static final String VALIDATE_FURS_CERTIFICATE = "validate_furs_certificate";
    public static final String VALIDATE_FURS_KEYSTORE = "validate_furs_keystore";
    /**
     * UPDATE_SETTINGS and GET_SETTINGS are the general settings keys. "update_settings" is a
     * prefix of every update_settings_<area> value in this class, so only equality isolates the
     * general key.
     */
    public static final String UPDATE_SETTINGS = "update_settings";
    public static final String GET_SETTINGS = "get_settings";
    public static final String IS_INTEGRATION_SUPPORTED = "is_integration_supported";
    public static final String UPDATE_SETTINGS_POS = "update_settings_pos";
    public static final String UPDATE_SCHEDULER_SETTINGS = "update_scheduler_settings";
    public static final String UPDATE_SETTINGS_CUSTOMER = "update_settings_customer";
    /**
     * The value puts the area last, "update_settings_hepal", while the constant name puts it in
     * the middle. Only the literal decides what equals matches.
     */
    public static final String UPDATE_HEPAL_SETTINGS = "update_settings_hepal";

    /**
     * Both API settings values put api last, "update_settings_api" and "get_settings_api", in the
     * reverse order of the constant names. CONTROLLER_API_SETTINGS later holds "api_settings",
     * which is a different string again.
     */
    public static final String UPDATE_API_SETTINGS = "update_settings_api";
    public static final String GET_API_SETTINGS = "get_settings_api";

    public static final String UPDATE_SETTINGS_CONSTRUCTION = "update_settings_construction";

    public static final String UPDATE_SETTINGS_WORK_TIME = "update_settings_work_time";
    public static final String UPDATE_SETTINGS_WORK_ORDER = "update_settings_work_order";

    /**
     * UPDATE_COMMENTS is a single-word area key for comments. CONTROLLER_COMMENTS later holds the
     * bare "comments", which differs from it.
     */
    public static final String UPDATE_COMMENTS = "update_comments";
    public static final String ADD_TRANSACTION_PRINT_COUNT = "add_transaction_print_count";
    public static final String SEND_INVOICE_TO_NPZ = "send_invoice_to_npz";
    /**
     * "get_product" is a prefix of "get_product_super_simple". The two search keys that follow
     * differ after search_, so neither is a prefix of the other.
     */
    public static final String GET_PRODUCT = "get_product";
    public static final String GET_PRODUCT_SUPER_SIMPLE = "get_product_super_simple";
    public static final String SEARCH_POS_PRODUCTS = "search_pos_products";
    public static final String SEARCH_DTO_PRODUCTS = "search_dto_products";
    public static final String RESET_PASSWORD = "reset_password";
    /**
     * Profile-picture keys come in update/remove pairs for customers and for users, four distinct
     * values in all. "update_customer" on the line above is a prefix of the customer update key,
     * but not of the remove key.
     */
    public static final String UPDATE_CUSTOMER = "update_customer";
    public static final String UPDATE_CUSTOMER_PROFILE_PICTURE = "update_customer_profile_picture";
    public static final String REMOVE_CUSTOMER_PROFILE_PICTURE = "remove_customer_profile_picture";
    public static final String UPDATE_USER_PROFILE_PICTURE = "update_user_profile_picture";
    public static final String REMOVE_USER_PROFILE_PICTURE = "remove_user_profile_picture";
    /**
     * CREATE_CUSTOMER stands apart from UPDATE_CUSTOMER, and NOTIFY on the next line is a bare
     * word. NOTIFY shares no prefix with CONTROLLER_NOTIFICATION's "notification".
     */
    public static final String CREATE_CUSTOMER = "create_customer";
    public static final String NOTIFY = "notify";

    public static final String ACCEPT_CUSTOMER_GDPR = "accept_customer_gdpr";
    public static final String GET_POSSIBLE_CONTRACTS_FOR_SUBSCRIPTION = "get_possible_contracts_for_subscription";

    /**
     * "move_subscription" is a prefix of "move_subscription_contract". Both are separate from
     * UPDATE_SUBSCRIPTION and from DISABLE_SUBSCRIPTION, which sits in the attendance block.
     */
    public static final String UPDATE_SUBSCRIPTION = "update_subscription";
    public static final String MOVE_SUBSCRIPTION = "move_subscription";
    public static final String MOVE_SUBSCRIPTION_CONTRACT = "move_subscription_contract";
    public static final String SEARCH_CUSTOMERS = "search_customers";
    public static final String CUSTOMER_FOR_MAIL_TESTING = "customer_for_mail_testing";
    /**
     * The value "redirect_to_gdpr_website" drops the customer_ part of the constant name.
     * CUSTOMER_FOR_MAIL_TESTING on the line above keeps the same word order in its value.
     */
    public static final String CUSTOMER_REDIRECT_TO_GDPR_WEBSITE = "redirect_to_gdpr_website";
    /**
     * "search_subscriptions" is a prefix of "search_subscriptions_min". "get_subscription" is
     * likewise a prefix of "get_subscription_min", so each short form needs an exact comparison.
     */
    public static final String SEARCH_SUBSCRIPTIONS = "search_subscriptions";
    public static final String SEARCH_SUBSCRIPTIONS_MIN = "search_subscriptions_min";
    public static final String GET_SUBSCRIPTION_MIN = "get_subscription_min";
    public static final String GET_SUBSCRIPTION = "get_subscription";
    /**
     * The two movement searches differ by _contract_ in the middle, so
     * "search_subscription_movements" is not a prefix of the contract variant.
     */
    public static final String SEARCH_SUBSCRIPTION_MOVEMENTS = "search_subscription_movements";
    public static final String SEARCH_SUBSCRIPTION_CONTRACT_MOVEMENTS = "search_subscription_contract_movements";

    public static final String SUBSCRIPTION_TYPE_RULES_FOR_SUBSCRIPTION_TYPE = "subscription_type_rules_for_subscription_type";

    public static final String DEFAULT_PASSWORD = "zacasno";


    /**
     * GDPR-GUID lookup and the customer DTO key open the customer-360 keys. "get_customer_dto"
     * shares the get_customer_ prefix with the 360 keys but is not itself a prefix of them.
     */
    public static final String GET_CUSTOMER_FROM_GDPR_GUID = "get_customer_from_gdpr_guid";
    public static final String GET_CUSTOMER_DTO = "get_customer_dto";
    /**
     * "get_customer_360" is a prefix of each get_customer_360_ value through the timeline key, but
     * not of "get_customer_for_360" on the next line. It is also not a prefix of
     * GET_BASIC_CUSTOMER_360 or the PDF customer-360 report key elsewhere.
     */
    public static final String GET_CUSTOMER_360 = "get_customer_360";
    public static final String GET_CUSTOMER_FOR_360 = "get_customer_for_360";
    public static final String GET_CUSTOMER_360_REVERSE_ROW_ENTRIES = "get_customer_360_reverse_row_entries";
    public static final String GET_CUSTOMER_360_SUBSCRIPTIONS = "get_customer_360_subscriptions";
    public static final String GET_CUSTOMER_360_PRODUCTS_BOUGHT = "get_customer_360_products_bought";
    public static final String GET_CUSTOMER_360_MEMBERSHIPS_AND_SUBSCRIPTION_CONTRACTS = "get_customer_360_memberships_and_subscription_contracts";
    public static final String GET_CUSTOMER_360_SMS_INFO = "get_customer_360_sms_info";
    public static final String GET_CUSTOMER_360_TIMELINE = "get_customer_360_timeline";


    /**
     * Registration form keys cover search, get, save, state update, confirm, validate and the
     * change log. GET_REGISTRATION_FORM, "get_registration_form", is a prefix of
     * "get_registration_form_data".
     */
    public static final String SEARCH_REGISTRATION_FORMS = "search_registration_forms";
    public static final String GET_REGISTRATION_FORM = "get_registration_form";
    public static final String SAVE_REGISTRATION_FORM = "save_registration_form";
    public static final String UPDATE_REGISTRATION_FORM_STATE = "update_registration_form_state";
    public static final String CONFIRM_REGISTRATION_FORM = "confirm_registration_form";

    public static final String GET_REGISTRATION_FORM_DATA = "get_registration_form_data";
    /**
     * The two link-generation keys differ after generate_, one for registration form types and one
     * for provided services. GET_OPEN_REGISTRATION_FORM_COUNT lives in the work-time block but
     * shares the registration wording.
     */
    public static final String GENERATE_REGISTRATION_FORM_TYPE_LINK = "generate_registration_form_type_link";
    public static final String GENERATE_PROVIDED_SERVICE_LINK = "generate_provided_service_link";
    public static final String GET_STATE_CHANGE_LOG_FOR_REGISTRATION_FORM = "get_state_change_log_for_registration_form";
    public static final String VALIDATE_REGISTRATION_FORM = "validate_registration_form";


    /**
     * REFRESH_CURRENT_USER_V2 has no unsuffixed counterpart in this class. The POS session keys
     * after it give get-mine, create, finish and search.
     */
    public static final String REFRESH_CURRENT_USER_V2 = "refresh_current_user_v2";
    public static final String GET_MY_POS_SESSION = "get_my_pos_session";
    public static final String CREATE_POS_SESSION = "create_pos_session";
    public static final String FINISH_POS_SESSION = "finish_pos_session";
    /**
     * UPLOAD_EXCEPTION is a standalone key, placed between session keys, that shares no prefix
     * with them.
     */
    public static final String UPLOAD_EXCEPTION = "upload_exception";
    public static final String SEARCH_POS_SESSIONS = "search_pos_sessions";
    /**
     * "get_template" is a prefix of "get_templates", and "get_email_template" is a prefix of
     * "get_email_templates". So for example "get_templates".startsWith(GET_TEMPLATE) is true, and
     * only equals tells the single-record and list keys apart.
     */
    public static final String UPDATE_TEMPLATE = "update_template";
    public static final String GET_TEMPLATES = "get_templates";
    public static final String GET_TEMPLATE = "get_template";
    public static final String UPDATE_EMAIL_TEMPLATE = "update_email_template";
    public static final String DELETE_EMAIL_TEMPLATE = "delete_email_template";
    /**
     * The three test keys, for email, campaign and SMTP, are distinct and share only the prefix
     * pattern test_ or send_test_.
     */
    public static final String SEND_TEST_EMAIL = "send_test_email";
    public static final String TEST_ACTIVE_CAMPAIGN = "test_active_campaign";
    public static final String TEST_SMTP = "test_smtp";
    public static final String GET_EMAIL_TEMPLATES = "get_email_templates";
    public static final String GET_EMAIL_TEMPLATE = "get_email_template";
    /**
     * "get_pos_version" is a prefix of "get_pos_version_v2". GET_POS_BASE breaks the get_ pattern
     * and holds "hermes_app".
     */
    public static final String GET_POS_VERSION = "get_pos_version";
    public static final String GET_POS_VERSION_V2 = "get_pos_version_v2";
    public static final String GET_POS_UPDATE = "get_pos_update";
    public static final String GET_PLUGIN_UPDATE = "get_plugin_update";
    public static final String GET_UPDATE_SUPPORT = "get_update_support";
    public static final String GET_POS_BASE = "hermes_app";
    /**
     * "get_pricing_info" is a prefix of "get_pricing_info_for_instance". It is not a prefix of
     * GET_PDF_PRICING_INFO further down, which reads "get_pdf_pricing_info".
     */
    public static final String GET_PRICING_INFO = "get_pricing_info";
    public static final String GET_PRICING_INFO_FOR_INSTANCE = "get_pricing_info_for_instance";
    public static final String GET_TRANSACTIONS_FOR_SESSION = "get_transactions_for_session";
    /**
     * Card keys begin here. "get_card" is a prefix of "get_card_details", but not of
     * "get_customer_card" or "get_employee_card", which place the owner before the word card.
     */
    public static final String SEARCH_CARDS = "search_cards";
    public static final String UPDATE_CARD = "update_card";
    public static final String GET_CARD = "get_card";
    public static final String GET_CARD_DETAILS = "get_card_details";
    public static final String GET_CUSTOMER_CARD = "get_customer_card";
    public static final String GET_EMPLOYEE_CARD = "get_employee_card";
    /**
     * Visit keys: "get_visit" and "get_simple_visit" differ after get_, so neither is a prefix of
     * the other. LOG_CUSTOMER_VISIT records a visit, while the search key returns the simple form.
     */
    public static final String LOG_CUSTOMER_VISIT = "log_customer_visit";
    public static final String GET_VISIT = "get_visit";
    public static final String GET_SIMPLE_VISIT = "get_simple_visit";
    public static final String SEARCH_SIMPLE_VISITS = "search_simple_visits";
    /**
     * UPDATE_ACTIVE_CARD and REMOVE_ACTIVE_CARD pair up, while SEARCH_INACTIVE_CARDS is separate.
     * LOST_CARD and FOUND_CARD further down are bare two-word values.
     */
    public static final String UPDATE_ACTIVE_CARD = "update_active_card";
    public static final String SEARCH_INACTIVE_CARDS = "search_inactive_cards";
    public static final String REMOVE_ACTIVE_CARD = "remove_active_card";
    public static final String UPDATE_URL_HOLDER = "update_url_holder";
    public static final String GET_CURRENT_CUSTOMER_FOR_CARD = "get_current_customer_for_card";
    public static final String SEARCH_EXPORT_INSTRUCTION = "search_export_instruction";
    /**
     * SEARCH, UPDATE and GET here, with DELETE and INSERT further on, are one-word values. Each is
     * a prefix of many keys in this class; for example "search_cards".startsWith(SEARCH) is true.
     * Equality is needed to pick out the bare word.
     */
    public static final String SEARCH = "search";
    public static final String SEARCH_ATTACH_CANDIDATE = "search_attach_candidate";
    public static final String UPDATE = "update";
    /**
     * Pricing policy keys give update, get, and delete, the last one in the group block.
     * CONTROLLER_PRICING_POLICY later holds "pricing_policy", which is a prefix of none of them.
     */
    public static final String UPDATE_PRICING_POLICY = "update_pricing_policy";
    public static final String GET_PRICING_POLICY = "get_pricing_policy";
    /**
     * MONEY_TRANSFER and CASHIER_360 close this block. CASHIER_360 holds "cashier_360", which
     * begins with CONTROLLER_CASHIER's "cashier".
     */
    public static final String MONEY_TRANSFER = "money_transfer";
    public static final String CASHIER_360 = "cashier_360";


    /**
     * MARK_TRANSACTION_AS_PAID stands apart from the mark_ keys used for item deliveries further
     * down.
     */
    public static final String MARK_TRANSACTION_AS_PAID = "mark_transaction_as_paid";
    public static final String LOST_CARD = "lost_card";
    public static final String FOUND_CARD = "found_card";
    public static final String GET = "get";
    /**
     * Both retrieve_ keys share that prefix and nothing else.
     */
    public static final String RETRIEVE_READABLE_NAME = "retrieve_readable_name";
    public static final String RETRIEVE_LOGO = "retrieve_logo";

    /**
     * Attendance keys cover update, delete, reorder, confirm, log search and refresh of attendees.
     * "get_attendance_info" does not start with "get_attendances", because the s comes before the
     * underscore.
     */
    public static final String UPDATE_ATTENDANCE = "update_attendance";
    public static final String DELETE_ATTENDANCE = "delete_attendance";
    public static final String SEARCH_ATTENDANCE_LOGS = "search_attendance_logs";
    public static final String REORDER_ATTENDANCE = "reorder_attendance";
    public static final String GET_ATTENDANCES = "get_attendances";
    public static final String GET_ATTENDANCE_INFO = "get_attendance_info";
    public static final String REFRESH_ATTENDEES = "refresh_attendees";
    public static final String CONFIRM_ATTENDANCE = "confirm_attendance";
    /**
     * The value is the literal "finis_plannned_team_visit", spelled differently from the constant
     * name. Anything matched by equals must use this text exactly as written here.
     */
    public static final String FINISH_PLANNED_TEAM_VISIT = "finis_plannned_team_visit";
    public static final String CONFIRM_SINGLE_VISIT = "confirm_single_visit";
    public static final String DEACTIVATE_PLANNED_VISIT = "deactivate_planned_visit";
    public static final String DEACTIVATE_PLANNED_TEAM_VISIT = "deactivate_planned_team_visit";
    /**
     * Planned-visit updates come in plain and _v2 forms for both team and single visits.
     * "update_planned_visit" is a prefix of "update_planned_visit_v2", but not of the team
     * variants, where team comes before visit.
     */
    public static final String UPDATE_PLANNED_TEAM_VISIT = "update_planned_team_visit";
    public static final String UPDATE_PLANNED_TEAM_VISIT_V2 = "update_planned_team_visit_v2";
    public static final String UPDATE_PLANNED_VISIT = "update_planned_visit";
    public static final String UPDATE_PLANNED_VISIT_V2 = "update_planned_visit_v2";
    /**
     * The constant name and its value share the same spelling, so this name can be searched as
     * written to find either one.
     */
    public static final String UPCOMMING_EVENTS = "upcomming_events";
    public static final String DISABLE_SUBSCRIPTION = "disable_subscription";


    /**
     * Group keys here act on groups in general. "delete_any_group" and "search_any_groups" hold
     * the any_ wording, and DELETE on the next lines is the bare word.
     */
    public static final String UPDATE_GROUP = "update_group";
    public static final String GET_PART_OF_GROUP = "get_part_of_group";
    public static final String SEARCH_ANY_GROUPS = "search_any_groups";
    public static final String DELETE_ANY_GROUP = "delete_any_group";
    public static final String DELETE = "delete";
    public static final String DELETE_PRICING_POLICY = "delete_pricing_policy";

    public static final String DELETE_EXPORT_INSTRUCTION = "delete_export_instruction";

    /**
     * The customer add/remove pair has employee counterparts in the employee-group block,
     * ADD_EMPLOYEES_TO_GROUP and REMOVE_EMPLOYEES_FROM_GROUP, and all four values differ.
     */
    public static final String ADD_CUSTOMERS_TO_GROUP = "add_customers_to_group";
    public static final String REMOVE_CUSTOMERS_FROM_GROUP = "remove_customers_from_group";

    /**
     * "unsubscribe" is a prefix of "unsubscribe_confirmed" on the next line, so an exact match is
     * needed to tell the first step from the confirmation.
     */
    public static final String UNSUBSCRIBE = "unsubscribe";
    public static final String UNSUBSCRIBE_CONFIRMED = "unsubscribe_confirmed";


    public static final String INSERT = "insert";

    /**
     * "search_reservations" is a prefix of both the by_week and the by_filters variants that
     * follow. SEARCH_RESERVATION_TEMPLATES further down writes reservation in the singular and so
     * does not begin with it.
     */
    public static final String SEARCH_RESERVATIONS = "search_reservations";
    public static final String SEARCH_RESERVATIONS_BY_WEEK = "search_reservations_by_week";
    public static final String SEARCH_RESERVATIONS_BY_FILTERS = "search_reservations_by_filters";
    public static final String GET_PLANNED_VISIT = "get_planned_visit";
    public static final String GET_SIMPLE_PLANNED_VISIT = "get_simple_planned_visit";
    /**
     * Appointment keys: available appointments, availability for a service, create, confirmation
     * details, and the bare words "pending" and "confirm". "confirm" is a prefix of every confirm_
     * key in this class.
     */
    public static final String GET_AVAILABLE_APPOINTMENTS = "get_available_appointments";
    public static final String GET_AVAILABILITY_FOR_SERVICE = "get_availability_for_service";
    public static final String CREATE_APPOINTMENT = "create_appointment";
    public static final String CONFIRMATION_DETAILS = "confirmation_details";
    public static final String PENDING = "pending";
    public static final String CONFIRM = "confirm";
    /**
     * Provided-service lookups: "get_simple_provided_service" and
     * "search_simple_provided_services" differ after their verbs. GET_PROVIDED_SERVICE_CATEGORIES
     * and GET_PROVIDED_SERVICE_USERS share the get_provided_service_ prefix.
     */
    public static final String SEARCH_SIMPLE_PROVIDED_SERVICES = "search_simple_provided_services";
    public static final String GET_SIMPLE_PROVIDED_SERVICE = "get_simple_provided_service";
    public static final String GET_PROVIDED_SERVICE_CATEGORIES = "get_provided_service_categories";
    /**
     * "get_planned_team_visit" is distinct from "get_planned_visit" above, since team sits in the
     * middle. GET_TEAM_VISITS_BY_REPEATED_GROUP and GET_MOVE_VISIT_META are separate lookups.
     */
    public static final String GET_PLANNED_TEAM_VISIT = "get_planned_team_visit";
    public static final String GET_TEAM_VISITS_BY_REPEATED_GROUP = "get_team_visits_by_repeated_group";
    public static final String GET_MOVE_VISIT_META = "get_move_visit_meta";

    public static final String SEARCH_FREE_TEAM_RESERVATIONS = "search_free_team_reservations";
    public static final String SEARCH_SIMPLE_PLANNED_VISIT = "search_simple_planned_visit";
    /**
     * The presence keys return customers or employees. REMOVE_VISIT and END_VISIT are different
     * strings, with no shared prefix.
     */
    public static final String GET_PRESENT_CUSTOMERS = "get_present_customers";
    public static final String GET_PRESENT_EMPLOYEES = "get_present_employees";
    public static final String REMOVE_VISIT = "remove_visit";
    public static final String GET_INCOMING_ATTENDEE_EVENTS = "get_incoming_attendee_events";
    public static final String GET_ATTENDEE_EVENTS = "get_attendee_events";
    /**
     * "get_basic_customer_360" places basic before customer, so GET_CUSTOMER_360 is not a prefix
     * of it.
     */
    public static final String GET_BASIC_CUSTOMER_360 = "get_basic_customer_360";

    public static final String END_VISIT = "end_visit";

    /**
     * The get and update values here are spelled "get_warhouse" and "update_warhouse", while
     * GET_WAREHOUSE_STOCK and the other warehouse keys read warehouse. So "get_warhouse" is not a
     * prefix of "get_warehouse_stock", and the literals must be matched exactly as written.
     */
    public static final String GET_WAREHOUSE = "get_warhouse";
    public static final String GET_WAREHOUSE_STOCK = "get_warehouse_stock";
    public static final String UPDATE_WAREHOUSE = "update_warhouse";

    public static final String SEARCH_WAREHOUSES = "search_warehouses";
    public static final String SEARCH_WAREHOUSE_ITEM = "search_warehouse_item";
    public static final String GET_WAREHOUSE_ITEM = "get_warehouse_item";
    public static final String UPDATE_WAREHOUSE_ITEM = "update_warehouse_item";
    /**
     * The two import keys differ: one imports warehouse items, and the other imports ciphers for
     * WH items. "import_ciphers_for_wh_items" uses the short form wh.
     */
    public static final String IMPORT_WAREHOUSE_ITEMS = "import_warehouse_items";
    public static final String IMPORT_CIPHERS_FOR_WH_ITEMS = "import_ciphers_for_wh_items";

    /**
     * Item-delivery status keys come in mark/revert forms. "mark_sent" is not a prefix of
     * "mark_failed_sent", and the not_received pair shares the suffix _not_received_from_vendor.
     */
    public static final String SEARCH_ITEM_DELIVERIES = "search_item_deliveries";
    public static final String GET_BY_INTEGRATION_ID = "get_by_integration_id";
    public static final String GET_DELIVERED = "get_delivered";
    public static final String MARK_SENT = "mark_sent";
    public static final String MARK_FAILED_SENT = "mark_failed_sent";
    public static final String MARK_NOT_RECEIVED_FROM_VENDOR = "mark_not_received_from_vendor";
    public static final String REVERT_NOT_RECEIVED_FROM_VENDOR = "revert_not_received_from_vendor";
    public static final String REVERT_STATUS_TO_DELIVERED = "revert_status_to_delivered";
    public static final String GET_ITEM_DELIVERY = "get_item_delivery";
    public static final String UPDATE_ITEM_DELIVERY = "update_item_delivery";

    /**
     * Product collections give search and update only. PREPARE_COLLECTION_FOR_OFFER in the offer
     * block uses collection without product_.
     */
    public static final String SEARCH_PRODUCT_COLLECTIONS = "search_product_collections";
    public static final String UPDATE_PRODUCT_COLLECTION = "update_product_collection";

    /**
     * Item-release keys give search, DTO read and update. REVERT_ITEM_RELEASE and
     * CONFIRM_ITEM_RELEASE appear in the work-sub-order block, and UPDATE_WSO_ITEM_RELEASE there
     * holds a different value from UPDATE_ITEM_RELEASE.
     */
    public static final String SEARCH_ITEM_RELEASES = "search_item_releases";
    public static final String GET_ITEM_RELEASE_DTO = "get_item_release_dto";
    public static final String UPDATE_ITEM_RELEASE = "update_item_release";

    /**
     * SLOW_CONNECTION is a standalone key. "get_place" is a prefix of "get_place_simple" in the
     * place keys that follow.
     */
    public static final String SLOW_CONNECTION = "slow_connection";
    public static final String SEARCH_PLACES = "search_places";
    public static final String GET_PLACE = "get_place";
    public static final String GET_PLACE_SIMPLE = "get_place_simple";
    public static final String UPDATE_PLACE = "update_place";

    public static final String SEARCH_RESERVATION_TEMPLATES = "search_reservation_templates";
    public static final String UPDATE_RESERVATION_TEMPLATE = "update_reservation_template";

    /**
     * Periodic invoices: "disable_periodic_invoice" is a prefix of
     * "disable_periodic_invoice_batch". ISSUE holds the bare word "issue".
     */
    public static final String CREATE_PERIODIC_INVOICE = "create_periodic_invoice";
    public static final String SEARCH_PERIODIC_INVOICE_SERIES = "search_periodic_invoice_series";
    public static final String ISSUE = "issue";
    public static final String UPDATE_PERIODIC_INVOICE = "update_periodic_invoice";
    public static final String GET_PERIODIC_INVOICE_SERIES = "get_periodic_invoice_series";
    public static final String GET_UPCOMING_PERIODIC_INVOICES = "get_upcoming_periodic_invoices";
    public static final String DISABLE_PERIODIC_INVOICE = "disable_periodic_invoice";
    public static final String DISABLE_PERIODIC_INVOICE_BATCH = "disable_periodic_invoice_batch";
    /**
     * Quotation keys. GET_AVAILABLE_QUOTATIONS holds the singular "get_available_quotation", and
     * GET_OPEN_QUOTATIONS and SEARCH_QUOTATIONS differ before _quotations.
     */
    public static final String UPDATE_QUOTATION = "update_quotation";
    public static final String GET_OPEN_QUOTATIONS = "get_open_quotations";
    public static final String SEARCH_QUOTATIONS = "search_quotations";
    public static final String GET_QUOTATION = "get_quotation";
    public static final String GET_AVAILABLE_QUOTATIONS = "get_available_quotation";
    public static final String GET_TRANSACTION_FOR_QUOTATION = "get_transaction_for_quotation";
    /**
     * Project keys give search, get and update. CREATE_PROJECT_XLSX and
     * LINK_ITEM_DELIVERY_WITH_PROJECT sit elsewhere and share no prefix with them.
     */
    public static final String SEARCH_PROJECTS = "search_projects";
    public static final String GET_PROJECT = "get_project";
    public static final String UPDATE_PROJECT = "update_project";


    public static final String GET_GENERAL_ANALYTICS = "get_general_analytics";

    /**
     * Both docs keys start with show_docs_. CONTROLLER_DOCS later holds "docs", which begins
     * neither of them.
     */
    public static final String SHOW_DOCS_PAGE = "show_docs_page";
    public static final String SHOW_DOCS_MAPPING_CACHE = "show_docs_mapping_cache";

    /**
     * Construction-site keys give search, get, update and finish. The settings pair is
     * UPDATE_SETTINGS_CONSTRUCTION and GET_SETTINGS_CONSTRUCTION, and GET_CONSTRUCTION_TYPES is a
     * separate lookup.
     */
    public static final String SEARCH_CONSTRUCTION_SITES = "search_construction_sites";
    public static final String GET_CONSTRUCTION_SITE = "get_construction_site";
    public static final String UPDATE_CONSTRUCTION_SITE = "update_construction_site";
    public static final String FINISH_CONSTRUCTION_SITE = "finish_construction_site";

    /**
     * The con-diary keys share con_diary. Addition handling comes in add, remove and sign forms,
     * and GENERATE_CON_DIARY_REPORT lies a little further on.
     */
    public static final String SEARCH_CON_DIARIES = "search_con_diaries";
    public static final String GET_CON_DIARY = "get_con_diary";
    public static final String UPDATE_CON_DIARY = "update_con_diary";
    public static final String FINISH_CON_DIARY = "finish_con_diary";
    public static final String REMOVE_CON_DIARY_ADDITION = "remove_con_diary_addition";
    public static final String ADD_CON_DIARY_ADDITION = "add_con_diary_addition";
    public static final String SIGN_CON_DIARY_ADDITION = "sign_con_diary_addition";
    public static final String CHECK_FOR_CON_DIARY = "check_for_con_diary";

    public static final String UPDATE_RFID_LOG = "update_rfid_log";
    /**
     * The queue keys differ in number: remove uses "unhandled_visit_queue", while get and
     * anything_in use "unhandled_visits_queue". So the remove key's tail does not equal theirs.
     */
    public static final String REMOVE_UNHANDLED_VISIT_QUEUE = "remove_unhandled_visit_queue";
    public static final String GET_UNHANDLED_VISITS_QUEUE = "get_unhandled_visits_queue";
    public static final String ANYTHING_IN_UNHANDLED_VISITS_QUEUE = "anything_in_unhandled_visits_queue";
    public static final String CHECK_CARD_FOR_ATTACHMENT = "check_card_for_attachment";
    /**
     * "search_employees" is a prefix of "search_employees_with_nre", and "get_employee_dto" is a
     * prefix of "get_employee_dto_bare". The two change-log getters differ after get_employee_.
     */
    public static final String SEARCH_EMPLOYEES = "search_employees";
    public static final String SEARCH_EMPLOYEES_WITH_NRE = "search_employees_with_nre";
    public static final String UPDATE_EMPLOYEE = "update_employee";
    public static final String GET_EMPLOYEE_DTO_BARE = "get_employee_dto_bare";
    public static final String GET_EMPLOYEE_DTO = "get_employee_dto";
    public static final String GET_EMPLOYEE_WORK_TIME_STORAGE_CHANGES = "get_employee_work_time_storage_changes";
    public static final String GET_EMPLOYEE_WORKING_LEAVE_CHANGES = "get_employee_working_leave_changes";

    public static final String GENERATE_CON_DIARY_REPORT = "generate_con_diary_report";

    public static final String GET_STRUCTURE_CLASSIFICATIONS = "get_structure_classifications";
    public static final String GET_CONSTRUCTION_TYPES = "get_construction_types";
    public static final String ADVANCED_REPORT = "advanced_report";

    /**
     * The logged-off and logged-on card-event keys differ only by off and on.
     * SEND_CARD_DIRECTLY_TO_QUEUE is separate.
     */
    public static final String HANDLE_LOGGED_OFF_CARD_EVENT = "handle_logged_off_card_event";
    public static final String HANDLE_LOGGED_ON_CARD_EVENT = "handle_logged_on_card_event";

    public static final String SEND_CARD_DIRECTLY_TO_QUEUE = "send_card_directly_to_queue";

    /**
     * Employee-group keys. "get_employee_group" is distinct from SEARCH_PART_OF_EMPLOYEE_GROUPS,
     * and GET_PART_OF_GROUP in the customer-group block holds a different string.
     */
    public static final String SEARCH_EMPLOYEE_GROUP = "search_employee_group";
    public static final String UPDATE_EMPLOYEE_GROUP = "update_employee_group";
    public static final String DELETE_EMPLOYEE_GROUP = "delete_employee_group";
    public static final String ADD_EMPLOYEES_TO_GROUP = "add_employees_to_group";
    public static final String REMOVE_EMPLOYEES_FROM_GROUP = "remove_employees_from_group";
    public static final String SEARCH_PART_OF_EMPLOYEE_GROUPS = "search_part_of_employee_groups";
    public static final String GET_EMPLOYEE_GROUP = "get_employee_group";

    /**
     * RFID log lookups: the locations constant holds the singular "get_rfid_log_location", while
     * usernames stays plural. The heatmap value "occupancy_heatmap" has no get_ prefix.
     */
    public static final String SEARCH_RFID_LOGS = "search_rfid_logs";
    public static final String GET_RFID_LOG_LOCATIONS = "get_rfid_log_location";
    public static final String GET_RFID_LOG_USERNAMES = "get_rfid_log_usernames";
    public static final String GET_OCCUPANCY_HEATMAP = "occupancy_heatmap";

    public static final String CREATE_BULK_WORK_TIME = "create_bulk_work_time";

    /**
     * "get_unhandled_work_times" is a prefix of both the _count and _paginated variants.
     * GET_EMPLOYEES_WITH_UNHANDLED_WORK_TIMES differs after get_.
     */
    public static final String GET_UNHANDLED_WORK_TIMES = "get_unhandled_work_times";
    public static final String GET_UNHANDLED_WORK_TIMES_COUNT = "get_unhandled_work_times_count";
    public static final String GET_UNHANDLED_WORK_TIMES_PAGINATED = "get_unhandled_work_times_paginated";
    public static final String GET_EMPLOYEES_WITH_UNHANDLED_WORK_TIMES = "get_employees_with_unhandled_work_times";
    /**
     * "confirm_work_time" is a prefix of "confirm_work_times" and of "confirm_work_time_v2".
     * "check_work_time_validity" is likewise a prefix of its _v2 form.
     */
    public static final String CONFIRM_WORK_TIMES = "confirm_work_times";
    public static final String CONFIRM_WORK_TIME = "confirm_work_time";
    public static final String CONFIRM_WORK_TIME_V2 = "confirm_work_time_v2";
    public static final String REJECT_WORK_TIME = "reject_work_time";
    public static final String SEARCH_WORK_TIMES = "search_work_times";
    public static final String GET_WORK_TIME_SUMS = "get_work_time_sums";
    public static final String GET_OPEN_REGISTRATION_FORM_COUNT = "get_open_registration_form_count";
    public static final String CHECK_WORK_TIME_VALIDITY = "check_work_time_validity";
    public static final String CHECK_WORK_TIME_VALIDITY_V2 = "check_work_time_validity_v2";

    public static final String FINISH_PLANNED_VISIT = "finish_planned_visit";

    /**
     * Subscription-contract keys offer full and minimal forms for get and search.
     * "get_subscription_contract" is a prefix of "get_subscription_contract_minimal" and of
     * "get_subscription_contracts_by_customer_and_product".
     */
    public static final String GET_SUBSCRIPTION_CONTRACT = "get_subscription_contract";

    public static final String DISABLE_SUBSCRIPTION_CONTRACT = "disable_subscription_contract";
    public static final String GET_SUBSCRIPTION_CONTRACT_MINIMAL = "get_subscription_contract_minimal";
    public static final String SEARCH_SUBSCRIPTION_CONTRACTS_MINIMAL = "search_subscription_contracts_minimal";
    public static final String SEARCH_SUBSCRIPTION_CONTRACTS = "search_subscription_contracts";
    public static final String GET_SUBSCRIPTION_CONTRACTS_BY_CUSTOMER_AND_PRODUCT = "get_subscription_contracts_by_customer_and_product";

    public static final String UPDATE_SETTINGS_STOCK = "update_settings_stock";
    public static final String UPDATE_MEMBERSHIP = "update_membership";
    public static final String GET_TIMETABLE_DATA = "get_timetable_data";
    public static final String UPDATE_ATTENDEE_COMMENT = "update_attendee_comment";
    public static final String UPDATE_SUBSCRIPTION_CONTRACT = "update_subscription_contract";
    public static final String GET_MEMBERSHIP = "get_membership";
    public static final String GET_MEMBERSHIP_MINIMAL = "get_membership_minimal";
    /**
     * The minimal membership search holds "serch_membership_minimal", and the membership search
     * holds "search_membershipS" with an upper-case S. Since String.equals is case-sensitive,
     * "search_memberships".equals(SEARCH_MEMBERSHIPS) is false, while equalsIgnoreCase would
     * return true.
     */
    public static final String SEARCH_MEMBERSHIP_MINIMAL = "serch_membership_minimal";
    public static final String SEARCH_MEMBERSHIPS = "search_membershipS";
    public static final String GET_MEMBERSHIP_BY_CUSTOMER_AND_PRODUCT = "get_membership_by_customer_and_product";
    public static final String DISABLE_MEMBERSHIP = "disable_membership";
    /**
     * "update_settings_scheduler" is a different string from UPDATE_SCHEDULER_SETTINGS's
     * "update_scheduler_settings" in the settings block.
     */
    public static final String UPDATE_SETTINGS_SCHEDULER = "update_settings_scheduler";
    public static final String SEARCH_LOGINS = "search_logins";
    public static final String SEARCH_PRINT_DATA = "search_print_data";

    /**
     * Custom fields: "get_custom_fields" is not a prefix of "get_object_custom_fields".
     * CONTROLLER_CUSTOM_FIELD later holds the singular "custom_field".
     */
    public static final String SEARCH_CUSTOM_FIELDS = "search_custom_fields";
    public static final String UPDATE_CUSTOM_FIELD = "update_custom_field";
    public static final String GET_CUSTOM_FIELDS = "get_custom_fields";
    public static final String GET_OBJECT_CUSTOM_FIELDS = "get_object_custom_fields";

    /**
     * Three one-word values, "online", "batch" and "keepalive", all lower-case and distinct.
     */
    public static final String ONLINE = "online";
    public static final String BATCH = "batch";
    public static final String KEEPALIVE = "keepalive";

    /**
     * Reminder keys. "get_reminder" is distinct from "get_incoming_reminders" and
     * "get_unhandled_reminders", and UPDATE_USER_REMINDER is separate from UPDATE_REMINDER. The
     * settings pair is UPDATE_SETTINGS_REMINDER and GET_SETTINGS_REMINDER.
     */
    public static final String SEARCH_REMINDERS = "search_reminders";
    public static final String GET_REMINDER = "get_reminder";
    public static final String UPDATE_REMINDER = "update_reminder";
    public static final String GET_INCOMING_REMINDERS = "get_incoming_reminders";
    public static final String UPDATE_USER_REMINDER = "update_user_reminder";
    public static final String GET_UNHANDLED_REMINDERS = "get_unhandled_reminders";
    public static final String UPDATE_SETTINGS_REMINDER = "update_settings_reminder";

    public static final String GET_DEVICE_NAMES = "get_device_names";

    /**
     * KPI keys, with home and door-control settings updates. Their getters GET_SETTINGS_HOME and
     * GET_SETTINGS_DOOR_CONTROL appear further down.
     */
    public static final String GET_KPIS = "get_kpis";
    public static final String CREATE_KPI_HISTORY = "create_kpi_history";
    public static final String UPDATE_SETTINGS_HOME = "update_settings_home";
    public static final String UPDATE_CUSTOMER_F4G = "update_customer_f4g";
    public static final String UPDATE_SETTINGS_DOOR_CONTROL = "update_settings_door_control";

    public static final String GET_NPZ_LOGIN_INFO = "get_npz_login_info";
    public static final String ACTIVATE_NPZ_ACCOUNT = "activate_npz_account";

    /**
     * Registration keys: the get key is plural and the generate and check keys are singular.
     * CHECK_DOMAIN_NAME sits with them but shares no prefix.
     */
    public static final String GET_REGISTRATION_KEYS = "get_registration_keys";
    public static final String GENERATE_REGISTRATION_KEY = "generate_registration_key";
    public static final String CHECK_REGISTRATION_KEY = "check_registration_key";
    public static final String CHECK_DOMAIN_NAME = "check_domain_name";

    public static final String GET_LAST_DEVICE_TRANSACTION_TIME = "get_last_device_transaction_time";

    /**
     * SMS keys. SEARCH_SMS_NOTIFICATIONS holds the singular "search_sms_notification", and
     * ERROR_SMS_SENT holds "log_error_sms_sent", which begins with log_ rather than error_.
     */
    public static final String SEARCH_SENT = "search_sent";
    public static final String CREATE_SMS_NOTIFICATION = "create_sms_notification";
    public static final String SEARCH_SMS_NOTIFICATIONS = "search_sms_notification";
    public static final String GET_SMS_DETAILS = "get_sms_details";
    public static final String GET_SMS_QUEUE_TO_SEND = "get_sms_queue_to_send";
    public static final String CONFIRM_SMS_SENT = "confirm_sms_sent";
    public static final String ERROR_SMS_SENT = "log_error_sms_sent";
    public static final String GET_NUMBER_OF_FOUND_CUSTOMERS = "get_number_of_found_customers";
    /**
     * SWITCH_HIBERNATION stands alone. REGISTER_CUSTOMER and CONFIRM_CUSTOMER_REGISTRATION order
     * their words differently, so they share no prefix.
     */
    public static final String SWITCH_HIBERNATION = "switch_hibernation";
    public static final String REGISTER_CUSTOMER = "register_customer";
    public static final String CONFIRM_CUSTOMER_REGISTRATION = "confirm_customer_registration";

    /**
     * Work-order keys give search, update and get. CONTROLLER_WORK_ORDER holds "work_order", and
     * CONTROLLER_WORK_SUB_ORDER holds "work_sub_order".
     */
    public static final String SEARCH_WORK_ORDERS = "search_work_orders";
    public static final String UPDATE_WORK_ORDER = "update_work_order";
    public static final String GET_WORK_ORDER = "get_work_order";

    /**
     * "update_code_list_item" is a prefix of "update_code_list_item_with_attachment". Delete and
     * get keys share the code_list_item tail, while search uses the plural code_lists.
     */
    public static final String UPDATE_CODE_LIST_ITEM = "update_code_list_item";
    public static final String UPDATE_CODE_LIST_ITEM_WITH_ATTACHMENT = "update_code_list_item_with_attachment";
    public static final String SEARCH_CODE_LISTS = "search_code_lists";
    public static final String DELETE_CODE_LIST_ITEM = "delete_code_list_item";
    public static final String GET_CODE_LIST_ITEM = "get_code_list_item";

    /**
     * The sub-order materials getters write "suborder" as one word, so "get_work_sub_order" is not
     * a prefix of "get_work_suborder_materials". CHECK_FOR_UNFINISHED_WORK_SUB_ORDERS keeps
     * sub_orders.
     */
    public static final String SEARCH_WORK_SUB_ORDERS = "search_work_sub_orders";
    public static final String GET_WORK_SUB_ORDER = "get_work_sub_order";
    public static final String UPDATE_WORK_SUB_ORDER = "update_work_sub_order";
    public static final String SEARCH_WORK_DIARIES = "search_work_diaries";
    public static final String SEARCH_BALANCE_SHEETS = "search_balance_sheets";
    public static final String GET_WORK_DIARY = "get_work_diary";
    public static final String UPDATE_WORK_DIARY = "update_work_diary";
    public static final String FINISH_WORK_DIARY = "finish_work_diary";
    public static final String REMOVE_WORK_DIARY = "remove_work_diary";
    /**
     * The WSO item-release pair uses wso_ as its value prefix. REVERT_ITEM_RELEASE and
     * CONFIRM_ITEM_RELEASE on the following lines act on plain item releases.
     */
    public static final String UPDATE_WSO_ITEM_RELEASE = "update_wso_item_release";
    public static final String REMOVE_WSO_ITEM_RELEASE = "remove_wso_item_release";
    public static final String REVERT_ITEM_RELEASE = "revert_item_release";
    public static final String CONFIRM_ITEM_RELEASE = "confirm_item_release";
    public static final String GET_UNHANDLED_ITEM_RELEASES = "get_unhandled_item_releases";
    public static final String SEARCH_VIRTUAL_WAREHOUSES = "search_virtual_warehouses";
    public static final String UPDATE_VIRTUAL_WAREHOUSE = "update_virtual_warehouse";
    public static final String CHECK_FOR_UNFINISHED_WORK_SUB_ORDERS = "check_for_unfinished_work_sub_orders";
    public static final String GET_WORK_SUB_ORDER_MATERIALS = "get_work_suborder_materials";
    public static final String GET_WORK_SUB_ORDER_PLANNED_MATERIALS = "get_work_suborder_planned_materials";
    /**
     * Item return flow: return note, queued returns, return, then confirm or reject.
     * "return_materials" is a suffix of both decision keys but not a prefix of them.
     */
    public static final String GET_ITEM_RETURN_NOTE = "get_item_return_note";
    public static final String GET_QUEUED_ITEM_RETURNS = "get_queued_item_returns";
    public static final String RETURN_MATERIALS = "return_materials";
    public static final String CONFIRM_RETURN_MATERIALS = "confirm_return_materials";
    public static final String REJECT_RETURN_MATERIALS = "reject_return_materials";
    public static final String GET_VIRTUAL_WAREHOUSE = "get_virtual_warehouse";
    public static final String LINK_WAREHOUSE_ITEM_WITH_COMPANY = "link_warehouse_item_with_company";
    public static final String SEARCH_WAREHOUSE_ITEMS_BY_CIPHER = "search_warehouse_items_by_cipher";

    /**
     * "get_pdf_for_invoice" and "get_pdf_preview_for_invoice" differ in the middle. Every key in
     * the PDF blocks that follow begins with get_pdf_.
     */
    public static final String GET_PDF_FOR_INVOICE = "get_pdf_for_invoice";
    public static final String GET_PDF_PREVIEW_FOR_INVOICE = "get_pdf_preview_for_invoice";

    public static final String GET_PDF_CASHIER_REPORT = "get_pdf_cashier_report";
    public static final String GET_PDF_ANY_GROUP_REPORT = "get_pdf_any_group_report";
    public static final String GET_PDF_CUSTOMER_360_REPORT = "get_pdf_customer_360_report";
    public static final String GET_PDF_INVENTORY_REPORT = "get_pdf_inventory_report";
    public static final String GET_PDF_INVENTORY_SCANS_REPORT = "get_pdf_inventory_scans_report";


    /**
     * "start_work_time" is a prefix of "start_work_time_with_info", which is a prefix of the
     * _for_card form. "end_work_time" is a prefix of "end_work_time_for_card".
     */
    public static final String GET_ACTIVE_WORK_TIME = "get_active_work_time";
    public static final String START_WORK_TIME = "start_work_time";
    public static final String START_WORK_TIME_WITH_INFO = "start_work_time_with_info";
    public static final String START_WORK_TIME_WITH_INFO_FOR_CARD = "start_work_time_with_info_for_card";
    public static final String END_WORK_TIME = "end_work_time";
    public static final String END_WORK_TIME_FOR_CARD = "end_work_time_for_card";

    public static final String GET_PDF_SUBSCRIPTION = "get_pdf_subscription";
    public static final String GET_PDF_MEMBERSHIP = "get_pdf_membership";

    /**
     * PDF export keys end in _export, except GET_TRANSACTION_FROM_OFFER, which is not a PDF key.
     * The quotation preview key does not begin with the quotation export key, because preview
     * comes before export.
     */
    public static final String GET_PDF_DAILY_EXPORT = "get_pdf_daily_export";
    public static final String GET_PDF_INVOICES_REPORT_EXPORT = "get_pdf_invoices_report_export";
    public static final String GET_PDF_QUOTATION_EXPORT = "get_pdf_quotation_export";
    public static final String GET_PDF_OFFER_EXPORT = "get_pdf_offer_export";
    public static final String GET_TRANSACTION_FROM_OFFER = "get_transaction_from_offer";
    public static final String GET_PDF_BANK_ACCOUNT_REPORT_EXPORT = "get_pdf_bank_account_report_export";
    public static final String GET_PDF_MONEY_TRANSFER_EXPORT = "get_pdf_money_transfer_export";
    public static final String GET_PDF_POS_SESSION_EXPORT = "get_pdf_pos_session_export";
    public static final String GET_PDF_GDPR_FOR_CUSTOMER_EXPORT = "get_pdf_gdpr_for_customer_export";
    public static final String GET_PDF_CUSTOMER_LIST_REPORT_EXPORT = "get_pdf_customer_list_report_export";
    public static final String GET_PDF_QUOTATION_PREVIEW_EXPORT = "get_pdf_quotation_preview_export";

    /**
     * Export-instruction keys: creation data, PDF form instructions, edit view and update. The
     * search and delete keys are declared earlier, near SEARCH and DELETE.
     */
    public static final String GET_EXPORT_INSTRUCTION_CREATION_DATA = "get_export_instruction_creation_data";
    public static final String GET_INSTRUCTIONS_FOR_PDF_FORM = "get_instructions_for_pdf_form";
    public static final String GET_EXPORT_INSTRUCTION_FOR_EDIT = "get_export_instruction_for_edit";

    public static final String UPDATE_EXPORT_INSTRUCTION = "update_export_instruction";

    /**
     * "generate_filled_pdf_form" is a prefix of "generate_filled_pdf_form_v2".
     */
    public static final String GENERATE_FILLED_PDF_FORM = "generate_filled_pdf_form";
    public static final String GENERATE_FILLED_PDF_FORM_V2 = "generate_filled_pdf_form_v2";


    /**
     * The CSV key differs from CREATE_WORK_TIME_XLSX further down by its last word.
     * CREATE_WORK_TIME_REPORT_XLSX is a third, separate value.
     */
    public static final String CREATE_WORK_TIME_CSV = "create_work_time_csv";

    public static final String ADD_WORK_LEAVE = "add_work_leave";
    public static final String CHECK_WORK_LEAVE = "check_work_leave";

    public static final String GET_UNHANDLED_WORK_LEAVES = "get_unhandled_work_leaves";
    public static final String GET_UNHANDLED_WORK_LEAVES_COUNT = "get_unhandled_work_leaves_count";
    /**
     * The work-leave series getter holds "get_work_series", without leave. DECIDE_FOR_WORK_SERIES
     * holds "decided_for_work_series", so the two share only the work_series tail.
     */
    public static final String GET_WORK_LEAVE_SERIES = "get_work_series";
    public static final String SPLIT_WORK_LEAVE_SERIES = "split_work_leave_series";
    public static final String DECIDE_FOR_WORK_SERIES = "decided_for_work_series";
    public static final String CONFIRM_WORK_LEAVES = "confirm_work_leaves";
    /**
     * Vacation applications: the create, resolve, search and get keys here, plus
     * CREATE_VACATION_APPLICATION_FOR_CARD further on. "create_vacation_application" is a prefix
     * of that card variant.
     */
    public static final String CREATE_VACATION_APPLICATION = "create_vacation_application";
    public static final String GET_UNHANDLED_VACATION_APPLICATIONS = "get_unhandled_vacation_applications";
    public static final String GET_UNHANDLED_VACATION_APPLICATIONS_COUNT = "get_unhandled_vacation_applications_count";
    public static final String RESOLVE_VACATION_APPLICATION = "resolve_vacation_application";
    public static final String SEARCH_VACATION_APPLICATIONS = "search_vacation_applications";
    public static final String GET_VACATION_APPLICATION = "get_vacation_application";

    public static final String GET_PERSONAL_WORK_TIMES = "get_personal_work_times";
    public static final String GET_UNFINISHED_WORK_SUB_ORDERS = "get_unfinished_work_sub_orders";
    public static final String LINK_ITEM_DELIVERY_WITH_PROJECT = "link_item_delivery_with_project";

    /**
     * Offer keys give get, search, update, finish and cancel. "get_offer" is a prefix of
     * "get_offer_to_project", and "search_offers" is a prefix of "search_offers_to_projects".
     */
    public static final String GET_OFFER = "get_offer";
    public static final String SEARCH_OFFERS = "search_offers";
    public static final String UPDATE_OFFER = "update_offer";
    public static final String FINISH_OFFER = "finish_offer";
    public static final String CANCEL_OFFER = "cancel_offer";

    /**
     * Offer-to-project keys share the _offer_to_project tail, and create, convert and copy are
     * three distinct values.
     */
    public static final String SEARCH_OFFERS_TO_PROJECTS = "search_offers_to_projects";
    public static final String UPDATE_OFFER_TO_PROJECT = "update_offer_to_project";
    public static final String CREATE_OFFER_TO_PROJECT = "create_offer_to_project";
    public static final String CONVERT_OFFER_TO_PROJECT = "convert_offer_to_project";
    public static final String COPY_OFFER_TO_PROJECT = "copy_offer_to_project";
    public static final String GET_OFFER_TO_PROJECT = "get_offer_to_project";
    public static final String CANCEL_OFFER_TO_PROJECT = "cancel_offer_to_project";

    public static final String SEARCH_NORMS = "search_norms";
    public static final String GET_NORM = "get_norm";
    public static final String UPDATE_NORM = "update_norm";

    /**
     * GET_OVERLAPPING_WORK_TIMES and the get, remove and update work-time keys here differ from
     * the unhandled and personal work-time keys declared above.
     */
    public static final String GET_PDF_INVOICE_COPIES_REPORT = "get_pdf_invoice_copies_report";
    public static final String GET_PDF_MONTHLY_BILLING_REPORT = "get_pdf_monthly_billing_report";
    public static final String GET_OVERLAPPING_WORK_TIMES = "get_overlapping_work_times";
    public static final String GET_WORK_TIME = "get_work_time";
    public static final String REMOVE_WORK_TIME = "remove_work_time";
    public static final String UPDATE_WORK_TIME = "update_work_time";
    public static final String PREPARE_COLLECTION_FOR_OFFER = "prepare_collection_for_offer";
    /**
     * Settings getters mostly mirror update_settings_<area> as get_settings_<area>.
     * GET_ALL_MODULE_SETTINGS and GET_SETTINGS_FOR_MODULE, declared later, are separate values.
     */
    public static final String UPDATE_SETTINGS_OFFER = "update_settings_offer";
    public static final String GET_SETTINGS_OFFER = "get_settings_offer";
    public static final String GET_SETTINGS_DOOR_CONTROL = "get_settings_door_control";
    public static final String GET_ALL_MODULE_SETTINGS = "get_all_module_settings";

    /**
     * FILE holds the bare word "file", which is a prefix of no key in this class. UPLOAD_FILE and
     * DELETE_FILE later end with it.
     */
    public static final String FILE = "file";
    public static final String DELETE_IMAGE = "delete_image";
    public static final String UPDATE_COMPANIES_BATCH = "update_companies_batch";
    public static final String EXPORT_MINIMAX_TEMELJNICE = "export_minimax_temeljnice";
    public static final String EXPORT_VOD_DOCUMENTS = "export_vod_documents";
    /**
     * Inventory keys. "get_inventory" is a prefix of "get_inventory_items" and of both
     * get_inventory_scans_ keys. IS_THERE_INVENTORY and GET_CURRENT_RUNNING_INVENTORIES are
     * separate queries.
     */
    public static final String SEARCH_INVENTORIES = "search_inventories";
    public static final String GET_CURRENT_RUNNING_INVENTORIES = "get_current_running_inventories";
    public static final String IS_THERE_INVENTORY = "is_there_inventory";
    public static final String UPDATE_INVENTORY = "update_inventory";
    public static final String GET_INVENTORY = "get_inventory";
    public static final String GET_ALL_POST_OFFICES = "get_all_post_offices";
    public static final String START_INVENTORY = "start_inventory";
    public static final String END_INVENTORY = "end_inventory";
    public static final String GET_WH_ITEMS_FOR_INVENTORY_SCAN = "get_wh_items_for_inventory_scan";
    public static final String ADD_INVENTORY_ITEM_SCAN = "add_inventory_item_scan";
    public static final String REMOVE_INVENTORY_ITEM_SCAN = "remove_inventory_item_scan";
    public static final String GET_INVENTORY_ITEMS = "get_inventory_items";
    public static final String CONFIRM_INVENTORY_ITEMS = "confirm_inventory_items";
    public static final String UNCONFIRM_INVENTORY_ITEM = "unconfirm_inventory_item";
    public static final String FINISH_INVENTORY = "finish_inventory";
    public static final String GET_INVENTORY_SCANS_FOR_ITEM = "get_inventory_scans_for_item";
    public static final String GET_INVENTORY_SCANS_FOR_INVENTORY_ITEM = "get_inventory_scans_for_inventory_item";
    /**
     * Cipher keys for warehouse items: update, transfer to a company, and search.
     * LINK_WAREHOUSE_ITEM_WITH_COMPANY and SEARCH_WAREHOUSE_ITEMS_BY_CIPHER in the sub-order block
     * use warehouse_item in full.
     */
    public static final String UPDATE_WH_ITEM_COMPANY_CIPHER = "update_wh_item_company_cipher";
    public static final String TRANSFER_CIPHER_TO_COMPANY = "transfer_cipher_to_company";
    public static final String SEARCH_WH_ITEM_COMPANY_CIPHERS = "search_wh_item_company_ciphers";
    public static final String SEARCH_PLANNED_CUSTOM_RESOURCES = "search_planned_custom_resources";
    /**
     * Stock-transfer keys. SEARCH_STOCK_TRANSFER_NOTES ends in notes, while the get, update,
     * cancel, confirm and unhandled keys use stock_transfer or stock_transfers.
     */
    public static final String SEARCH_STOCK_TRANSFER_NOTES = "search_stock_transfer_notes";
    public static final String UPDATE_STOCK_TRANSFER = "update_stock_transfer";
    public static final String GET_STOCK_TRANSFER = "get_stock_transfer";
    public static final String GET_UNHANDLED_STOCK_TRANSFERS = "get_unhandled_stock_transfers";
    public static final String CANCEL_STOCK_TRANSFER = "cancel_stock_transfer";
    public static final String CONFIRM_STOCK_TRANSFER = "confirm_stock_transfer";
    public static final String GET_BALANCE_SHEET = "get_balance_sheet";
    public static final String UPDATE_BALANCE_SHEET = "update_balance_sheet";
    public static final String FINISH_BALANCE_SHEET = "finish_balance_sheet";
    public static final String CANCEL_BALANCE_SHEET = "cancel_balance_sheet";
    /**
     * The XLSX-named constant holds "create_balance_sheet_csv". Matching follows that literal, not
     * the constant name.
     */
    public static final String CREATE_BALANCE_SHEET_XLSX = "create_balance_sheet_csv";

    public static final String EXPORT_GENERIC_DATA = "export_generic_data";
    /**
     * The value appends 2 with no underscore, so
     * "export_generic_data2".startsWith(EXPORT_GENERIC_DATA) is true and only equals separates the
     * two.
     */
    public static final String EXPORT_GENERIC_DATA2 = "export_generic_data2";

    /**
     * Balance-sheet PDF attach and remove keys, next to checks for unfinished work diaries,
     * employee type history and offer advance payments.
     */
    public static final String ATTACH_PDF_BALANCE_SHEET = "attach_pdf_balance_sheet";
    public static final String REMOVE_PDF_FROM_BALANCE_SHEET = "remove_pdf_from_balance_sheet";
    public static final String CHECK_FOR_UNFINISHED_WORK_DIARIES = "check_for_unfinished_work_diaries";
    public static final String UPDATE_EMPLOYEE_TYPE_HISTORY = "update_employee_type_history";
    public static final String GET_ADVANCE_PAYMENTS_FOR_OFFER = "get_advance_payments_for_offer";
    public static final String SEARCH_SENT_MAILS = "search_sent_mails";

    public static final String CREATE_WORK_TIME_XLSX = "create_work_time_xlsx";


    public static final String CREATE_WORK_TIME_REPORT_XLSX = "create_work_time_report_xlsx";
    public static final String CREATE_PROJECT_XLSX = "create_project_xlsx";

    /**
     * Sent invoice emails: a get key and a resend key. SEARCH_SENT_MAILS a few lines above is a
     * separate value.
     */
    public static final String GET_SENT_INVOICE_EMAILS = "get_sent_invoice_emails";
    public static final String RESEND_INVOICE_EMAIL = "resend_invoice_email";

    public static final String GET_EMPLOYEE_ATTENDANCE = "get_employee_attendance";

    public static final String GET_PARTNER_DETAILS = "get_partner_details";

    /**
     * Partner keys give get, update and details, plus add and edit for interactions. "get_partner"
     * is a prefix of "get_partner_details".
     */
    public static final String GET_PARTNER = "get_partner";
    public static final String UPDATE_PARTNER = "update_partner";
    public static final String ADD_INTERACTION = "add_interaction";
    public static final String EDIT_INTERACTION = "edit_interaction";

    /**
     * Marked deprecated, so javac reports a deprecation warning where a class outside this one
     * uses it. SEARCH_PARTNERS_V2 holds a different value, which the deprecated "search_partners"
     * is a prefix of.
     */
    @Deprecated
    public static final String SEARCH_PARTNERS = "search_partners";

    public static final String SEARCH_PARTNERS_V2 = "search_partners_v2";

    public static final String UPLOAD_DOCUMENT_TO_ROW_ENTRY = "upload_document_to_row_entry";
    /**
     * This constant holds the same literal as UPLOAD_DOCUMENT_TO_ROW_ENTRY on the line above, so
     * the two compare equal. Both cannot appear as case labels in one switch without a compile
     * error.
     */
    public static final String ATTACH_SAVED_DOCUMENT_TO_ROW_ENTRY = "upload_document_to_row_entry";
    public static final String REMOVE_DOCUMENTS_FROM_ROW_ENTRY = "remove_documents_from_row_entry";
    public static final String GET_GENERIC_ROW = "get_generic_row";
    /**
     * "search_generic_rows" is a prefix of both its _v2 and _v3 forms. SEARCH_PERSONAL_REMINDERS
     * mixes case in "search_personalReminders", and equals is case-sensitive.
     */
    public static final String SEARCH_GENERIC_ROWS = "search_generic_rows";
    public static final String SEARCH_GENERIC_ROWS_V2 = "search_generic_rows_v2";
    public static final String SEARCH_GENERIC_ROWS_V3 = "search_generic_rows_v3";
    public static final String SEARCH_PERSONAL_REMINDERS = "search_personalReminders";
    public static final String UPDATE_GENERIC_ROW = "update_generic_row";
    public static final String GET_GENERIC_LAYOUT = "get_generic_layout";
    /**
     * "get_native_layout" is a prefix of "get_native_layout_columns". The list and select keys
     * differ after get_native_, and UPDATE_NATIVE_LAYOUT_VIEW is the only update among them.
     */
    public static final String GET_NATIVE_LAYOUT = "get_native_layout";
    public static final String GET_NATIVE_LIST_LAYOUT = "get_native_list_layout";
    public static final String GET_NATIVE_LAYOUT_COLUMNS = "get_native_layout_columns";
    public static final String UPDATE_NATIVE_LAYOUT_VIEW = "update_native_layout_view";
    public static final String GET_NATIVE_LIST_DATA = "get_native_list_data";
    public static final String GET_NATIVE_SELECT_LAYOUT = "get_native_select_layout";
    public static final String GET_NATIVE_SELECT_DATA = "get_native_select_data";

    public static final String GET_ROOT_LAYOUT = "get_root_layout";


    public static final String SEARCH_BUSINESS_PREMISES = "search_business_premises";
    public static final String SEARCH_AX_DOORS = "search_ax_doors";


    /**
     * Instance bank accounts: get, single update, bulk update, remove and in-use check.
     * "update_instance_bank_account" is a prefix of "update_instance_bank_accounts_bulk".
     */
    public static final String GET_INSTANCE_BANK_ACCOUNTS = "get_instance_bank_accounts";

    public static final String UPDATE_INSTANCE_BANK_ACCOUNT = "update_instance_bank_account";
    public static final String UPDATE_INSTANCE_BANK_ACCOUNTS_BULK = "update_instance_bank_accounts_bulk";
    public static final String REMOVE_INSTANCE_BANK_ACCOUNT = "remove_instance_bank_account";

    public static final String IS_INSTANCE_BANK_ACCOUNT_IN_USE = "is_instance_bank_account_in_use";

    /**
     * "get_instance" is a prefix of the by_domain, data_entity and native_entity getters and of
     * GET_INSTANCE_SETTINGS. It is not a prefix of the get_simple_instance_ keys.
     */
    public static final String GET_INSTANCE = "get_instance";
    public static final String GET_INSTANCE_BY_DOMAIN = "get_instance_by_domain";
    public static final String GET_SIMPLE_INSTANCE_BY_DOMAIN = "get_simple_instance_by_domain";
    /**
     * The value ends with upper-case GUID, "get_simple_instance_by_GUID". A lower-case spelling
     * would not be equal under String.equals.
     */
    public static final String GET_SIMPLE_INSTANCE_BY_GUID = "get_simple_instance_by_GUID";
    public static final String GET_INSTANCE_DATA_ENTITY = "get_instance_data_entity";
    public static final String GET_INSTANCE_NATIVE_ENTITY = "get_instance_native_entity";
    public static final String UPDATE_INSTANCE_DATA_ENTITY = "update_instance_data_entity";
    public static final String DELETE_INSTANCE_CELL_DISPLAY = "delete_instance_cell_display";
    /**
     * The data-entity delete constant holds "delete_instance_view_data", the same tail as
     * UPDATE_INSTANCE_VIEW_DATA, not the data_entity wording of its name.
     */
    public static final String DELETE_INSTANCE_DATA_ENTITY = "delete_instance_view_data";
    public static final String UPDATE_INSTANCE_NATIVE_CELL_DISPLAY = "update_instance_native_cell_display";
    public static final String DELETE_INSTANCE_NATIVE_CELL_DISPLAY = "delete_instance_native_cell_display";
    public static final String UPDATE_INSTANCE_VIEW_DATA = "update_instance_view_data";


    /**
     * The trigger delete and update values end in the plural "triggers", while get uses the
     * singular. The generic entity insert keys below follow the same pattern.
     */
    public static final String GET_GENERIC_ENTITY_TRIGGER = "get_generic_entity_trigger";
    public static final String SEARCH_GENERIC_ENTITY_TRIGGERS = "search_generic_entity_triggers";
    public static final String DELETE_GENERIC_ENTITY_TRIGGER = "delete_generic_entity_triggers";
    public static final String UPDATE_GENERIC_ENTITY_TRIGGER = "update_generic_entity_triggers";

    /**
     * Partial absence start and stop. Their card forms, START_PARTIAL_ABSENCE_FOR_CARD and
     * STOP_PARTIAL_ABSENCE_FOR_CARD, extend these values with _for_card.
     */
    public static final String START_PARTIAL_ABSENCE = "start_partial_absence";
    public static final String STOP_PARTIAL_ABSENCE = "stop_partial_absence";

    public static final String GET_GENERIC_CODE_REGISTERS = "get_generic_code_registers";

    /**
     * Process model keys cover search, get, export, import, update and delete. Executed processes
     * use the exe_ wording only for update and delete, while create, finish and reopen do not.
     */
    public static final String SEARCH_PROCESS_MODELS = "search_process_models";
    public static final String GET_PROCESS_MODEL = "get_process_model";
    public static final String EXPORT_PROCESS_MODEL = "export_process_model";
    public static final String IMPORT_PROCESS_MODEL = "import_process_model";
    public static final String UPDATE_PROCESS_MODEL = "update_process_model";
    public static final String DELETE_PROCESS_MODEL = "delete_process_model";
    public static final String SEARCH_PROCESSES = "search_processes";
    public static final String GET_PROCESS = "get_process";
    public static final String GET_PROCESS_OVERVIEW = "get_process_overview";
    public static final String CREATE_PROCESS = "create_process";
    public static final String UPDATE_EXE_PROCESS = "update_exe_process";
    public static final String FINISH_PROCESS = "finish_process";
    public static final String REOPEN_FINISHED_PROCESS = "reopen_finished_process";
    public static final String DELETE_EXE_PROCESS = "delete_exe_process";
    /**
     * The constant is named SEARCH_DATA_ETITIES but holds "search_data_entities".
     * "search_processes" and "search_finished_processes" differ after search_.
     */
    public static final String SEARCH_DATA_ETITIES = "search_data_entities";
    public static final String UPLOAD_FILE = "upload_file";
    public static final String DELETE_FILE = "delete_file";
    public static final String SEARCH_FINISHED_PROCESSES = "search_finished_processes";
    public static final String GET_FINISHED_PROCESS = "get_finished_process";
    public static final String GET_ENTITY_FILTER_COLUMNS = "get_entity_filter_columns";

    /**
     * Generic entity inserts, with delete and update values in the plural "inserts".
     * GENERATE_MODEL_FROM_INSERT turns an insert into a model key of its own.
     */
    public static final String GET_GENERIC_ENTITY_INSERT = "get_generic_entity_insert";
    public static final String SEARCH_GENERIC_ENTITY_INSERTS = "search_generic_entity_inserts";
    public static final String DELETE_GENERIC_ENTITY_INSERT = "delete_generic_entity_inserts";
    public static final String UPDATE_GENERIC_ENTITY_INSERT = "update_generic_entity_inserts";
    public static final String GENERATE_MODEL_FROM_INSERT = "generate_model_from_insert";

    public static final String GET_ASSET = "get_asset";
    public static final String GET_LOCATION = "get_location";

    /**
     * Business premise keys. "register_business_premise" is separate from the update key, and
     * CONTROLLER_BUSINESS_PREMISE later holds the plural "business_premises".
     */
    public static final String GET_BUSINESS_PREMISE = "get_business_premise";
    public static final String UPDATE_BUSINESS_PREMISE = "update_business_premise";
    public static final String REGISTER_BUSINESS_PREMISE = "register_business_premise";

    public static final String GET_AX_DOOR = "get_ax_door";
    public static final String UPDATE_AX_DOOR = "update_ax_door";

    /**
     * Smart console keys. "get_smart_console" is a prefix of "get_smart_console_info", and the two
     * generate_ keys differ after generate_smart_console_.
     */
    public static final String SEARCH_SMART_CONSOLES = "search_smart_consoles";
    public static final String GET_SMART_CONSOLE = "get_smart_console";
    public static final String GET_SMART_CONSOLE_INFO = "get_smart_console_info";

    public static final String UPDATE_SMART_CONSOLE = "update_smart_console";
    public static final String DELETE_SMART_CONSOLE = "delete_smart_console";
    public static final String GENERATE_SMART_CONSOLE_API_KEY = "generate_smart_console_api_key";
    public static final String GENERATE_SMART_CONSOLE_QR_CODE = "generate_smart_console_qr_code";
    public static final String SCANNED_SMART_CONSOLE_QR_CODE = "scanned_smart_console_qr_code";

    /**
     * The notification keys read the next undisplayed one and mark one read. VALIDATE_OPEN_DOOR is
     * a separate check.
     */
    public static final String GET_NEXT_UNDISPLAYED_SMART_CONSOLE_NOTIFICATION = "get_next_undisplayed_smart_console_notification";
    public static final String MARK_SMART_CONSOLE_NOTIFICATION_READ = "mark_smart_console_notification_read";

    public static final String VALIDATE_OPEN_DOOR = "validate_open_door";

    public static final String UPDATE_ASSET = "update_asset";
    public static final String UPDATE_LOCATION = "update_location";
    /**
     * Deprecated as well, so uses from other classes draw a deprecation warning. UPDATE_ASSET and
     * GET_ASSET remain undeprecated.
     */
    @Deprecated
    public static final String SEARCH_ASSETS = "search_assets";

    /**
     * Work plans: two search keys, split by employee and by job title. "get_work_plan" is a prefix
     * of "get_work_plan_for_employee", but not of the plural get_work_plans_ keys.
     */
    public static final String SEARCH_WORK_PLANS_EMPLOYEE = "search_work_plans_employee";
    public static final String SEARCH_WORK_PLANS_JOB_TITLE = "search_work_plans_job_title";

    public static final String UPDATE_WORK_PLANS = "update_work_plans";
    public static final String REMOVE_WORK_PLANS = "remove_work_plans";
    public static final String GET_WORK_PLAN = "get_work_plan";
    public static final String DELETE_WORK_PLAN = "delete_work_plan";
    public static final String GET_WORK_PLAN_FOR_EMPLOYEE = "get_work_plan_for_employee";
    public static final String GET_WORK_PLANS_FOR_EMPLOYEE = "get_work_plans_for_employee";
    public static final String GET_WORK_PLANS_FOR_JOB_TITLE = "get_work_plans_for_job_title";

    /**
     * The constant name is spelled CHECK_ASSET_NUBMER_EXISTS, while the value reads
     * "check_asset_number_exists".
     */
    public static final String CHECK_ASSET_NUBMER_EXISTS = "check_asset_number_exists";


    /**
     * Work-time balance sheets: search, update, refetch, finish, start, get and delete, each
     * ending in _work_time_balance_sheet or its plural.
     */
    public static final String SEARCH_WORK_TIME_BALANCE_SHEETS = "search_work_time_balance_sheets";
    public static final String UPDATE_WORK_TIME_BALANCE_SHEET = "update_work_time_balance_sheet";
    public static final String REFETCH_WORK_TIME_BALANCE_SHEET = "refetch_work_time_balance_sheet";
    public static final String FINISH_WORK_TIME_BALANCE_SHEET = "finish_work_time_balance_sheet";
    public static final String START_WITH_WORK_TIME_BALANCE_SHEET = "start_with_work_time_balance_sheet";
    public static final String GET_WORK_TIME_BALANCE_SHEET = "get_work_time_balance_sheet";
    public static final String DELETE_WORK_TIME_BALANCE_SHEET = "delete_work_time_balance_sheet";

    public static final String GET_REQUIRED_HOURS_FOR_EMPLOYEES_BY_DATE = "get_required_hours_for_employees_by_date";

    public static final String GET_PDF_PRICING_INFO = "get_pdf_pricing_info";


    public static final String GET_CUSTOMER_EVENT_ATTENDANCE = "get_customer_event_attendance";

    /**
     * Planned-route keys. The overview and simple getters differ after get_, and
     * SEARCH_ACTIVE_PLANNED_ROUTES is separate from the name-and-date search.
     */
    public static final String GET_PLANNED_ROUTE_OVERVIEW = "get_planned_route_overview";
    public static final String GET_SIMPLE_PLANNED_ROUTE = "get_simple_planned_route";
    public static final String SEARCH_PLANNED_ROUTE_FOR_NAME_FOR_DATE = "search_planned_route_for_name_for_date";

    public static final String SEARCH_ACTIVE_PLANNED_ROUTES = "search_active_planned_routes";
    /**
     * The two move keys transfer a delivery document or a route stop to another route.
     * DETACH_AND_MOVE_DELIVERY_DOCUMENT further down is a third, distinct key.
     */
    public static final String MOVE_DELIVERY_DOCUMENT_TO_ANOTHER_ROUTE = "move_delivery_document_to_another_route";
    public static final String MOVE_ROUTE_STOP_TO_ANOTHER_ROUTE = "move_route_stop_to_another_route";
    public static final String CREATE_PLANNED_ROUTE_FROM_TEMPLATE = "create_planned_route_from_template";
    public static final String GET_TEMPLATE_ROUTE_OVERVIEW = "get_template_route_overview";

    public static final String GET_TRANSPORT_ANALYTICS = "get_transport_analytics";

    public static final String ATTACH_ALL_POSSIBLE_DOCS = "attach_all_possible_docs";
    public static final String ATTACH_DELIVERY_DOCUMENT = "attach_delivery_document";

    public static final String DELETE_DELIVERY_CONFIRMATION = "delete_delivery_confirmation";
    public static final String REMOVE_ATTACHED_DOCUMENT_TO_ROUTE_STOP = "remove_attached_document_to_route_stop";

    public static final String DETACH_AND_MOVE_DELIVERY_DOCUMENT = "detach_and_move_delivery_document";

    public static final String GET_WORK_TIME_INFO_FOR_CARD = "get_work_time_info_for_card";

    /**
     * Route start keys. "start_route" is a prefix of "start_route_v2", and
     * GET_START_ROUTE_CANDIDATES is unrelated to both.
     */
    public static final String GET_STARTED_FOR_EMPLOYEE = "get_started_for_employee";
    public static final String START_ROUTE = "start_route";
    public static final String START_ROUTE_V2 = "start_route_v2";
    public static final String FINISH_ROUTE = "finish_route";
    public static final String GET_START_ROUTE_CANDIDATES = "get_start_route_candidates";


    /**
     * Route stops and delivery confirmation. The photo keys come in attach, remove and get forms,
     * and DELETE_DELIVERY_CONFIRMATION above is a different value.
     */
    public static final String SAVE_ROUTE_STOP = "save_route_stop";
    public static final String CONFIRM_ROUTE_STOP = "confirm_route_stop";
    public static final String ATTACH_DELIVERY_CONFIRMATION_PHOTO = "attach_delivery_confirmation_photo";
    public static final String REMOVE_DELIVERY_CONFIRMATION_PHOTO = "remove_delivery_confirmation_photo";
    public static final String GET_DELIVERY_CONFIRMATION_PHOTOS = "get_delivery_confirmation_photos";
    public static final String GET_DELIVERY_DOCUMENT_LINES_COUNT = "get_delivery_document_lines_count";
    public static final String GET_DELIVERY_DOCUMENT_HISTORY = "get_delivery_document_history";

    public static final String RESOLVE_CONFLICTING_DELIVERY_DOCUMENT = "resolve_conflicting_delivery_document";

    /**
     * POI image keys give attach, remove and get. The template-route keys that follow add or
     * remove a POI on a template route.
     */
    public static final String ATTACH_POI_IMAGE = "attach_poi_image";
    public static final String REMOVE_POI_IMAGE = "remove_poi_image";
    public static final String GET_POI_IMAGES = "get_poi_images";

    public static final String GET_TEMPLATE_ROUTES_FOR_POI = "get_template_routes_for_poi";
    public static final String REMOVE_POI_FROM_TEMPLATE_ROUTE = "remove_poi_from_template_route";
    public static final String ADD_POI_TO_TEMPLATE_ROUTE = "add_poi_to_template_route";

    /**
     * Settings getters for each area. Each reads get_settings_<area> and pairs with an
     * update_settings_<area> key declared earlier. The week scheduler getter has no update key in
     * this class.
     */
    public static final String UPDATE_SETTINGS_TRANSPORT = "update_settings_transport";
    public static final String GET_SETTINGS_TRANSPORT = "get_settings_transport";
    public static final String GET_SETTINGS_HOME = "get_settings_home";
    public static final String GET_SETTINGS_WORK_TIME = "get_settings_work_time";
    public static final String GET_SETTINGS_WEEK_SCHEDULER = "get_settings_week_scheduler";
    public static final String GET_SETTINGS_POS = "get_settings_pos";
    public static final String GET_SETTINGS_STOCK = "get_settings_stock";
    public static final String GET_SETTINGS_WORK_ORDER = "get_settings_work_order";
    public static final String GET_SETTINGS_CONSTRUCTION = "get_settings_construction";
    public static final String GET_SETTINGS_SCHEDULER = "get_settings_scheduler";
    public static final String GET_SETTINGS_REMINDER = "get_settings_reminder";

    /**
     * Bare "connect" and "disconnect" keys. They are distinct from
     * SMART_CONSOLE_WEBSOCKET_CONTROLLER's "smart-console".
     */
    public static final String SMART_CONSOLE_WEBSOCKET_CONNECT = "connect";
    public static final String SMART_CONSOLE_WEBSOCKET_DISCONNECT = "disconnect";

    public static final String UPDATE_COMPANY_CUSTOMER_CONNECTION = "update_company_customer_connection";
    /**
     * The remove value reads "remove_customer_from_company", a word order different from the
     * constant name and from the update and get connection keys.
     */
    public static final String REMOVE_CUSTOMER_COMPANY_CONNECTION = "remove_customer_from_company";

    public static final String GET_CUSTOMER_COMPANY_CONNECTION = "get_customer_company_connection";
    /**
     * POI registration by address and POI merge. PDF on this block's last line holds "pdf", the
     * same text as CONTROLLER_PDF, so those two also compare equal.
     */
    public static final String REGISTER_POI_BY_ADDRESS = "register_poi_by_address";

    public static final String GET_ALL_REQUIRED_POI_FOR_CONNECTED_COMPANY = "get_all_required_poi_for_connected_company";
    public static final String MERGE_POI = "merge_poi";
    public static final String PDF = "pdf";

    public static final String GET_PROVIDED_SERVICE_USERS = "get_provided_service_users";

    public static final String GET_SETTINGS_FOR_MODULE = "get_settings_for_module";
    public static final String ADD_PLUGIN_TO_INSTANCE = "add_plugin_to_instance";

    /**
     * Webhook keys: GET_STRIPE_WEBHOOKS and DELETE_STRIPE_WEBHOOK are named for one provider,
     * while SEARCH_WEBHOOKS is not. CONTROLLER_STRIPE_WEBHOOKS later holds "stripe_webhooks".
     */
    public static final String GET_STRIPE_WEBHOOKS = "get_stripe_webhooks";
    public static final String SEARCH_WEBHOOKS = "search_webhooks";
    public static final String DELETE_STRIPE_WEBHOOK = "delete_stripe_webhook";

    /**
     * Card-scoped work-time keys each end with _for_card. Apart from the statistics key, each
     * extends a plain value declared earlier.
     */
    public static final String GET_EMPLOYEE_STATISTICS_FOR_CARD = "get_employee_statistics_for_card";
    public static final String START_PARTIAL_ABSENCE_FOR_CARD = "start_partial_absence_for_card";
    public static final String STOP_PARTIAL_ABSENCE_FOR_CARD = "stop_partial_absence_for_card";
    public static final String CREATE_VACATION_APPLICATION_FOR_CARD = "create_vacation_application_for_card";

    public static final String GET_DELIVERY_DOCUMENT_LINE_ANALYTICS = "get_delivery_document_line_analytics";
    public static final String REFRESH_DELIVERY_DOCUMENT_ANALYTICS = "refresh_delivery_document_analytics";
    public static final String SEARCH_UNIQUE_DELIVERY_DOCUMENT_LINES = "search_unique_delivery_document_lines";
    /**
     * The constant mentions ENTRY, but its value reads "download_next_line_generic".
     */
    public static final String DOWNLOAD_NEXT_ENTRY_GENERIC = "download_next_line_generic";

    /**
     * CONTROLLER_ values begin here. Several equal other constants exactly: "company" with
     * COMPANY, "customer" with CUSTOMER, and "pdf" with PDF. Code that matches by value cannot
     * tell which constant was meant.
     */
    public static final String CONTROLLER_USER = "user";
    public static final String CONTROLLER_INSTANCE = "instance";
    public static final String CONTROLLER_INSTANCE_BANK_ACCOUNT = "instance_bank_account";

    public static final String CONTROLLER_BUSINESS_PREMISE = "business_premises";
    /**
     * The value is the plural "ax_doors". CONTROLLER_AX_DOOR later holds the singular "ax_door",
     * so the two are different strings.
     */
    public static final String CONTROLLER_AX_DOORS = "ax_doors"; //TODO ali je to oddelek
    public static final String CONTROLLER_PRODUCT = "product";
    public static final String CONTROLLER_ELEMENT = "element";
    public static final String CONTROLLER_COMPANY = "company";
    public static final String CONTROLLER_POI = "poi";
    public static final String CONTROLLER_PROVIDED_SERVICES = "provided_services";
    public static final String CONTROLLER_PROVIDED_SERVICE_EXE = "provided_service_exe";
    public static final String CONTROLLER_PRICING_POLICY = "pricing_policy";
    public static final String CONTROLLER_APPOINTMENTS = "appointment";
    public static final String CONTROLLER_DELIVERY_DOCUMENT = "delivery_document";
    public static final String CONTROLLER_PLANNED_ROUTE = "planned_route";
    public static final String CONTROLLER_TEMPLATE_ROUTE = "template_route";
    public static final String CONTROLLER_TRANSPORT_ANALYTICS = "transport_analytics";
    public static final String CONTROLLER_ROUTE_STOP = "route_stop";
    public static final String CONTROLLER_POST_OFFICE = "post_office";


    public static final String CONTROLLER_TRANSACTION = "transaction";
    /**
     * The groups controller holds "app_groups", not "groups". GROUPS near the end holds "groups".
     */
    public static final String CONTROLLER_GROUPS = "app_groups";
    public static final String CONTROLLER_SETTINGS = "settings";
    public static final String CONTROLLER_PERSONAL_SETTINGS = "personal_settings";
    public static final String CONTROLLER_CUSTOMER = "customer";
    public static final String CONTROLLER_SUBSCRIPTION_TYPE_RULE = "subscription_type_rule";
    public static final String CONTROLLER_TEMPLATE = "template";
    public static final String CONTROLLER_EMAIL_TEMPLATE = "email_template";
    public static final String CONTROLLER_VERSION = "version";
    public static final String CONTROLLER_CARD = "card";
    public static final String CONTROLLER_REGISTRATION_FORM = "registration_form";
    public static final String CONTROLLER_COMMENTS = "comments";
    public static final String CONTROLLER_URL_HOLDER = "url_holder";
    public static final String CONTROLLER_CASHIER = "cashier";
    public static final String CONTROLLER_PLACE = "place";
    public static final String CONTROLLER_SCHEDULER = "scheduler";
    public static final String CONTROLLER_MAILING = "mailing";
    public static final String CONTROLLER_SMS = "sms";
    public static final String CONTROLLER_SENDER_SMS = "sms_sender";
    public static final String CONTROLLER_MAIL_SETTINGS = "mail_settings";
    public static final String CONTROLLER_WAREHOUSE = "warehouse";

    public static final String CONTROLLER_STOCK = "stock";
    public static final String CONTROLLER_PRODUCT_COLLECTION = "product_collection";

    public static final String CONTROLLER_RESERVATION_TEMPLATE = "reservation_template";

    public static final String CONTROLLER_QUOTATION = "quotation";
    public static final String CONTROLLER_PROJECT = "project";

    public static final String CONTROLLER_DOCS = "docs";

    public static final String CONTROLLER_CONSTRUCTION_SITE = "construction_site";
    public static final String CONTROLLER_CON_DIARY = "con_diary";
    public static final String CONTROLLER_RFID_LOG = "rfid_log";
    public static final String CONTROLLER_RFID_LOG_SECURED = "rfid_log_secured";
    public static final String CONTROLLER_EMPLOYEE = "employee";
    public static final String CONTROLLER_VISIT = "visit";
    public static final String CONTROLLER_EMPLOYEE_GROUP = "employee_group";

    public static final String CONTROLLER_WORK_TIME = "work_time";
    public static final String CONTROLLER_WORK_TIME_BALANCE_SHEET = "work_time_balance_sheet";
    /**
     * The info and audit values both carry a hermes_ prefix, unlike the other controller keys,
     * which use the area name alone.
     */
    public static final String CONTROLLER_INFO = "hermes_info";
    public static final String CONTROLLER_AUDIT = "hermes_audit";
    public static final String CONTROLLER_GROUP_SETTINGS = "group_settings";
    public static final String CONTROLLER_DEVICES = "devices";
    public static final String CONTROLLER_CUSTOM_FIELD = "custom_field";
    public static final String CONTROLLER_AX_DOOR = "ax_door";
    public static final String CONTROLLER_SMART_CONSOLE = "smart_console";
    public static final String CONTROLLER_SMART_CONSOLE_SCAN_NOTIFICATION = "smart_console_scan_notification";
    public static final String CONTROLLER_RINGOLOCK = "ringolock";
    /**
     * This value uses hyphens, "x3-worktime-terminal", where most keys here use underscores.
     * Equality needs the hyphenated form.
     */
    public static final String CONTROLLER_X3_WORKTIME_TERMINAL = "x3-worktime-terminal";


    public static final String CONTROLLER_REMINDER = "reminder";
    public static final String CONTROLLER_HOME = "home";

    public static final String CONTROLLER_NATIVE = "native";
    public static final String CONTROLLER_LAYOUT = "layout";
    public static final String CONTROLLER_DATA = "data";

    public static final String CONTROLLER_NPZ = "npz";
    public static final String CONTROLLER_REGISTRATION_KEY = "registration_key";

    public static final String CONTROLLER_CUSTOMER_REGISTRATION = "customer_registration";

    public static final String CONTROLLER_WORK_ORDER = "work_order";
    public static final String CONTROLLER_WORK_SUB_ORDER = "work_sub_order";
    public static final String CONTROLLER_CODE_LISTS = "code_lists";
    public static final String CONTROLLER_WORK_DIARY = "work_diary";
    /**
     * The balance-sheet controller holds the plural "balance_sheets", and
     * CONTROLLER_WORK_TIME_BALANCE_SHEET holds the singular.
     */
    public static final String CONTROLLER_BALANCE_SHEET = "balance_sheets";
    public static final String CONTROLLER_VIRTUAL_WAREHOUSE = "virtual_warehouse";
    public static final String CONTROLLER_INVOICE = "invoice";

    public static final String CONTROLLER_PDF = "pdf";
    public static final String CONTROLLER_CSV = "csv";
    public static final String CONTROLLER_EXCEL = "excel";
    public static final String CONTROLLER_OFFER = "offer";
    public static final String CONTROLLER_OFFER_TO_PROJECT = "offer_to_project";

    public static final String CONTROLLER_NORM = "norm";
    public static final String CONTROLLER_STORAGE = "storage";
    public static final String CONTROLLER_INVENTORY = "inventory";
    public static final String CONTROLLER_STOCK_TRANSFER = "stock_transfer";
    public static final String CONTROLLER_ITEM_RETURN_NOTE = "item_return_note";
    public static final String CONTROLLER_PERIODIC_INVOICE = "periodic_invoice";
    public static final String CONTROLLER_CRM = "crm";
    public static final String CONTROLLER_PROCESS = "process";

    public static final String CONTROLLER_INTEGRATIONS = "integrations";

    public static final String CONTROLLER_NOTIFICATION = "notification";

    public static final String CONTROLLER_API_SETTINGS = "api_settings";
    public static final String CONTROLLER_EXPORT_INSTRUCTION = "export_instruction";

    public static final String CONTROLLER_GENERIC_ENTITY_TRIGGER = "generic_entity_trigger";

    public static final String CONTROLLER_GENERIC_ENTITY_INSERT = "generic_entity_insert";

    public static final String CONTROLLER_WORK_PLAN = "work_plan";

    /**
     * The hyphenated "smart-console" differs from CONTROLLER_SMART_CONSOLE's "smart_console" by
     * one character, so the two never compare equal.
     */
    public static final String SMART_CONSOLE_WEBSOCKET_CONTROLLER = "smart-console";

    public static final String CONTROLLER_PRINTERS = "printers";

    public static final String CONTROLLER_PLUGIN = "plugin";

    public static final String CONTROLLER_STRIPE_WEBHOOKS = "stripe_webhooks";

    public static final String CONTROLLER_TOKEN = "token";
    public static final String CONTROLLER_SCAN_CARD = "scan_card";

    public static final String CONTROLLER_ASSET = "asset";
    public static final String CONTROLLER_LOCATION = "location";


    /**
     * Most header names here carry the X- prefix. HTTP treats header field names
     * case-insensitively, while String.equals does not, so a raw comparison against these
     * constants depends on the casing the sender used.
     */
    public static final String HEADER_DEVICE_ID = "X-DeviceID";
    /**
     * Content-Type, Accept-Language and Authorization (declared with TOKEN_PREFIX) are standard
     * HTTP header names. The rest in this block are application-specific.
     */
    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    public static final String HEADER_TENANT = "X-TenantID";
    public static final String HEADER_DURATION = "X-Duration";
    public static final String HEADER_USER = "X-UserID";
    public static final String HEADER_VERSION = "X-Version";
    public static final String HEADER_MAC = "X-MAC";
    public static final String HEADER_FAIL_REASON = "X-Fail-Reason";
    public static final String HEADER_CUSTOMER_NAME = "X-Member-Name";
    public static final String HEADER_APP_ID = "X-AppID";
    public static final String HEADER_ACCEPT_LANGUAGE = "Accept-Language";
    public static final String HEADER_X_REQUESTED_BY = "X-Requested-By";
    /**
     * The access-token header name is the camelCase "accessToken" without an X- prefix. Under HTTP
     * rules it is still matched case-insensitively.
     */
    public static final String HEADER_ACCESS_TOKEN = "accessToken";

    public static final String HEADER_API_KEY = "X-API-Key";
    public static final String HEADER_API_NAME = "X-API-Name";

    /**
     * Three-letter country codes in the ISO 3166-1 alpha-3 form, upper-case, exactly three
     * characters each.
     */
    public static final String ISO3_SLOVENIA = "SVN";
    public static final String ISO3_USA = "USA";

    public static final String POS = "pos";
    /**
     * CUSTOMER equals CONTROLLER_CUSTOMER. CUSTOMERS, "customers", begins with it, so
     * "customers".startsWith(CUSTOMER) is true.
     */
    public static final String CUSTOMER = "customer";
    public static final String CUSTOMERS = "customers";
    public static final String GROUPS = "groups";
    public static final String LIBRARY = "library";
    public static final String TEAM_VISIT = "team_visit";
    public static final String EMPLOYEES = "employees";

    /**
     * Time-range and locality words: "days", "future", "past", "local" and "foreign", all
     * lower-case.
     */
    public static final String DAYS = "days";
    public static final String FUTURE = "future";
    public static final String PAST = "past";
    public static final String LOCAL = "local";
    public static final String FOREIGN = "foreign";

    /**
     * The prefix is "Bearer" plus one trailing space, seven characters in all. For example,
     * "Bearer abc".substring(TOKEN_PREFIX.length()) yields "abc", and trimming the constant would
     * break both startsWith and the offset.
     */
    public static final String TOKEN_PREFIX = "Bearer ";
    public static final String HEADER_AUTHORIZATION = "Authorization";

    /**
     * Two application-type values, "administration" and "general". GET_COMPANY_GDPR_PDF and
     * GET_RECOMMENDED_KILOMETERS follow them as ordinary operation keys.
     */
    public static final String APPLICATION_TYPE_ADMINISTRATION = "administration";
    public static final String APPLICATION_TYPE_GENERAL = "general";
    public static final String GET_COMPANY_GDPR_PDF = "get_company_gdpr_pdf";
    public static final String GET_RECOMMENDED_KILOMETERS = "get_recommended_kilometers";

    public static final String BODY = "body";

    /**
     * ATTACHMENT is entirely upper-case, unlike the other keys, so only "ATTACHMENT" in that exact
     * case equals it.
     */
    public static final String ATTACHMENT = "ATTACHMENT";


    /**
     * The keys from here on are camelCase. PDF_COMPANY_LOGO holds "instanceLogo", wording that
     * differs from its constant name.
     */
    public static final String PDF_COMPANY_LOGO = "instanceLogo";
    public static final String DIRECTOR_SIG_IMAGE = "directorSigImage";
    public static final String GDPR_PDF = "gdprPdf";

    public static final String PERSONAL_SIGNATURE = "personalSignature";
    public static final String CUSTOMER_IMAGE = "customerImage";
    public static final String USER_IMAGE = "userImage";
    /**
     * These camelCase keys name stored binary items, such as a balance-sheet attachment and a FURS
     * keystore. DOWNLOAD_FURS_KEYSTORE and VALIDATE_FURS_KEYSTORE use snake_case instead.
     */
    public static final String BALANCE_SHEET_ATTACHMENT = "balanceSheetAttachment";
    public static final String FURS_KEYSTORE = "fursKeystore";

    public static final String HEPAL_LOGO = "hepalLogo";
}
