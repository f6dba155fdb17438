/*
 * Builds a typed query model for the GroupSettings entity, where each public field is a path that
 * names one entity property, so a query can be written as an expression such as
 * groupSettings.editBank.isTrue() and the compiler checks it. Most fields are boolean paths made
 * by createBoolean from a property name. Three are list paths to related entities and one is a
 * string path. Four come from the QBaseModel view held in _super. Field initializers run in source
 * order, so _super is set before the four fields that read from it, and the three constructors
 * differ only in how the root metadata is supplied.
 */
package solutions.lunalabs.blagajna.model.base.administration;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.base.QUser;
import solutions.lunalabs.blagajna.model.base.User;

/**
 * Extending EntityPathBase makes each instance a path for GroupSettings, and every field below is
 * a child of that root. Two instances with different variables are independent aliases: new
 * QGroupSettings("g2").editBank renders as g2.editBank, which lets one query compare two groups.
 */
public class QGroupSettings extends EntityPathBase<GroupSettings> {

    /**
     * EntityPathBase instances are Serializable, so this fixed id is what deserialization compares
     * against the class loaded at that time.
     */
    private static final long serialVersionUID = 1897762368L;

    /**
     * Shared default alias named groupSettings, built once when the class loads. Use it whenever a
     * query needs only one GroupSettings alias; a query that needs two must create a second
     * instance with another variable.
     */
    public static final QGroupSettings groupSettings = new QGroupSettings("groupSettings");

    /**
     * Base-model properties rooted at this same path. Because it is built from this, its paths
     * render as groupSettings.createdAt and not under a separate variable. It must stay declared
     * above createdAt, guid, updatedAt and version, because their initializers read it, and
     * reading a field of a null _super would throw a NullPointerException.
     */
    public final solutions.lunalabs.blagajna.model.QBaseModel _super = new solutions.lunalabs.blagajna.model.QBaseModel(this);

    /**
     * The boolean paths are all built the same way: createBoolean adds a child named by the
     * string. That string must equal the entity property name exactly, because it is resolved by
     * name when the query is translated. A mismatch still compiles but fails at run time.
     */
    public final BooleanPath addItemDelivery = createBoolean("addItemDelivery");

    public final BooleanPath addItemRelease = createBoolean("addItemRelease");

    public final BooleanPath addNewAdvBill = createBoolean("addNewAdvBill");

    /**
     * Paths hold no values, only a description of where a value sits. Reading a flag from a loaded
     * entity still goes through the entity itself; this field is only meaningful inside a query
     * expression.
     */
    public final BooleanPath addNewBill = createBoolean("addNewBill");

    public final BooleanPath addStockTransfer = createBoolean("addStockTransfer");

    public final BooleanPath addVacationApplication = createBoolean("addVacationApplication");

    public final BooleanPath addWorkLeave = createBoolean("addWorkLeave");

    public final BooleanPath addWorkLeaveApplication = createBoolean("addWorkLeaveApplication");

    public final BooleanPath addWorkTime = createBoolean("addWorkTime");

    /**
     * BooleanPath offers isTrue(), isFalse() and eq(). In SQL comparisons a null column matches
     * neither isTrue() nor isFalse(), so a filter meant to catch unset flags also needs isNull().
     */
    public final BooleanPath assignEvents = createBoolean("assignEvents");

    /**
     * Flags combine into one predicate tree. For example,
     * confirmAttendance.isTrue().and(confirmVacations.isTrue()) yields a single expression, and
     * both conditions end up in the same where clause.
     */
    public final BooleanPath confirmAttendance = createBoolean("confirmAttendance");

    public final BooleanPath confirmItemReleases = createBoolean("confirmItemReleases");

    public final BooleanPath confirmItemReturn = createBoolean("confirmItemReturn");

    public final BooleanPath confirmStockTransfer = createBoolean("confirmStockTransfer");

    public final BooleanPath confirmVacations = createBoolean("confirmVacations");

    public final BooleanPath confirmWorkLeaves = createBoolean("confirmWorkLeaves");

    public final BooleanPath confirmWorkTimes = createBoolean("confirmWorkTimes");

