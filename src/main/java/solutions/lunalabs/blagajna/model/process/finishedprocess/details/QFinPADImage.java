/*
 * Describes the FinPADImage entity for type-safe Querydsl queries, with paths for the inherited
 * audit columns and two references: the owning QFinProcessDetail and a QStoredFile image. The
 * constructors chain to the last one, where PathInits controls which of the two reference paths
 * are created. When a reference is not initialized, its field stays null.
 */
package solutions.lunalabs.blagajna.model.process.finishedprocess.details;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QFinPADImage is a Querydsl query type for FinPADImage
 */
@SuppressWarnings("this-escape")
public class QFinPADImage extends EntityPathBase<FinPADImage> {

    private static final long serialVersionUID = -371818712L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Root instance aliased as finPADImage in queries built from it.
     */
    public static final QFinPADImage finPADImage = new QFinPADImage("finPADImage");

    /**
     * Must precede the alias fields, since their initializers dereference it in declaration order.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final solutions.lunalabs.blagajna.model.process.finishedprocess.QFinProcessDetail finProcessDetail;

    //inherited
    public final com.querydsl.core.types.dsl.ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * Final and assigned only in the constructor, where it may be null.
     */
    public final solutions.lunalabs.blagajna.model.base.storage.QStoredFile image;

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QFinPADImage(String variable) {
        this(FinPADImage.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QFinPADImage(Path<? extends FinPADImage> path) {
        // Derives init settings from the given path's metadata, with INITS as the base.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QFinPADImage(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QFinPADImage(PathMetadata metadata, PathInits inits) {
        this(FinPADImage.class, metadata, inits);
    }

    public QFinPADImage(Class<? extends FinPADImage> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The nested path is given inits.get's deeper settings, so its own references follow the
        // same depth rule.
        this.finProcessDetail = inits.isInitialized("finProcessDetail") ? new solutions.lunalabs.blagajna.model.process.finishedprocess.QFinProcessDetail(forProperty("finProcessDetail"), inits.get("finProcessDetail")) : null;
        // Built with the single-argument constructor, so no init settings are forwarded to the
        // stored-file path. It is null when the inits exclude image.
        this.image = inits.isInitialized("image") ? new solutions.lunalabs.blagajna.model.base.storage.QStoredFile(forProperty("image")) : null;
    }

}
