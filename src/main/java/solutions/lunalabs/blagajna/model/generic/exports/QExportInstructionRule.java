/*
 * Maps the ExportInstructionRule entity onto typed Querydsl paths for building type-checked
 * predicates and projections. Its own columns (UUIDs, strings, an enum) are created directly from
 * this path's metadata. Audit and identity columns are taken from a QBaseModel built over the same
 * instance. The reference to the owning export instruction is resolved once, inside the
 * constructor that all other constructors delegate to, according to the PathInits in effect.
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
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.hermes.enums.SubfieldEnum;

/**
 * QExportInstructionRule is a Querydsl query type for ExportInstructionRule
 */
public class QExportInstructionRule extends EntityPathBase<ExportInstructionRule> {

    private static final long serialVersionUID = 1526683809L;

    /**
     * Depth of eager path creation for reference properties when this class is used as a root; it
     * makes exportInstruction available on the static instance.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default alias for queries over this entity; joining the entity to itself needs a second
     * instance with its own variable name.
     */
    public static final QExportInstructionRule exportInstructionRule = new QExportInstructionRule("exportInstructionRule");

    /**
     * Shares this instance as parent, so the fields marked inherited resolve to columns of this
     * same alias.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final ComparablePath<java.util.UUID> cellDisplayId = createComparable("cellDisplayId", java.util.UUID.class);

    /**
     * Gives string operations such as like or equals on this column; pdfFieldId below works the
     * same way.
     */
    public final StringPath cellDisplayLabel = createString("cellDisplayLabel");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QExportInstruction exportInstruction;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath pdfFieldId = createString("pdfFieldId");

    public final ComparablePath<java.util.UUID> subfieldCellDisplayId = createComparable("subfieldCellDisplayId", java.util.UUID.class);

    public final EnumPath<SubfieldEnum> subfieldEnum = createEnum("subfieldEnum", SubfieldEnum.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QExportInstructionRule(String variable) {
        this(ExportInstructionRule.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QExportInstructionRule(Path<? extends ExportInstructionRule> path) {
        // Copies type and metadata from an existing path; only a root path reuses INITS, while a
        // nested one takes the library's inits for that depth.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QExportInstructionRule(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QExportInstructionRule(PathMetadata metadata, PathInits inits) {
        this(ExportInstructionRule.class, metadata, inits);
    }

    public QExportInstructionRule(Class<? extends ExportInstructionRule> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Built here and not in a field initialiser because it depends on inits. For example, a
        // root created as new QExportInstructionRule("r") initialises it, so r.exportInstruction
        // can be chained; otherwise it is null.
        this.exportInstruction = inits.isInitialized("exportInstruction") ? new QExportInstruction(forProperty("exportInstruction"), inits.get("exportInstruction")) : null;
    }

}
