/*
 * Querydsl path type for WSOGroupedTakenMaterial. It combines base-model paths taken from _super,
 * BigDecimal quantity and quantityLeft, a plain UUID warehouseItemId, and a nested QWorkSubOrder
 * path for the association. Every constructor ends in the three-argument one, which reads the
 * PathInits to decide whether workSubOrder is built. Because the field is final, that choice is
 * fixed when the path is created.
 */
package solutions.lunalabs.blagajna.model.project.workorder;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QWSOGroupedTakenMaterial is a Querydsl query type for WSOGroupedTakenMaterial
 */
public class QWSOGroupedTakenMaterial extends EntityPathBase<WSOGroupedTakenMaterial> {

    private static final long serialVersionUID = -430558866L;

    /**
     * Root instances initialise associations two levels deep. For example,
     * wSOGroupedTakenMaterial.workSubOrder exists, and so do that path's own direct associations,
     * without further setup.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QWSOGroupedTakenMaterial wSOGroupedTakenMaterial = new QWSOGroupedTakenMaterial("wSOGroupedTakenMaterial");

    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<java.math.BigDecimal> quantity = createNumber("quantity", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> quantityLeft = createNumber("quantityLeft", java.math.BigDecimal.class);

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    /**
     * Held as a comparable UUID value rather than an entity path, so queries can compare the id
     * with eq or in but cannot navigate into the warehouse item's properties.
     */
    public final ComparablePath<java.util.UUID> warehouseItemId = createComparable("warehouseItemId", java.util.UUID.class);

    /**
     * Null when the supplied PathInits do not include workSubOrder. Dereferencing it in that case
     * throws NullPointerException.
     */
    public final QWorkSubOrder workSubOrder;

    public QWSOGroupedTakenMaterial(String variable) {
        this(WSOGroupedTakenMaterial.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QWSOGroupedTakenMaterial(Path<? extends WSOGroupedTakenMaterial> path) {
        // PathInits.getFor returns INITS only when the metadata is a root variable, and a
        // shallower set for nested paths. This stops paths reached through other paths from
        // building ever deeper chains.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QWSOGroupedTakenMaterial(PathMetadata metadata) {
        // Same derivation of inits as the Path constructor, starting from bare metadata.
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QWSOGroupedTakenMaterial(PathMetadata metadata, PathInits inits) {
        this(WSOGroupedTakenMaterial.class, metadata, inits);
    }

    public QWSOGroupedTakenMaterial(Class<? extends WSOGroupedTakenMaterial> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // forProperty makes the child a property of this path. inits.get passes on the remaining
        // depth, so with DIRECT2 the sub-path receives the direct-level set.
        this.workSubOrder = inits.isInitialized("workSubOrder") ? new QWorkSubOrder(forProperty("workSubOrder"), inits.get("workSubOrder")) : null;
    }

}
