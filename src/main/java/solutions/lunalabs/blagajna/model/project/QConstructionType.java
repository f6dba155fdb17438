/*
 * QueryDSL query model for ConstructionType, offering a typed string path for its type value next
 * to the base-model properties shared through _super. It has no association fields, so the
 * constructors just pass type and metadata to EntityPathBase without any path initialization.
 */
package solutions.lunalabs.blagajna.model.project;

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

public class QConstructionType extends EntityPathBase<ConstructionType> {

    private static final long serialVersionUID = 1784912047L;

    /**
     * Default root alias; QConstructionSite instead builds a child instance through
     * forProperty("constructionType").
     */
    public static final QConstructionType constructionType = new QConstructionType("constructionType");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final StringPath type = createString("type");

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QConstructionType(String variable) {
        super(ConstructionType.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Keeps the given path's own Class, so a subtype of ConstructionType can be queried through
     * this model.
     */
    public QConstructionType(Path<? extends ConstructionType> path) {
        super(path.getType(), path.getMetadata());
    }

    public QConstructionType(PathMetadata metadata) {
        super(ConstructionType.class, metadata);
    }

}
