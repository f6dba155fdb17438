/*
 * Converts between the application's model classes and the transfer objects in the hermes model
 * packages, and between fuller and slimmer forms of those transfer objects. All conversions go
 * through one Dozer mapper that is built once when the class loads. Every public method is static
 * and shares that mapper, so callers never build their own. Each conversion returns null for a
 * null source; otherwise it asks Dozer to create a fresh destination instance and copy properties
 * into it. The partner narrowing is the only conversion that adds a second step after Dozer's
 * copy.
 */
package solutions.lunalabs.blagajna.util;

import com.github.dozermapper.core.DozerBeanMapperBuilder;
import com.github.dozermapper.core.Mapper;
import com.github.dozermapper.core.MappingException;

import solutions.lunalabs.blagajna.model.base.Device;
import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.blagajna.model.base.administration.GroupSettings;
import solutions.lunalabs.blagajna.model.common.Address;
import solutions.lunalabs.blagajna.model.common.Person;
import solutions.lunalabs.blagajna.model.company.Card;
import solutions.lunalabs.blagajna.model.customer.Comment;
import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.blagajna.model.customer.Membership;
import solutions.lunalabs.blagajna.model.customer.Subscription;
import solutions.lunalabs.blagajna.model.customer.SubscriptionContract;
import solutions.lunalabs.blagajna.model.customer.customfields.CustomField;
import solutions.lunalabs.blagajna.model.customer.customfields.ObjectCustomField;
import solutions.lunalabs.blagajna.model.employee.WorkTime;
import solutions.lunalabs.blagajna.model.employee.basic.Bank;
import solutions.lunalabs.blagajna.model.employee.basic.BankAccount;
import solutions.lunalabs.blagajna.model.employee.basic.EducationDegree;
import solutions.lunalabs.blagajna.model.employee.basic.Employee;
import solutions.lunalabs.blagajna.model.employee.basic.JobTitle;
import solutions.lunalabs.blagajna.model.employee.basic.employment.TypeOfEmployment;
import solutions.lunalabs.blagajna.model.groups.EmployeeGroup;
import solutions.lunalabs.blagajna.model.library.ElementCategory;
import solutions.lunalabs.blagajna.model.pos.AdvancePayment;
import solutions.lunalabs.blagajna.model.pos.BackColor;
import solutions.lunalabs.blagajna.model.pos.DocumentClause;
import solutions.lunalabs.blagajna.model.pos.MerskaEnota;
import solutions.lunalabs.blagajna.model.pos.Payment;
import solutions.lunalabs.blagajna.model.pos.PaymentType;
import solutions.lunalabs.blagajna.model.pos.ProductCategory;
import solutions.lunalabs.blagajna.model.pos.ProductVat;
import solutions.lunalabs.blagajna.model.pos.SubscriptionType;
import solutions.lunalabs.blagajna.model.pos.Transaction;
import solutions.lunalabs.blagajna.model.pos.TransactionFreeText;
import solutions.lunalabs.blagajna.model.pos.TransactionItem;
import solutions.lunalabs.blagajna.model.project.AdministrativeOffice;
import solutions.lunalabs.blagajna.model.project.ConstructionSite;
import solutions.lunalabs.blagajna.model.project.Project;
import solutions.lunalabs.blagajna.model.project.ProjectType;
import solutions.lunalabs.blagajna.model.project.workorder.WorkDiary;
import solutions.lunalabs.blagajna.model.scheduler.PlannedTeamVisit;
import solutions.lunalabs.blagajna.model.stock.ItemDeliveryNote;
import solutions.lunalabs.blagajna.model.stock.Warehouse;
import solutions.lunalabs.blagajna.model.stock.WarehouseItem;
import solutions.lunalabs.blagajna.model.stock.WhMovement;
import solutions.lunalabs.hermes.model.base.DeviceDto;
import solutions.lunalabs.hermes.model.base.DeviceSimpleDto;
import solutions.lunalabs.hermes.model.base.GroupSettingsDto;
import solutions.lunalabs.hermes.model.base.GroupSettingsSuperSimpleDto;
import solutions.lunalabs.hermes.model.base.SimpleDto;
import solutions.lunalabs.hermes.model.base.UserDto;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.base.event.ProvidedServiceDto;
import solutions.lunalabs.hermes.model.common.AddressDto;
import solutions.lunalabs.hermes.model.common.PersonDto;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySuperSimpleDto;
import solutions.lunalabs.hermes.model.crm.PartnerDto;
import solutions.lunalabs.hermes.model.crm.PartnerSimpleDto;
import solutions.lunalabs.hermes.model.customer.CardDto;
import solutions.lunalabs.hermes.model.customer.CommentDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.MembershipDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CardSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;
import solutions.lunalabs.hermes.model.employee.BankAccountDto;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;
import solutions.lunalabs.hermes.model.employee.EmployeeGroupDto;
import solutions.lunalabs.hermes.model.employee.WorkTimeDto;
import solutions.lunalabs.hermes.model.employee.basic.BankDto;
import solutions.lunalabs.hermes.model.employee.basic.EducationDegreeDto;
import solutions.lunalabs.hermes.model.employee.basic.JobTitleDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.TypeOfEmploymentDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.generic.data.ListableRowEntryDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.RowEntrySimpleDto;
import solutions.lunalabs.hermes.model.library.ElementCategoryDto;
import solutions.lunalabs.hermes.model.pos.AdvancePaymentDto;
import solutions.lunalabs.hermes.model.pos.BackColorDto;
import solutions.lunalabs.hermes.model.pos.DocumentClauseDto;
import solutions.lunalabs.hermes.model.pos.MerskaEnotaDto;
import solutions.lunalabs.hermes.model.pos.PaymentDto;
import solutions.lunalabs.hermes.model.pos.PaymentTypeDto;
import solutions.lunalabs.hermes.model.pos.ProductCategoryDto;
import solutions.lunalabs.hermes.model.pos.ProductVatDto;
import solutions.lunalabs.hermes.model.pos.SubscriptionTypeDto;
import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.model.pos.TransactionFreeTextDto;
import solutions.lunalabs.hermes.model.pos.TransactionItemDto;
import solutions.lunalabs.hermes.model.pos.simpledto.ProductSimpleDto;
import solutions.lunalabs.hermes.model.pos.simpledto.ProductSuperSimpleDto;
import solutions.lunalabs.hermes.model.project.AdministrativeOfficeDto;
import solutions.lunalabs.hermes.model.project.ConstructionSiteDto;
import solutions.lunalabs.hermes.model.project.ProjectDto;
import solutions.lunalabs.hermes.model.project.ProjectTypeDto;
import solutions.lunalabs.hermes.model.project.workorder.WorkDiaryDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedTeamVisitDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.PlannedTeamVisitSimpleDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.ProvidedServiceSimpleDto;
import solutions.lunalabs.hermes.model.stock.ItemDeliveryNoteDto;
import solutions.lunalabs.hermes.model.stock.WarehouseDto;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;
import solutions.lunalabs.hermes.model.stock.WhMovementDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseSimpleDto;
import solutions.lunalabs.hermes.model.transportation.PlannedRouteDto;
import solutions.lunalabs.hermes.model.transportation.PlannedRouteSimpleDto;
import solutions.lunalabs.hermes.utils.PartnerDtoUtil;

