/*
 * Answers permission questions for one user by OR-ing boolean flags across the user's groups: a
 * right is granted when at least one non-null group has it set. The constructor fixes the group
 * list once. It either takes session DTOs as given or converts full settings DTOs with the Dozer
 * mapper, flattening each generic privilege's data entity into a guid and a name. Each instance
 * get method then streams that list on every call, with no caching. The generic-entity getters
 * match per-entity privileges by guid and privilege type instead of a named flag. A separate
 * static method merges persisted group settings into one GroupSettings by reflection, and the
 * allow methods report module availability without looking at any group.
 */
package solutions.lunalabs.blagajna.util;

import com.github.dozermapper.core.Mapper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.model.base.administration.GroupGenericPrivilege;
import solutions.lunalabs.blagajna.model.base.administration.GroupSettings;
import solutions.lunalabs.blagajna.model.base.administration.PluginPrivilege;
import solutions.lunalabs.hermes.enums.PrivilegeType;
import solutions.lunalabs.hermes.model.base.GroupGenericPrivilegeSimpleDto;
import solutions.lunalabs.hermes.model.base.GroupSettingsDto;
import solutions.lunalabs.hermes.model.base.GroupSettingsForSessionDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;

/**
 * Lombok generates the static log field from this annotation; only getCollectedUserRights uses it,
 * to record an exception it otherwise swallows.
 */
@Slf4j
public class MainGroupSettingsHelper {

    /**
     * The groups the user belongs to, fixed at construction and read by every permission getter.
     * When session DTOs are passed in, the caller's list object itself is stored by plain
     * assignment, so later changes the caller makes to that list show up in the answers.
     */
    private final List<GroupSettingsForSessionDto> userRights;

    /**
     * Chooses its source by precedence. A non-null session list wins even when it is empty or when
     * groupSettingsDto is also given, so passing a DTO list together with an empty session list
     * grants nothing. The DTOs are converted only when the session list is null, and with both
     * null the constructor throws. A constructed helper therefore always holds a non-null list.
     * dozer is used only on the DTO path.
     */
    public MainGroupSettingsHelper(List<GroupSettingsDto> groupSettingsDto, List<GroupSettingsForSessionDto> groupSettingsForSession, Mapper dozer){
        if(groupSettingsForSession != null){
            this.userRights = groupSettingsForSession;
        } else if(groupSettingsDto != null){
            // Produces one session DTO per settings DTO, in the same order; Dozer copies the
            // matching properties, then the generic-privilege list is rebuilt by hand below.
            this.userRights = groupSettingsDto.stream().map(gsdto -> {
                GroupSettingsForSessionDto sessionDto = dozer.map(gsdto, GroupSettingsForSessionDto.class);
                // Replaces whatever Dozer put there with a fresh empty list, so a converted DTO
                // always has a non-null, mutable privilege list even when the source had none; the
                // generic-entity getters stream that list directly.
                sessionDto.setGroupGenericPrivileges(new ArrayList<>());
                // A null source list leaves the empty list in place, so that group contributes no
                // generic privileges and every generic-entity check against it is false.
                if(gsdto.getGroupGenericPrivileges() != null)
                    sessionDto.getGroupGenericPrivileges().addAll(gsdto.getGroupGenericPrivileges().stream().map(ggp -> {
                        // Dozer copies the properties whose names match; the nested data entity is
                        // not carried over as an object, and only its guid and name are copied out
                        // in the next two lines.
                        GroupGenericPrivilegeSimpleDto simpleDto = dozer.map(ggp, GroupGenericPrivilegeSimpleDto.class);
                        // Precondition: every generic privilege on this path needs a non-null data
                        // entity, or this dereference throws NullPointerException out of the
                        // constructor. The guid set here is what getAvtViewGenericEntity and its
                        // two siblings compare against.
                        simpleDto.setDataEntityGuid(ggp.getDataEntity().getGuid());
                        // The entity name is copied next to the guid; no method in this class
                        // reads it back.
                        simpleDto.setDataEntityName(ggp.getDataEntity().getName());
                        return simpleDto;
                    }).collect(Collectors.toList()));
                return sessionDto;
            }).collect(Collectors.toList());
        } else {
            // Reached only when both lists are null; an empty list in either argument never gets
            // here.
            throw new IllegalArgumentException("Group settings should be set at this point!");
        }
    }