    /**
     * The property string matches the field name letter for letter, as in the other createBoolean
     * calls here. Keep the two identical when renaming either side, because only the string
     * reaches the query.
     */
    public final BooleanPath confirmWorkTimesForManagedEmployees = createBoolean("confirmWorkTimesForManagedEmployees");

    public final BooleanPath convertOfferToProject = createBoolean("convertOfferToProject");

    /**
     * Taken from _super rather than created here, so this is the same path object as
     * _super.createdAt. A condition written against either one refers to the same property.
     * DateTimePath adds before, after and between on the ZonedDateTime value.
     */
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final BooleanPath deleteAnyGroups = createBoolean("deleteAnyGroups");

    public final BooleanPath deleteEmployeeGroup = createBoolean("deleteEmployeeGroup");

    public final BooleanPath editActiveCampaignSettings = createBoolean("editActiveCampaignSettings");

    public final BooleanPath editAdministrativeOffice = createBoolean("editAdministrativeOffice");

    /**
     * Each field is final and assigned once during construction, so sharing the static instance
     * among many queries never changes what any path points to.
     */
    public final BooleanPath editAnyGroups = createBoolean("editAnyGroups");

    public final BooleanPath editAnyGroupsSettings = createBoolean("editAnyGroupsSettings");

    public final BooleanPath editAppointments = createBoolean("editAppointments");

    public final BooleanPath editAssets = createBoolean("editAssets");

    public final BooleanPath editAssetsDepreciationGroup = createBoolean("editAssetsDepreciationGroup");

    public final BooleanPath editAXDoorSettings = createBoolean("editAXDoorSettings");

    public final BooleanPath editBackColor = createBoolean("editBackColor");

    public final BooleanPath editBalanceSheet = createBoolean("editBalanceSheet");

    public final BooleanPath editBank = createBoolean("editBank");

    public final BooleanPath editBusinessPremises = createBoolean("editBusinessPremises");

    public final BooleanPath editCard = createBoolean("editCard");

    public final BooleanPath editCashier = createBoolean("editCashier");

    public final BooleanPath editCompany = createBoolean("editCompany");

    public final BooleanPath editConDiary = createBoolean("editConDiary");

    public final BooleanPath editConstructionSettings = createBoolean("editConstructionSettings");

    public final BooleanPath editConstructionSite = createBoolean("editConstructionSite");

    public final BooleanPath editCustomer = createBoolean("editCustomer");

    public final BooleanPath editCustomerSettings = createBoolean("editCustomerSettings");

    public final BooleanPath editCustomerStatus = createBoolean("editCustomerStatus");

    public final BooleanPath editCustomFields = createBoolean("editCustomFields");

    public final BooleanPath editDeliveryDocuments = createBoolean("editDeliveryDocuments");

    public final BooleanPath editDeviceSettings = createBoolean("editDeviceSettings");

    public final BooleanPath editDocumentClauses = createBoolean("editDocumentClauses");

    public final BooleanPath editDoorControlSettings = createBoolean("editDoorControlSettings");

    public final BooleanPath editEducationDegree = createBoolean("editEducationDegree");

    public final BooleanPath editElementCategory = createBoolean("editElementCategory");

    public final BooleanPath editEmailTemplate = createBoolean("editEmailTemplate");

    public final BooleanPath editEmployee = createBoolean("editEmployee");

    public final BooleanPath editEmployeeGroup = createBoolean("editEmployeeGroup");

    public final BooleanPath editEmployeeSettings = createBoolean("editEmployeeSettings");

    public final BooleanPath editEvents = createBoolean("editEvents");

    public final BooleanPath editFursSettings = createBoolean("editFursSettings");

    /**
     * Building a new path per query is not needed. Expressions such as
     * editGeneralSettings.isTrue() create new expression objects and leave this field untouched,
     * so the same field can appear in any number of predicates.
     */
    public final BooleanPath editGeneralSettings = createBoolean("editGeneralSettings");

    public final BooleanPath editGenericEntityInsert = createBoolean("editGenericEntityInsert");

    public final BooleanPath editGenericEntityTrigger = createBoolean("editGenericEntityTrigger");

    public final BooleanPath editGroups = createBoolean("editGroups");

    public final BooleanPath editHepalSettings = createBoolean("editHepalSettings");

