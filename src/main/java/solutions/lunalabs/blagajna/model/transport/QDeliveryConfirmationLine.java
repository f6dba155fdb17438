/*
 * Provides Querydsl paths for DeliveryConfirmationLine, letting queries reach the line's parent
 * confirmation, the delivery-document line it answers and its list of entries. The convenience
 * constructors resolve metadata and a PathInits depth. The full constructor then builds each
 * reference path only when that depth still covers it, and leaves it null otherwise.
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

/**
 * QDeliveryConfirmationLine is a Querydsl query type for DeliveryConfirmationLine
 */
@SuppressWarnings({"all", "warnings", "cast", "unchecked"})
public class QDeliveryConfirmationLine extends EntityPathBase<DeliveryConfirmationLine> {

    private static final long serialVersionUID = -1049924335;
    // Gives two levels of eager reference paths and must be declared before the static instance
    // below, whose constructor reads it during class initialization.
    private static final PathInits INITS = PathInits.DIRECT2;
    // Default root for queries. Because it is built with INITS, deliveryConfirmation and
    // deliveryDocumentLine are non-null here.
    // deliveryConfirmationLine.deliveryConfirmation.deliveryDocument is also built, but that
    // document's deliveryConfirmation is null.
    public static final QDeliveryConfirmationLine deliveryConfirmationLine =
            new QDeliveryConfirmationLine("deliveryConfirmationLine");
    // Must precede the inherited-column fields below, which read its paths during initialization.
    public final QBaseModel _super = new QBaseModel(this);
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;
    public final QDeliveryConfirmation deliveryConfirmation;
    public final QDeliveryDocumentLine deliveryDocumentLine;
    // Entry element paths use their own two-level setting, independent of this instance's depth.
    public final ListPath<DeliveryConfirmationLineEntry, QDeliveryConfirmationLineEntry> entries =
            this.<DeliveryConfirmationLineEntry, QDeliveryConfirmationLineEntry>createList("entries",
                    DeliveryConfirmationLineEntry.class, QDeliveryConfirmationLineEntry.class, PathInits.DIRECT2);
    // inherited
    public final ComparablePath<UUID> guid = _super.guid;
    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;
    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QDeliveryConfirmationLine(String variable) {
        this(DeliveryConfirmationLine.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    @SuppressWarnings("all")
    public QDeliveryConfirmationLine(Path<? extends DeliveryConfirmationLine> path) {
        // PathInits.getFor gives the full INITS only when the wrapped path is a root variable. A
        // nested path gets fewer eager references, so a null reference then calls for an explicit
        // join with its own alias.
        this((Class) path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QDeliveryConfirmationLine(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QDeliveryConfirmationLine(PathMetadata metadata, PathInits inits) {
        this(DeliveryConfirmationLine.class, metadata, inits);
    }

    public QDeliveryConfirmationLine(Class<? extends DeliveryConfirmationLine> type, PathMetadata metadata,
                                     PathInits inits) {
        super(type, metadata, inits);
        // inits.get hands the nested type one level less, which ends the recursion back into
        // QDeliveryConfirmation. A null field means the association was not initialized at this
        // depth.
        this.deliveryConfirmation =
                inits.isInitialized("deliveryConfirmation") ?
                        new QDeliveryConfirmation(forProperty("deliveryConfirmation"),
                                inits.get("deliveryConfirmation")) :
                        null;
        this.deliveryDocumentLine =
                inits.isInitialized("deliveryDocumentLine") ?
                        new QDeliveryDocumentLine(forProperty("deliveryDocumentLine"),
                                inits.get("deliveryDocumentLine")) :
                        null;
    }

}
