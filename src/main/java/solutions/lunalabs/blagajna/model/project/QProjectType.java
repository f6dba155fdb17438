/*
 * Holds typed Querydsl paths for the ProjectType entity: its active flag, numeric code and name,
 * plus the BaseModel fields reached through _super. It has no associations and so needs no
 * PathInits. Each constructor passes only the type and metadata to EntityPathBase.
 */
package solutions.lunalabs.blagajna.model.project;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QProjectType is a Querydsl query type for ProjectType
 */
public class QProjectType extends EntityPathBase<ProjectType> {

    private static final long serialVersionUID = -1910984081L;

    /**
     * Shared instance with the query alias "projectType". QProject builds its own type path from
     * this class separately, at construction time.
     */
    public static final QProjectType projectType = new QProjectType("projectType");

    /**
     * Built on this path, so the inherited fields below point at this entity's BaseModel
     * properties.
     */
    public final solutions.lunalabs.blagajna.model.QBaseModel _super = new solutions.lunalabs.blagajna.model.QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    public final NumberPath<Integer> code = createNumber("code", Integer.class);

    // inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    // inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath name = createString("name");

    // inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    // inherited
    public final NumberPath<Integer> version = _super.version;

    public QProjectType(String variable) {
        super(ProjectType.class, PathMetadataFactory.forVariable(variable));
    }

    public QProjectType(Path<? extends ProjectType> path) {
        // Keeps the runtime type of the given path, which may be a subclass of ProjectType.
        super(path.getType(), path.getMetadata());
    }

    public QProjectType(PathMetadata metadata) {
        super(ProjectType.class, metadata);
    }

}