    public final BooleanPath editHomeSettings = createBoolean("editHomeSettings");

    public final BooleanPath editInventory = createBoolean("editInventory");

    public final BooleanPath editInventoryItemScan = createBoolean("editInventoryItemScan");

    public final BooleanPath editJobTitle = createBoolean("editJobTitle");

    public final BooleanPath editLayout = createBoolean("editLayout");

    public final BooleanPath editLibraryElement = createBoolean("editLibraryElement");

    public final BooleanPath editLibrarySettings = createBoolean("editLibrarySettings");

    public final BooleanPath editMailingSettings = createBoolean("editMailingSettings");

    public final BooleanPath editMembership = createBoolean("editMembership");

    /**
     * As with the other fields, the name is passed verbatim, so this path only works while the
     * entity keeps a property spelled exactly this way.
     */
    public final BooleanPath editMerskaEnota = createBoolean("editMerskaEnota");

    public final BooleanPath editMinimaxSettings = createBoolean("editMinimaxSettings");

    public final BooleanPath editModulesSettings = createBoolean("editModulesSettings");

    public final BooleanPath editNorm = createBoolean("editNorm");

    public final BooleanPath editNormCategory = createBoolean("editNormCategory");

    public final BooleanPath editOffer = createBoolean("editOffer");

    public final BooleanPath editOfferSettings = createBoolean("editOfferSettings");

    public final BooleanPath editPartialAbsenceType = createBoolean("editPartialAbsenceType");

    public final BooleanPath editPaymentTypes = createBoolean("editPaymentTypes");

    public final BooleanPath editPdfForm = createBoolean("editPdfForm");

    public final BooleanPath editPlaces = createBoolean("editPlaces");

    public final BooleanPath editPlannedRoutes = createBoolean("editPlannedRoutes");

    public final BooleanPath editPoi = createBoolean("editPoi");

    public final BooleanPath editPosSettings = createBoolean("editPosSettings");

    public final BooleanPath editPricingPolicy = createBoolean("editPricingPolicy");

    public final BooleanPath editPrinters = createBoolean("editPrinters");

    public final BooleanPath editProcess = createBoolean("editProcess");

    public final BooleanPath editProcessModel = createBoolean("editProcessModel");

    public final BooleanPath editProduct = createBoolean("editProduct");

    public final BooleanPath editProductCategory = createBoolean("editProductCategory");

    public final BooleanPath editProductCollection = createBoolean("editProductCollection");

    public final BooleanPath editProductVat = createBoolean("editProductVat");

    public final BooleanPath editProject = createBoolean("editProject");

    public final BooleanPath editProjectSettings = createBoolean("editProjectSettings");

    public final BooleanPath editProjectType = createBoolean("editProjectType");

    public final BooleanPath editProvidedServiceCategories = createBoolean("editProvidedServiceCategories");

    public final BooleanPath editProvidedServices = createBoolean("editProvidedServices");

    public final BooleanPath editRegistrationForms = createBoolean("editRegistrationForms");

    public final BooleanPath editRegistrationFormType = createBoolean("editRegistrationFormType");

    public final BooleanPath editReminder = createBoolean("editReminder");

    public final BooleanPath editReminderSettings = createBoolean("editReminderSettings");

    public final BooleanPath editReservationTemplates = createBoolean("editReservationTemplates");

    public final BooleanPath editReservationTypes = createBoolean("editReservationTypes");

    public final BooleanPath editSchedulerSettings = createBoolean("editSchedulerSettings");

    public final BooleanPath editScheduleSettings = createBoolean("editScheduleSettings");

    public final BooleanPath editSmartConsoles = createBoolean("editSmartConsoles");

    public final BooleanPath editStockSettings = createBoolean("editStockSettings");

    public final BooleanPath editStripeSettings = createBoolean("editStripeSettings");

    public final BooleanPath editSubscription = createBoolean("editSubscription");

    public final BooleanPath editSubscriptionContract = createBoolean("editSubscriptionContract");

    public final BooleanPath editSubscriptionTypes = createBoolean("editSubscriptionTypes");

    public final BooleanPath editSuppAndManuCipher = createBoolean("editSuppAndManuCipher");

    public final BooleanPath editTemplate = createBoolean("editTemplate");

