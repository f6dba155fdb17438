/*
 * Provides Querydsl query paths for ExportInstructionFilterComboboxValue: its value column, the
 * base-model columns, and the link to its filter. Inherited paths are delegated to a QBaseModel
 * created over this same object, so they share its alias. The filter path is created in the last
 * constructor, which every other constructor reaches. Whether it is created depends on the
 * PathInits passed down, so its nested paths can be chained only when initialisation covers it.
 */
package solutions.lunalabs.blagajna.model.generic.exports.filtervalues;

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
import solutions.lunalabs.blagajna.model.generic.exports.QExportInstructionFilter;

/**
 * QExportInstructionFilterComboboxValue is a Querydsl query type for ExportInstructionFilterComboboxValue
 */
public class QExportInstructionFilterComboboxValue extends EntityPathBase<ExportInstructionFilterComboboxValue> {

    private static final long serialVersionUID = -1214821983L;

    /**
     * Used when this type is a root; with it, the static instance's exportInstructionFilter is
     * created together with that filter's own direct references.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default alias; declare another instance with a distinct name if one query needs two
     * independent references to this entity.
     */
    public static final QExportInstructionFilterComboboxValue exportInstructionFilterComboboxValue = new QExportInstructionFilterComboboxValue("exportInstructionFilterComboboxValue");

    /**
     * Constructed with this as parent so inherited paths share this alias.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QExportInstructionFilter exportInstructionFilter;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final StringPath value = createString("value");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QExportInstructionFilterComboboxValue(String variable) {
        this(ExportInstructionFilterComboboxValue.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QExportInstructionFilterComboboxValue(Path<? extends ExportInstructionFilterComboboxValue> path) {
        // A root path reuses INITS, while a nested path takes the library's inits for that
        // position, which may leave exportInstructionFilter null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QExportInstructionFilterComboboxValue(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QExportInstructionFilterComboboxValue(PathMetadata metadata, PathInits inits) {
        this(ExportInstructionFilterComboboxValue.class, metadata, inits);
    }

    public QExportInstructionFilterComboboxValue(Class<? extends ExportInstructionFilterComboboxValue> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Example: new QExportInstructionFilterComboboxValue("v") is a root and INITS covers the
        // property, so v.exportInstructionFilter.guid can be written; when the inits do not cover
        // it, the field is null and the filter must be reached through an explicit join instead.
        this.exportInstructionFilter = inits.isInitialized("exportInstructionFilter") ? new QExportInstructionFilter(forProperty("exportInstructionFilter"), inits.get("exportInstructionFilter")) : null;
    }

}
