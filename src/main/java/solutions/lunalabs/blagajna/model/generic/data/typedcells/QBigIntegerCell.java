/*
 * Offers Querydsl paths for BigIntegerCell queries: value as a numeric path, plus createdAt, guid,
 * updatedAt and version copied from a QBaseModel bound to the same root. Use the static
 * bigIntegerCell root, or the constructors for another alias or parent path.
 */
package solutions.lunalabs.blagajna.model.generic.data.typedcells;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

import java.math.BigInteger;
import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QBigIntegerCell is a Querydsl query type for BigIntegerCell
 */
public class QBigIntegerCell extends EntityPathBase<BigIntegerCell> {

    private static final long serialVersionUID = -1325815671L;

    /**
     * Default root with the alias "bigIntegerCell"; self-joins need a second instance.
     */
    public static final QBigIntegerCell bigIntegerCell = new QBigIntegerCell("bigIntegerCell");

    /**
     * Parent for the shared BaseModel paths. It is declared before the fields that copy from it,
     * so it is set up first.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * Numeric path over the BigInteger value, supporting comparisons such as
     * value.gt(BigInteger.TEN) and arithmetic in queries.
     */
    public final NumberPath<BigInteger> value = createNumber("value", BigInteger.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Root path aliased by the given name.
     */
    public QBigIntegerCell(String variable) {
        super(BigIntegerCell.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes the type and metadata of an existing path.
     */
    public QBigIntegerCell(Path<? extends BigIntegerCell> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Wraps metadata supplied by a parent path.
     */
    public QBigIntegerCell(PathMetadata metadata) {
        super(BigIntegerCell.class, metadata);
    }

}
