/*
 * Exposes RowEntryDoc as typed Querydsl paths: its title and comment text columns, base-model
 * columns from _super, and two relations, rowEntry and storedFile. The three-argument constructor
 * builds each relation or leaves it null, according to the PathInits it receives.
 */
package solutions.lunalabs.blagajna.model.generic.data;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QRowEntryDoc is a Querydsl query type for RowEntryDoc
 */
public class QRowEntryDoc extends EntityPathBase<RowEntryDoc> {

    private static final long serialVersionUID = 1594720482L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QRowEntryDoc rowEntryDoc = new QRowEntryDoc("rowEntryDoc");

    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath comment = createString("comment");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final QRowEntry rowEntry;

    /**
     * This field is built with the one-argument constructor, so no inits from this path reach it.
     */
    public final solutions.lunalabs.blagajna.model.base.storage.QStoredFile storedFile;

    public final StringPath title = createString("title");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QRowEntryDoc(String variable) {
        this(RowEntryDoc.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QRowEntryDoc(Path<? extends RowEntryDoc> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QRowEntryDoc(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QRowEntryDoc(PathMetadata metadata, PathInits inits) {
        this(RowEntryDoc.class, metadata, inits);
    }

    public QRowEntryDoc(Class<? extends RowEntryDoc> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // rowEntry receives the nested inits, so from the root rowEntryDoc,
        // rowEntryDoc.rowEntry.numbering is built. The collection fields of rowEntry are created
        // unconditionally at any depth.
        this.rowEntry = inits.isInitialized("rowEntry") ? new QRowEntry(forProperty("rowEntry"), inits.get("rowEntry")) : null;
        this.storedFile = inits.isInitialized("storedFile") ? new solutions.lunalabs.blagajna.model.base.storage.QStoredFile(forProperty("storedFile")) : null;
    }

}
