/*
 * Models a stop on a planned route as Querydsl paths: its sequence number, its list of delivery
 * confirmations, and references to a location, the parent planned route, a poi signer and a stored
 * signature file. The full constructor creates each reference path only when the PathInits
 * includes it. The planned route receives the nested inits, but the signer and the signature are
 * built with single-argument constructors, so their own depth is fixed by those classes. Fields
 * taken from _super share their path objects with it.
 */
package solutions.lunalabs.blagajna.model.transport;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QRouteStop is a Querydsl query type for RouteStop
 */
@SuppressWarnings("this-escape")
public class QRouteStop extends EntityPathBase<RouteStop> {

    private static final long serialVersionUID = 1501690167L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QRouteStop routeStop = new QRouteStop("routeStop");

    public final solutions.lunalabs.blagajna.model.QBaseModel _super = new solutions.lunalabs.blagajna.model.QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Element paths are created on access with DIRECT2 and are not built during construction.
     */
    public final ListPath<DeliveryConfirmation, QDeliveryConfirmation> deliveryConfirmations = this.<DeliveryConfirmation, QDeliveryConfirmation>createList("deliveryConfirmations", DeliveryConfirmation.class, QDeliveryConfirmation.class, PathInits.DIRECT2);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final solutions.lunalabs.blagajna.model.company.QPointOfInterest location;

    /**
     * Back-reference to the owning route. With a root QRouteStop it is built one level deep, so it
     * carries employee and vehicle paths.
     */
    public final QPlannedRoute plannedRoute;

    public final solutions.lunalabs.blagajna.model.company.QPoiSigner poiSigner;

    public final NumberPath<Integer> sequence = createNumber("sequence", Integer.class);

    public final solutions.lunalabs.blagajna.model.base.storage.QStoredFile signature;

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Root constructor: applies INITS (DIRECT2) to every reference.
     */
    public QRouteStop(String variable) {
        this(RouteStop.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QRouteStop(Path<? extends RouteStop> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QRouteStop(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QRouteStop(PathMetadata metadata, PathInits inits) {
        this(RouteStop.class, metadata, inits);
    }

    /**
     * Every other constructor ends here; forProperty needs super(...) to have run first.
     */
    public QRouteStop(Class<? extends RouteStop> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.location = inits.isInitialized("location") ? new solutions.lunalabs.blagajna.model.company.QPointOfInterest(forProperty("location"), inits.get("location")) : null;
        // Worked depth: root DIRECT2 gives plannedRoute the inits for one level. QPlannedRoute
        // then builds employee and vehicle with no further depth, so
        // routeStop.plannedRoute.employee exists, but reference paths inside that employee are
        // null.
        this.plannedRoute = inits.isInitialized("plannedRoute") ? new QPlannedRoute(forProperty("plannedRoute"), inits.get("plannedRoute")) : null;
        // Only the presence check uses inits here. The nested inits are not passed on, so the
        // poiSigner path decides its own inner references.
        this.poiSigner = inits.isInitialized("poiSigner") ? new solutions.lunalabs.blagajna.model.company.QPoiSigner(forProperty("poiSigner")) : null;
        this.signature = inits.isInitialized("signature") ? new solutions.lunalabs.blagajna.model.base.storage.QStoredFile(forProperty("signature")) : null;
    }

}
