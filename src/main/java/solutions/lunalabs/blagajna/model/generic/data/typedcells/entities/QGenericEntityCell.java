/*
 * Query-type path for GenericEntityCell, giving QueryDSL queries typed access to its rowEntry link
 * and to the audit and identity columns of the base model. Instances come from the static root or
 * from constructors taking a variable name, another path or path metadata, all of which reach the
 * three-argument form. Inherited fields alias the paths of the QBaseModel held in _super, so the
 * base columns need not be redeclared here.
 */
package solutions.lunalabs.blagajna.model.generic.data.typedcells.entities;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;

public class QGenericEntityCell extends EntityPathBase<GenericEntityCell> {

    private static final long serialVersionUID = 1732432984L;

    /**
     * Init settings used when this class starts a root path; they let references two levels down
     * be built eagerly.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QGenericEntityCell genericEntityCell = new QGenericEntityCell("genericEntityCell");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final solutions.lunalabs.blagajna.model.generic.data.QRowEntry rowEntry;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QGenericEntityCell(String variable) {
        this(GenericEntityCell.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QGenericEntityCell(Path<? extends GenericEntityCell> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QGenericEntityCell(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QGenericEntityCell(PathMetadata metadata, PathInits inits) {
        this(GenericEntityCell.class, metadata, inits);
    }

    public QGenericEntityCell(Class<? extends GenericEntityCell> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // rowEntry receives the init settings below its own name, so whether its inner references
        // exist depends on how far those settings reach.
        this.rowEntry = inits.isInitialized("rowEntry") ? new solutions.lunalabs.blagajna.model.generic.data.QRowEntry(forProperty("rowEntry"), inits.get("rowEntry")) : null;
    }

}
