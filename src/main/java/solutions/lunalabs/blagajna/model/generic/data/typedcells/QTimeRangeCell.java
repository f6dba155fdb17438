/*
 * Querydsl path type for TimeRangeCell. Unlike the single-value cells, it has two LocalDateTime
 * paths, timeFrom and timeTo, besides the base-model paths. Range checks combine both, for example
 * timeFrom.loe(t).and(timeTo.goe(t)) to find ranges that contain t.
 */
package solutions.lunalabs.blagajna.model.generic.data.typedcells;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QTimeRangeCell is a Querydsl query type for TimeRangeCell
 */
public class QTimeRangeCell extends EntityPathBase<TimeRangeCell> {

    private static final long serialVersionUID = 1656628457L;

    public static final QTimeRangeCell timeRangeCell = new QTimeRangeCell("timeRangeCell");

    /**
     * Initialized ahead of the inherited fields, which read its paths.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    /**
     * Start of the range as a date-time path; the property name must match the entity field
     * timeFrom.
     */
    public final DateTimePath<LocalDateTime> timeFrom = createDateTime("timeFrom", LocalDateTime.class);

    /**
     * End of the range, queried independently of timeFrom.
     */
    public final DateTimePath<LocalDateTime> timeTo = createDateTime("timeTo", LocalDateTime.class);

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * New root alias, for example to compare two ranges in one query.
     */
    public QTimeRangeCell(String variable) {
        super(TimeRangeCell.class, PathMetadataFactory.forVariable(variable));
    }

    public QTimeRangeCell(Path<? extends TimeRangeCell> path) {
        super(path.getType(), path.getMetadata());
    }

    public QTimeRangeCell(PathMetadata metadata) {
        super(TimeRangeCell.class, metadata);
    }

}
