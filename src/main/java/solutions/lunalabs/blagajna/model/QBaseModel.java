/*
 * Querydsl query type for BaseModel, in which each public final path field stands for one
 * persisted property so that queries can refer to it in a type-checked way, for example
 * QBaseModel.baseModel.version.gt(1). The static instance uses the variable "baseModel", and the
 * three constructors let other query types or joins reuse the same paths under different metadata.
 */
package solutions.lunalabs.blagajna.model;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

/**
 * QBaseModel is a Querydsl query type for BaseModel
 */
public class QBaseModel extends EntityPathBase<BaseModel> {

    private static final long serialVersionUID = 875729897L;

    /**
     * Shared default instance, whose variable name "baseModel" becomes the alias in rendered
     * queries.
     */
    public static final QBaseModel baseModel = new QBaseModel("baseModel");

    public final DateTimePath<java.time.ZonedDateTime> createdAt = createDateTime("createdAt", java.time.ZonedDateTime.class);

    public final ComparablePath<java.util.UUID> guid = createComparable("guid", java.util.UUID.class);

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = createDateTime("updatedAt", java.time.ZonedDateTime.class);

    public final NumberPath<Integer> version = createNumber("version", Integer.class);

    public QBaseModel(String variable) {
        super(BaseModel.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes the type and metadata of an existing path, which is how QCategory's _super binds these
     * fields under the category alias.
     */
    public QBaseModel(Path<? extends BaseModel> path) {
        super(path.getType(), path.getMetadata());
    }

    public QBaseModel(PathMetadata metadata) {
        super(BaseModel.class, metadata);
    }
}
