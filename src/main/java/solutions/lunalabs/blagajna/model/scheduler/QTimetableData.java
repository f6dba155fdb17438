/*
 * Typed QueryDSL path for TimetableData. It exposes only the guid, version, createdAt and
 * updatedAt obtained through the QBaseModel view, so queries on it can filter or sort by those
 * four properties alone.
 */
package solutions.lunalabs.blagajna.model.scheduler;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

public class QTimetableData extends EntityPathBase<TimetableData> {

    private static final long serialVersionUID = 2014232521L;

    public static final QTimetableData timetableData = new QTimetableData("timetableData");

    /**
     * Built on this same path and declared first. The four fields below copy its paths during
     * construction and would otherwise read null.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Sets the alias that every property path of this instance renders under.
     */
    public QTimetableData(String variable) {
        super(TimetableData.class, PathMetadataFactory.forVariable(variable));
    }

    public QTimetableData(Path<? extends TimetableData> path) {
        super(path.getType(), path.getMetadata());
    }

    public QTimetableData(PathMetadata metadata) {
        super(TimetableData.class, metadata);
    }

}
