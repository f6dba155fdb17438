/*
 * Describes the JobTitle entity for type-safe Querydsl queries, where each public field is a path
 * expression used to build predicates and orderings on one entity property. The shared base-model
 * properties (createdAt, guid, updatedAt, version) are read from the _super path built over this
 * same instance, so they resolve under the same root variable. The static jobTitle instance is the
 * default root, and the constructors create other roots or aliases.
 */
package solutions.lunalabs.blagajna.model.employee.basic;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QJobTitle is a Querydsl query type for JobTitle
 */
public class QJobTitle extends EntityPathBase<JobTitle> {

    private static final long serialVersionUID = 113403180L;

    /**
     * Default root with the variable name "jobTitle"; create another instance with a different
     * name when the entity appears twice in one query, such as a self-join.
     */
    public static final QJobTitle jobTitle = new QJobTitle("jobTitle");

    /**
     * Must stay declared before the inherited fields, since Java runs field initializers in order
     * and those fields read _super.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final StringPath name = createString("name");

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QJobTitle(String variable) {
        super(JobTitle.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Keeps the given path's runtime type and metadata, so a subtype path can expose these
     * properties.
     */
    public QJobTitle(Path<? extends JobTitle> path) {
        super(path.getType(), path.getMetadata());
    }

    public QJobTitle(PathMetadata metadata) {
        super(JobTitle.class, metadata);
    }

}
