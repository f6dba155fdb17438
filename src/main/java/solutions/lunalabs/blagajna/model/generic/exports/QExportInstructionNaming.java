/*
 * Exposes the ExportInstructionNaming entity as typed Querydsl paths, so queries can name its
 * columns without string literals. Every field is a path hanging off this object's metadata.
 * Base-model columns are borrowed from the embedded QBaseModel rather than created here. The one
 * reference path, to the owning export instruction, is built only in the last constructor, which
 * all the other constructors funnel into.
 */
package solutions.lunalabs.blagajna.model.generic.exports;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.hermes.enums.SubfieldEnum;

/**
 * QExportInstructionNaming is a Querydsl query type for ExportInstructionNaming
 */
public class QExportInstructionNaming extends EntityPathBase<ExportInstructionNaming> {

    private static final long serialVersionUID = -1868624659L;

    /**
     * Initialisation depth applied when this type is a query root; it is what gives the static
     * instance a non-null exportInstruction.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root whose variable name becomes the alias in generated queries; create another
     * instance with a different name when the entity appears twice in one query.
     */
    public static final QExportInstructionNaming exportInstructionNaming = new QExportInstructionNaming("exportInstructionNaming");

    /**
     * Built over this same instance, so the inherited createdAt, guid, updatedAt and version paths
     * below carry this entity's alias.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final ComparablePath<java.util.UUID> cellDisplayId = createComparable("cellDisplayId", java.util.UUID.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QExportInstruction exportInstruction;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<Integer> orderNumber = createNumber("orderNumber", Integer.class);

    public final ComparablePath<java.util.UUID> subfieldCellDisplayId = createComparable("subfieldCellDisplayId", java.util.UUID.class);

    public final EnumPath<SubfieldEnum> subfieldEnum = createEnum("subfieldEnum", SubfieldEnum.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QExportInstructionNaming(String variable) {
        this(ExportInstructionNaming.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QExportInstructionNaming(Path<? extends ExportInstructionNaming> path) {
        // A root path keeps INITS; a nested path gets the library's inits for that position, so
        // exportInstruction may remain unset.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QExportInstructionNaming(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QExportInstructionNaming(PathMetadata metadata, PathInits inits) {
        this(ExportInstructionNaming.class, metadata, inits);
    }

    public QExportInstructionNaming(Class<? extends ExportInstructionNaming> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Example: new QExportInstructionNaming("n") is a root, INITS marks exportInstruction, and
        // n.exportInstruction.guid is usable straight away; when the inits do not mark it, the
        // field stays null.
        this.exportInstruction = inits.isInitialized("exportInstruction") ? new QExportInstruction(forProperty("exportInstruction"), inits.get("exportInstruction")) : null;
    }

}
