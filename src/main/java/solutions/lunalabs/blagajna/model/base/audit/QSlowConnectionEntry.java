/*
 * Querydsl query type for SlowConnectionEntry. Its paths show that the entity carries two Long
 * times (client and server), UUID-typed device and user GUIDs, a device name, a user name and a
 * URL. As in the other query types, the BaseModel paths are borrowed from a QBaseModel sharing
 * this object's metadata. The static slowConnectionEntry instance is the usual root, and the
 * constructors give new roots or nested paths.
 */
package solutions.lunalabs.blagajna.model.base.audit;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QSlowConnectionEntry is a Querydsl query type for SlowConnectionEntry
 */
@SuppressWarnings("serial")
public class QSlowConnectionEntry extends EntityPathBase<SlowConnectionEntry> {

    private static final long serialVersionUID = 742994898L;

    public static final QSlowConnectionEntry slowConnectionEntry = new QSlowConnectionEntry("slowConnectionEntry");

    public final QBaseModel _super = new QBaseModel(this);

    /**
     * clientTime and serverTime are both Long number paths, so a query can compute
     * serverTime.subtract(clientTime) or order by either value.
     */
    public final NumberPath<Long> clientTime = createNumber("clientTime", Long.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Typed as UUID here, unlike the String GUID paths in LoginEntry, so predicates on this path
     * take UUID arguments. Matching these values against the String columns needs a conversion.
     */
    public final ComparablePath<java.util.UUID> deviceGuid = createComparable("deviceGuid", java.util.UUID.class);

    public final StringPath deviceName = createString("deviceName");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<Long> serverTime = createNumber("serverTime", Long.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final StringPath url = createString("url");

    public final ComparablePath<java.util.UUID> userGuid = createComparable("userGuid", java.util.UUID.class);

    public final StringPath userName = createString("userName");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QSlowConnectionEntry(String variable) {
        super(SlowConnectionEntry.class, PathMetadataFactory.forVariable(variable));
    }

    public QSlowConnectionEntry(Path<? extends SlowConnectionEntry> path) {
        super(path.getType(), path.getMetadata());
    }

    public QSlowConnectionEntry(PathMetadata metadata) {
        super(SlowConnectionEntry.class, metadata);
    }

}
