/*
 * Exposes NativeMultiLink as typed Querydsl paths: the relations genericEntityValue and
 * nativeRowEntry, plus base-model columns shared with _super. Both relation fields are assigned
 * only in the three-argument constructor, from the PathInits it receives, so the depth at which
 * this path sits decides which of them exist.
 */
package solutions.lunalabs.blagajna.model.generic.data;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.entities.QGenericEntityCell;

/**
 * QNativeMultiLink is a Querydsl query type for NativeMultiLink
 */
public class QNativeMultiLink extends EntityPathBase<NativeMultiLink> {

    private static final long serialVersionUID = 1191912190L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * From this root, DIRECT2 builds both relations and one hop beyond them. For example,
     * nativeMultiLink.nativeRowEntry.nativeCellDisplay exists, but that display's dataEntity is
     * null, because no inits levels remain.
     */
    public static final QNativeMultiLink nativeMultiLink = new QNativeMultiLink("nativeMultiLink");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QGenericEntityCell genericEntityValue;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final QNativeRowEntry nativeRowEntry;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QNativeMultiLink(String variable) {
        this(NativeMultiLink.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QNativeMultiLink(Path<? extends NativeMultiLink> path) {
        // Re-types an existing path, such as a join alias, under its own metadata.
        // PathInits.getFor hands INITS on when that metadata is a root variable.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QNativeMultiLink(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QNativeMultiLink(PathMetadata metadata, PathInits inits) {
        this(NativeMultiLink.class, metadata, inits);
    }

    public QNativeMultiLink(Class<? extends NativeMultiLink> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.genericEntityValue = inits.isInitialized("genericEntityValue") ? new QGenericEntityCell(forProperty("genericEntityValue"), inits.get("genericEntityValue")) : null;
        // Passes the nested inits down, so QNativeRowEntry builds its own relations with one level
        // fewer.
        this.nativeRowEntry = inits.isInitialized("nativeRowEntry") ? new QNativeRowEntry(forProperty("nativeRowEntry"), inits.get("nativeRowEntry")) : null;
    }

}
