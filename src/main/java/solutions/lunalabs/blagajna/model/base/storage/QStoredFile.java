/*
 * Gives Querydsl typed access to StoredFile for building queries. Its own property path is
 * filename. guid, createdAt, updatedAt and version are read from a QBaseModel built over this same
 * path, so those columns resolve against the StoredFile root.
 */
package solutions.lunalabs.blagajna.model.base.storage;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QStoredFile is a Querydsl query type for StoredFile
 */
public class QStoredFile extends EntityPathBase<StoredFile> {

    private static final long serialVersionUID = 631057120L;

    /**
     * This is the default instance with the variable name storedFile. Use a new instance with
     * another name to join the entity twice in one query.
     */
    public static final QStoredFile storedFile = new QStoredFile("storedFile");

    /**
     * This field must stay above the inherited fields. Initialisers run in source order, so moving
     * it below them would make them read a null _super and throw NullPointerException during
     * construction.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * The string passed here must equal the filename property of StoredFile.
     */
    public final StringPath filename = createString("filename");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QStoredFile(String variable) {
        super(StoredFile.class, PathMetadataFactory.forVariable(variable));
    }

    public QStoredFile(Path<? extends StoredFile> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * This constructor builds the path for a StoredFile property that sits under a parent path.
     */
    public QStoredFile(PathMetadata metadata) {
        super(StoredFile.class, metadata);
    }
}
