/*
 * Describes the UnhandledVisitQueue entity as typed Querydsl paths, so queries can filter and sort
 * on its properties without string names. Each of its own properties gets a path created under
 * this instance's metadata from the property name. The four common base fields are taken from a
 * QBaseModel built on this same instance. Queries use either the shared static instance or a new
 * one with its own variable or parent metadata.
 */
package solutions.lunalabs.blagajna.model.customer;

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

/**
 * QUnhandledVisitQueue is a Querydsl query type for UnhandledVisitQueue
 */
public class QUnhandledVisitQueue extends EntityPathBase<UnhandledVisitQueue> {

    private static final long serialVersionUID = -770709912L;

    /**
     * Shared root whose variable name "unhandledVisitQueue" becomes the alias in queries; using
     * two roots of this type in one query needs separate instances with distinct names.
     */
    public static final QUnhandledVisitQueue unhandledVisitQueue = new QUnhandledVisitQueue("unhandledVisitQueue");

    /**
     * Must stay declared before createdAt, guid, updatedAt and version, because field initializers
     * run in order and those fields read from it; moved below them, they would be null.
     */
    public final solutions.lunalabs.blagajna.model.QBaseModel _super = new solutions.lunalabs.blagajna.model.QBaseModel(this);

    public final NumberPath<Integer> attempts = createNumber("attempts", Integer.class);

    public final StringPath axDoorControllerNameUsed = createString("axDoorControllerNameUsed");

    public final StringPath cardCodeUsed = createString("cardCodeUsed");

    public final ComparablePath<java.util.UUID> cardUsed = createComparable("cardUsed", java.util.UUID.class);

    public final NumberPath<Long> checkedIn = createNumber("checkedIn", Long.class);

    public final NumberPath<Long> checkedOut = createNumber("checkedOut", Long.class);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath customerName = createString("customerName");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath location = createString("location");

    public final StringPath message = createString("message");

    public final ComparablePath<java.util.UUID> smartConsoleUsed = createComparable("smartConsoleUsed", java.util.UUID.class);

    /**
     * Elements are exposed as ComparablePath of UUID, so list items can be compared or ordered as
     * UUIDs.
     */
    public final ListPath<java.util.UUID, ComparablePath<java.util.UUID>> subscriptionIds = this.<java.util.UUID, ComparablePath<java.util.UUID>>createList("subscriptionIds", java.util.UUID.class, ComparablePath.class, PathInits.DIRECT2);

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final BooleanPath visitDenied = createBoolean("visitDenied");

    public QUnhandledVisitQueue(String variable) {
        super(UnhandledVisitQueue.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes both the type and the metadata from an existing path, so the new root refers to the
     * same query node.
     */
    public QUnhandledVisitQueue(Path<? extends UnhandledVisitQueue> path) {
        super(path.getType(), path.getMetadata());
    }

    public QUnhandledVisitQueue(PathMetadata metadata) {
        super(UnhandledVisitQueue.class, metadata);
    }

}
