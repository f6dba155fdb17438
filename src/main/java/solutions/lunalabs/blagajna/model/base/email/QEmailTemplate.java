/*
 * Querydsl query type for EmailTemplate, whose path fields let type-safe queries refer to the
 * entity's properties. The inherited properties come from a QBaseModel built on this same path. As
 * a result, createdAt, guid, updatedAt and version resolve against the same query variable as name
 * and htmlContent.
 */
package solutions.lunalabs.blagajna.model.base.email;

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
 * QEmailTemplate is a Querydsl query type for EmailTemplate
 */
public class QEmailTemplate extends EntityPathBase<EmailTemplate> {

    private static final long serialVersionUID = 193417558L;

    /**
     * Shared default instance aliased emailTemplate. A query that needs the entity twice, such as
     * a self-join, should build a second instance through the String constructor.
     */
    public static final QEmailTemplate emailTemplate = new QEmailTemplate("emailTemplate");

    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final ComparablePath<UUID> guid = _super.guid;

    /**
     * Path names follow Java field names, not column names, so queries use htmlContent even though
     * the column is text_content.
     */
    public final StringPath htmlContent = createString("htmlContent");

    public final StringPath name = createString("name");

    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public QEmailTemplate(String variable) {
        super(EmailTemplate.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Wraps an existing path and keeps its runtime type and metadata, for example when a subtype
     * path must be treated as this query type.
     */
    public QEmailTemplate(Path<? extends EmailTemplate> path) {
        super(path.getType(), path.getMetadata());
    }

    public QEmailTemplate(PathMetadata metadata) {
        super(EmailTemplate.class, metadata);
    }

}
