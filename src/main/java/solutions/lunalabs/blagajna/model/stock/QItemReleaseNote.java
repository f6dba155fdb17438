/*
 * Exposes ItemReleaseNote's columns as typed Querydsl paths for building release-note queries.
 * These cover flags, text, numeric dates and sequences, two enum paths, and several UUIDs held as
 * plain values. Only employee and virtualWarehouse are entity-typed paths. The five-argument
 * constructor fills them in, every other constructor delegates to it, and the PathInits in force
 * decide whether they exist. Base columns come from _super, so they are the same expressions the
 * BaseModel type uses for this entity.
 */
package solutions.lunalabs.blagajna.model.stock;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.employee.basic.QEmployee;
import solutions.lunalabs.hermes.enums.ItemReleaseSource;
import solutions.lunalabs.hermes.enums.ItemReleaseStatus;

/**
 * QItemReleaseNote is a Querydsl query type for ItemReleaseNote
 */
@SuppressWarnings("this-escape")
public class QItemReleaseNote extends EntityPathBase<ItemReleaseNote> {

    /**
     * Pins the serialized form of this Serializable path type.
     */
    private static final long serialVersionUID = -963528641L;

    /**
     * Two levels of association paths are built from a root variable. It stays declared before the
     * static instance because that instance's constructor reads it during static initialisation.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root path, with "itemReleaseNote" as its query alias.
     */
    public static final QItemReleaseNote itemReleaseNote = new QItemReleaseNote("itemReleaseNote");

    /**
     * Must precede the inherited fields below, whose initialisers read it.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath allMaterialsUsed = createBoolean("allMaterialsUsed");

    public final StringPath comment = createString("comment");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QEmployee employee;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath identification = createString("identification");

    /**
     * A Long number path, so release dates compare numerically.
     */
    public final NumberPath<Long> releaseDate = createNumber("releaseDate", Long.class);

    /**
     * Held as a UUID value rather than an association. Relating it to another entity means
     * comparing it with that entity's id path in a condition, because there is nothing here to
     * navigate. The same holds for sourceId and warehouseId.
     */
    public final ComparablePath<java.util.UUID> reminderId = createComparable("reminderId", java.util.UUID.class);

    public final NumberPath<Long> sequence = createNumber("sequence", Long.class);

    public final EnumPath<ItemReleaseSource> source = createEnum("source", ItemReleaseSource.class);

    public final ComparablePath<java.util.UUID> sourceId = createComparable("sourceId", java.util.UUID.class);

    public final EnumPath<ItemReleaseStatus> status = createEnum("status", ItemReleaseStatus.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final QVirtualWarehouse virtualWarehouse;

    public final ComparablePath<java.util.UUID> warehouseId = createComparable("warehouseId", java.util.UUID.class);

    public final BooleanPath wsoRelease = createBoolean("wsoRelease");

    public final NumberPath<Long> yearlySequence = createNumber("yearlySequence", Long.class);

    public QItemReleaseNote(String variable) {
        this(ItemReleaseNote.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Keeps the given path's runtime type and metadata. PathInits.getFor picks the inits from that
     * metadata, so a root path gets INITS and a nested one gets a shallower setting.
     */
    public QItemReleaseNote(Path<? extends ItemReleaseNote> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QItemReleaseNote(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QItemReleaseNote(PathMetadata metadata, PathInits inits) {
        this(ItemReleaseNote.class, metadata, inits);
    }

    public QItemReleaseNote(Class<? extends ItemReleaseNote> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Employee receives its nested inits, so its own associations can be initialised.
        // VirtualWarehouse is built from the property path alone. Either is null when the inits do
        // not name it.
        this.employee = inits.isInitialized("employee") ? new QEmployee(forProperty("employee"), inits.get("employee")) : null;
        this.virtualWarehouse = inits.isInitialized("virtualWarehouse") ? new QVirtualWarehouse(forProperty("virtualWarehouse")) : null;
    }

}
