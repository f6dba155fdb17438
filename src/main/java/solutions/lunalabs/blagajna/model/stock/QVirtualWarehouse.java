/*
 * Querydsl path model for VirtualWarehouse, with name, description, an active flag and the
 * base-model columns shared through _super. It holds no entity links, so its three constructors
 * only pass the type and path metadata to EntityPathBase and need no init set.
 */
package solutions.lunalabs.blagajna.model.stock;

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

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QVirtualWarehouse is a Querydsl query type for VirtualWarehouse
 */
public class QVirtualWarehouse extends EntityPathBase<VirtualWarehouse> {

    private static final long serialVersionUID = 200890975L;

    public static final QVirtualWarehouse virtualWarehouse = new QVirtualWarehouse("virtualWarehouse");

    /**
     * _super has to stay above the inherited fields, because they are copied from it as
     * initializers run in order.
     */
    public final QBaseModel _super = new QBaseModel(this);

    /**
     * active is a BooleanPath, so it can act as a predicate by itself, as in
     * where(virtualWarehouse.active), or be negated with isFalse().
     */
    public final BooleanPath active = createBoolean("active");

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath description = createString("description");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath name = createString("name");

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * The variable becomes the alias under which this entity appears in the rendered query.
     */
    public QVirtualWarehouse(String variable) {
        super(VirtualWarehouse.class, PathMetadataFactory.forVariable(variable));
    }

    public QVirtualWarehouse(Path<? extends VirtualWarehouse> path) {
        super(path.getType(), path.getMetadata());
    }

    public QVirtualWarehouse(PathMetadata metadata) {
        super(VirtualWarehouse.class, metadata);
    }

}