/**
 * The class holds no per-instance state, so it is used as Dozer.map(...) without construction.
 * Java picks an overload by the argument's declared type, not its runtime class. A variable
 * declared as Object can only reach mapIt. A literal null passed to map matches many overloads and
 * does not compile.
 */
public class Dozer {

    /**
     * The single mapper used by every method. It is final and assigned only in the static block,
     * so it is never replaced after class initialisation.
     */
    private static final Mapper mapper;

    static {
        // buildDefault gives Dozer's implicit mapping with no custom mapping files. Properties are
        // matched by name and nested objects are mapped recursively, so a field named differently
        // on the two sides is skipped, not reported. This runs in a static initialiser, so the
        // cost is paid once. If building throws, class initialisation fails and every later use of
        // this class fails too.
        mapper = DozerBeanMapperBuilder.buildDefault();
    }

    /**
     * Hands out the same shared instance for Dozer calls the wrappers here do not cover, such as
     * copying into an existing destination object. Calls made on it directly get none of the null
     * checks the wrappers add.
     */
    public static Mapper getMapper() {
        return mapper;
    }

    /**
     * Generic conversion for any source and destination pair that has no typed overload. For
     * example, mapIt(addressDto, Address.class) gives the same result as map(addressDto). Errors
     * raised inside Dozer reach the caller as MappingException.
     */
    public static <T> T mapIt(Object source, Class<T> destinationClass) throws MappingException {
        // A null source gives null for every destination class, so callers can convert optional
        // references without checking first. Every typed overload below repeats this guard.
        if (source == null) return null;
        // Dozer creates a new instance of destinationClass on each call and fills it from the
        // source. The returned object is never the source itself.
        return mapper.map(source, destinationClass);
    }

