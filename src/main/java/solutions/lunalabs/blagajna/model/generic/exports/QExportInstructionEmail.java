/*
 * Querydsl path model for ExportInstructionEmail. It exposes its own cellDisplayId, the BaseModel
 * fields through _super and a path back to the owning ExportInstruction. All constructors reach
 * the three-argument one, which creates the back-reference only if the inits request it.
 */
package solutions.lunalabs.blagajna.model.generic.exports;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QExportInstructionEmail is a Querydsl query type for ExportInstructionEmail
 */
public class QExportInstructionEmail extends EntityPathBase<ExportInstructionEmail> {

    private static final long serialVersionUID = 70303383L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root under the alias exportInstructionEmail. Queries that need the entity twice must
     * create a second instance with another alias.
     */
    public static final QExportInstructionEmail exportInstructionEmail = new QExportInstructionEmail("exportInstructionEmail");

    public final solutions.lunalabs.blagajna.model.QBaseModel _super = new solutions.lunalabs.blagajna.model.QBaseModel(this);

    public final ComparablePath<java.util.UUID> cellDisplayId = createComparable("cellDisplayId", java.util.UUID.class);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Null when the inits leave out exportInstruction. With the DIRECT2 root it is built, and its
     * own pdfForm path follows from the nested settings.
     */
    public final QExportInstruction exportInstruction;

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    /**
     * Creates a root path under the given alias. For example, new QExportInstructionEmail("e")
     * gives a second alias next to the static instance in the same query.
     */
    public QExportInstructionEmail(String variable) {
        this(ExportInstructionEmail.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Keeps the given path's runtime type and metadata, so a path typed to a subclass stays that
     * subclass.
     */
    public QExportInstructionEmail(Path<? extends ExportInstructionEmail> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QExportInstructionEmail(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QExportInstructionEmail(PathMetadata metadata, PathInits inits) {
        this(ExportInstructionEmail.class, metadata, inits);
    }

    public QExportInstructionEmail(Class<? extends ExportInstructionEmail> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Passes the nested settings from inits.get down, so each hop in the chain is built only
        // as far as the root's inits allow.
        this.exportInstruction = inits.isInitialized("exportInstruction") ? new QExportInstruction(forProperty("exportInstruction"), inits.get("exportInstruction")) : null;
    }

}
