/*
 * Describes an ItemDeliveryNote as typed Querydsl paths, so queries over delivery notes can
 * filter, sort and join on its columns without string property names. Scalar paths are created
 * once in field initialisers, and the five BaseModel paths are borrowed from _super. The employee,
 * project and supplier association paths are built in the five-argument constructor, and only when
 * the PathInits allow it. Every other constructor funnels into that one, so the static root
 * instance and paths reached from other entities are built the same way.
 */
package solutions.lunalabs.blagajna.model.stock;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.company.QCompany;
import solutions.lunalabs.blagajna.model.employee.basic.QEmployee;
import solutions.lunalabs.blagajna.model.project.QProject;
import solutions.lunalabs.hermes.enums.ItemDeliverySource;

/**
 * QItemDeliveryNote is a Querydsl query type for ItemDeliveryNote
 */
@SuppressWarnings("this-escape")
public class QItemDeliveryNote extends EntityPathBase<ItemDeliveryNote> {

    /**
     * EntityPathBase paths are Serializable, and this value pins their serialized form.
     */
    private static final long serialVersionUID = -1436593376L;

    /**
     * Initialise association paths two levels down from a root variable, leaving deeper ones null.
     * It must stay above the static instance: static fields initialise in textual order, and that
     * instance's constructor reads it.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path whose variable name becomes the alias in generated queries. Two aliases of
     * this entity in one query need separate instances with different names.
     */
    public static final QItemDeliveryNote itemDeliveryNote = new QItemDeliveryNote("itemDeliveryNote");

    /**
     * Carries the BaseModel columns on this entity's own metadata. It is declared before
     * createdAt, guid, updatedAt and version because their initialisers read it and would
     * otherwise see null.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath comment = createString("comment");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Typed as a Long number, so filters on the delivery date are numeric comparisons, not date
     * comparisons.
     */
    public final NumberPath<Long> deliveryDate = createNumber("deliveryDate", Long.class);

    public final QEmployee employee;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath inputDocument = createString("inputDocument");

    public final QProject project;

    public final EnumPath<ItemDeliverySource> source = createEnum("source", ItemDeliverySource.class);

    public final ComparablePath<java.util.UUID> sourceId = createComparable("sourceId", java.util.UUID.class);

    public final QCompany supplier;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final ComparablePath<java.util.UUID> warehouseId = createComparable("warehouseId", java.util.UUID.class);

    public final NumberPath<Long> yearlySequence = createNumber("yearlySequence", Long.class);

    public QItemDeliveryNote(String variable) {
        this(ItemDeliveryNote.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QItemDeliveryNote(Path<? extends ItemDeliveryNote> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QItemDeliveryNote(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QItemDeliveryNote(PathMetadata metadata, PathInits inits) {
        this(ItemDeliveryNote.class, metadata, inits);
    }

    public QItemDeliveryNote(Class<? extends ItemDeliveryNote> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // From the root instance, employee and project receive their nested inits, so their own
        // associations exist one level further down. Supplier is built from the property path
        // alone, with no inits passed. Any of the three is null when the inits do not name it, and
        // chaining through it then throws.
        this.employee = inits.isInitialized("employee") ? new QEmployee(forProperty("employee"), inits.get("employee")) : null;
        this.project = inits.isInitialized("project") ? new QProject(forProperty("project"), inits.get("project")) : null;
        this.supplier = inits.isInitialized("supplier") ? new QCompany(forProperty("supplier")) : null;
    }

}
