/*
 * Query paths for the CellDisplay entity, used to build type-safe Querydsl predicates, joins and
 * orderings over its columns. Every constructor ends in the five-argument one. That one hands
 * metadata and PathInits to EntityPathBase, then builds the dataEntity and showOnCellDisplayFilter
 * relation paths only when the inits cover them, and leaves those fields null otherwise. Inherited
 * columns come from a QBaseModel that shares this path. The two list paths give element paths for
 * collection conditions.
 */
package solutions.lunalabs.blagajna.model.generic.data;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QCellDisplay is a Querydsl query type for CellDisplay
 */
public class QCellDisplay extends EntityPathBase<CellDisplay> {

    private static final long serialVersionUID = -828032382L;

    /**
     * DIRECT2 builds relation paths two levels deep from a root instance. From cellDisplay,
     * dataEntity is built and its own relations get one further level, while anything deeper is
     * null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root with the variable name cellDisplay. A query that needs the same entity twice,
     * such as a self-join, must create a second instance with a different variable name.
     */
    public static final QCellDisplay cellDisplay = new QCellDisplay("cellDisplay");

    /**
     * Must stay declared before createdAt, guid, updatedAt and version. Java runs field
     * initializers in textual order, and those fields read _super, so moving it below them would
     * make them dereference null. It is built on this, so inherited columns resolve as properties
     * of this path.
     */
    public final QBaseModel _super = new QBaseModel(this);

    /**
     * List element paths are created only on request, so this reference to QCellDisplayCbElement
     * does not recurse back into QCellDisplay during construction.
     */
    public final ListPath<CellDisplayCbElement, QCellDisplayCbElement> cellDisplayCbElements = this.<CellDisplayCbElement, QCellDisplayCbElement>createList("cellDisplayCbElements", CellDisplayCbElement.class, QCellDisplayCbElement.class, PathInits.DIRECT2);

    public final ListPath<CellEntry, QCellEntry> cellEntries = this.<CellEntry, QCellEntry>createList("cellEntries", CellEntry.class, QCellEntry.class, PathInits.DIRECT2);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QDataEntity dataEntity;

    public final BooleanPath defaultChecked = createBoolean("defaultChecked");

    public final BooleanPath defaultCurrentDateTime = createBoolean("defaultCurrentDateTime");

    public final StringPath defaultValue = createString("defaultValue");

    public final StringPath description = createString("description");

    public final NumberPath<Integer> displayOrder = createNumber("displayOrder", Integer.class);

    public final StringPath filterCharacters = createString("filterCharacters");

    public final NumberPath<Integer> filterLength = createNumber("filterLength", Integer.class);

    public final ComparablePath<java.util.UUID> genericEntityId = createComparable("genericEntityId", java.util.UUID.class);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath label = createString("label");

    public final EnumPath<solutions.lunalabs.hermes.enums.LinkedEntityType> linkedEntityType = createEnum("linkedEntityType", solutions.lunalabs.hermes.enums.LinkedEntityType.class);

    public final BooleanPath mainDisplayField = createBoolean("mainDisplayField");

    public final BooleanPath mandatory = createBoolean("mandatory");

    public final BooleanPath multiselect = createBoolean("multiselect");

    public final StringPath overviewLabelId = createString("overviewLabelId");

    public final QShowOnCellDisplayFilter showOnCellDisplayFilter;

    public final BooleanPath showOnLinkedEntityOverview = createBoolean("showOnLinkedEntityOverview");

    public final EnumPath<solutions.lunalabs.hermes.enums.DataEntryType> type = createEnum("type", solutions.lunalabs.hermes.enums.DataEntryType.class);

    public final BooleanPath updatable = createBoolean("updatable");

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public QCellDisplay(String variable) {
        this(CellDisplay.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QCellDisplay(Path<? extends CellDisplay> path) {
        // Keeps the runtime type of the given path, so a subtype path can be wrapped.
        // PathInits.getFor returns INITS only for root-variable metadata and default inits
        // otherwise, and with default inits dataEntity and showOnCellDisplayFilter stay null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QCellDisplay(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QCellDisplay(PathMetadata metadata, PathInits inits) {
        this(CellDisplay.class, metadata, inits);
    }

    public QCellDisplay(Class<? extends CellDisplay> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // inits.get passes down the remaining depth, so the nested QDataEntity builds one level
        // less than this instance.
        this.dataEntity = inits.isInitialized("dataEntity") ? new QDataEntity(forProperty("dataEntity"), inits.get("dataEntity")) : null;
        // Built from metadata alone, so any relations inside it follow its own constructor's
        // defaults, not the depth given here.
        this.showOnCellDisplayFilter = inits.isInitialized("showOnCellDisplayFilter") ? new QShowOnCellDisplayFilter(forProperty("showOnCellDisplayFilter")) : null;
    }

}
