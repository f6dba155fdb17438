/*
 * Models one stop of a template route as Querydsl paths: a sequence number, a location reference
 * and a back-reference to the owning template route. The full constructor creates the location and
 * templateRoute paths only when the PathInits includes them, passing each one its nested inits.
 * Fields taken from _super share their path objects with it.
 */
package solutions.lunalabs.blagajna.model.transport;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QTemplateRouteStop is a Querydsl query type for TemplateRouteStop
 */
@SuppressWarnings("this-escape")
public class QTemplateRouteStop extends EntityPathBase<TemplateRouteStop> {

    private static final long serialVersionUID = 946383325L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root alias "templateRouteStop". Joining two stops of the same route needs a second
     * instance with another name.
     */
    public static final QTemplateRouteStop templateRouteStop = new QTemplateRouteStop("templateRouteStop");

    public final solutions.lunalabs.blagajna.model.QBaseModel _super = new solutions.lunalabs.blagajna.model.QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final solutions.lunalabs.blagajna.model.company.QPointOfInterest location;

    public final NumberPath<Integer> sequence = createNumber("sequence", Integer.class);

    /**
     * With a root instance and DIRECT2, this is built with one remaining level. Its employee and
     * vehicle paths exist, and reference paths inside them are null.
     */
    public final QTemplateRoute templateRoute;

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Root constructor: applies INITS to location and templateRoute.
     */
    public QTemplateRouteStop(String variable) {
        this(TemplateRouteStop.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QTemplateRouteStop(Path<? extends TemplateRouteStop> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QTemplateRouteStop(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QTemplateRouteStop(PathMetadata metadata, PathInits inits) {
        this(TemplateRouteStop.class, metadata, inits);
    }

    /**
     * Every other constructor ends here; super(...) must run first so that forProperty can derive
     * child metadata.
     */
    public QTemplateRouteStop(Class<? extends TemplateRouteStop> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.location = inits.isInitialized("location") ? new solutions.lunalabs.blagajna.model.company.QPointOfInterest(forProperty("location"), inits.get("location")) : null;
        // No infinite recursion occurs: QTemplateRoute reaches stops only through a lazily built
        // list, and the depth carried by inits runs out after two levels.
        this.templateRoute = inits.isInitialized("templateRoute") ? new QTemplateRoute(forProperty("templateRoute"), inits.get("templateRoute")) : null;
    }

}
