/*
 * Describes the FinPADEntity entity for type-safe Querydsl queries. Paths cover a UUID entity id,
 * a string type id, two boolean flags and a list of UUIDs, plus audit columns reached through
 * QBaseModel and a QFinProcessDetail reference. Construction runs through the five-argument
 * constructor, where PathInits decides whether finProcessDetail exists. The inherited paths are
 * the same objects as those on _super, so either spelling yields an identical expression.
 */
package solutions.lunalabs.blagajna.model.process.finishedprocess.details;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QFinPADEntity is a Querydsl query type for FinPADEntity
 */
@SuppressWarnings("this-escape")
public class QFinPADEntity extends EntityPathBase<FinPADEntity> {

    /**
     * The base path type is Serializable, and a fixed id keeps serialized forms of this class
     * compatible.
     */
    private static final long serialVersionUID = 1245497270L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root path. Its variable name finPADEntity becomes the query alias.
     */
    public static final QFinPADEntity finPADEntity = new QFinPADEntity("finPADEntity");

    /**
     * Declared first so that the alias fields below, which read it during field initialization,
     * never see null.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * A comparable path, so UUID values support ordering and range predicates as well as equality.
     */
    public final com.querydsl.core.types.dsl.ComparablePath<java.util.UUID> entityId = createComparable("entityId", java.util.UUID.class);

    public final StringPath entityTypeId = createString("entityTypeId");

    public final solutions.lunalabs.blagajna.model.process.finishedprocess.QFinProcessDetail finProcessDetail;

    //inherited
    public final com.querydsl.core.types.dsl.ComparablePath<java.util.UUID> guid = _super.guid;

    public final BooleanPath isNative = createBoolean("isNative");

    /**
     * Each element is typed as a ComparablePath of UUID, so element expressions support
     * comparison. The DIRECT2 inits passed here apply to those element paths.
     */
    public final ListPath<UUID, com.querydsl.core.types.dsl.ComparablePath<java.util.UUID>> multiEntityIds = this.<UUID, com.querydsl.core.types.dsl.ComparablePath<java.util.UUID>>createList("multiEntityIds", java.util.UUID.class, com.querydsl.core.types.dsl.ComparablePath.class, PathInits.DIRECT2);

    public final BooleanPath multiselect = createBoolean("multiselect");

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QFinPADEntity(String variable) {
        this(FinPADEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QFinPADEntity(Path<? extends FinPADEntity> path) {
        // Copies type and metadata from an existing path, such as one reached through a join, and
        // takes inits suited to that metadata.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QFinPADEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QFinPADEntity(PathMetadata metadata, PathInits inits) {
        this(FinPADEntity.class, metadata, inits);
    }

    public QFinPADEntity(Class<? extends FinPADEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Null unless the inits include finProcessDetail; the nested path receives the inits one
        // level down.
        this.finProcessDetail = inits.isInitialized("finProcessDetail") ? new solutions.lunalabs.blagajna.model.process.finishedprocess.QFinProcessDetail(forProperty("finProcessDetail"), inits.get("finProcessDetail")) : null;
    }

}