    public final BooleanPath editTemplateRoutes = createBoolean("editTemplateRoutes");

    public final BooleanPath editTransportSettings = createBoolean("editTransportSettings");

    public final BooleanPath editTypeOfEmployment = createBoolean("editTypeOfEmployment");

    public final BooleanPath editUserSettings = createBoolean("editUserSettings");

    public final BooleanPath editVirtualWarehouse = createBoolean("editVirtualWarehouse");

    public final BooleanPath editVodExportSettings = createBoolean("editVodExportSettings");

    public final BooleanPath editWarehouse = createBoolean("editWarehouse");

    public final BooleanPath editWarehouseItem = createBoolean("editWarehouseItem");

    public final BooleanPath editWhPriority = createBoolean("editWhPriority");

    public final BooleanPath editWorkDiary = createBoolean("editWorkDiary");

    public final BooleanPath editWorkFreeDays = createBoolean("editWorkFreeDays");

    public final BooleanPath editWorkLeaveType = createBoolean("editWorkLeaveType");

    public final BooleanPath editWorkOrder = createBoolean("editWorkOrder");

    public final BooleanPath editWorkOrderSettings = createBoolean("editWorkOrderSettings");

    public final BooleanPath editWorkPlans = createBoolean("editWorkPlans");

    public final BooleanPath editWorkSubOrder = createBoolean("editWorkSubOrder");

    public final BooleanPath editWorkTimeBalanceSheets = createBoolean("editWorkTimeBalanceSheets");

    public final BooleanPath editWorkTimes = createBoolean("editWorkTimes");

    public final BooleanPath editWorkTimeSettings = createBoolean("editWorkTimeSettings");

    /**
     * Each path depends only on this root and its own name, so adding or removing one property
     * path does not affect the others or their rendered form.
     */
    public final BooleanPath endInventory = createBoolean("endInventory");

    public final BooleanPath finishEvents = createBoolean("finishEvents");

    public final BooleanPath finishInventory = createBoolean("finishInventory");

    /**
     * A list path whose element type is QGroupGenericPrivilege. Element paths obtained through
     * any() or get(index) are built with PathInits.DIRECT2, which decides how many levels of their
     * own entity references are initialized instead of left null. Use any() for a condition on at
     * least one element, or join the path to filter and select element properties.
     */
    public final ListPath<GroupGenericPrivilege, QGroupGenericPrivilege> groupGenericPrivileges = this.<GroupGenericPrivilege, QGroupGenericPrivilege>createList("groupGenericPrivileges", GroupGenericPrivilege.class, QGroupGenericPrivilege.class, PathInits.DIRECT2);

    /**
     * ComparablePath because UUID is Comparable, so it supports eq, in and ordering. It is shared
     * with _super.guid like the other inherited fields.
     */
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final BooleanPath linkMaterialsToWSO = createBoolean("linkMaterialsToWSO");

    /**
     * StringPath supports eq, like, startsWith and containsIgnoreCase. For example,
     * name.containsIgnoreCase("adm") matches a row named Admins, because both sides are compared
     * in lower case.
     */
    public final StringPath name = createString("name");

    /**
     * Built like groupGenericPrivileges, with the same DIRECT2 inits for its QPluginPrivilege
     * elements. isEmpty() on this path selects groups that have no linked element.
     */
    public final ListPath<PluginPrivilege, QPluginPrivilege> pluginPrivileges = this.<PluginPrivilege, QPluginPrivilege>createList("pluginPrivileges", PluginPrivilege.class, QPluginPrivilege.class, PathInits.DIRECT2);

    public final BooleanPath returnMaterials = createBoolean("returnMaterials");

    /**
     * The see-prefixed and show-prefixed flags are separate properties from the view-prefixed
     * ones. A condition on one never implies another unless the query combines them.
     */
    public final BooleanPath seeBills = createBoolean("seeBills");

    public final BooleanPath seeEveryoneAdvBills = createBoolean("seeEveryoneAdvBills");

    public final BooleanPath seeLibrary = createBoolean("seeLibrary");

    public final BooleanPath seePOSBallance = createBoolean("seePOSBallance");

    public final BooleanPath seePOSStartingBallance = createBoolean("seePOSStartingBallance");

