/*
 * Querydsl path type for TimeCell, mapping its LocalTime value to a time path beside the
 * base-model paths inherited through QBaseModel.
 */
package solutions.lunalabs.blagajna.model.generic.data.typedcells;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.TimePath;

import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QTimeCell is a Querydsl query type for TimeCell
 */
public class QTimeCell extends EntityPathBase<TimeCell> {

    private static final long serialVersionUID = 27259512L;

    /**
     * Shared alias timeCell for queries over a single set of TimeCell rows.
     */
    public static final QTimeCell timeCell = new QTimeCell("timeCell");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * TimePath allows ordering predicates: value.before(LocalTime.of(9, 0)) keeps times earlier
     * than nine, and hour() or minute() extract parts of the time.
     */
    public final TimePath<LocalTime> value = createTime("value", LocalTime.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QTimeCell(String variable) {
        super(TimeCell.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes the type and metadata from an existing path instead of fixing TimeCell, so a subtype
     * path keeps its own type.
     */
    public QTimeCell(Path<? extends TimeCell> path) {
        super(path.getType(), path.getMetadata());
    }

    public QTimeCell(PathMetadata metadata) {
        super(TimeCell.class, metadata);
    }

}