    /**
     * Like the other typed overloads, this differs from mapIt only in fixing the destination class
     * at compile time, so a wrong target type is caught by the compiler.
     */
    public static PaymentType map(PaymentTypeDto source) {
        if (source == null) return null;
        return mapper.map(source, PaymentType.class);
    }
    public static Device map(DeviceDto source) {
        if (source == null) return null;
        return mapper.map(source, Device.class);
    }
    /**
     * Address converts in both directions. A round trip keeps only the properties whose names
     * exist on both Address and AddressDto.
     */
    public static Address map(AddressDto source) {
        if (source == null) return null;
        return mapper.map(source, Address.class);
    }
    public static AddressDto map(Address source) {
        if (source == null) return null;
        return mapper.map(source, AddressDto.class);
    }
    /**
     * Although named map, this widens a warehouse simple DTO into a full WarehouseDto. Properties
     * the simple form lacks stay as a newly constructed WarehouseDto has them, so the result is
     * not a complete warehouse record.
     */
    public static WarehouseDto map(WarehouseSimpleDto source) {
        if (source == null) return null;
        return mapper.map(source, WarehouseDto.class);
    }
    public static Bank map(BankDto source) {
        if (source == null) return null;
        return mapper.map(source, Bank.class);
    }
    public static AdministrativeOffice map(AdministrativeOfficeDto source) {
        if (source == null) return null;
        return mapper.map(source, AdministrativeOffice.class);
    }
    public static ElementCategory map(ElementCategoryDto source) {
        if (source == null) return null;
        return mapper.map(source, ElementCategory.class);
    }

    /**
     * Reverse of the overload above. ElementCategory is one of the pairs that has overloads in
     * both directions.
     */
    public static ElementCategoryDto map(ElementCategory source) {
        if (source == null) return null;
        return mapper.map(source, ElementCategoryDto.class);
    }

    /**
     * This overload and the ones after it through ProjectType go from transfer object to model
     * only. ProductCategory is the one type in that stretch that also has a model-to-DTO overload
     * in this class.
     */
    public static TypeOfEmployment map(TypeOfEmploymentDto source) {
        if (source == null) return null;
        return mapper.map(source, TypeOfEmployment.class);
    }

    public static BackColor map(BackColorDto source) {
        if (source == null) return null;
        return mapper.map(source, BackColor.class);
    }

    public static ProductVat map(ProductVatDto source) {
        if (source == null) return null;
        return mapper.map(source, ProductVat.class);
    }

    public static MerskaEnota map(MerskaEnotaDto source) {
        if (source == null) return null;
        return mapper.map(source, MerskaEnota.class);
    }

    public static ProductCategory map(ProductCategoryDto source) {
        if (source == null) return null;
        return mapper.map(source, ProductCategory.class);
    }

    /**
     * Model-to-DTO counterpart of the ProductCategory overload just above. It is chosen because
     * its parameter is the model type.
     */
    public static ProductCategoryDto map(ProductCategory source) {
        if (source == null) return null;
        return mapper.map(source, ProductCategoryDto.class);
    }

    public static SubscriptionType map(SubscriptionTypeDto source) {
        if (source == null) return null;
        return mapper.map(source, SubscriptionType.class);
    }

