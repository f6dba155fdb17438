/*
 * Querydsl query type for UrlHolder, with a string path for the URL and integer paths for its
 * three counters. The inherited base-model paths come from a QBaseModel on this same path. As a
 * result, filters on counters and timestamps apply to the same row.
 */
package solutions.lunalabs.blagajna.model.base.statistics;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QUrlHolder is a Querydsl query type for UrlHolder
 */
public class QUrlHolder extends EntityPathBase<UrlHolder> {

    private static final long serialVersionUID = -1869657346L;

    /**
     * Default instance aliased urlHolder. A second alias needs the String constructor.
     */
    public static final QUrlHolder urlHolder = new QUrlHolder("urlHolder");

    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final ComparablePath<UUID> guid = _super.guid;

    /**
     * The path names repeat the Java field names exactly, underscores included, so renaming a
     * field in UrlHolder requires the matching change here.
     */
    public final NumberPath<Integer> stNad_500ms = createNumber("stNad_500ms", Integer.class);

    public final NumberPath<Integer> stPod_100ms = createNumber("stPod_100ms", Integer.class);

    public final NumberPath<Integer> stPod_500ms = createNumber("stPod_500ms", Integer.class);

    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    public final StringPath url = createString("url");

    public final NumberPath<Integer> version = _super.version;

    public QUrlHolder(String variable) {
        super(UrlHolder.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses the given path's type and metadata instead of creating a new variable.
     */
    public QUrlHolder(Path<? extends UrlHolder> path) {
        super(path.getType(), path.getMetadata());
    }

    public QUrlHolder(PathMetadata metadata) {
        super(UrlHolder.class, metadata);
    }

}
