/*
 * Provides Querydsl paths for DeliveryDocumentHistory rows. These are status, message, a numeric
 * time, route and user identifiers with their names, and one reference to the delivery document.
 * Constructors chain into the full one, which builds that reference only when the supplied
 * PathInits includes it; base-model columns are shared through _super.
 */
package solutions.lunalabs.blagajna.model.transport;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.hermes.enums.DeliveryDocumentStatus;

/**
 * QDeliveryDocumentHistory is a Querydsl query type for DeliveryDocumentHistory
 */
@SuppressWarnings({"all", "warnings", "cast", "unchecked"})
public class QDeliveryDocumentHistory extends EntityPathBase<DeliveryDocumentHistory> {

    private static final long serialVersionUID = 914185905;
    // Must be declared before the static instance, because that instance's constructor reads it
    // while the class initializes.
    private static final PathInits INITS = PathInits.DIRECT2;
    // Default root. With two-level INITS it builds deliveryDocument, and one level of that
    // document's references, before the rest are left null.
    public static final QDeliveryDocumentHistory deliveryDocumentHistory =
            new QDeliveryDocumentHistory("deliveryDocumentHistory");
    // Must stay above the inherited-column fields that copy its paths.
    public final QBaseModel _super = new QBaseModel(this);
    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;
    public final QDeliveryDocument deliveryDocument;
    // inherited
    public final ComparablePath<UUID> guid = _super.guid;
    public final StringPath message = createString("message");
    // Plain UUID comparable path rather than an entity reference, so filtering by route needs no
    // join; userId works the same way, with routeName and userName stored beside them as strings.
    public final ComparablePath<UUID> routeId = createComparable("routeId", UUID.class);
    public final StringPath routeName = createString("routeName");
    public final EnumPath<DeliveryDocumentStatus> status =
            createEnum("status", DeliveryDocumentStatus.class);
    // Long numeric path, compared and ordered as a number rather than as a date-time path.
    public final NumberPath<Long> time = createNumber("time", Long.class);
    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;
    public final ComparablePath<UUID> userId = createComparable("userId", UUID.class);
    public final StringPath userName = createString("userName");
    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QDeliveryDocumentHistory(String variable) {
        this(DeliveryDocumentHistory.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    @SuppressWarnings("all")
    public QDeliveryDocumentHistory(Path<? extends DeliveryDocumentHistory> path) {
        this((Class) path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QDeliveryDocumentHistory(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QDeliveryDocumentHistory(PathMetadata metadata, PathInits inits) {
        this(DeliveryDocumentHistory.class, metadata, inits);
    }

    public QDeliveryDocumentHistory(Class<? extends DeliveryDocumentHistory> type, PathMetadata metadata,
                                    PathInits inits) {
        super(type, metadata, inits);
        // Receives inits.get of this instance's setting, one level shallower. A null here means
        // the association must be joined with an explicit alias.
        this.deliveryDocument =
                inits.isInitialized("deliveryDocument") ? new QDeliveryDocument(forProperty("deliveryDocument"),
                        inits.get("deliveryDocument")) : null;
    }

}