    public static DocumentClause map(DocumentClauseDto source) {
        if (source == null) return null;
        return mapper.map(source, DocumentClause.class);
    }

    public static EducationDegree map(EducationDegreeDto source) {
        if (source == null) return null;
        return mapper.map(source, EducationDegree.class);
    }
    public static JobTitle map(JobTitleDto source) {
        if (source == null) return null;
        return mapper.map(source, JobTitle.class);
    }
    public static ProjectType map(ProjectTypeDto source) {
        if (source == null) return null;
        return mapper.map(source, ProjectType.class);
    }

    /**
     * Warehouse items convert both ways, through this overload and the next.
     */
    public static WarehouseItem map(WarehouseItemDto source) {
        if (source == null) return null;
        return mapper.map(source, WarehouseItem.class);
    }

    public static WarehouseItemDto map(WarehouseItem source) {
        if (source == null) return null;
        return mapper.map(source, WarehouseItemDto.class);
    }

    public static Warehouse map(WarehouseDto source) {
        if (source == null) return null;
        return mapper.map(source, Warehouse.class);
    }
    /**
     * Both this overload and map(WarehouseSimpleDto) return WarehouseDto. Which one runs depends
     * only on the declared type of the argument.
     */
    public static WarehouseDto map(Warehouse source) {
        if (source == null) return null;
        return mapper.map(source, WarehouseDto.class);
    }
    /**
     * Nested objects inside an employee are converted by Dozer's own recursion, not by calling
     * other overloads in this class. Extra logic added to one of those overloads therefore never
     * applies to the parts of an employee.
     */
    public static Employee map(EmployeeDto source) {
        if (source == null) return null;
        return mapper.map(source, Employee.class);
    }
    public static EmployeeDto map(Employee source) {
        if (source == null) return null;
        return mapper.map(source, EmployeeDto.class);
    }

    /**
     * Delivery notes and the warehouse movements below both have overloads in each direction.
     */
    public static ItemDeliveryNote map(ItemDeliveryNoteDto source) {
        if (source == null) return null;
        return mapper.map(source, ItemDeliveryNote.class);
    }

    public static ItemDeliveryNoteDto map(ItemDeliveryNote source) {
        if (source == null) return null;
        return mapper.map(source, ItemDeliveryNoteDto.class);
    }

    public static WhMovement map(WhMovementDto source) {
        if (source == null) return null;
        return mapper.map(source, WhMovement.class);
    }

    public static WhMovementDto map(WhMovement source) {
        if (source == null) return null;
        return mapper.map(source, WhMovementDto.class);
    }

    /**
     * Card converts both ways. mapSimple(CardDto) further down gives the reduced card form.
     */
    public static Card map(CardDto source) {
        if (source == null) return null;
        return mapper.map(source, Card.class);
    }

    public static CardDto map(Card source) {
        if (source == null) return null;
        return mapper.map(source, CardDto.class);
    }

    /**
     * Despite the map name, this narrows a full company DTO to CompanySimpleDto. Combined with the
     * next overload, map(map(companyDto)) returns a CompanyDto that holds only the properties
     * CompanySimpleDto also has.
     */
    public static CompanySimpleDto map(CompanyDto source) {
        if (source == null) return null;
        return mapper.map(source, CompanySimpleDto.class);
    }

    /**
     * Widens the simple company form. Properties that CompanySimpleDto does not carry stay as a
     * new CompanyDto has them.
     */
    public static CompanyDto map(CompanySimpleDto source) {
        if (source == null) return null;
        return mapper.map(source, CompanyDto.class);
    }

    /**
     * Widens the smallest company form straight to CompanyDto. mapSimple(CompanySuperSimpleDto)
     * gives the middle form instead, and mapSuperSimple goes back down.
     */
    public static CompanyDto map(CompanySuperSimpleDto source) {
        if (source == null) return null;
        return mapper.map(source, CompanyDto.class);
    }

    /**
     * Comments convert in both directions, through this overload and the next.
     */
    public static Comment map(CommentDto source) {
        if (source == null) return null;
        return mapper.map(source, Comment.class);
    }

    public static CommentDto map(Comment source) {
        if (source == null) return null;
        return mapper.map(source, CommentDto.class);
    }

