/*
 * Exposes the Project entity as typed Querydsl paths, so queries can filter, sort and join on its
 * properties without naming them as strings. Scalar properties become string, number, UUID and
 * date-time paths, and list properties become ListPath objects whose elements are further query
 * types. The four single associations (analytics, fromOffer, parentProject, type) are built only
 * in the last constructor, and only when the PathInits passed in mark them. Every other
 * constructor funnels into that one, and fields held by BaseModel are reached through _super.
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

import solutions.lunalabs.blagajna.model.customer.customfields.ObjectCustomField;
import solutions.lunalabs.blagajna.model.customer.customfields.QObjectCustomField;
import solutions.lunalabs.blagajna.model.offer.QOffer;

/**
 * QProject is a Querydsl query type for Project
 */
public class QProject extends EntityPathBase<Project> {

    private static final long serialVersionUID = 644186517L;

    /**
     * DIRECT2 marks direct associations and their own direct associations. The static project
     * instance therefore gets project.parentProject and project.parentProject.parentProject, but
     * the next level is null. Without this depth limit, the self-referencing parentProject field
     * would build QProject instances without end.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared instance whose query alias is "project". A query that joins Project to itself needs a
     * second instance built with another variable name.
     */
    public static final QProject project = new QProject("project");

    /**
     * Paths for BaseModel properties, built on this same path. The inherited fields below are
     * these very path objects, so they address this entity's own properties.
     */
    public final solutions.lunalabs.blagajna.model.QBaseModel _super = new solutions.lunalabs.blagajna.model.QBaseModel(this);

    public final QAnalytics analytics;

    public final StringPath code = createString("code");

    // inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final ComparablePath<java.util.UUID> customerId = createComparable("customerId", java.util.UUID.class);

    public final StringPath customerName = createString("customerName");

    public final StringPath customerNumber = createString("customerNumber");

    public final NumberPath<Long> deadline = createNumber("deadline", Long.class);

    public final StringPath description = createString("description");

    public final NumberPath<Long> finish = createNumber("finish", Long.class);

    public final QOffer fromOffer;

    // inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath name = createString("name");

    /**
     * Each element of this list is typed as QObjectCustomField and carries DIRECT2 inits, so the
     * element's associations are available two levels deep.
     */
    public final ListPath<ObjectCustomField, QObjectCustomField> objectCustomFields = this.<ObjectCustomField, QObjectCustomField>createList("objectCustomFields", ObjectCustomField.class, QObjectCustomField.class, PathInits.DIRECT2);

    public final QProject parentProject;

    public final ListPath<ProjectCompany, QProjectCompany> projectCompanies = this.<ProjectCompany, QProjectCompany>createList("projectCompanies", ProjectCompany.class, QProjectCompany.class, PathInits.DIRECT2);

    public final ListPath<ProjectCustomer, QProjectCustomer> projectCustomers = this.<ProjectCustomer, QProjectCustomer>createList("projectCustomers", ProjectCustomer.class, QProjectCustomer.class, PathInits.DIRECT2);

    public final ListPath<solutions.lunalabs.blagajna.model.project.workorder.WorkOrder, solutions.lunalabs.blagajna.model.project.workorder.QWorkOrder> projectWorkOrders = this.<solutions.lunalabs.blagajna.model.project.workorder.WorkOrder, solutions.lunalabs.blagajna.model.project.workorder.QWorkOrder>createList("projectWorkOrders", solutions.lunalabs.blagajna.model.project.workorder.WorkOrder.class, solutions.lunalabs.blagajna.model.project.workorder.QWorkOrder.class, PathInits.DIRECT2);

    public final NumberPath<Integer> sequence = createNumber("sequence", Integer.class);

    public final NumberPath<Long> start = createNumber("start", Long.class);

    /**
     * Self-referencing list: each element is again a QProject, so subproject properties are
     * queried with the same field names as the parent.
     */
    public final ListPath<Project, QProject> subprojects = this.<Project, QProject>createList("subprojects", Project.class, QProject.class, PathInits.DIRECT2);

    public final QProjectType type;

    // inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    // inherited
    public final NumberPath<Integer> version = _super.version;

    public final NumberPath<Integer> year = createNumber("year", Integer.class);

    public QProject(String variable) {
        // A new root variable takes INITS unchanged, giving the full two-level association depth.
        this(Project.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QProject(Path<? extends Project> path) {
        // PathInits.getFor hands back INITS only for root metadata. For a nested path it returns
        // inits that mark nothing, so all four association fields stay null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProject(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProject(PathMetadata metadata, PathInits inits) {
        this(Project.class, metadata, inits);
    }

    public QProject(Class<? extends Project> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.analytics = inits.isInitialized("analytics") ? new QAnalytics(forProperty("analytics"), inits.get("analytics")) : null;
        this.fromOffer = inits.isInitialized("fromOffer") ? new QOffer(forProperty("fromOffer"), inits.get("fromOffer")) : null;
        // The nested QProject receives the inits one level down, which is what ends this
        // recursion. Once those inits mark nothing, the field is null, and dereferencing it throws
        // NullPointerException.
        this.parentProject = inits.isInitialized("parentProject") ? new QProject(forProperty("parentProject"), inits.get("parentProject")) : null;
        // QProjectType has no associations, so it is built without inits.
        this.type = inits.isInitialized("type") ? new QProjectType(forProperty("type")) : null;
    }

}
