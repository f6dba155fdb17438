/*
 * Querydsl query type for the Employee entity. It covers the entity's own columns, the person,
 * address and base-model columns reached through the QPerson in _super, and its associations.
 * Collections such as employments, bank accounts, active cards, native row entries and custom
 * fields are list paths whose element query types are built only when a query indexes or iterates
 * them. The two single-valued associations, currentJobTitle and temporaryAddress, are created in
 * the last constructor according to a PathInits. Every other constructor funnels into that one, so
 * the inits decide whether those two fields are usable or null.
 */
package solutions.lunalabs.blagajna.model.employee.basic;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.common.QPerson;
import solutions.lunalabs.blagajna.model.common.QTemporaryAddress;
import solutions.lunalabs.blagajna.model.customer.customfields.ObjectCustomField;
import solutions.lunalabs.blagajna.model.customer.customfields.QObjectCustomField;
import solutions.lunalabs.blagajna.model.employee.basic.employment.Employment;
import solutions.lunalabs.blagajna.model.employee.basic.employment.QEmployment;

public class QEmployee extends EntityPathBase<Employee> {

    private static final long serialVersionUID = -1362565313L;

    /**
     * Wildcard inits two levels deep, so a root QEmployee gets currentJobTitle and
     * temporaryAddress built instead of left null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Static root that appears as "employee" in queries, built with INITS through the String
     * constructor.
     */
    public static final QEmployee employee = new QEmployee("employee");

    /**
     * Field initializers run in textual order after super(...) returns, so this must stay above
     * the inherited aliases that read from it. If it were moved down, those aliases would read a
     * null _super and throw NullPointerException.
     */
    public final QPerson _super = new QPerson(this);

    //inherited
    public final BooleanPath active = _super.active;

    /**
     * Each list path passes DIRECT2 to its element type, so an element reached through any() or
     * get() has its own associations built as well.
     */
    public final ListPath<solutions.lunalabs.blagajna.model.company.ActiveCard, solutions.lunalabs.blagajna.model.company.QActiveCard> activeCards = this.<solutions.lunalabs.blagajna.model.company.ActiveCard, solutions.lunalabs.blagajna.model.company.QActiveCard>createList("activeCards", solutions.lunalabs.blagajna.model.company.ActiveCard.class, solutions.lunalabs.blagajna.model.company.QActiveCard.class, PathInits.DIRECT2);

    //inherited
    public final StringPath apartment = _super.apartment;

    //inherited
    public final NumberPath<Double> apiLat = _super.apiLat;

    //inherited
    public final NumberPath<Double> apiLon = _super.apiLon;

    public final ListPath<BankAccount, QBankAccount> bankAccounts = this.<BankAccount, QBankAccount>createList("bankAccounts", BankAccount.class, QBankAccount.class, PathInits.DIRECT2);

    //inherited
    public final StringPath cadastralNumber = _super.cadastralNumber;

    public final StringPath citizenship = createString("citizenship");

    //inherited
    public final StringPath city = _super.city;

    //inherited
    public final StringPath country = _super.country;

    //inherited
    public final StringPath countryCode = _super.countryCode;

    public final StringPath countryOfLiving = createString("countryOfLiving");

    public final StringPath countryOfResidence = createString("countryOfResidence");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Final but assigned in the constructor body rather than an initializer, because whether it
     * exists depends on the inits given.
     */
    public final QJobTitle currentJobTitle;

    //inherited
    public final StringPath davcna = _super.davcna;

    public final ListPath<Employment, QEmployment> employments = this.<Employment, QEmployment>createList("employments", Employment.class, QEmployment.class, PathInits.DIRECT2);

    //inherited
    public final StringPath firstName = _super.firstName;

    //inherited
    public final EnumPath<solutions.lunalabs.hermes.enums.Gender> gender = _super.gender;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final StringPath houseNumber = _super.houseNumber;

    public final StringPath identification = createString("identification");

    public final StringPath identificationNumber = createString("identificationNumber");

    //inherited
    public final StringPath kontakt1 = _super.kontakt1;

    //inherited
    public final StringPath kontakt2 = _super.kontakt2;

    //inherited
    public final StringPath lastName = _super.lastName;

    //inherited
    public final NumberPath<Double> latitude = _super.latitude;

    //inherited
    public final NumberPath<Double> longitude = _super.longitude;

    //inherited
    public final StringPath mail = _super.mail;

    public final ListPath<solutions.lunalabs.blagajna.model.generic.data.NativeRowEntry, solutions.lunalabs.blagajna.model.generic.data.QNativeRowEntry> nativeRowEntries = this.<solutions.lunalabs.blagajna.model.generic.data.NativeRowEntry, solutions.lunalabs.blagajna.model.generic.data.QNativeRowEntry>createList("nativeRowEntries", solutions.lunalabs.blagajna.model.generic.data.NativeRowEntry.class, solutions.lunalabs.blagajna.model.generic.data.QNativeRowEntry.class, PathInits.DIRECT2);

    public final ListPath<ObjectCustomField, QObjectCustomField> objectCustomFields = this.<ObjectCustomField, QObjectCustomField>createList("objectCustomFields", ObjectCustomField.class, QObjectCustomField.class, PathInits.DIRECT2);

    //inherited
    public final StringPath postCode = _super.postCode;

    //inherited
    public final StringPath propertyNumber = _super.propertyNumber;

    public final NumberPath<java.math.BigDecimal> storedHours = createNumber("storedHours", java.math.BigDecimal.class);

    //inherited
    public final StringPath street = _super.street;

    //inherited
    public final StringPath telefon = _super.telefon;

    public final QTemporaryAddress temporaryAddress;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final NumberPath<Integer> workingLeaveLeftover = createNumber("workingLeaveLeftover", Integer.class);

    public final NumberPath<Integer> workingLeaveThisYear = createNumber("workingLeaveThisYear", Integer.class);

    public QEmployee(String variable) {
        this(Employee.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QEmployee(Path<? extends Employee> path) {
        // PathInits.getFor picks the inits from the metadata and uses INITS when the path is a
        // root variable.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QEmployee(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    /**
     * Enclosing query types use this constructor to pass the sub-inits for their employee
     * property, so how they were initialized controls what is built here.
     */
    public QEmployee(PathMetadata metadata, PathInits inits) {
        this(Employee.class, metadata, inits);
    }

    public QEmployee(Class<? extends Employee> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Both checks run against the inits. With DIRECT2 at the root both paths are built, while
        // inits that do not cover these names leave them null, and any query touching them then
        // throws NullPointerException. QJobTitle and QTemporaryAddress receive no inits, so
        // nothing deeper is built through them.
        this.currentJobTitle = inits.isInitialized("currentJobTitle") ? new QJobTitle(forProperty("currentJobTitle")) : null;
        this.temporaryAddress = inits.isInitialized("temporaryAddress") ? new QTemporaryAddress(forProperty("temporaryAddress")) : null;
    }

}