    public final BooleanPath sendSmsNotificationToCustomers = createBoolean("sendSmsNotificationToCustomers");

    /**
     * To require several of these together, chain them with and(); to accept any of them, use
     * or(). Each call produces a new predicate and leaves the path fields unchanged.
     */
    public final BooleanPath showAnalyticsCompanies = createBoolean("showAnalyticsCompanies");

    public final BooleanPath showAnalyticsConstSites = createBoolean("showAnalyticsConstSites");

    public final BooleanPath showAnalyticsCustomers = createBoolean("showAnalyticsCustomers");

    public final BooleanPath showAnalyticsEmployees = createBoolean("showAnalyticsEmployees");

    public final BooleanPath showAnalyticsLibraries = createBoolean("showAnalyticsLibraries");

    public final BooleanPath showAnalyticsPos = createBoolean("showAnalyticsPos");

    public final BooleanPath showAnalyticsProjects = createBoolean("showAnalyticsProjects");

    public final BooleanPath showAnalyticsReminders = createBoolean("showAnalyticsReminders");

    public final BooleanPath showAnalyticsSchedules = createBoolean("showAnalyticsSchedules");

    public final BooleanPath startInventory = createBoolean("startInventory");

    /**
     * Shared with _super.updatedAt. A range such as updatedAt.between(from, to) includes both
     * ends, as SQL BETWEEN does.
     */
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * Links to QUser from another package, which is why User and QUser are imported. A join over
     * this path, or users.any() followed by a user property, reaches user rows. Its elements get
     * the same DIRECT2 inits as the other lists.
     */
    public final ListPath<User, QUser> users = this.<User, QUser>createList("users", User.class, QUser.class, PathInits.DIRECT2);

    /**
     * Integer NumberPath shared with _super.version. It supports comparisons such as version.gt(3)
     * and arithmetic inside expressions.
     */
    public final NumberPath<Integer> version = _super.version;

    /**
     * Names that share a stem across prefixes, such as viewAnyGroups, editAnyGroups and
     * deleteAnyGroups, are independent paths. A check that should accept any of them must or()
     * them explicitly.
     */
    public final BooleanPath viewAnyGroups = createBoolean("viewAnyGroups");

    public final BooleanPath viewAppointments = createBoolean("viewAppointments");

    public final BooleanPath viewAssets = createBoolean("viewAssets");

    public final BooleanPath viewBalanceSheets = createBoolean("viewBalanceSheets");

    public final BooleanPath viewCard = createBoolean("viewCard");

    public final BooleanPath viewCardReaderHistory = createBoolean("viewCardReaderHistory");

    public final BooleanPath viewCashiers = createBoolean("viewCashiers");

    public final BooleanPath viewCompanies = createBoolean("viewCompanies");

    public final BooleanPath viewConDiaries = createBoolean("viewConDiaries");

    public final BooleanPath viewConstructionSites = createBoolean("viewConstructionSites");

    public final BooleanPath viewCustomer = createBoolean("viewCustomer");

    /**
     * Digits are allowed in the property name. The string is used as is, so it must match the
     * entity property including the 360 suffix.
     */
    public final BooleanPath viewCustomer360 = createBoolean("viewCustomer360");

    public final BooleanPath viewDeliveryDocuments = createBoolean("viewDeliveryDocuments");

    public final BooleanPath viewEmployeeGroups = createBoolean("viewEmployeeGroups");

    public final BooleanPath viewEmployees = createBoolean("viewEmployees");

    public final BooleanPath viewEmployeesAttendance = createBoolean("viewEmployeesAttendance");

    public final BooleanPath viewEmployeesAttendanceDetails = createBoolean("viewEmployeesAttendanceDetails");

    public final BooleanPath viewEvents = createBoolean("viewEvents");

    public final BooleanPath viewFinishedProcesses = createBoolean("viewFinishedProcesses");

    public final BooleanPath viewInventories = createBoolean("viewInventories");

    public final BooleanPath viewInvoiceCopy = createBoolean("viewInvoiceCopy");

    public final BooleanPath viewItemDeliveries = createBoolean("viewItemDeliveries");

    public final BooleanPath viewItemReleases = createBoolean("viewItemReleases");

