/*
 * QueryDSL query model for ConstructionSite, turning each persistent property into a typed path
 * for predicates, ordering and projections. Address properties are taken from _super, built on
 * this same path, so they match what the address model produces. Many roles appear twice: as an
 * entity association such as siteManager and as a separate text column such as siteManagerName,
 * and each is queried on its own. All constructors end in the three-argument one, which builds
 * association paths only for names that PathInits marks as initialized, passing nested settings
 * down to models that accept them.
 */
package solutions.lunalabs.blagajna.model.project;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.common.QAddress;
import solutions.lunalabs.blagajna.model.company.QCompany;
import solutions.lunalabs.blagajna.model.customer.QCustomer;
import solutions.lunalabs.blagajna.model.customer.customfields.ObjectCustomField;
import solutions.lunalabs.blagajna.model.customer.customfields.QObjectCustomField;
import solutions.lunalabs.blagajna.model.employee.basic.QEducationDegree;
import solutions.lunalabs.blagajna.model.employee.basic.QEmployee;

public class QConstructionSite extends EntityPathBase<ConstructionSite> {

    private static final long serialVersionUID = 1784867004L;

    /**
     * With DIRECT2, a root started from a variable gets associations built two levels deep:
     * constructionSite.siteManager exists, as do siteManager's own direct associations, but
     * nothing past that.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared default alias constructionSite; a query joining two sites needs a second instance
     * made with another variable.
     */
    public static final QConstructionSite constructionSite = new QConstructionSite("constructionSite");

    /**
     * Built on this same path, so the inherited fields below resolve to properties of this
     * construction site rather than of a separate alias.
     */
    public final QAddress _super = new QAddress(this);

    //inherited
    public final StringPath apartment = _super.apartment;

    //inherited
    public final NumberPath<Double> apiLat = _super.apiLat;

    //inherited
    public final NumberPath<Double> apiLon = _super.apiLon;

    /**
     * Association path, null unless inits covers bookAccountant; bookAccountantName on the next
     * field is an independent text column and is not derived from it.
     */
    public final QEmployee bookAccountant;

    public final StringPath bookAccountantName = createString("bookAccountantName");

    //inherited
    public final StringPath cadastralNumber = _super.cadastralNumber;

    //inherited
    public final StringPath city = _super.city;

    public final StringPath code = createString("code");

    /**
     * constructionPermDate, deadline, finish, handoverDate and start are Long number paths, so
     * range filters compare raw numbers, for example deadline.lt(value) with value in the entity's
     * own unit.
     */
    public final NumberPath<Long> constructionPermDate = createNumber("constructionPermDate", Long.class);

    public final StringPath constructionPermNumber = createString("constructionPermNumber");

    public final StringPath constructionPermProjectData = createString("constructionPermProjectData");

    /**
     * Built from metadata alone because QAdministrativeOffice takes no inits and has no
     * association paths to initialize, so this path is complete whenever it exists.
     */
    public final QAdministrativeOffice constructionPermPublisher;

    /**
     * Same pattern as constructionPermPublisher: QConstructionType takes no inits, so this path is
     * complete whenever it is non-null.
     */
    public final QConstructionType constructionType;

    public final StringPath constructionWorkManagerName = createString("constructionWorkManagerName");

    public final StringPath constructionWorkSupervisorName = createString("constructionWorkSupervisorName");

    public final StringPath contractorName = createString("contractorName");

    //inherited
    public final StringPath country = _super.country;

    //inherited
    public final StringPath countryCode = _super.countryCode;

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath culturalHeritageOfficeData = createString("culturalHeritageOfficeData");

    public final NumberPath<Long> deadline = createNumber("deadline", Long.class);

    public final StringPath description = createString("description");

    public final QEmployee diarySigner;

    public final StringPath diarySignerName = createString("diarySignerName");

    public final StringPath electricalEngWorkManagerName = createString("electricalEngWorkManagerName");

    public final StringPath electricalEngWorkSupervisorName = createString("electricalEngWorkSupervisorName");

    public final StringPath engineeringWorkManagerName = createString("engineeringWorkManagerName");

    public final StringPath engineeringWorkSupervisorName = createString("engineeringWorkSupervisorName");

    public final StringPath executionProjectData = createString("executionProjectData");

    public final NumberPath<Long> finish = createNumber("finish", Long.class);

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final NumberPath<Long> handoverDate = createNumber("handoverDate", Long.class);

    //inherited
    public final StringPath houseNumber = _super.houseNumber;

    public final QCompany investorCompany;

    public final StringPath investorCompanyName = createString("investorCompanyName");

    public final QCustomer investorCustomer;

    public final StringPath investorCustomerName = createString("investorCustomerName");

    //inherited
    public final NumberPath<Double> latitude = _super.latitude;

    //inherited
    public final NumberPath<Double> longitude = _super.longitude;

    public final StringPath name = createString("name");

