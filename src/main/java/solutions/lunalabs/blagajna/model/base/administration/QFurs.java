/*
 * Exposes the persisted Furs entity as typed Querydsl paths, so queries can refer to its fields by
 * member rather than by string. The shared furs root and every constructor end in the
 * three-argument constructor. That constructor builds the instanceKeystore path only when the
 * given PathInits marks it. The audit and identity paths come from a QBaseModel built over this
 * same path.
 */
package solutions.lunalabs.blagajna.model.base.administration;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QFurs is a Querydsl query type for Furs
 */
public class QFurs extends EntityPathBase<Furs> {

    private static final long serialVersionUID = -26290414L;

    /**
     * Root instances initialise direct properties two levels down, so furs.instanceKeystore is
     * ready with no further setup.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QFurs furs = new QFurs("furs");

    /**
     * The inherited fields below reuse these path objects, so createdAt here and _super.createdAt
     * are the same expression.
     */
    public final solutions.lunalabs.blagajna.model.QBaseModel _super = new solutions.lunalabs.blagajna.model.QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final com.querydsl.core.types.dsl.ComparablePath<java.util.UUID> guid = _super.guid;

    public final solutions.lunalabs.blagajna.model.base.storage.QStoredFile instanceKeystore;

    public final StringPath keyAlias = createString("keyAlias");

    public final StringPath keystorePassword = createString("keystorePassword");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QFurs(String variable) {
        this(Furs.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QFurs(Path<? extends Furs> path) {
        // Keeps the caller's type and metadata, and lets PathInits.getFor decide from that
        // metadata whether INITS applies.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QFurs(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QFurs(PathMetadata metadata, PathInits inits) {
        this(Furs.class, metadata, inits);
    }

    public QFurs(Class<? extends Furs> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // If inits does not mark instanceKeystore, the field stays null and queries must not
        // navigate through it.
        this.instanceKeystore = inits.isInitialized("instanceKeystore") ? new solutions.lunalabs.blagajna.model.base.storage.QStoredFile(forProperty("instanceKeystore")) : null;
    }

}
