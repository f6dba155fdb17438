/*
 * Defines the TemplateRoute entity as Querydsl paths: a name and alternative names, a stop list,
 * employee and vehicle references, and a weekly schedule. The schedule holds a boolean flag, an
 * hours-before-start integer and a start time for each of the seven days. Every constructor
 * funnels into the three-argument one, which builds the employee and vehicle paths only when the
 * PathInits includes them. The stops list makes QTemplateRouteStop element paths lazily. Fields
 * taken from _super share their path objects with it.
 */
package solutions.lunalabs.blagajna.model.transport;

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
import com.querydsl.core.types.dsl.TimePath;

/**
 * QTemplateRoute is a Querydsl query type for TemplateRoute
 */
@SuppressWarnings("this-escape")
public class QTemplateRoute extends EntityPathBase<TemplateRoute> {

    private static final long serialVersionUID = 710624059L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QTemplateRoute templateRoute = new QTemplateRoute("templateRoute");

    public final solutions.lunalabs.blagajna.model.QBaseModel _super = new solutions.lunalabs.blagajna.model.QBaseModel(this);

    /**
     * Element paths come from any() or get(index) and are typed as StringPath.
     */
    public final ListPath<String, StringPath> alternativeNames = this.<String, StringPath>createList("alternativeNames", String.class, StringPath.class, PathInits.DIRECT2);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final solutions.lunalabs.blagajna.model.employee.basic.QEmployee employee;

    /**
     * Each day is three separate columns: this flag, the day's HoursBeforeStart count and the
     * day's Time. A query about "days this route runs" must therefore combine seven flags with
     * or(...), since no single column holds them together.
     */
    public final BooleanPath friday = createBoolean("friday");

    /**
     * Integer number path, so arithmetic and comparisons such as loe/goe can be applied in the
     * query.
     */
    public final NumberPath<Integer> fridayHoursBeforeStart = createNumber("fridayHoursBeforeStart", Integer.class);

    /**
     * LocalTime path holding only a time of day. Comparisons such as before/after ignore any date.
     */
    public final TimePath<java.time.LocalTime> fridayTime = createTime("fridayTime", java.time.LocalTime.class);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final BooleanPath monday = createBoolean("monday");

    public final NumberPath<Integer> mondayHoursBeforeStart = createNumber("mondayHoursBeforeStart", Integer.class);

    public final TimePath<java.time.LocalTime> mondayTime = createTime("mondayTime", java.time.LocalTime.class);

    public final StringPath name = createString("name");

    public final BooleanPath saturday = createBoolean("saturday");

    public final NumberPath<Integer> saturdayHoursBeforeStart = createNumber("saturdayHoursBeforeStart", Integer.class);

    public final TimePath<java.time.LocalTime> saturdayTime = createTime("saturdayTime", java.time.LocalTime.class);

    /**
     * Element paths are built on access with DIRECT2. This avoids a construction cycle with
     * QTemplateRouteStop, which holds a templateRoute reference.
     */
    public final ListPath<TemplateRouteStop, QTemplateRouteStop> stops = this.<TemplateRouteStop, QTemplateRouteStop>createList("stops", TemplateRouteStop.class, QTemplateRouteStop.class, PathInits.DIRECT2);

    public final BooleanPath sunday = createBoolean("sunday");

    public final NumberPath<Integer> sundayHoursBeforeStart = createNumber("sundayHoursBeforeStart", Integer.class);

    public final TimePath<java.time.LocalTime> sundayTime = createTime("sundayTime", java.time.LocalTime.class);

    public final BooleanPath thursday = createBoolean("thursday");

    public final NumberPath<Integer> thursdayHoursBeforeStart = createNumber("thursdayHoursBeforeStart", Integer.class);

    public final TimePath<java.time.LocalTime> thursdayTime = createTime("thursdayTime", java.time.LocalTime.class);

    public final BooleanPath tuesday = createBoolean("tuesday");

    public final NumberPath<Integer> tuesdayHoursBeforeStart = createNumber("tuesdayHoursBeforeStart", Integer.class);

    public final TimePath<java.time.LocalTime> tuesdayTime = createTime("tuesdayTime", java.time.LocalTime.class);

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final solutions.lunalabs.blagajna.model.assets.QAsset vehicle;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Declared after version, but its position does not matter: only the fields that read _super
     * depend on declaration order.
     */
    public final BooleanPath wednesday = createBoolean("wednesday");

    public final NumberPath<Integer> wednesdayHoursBeforeStart = createNumber("wednesdayHoursBeforeStart", Integer.class);

    public final TimePath<java.time.LocalTime> wednesdayTime = createTime("wednesdayTime", java.time.LocalTime.class);

    /**
     * Root constructor: applies INITS, so employee and vehicle are built along with their direct
     * references.
     */
    public QTemplateRoute(String variable) {
        this(TemplateRoute.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * The inits come from PathInits.getFor: INITS for a root variable, a shallower setting for a
     * property path.
     */
    public QTemplateRoute(Path<? extends TemplateRoute> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QTemplateRoute(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QTemplateRoute(PathMetadata metadata, PathInits inits) {
        this(TemplateRoute.class, metadata, inits);
    }

    /**
     * Every other constructor ends here; reference fields are assigned after super(...) because
     * forProperty depends on this path's metadata.
     */
    public QTemplateRoute(Class<? extends TemplateRoute> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The depth remaining for the employee branch is taken from inits.get("employee"). When
        // "employee" is not initialized, the field stays null and any property access on it
        // throws.
        this.employee = inits.isInitialized("employee") ? new solutions.lunalabs.blagajna.model.employee.basic.QEmployee(forProperty("employee"), inits.get("employee")) : null;
        this.vehicle = inits.isInitialized("vehicle") ? new solutions.lunalabs.blagajna.model.assets.QAsset(forProperty("vehicle"), inits.get("vehicle")) : null;
    }

}