    /**
     * List path whose elements are QObjectCustomField models, created when the list is navigated
     * with any() or get(index).
     */
    public final ListPath<ObjectCustomField, QObjectCustomField> objectCustomFields = this.<ObjectCustomField, QObjectCustomField>createList("objectCustomFields", ObjectCustomField.class, QObjectCustomField.class, PathInits.DIRECT2);

    //inherited
    public final StringPath postCode = _super.postCode;

    /**
     * Both ConstructionSite and Analytics reach QProject through a property named project, each
     * passing its own nested inits.
     */
    public final QProject project;

    //inherited
    public final StringPath propertyNumber = _super.propertyNumber;

    public final StringPath responsibleArcheologist = createString("responsibleArcheologist");

    public final StringPath responsibleSupervisor = createString("responsibleSupervisor");

    public final QEducationDegree responsibleSupervisorTitle;

    public final StringPath securityContractor = createString("securityContractor");

    public final StringPath securityCoordinator = createString("securityCoordinator");

    public final StringPath securityPlanNumber = createString("securityPlanNumber");

    /**
     * sequence and year are Integer paths, unlike the Long date fields, so comparison arguments
     * must be Integer values.
     */
    public final NumberPath<Integer> sequence = createNumber("sequence", Integer.class);

    public final QEmployee siteManager;

    public final StringPath siteManagerName = createString("siteManagerName");

    public final NumberPath<Long> start = createNumber("start", Long.class);

    //inherited
    public final StringPath street = _super.street;

    public final QStructureClassification structureClassification;

    public final QCompany supervisorCompany;

    public final StringPath supervisorCompanyName = createString("supervisorCompanyName");

    public final StringPath technologyAreaWorkManagerName = createString("technologyAreaWorkManagerName");

    public final StringPath technologyAreaWorkSupervisorName = createString("technologyAreaWorkSupervisorName");

    public final StringPath telecomWorkManagerName = createString("telecomWorkManagerName");

    public final StringPath telecomWorkSupervisorName = createString("telecomWorkSupervisorName");

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final QEmployee workManager;

    public final StringPath workManagerName = createString("workManagerName");

    public final NumberPath<Integer> year = createNumber("year", Integer.class);

    /**
     * Root constructor: e.g. new QConstructionSite("cs") yields paths like cs.name, with
     * associations built two levels deep under DIRECT2.
     */
    public QConstructionSite(String variable) {
        this(ConstructionSite.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Copies type and metadata from an existing path, which lets a subtype Class pass through;
     * PathInits.getFor picks the init setting for that metadata, using INITS when it is a root.
     */
    public QConstructionSite(Path<? extends ConstructionSite> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QConstructionSite(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QConstructionSite(PathMetadata metadata, PathInits inits) {
        this(ConstructionSite.class, metadata, inits);
    }

    /**
     * Each association is built only if inits names it; QEmployee, QCustomer and QProject also get
     * inits.get(name) so their own associations follow the remaining depth, while the other types
     * are built from metadata alone. A field left null throws on chained use, so widen inits
     * before navigating past the configured depth.
     */
    public QConstructionSite(Class<? extends ConstructionSite> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The same QEmployee model serves bookAccountant, diarySigner, siteManager and
        // workManager; forProperty gives each a distinct property path, so conditions on one role
        // never match another.
        this.bookAccountant = inits.isInitialized("bookAccountant") ? new QEmployee(forProperty("bookAccountant"), inits.get("bookAccountant")) : null;
        this.constructionPermPublisher = inits.isInitialized("constructionPermPublisher") ? new QAdministrativeOffice(forProperty("constructionPermPublisher")) : null;
        this.constructionType = inits.isInitialized("constructionType") ? new QConstructionType(forProperty("constructionType")) : null;
        this.diarySigner = inits.isInitialized("diarySigner") ? new QEmployee(forProperty("diarySigner"), inits.get("diarySigner")) : null;
        this.investorCompany = inits.isInitialized("investorCompany") ? new QCompany(forProperty("investorCompany")) : null;
        this.investorCustomer = inits.isInitialized("investorCustomer") ? new QCustomer(forProperty("investorCustomer"), inits.get("investorCustomer")) : null;
        this.project = inits.isInitialized("project") ? new QProject(forProperty("project"), inits.get("project")) : null;
        this.responsibleSupervisorTitle = inits.isInitialized("responsibleSupervisorTitle") ? new QEducationDegree(forProperty("responsibleSupervisorTitle")) : null;
        this.siteManager = inits.isInitialized("siteManager") ? new QEmployee(forProperty("siteManager"), inits.get("siteManager")) : null;
        this.structureClassification = inits.isInitialized("structureClassification") ? new QStructureClassification(forProperty("structureClassification")) : null;
        this.supervisorCompany = inits.isInitialized("supervisorCompany") ? new QCompany(forProperty("supervisorCompany")) : null;
        this.workManager = inits.isInitialized("workManager") ? new QEmployee(forProperty("workManager"), inits.get("workManager")) : null;
    }

}
