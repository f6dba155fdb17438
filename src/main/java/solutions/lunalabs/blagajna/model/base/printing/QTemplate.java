/*
 * Querydsl query type for Template, exposing name, type and textContent as string paths. The
 * inherited createdAt, guid, updatedAt and version paths are taken from a QBaseModel bound to this
 * same path. All of these paths therefore share one query variable.
 */
package solutions.lunalabs.blagajna.model.base.printing;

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
 * QTemplate is a Querydsl query type for Template
 */
public class QTemplate extends EntityPathBase<Template> {

    private static final long serialVersionUID = 1207515365L;

    /**
     * Default instance aliased template. Build another through the String constructor when one
     * query must refer to two Template rows.
     */
    public static final QTemplate template = new QTemplate("template");

    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final ComparablePath<UUID> guid = _super.guid;

    public final StringPath name = createString("name");

    /**
     * Named after the Java field textContent, although the column is text_content.
     */
    public final StringPath textContent = createString("textContent");

    /**
     * Type is a plain string path, so filters on it compare text exactly as stored.
     */
    public final StringPath type = createString("type");

    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public QTemplate(String variable) {
        super(Template.class, PathMetadataFactory.forVariable(variable));
    }

    public QTemplate(Path<? extends Template> path) {
        super(path.getType(), path.getMetadata());
    }

    public QTemplate(PathMetadata metadata) {
        super(Template.class, metadata);
    }

}
