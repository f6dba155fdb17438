/*
 * Querydsl path model for ExportInstruction, used to build type-checked predicates and joins. The
 * static exportInstruction instance is the ready root, and every constructor funnels into the
 * three-argument one, which decides whether the pdfForm reference path is built. BaseModel
 * properties come from the _super path so they resolve against the same alias. The four child
 * collections are list paths that can be joined or tested with any() or isEmpty().
 */
package solutions.lunalabs.blagajna.model.generic.exports;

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

/**
 * QExportInstruction is a Querydsl query type for ExportInstruction
 */
public class QExportInstruction extends EntityPathBase<ExportInstruction> {

    private static final long serialVersionUID = 1564334085L;

    /**
     * DIRECT2 initializes direct references and the level after them, so a root query can navigate
     * pdfForm and one step past it without manual setup.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QExportInstruction exportInstruction = new QExportInstruction("exportInstruction");

    /**
     * Built on this path's metadata, so createdAt, guid, updatedAt and version below are the very
     * path objects held by _super.
     */
    public final solutions.lunalabs.blagajna.model.QBaseModel _super = new solutions.lunalabs.blagajna.model.QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final ComparablePath<java.util.UUID> dataEntityId = createComparable("dataEntityId", java.util.UUID.class);

    public final ListPath<ExportInstructionEmail, QExportInstructionEmail> exportInstructionEmails = this.<ExportInstructionEmail, QExportInstructionEmail>createList("exportInstructionEmails", ExportInstructionEmail.class, QExportInstructionEmail.class, PathInits.DIRECT2);

    public final ListPath<ExportInstructionFilter, QExportInstructionFilter> exportInstructionFilters = this.<ExportInstructionFilter, QExportInstructionFilter>createList("exportInstructionFilters", ExportInstructionFilter.class, QExportInstructionFilter.class, PathInits.DIRECT2);

    public final ListPath<ExportInstructionNaming, QExportInstructionNaming> exportInstructionNamings = this.<ExportInstructionNaming, QExportInstructionNaming>createList("exportInstructionNamings", ExportInstructionNaming.class, QExportInstructionNaming.class, PathInits.DIRECT2);

    public final ListPath<ExportInstructionRule, QExportInstructionRule> exportInstructionRules = this.<ExportInstructionRule, QExportInstructionRule>createList("exportInstructionRules", ExportInstructionRule.class, QExportInstructionRule.class, PathInits.DIRECT2);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath notes = createString("notes");

    /**
     * Null when the supplied inits leave pdfForm out, and navigating it then throws
     * NullPointerException.
     */
    public final solutions.lunalabs.blagajna.model.pdfform.QPdfForm pdfForm;

    public final StringPath title = createString("title");

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public QExportInstruction(String variable) {
        this(ExportInstruction.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QExportInstruction(Path<? extends ExportInstruction> path) {
        // Wraps an existing path and keeps its runtime type and metadata. PathInits.getFor picks
        // the inits from that metadata, with INITS as the root setting.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QExportInstruction(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QExportInstruction(PathMetadata metadata, PathInits inits) {
        this(ExportInstruction.class, metadata, inits);
    }

    public QExportInstruction(Class<? extends ExportInstruction> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // inits.get hands pdfForm its nested settings, which limits how deep the chain of
        // reference paths is built.
        this.pdfForm = inits.isInitialized("pdfForm") ? new solutions.lunalabs.blagajna.model.pdfform.QPdfForm(forProperty("pdfForm"), inits.get("pdfForm")) : null;
    }

}
