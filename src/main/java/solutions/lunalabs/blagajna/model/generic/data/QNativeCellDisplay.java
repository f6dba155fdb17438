/*
 * Exposes NativeCellDisplay's persisted properties as typed Querydsl paths, so queries can filter,
 * sort and join on them without string property names. Its own columns come from the create*
 * helpers. Base-model columns are taken from the _super wrapper over the same path. The single
 * dataEntity relation is built only when the PathInits given to the three-argument constructor
 * allow it. Every other constructor forwards to that one, so relation fields are set in just that
 * place.
 */
package solutions.lunalabs.blagajna.model.generic.data;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QNativeCellDisplay is a Querydsl query type for NativeCellDisplay
 */
public class QNativeCellDisplay extends EntityPathBase<NativeCellDisplay> {

    private static final long serialVersionUID = -385694613L;

    /**
     * DIRECT2 makes a root instance build its single-valued relations two hops deep, and anything
     * further stays null. Dereferencing such a null field throws NullPointerException instead of
     * yielding a path.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * This is the shared root path named nativeCellDisplay. A query that needs this entity twice,
     * such as a self-join, needs a second instance with its own variable name.
     */
    public static final QNativeCellDisplay nativeCellDisplay = new QNativeCellDisplay("nativeCellDisplay");

    /**
     * Wraps this same path as the base model, so the inherited fields below are _super's own path
     * objects.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QDataEntity dataEntity;

    public final StringPath description = createString("description");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath label = createString("label");

    public final EnumPath<solutions.lunalabs.hermes.enums.LinkedEntityType> linkedEntityType = createEnum("linkedEntityType", solutions.lunalabs.hermes.enums.LinkedEntityType.class);

    public final BooleanPath mandatory = createBoolean("mandatory");

    public final BooleanPath multiselect = createBoolean("multiselect");

    /**
     * The list's element paths, reached through any() or a join, receive the DIRECT2 passed here,
     * whatever the depth of this path.
     */
    public final ListPath<NativeRowEntry, QNativeRowEntry> nativeRowEntries = this.<NativeRowEntry, QNativeRowEntry>createList("nativeRowEntries", NativeRowEntry.class, QNativeRowEntry.class, PathInits.DIRECT2);

    public final BooleanPath showOnLinkedEntityOverview = createBoolean("showOnLinkedEntityOverview");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QNativeCellDisplay(String variable) {
        this(NativeCellDisplay.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QNativeCellDisplay(Path<? extends NativeCellDisplay> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QNativeCellDisplay(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QNativeCellDisplay(PathMetadata metadata, PathInits inits) {
        this(NativeCellDisplay.class, metadata, inits);
    }

    public QNativeCellDisplay(Class<? extends NativeCellDisplay> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The field stays null unless inits covers dataEntity. From the root it does, and the
        // nested inits passed on leave dataEntity one more level to build.
        this.dataEntity = inits.isInitialized("dataEntity") ? new QDataEntity(forProperty("dataEntity"), inits.get("dataEntity")) : null;
    }

}
