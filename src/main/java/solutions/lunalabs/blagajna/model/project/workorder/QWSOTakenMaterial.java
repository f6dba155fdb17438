/*
 * Querydsl path type for WSOTakenMaterial. It exposes base-model paths, a Long date, a BigDecimal
 * takenQuantity, a plain UUID warehouseItemId, and two association paths: one to available
 * material and one to the grouped taken-material record. Construction follows the same PathInits
 * flow as the sibling types. With the default DIRECT2, the chain reaches two hops, for example
 * wSOTakenMaterial.wsoGroupedTakenMaterial.workSubOrder.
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
 * QWSOTakenMaterial is a Querydsl query type for WSOTakenMaterial
 */
public class QWSOTakenMaterial extends EntityPathBase<WSOTakenMaterial> {

    private static final long serialVersionUID = -933901392L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QWSOTakenMaterial wSOTakenMaterial = new QWSOTakenMaterial("wSOTakenMaterial");

    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final NumberPath<Long> date = createNumber("date", Long.class);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<java.math.BigDecimal> takenQuantity = createNumber("takenQuantity", java.math.BigDecimal.class);

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    /**
     * A plain UUID comparison path, not an entity path, so it supports equality and ordering but
     * no navigation into the warehouse item.
     */
    public final ComparablePath<java.util.UUID> warehouseItemId = createComparable("warehouseItemId", java.util.UUID.class);

    /**
     * Null unless its name is covered by the PathInits. From the static root it is created,
     * because DIRECT2 includes direct properties.
     */
    public final QWSOAvailableMaterial wsoAvailableMaterial;

    /**
     * Receives the nested init spec, which lets its own workSubOrder path be built from a root
     * instance.
     */
    public final QWSOGroupedTakenMaterial wsoGroupedTakenMaterial;

    public QWSOTakenMaterial(String variable) {
        this(WSOTakenMaterial.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QWSOTakenMaterial(Path<? extends WSOTakenMaterial> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QWSOTakenMaterial(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QWSOTakenMaterial(PathMetadata metadata, PathInits inits) {
        this(WSOTakenMaterial.class, metadata, inits);
    }

    public QWSOTakenMaterial(Class<? extends WSOTakenMaterial> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // No inits are forwarded, because the target path type has only value properties.
        this.wsoAvailableMaterial = inits.isInitialized("wsoAvailableMaterial") ? new QWSOAvailableMaterial(forProperty("wsoAvailableMaterial")) : null;
        // Worked case: from the root, inits.get gives the direct-level spec, so
        // wsoGroupedTakenMaterial.workSubOrder is non-null, while associations one hop further get
        // an empty spec.
        this.wsoGroupedTakenMaterial = inits.isInitialized("wsoGroupedTakenMaterial") ? new QWSOGroupedTakenMaterial(forProperty("wsoGroupedTakenMaterial"), inits.get("wsoGroupedTakenMaterial")) : null;
    }

}
