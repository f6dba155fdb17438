/*
 * Provides Querydsl paths for DecimalCell: a BigDecimal numeric path for value, and createdAt,
 * guid, updatedAt and version copied from a QBaseModel tied to the same root. The static
 * decimalCell field or a constructor gives a root.
 */
package solutions.lunalabs.blagajna.model.generic.data.typedcells;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

import java.math.BigDecimal;
import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QDecimalCell is a Querydsl query type for DecimalCell
 */
public class QDecimalCell extends EntityPathBase<DecimalCell> {

    private static final long serialVersionUID = 1887568650L;

    /**
     * Default root with the alias "decimalCell".
     */
    public static final QDecimalCell decimalCell = new QDecimalCell("decimalCell");

    /**
     * Parent of the shared BaseModel paths. It is declared first so they copy from an initialised
     * object.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * Numeric path over the BigDecimal value, supporting comparisons, sums and ordering in
     * queries.
     */
    public final NumberPath<BigDecimal> value = createNumber("value", BigDecimal.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Root aliased by the given name.
     */
    public QDecimalCell(String variable) {
        super(DecimalCell.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes an existing path's type and metadata.
     */
    public QDecimalCell(Path<? extends DecimalCell> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Wraps metadata from a parent path.
     */
    public QDecimalCell(PathMetadata metadata) {
        super(DecimalCell.class, metadata);
    }

}