    /**
     * Transactions convert both ways. The TransactionItem and TransactionFreeText overloads
     * further down go only from model to DTO.
     */
    public static Transaction map(TransactionDto source) {
        if (source == null) return null;
        return mapper.map(source, Transaction.class);
    }

    public static TransactionDto map(Transaction source) {
        if (source == null) return null;
        return mapper.map(source, TransactionDto.class);
    }

    /**
     * Two overloads build a User, one from the simple form and one from the full form. A User
     * built from UserSimpleDto holds only what that simple form carries.
     */
    public static User map(UserSimpleDto source) {
        if (source == null) return null;
        return mapper.map(source, User.class);
    }

    public static User map(UserDto source) {
        if (source == null) return null;
        return mapper.map(source, User.class);
    }

    /**
     * Returns the full UserDto. mapSimple(User) takes the same parameter type.
     */
    public static UserDto map(User source) {
        if (source == null) return null;
        return mapper.map(source, UserDto.class);
    }

    /**
     * Java cannot overload on return type alone, so this reduced conversion from User needs its
     * own name. Here the method name, not the argument, decides whether the result is UserDto or
     * UserSimpleDto.
     */
    public static UserSimpleDto mapSimple(User source) {
        if (source == null) return null;
        return mapper.map(source, UserSimpleDto.class);
    }

    /**
     * Narrows an employee DTO. mapExpand(EmployeeSimpleDto) goes back the other way.
     */
    public static EmployeeSimpleDto mapSimple(EmployeeDto source) {
        if (source == null) return null;
        return mapper.map(source, EmployeeSimpleDto.class);
    }

    public static ProvidedServiceSimpleDto mapSimple(ProvidedServiceDto source) {
        if (source == null) return null;
        return mapper.map(source, ProvidedServiceSimpleDto.class);
    }

    public static Project map(ProjectDto source) {
        if (source == null) return null;
        return mapper.map(source, Project.class);
    }

    public static ProjectDto map(Project source) {
        if (source == null) return null;
        return mapper.map(source, ProjectDto.class);
    }

    public static ConstructionSite map(ConstructionSiteDto source) {
        if (source == null) return null;
        return mapper.map(source, ConstructionSite.class);
    }

    public static ConstructionSiteDto map(ConstructionSite source) {
        if (source == null) return null;
        return mapper.map(source, ConstructionSiteDto.class);
    }

    public static WorkTime map(WorkTimeDto source) {
        if (source == null) return null;
        return mapper.map(source, WorkTime.class);
    }

    public static WorkTimeDto map(WorkTime source) {
        if (source == null) return null;
        return mapper.map(source, WorkTimeDto.class);
    }

    /**
     * Customer has the most forms here: model, full DTO and simple DTO, linked by map, mapSimple
     * and mapExpand.
     */
    public static Customer map(CustomerDto source) {
        if (source == null) return null;
        return mapper.map(source, Customer.class);
    }

    public static CustomerDto map(Customer source) {
        if (source == null) return null;
        return mapper.map(source, CustomerDto.class);
    }

    /**
     * Goes from the model straight to the simple DTO without building a CustomerDto first.
     * mapSimple(CustomerDto) reaches the same type from the DTO side.
     */
    public static CustomerSimpleDto mapSimple(Customer source) {
        if (source == null) return null;
        return mapper.map(source, CustomerSimpleDto.class);
    }

    /**
     * Widens the smallest company form one step, to CompanySimpleDto.
     */
    public static CompanySimpleDto mapSimple(CompanySuperSimpleDto source) {
        if (source == null) return null;
        return mapper.map(source, CompanySimpleDto.class);
    }

    public static CustomerSimpleDto mapSimple(CustomerDto source) {
        if (source == null) return null;
        return mapper.map(source, CustomerSimpleDto.class);
    }

