/*
 * Querydsl path type for ElementCategory. Every property path is an alias taken from a QCategory
 * built around this instance, because the entity declares no fields of its own. Its constructors
 * need no PathInits since there are no single-valued entity associations to build, so they pass
 * type and metadata directly to EntityPathBase.
 */
package solutions.lunalabs.blagajna.model.library;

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
 * QElementCategory is a Querydsl query type for ElementCategory
 */
public class QElementCategory extends EntityPathBase<ElementCategory> {

    private static final long serialVersionUID = 1955124280L;

    /**
     * Shared root instance whose query alias is "elementCategory".
     */
    public static final QElementCategory elementCategory = new QElementCategory("elementCategory");

    /**
     * Binds the Category paths to this instance's metadata, so each alias below resolves against
     * ElementCategory.
     */
    public final solutions.lunalabs.blagajna.model.QCategory _super = new solutions.lunalabs.blagajna.model.QCategory(this);

    //inherited
    public final BooleanPath active = _super.active;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final StringPath name = _super.name;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QElementCategory(String variable) {
        super(ElementCategory.class, PathMetadataFactory.forVariable(variable));
    }

    public QElementCategory(Path<? extends ElementCategory> path) {
        // Keeps the runtime type of the given path, which may be a subtype of ElementCategory.
        super(path.getType(), path.getMetadata());
    }

    public QElementCategory(PathMetadata metadata) {
        super(ElementCategory.class, metadata);
    }

}
