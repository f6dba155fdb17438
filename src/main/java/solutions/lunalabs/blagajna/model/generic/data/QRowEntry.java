/*
 * Exposes RowEntry as typed Querydsl paths. Unlike QNativeRowEntry or QViewData, it wraps
 * QUserTrackingBaseModel, so besides guid, timestamps and version, _super also supplies the
 * created-by and changed-by user and employee columns. Its one single-valued relation, numbering,
 * is built in the three-argument constructor when the PathInits allow. cells and rowEntryDocs are
 * collection paths.
 */
package solutions.lunalabs.blagajna.model.generic.data;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QUserTrackingBaseModel;
import solutions.lunalabs.blagajna.model.generic.numbering.QRowEntryNumbering;

/**
 * QRowEntry is a Querydsl query type for RowEntry
 */
public class QRowEntry extends EntityPathBase<RowEntry> {

    private static final long serialVersionUID = -585420682L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * From this root, numbering is built. It is also built when a row entry is reached as a
     * relation of another root, because one level of inits remains there.
     */
    public static final QRowEntry rowEntry = new QRowEntry("rowEntry");

    /**
     * The inherited user-tracking fields below are aliases of _super's paths, so predicates built
     * from either one are identical.
     */
    public final QUserTrackingBaseModel _super = new QUserTrackingBaseModel(this);

    public final ListPath<CellEntry, QCellEntry> cells = this.<CellEntry, QCellEntry>createList("cells", CellEntry.class, QCellEntry.class, PathInits.DIRECT2);

    //inherited
    public final ComparablePath<java.util.UUID> changedByEmployeeId = _super.changedByEmployeeId;

    //inherited
    public final StringPath changedByEmployeeString = _super.changedByEmployeeString;

    //inherited
    public final ComparablePath<java.util.UUID> changedByUserId = _super.changedByUserId;

    //inherited
    public final StringPath changedByUserString = _super.changedByUserString;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> createdByEmployeeId = _super.createdByEmployeeId;

    //inherited
    public final StringPath createdByEmployeeString = _super.createdByEmployeeString;

    //inherited
    public final ComparablePath<java.util.UUID> createdByUserId = _super.createdByUserId;

    //inherited
    public final StringPath createdByUserString = _super.createdByUserString;

    /**
     * dataEntityId is a plain UUID column rather than a relation path, so filtering by data entity
     * compares ids instead of joining.
     */
    public final ComparablePath<java.util.UUID> dataEntityId = createComparable("dataEntityId", java.util.UUID.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final QRowEntryNumbering numbering;

    /**
     * Elements are QRowEntryDoc paths, whose rowEntry field points back to this type.
     */
    public final ListPath<RowEntryDoc, QRowEntryDoc> rowEntryDocs = this.<RowEntryDoc, QRowEntryDoc>createList("rowEntryDocs", RowEntryDoc.class, QRowEntryDoc.class, PathInits.DIRECT2);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QRowEntry(String variable) {
        this(RowEntry.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QRowEntry(Path<? extends RowEntry> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QRowEntry(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QRowEntry(PathMetadata metadata, PathInits inits) {
        this(RowEntry.class, metadata, inits);
    }

    public QRowEntry(Class<? extends RowEntry> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // numbering is built with the one-argument constructor, so the inits passed here stop at
        // this field.
        this.numbering = inits.isInitialized("numbering") ? new QRowEntryNumbering(forProperty("numbering")) : null;
    }

}
