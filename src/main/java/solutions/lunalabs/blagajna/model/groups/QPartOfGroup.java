/*
 * Gives PartOfGroup a typed Querydsl path, linking a customer to an anyGroup, for building queries
 * without column strings. The constructors all delegate to the last one. It calls EntityPathBase
 * first and then creates the anyGroup and customer paths only when the PathInits mark them
 * initialized. The audit and version columns are aliases of the _super base-model path.
 */
package solutions.lunalabs.blagajna.model.groups;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QPartOfGroup is a Querydsl query type for PartOfGroup
 */
public class QPartOfGroup extends EntityPathBase<PartOfGroup> {

    private static final long serialVersionUID = 643629098L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root instance; its variable name partOfGroup becomes the alias in queries built from
     * it.
     */
    public static final QPartOfGroup partOfGroup = new QPartOfGroup("partOfGroup");

    /**
     * Declared before the inherited aliases below, which read its fields during initialization and
     * would otherwise see null.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final NumberPath<Long> added = createNumber("added", Long.class);

    public final QAnyGroup anyGroup;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final solutions.lunalabs.blagajna.model.customer.QCustomer customer;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QPartOfGroup(String variable) {
        this(PartOfGroup.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPartOfGroup(Path<? extends PartOfGroup> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPartOfGroup(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPartOfGroup(PathMetadata metadata, PathInits inits) {
        this(PartOfGroup.class, metadata, inits);
    }

    public QPartOfGroup(Class<? extends PartOfGroup> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Without the matching init entry a field stays null. Only customer receives nested inits,
        // so paths inside anyGroup depend on QAnyGroup's own defaults.
        this.anyGroup = inits.isInitialized("anyGroup") ? new QAnyGroup(forProperty("anyGroup")) : null;
        this.customer = inits.isInitialized("customer") ? new solutions.lunalabs.blagajna.model.customer.QCustomer(forProperty("customer"), inits.get("customer")) : null;
    }

}
