/*
 * Querydsl path model for ExportInstructionFilter. It holds a cellDisplayId path, BaseModel fields
 * shared from _super, a back-reference to the owning ExportInstruction and a list path over its
 * combobox values. Queries start from the static exportInstructionFilter root or from a new alias.
 * Each constructor ends in the three-argument one, which builds the exportInstruction path only
 * when the inits allow it.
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

import solutions.lunalabs.blagajna.model.generic.exports.filtervalues.ExportInstructionFilterComboboxValue;
import solutions.lunalabs.blagajna.model.generic.exports.filtervalues.QExportInstructionFilterComboboxValue;

/**
 * QExportInstructionFilter is a Querydsl query type for ExportInstructionFilter
 */
public class QExportInstructionFilter extends EntityPathBase<ExportInstructionFilter> {

    private static final long serialVersionUID = -2090289187L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root with the alias exportInstructionFilter. Self-joins or subqueries over the same
     * entity need a second instance with a different alias.
     */
    public static final QExportInstructionFilter exportInstructionFilter = new QExportInstructionFilter("exportInstructionFilter");

    public final solutions.lunalabs.blagajna.model.QBaseModel _super = new solutions.lunalabs.blagajna.model.QBaseModel(this);

    public final ComparablePath<java.util.UUID> cellDisplayId = createComparable("cellDisplayId", java.util.UUID.class);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Null unless the inits initialize exportInstruction, which the default DIRECT2 root does.
     */
    public final QExportInstruction exportInstruction;

    /**
     * Element paths are QExportInstructionFilterComboboxValue instances built with DIRECT2, so a
     * join over this list yields values whose own references are already initialized.
     */
    public final ListPath<ExportInstructionFilterComboboxValue, QExportInstructionFilterComboboxValue> exportInstructionFilterComboboxValues = this.<ExportInstructionFilterComboboxValue, QExportInstructionFilterComboboxValue>createList("exportInstructionFilterComboboxValues", ExportInstructionFilterComboboxValue.class, QExportInstructionFilterComboboxValue.class, PathInits.DIRECT2);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public QExportInstructionFilter(String variable) {
        this(ExportInstructionFilter.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Keeps the given path's runtime type, so a path typed to a subclass of
     * ExportInstructionFilter stays that subclass. PathInits.getFor derives the inits from the
     * path's metadata.
     */
    public QExportInstructionFilter(Path<? extends ExportInstructionFilter> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QExportInstructionFilter(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QExportInstructionFilter(PathMetadata metadata, PathInits inits) {
        this(ExportInstructionFilter.class, metadata, inits);
    }

    public QExportInstructionFilter(Class<? extends ExportInstructionFilter> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Passes the nested settings from inits.get down, so the instruction path and its pdfForm
        // are built only as deep as the root's inits allow.
        this.exportInstruction = inits.isInitialized("exportInstruction") ? new QExportInstruction(forProperty("exportInstruction"), inits.get("exportInstruction")) : null;
    }

}
