/*
 * Supplies typed Querydsl path expressions for the DeliveryConfirmation entity, so queries can
 * filter, sort and join on its properties without string property names. The static
 * deliveryConfirmation instance is the default root. Every constructor funnels into the last one,
 * which registers the metadata through EntityPathBase and then builds the deliveryDocument and
 * routeStop reference paths only where the PathInits setting reaches. Base-model columns are read
 * through _super, and the two list paths hand out per-element query types.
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

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.base.storage.QStoredFile;
import solutions.lunalabs.blagajna.model.base.storage.StoredFile;

/**
 * QDeliveryConfirmation is a Querydsl query type for DeliveryConfirmation
 */
@SuppressWarnings({"all", "warnings", "cast", "unchecked"})
public class QDeliveryConfirmation extends EntityPathBase<DeliveryConfirmation> {

    private static final long serialVersionUID = -1146794115;
    // Two levels deep: this root's references and their references get paths, and deeper ones stay
    // null. That limit is what stops the cycle in which this type builds a QDeliveryDocument that
    // builds a QDeliveryConfirmation again.
    private static final PathInits INITS = PathInits.DIRECT2;
    // Must stay below INITS, because static fields initialize in textual order; if this ran first,
    // the constructor would receive a null INITS and fail at isInitialized.
    public static final QDeliveryConfirmation deliveryConfirmation = new QDeliveryConfirmation("deliveryConfirmation");
    // Must stay above createdAt, guid, updatedAt and version, which copy its paths while the
    // fields initialize.
    public final QBaseModel _super = new QBaseModel(this);
    // Element paths for this list get their own two-level setting, regardless of the inits this
    // instance was built with.
    public final ListPath<DeliveryConfirmationLine, QDeliveryConfirmationLine> confirmedLines =
            this.<DeliveryConfirmationLine, QDeliveryConfirmationLine>createList("confirmedLines",
                    DeliveryConfirmationLine.class, QDeliveryConfirmationLine.class, PathInits.DIRECT2);
    public final QDeliveryDocument deliveryDocument;
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;
    // inherited
    public final ComparablePath<UUID> guid = _super.guid;
    public final ListPath<StoredFile, QStoredFile> photos =
            this.<StoredFile, QStoredFile>createList("photos", StoredFile.class, QStoredFile.class,
                    PathInits.DIRECT2);
    public final QRouteStop routeStop;
    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;
    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QDeliveryConfirmation(String variable) {
        this(DeliveryConfirmation.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    @SuppressWarnings("all")
    public QDeliveryConfirmation(Path<? extends DeliveryConfirmation> path) {
        // Wraps an existing path such as an alias or a join target. PathInits.getFor returns INITS
        // only for a root variable, so a path nested under another one is given shallower
        // references.
        this((Class) path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QDeliveryConfirmation(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QDeliveryConfirmation(PathMetadata metadata, PathInits inits) {
        this(DeliveryConfirmation.class, metadata, inits);
    }

    public QDeliveryConfirmation(Class<? extends DeliveryConfirmation> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Each reference receives inits.get(name), one level less than this instance. From the
        // static root, deliveryDocument is built, but that document's own deliveryConfirmation is
        // null.
        this.deliveryDocument =
                inits.isInitialized("deliveryDocument") ? new QDeliveryDocument(forProperty("deliveryDocument"),
                        inits.get("deliveryDocument")) : null;
        this.routeStop =
                inits.isInitialized("routeStop") ? new QRouteStop(forProperty("routeStop"), inits.get("routeStop")) :
                        null;
    }

}
