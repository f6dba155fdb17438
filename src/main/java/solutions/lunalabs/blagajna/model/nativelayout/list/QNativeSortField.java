/*
 * Maps NativeSortField to QueryDSL paths: the column name, the base-model paths from _super, and a
 * nested QNativeColumnEntry path for the entry it belongs to. Constructors chain down to the
 * three-argument form, which reads PathInits to decide whether to build that nested path, with
 * INITS defaulting to DIRECT2.
 */
package solutions.lunalabs.blagajna.model.nativelayout.list;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

public class QNativeSortField extends EntityPathBase<NativeSortField> {

    private static final long serialVersionUID = 913202739L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QNativeSortField nativeSortField = new QNativeSortField("nativeSortField");

    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath columnName = createString("columnName");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * Null unless the inits given to the last constructor include nativeColumnEntry; read it only
     * from instances built with such inits.
     */
    public final QNativeColumnEntry nativeColumnEntry;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QNativeSortField(String variable) {
        this(NativeSortField.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QNativeSortField(Path<? extends NativeSortField> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QNativeSortField(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QNativeSortField(PathMetadata metadata, PathInits inits) {
        this(NativeSortField.class, metadata, inits);
    }

    public QNativeSortField(Class<? extends NativeSortField> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // forProperty hangs the nested path under this one, naming it
        // nativeSortField.nativeColumnEntry for the default instance; QNativeColumnEntry builds no
        // further nested entity field, so construction stops there.
        this.nativeColumnEntry = inits.isInitialized("nativeColumnEntry") ? new QNativeColumnEntry(forProperty("nativeColumnEntry")) : null;
    }

}