    public final BooleanPath viewLogins = createBoolean("viewLogins");

    public final BooleanPath viewMemberships = createBoolean("viewMemberships");

    public final BooleanPath viewNorms = createBoolean("viewNorms");

    public final BooleanPath viewOffers = createBoolean("viewOffers");

    /**
     * A separate property from viewDeliveryDocuments. The two are distinct paths, and a query must
     * name whichever one it filters on.
     */
    public final BooleanPath viewOwnDeliveryDocuments = createBoolean("viewOwnDeliveryDocuments");

    public final BooleanPath viewPlaces = createBoolean("viewPlaces");

    public final BooleanPath viewPlannedRoutes = createBoolean("viewPlannedRoutes");

    public final BooleanPath viewPoi = createBoolean("viewPoi");

    public final BooleanPath viewPrivateReminders = createBoolean("viewPrivateReminders");

    public final BooleanPath viewProcesses = createBoolean("viewProcesses");

    public final BooleanPath viewProcessModels = createBoolean("viewProcessModels");

    public final BooleanPath viewProductCollections = createBoolean("viewProductCollections");

    public final BooleanPath viewProjects = createBoolean("viewProjects");

    public final BooleanPath viewProvidedServices = createBoolean("viewProvidedServices");

    public final BooleanPath viewRegistrationForms = createBoolean("viewRegistrationForms");

    public final BooleanPath viewReminders = createBoolean("viewReminders");

    public final BooleanPath viewReservationTemplates = createBoolean("viewReservationTemplates");

    public final BooleanPath viewRevisionHistory = createBoolean("viewRevisionHistory");

    public final BooleanPath viewSubscription = createBoolean("viewSubscription");

    public final BooleanPath viewSubscriptionContractMovements = createBoolean("viewSubscriptionContractMovements");

    public final BooleanPath viewSubscriptionContracts = createBoolean("viewSubscriptionContracts");

    public final BooleanPath viewSubscriptionInsight = createBoolean("viewSubscriptionInsight");

    public final BooleanPath viewSubscriptionMovements = createBoolean("viewSubscriptionMovements");

    public final BooleanPath viewTemplateRoutes = createBoolean("viewTemplateRoutes");

    public final BooleanPath viewTransportAnalytics = createBoolean("viewTransportAnalytics");

    public final BooleanPath viewUserTimetable = createBoolean("viewUserTimetable");

    public final BooleanPath viewVacationApplications = createBoolean("viewVacationApplications");

    public final BooleanPath viewVirtualWarehouses = createBoolean("viewVirtualWarehouses");

    public final BooleanPath viewWarehouseItems = createBoolean("viewWarehouseItems");

    public final BooleanPath viewWarehouses = createBoolean("viewWarehouses");

    public final BooleanPath viewWeek = createBoolean("viewWeek");

    public final BooleanPath viewWorkDiaries = createBoolean("viewWorkDiaries");

    public final BooleanPath viewWorkOrders = createBoolean("viewWorkOrders");

    public final BooleanPath viewWorkPlans = createBoolean("viewWorkPlans");

    public final BooleanPath viewWorkSubOrders = createBoolean("viewWorkSubOrders");

    public final BooleanPath viewWorkTimeBalanceSheets = createBoolean("viewWorkTimeBalanceSheets");

    /**
     * All fields above are initialized in declaration order right after the super constructor call
     * returns, so the constructors below need no field code of their own.
     */
    public final BooleanPath viewWorkTimes = createBoolean("viewWorkTimes");

    /**
     * forVariable creates parentless metadata, so the instance is a top-level alias and variable
     * is the name used for it in the rendered query.
     */
    public QGroupSettings(String variable) {
        super(GroupSettings.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Accepts a path typed as GroupSettings or a subclass and reuses its type and metadata. The
     * result points at the same place, for example a join target, while exposing these typed
     * fields.
     */
    public QGroupSettings(Path<? extends GroupSettings> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Used when this entity is reached from another path, such as a property of a parent entity.
     * Unlike the Path constructor, which keeps the incoming subtype, this one fixes the type to
     * GroupSettings.
     */
    public QGroupSettings(PathMetadata metadata) {
        super(GroupSettings.class, metadata);
    }

}
