/*
 * Query paths for CellDisplayCbElement: its own string columns, the inherited base columns through
 * a shared QBaseModel, and the owning cellDisplay relation. Every constructor ends in the last
 * one, which builds cellDisplay only when the given PathInits cover it and otherwise leaves it
 * null.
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
 * QCellDisplayCbElement is a Querydsl query type for CellDisplayCbElement
 */
public class QCellDisplayCbElement extends EntityPathBase<CellDisplayCbElement> {

    private static final long serialVersionUID = 505375035L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QCellDisplayCbElement cellDisplayCbElement = new QCellDisplayCbElement("cellDisplayCbElement");

    /**
     * Must precede createdAt, guid, updatedAt and version, which read it; field initializers run
     * in textual order.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final QCellDisplay cellDisplay;

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath numberingPresenter = createString("numberingPresenter");

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final StringPath value = createString("value");

    public final NumberPath<Integer> version = _super.version;

    public QCellDisplayCbElement(String variable) {
        this(CellDisplayCbElement.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QCellDisplayCbElement(Path<? extends CellDisplayCbElement> path) {
        // Non-root metadata gets default inits here, which leave cellDisplay null. To navigate
        // into it, pass explicit PathInits through the four-argument constructor.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QCellDisplayCbElement(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QCellDisplayCbElement(PathMetadata metadata, PathInits inits) {
        this(CellDisplayCbElement.class, metadata, inits);
    }

    public QCellDisplayCbElement(Class<? extends CellDisplayCbElement> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // From the static root, cellDisplay gets one level less depth. So
        // cellDisplayCbElement.cellDisplay.dataEntity is built, but relations inside that
        // dataEntity are null.
        this.cellDisplay = inits.isInitialized("cellDisplay") ? new QCellDisplay(forProperty("cellDisplay"), inits.get("cellDisplay")) : null;
    }

}
