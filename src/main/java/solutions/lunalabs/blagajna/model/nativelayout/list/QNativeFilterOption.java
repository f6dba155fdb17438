/*
 * Maps NativeFilterOption to QueryDSL paths: numeric id, label text, the base-model paths from
 * _super, and a nested QNativeFilter for the owning filter. Every public constructor funnels into
 * the last one, which takes the entity class, the path metadata and a PathInits value deciding
 * whether the nativeFilter path is built. The default INITS is DIRECT2, so an instance rooted at a
 * variable gets a ready nativeFilter path.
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

public class QNativeFilterOption extends EntityPathBase<NativeFilterOption> {

    private static final long serialVersionUID = -442698122L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QNativeFilterOption nativeFilterOption = new QNativeFilterOption("nativeFilterOption");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final StringPath label = createString("label");

    public final QNativeFilter nativeFilter;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QNativeFilterOption(String variable) {
        this(NativeFilterOption.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QNativeFilterOption(Path<? extends NativeFilterOption> path) {
        // Lets PathInits.getFor choose the inits from the path's metadata, with INITS as the
        // setting for a root path.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QNativeFilterOption(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QNativeFilterOption(PathMetadata metadata, PathInits inits) {
        this(NativeFilterOption.class, metadata, inits);
    }

    public QNativeFilterOption(Class<? extends NativeFilterOption> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // When inits leave nativeFilter out, the field is null, so an expression like
        // option.nativeFilter.nameLbl throws a NullPointerException; pass inits that include it
        // when the filter is needed.
        this.nativeFilter = inits.isInitialized("nativeFilter") ? new QNativeFilter(forProperty("nativeFilter")) : null;
    }

}
