/*
 * Querydsl query type for Category, whose own properties active and name are created directly on
 * this path. The createdAt, guid, updatedAt and version paths are taken from a QBaseModel built
 * from this same path, so they resolve under this instance's alias rather than "baseModel". Use
 * QCategory.category, or construct a new instance with another variable name when the same entity
 * appears twice in one query.
 */
package solutions.lunalabs.blagajna.model;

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
 * QCategory is a Querydsl query type for Category
 */
public class QCategory extends EntityPathBase<Category> {

    private static final long serialVersionUID = 692085197L;

    public static final QCategory category = new QCategory("category");

    /**
     * Built from this, so the inherited paths share this instance's metadata, and it must stay
     * declared above the inherited fields because field initializers run in textual order and
     * those fields read from _super.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath name = createString("name");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QCategory(String variable) {
        super(Category.class, PathMetadataFactory.forVariable(variable));
    }

    public QCategory(Path<? extends Category> path) {
        super(path.getType(), path.getMetadata());
    }

    public QCategory(PathMetadata metadata) {
        super(Category.class, metadata);
    }
}
