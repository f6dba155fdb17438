/*
 * Describes ExePADEntity for Querydsl, with paths for a single UUID, a list of UUIDs, a string
 * type key, two flags and a map of strings to strings. Collection and map paths are created once
 * per instance and expose element access for queries. The base model paths come through _super,
 * and the exeProcessDetail association is created only when the PathInits ask for it.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess.actions;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.MapPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.process.executedprocess.QExeProcessDetail;

/**
 * QExePADEntity is a Querydsl query type for ExePADEntity
 */
public class QExePADEntity extends EntityPathBase<ExePADEntity> {

    private static final long serialVersionUID = 438627409L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QExePADEntity exePADEntity = new QExePADEntity("exePADEntity");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * A ComparablePath rather than a string path, so UUID values can be matched with eq and also
     * ordered or ranged with lt or between.
     */
    public final ComparablePath<java.util.UUID> entityId = createComparable("entityId", java.util.UUID.class);

    public final StringPath entityTypeId = createString("entityTypeId");

    public final QExeProcessDetail exeProcessDetail;

    //inherited
    public final com.querydsl.core.types.dsl.ComparablePath<java.util.UUID> guid = _super.guid;

    public final BooleanPath isNative = createBoolean("isNative");

    /**
     * The raw ComparablePath.class is passed as the element path type, and each element reached
     * with get(i) or any() is again a ComparablePath over UUID.
     */
    public final ListPath<java.util.UUID, ComparablePath<java.util.UUID>> multiEntityIds = this.<java.util.UUID, ComparablePath<java.util.UUID>>createList("multiEntityIds", java.util.UUID.class, ComparablePath.class, PathInits.DIRECT2);

    public final BooleanPath multiselect = createBoolean("multiselect");

    /**
     * get(key) on this map path yields a StringPath for that key's value, and containsKey tests
     * for a key; keys and values are both String.
     */
    public final MapPath<String, String, StringPath> prefilterFieldsAndValues = this.<String, String, StringPath>createMap("prefilterFieldsAndValues", String.class, String.class, StringPath.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QExePADEntity(String variable) {
        this(ExePADEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QExePADEntity(Path<? extends ExePADEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QExePADEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QExePADEntity(PathMetadata metadata, PathInits inits) {
        this(ExePADEntity.class, metadata, inits);
    }

    public QExePADEntity(Class<? extends ExePADEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Left null unless inits marks exeProcessDetail; the nested QExeProcessDetail receives
        // inits.get to set its own depth.
        this.exeProcessDetail = inits.isInitialized("exeProcessDetail") ? new QExeProcessDetail(forProperty("exeProcessDetail"), inits.get("exeProcessDetail")) : null;
    }

}
