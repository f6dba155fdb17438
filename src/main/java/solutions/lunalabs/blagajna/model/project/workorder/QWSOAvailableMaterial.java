/*
 * Exposes the persistent properties of WSOAvailableMaterial as typed Querydsl paths, so queries on
 * available material can be built and type-checked. The base-model properties createdAt, guid,
 * updatedAt and version are taken from the _super path. The three quantity properties are created
 * here as BigDecimal number paths. The type holds no association paths, so its constructors take
 * no PathInits and only hand the entity class and path metadata to EntityPathBase.
 */
package solutions.lunalabs.blagajna.model.project.workorder;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QWSOAvailableMaterial is a Querydsl query type for WSOAvailableMaterial
 */
public class QWSOAvailableMaterial extends EntityPathBase<WSOAvailableMaterial> {

    private static final long serialVersionUID = 2053027506L;

    /**
     * Default root alias for queries. Joining this entity twice in one query needs a second
     * instance built with a different variable name, or the two aliases collide.
     */
    public static final QWSOAvailableMaterial wSOAvailableMaterial = new QWSOAvailableMaterial("wSOAvailableMaterial");

    /**
     * Built over this same path, so the base-model properties resolve against this entity's alias
     * and not a separate one.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * Like its siblings, typed as BigDecimal so comparisons and arithmetic in queries keep exact
     * decimal scale.
     */
    public final NumberPath<java.math.BigDecimal> quantity = createNumber("quantity", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> quantityLeft = createNumber("quantityLeft", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> unallocatedQuantity = createNumber("unallocatedQuantity", java.math.BigDecimal.class);

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    /**
     * Creates a root path whose alias is the given variable name.
     */
    public QWSOAvailableMaterial(String variable) {
        super(WSOAvailableMaterial.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses the type and metadata of an existing path, for example a subclass path or a property
     * path.
     */
    public QWSOAvailableMaterial(Path<? extends WSOAvailableMaterial> path) {
        super(path.getType(), path.getMetadata());
    }

    public QWSOAvailableMaterial(PathMetadata metadata) {
        super(WSOAvailableMaterial.class, metadata);
    }

}
