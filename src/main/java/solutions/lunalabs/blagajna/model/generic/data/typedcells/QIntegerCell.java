/*
 * Exposes IntegerCell entities to Querydsl with an Integer number path for the value. The
 * inherited createdAt, guid, updatedAt and version fields are the same path objects held by the
 * embedded QBaseModel.
 */
package solutions.lunalabs.blagajna.model.generic.data.typedcells;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QIntegerCell is a Querydsl query type for IntegerCell
 */
public class QIntegerCell extends EntityPathBase<IntegerCell> {

    private static final long serialVersionUID = -229133705L;

    public static final QIntegerCell integerCell = new QIntegerCell("integerCell");

    /**
     * Built with this entity as its parent, so the base model's paths resolve under this alias
     * rather than under a separate one.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * The property name must match the entity's value field; NumberPath adds numeric comparisons
     * and aggregates such as gt or sum.
     */
    public final NumberPath<Integer> value = createNumber("value", Integer.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QIntegerCell(String variable) {
        super(IntegerCell.class, PathMetadataFactory.forVariable(variable));
    }

    public QIntegerCell(Path<? extends IntegerCell> path) {
        super(path.getType(), path.getMetadata());
    }

    public QIntegerCell(PathMetadata metadata) {
        super(IntegerCell.class, metadata);
    }

}