    /**
     * Partner narrowing is the only conversion here with a second step after Dozer's copy.
     */
    public static PartnerSimpleDto mapSimple(PartnerDto source) {
        if (source == null) return null;
        // Dozer creates the simple instance and copies the properties whose names match. The
        // helper needs this instance, so it has to run afterwards.
        PartnerSimpleDto simple = mapper.map(source, PartnerSimpleDto.class);
        // The helper receives both the full source and the instance Dozer built. Any property it
        // writes on simple replaces the value Dozer copied.
        PartnerDtoUtil.mapToSimple(source, simple);
        return simple;
    }

    /**
     * Widens back to CustomerDto. Properties that CustomerSimpleDto lacks stay as a new
     * CustomerDto has them, so mapExpand(mapSimple(dto)) is not a full copy of dto.
     */
    public static CustomerDto mapExpand(CustomerSimpleDto source) {
        if (source == null) return null;
        return mapper.map(source, CustomerDto.class);
    }

    /**
     * Same widening for employees. Data dropped by mapSimple(EmployeeDto) cannot be recovered
     * here.
     */
    public static EmployeeDto mapExpand(EmployeeSimpleDto source) {
        if (source == null) return null;
        return mapper.map(source, EmployeeDto.class);
    }

    /**
     * A second way to reach UserSimpleDto, this time from the full DTO rather than from the model.
     */
    public static UserSimpleDto mapSimple(UserDto source) {
        if (source == null) return null;
        return mapper.map(source, UserSimpleDto.class);
    }

    public static DeviceSimpleDto mapSimple(DeviceDto source) {
        if (source == null) return null;
        return mapper.map(source, DeviceSimpleDto.class);
    }

    /**
     * Custom fields and the objects that carry them each convert in both directions, through this
     * overload and the three after it.
     */
    public static ObjectCustomField map(ObjectCustomFieldDto source) {
        if (source == null) return null;
        return mapper.map(source, ObjectCustomField.class);
    }

    public static ObjectCustomFieldDto map(ObjectCustomField source) {
        if (source == null) return null;
        return mapper.map(source, ObjectCustomFieldDto.class);
    }

    public static CustomField map(CustomFieldDto source) {
        if (source == null) return null;
        return mapper.map(source, CustomField.class);
    }

    public static CustomFieldDto map(CustomField source) {
        if (source == null) return null;
        return mapper.map(source, CustomFieldDto.class);
    }

    /**
     * Work diaries convert both ways.
     */
    public static WorkDiary map(WorkDiaryDto source) {
        if (source == null) return null;
        return mapper.map(source, WorkDiary.class);
    }

    public static WorkDiaryDto map(WorkDiary source) {
        if (source == null) return null;
        return mapper.map(source, WorkDiaryDto.class);

    }

    /**
     * Employee groups convert both ways, as do persons below.
     */
    public static EmployeeGroup map(EmployeeGroupDto source) {
        if (source == null) return null;
        return mapper.map(source, EmployeeGroup.class);
    }

    public static EmployeeGroupDto map(EmployeeGroup source) {
        if (source == null) return null;
        return mapper.map(source, EmployeeGroupDto.class);
    }

    public static Person map(PersonDto source) {
        if (source == null) return null;
        return mapper.map(source, Person.class);
    }

    public static PersonDto map(Person source) {
        if (source == null) return null;
        return mapper.map(source, PersonDto.class);
    }

    /**
     * From here on, several types convert in one direction only. For example, BankAccount and
     * GroupSettings go only from model to DTO, while Membership goes only from DTO to model.
     */
    public static BankAccountDto map(BankAccount source) {
        if (source == null) return null;
        return mapper.map(source, BankAccountDto.class);
    }

    public static GroupSettingsDto map(GroupSettings source) {
        if (source == null) return null;
        return mapper.map(source, GroupSettingsDto.class);
    }

    public static Membership map(MembershipDto source) {
        if (source == null) return null;
        return mapper.map(source, Membership.class);
    }

    public static SubscriptionDto map(Subscription source) {
        if (source == null) return null;
        return mapper.map(source, SubscriptionDto.class);
    }

    /**
     * Subscription can be built from either the full DTO or the simple DTO. With the simple one,
     * only its shared properties are filled.
     */
    public static Subscription map(SubscriptionDto source) {
        if (source == null) return null;
        return mapper.map(source, Subscription.class);
    }
    public static Subscription map(SubscriptionSimpleDto source) {
        if (source == null) return null;
        return mapper.map(source, Subscription.class);
    }

