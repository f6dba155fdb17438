/*
 * Gives Querydsl paths for BooleanCell queries: a BooleanPath for value, usable directly as a
 * predicate, and BaseModel's createdAt, guid, updatedAt and version via a QBaseModel on the same
 * root. The static booleanCell instance or any of the three constructors supplies a root.
 */
package solutions.lunalabs.blagajna.model.generic.data.typedcells;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QBooleanCell is a Querydsl query type for BooleanCell
 */
public class QBooleanCell extends EntityPathBase<BooleanCell> {

    private static final long serialVersionUID = 1431967841L;

    /**
     * Default root with the alias "booleanCell".
     */
    public static final QBooleanCell booleanCell = new QBooleanCell("booleanCell");

    /**
     * Shares this root so the copied BaseModel paths belong to the same alias; it is declared
     * first so it is ready before they are read.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * Path to the value property. value.isTrue() excludes both false and null rows, and
     * value.isNull() finds cells with no value set.
     */
    public final BooleanPath value = createBoolean("value");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Root aliased by the given variable name.
     */
    public QBooleanCell(String variable) {
        super(BooleanCell.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Adopts an existing path's type and metadata.
     */
    public QBooleanCell(Path<? extends BooleanCell> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Wraps metadata from a parent path.
     */
    public QBooleanCell(PathMetadata metadata) {
        super(BooleanCell.class, metadata);
    }

}