    /**
     * Every flag getter follows this pattern: null groups are filtered out, anyMatch stops at the
     * first group whose flag passes BooleanUtils.isTrue, and an empty list gives false. For
     * example, with groups [seeBills=false, null, seeBills=true], the null is dropped, the first
     * group fails, the third matches, and the result is true. Each call walks the list again.
     */
    public boolean getAvtSeeBills(){
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getSeeBills())));
    }

    /**
     * Each flag is read on its own, with no implication between rights: a group that grants only
     * seeBills does not make this true.
     */
    public boolean getAvtAddNewBill(){
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getAddNewBill())));
    }

    /**
     * Uses a separate flag from addNewBill, so a user can be allowed one kind of new bill without
     * the other.
     */
    public boolean getAvtAddNewAdvBill(){
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getAddNewAdvBill())));
    }

    /**
     * With a list holding only null groups, the filter empties the stream and anyMatch returns
     * false, the same as having no groups.
     */
    public boolean getAvtEditPricingPolicy(){
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditPricingPolicy())));
    }

    /**
     * The edit and view rights for places are separate flags, and holding editPlaces does not make
     * getAvtViewPlaces true.
     */
    public boolean getAvtEditPlaces(){
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditPlaces())));
    }

    /**
     * Reads the assignEvents flag, which is independent of editEvents and finishEvents checked
     * further down.
     */
    public boolean getAvtAssignEvents(){
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getAssignEvents())));
    }

    /**
     * Reads editSchedulerSettings, a different flag from editScheduleSettings, which
     * getAvtEditScheduleSettings reads further down.
     */
    public boolean getAvtEditSchedulerSettings(){
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditSchedulerSettings())));
    }

    /**
     * Reads the plural seeEveryoneAdvBills flag; granting getAvtAddNewAdvBill has no effect on it.
     */
    public boolean getAvtSeeEveryoneAdvBill(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getSeeEveryoneAdvBills()))); }

    public boolean getAvtChangePOSState(){
        // Reads the seePOSStartingBallance flag, so any group with that flag true passes this
        // check.
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getSeePOSStartingBallance())));
    }

    public boolean getAvtSeePOSBallance(){
        // Reads seePOSBallance, which is separate from the starting-balance flag read by
        // getAvtChangePOSState; one can be true while the other is false.
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getSeePOSBallance())));
    }

    /**
     * Reads editCompany; viewing companies is governed separately by getAvtViewCompanies.
     */
    public boolean getAvtEditCompany(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditCompany()))); }

    /**
     * View and edit of points of interest use two flags, viewPoi and editPoi, and neither implies
     * the other.
     */
    public boolean getAvtViewPoi(){
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewPoi())));
    }

    public boolean getAvtEditPoi(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditPoi()))); }

    /**
     * Reads viewDeliveryDocuments only; the own-documents right below is a separate flag that this
     * method does not consult.
     */
    public boolean getAvtViewDeliveryDocuments(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewDeliveryDocuments()))); }

    /**
     * Reads viewOwnDeliveryDocuments; a caller that offers both all and own documents must check
     * this and getAvtViewDeliveryDocuments separately.
     */
    public boolean getAvtViewOwnDeliveryDocuments(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewOwnDeliveryDocuments()))); }

    /**
     * Reads editDeliveryDocuments independently of both view flags above.
     */
    public boolean getAvtEditDeliveryDocuments(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditDeliveryDocuments()))); }

    /**
     * Planned routes and template routes each have their own view and edit flags, making four
     * independent checks in this group of methods.
     */
    public boolean getAvtViewPlannedRoutes(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewPlannedRoutes()))); }

    public boolean getAvtEditPlannedRoutes(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditPlannedRoutes()))); }

    public boolean getAvtViewTemplateRoutes(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewTemplateRoutes()))); }

    public boolean getAvtEditTemplateRoutes(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditTemplateRoutes()))); }

    /**
     * Reads seeLibrary; editing a library element is checked by the next method against its own
     * flag.
     */
    public boolean getAvtSeeLibrary(){
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getSeeLibrary())));
    }

    public boolean getAvtEditLibraryElement(){
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditLibraryElement())));
    }

    /**
     * Products and product categories are separate flags, editProduct and editProductCategory.
     */
    public boolean getAvtEditProduct(){
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditProduct())));
    }

    public boolean getAvtEditProductCategory(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditProductCategory()))); }

    /**
     * The settings getters in this block each read a flag whose name matches the method after the
     * getAvt prefix.
     */
    public boolean getAvtEditGeneralSettings(){
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditGeneralSettings())));
    }

    public boolean getAvtEditDeviceSettings(){
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditDeviceSettings())));
    }

    public boolean getAvtEditUserSettings(){
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditUserSettings())));
    }

    public boolean getAvtEditModulesSettings(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditModulesSettings()))); }

    public boolean getAvtEditGroupSettings(){
        // Reads the editGroups flag; getAvtEditAnyGroups and getAvtEditAnyGroupsSettings further
        // down read other flags.
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditGroups())));
    }

    public boolean getAvtEditElementCategory(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditElementCategory()))); }

    public boolean getAvtEditNormCategory(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditNormCategory()))); }

    public boolean getAvtEditPaymentTypes(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditPaymentTypes()))); }

    /**
     * Reads the editBackColor flag.
     */
    public boolean getAvtEditProductColors(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditBackColor()))); }

    /**
     * Reads editTemplate in the singular; email templates are governed by the separate flag on the
     * next line.
     */
    public boolean getAvtEditTemplates(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditTemplate()))); }
        /**
         * Reads editEmailTemplate, so a group with only editTemplate true still gets false here.
         */
        public boolean getAvtEditEmailTemplates(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditEmailTemplate()))); }

    /**
     * Reads the editMerskaEnota flag under the same any-group rule.
     */
    public boolean getAvtEditMerskaEnota(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditMerskaEnota()))); }

    /**
     * Reads editProjectType, which is independent of editProject and editProjectSettings.
     */
    public boolean getAvtEditProjectType(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditProjectType()))); }

    public boolean getAvtEditProductVat(){
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditProductVat())));
    }

    /**
     * Reads viewCashiers; the edit check below reads the singular editCashier flag.
     */
    public boolean getAvtViewCashiers(){
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewCashiers())));
    }

    /**
     * Reads editCashier; holding it does not make getAvtViewCashiers true.
     */
    public boolean getAvtEditCashiers(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditCashier()))); }

    /**
     * Reads the editMailingSettings flag.
     */
    public boolean getAvtEditMailSettings(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditMailingSettings()))); }

    /**
     * The edit, delete and view rights for any groups are three separate flags, so a caller can
     * grant deletion without viewing.
     */
    public boolean getAvtEditAnyGroups(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditAnyGroups()))); }

    public boolean getAvtDeleteAnyGroups(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getDeleteAnyGroups()))); }

    public boolean getAvtViewAnyGroups(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewAnyGroups()))); }

    /**
     * Customer and card rights come in independent view/edit pairs read from viewCustomer,
     * editCustomer, viewCard and editCard.
     */
    public boolean getAvtViewCustomer(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewCustomer()))); }

    public boolean getAvtEditCustomer(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditCustomer()))); }

    public boolean getAvtViewCard(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewCard()))); }

    public boolean getAvtEditCard(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditCard()))); }

    /**
     * The subscription rights here and below are four separate flags: view, insight, movements and
     * edit.
     */
    public boolean getAvtViewSubscription(){
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewSubscription())));
    }

    public boolean getAvtViewSubscriptionInsight(){
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewSubscriptionInsight())));
    }

    public boolean getAvtViewSubscriptionMovements(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewSubscriptionMovements()))); }

    public boolean getAvtEditSubscription(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditSubscription()))); }

    /**
     * Reads editEvents; finishing events and confirming attendance are checked against their own
     * flags in the next two methods.
     */
    public boolean getAvtEditEvents(){
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditEvents())));
    }

    public boolean getAvtFinishEvents(){
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getFinishEvents())));
    }

    public boolean getAvtConfirmAttendance(){
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getConfirmAttendance())));
    }

    /**
     * Reads editSubscriptionTypes, which does not depend on editSubscription.
     */
    public boolean getAvtEditSubscriptionTypes(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditSubscriptionTypes()))); }

    /**
     * Reads viewCustomer360, which is separate from viewCustomer.
     */
    public boolean getAvtViewCustomer360(){
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewCustomer360())));
    }

    /**
     * The warehouse getters below pair a plural view flag with a singular edit flag, for example
     * viewWarehouses with editWarehouse and viewWarehouseItems with editWarehouseItem.
     */
    public boolean getAvtViewWarehouses() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewWarehouses())));
    }

    public boolean getAvtEditWarehouse() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditWarehouse())));
    }

    /**
     * Virtual warehouses use their own flags, so warehouse rights above do not carry over.
     */
    public boolean getAvtViewVirtualWarehouses() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewVirtualWarehouses())));
    }

    public boolean getAvtEditVirtualWarehouse() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditVirtualWarehouse())));
    }

    public boolean getAvtViewWarehouseItems() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewWarehouseItems())));
    }

    public boolean getAvtEditWarehouseItem() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditWarehouseItem())));
    }

    /**
     * Item deliveries pair viewItemDeliveries with addItemDelivery; there is no separate edit flag
     * for them here.
     */
    public boolean getAvtViewItemDeliveries() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewItemDeliveries())));
    }

    public boolean getAvtAddItemDelivery() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getAddItemDelivery())));
    }

    public boolean getAvtViewProductCollections() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewProductCollections())));
    }

    public boolean getAvtEditProductCollection() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditProductCollection())));
    }

    /**
     * Item releases have three independent flags: view, add and confirm.
     */
    public boolean getAvtViewItemReleases() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewItemReleases())));
    }

    public boolean getAvtAddItemRelease() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getAddItemRelease())));
    }

    public boolean getAvtConfirmItemReleases() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getConfirmItemReleases())));
    }

    /**
     * Reads returnMaterials independently of confirmItemReturn, which getAvtConfirmItemReturn
     * checks further down.
     */
    public boolean getAvtReturnMaterials() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getReturnMaterials())));
    }

    /**
     * Reservation templates and reservation types are separate flags; only types has an edit check
     * and no view check.
     */
    public boolean getAvtEditReservationTemplates() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditReservationTemplates())));
    }

    public boolean getAvtViewReservationTemplates() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewReservationTemplates())));
    }

    public boolean getAvtEditReservationTypes() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditReservationTypes())));
    }

    /**
     * Reads viewPlaces, which is independent of the editPlaces flag read by getAvtEditPlaces.
     */
    public boolean getAvtViewPlaces(){
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewPlaces())));
    }

    public boolean getAvtViewEvents(){
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewEvents())));
    }

    /**
     * Reads the viewWeek flag.
     */
    public boolean getAvtViewWeek(){
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewWeek())));
    }

    /**
     * Projects and construction sites pair plural view flags with singular edit flags such as
     * editProject and editConstructionSite.
     */
    public boolean getAvtViewProjects(){
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewProjects())));
    }

    public boolean getAvtEditProject(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditProject()))); }

    public boolean getAvtViewConstructionSites(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewConstructionSites()))); }

    public boolean getAvtEditConstructionSites(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditConstructionSite()))); }

    /**
     * Construction diaries pair viewConDiaries with editConDiary.
     */
    public boolean getAvtViewConDiaries(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewConDiaries()))); }

    public boolean getAvtEditConDiary(){ return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditConDiary()))); }

    /**
     * The employee getters read viewEmployees and the singular editEmployee; the attendance views
     * use two more flags.
     */
    public boolean getAvtViewEmployees() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewEmployees())));
    }

    public boolean getAvtEditEmployees() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditEmployee())));
    }

    public boolean getAvtViewEmployeesAttendance() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewEmployeesAttendance())));
    }

    /**
     * Reads viewEmployeesAttendanceDetails; a user can see attendance without details, or the
     * reverse.
     */
    public boolean getAvtViewEmployeesAttendanceDetails() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewEmployeesAttendanceDetails())));
    }

    /**
     * Reads the singular editBank flag; the job-title and employment-type getters below likewise
     * read singular flags.
     */
    public boolean getAvtEditBanks() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditBank())));
    }

    public boolean getAvtEditJobTitles() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditJobTitle())));
    }

    public boolean getAvtEditTypeOfEmployments() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditTypeOfEmployment())));
    }

    /**
     * The settings getters in this block each guard one settings page, using a flag named after
     * it; none implies another.
     */
    public boolean getAvtEditPosSettings() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditPosSettings())));
    }

    public boolean getAvtEditFursSettings() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditFursSettings())));
    }

    public boolean getAvtEditMinimaxSettings() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditMinimaxSettings())));
    }

    public boolean getAvtEditVodExportSettings() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditVodExportSettings())));
    }

    public boolean getAvtEditActiveCampaignSettings() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditActiveCampaignSettings())));
    }

    public boolean getAvtEditProjectSettings() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditProjectSettings())));
    }

    public boolean getAvtEditConstructionSettings() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditConstructionSettings())));
    }

    public boolean getAvtEditStockSettings() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditStockSettings())));
    }

    /**
     * Reads editAnyGroupsSettings, which is separate from editAnyGroups and from editGroups.
     */
    public boolean getAvtEditAnyGroupsSettings() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditAnyGroupsSettings())));
    }

    public boolean getAvtEditCustomerSettings() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditCustomerSettings())));
    }

    public boolean getAvtEditHepalSettings() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditHepalSettings())));
    }

    /**
     * Reads editScheduleSettings, which is not the same flag as editSchedulerSettings.
     */
    public boolean getAvtEditScheduleSettings() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditScheduleSettings())));
    }

    public boolean getAvtEditLibrarySettings() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditLibrarySettings())));
    }

    public boolean getAvtEditEmployeeSettings() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditEmployeeSettings())));
    }

    public boolean getAvtEditWorkTimeSettings() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditWorkTimeSettings())));
    }

    public boolean getAvtEditWorkOrderSettings() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditWorkOrderSettings())));
    }

    /**
     * Reads the singular editEducationDegree flag.
     */
    public boolean getAvtEditEducationDegrees() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditEducationDegree())));
    }

    /**
     * Reads viewLogins; the group of one-line getters below follows the same any-group rule.
     */
    public boolean getAvtViewLogins() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewLogins()))); }

    public boolean getAvtViewInvoiceCopy() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewInvoiceCopy()))); }

    /**
     * Reads the singular editAdministrativeOffice flag.
     */
    public boolean getAvtEditAdministrativeOffices() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditAdministrativeOffice()))); }

    public boolean getAvtViewCompanies() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewCompanies()))); }

    /**
     * Employee groups have separate view, edit and delete flags, with edit and delete read in the
     * singular.
     */
    public boolean getAvtViewEmployeeGroups() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewEmployeeGroups()))); }

    public boolean getAvtEditEmployeeGroups() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditEmployeeGroup()))); }

    public boolean getAvtDeleteEmployeeGroups() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getDeleteEmployeeGroup()))); }

    public boolean getAvtViewCardReaderHistory() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewCardReaderHistory()))); }

    /**
     * Work-time rights split into add, confirm, confirm for managed employees, edit and view, each
     * with its own flag.
     */
    public boolean getAvtAddWorkTimes() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getAddWorkTime()))); }

    public boolean getAvtConfirmWorkTimes() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getConfirmWorkTimes()))); }

    /**
     * Reads confirmWorkTimesForManagedEmployees, which is independent of confirmWorkTimes; holding
     * one does not grant the other.
     */
    public boolean getAvtConfirmWorkTimesForManagedEmployees() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getConfirmWorkTimesForManagedEmployees()))); }

    public boolean getAvtEditWorkTimes() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditWorkTimes()))); }

    public boolean getAvtViewWorkTimes() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewWorkTimes()))); }

    /**
     * Work leave is split into adding a leave, adding a leave application and confirming leaves,
     * read from three flags.
     */
    public boolean getAvtAddWorkLeaves() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getAddWorkLeave()))); }

    public boolean getAvtAddWorkLeaveApplication() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getAddWorkLeaveApplication()))); }

    public boolean getAvtConfirmWorkLeaves() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getConfirmWorkLeaves()))); }

    /**
     * Vacation applications have add, view and confirm flags that are checked independently.
     */
    public boolean getAvtAddVacationApplication() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getAddVacationApplication()))); }

    public boolean getAvtViewVacationApplications() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewVacationApplications()))); }

    public boolean getAvtConfirmVacations() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getConfirmVacations()))); }

    /**
     * Work plans and work-time balance sheets each have a view/edit pair of flags.
     */
    public boolean getAvtViewWorkPlans() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewWorkPlans()))); }

    public boolean getAvtEditWorkPlans() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditWorkPlans()))); }

    public boolean getAvtViewWorkTimeBalanceSheets() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewWorkTimeBalanceSheets()))); }

    public boolean getAvtEditWorkTimeBalanceSheets() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditWorkTimeBalanceSheets()))); }

    /**
     * Subscription contracts read the singular editSubscriptionContract and the plural view flags.
     */
    public boolean getAvtEditSubscriptionContracts() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditSubscriptionContract()))); }

    public boolean getAvtViewSubscriptionContracts() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewSubscriptionContracts()))); }

    public boolean getAvtViewSubscriptionContractMovements() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewSubscriptionContractMovements()))); }

    /**
     * Reads sendSmsNotificationToCustomers, which has no relation to the customer view/edit flags.
     */
    public boolean getAvtSendSmsNotificationToCustomers() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getSendSmsNotificationToCustomers()))); }

    /**
     * Memberships read viewMemberships and the singular editMembership.
     */
    public boolean getAvtViewMemberships() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewMemberships()))); }

    public boolean getAvtEditMemberships() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditMembership()))); }

    /**
     * Registration forms have view and edit flags plus a separate flag for editing form types.
     */
    public boolean getAvtViewRegistrationForms() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewRegistrationForms()))); }

    public boolean getAvtEditRegistrationForms() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditRegistrationForms()))); }

    public boolean getAvtEditRegistrationFormType() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditRegistrationFormType()))); }

    public boolean getAvtEditCustomerStatus() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditCustomerStatus()))); }

    /**
     * Reads viewUserTimetable on its own.
     */
    public boolean getAvtViewUserTimetable() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewUserTimetable()))); }

    /**
     * Provided services have view and edit flags, with categories under a third flag.
     */
    public boolean getAvtViewProvidedServices() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewProvidedServices()))); }

    public boolean getAvtEditProvidedServices() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditProvidedServices()))); }

    public boolean getAvtEditProvidedServiceCategories() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditProvidedServiceCategories()))); }

    /**
     * Appointments pair viewAppointments with editAppointments.
     */
    public boolean getAvtViewAppointments() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewAppointments()))); }

    public boolean getAvtEditAppointments() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditAppointments()))); }

    public boolean getAvtEditCustomFields() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditCustomFields()))); }

    /**
     * Reminders have view, edit (the singular editReminder), private-view and settings flags that
     * are checked independently.
     */
    public boolean getAvtViewReminders() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewReminders()))); }

    public boolean getAvtEditReminders() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditReminder()))); }

    public boolean getAvtViewPrivateReminders() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewPrivateReminders()))); }

    public boolean getAvtEditReminderSettings() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditReminderSettings()))); }

    public boolean getAvtEditHomeSettings() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditHomeSettings()))); }

    /**
     * The analytics getters use a getShow prefix but apply the same any-group rule to
     * showAnalytics flags.
     */
    public boolean getShowAnalyticsPos() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getShowAnalyticsPos()))); }

    public boolean getShowAnalyticsProjects() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getShowAnalyticsProjects()))); }

    public boolean getShowAnalyticsCompanies() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getShowAnalyticsCompanies()))); }

    /**
     * Reads showAnalyticsConstSites, which is plural while the method name is not.
     */
    public boolean getShowAnalyticsConstSite() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getShowAnalyticsConstSites()))); }

    public boolean getShowAnalyticsEmployees() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getShowAnalyticsEmployees()))); }

    public boolean getShowAnalyticsLibraries() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getShowAnalyticsLibraries()))); }

    public boolean getShowAnalyticsSchedules() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getShowAnalyticsSchedules()))); }

    public boolean getShowAnalyticsReminders() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getShowAnalyticsReminders()))); }

    public boolean getShowAnalyticsCustomers() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getShowAnalyticsCustomers()))); }

    /**
     * Reads editDocumentClauses, which is independent of the template flags.
     */
    public boolean getAvtEditDocumentClauses() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditDocumentClauses()))); }

    public boolean getAvtEditBusinessPremises() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditBusinessPremises()))); }

    /**
     * Door-control settings and AX door settings are separate flags, so one can be editable
     * without the other.
     */
    public boolean getAvtEditDoorControlSettings() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditDoorControlSettings()))); }

    public boolean getAvtEditAXDoorSettings() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditAXDoorSettings()))); }

    public boolean getAvtEditSmartConsoles() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditSmartConsoles()))); }

    public boolean getAvtEditStripeSettings() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditStripeSettings()))); }

    public boolean getAvtEditWorkFreeDays() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditWorkFreeDays()))); }

    /**
     * Work orders and work sub-orders each pair a plural view flag with a singular edit flag.
     */
    public boolean getAvtViewWorkOrders() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewWorkOrders()))); }

    public boolean getAvtEditWorkOrder() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditWorkOrder()))); }

    public boolean getAvtViewWorkSubOrders() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewWorkSubOrders()))); }

    public boolean getAvtEditWorkSubOrder() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditWorkSubOrder()))); }

    /**
     * Work diaries pair viewWorkDiaries with editWorkDiary.
     */
    public boolean getAvtViewWorkDiaries() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewWorkDiaries()))); }

    public boolean getAvtEditWorkDiary() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditWorkDiary()))); }

    /**
     * Balance sheets pair viewBalanceSheets with editBalanceSheet; these are not the work-time
     * balance sheet flags above.
     */
    public boolean getAvtViewBalanceSheets() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewBalanceSheets()))); }

    public boolean getAvtEditBalanceSheet() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditBalanceSheet()))); }

    /**
     * Reads linkMaterialsToWSO independently of the work-order edit flags.
     */
    public boolean getAvtLinkMaterialsToWSO() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getLinkMaterialsToWSO()))); }

    /**
     * Offers pair viewOffers with the singular editOffer; offer settings and conversion to a
     * project have their own flags.
     */
    public boolean getAvtViewOffers() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewOffers()))); }

    public boolean getAvtEditOffers() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditOffer()))); }

    public boolean getAvtEditOfferSettings() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditOfferSettings()))); }

    /**
     * Norms pair viewNorms with editNorm; norm categories are checked through
     * getAvtEditNormCategory.
     */
    public boolean getAvtViewNorms() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewNorms()))); }

    public boolean getAvtEditNorms() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditNorm()))); }

    public boolean getAvtConvertOfferToProject() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getConvertOfferToProject()))); }

    /**
     * Reads viewRevisionHistory on its own.
     */
    public boolean getAvtViewRevisionHistory() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewRevisionHistory()))); }

    /**
     * The inventory lifecycle has separate view, edit, start, end and finish flags, so being able
     * to start an inventory says nothing about ending or finishing it.
     */
    public boolean getAvtViewInventories() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewInventories()))); }

    public boolean getAvtEditInventory() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditInventory()))); }

    public boolean getAvtStartInventory() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getStartInventory()))); }

    public boolean getAvtEndInventory() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEndInventory()))); }

    public boolean getAvtFinishInventory() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getFinishInventory()))); }

    /**
     * Reads editInventoryItemScan independently of editInventory.
     */
    public boolean getAvtEditInventoryItemScan() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditInventoryItemScan()))); }

    /**
     * Reads the editSuppAndManuCipher flag.
     */
    public boolean getAvtEditSuppAndManuCipher() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditSuppAndManuCipher()))); }

    /**
     * Stock transfers split adding and confirming into two flags.
     */
    public boolean getAvtAddStockTransfer() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getAddStockTransfer()))); }

    public boolean getAvtConfirmStockTransfer() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getConfirmStockTransfer()))); }

    public boolean getAvtConfirmItemReturn() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getConfirmItemReturn()))); }

    /**
     * Reads editWhPriority independently of the warehouse edit flags.
     */
    public boolean getAvtEditWhPriority() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditWhPriority()))); }

    /**
     * Reads the editWorkLeaveType flag; partial absence types use the singular
     * editPartialAbsenceType in the next method.
     */
    public boolean getAvtEditWorkLeaveType() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditWorkLeaveType()))); }

    public boolean getAvtEditPartialAbsenceTypes() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditPartialAbsenceType()))); }

    public boolean getAvtEditPdfForm() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditPdfForm()))); }

    /**
     * Reads editAssetsDepreciationGroup, the same flag as getAvtEditAssetsDepreciationGroup, so
     * the two methods always return the same value.
     */
    public boolean getAvtEditDepreciationGroup() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditAssetsDepreciationGroup()))); }

    /**
     * Process models and processes each have view and edit flags, and finished processes have a
     * separate view flag.
     */
    public boolean getAvtViewProcessModels() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewProcessModels()))); }

    public boolean getAvtEditProcessModel() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditProcessModel()))); }

    public boolean getAvtViewProcesses() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewProcesses()))); }

    public boolean getAvtEditProcess() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditProcess()))); }

    public boolean getAvtViewFinishedProcesses() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewFinishedProcesses()))); }

    /**
     * The generic-entity trigger and insert flags are plain group flags, separate from the
     * per-entity privileges checked by getAvtViewGenericEntity.
     */
    public boolean getAvtEditGenericEntityTrigger() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditGenericEntityTrigger()))); }

    public boolean getAvtEditGenericEntityInsert() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditGenericEntityInsert()))); }

    /**
     * Assets pair viewAssets with editAssets.
     */
    public boolean getAvtViewAssets() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewAssets()))); }

    public boolean getAvtEditAssets() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditAssets()))); }

    public boolean getAvtEditAssetsDepreciationGroup() {
        return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditAssetsDepreciationGroup())));
    }

    /**
     * Grants VIEW on one data entity when any non-null group holds a privilege whose guid equals
     * dataEntityId, whose type is VIEW and whose hasPrivilege passes isTrue. For example, a group
     * with [(G1, EDIT, true), (G1, VIEW, false)] gives false here for G1 but true in
     * getAvtEditGenericEntity, so EDIT does not imply VIEW. A null dataEntityId never equals a
     * stored guid and gives false. Each group's privilege list must be non-null, which the DTO
     * constructor path guarantees.
     */
    public boolean getAvtViewGenericEntity(UUID dataEntityId) {
        return (userRights != null
                && userRights.stream().filter(Objects::nonNull).anyMatch(right ->
                        right.getGroupGenericPrivileges().stream().anyMatch(generic -> generic != null &&
                                generic.getDataEntityGuid() != null &&
                                generic.getDataEntityGuid().equals(dataEntityId) &&
                                generic.getPrivilegeType().equals(PrivilegeType.VIEW) &&
                                BooleanUtils.isTrue(generic.getHasPrivilege()))
        ));
    }

    /**
     * Same matching as the VIEW check, but only entries typed EDIT count. A true VIEW entry for
     * the same guid does not satisfy it, and guids of other entities are ignored even when their
     * EDIT flag is true.
     */
    public boolean getAvtEditGenericEntity(UUID dataEntityId) {
        return (userRights != null
                && userRights.stream().filter(Objects::nonNull).anyMatch(right ->
                        right.getGroupGenericPrivileges().stream().anyMatch(generic -> generic != null &&
                                generic.getDataEntityGuid() != null &&
                                generic.getDataEntityGuid().equals(dataEntityId) &&
                                generic.getPrivilegeType().equals(PrivilegeType.EDIT) &&
                                BooleanUtils.isTrue(generic.getHasPrivilege()))
        ));
    }

    /**
     * EDIT_EXPORT is its own privilege type: neither a VIEW nor an EDIT entry for the same guid
     * satisfies it, so an entity can be editable but not exportable, or the reverse.
     */
    public boolean getAvtEditExportGenericEntity(UUID dataEntityId) {
        return (userRights != null
                && userRights.stream().filter(Objects::nonNull).anyMatch(right ->
                right.getGroupGenericPrivileges().stream().anyMatch(generic -> generic != null &&
                        generic.getDataEntityGuid() != null &&
                        generic.getDataEntityGuid().equals(dataEntityId) &&
                        generic.getPrivilegeType().equals(PrivilegeType.EDIT_EXPORT) &&
                        BooleanUtils.isTrue(generic.getHasPrivilege()))
        ));
    }

    /**
     * Merges persisted group settings into one GroupSettings. Each Boolean field becomes the OR
     * over the groups, generic privileges are merged per data entity and privilege type, and
     * plugin privileges are deduplicated. The result is a new object; the Boolean flags are always
     * set to true or false, never null, when the merge finishes. A null or empty list gives
     * all-false flags and empty privilege lists.
     */
    public static GroupSettings getCollectedUserRights(List<GroupSettings> groupSettingsList) {
        // Starting from a fresh object means any flag that no group sets true ends as false.
        // Fields that are not Boolean are not touched by the loop and keep whatever the
        // GroupSettings constructor gives them.
        GroupSettings collectedRights = new GroupSettings();
        // getDeclaredFields returns only the fields declared on GroupSettings itself, not
        // inherited ones, so flags declared on a superclass are not merged.
        Field[] fields = collectedRights.getClass().getDeclaredFields();
        try {
            for (Field field : fields) {
                // Only boxed Boolean fields are merged; primitive boolean fields and every other
                // type are skipped.
                if (field.getType().equals(Boolean.class)) {
                    // setAccessible lets get and set reach non-public fields; an access failure
                    // would otherwise go to the outer catch and stop the merge at this field.
                    field.setAccessible(true);
                    // OR across the groups: with groups A(seeBills=true) and B(seeBills=null),
                    // anyMatch stops at A and stores true; with A(false) and B(null), it stores
                    // false. A null or empty list short-circuits to false for every flag.
                    field.set(collectedRights, groupSettingsList != null && !groupSettingsList.isEmpty() && groupSettingsList.stream().anyMatch(right -> {
                        try {
                            // The field is looked up by name on each group's runtime class,
                            // rescanning all of its declared fields for every flag and every
                            // group. If that class declares no field of the name, for instance
                            // when the group is a subclass instance, the loop falls through and
                            // the group counts as false.
                            Field[] fields2 = right.getClass().getDeclaredFields();
                            for (Field field2 : fields2) {
                                if (field.getName().equals(field2.getName())) {
                                    field2.setAccessible(true);
                                    // The cast expects the same-named field to hold a Boolean; a
                                    // field of another type throws ClassCastException, which the
                                    // catch below turns into false for that group.
                                    return BooleanUtils.isTrue((Boolean) field2.get(right));
                                }
                            }
                            return false;
                        } catch (Exception e) {
                            // Any failure for one group, including a null group whose getClass
                            // throws NullPointerException, counts that group as false instead of
                            // aborting the flag.
                            return false;
                        }
                    }));
                }
            }
            //generic rights collect
            List<GroupGenericPrivilege> collectedGenPrivs = new ArrayList<>();
            // Plugin privileges are collected next to the generic ones in the same pass over the
            // groups.
            List<PluginPrivilege> collectedPluginPrivs = new ArrayList<>();
            if(groupSettingsList != null) {
                for (GroupSettings settings : groupSettingsList) {
                    // Null groups are skipped here too, matching how the flag merge treats them.
                    if (settings == null) continue;
                    if (settings.getGroupGenericPrivileges() != null) {
                        for (GroupGenericPrivilege priv : settings.getGroupGenericPrivileges()) {
                            // Linear search of the entries collected so far. Two privileges are
                            // the same entry when ObjectUtils.sameGuids accepts their data
                            // entities and their privilege types are equal, so merging n
                            // privileges costs O(n²) comparisons.
                            Optional<GroupGenericPrivilege> foundPriv = collectedGenPrivs.stream()
                                    .filter(n -> ObjectUtils.sameGuids(n.getDataEntity(), priv.getDataEntity())
                                            && n.getPrivilegeType().equals(priv.getPrivilegeType())).findAny();
                            // For a first occurrence, a new object is built so that later OR-ing
                            // never alters the source group's privilege; the data entity reference
                            // itself is shared with the source.
                            if (!foundPriv.isPresent()) {
                                GroupGenericPrivilege newPriv = new GroupGenericPrivilege();
                                newPriv.setPrivilegeType(priv.getPrivilegeType());
                                // Keeps the first group's value as it is, which may be null or
                                // false until a later group with true upgrades it.
                                newPriv.setHasPrivilege(priv.getHasPrivilege());
                                newPriv.setDataEntity(priv.getDataEntity());
                                collectedGenPrivs.add(newPriv);
                            } else {
                                //if at least one of the group is true then it should be true
                                if (BooleanUtils.isTrue(priv.getHasPrivilege())) {
                                    // This only ever upgrades to true, so a true in any group wins
                                    // regardless of order. For example, G1/VIEW with false, then
                                    // null, then true ends as true. When no group has true, the
                                    // first group's value stays, so null followed by false leaves
                                    // null.
                                    foundPriv.get().setHasPrivilege(true);
                                }
                            }
                        }
                    }
                    // A null plugin list on a group is skipped, and that group adds no plugin
                    // privileges.
                    if(settings.getPluginPrivileges() != null) {
                        for (PluginPrivilege pp : settings.getPluginPrivileges()) {
                            // Two plugin privileges are duplicates when both their plugin names
                            // and their privileges are equal.
                            boolean exists = collectedPluginPrivs.stream().anyMatch(cp -> cp.getPluginName().equals(pp.getPluginName()) && cp.getPrivilege().equals(pp.getPrivilege()));
                            if (exists) continue;
                            // Unlike generic privileges, plugin privileges are added as the source
                            // group's own objects, not copies. The first of each duplicate pair
                            // wins, since there is no flag to combine.
                            collectedPluginPrivs.add(pp);
                        }
                    }
                }
            }
            // The merged lists are set only after every group is processed. If anything above
            // throws, collectedRights keeps the flags merged so far and gets no merged privilege
            // lists.
            collectedRights.setGroupGenericPrivileges(collectedGenPrivs);
            collectedRights.setPluginPrivileges(collectedPluginPrivs);
        } catch (Exception e) {
            // The exception is logged and swallowed, so callers always get a GroupSettings back
            // and cannot tell a partial merge from a complete one.
            log.error(e.getLocalizedMessage(), e);
        }
        return collectedRights;
    }

    /**
     * Transport settings, layout, printers and transport analytics use the same any-group rule as
     * the getters above.
     */
    public boolean getAvtEditTransportSettings() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditTransportSettings()))); }

    public boolean getAvtEditLayout() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditLayout()))); }

    public boolean getAvtEditPrinters() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getEditPrinters()))); }

    public boolean getAvtViewTransportAnalytics() { return (userRights != null && userRights.stream().filter(Objects::nonNull).anyMatch(right -> BooleanUtils.isTrue(right.getViewTransportAnalytics()))); }

    // Whether a module is switched on for the instance; group rights alone don't restrict it, a client's helper narrows it by its module settings.
    public boolean allowGroups() { return true; }
    /**
     * Like allowGroups, this returns true without reading userRights. Module availability and
     * group rights are therefore separate questions, and a caller needing both combines them, for
     * example allowPos() together with getAvtSeeBills().
     */
    public boolean allowHome() { return true; }
    public boolean allowPos() { return true; }
    public boolean allowScheduler() { return true; }
    public boolean allowLibrary() { return true; }
    public boolean allowCustomers() { return true; }
    public boolean allowStock() { return true; }
    public boolean allowProjects() { return true; }
    public boolean allowEmployees() { return true; }
    public boolean allowWorkTimes() { return true; }
    public boolean allowCompanies() { return true; }
    public boolean allowReminders() { return true; }
    public boolean allowCrm() { return true; }
    public boolean allowAssets() { return true; }
    public boolean allowConstructions() { return true; }
    public boolean allowWorkOrders() { return true; }
    public boolean allowOffers() { return true; }
    public boolean allowProcesses() { return true; }
    public boolean allowTransports() { return true; }
}