    public static SubscriptionContract map(SubscriptionContractDto source) {
        if (source == null) return null;
        return mapper.map(source, SubscriptionContract.class);
    }

    /**
     * TransactionItem has a model-to-DTO conversion only. The reverse, if needed, goes through
     * mapIt.
     */
    public static TransactionItemDto map(TransactionItem source) {
        if (source == null) return null;
        return mapper.map(source, TransactionItemDto.class);
    }

    public static Payment map(PaymentDto source) {
        if (source == null) return null;
        return mapper.map(source, Payment.class);
    }
    public static AdvancePayment map(AdvancePaymentDto source) {
        if (source == null) return null;
        return mapper.map(source, AdvancePayment.class);
    }

    /**
     * Goes from the model straight to the simple DTO, skipping PlannedTeamVisitDto. The overload
     * taking PlannedTeamVisitDto below produces the same simple type.
     */
    public static PlannedTeamVisitSimpleDto map(PlannedTeamVisit source) {
        if (source == null) return null;
        return mapper.map(source, PlannedTeamVisitSimpleDto.class);
    }

    public static TransactionFreeTextDto map(TransactionFreeText source) {
        if (source == null) return null;
        return mapper.map(source, TransactionFreeTextDto.class);
    }

    /**
     * Narrows a card DTO. No conversion back from CardSimpleDto exists in this class.
     */
    public static CardSimpleDto mapSimple(CardDto source) {
        if (source == null) return null;
        return mapper.map(source, CardSimpleDto.class);
    }

    public static PlannedTeamVisitSimpleDto map(PlannedTeamVisitDto source) {
        if (source == null) return null;
        return mapper.map(source, PlannedTeamVisitSimpleDto.class);
    }

    /**
     * Reduces group settings to the generic SimpleDto, which the user and
     * GroupSettingsSuperSimpleDto overloads also return. Only properties whose names SimpleDto
     * declares survive.
     */
    public static SimpleDto mapSuperSimple(GroupSettingsDto source) {
        if (source == null) return null;
        return mapper.map(source, SimpleDto.class);
    }

    /**
     * Each mapSuperSimple overload produces the smallest form of its type. For products, that form
     * is reachable only from ProductSimpleDto.
     */
    public static ProductSuperSimpleDto mapSuperSimple(ProductSimpleDto source) {
        if (source == null) return null;
        return mapper.map(source, ProductSuperSimpleDto.class);
    }

    /**
     * Narrows a full company DTO directly to the smallest form. The overload after it starts from
     * CompanySimpleDto and gives the same result type.
     */
    public static CompanySuperSimpleDto mapSuperSimple(CompanyDto source) {
        if (source == null) return null;
        return mapper.map(source, CompanySuperSimpleDto.class);
    }

    public static CompanySuperSimpleDto mapSuperSimple(CompanySimpleDto source) {
        if (source == null) return null;
        return mapper.map(source, CompanySuperSimpleDto.class);
    }

    /**
     * Gives the same SimpleDto type as the group settings overloads, so a caller holding only a
     * SimpleDto cannot tell from its type which source it came from.
     */
    public static SimpleDto mapSuperSimple(UserSimpleDto source) {
        if (source == null) return null;
        return mapper.map(source, SimpleDto.class);
    }

    public static SimpleDto mapSuperSimple(GroupSettingsSuperSimpleDto source) {
        if (source == null) return null;
        return mapper.map(source, SimpleDto.class);
    }

    /**
     * Narrows a listable row entry to its simple row form. There is no overload back.
     */
    public static RowEntrySimpleDto map(ListableRowEntryDto source) {
        if (source == null) return null;
        return mapper.map(source, RowEntrySimpleDto.class);
    }

    /**
     * Narrows a planned route DTO to its simple form, like the other one-way narrowing overloads
     * above.
     */
    public static PlannedRouteSimpleDto map(PlannedRouteDto source) {
        if (source == null) return null;
        return mapper.map(source, PlannedRouteSimpleDto.class);

    }
}
