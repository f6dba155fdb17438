/*
 * Describes the PlannedRoute entity as Querydsl paths: scheduling timestamps, document counters,
 * the name lists, the stop list, and references to an employee and a vehicle. Every constructor
 * funnels into the three-argument one, which builds the employee and vehicle paths only when the
 * given PathInits asks for them. The stops list produces QRouteStop element paths on demand, so no
 * QRouteStop is built while this object is being constructed. Fields taken from _super share their
 * path objects with it.
 */
package solutions.lunalabs.blagajna.model.transport;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.hermes.enums.PlannedRouteStatus;

/**
 * QPlannedRoute is a Querydsl query type for PlannedRoute
 */
@SuppressWarnings("this-escape")
public class QPlannedRoute extends EntityPathBase<PlannedRoute> {

    private static final long serialVersionUID = 16085017L;

    /**
     * DIRECT2 initializes reference paths two levels below a root. For a root route this means
     * employee and vehicle are built, along with the direct references inside each of them.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root alias "plannedRoute". Queries that join two routes need a second instance with
     * a different variable name.
     */
    public static final QPlannedRoute plannedRoute = new QPlannedRoute("plannedRoute");

    /**
     * Must be declared before createdAt, guid, updatedAt and version, because those initializers
     * read it and Java runs them top to bottom.
     */
    public final solutions.lunalabs.blagajna.model.QBaseModel _super = new solutions.lunalabs.blagajna.model.QBaseModel(this);

    public final DateTimePath<java.time.LocalDateTime> actualStart = createDateTime("actualStart", java.time.LocalDateTime.class);

    public final NumberPath<Integer> allDocuments = createNumber("allDocuments", Integer.class);

    /**
     * A collection of plain strings. Element paths come from any() or get(index), and they are
     * StringPath, so string predicates apply to single names.
     */
    public final ListPath<String, StringPath> alternativeNames = this.<String, StringPath>createList("alternativeNames", String.class, StringPath.class, PathInits.DIRECT2);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Null unless the PathInits passed to the last constructor marks "employee" as initialized.
     * Dereferencing it when it is null throws NullPointerException.
     */
    public final solutions.lunalabs.blagajna.model.employee.basic.QEmployee employee;

    public final DateTimePath<java.time.LocalDateTime> finish = createDateTime("finish", java.time.LocalDateTime.class);

    public final NumberPath<Integer> finishedDocuments = createNumber("finishedDocuments", Integer.class);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final DateTimePath<java.time.LocalDateTime> lastRefresh = createDateTime("lastRefresh", java.time.LocalDateTime.class);

    public final StringPath name = createString("name");

    public final DateTimePath<java.time.LocalDateTime> plannedStart = createDateTime("plannedStart", java.time.LocalDateTime.class);

    public final EnumPath<PlannedRouteStatus> status = createEnum("status", PlannedRouteStatus.class);

    public final NumberPath<Integer> stopCount = createNumber("stopCount", Integer.class);

    /**
     * Element paths are created lazily with DIRECT2. That is also why no construction cycle
     * arises, even though QRouteStop points back to QPlannedRoute.
     */
    public final ListPath<RouteStop, QRouteStop> stops = this.<RouteStop, QRouteStop>createList("stops", RouteStop.class, QRouteStop.class, PathInits.DIRECT2);

    public final ComparablePath<java.util.UUID> templateGuid = createComparable("templateGuid", java.util.UUID.class);

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final solutions.lunalabs.blagajna.model.assets.QAsset vehicle;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Root constructor: applies INITS in full.
     */
    public QPlannedRoute(String variable) {
        this(PlannedRoute.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * PathInits.getFor uses INITS only when the metadata is a root variable; for a property path
     * it picks a shallower setting, so fewer nested references get built.
     */
    public QPlannedRoute(Path<? extends PlannedRoute> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPlannedRoute(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPlannedRoute(PathMetadata metadata, PathInits inits) {
        this(PlannedRoute.class, metadata, inits);
    }

    /**
     * Every other constructor ends here. Reference fields are filled after super(...) so that
     * forProperty can build child metadata under this path.
     */
    public QPlannedRoute(Class<? extends PlannedRoute> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // inits.get("employee") passes down the remaining depth. Under DIRECT2 the employee path
        // receives one level, so its own direct references are built and anything below them stays
        // null.
        this.employee = inits.isInitialized("employee") ? new solutions.lunalabs.blagajna.model.employee.basic.QEmployee(forProperty("employee"), inits.get("employee")) : null;
        this.vehicle = inits.isInitialized("vehicle") ? new solutions.lunalabs.blagajna.model.assets.QAsset(forProperty("vehicle"), inits.get("vehicle")) : null;
    }

}
